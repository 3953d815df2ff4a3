/*
 * Stand-in for the SponsorPay offer-wall service (not rebuilt). Its currency server is a ledger
 * in this process: only a test's own call to creditCoins credits a user. A transaction id is
 * the count of ledger entries when it was given; requestNewCoins answers at once with the coins
 * credited to the user after the given id (all of them for null) and the latest id.
 */
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import java.util.ArrayList;
import java.util.List;

public class SponsorPayPublisher {
	public static final String ACTION_OFFER_WALL = "com.sponsorpay.sdk.android.OFFER_WALL";
	public static final String EXTRA_USER_ID = "user_id";

	private static final List<String> sUsers = new ArrayList<String>();
	private static final List<Double> sCoins = new ArrayList<Double>();

	public static synchronized void creditCoins(String userId, double coins) {
		sUsers.add(userId);
		sCoins.add(coins);
	}

	public static void requestNewCoins(Context context, String userId,
			SPCurrencyServerListener listener, String transactionId, String securityToken,
			String appId) {
		double delta = 0;
		int latest;
		synchronized (SponsorPayPublisher.class) {
			latest = sUsers.size();
			for (int i = transactionId == null ? 0 : Integer.parseInt(transactionId); i < latest; i++) {
				if (sUsers.get(i).equals(userId)) {
					delta += sCoins.get(i);
				}
			}
		}
		listener.onSPCurrencyDeltaReceived(
				new CurrencyServerDeltaOfCoinsResponse(delta, String.valueOf(latest)));
	}

	public static Intent getIntentForOfferWallActivity(Context context, String userId) {
		return new Intent(ACTION_OFFER_WALL).putExtra(EXTRA_USER_ID, userId);
	}
}
