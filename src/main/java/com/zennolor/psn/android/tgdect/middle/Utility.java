/*
 * Static helpers that format the device's Wi-Fi IP address as dotted text and hash a string to an
 * uppercase hexadecimal MD5 digest.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 汎用ユーティリティクラス
 * ユーティリティ系の共通関数を管理します。
 */
public class Utility {

	/**
	 * 端末に設定されているIPアドレスを取得する。
	 * @param con context.
	 * @return ドット区切り文字列のIPアドレス
	 */
	public static String getIpAdder(Context con) {
		String resStr = null;
		int ipAddress ;
		WifiManager wifi = (WifiManager)con.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		ipAddress = info.getIpAddress();
		
		resStr = (ipAddress & 0xff)
					+  "." + (ipAddress >> 8 & 0xff)
					+  "." + (ipAddress >> 16 & 0xff)
					+  "." + (ipAddress >> 24 & 0xff);

		Log.v("getIpAdder : IP Address =",resStr);
		return resStr;
	}
	
	/**
	 * Function Name: md5<br>
	 * Java implementation of the MD5 function
	 *
	 * @param strParam the input value (fist parameter to behash)
	 * @return input MD5 converted value.
	 */
	public static String md5(String strParam) {

		try {

			Log.d("MD5", "input = " + strParam);

			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(strParam.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer hexString = new StringBuffer();
			// Each digest byte becomes two uppercase hex digits, with a leading zero when below
			// 0x10, so 16 bytes give 32 characters; 0x0A gives "0A".
			for (int i = 0; i < messageDigest.length; i++) {
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				if (h.length() == 1) {
					hexString.append("0");
				}
				hexString.append(h.toUpperCase(Locale.ENGLISH));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only if MD5 is unavailable.
		return "";
	}
}
