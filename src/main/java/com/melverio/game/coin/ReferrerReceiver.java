package com.melverio.game.coin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.analytics.AnalyticsReceiver;
import com.sponsorpay.sdk.android.advertiser.InstallReferrerReceiver;

/**
 * A new instance of each receiver is made for every broadcast, so none of them keeps state between
 * installs.
 */
public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Forward the referrer to the SponsorPay Install Referrer Receiver
		InstallReferrerReceiver spInstallReferrerReceiver = new InstallReferrerReceiver();
		// The same install broadcast goes to all three receivers in turn. An exception thrown by
		// one stops the ones after it from seeing the referrer.
		spInstallReferrerReceiver.onReceive(context, intent);
		
		// Forward the referrer to the DorneLio Install Referrer Receiver
		com.dornelio.receiver.InstallReferrerReceiver dorneLioInstallReferrerReceiver = new com.dornelio.receiver.InstallReferrerReceiver();
		dorneLioInstallReferrerReceiver.onReceive(context, intent);
		
		// Forward the referrer to the GoogleAnalytics Install Referrer Receiver
		AnalyticsReceiver gaReferrerReceiver = new AnalyticsReceiver();
		gaReferrerReceiver.onReceive(context, intent);
	}
}
