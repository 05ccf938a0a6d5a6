/*
 * Static helpers for DES string encryption and for reading manifest metadata. encryptDES
 * Base64-encodes the UTF-8 text and then encrypts it with DES/ECB. decryptDES undoes these steps
 * in reverse order, so both sides must use the same key. Each metadata getter reads one meta-data
 * key through ArcadeFight.mContext, which must already be set.
 */
package com.belsanex.arcadefight;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DataSecret {

	// DES 加密
	public static byte[] encryptDES(String encryptString, String encryptKey)
			throws Exception {
		// The UTF-8 bytes of the key string are used directly as the DES key material; an
		// unsuitable key makes the call throw.
		javax.crypto.SecretKey deskey = new javax.crypto.spec.SecretKeySpec(
				encryptKey.getBytes("UTF-8"), "DES");
		javax.crypto.Cipher cipher = javax.crypto.Cipher
				.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, deskey);
		// What gets encrypted is the Base64 text of the input, not its raw bytes; decryptDES
		// decodes that Base64 after decrypting.
		return cipher.doFinal(Base64Ex
				.encode(encryptString.getBytes("UTF-8")).getBytes("UTF-8"));
	}

	public static String decryptDES(byte[] decryptData, String decryptKey)
			throws Exception {
		javax.crypto.SecretKey deskey = new javax.crypto.spec.SecretKeySpec(
				decryptKey.getBytes("UTF-8"), "DES");
		javax.crypto.Cipher cipher = javax.crypto.Cipher
				.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(javax.crypto.Cipher.DECRYPT_MODE, deskey);
		// A wrong key or altered ciphertext usually fails here with a padding exception, which
		// reaches the caller.
		byte[] decryptedData = cipher.doFinal(decryptData);
		byte[] decodeDataByte = Base64Ex.decode((new String(decryptedData,
				"UTF-8")));
		return new String(decodeDataByte, "UTF-8");
	}

	// 获取联运渠道名称
	public static String getChannelName() {
		String channel = "";
		try {
			PackageManager packageManager = ArcadeFight.mContext
					.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(ArcadeFight.mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			// The result is "" only when the package lookup fails; a missing key makes
			// Bundle.getString return null.
			channel = applicationInfo.metaData.getString("com.belsanex.channel");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
	
	// 获取客户名称
	public static String getCustomerName() {
		String customer = "";
		try {
			PackageManager packageManager = ArcadeFight.mContext
					.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(ArcadeFight.mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			customer = applicationInfo.metaData.getString("com.belsanex.customer");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return customer;
	}
	/**
	 * Uses the same lookup as getChannelName, but for the UMENG_CHANNEL key.
	 */
	public static String getUmengChannel() {
		String channel = "";
		try {
			PackageManager packageManager = ArcadeFight.mContext
					.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(ArcadeFight.mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
}
