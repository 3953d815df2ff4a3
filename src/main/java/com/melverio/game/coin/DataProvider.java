package com.melverio.game.coin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the billing order ids already granted, in the app's preferences, so a repeated
 * purchase notice grants no coins twice.
 */
public class DataProvider {

	private static final String BILL_ID_PREFIX = "BillID_";

	private static DataProvider sDP;

	private final SharedPreferences mPrefs;

	private DataProvider(Context context) {
		mPrefs = context.getSharedPreferences(context.getPackageName(), 0);
	}

	public static void init(Context context) {
		sDP = new DataProvider(context.getApplicationContext());
	}

	public static DataProvider getDP() {
		return sDP;
	}

	/**
	 * @return true the first time this order id comes, false when it came before
	 */
	public synchronized boolean checkBillID(String orderId) {
		String key = BILL_ID_PREFIX + orderId;
		if (mPrefs.getBoolean(key, false)) {
			return false;
		}
		mPrefs.edit().putBoolean(key, true).commit();
		return true;
	}
}
