/*
 * Holds statistics hooks with empty bodies and a blocking reminder dialog whose only exits end the
 * process. remindUpdateSaveDate reuses one shared builder made on the ArcadeFight context.
 * ArcadeFight.onCreate resets the builder to null, so a recreated activity gets a fresh one.
 */
package com.belsanex.arcadefight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class UMengStatistics {
	private static String mMsg;
	public static boolean isHaveDialogShow = false;
	public static void beginLogPageView( String page){
	}
	
	public static void endLogPageView(String page){
	}

	public static void MobEvent(String strID, String strEvent) {
		
	}

	static AlertDialog.Builder SaveDatabuilder = null;
	/**
	 * Shows a non-cancelable dialog with mMsg as its message. Both the OK button and the Back key
	 * dismiss it and kill the process.
	 */
	public static void remindUpdateSaveDate()
	{
		 if( SaveDatabuilder == null ){
			 SaveDatabuilder = new AlertDialog.Builder(ArcadeFight.mContext);
		 }
		 
		 SaveDatabuilder.setMessage(mMsg);
		 SaveDatabuilder.setTitle("提示");
		 SaveDatabuilder.setCancelable(false);
		 SaveDatabuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
		 
		 SaveDatabuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only Back is consumed; other keys return false and keep their default handling.
				boolean b = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					dialog.dismiss();
					android.os.Process.killProcess(android.os.Process.myPid());
					b = true;
					break;
				}
				return b;
			}
		});
		 
		SaveDatabuilder.create().show();
	}
}
