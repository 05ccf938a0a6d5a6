/*
 * Holds constants and static state shared by ArcadeFight's message handler and payments. It also
 * maps string pay ids to numeric SDK pay codes and computes a signature digest. initPayMap fills
 * the map once and must run before getPayMap; ArcadeFight.onCreate calls it. ArcadeFight.payPoint
 * writes PAY_TYPE.
 */
package com.belsanex.arcadefight;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class Tools {

	public static final int PAY_TYPE_SMS = 1;
	public static final int PAY_TYPE_THRID = 2;

	/**
	 * Failure and cancel share one value per channel (11 for SMS, 21 for third party), so a
	 * receiver cannot tell them apart.
	 */
	public static final int RESULT_CODE_SUCCESS_SMS = 10; // 购买成功
	public static final int RESULT_CODE_FAIL_SMS = 11; // 购买失败
	public static final int RESULT_CODE_CANCLE_SMS = 11; // 取消购买
	public static final int RESULT_CODE_SUCCESS_THIRD = 20; // 购买成功
	public static final int RESULT_CODE_FAIL_THIRD = 21; // 购买失败
	public static final int RESULT_CODE_CANCLE_THIRD = 21; // 取消购买
	public static final int RESULT_CODE_UPDATE = 100; // 强制更新
	public static final int RESULT_CODE_UPDATE_SAVEDATA = 101; // 强制存档

	public static int PAY_TYPE = PAY_TYPE_SMS;
	
	/**
	 * Message codes for ArcadeFight's handler; CODE_SUCCESS and CODE_FAIL also go to native
	 * payResultCode as the result.
	 */
	public static final int CODE_EXIT 		 = -1;
	public static final int CODE_SUCCESS 	 = 0;
	public static final int CODE_FAIL 		 = 1;
	public static final int CODE_SHARESHOW   = -2;
	public static final int CODE_SHOWTOAST   = -3;
	public static final int CODE_SHOWINPUT   = -4;
	public static final int SMS_LIMIT = 10;
	static HashMap<String, Integer> mPayMap ;// 计费点对应表
	static HashMap<String, Integer> mPayPriceMap ;	// 计费价格对应
    /**
     * Only the first call fills the map; later calls keep the existing entries.
     */
    public static void initPayMap() {
        if (mPayMap == null) {
        	mPayMap = new HashMap<String, Integer>();
        	mPayMap.put("6ACIVIE",0);
    		mPayMap.put("4CONTINUE",1);
    		mPayMap.put("4GIFT",2);
    		mPayMap.put("4MONEY",3);
    		mPayMap.put("24MONEY",4);
    		mPayMap.put("16ROLE",5);
    		mPayMap.put("8RUN",6);
    		mPayMap.put("8POINT",7);
    		mPayMap.put("6LAND",8);
    		mPayMap.put("4ITEM",9);
        }
    }
    /**
     * The stored Integer is unboxed, so id must be one of the keys from initPayMap; for example,
     * "8RUN" gives 6.
     */
    public static int getPayMap(String id){
    	Log.e("peng",id);
    	return mPayMap.get(id);
    }

	/**
	 * Hashes the first signing certificate with SHA-1 and returns the Base64 text, which ends in a
	 * newline under Base64.DEFAULT. It returns "" if there are no signatures or the lookup fails.
	 */
	public static String getApplicationSignCode() {
		String signCode = "";
		try {
			PackageInfo packageInfo = ArcadeFight.mContext
					.getPackageManager().getPackageInfo(
							ArcadeFight.mContext.getApplicationContext()
									.getPackageName(),
							PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			if (signatures.length != 0) {
				// the first sign:
				Signature signature = signatures[0];
				MessageDigest messageDigest = MessageDigest.getInstance("SHA");
				messageDigest.update(signature.toByteArray());
				signCode = Base64.encodeToString(messageDigest.digest(),
						Base64.DEFAULT);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return signCode;
	}
}
