/*
 * Stand-in for the SponsorPay offer-wall service's install-referrer receiver (not rebuilt): logs
 * the referrer it gets under the tag "SponsorPay".
 */
package com.sponsorpay.sdk.android.advertiser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("SponsorPay", "referrer " + intent.getStringExtra("referrer"));
	}
}
