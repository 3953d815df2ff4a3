/*
 * Stand-in for the analytics SDK's install-referrer receiver (not rebuilt): logs the referrer it
 * gets under the tag "GoogleAnalytics".
 */
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AnalyticsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("GoogleAnalytics", "referrer " + intent.getStringExtra("referrer"));
	}
}
