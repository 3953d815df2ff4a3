/*
 * Stand-in for the DorneLio cross-promotion service's install-referrer receiver (not rebuilt):
 * logs the referrer it gets under the tag "DorneLio".
 */
package com.dornelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("DorneLio", "referrer " + intent.getStringExtra("referrer"));
	}
}
