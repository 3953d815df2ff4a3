/*
 * Stand-in for the DorneLio cross-promotion service (not rebuilt): each call logs itself under
 * the tag "DorneLio"; hasNew answers false unless a test's own call to setHasNew has set it.
 */
package com.dornelio;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DorneLio {
	private static final String TAG = "DorneLio";

	private static boolean sHasNew;

	public static void setHasNew(boolean hasNew) {
		sHasNew = hasNew;
	}

	public static void register(Context context) {
		Log.i(TAG, "register(" + context.getPackageName() + ")");
	}

	public static boolean hasNew(Context context) {
		Log.i(TAG, "hasNew() = " + sHasNew);
		return sHasNew;
	}

	public static void showCatalog(Activity activity) {
		Log.i(TAG, "showCatalog()");
	}

	public static void showInterstitial(Activity activity) {
		Log.i(TAG, "showInterstitial()");
	}
}
