// Stand-in for the billing SDK's entry point (the SDK is not rebuilt): it answers unpaid,
// and only a test's own call sets it paid; music is on unless a test turns it off.
package com.teldavan.cn.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class ZYCommonSDKInterface {
	public static boolean paid = false;
	public static boolean musicEnabled = true;

	public static void onInit(Context context) {
	}

	public static boolean isMusicEnabled(Context context) {
		return musicEnabled;
	}

	public static void pay(Context context, String payCode, ZYIPayResultListener listener) {
		if (paid) {
			listener.onSuccess("paid " + payCode);
		} else {
			listener.onFailed("unpaid " + payCode);
		}
	}

	public static void onExit(Activity activity, final ZYGameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Yes", (dialog, which) -> listener.onGameExit(true))
				.setNegativeButton("No", (dialog, which) -> listener.onGameExit(false))
				.show();
	}
}
