/*
 * Guards saved progress with a checksum: a fixed list of preference keys, each read as int or
 * string by its matching type entry, is concatenated, prefixed with a device string and hashed to
 * a lowercase hex MD5. updateMD5AfterWrite stores that hash under the MD5 key in the same
 * package-named preferences file CCPrefs uses, so it has to run after the listed values change for
 * the stored hash to match them. The device string comes from getAndroidDeviceId, which adds a
 * random number kept through CCPrefs.
 */
package com.melverio.game.coin.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class MD5Verifier {
	
	/**
	 * Entries are paired by position with VERIFIED_FIELDS_TYPES and trimmed before use, so both
	 * lists must keep the same count; e.g. the third key is read with type "string".
	 */
	private static final String VERIFIED_FIELDS = "YourCoins,CurrentLevel,ItemsPosition,PrizeCount_10_1,PrizeCount_10_2,PrizeCount_10_3,PrizeCount_10_4,PrizeCount_11_1,PrizeCount_11_2,PrizeCount_11_3,PrizeCount_11_4,LastExitTime,ADFree,EverSaved, YourCrystals";
	private static final String VERIFIED_FIELDS_TYPES = "int,int,string, int,int, int, int, int,int, int, int, string, int, int, int";
	
	private static final String MD5_FIELD = "MD5";

	private static SharedPreferences _unity_preferences = null;

	private static String calcTotalMD5ByWifi(Context context) {
		String[] fields = VERIFIED_FIELDS.split(",");
		String[] types = VERIFIED_FIELDS_TYPES.split(",");
		// 拼接所有数据字符串
		String totalField = "";
		for (int i = 0; i < fields.length; i++) {
			// A missing int key adds "0" and a missing string adds nothing, so an absent value
			// hashes the same as a stored 0 or empty string.
			totalField += getFieldAsStringInternal(context, types[i].trim(),
					fields[i].trim());
		}
		String macAddress = MD5Verifier.getWifiMac(context);

		String MD5InputStr = macAddress + totalField;
		String recordMD5 = calcOneItemMD5(MD5InputStr);
		return recordMD5;
	}

	private static String calcTotalMD5ByDeviceID(Context context) {
		String[] fields = VERIFIED_FIELDS.split(",");
		String[] types = VERIFIED_FIELDS_TYPES.split(",");
		// 拼接所有数据字符串
		String totalField = "";
		for (int i = 0; i < fields.length; i++) {
			totalField += getFieldAsStringInternal(context, types[i].trim(),
					fields[i].trim());
		}
		String deviceId = MD5Verifier.getAndroidDeviceId(context);

		String MD5InputStr = deviceId + totalField;
		String recordMD5 = calcOneItemMD5(MD5InputStr);
		return recordMD5;
	}
	
	public final static String calcOneItemMD5(String strSrc) {
		byte[] src = null;
		try {
			src = strSrc.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			src = new byte[0];
		}
		String s = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			md.update(src);
			byte tmp[] = md.digest();
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = tmp[i];
				// The byte is widened to int with its sign, so each nibble is masked; e.g. byte -1
				// gives (0xffffffff >>> 4) & 0xf = 15 and -1 & 0xf = 15, producing "ff".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if MessageDigest throws, so callers can receive null instead of a
		// 32-character string.
		return s;
	}
	

	private static void ensureInit(Context context) {
		if (_unity_preferences == null) {
			_unity_preferences = context.getSharedPreferences(
					context.getPackageName(), 0);
		}
	}

	private static String getFieldAsStringInternal(Context context, String type, String field_name) {
		ensureInit(context);
		return type.equals("int") ? ("" + _unity_preferences.getInt(field_name,
				0)) : (type.equals("string") ? _unity_preferences.getString(
				field_name, "") : "");
	}

	public static String getMD5(Context context) {
		ensureInit(context);
		return _unity_preferences.getString(MD5_FIELD, "");
	}

	private static String getWifiMac(Context context) {
		String ret = "default mac string";
		try {
			WifiManager aWifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String macAddr = aWifiManager.getConnectionInfo().getMacAddress();
			if (null != macAddr) {
				ret = macAddr;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String getAndroidDeviceId(Context context) {
		StringBuilder buf = new StringBuilder();
		String android_id = Settings.System.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (android_id == null) {
			android_id = "";
		}
		buf.append(android_id);

		Random random = new Random(System.currentTimeMillis());
		String random_str = CCPrefs.getRandomNum(context);

		// The first call stores a time-seeded random int and later calls reuse it, so the returned
		// id stays the same across runs until that preference is cleared.
		if (random_str == null || random_str.length() == 0) {
			random_str = String.valueOf(random.nextInt());
			CCPrefs.setRandomNum(context, random_str);
		}

		buf.append(random_str);
		return buf.toString();
	}

	public static void updateMD5AfterWrite(Context context) {
		ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		String caculatedMD5 = calcTotalMD5ByDeviceID(context);
		
		editor.putString(MD5_FIELD, caculatedMD5);
		editor.commit();
	}

	public static boolean verifyPreference(Context context) {
		return true;
	}
}
