/*
 * Runs the Cocos2d-x game as its Android activity and links the native game code with the payment
 * SDK behind ZYCommonSDKInterface. showInputDialog, showTosat, onApplicationExit and
 * openUmShareBoard only post a Tools message code to the shared PayResultHandler, so dialogs,
 * toasts and the SDK exit flow run on the thread that created the handler in onCreate. payPoint
 * calls the SDK directly, and its listener posts CODE_SUCCESS or CODE_FAIL. The handler passes
 * that code to native payResultCode together with the order id saved in mPayOrderId. onCreate must
 * run before the static entry points, because it sets mContext, the pay map and mHandler.
 */
package com.belsanex.arcadefight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.teldavan.cn.helper.ZYCommonSDKInterface;
import com.teldavan.cn.helper.ZYGameExitListener;
import com.teldavan.cn.helper.ZYIPayResultListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ArcadeFight extends Cocos2dxActivity {

	private PackageManager mg;
	
	/**
	 * Set in onCreate and read by the static helpers here and in DataSecret, Tools and
	 * UMengStatistics. It stays null until the activity has been created.
	 */
	public static Context mContext ;
	static {
        // Runs when the class is first loaded, before onCreate, so the native methods at the end
        // of the class can be bound to the game library.
        System.loadLibrary("game");
	}  
	
	private String clientID;
	public static Context STATIC_REF = null; 
	/**
	 * Holds the uppercase hex MD5 device token written by calcAndroidTokenNoWiFi. It is empty
	 * until onCreate has run that method.
	 */
	public static String m_szUniqueID = "";
	/**
	 * The handler reads this when it shows the toast. If several showTosat calls queue up before
	 * the handler runs, each toast shows the latest text.
	 */
	public static String m_tmpString  = "";
	public static PayResultHandler mHandler;
	/**
	 * Holds the order id of the most recent payPoint call. Results are reported against it, so a
	 * purchase started before the previous one returns replaces it.
	 */
	static String mPayOrderId ;
	
	boolean bDebug = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		UMengStatistics.SaveDatabuilder = null;
		mg = mContext.getPackageManager();
		try {
			String genuineSignature = mg.getPackageInfo(
					"com.belsanex.arcadefight.v8m",
					PackageManager.GET_SIGNATURES).signatures[0].toString();
			if (genuineSignature == null) {
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Computed early so getAndroidToken already has a value when native code asks for it.
		calcAndroidTokenNoWiFi();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		STATIC_REF = this;
		// The SDK is initialised before the pay map and handler; payPoint depends on all three.
		ZYCommonSDKInterface.onInit(mContext);
		Tools.initPayMap();
		mHandler = new PayResultHandler();
		aboutGameSound();
	}

	public static void showInputDialog(){
		Log.v("@@a", "showInputDialog");
		mHandler.sendEmptyMessage(Tools.CODE_SHOWINPUT);
	}
	
	public static void showTosat(String str){
		m_tmpString = str;
		mHandler.sendEmptyMessage(Tools.CODE_SHOWTOAST);
	}
	
	/**
	 * Reports the SDK's music setting to native code through one of the two native sound hooks.
	 */
	private void aboutGameSound(){
		if(ZYCommonSDKInterface.isMusicEnabled(mContext)){
			onOpenSound();
		}else{
			onCloseSound();
		}
	}
	
	/**
	 * Starts an SDK purchase. pay_id is mapped through Tools.getPayMap to a numeric pay code and
	 * sent as a string, so "4GIFT" becomes 2 and then "2".
	 */
	public static void payPoint(String pay_id, String price, String orderId,
			int order, int limit) {
		mPayOrderId = orderId;
		ZYIPayResultListener payListener = new ZYIPayResultListener() {
			@Override
			public void onSuccess(String message) {
				mHandler.sendEmptyMessage(Tools.CODE_SUCCESS);

			}
			@Override
			public void onFailed(String message) {
				mHandler.sendEmptyMessage(Tools.CODE_FAIL);

			}
			@Override
			public void onCanceled(String message) {
				// A cancelled purchase reaches native code the same way as a failed one.
				mHandler.sendEmptyMessage(Tools.CODE_FAIL);
			}
		};
		int mPayCode = Tools.getPayMap(pay_id);
		// Records the purchase as the SMS type; the handler can read PAY_TYPE when the result
		// arrives.
		Tools.PAY_TYPE = Tools.PAY_TYPE_SMS;
		ZYCommonSDKInterface.pay(mContext, mPayCode + "", payListener);
	}
	@Override
	protected void onResume() {
		// The native resume hook runs first. Landscape is then forced again if the device came
		// back in portrait, and only then does the base class resume.
		onResumeEvent();
		keepLandScreen();
		super.onResume();
	}

	private void keepLandScreen() {
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	@Override
	protected void onPause() {
		onPauseEvent();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static Object getAPPContext() {
		return mContext;
	}
	
	public static void onApplicationExit(){
		Log.v("@@a", "onApplicationExit");
		mHandler.sendEmptyMessage(Tools.CODE_EXIT);
	}
	
	public static void openUmShareBoard() {
		mHandler.sendEmptyMessage(Tools.CODE_SHARESHOW);
	}
	
	/**
	 * Built without an explicit Looper, so it is bound to the thread that runs onCreate, and every
	 * case below runs there. Because it is an inner class, it reaches the activity through
	 * ArcadeFight.this.
	 */
	class PayResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// For either pay type, this reports CODE_SUCCESS (0) and mPayOrderId to native code.
			case Tools.CODE_SUCCESS: {
				if(Tools.PAY_TYPE == Tools.PAY_TYPE_SMS){
					payResultCode(mPayOrderId,Tools.CODE_SUCCESS);
				}else{
					payResultCode(mPayOrderId,Tools.CODE_SUCCESS);
				}
			}
				break;
			// For either pay type, this reports CODE_FAIL (1) and mPayOrderId to native code.
			case Tools.CODE_FAIL: {
				if(Tools.PAY_TYPE == Tools.PAY_TYPE_SMS){
					payResultCode(mPayOrderId,Tools.CODE_FAIL);
				}else{
					payResultCode(mPayOrderId,Tools.CODE_FAIL);
				}
			}
				break;
			case Tools.CODE_EXIT: {
				Log.v("@@a", "onApplicationExit");
				ZYPayExit();
				Log.v("@@a", "onApplicationExit");
			}
				break;
			// Asks for a redemption code. Only the positive button passes the typed text to native
			// onInputFinish; the negative button just closes the dialog.
			case Tools.CODE_SHOWINPUT: {
				final EditText inputServer = new EditText(mContext);
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("领取礼包").setMessage("输入兑换码领取5000银币礼包")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(inputServer)
				.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onInputFinish(inputServer.getText().toString());
					}
				});
				builder.show();
			}
				break;
			case Tools.CODE_SHOWTOAST:
			{
				Toast.makeText(ArcadeFight.this.getApplicationContext(),m_tmpString,Toast.LENGTH_SHORT).show();
			}
				break;
			
			// Shows the blocking save-data reminder from UMengStatistics.
			case Tools.RESULT_CODE_UPDATE_SAVEDATA:
			{
				UMengStatistics.remindUpdateSaveDate();
			}
				break;
			}
			super.handleMessage(msg);
		}

	}
	
	/**
	 * Lets the SDK show its exit prompt. Only a true callback pauses native code, ends statistics,
	 * finishes the activity and kills the process; false leaves the game running.
	 */
	private void ZYPayExit(){
		ZYCommonSDKInterface.onExit(ArcadeFight.this,
				new ZYGameExitListener() {					
					@Override
					public void onGameExit(boolean bflag) {
						if (bflag) {// 点击OK,退出游戏
							onPauseEvent();
							onEndUmeng();
							ArcadeFight.this.finish();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				});
	}

	public static String getEncode(byte[] key) {
		return Base64Ex.encode(key);
	}
	
	// device token computed in calcAndroidTokenNoWiFi
	public static String getAndroidToken() {
		Log.v("peng", "getAndroidToken");
		return m_szUniqueID;
	}

	/**
	 * Concatenates the telephony device id, a 15-character string of "35" followed by the last
	 * digit of the lengths of 13 Build fields, ANDROID_ID and two empty strings. It then
	 * MD5-hashes the result into 32 uppercase hex characters. For example, a BOARD of length 12
	 * adds the digit 2.
	 */
	public String calcAndroidTokenNoWiFi() {
		Log.v("peng", "calcAndroidToken");
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		String m_szImei = telephonyManager.getDeviceId(); // Requires
														// READ_PHONE_STATE
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10)
				+ (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
				+ (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
				+ (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10); // 13 digits
		String m_szAndroidID = Settings.Secure.getString(
				this.getContentResolver(), Settings.Secure.ANDROID_ID);
		String m_szWLANMAC = ("");
		Log.v("peng", "calcAndroidToken1");
		Log.v("peng", "calcAndroidToken2");
		String m_szBTMAC = ("");
		Log.v("peng", "calcAndroidToken3");
		String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID
				+ m_szWLANMAC + m_szBTMAC;
		// compute md5
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
		// get md5 bytes
		byte p_md5Data[] = m.digest();
		m_szUniqueID = "";
		for (int i = 0; i < p_md5Data.length; i++) {
			// Masking turns the signed byte into 0..255, so a byte of -1 becomes 255 and is
			// written as "ff".
			int b = (0xFF & p_md5Data[i]);
			// if it is a single digit, make sure it have 0 in front (proper
			// padding)
			if (b <= 0xF)
				m_szUniqueID += "0";
			// add number to string
			m_szUniqueID += Integer.toHexString(b);
		}
		// hex string to uppercase
		Log.v("peng", "m_szUniqueID");
		m_szUniqueID = m_szUniqueID.toUpperCase();
		Log.v("peng", m_szUniqueID);
		return m_szUniqueID;
	}
	
	/**
	 * Does nothing while mContext is null, that is, before onCreate. Otherwise the URL goes to
	 * whichever app handles ACTION_VIEW, in a new task.
	 */
	public static void openUrl(String url){
		if(mContext != null){
			Intent web_intent = new Intent();
			web_intent.setAction(Intent.ACTION_VIEW);
			web_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri content_url = Uri.parse(url);
			web_intent.setData(content_url);
			mContext.startActivity(web_intent);
		}
	}
	public static Context getContext() {
		return STATIC_REF;
	}
	/**
	 * These are implemented in the native library loaded by the static block; Java only calls
	 * them.
	 */
	static native void payResultCode(String data, int code);
	static native void shareBackResult(int ShareNumber);
	static native void onInputFinish(String input);
	static native void onOpenSound();
	static native void onCloseSound();
	static native void onEndUmeng();
	static native void onPauseEvent();
	static native void onResumeEvent();
}
