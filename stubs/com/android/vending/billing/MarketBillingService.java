/*
 * Stand-in for the Market app's billing service (not rebuilt). It answers each request at once
 * and logs it under the tag "Market". It answers unpaid: its buy page takes no payment and it
 * never sends a purchase. Only a test's own call to setBillingSupported(false) makes it answer
 * RESULT_BILLING_UNAVAILABLE (3).
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MarketBillingService extends IMarketBillingService.Stub {
	public static final String ACTION_BUY_PAGE = "com.android.vending.billing.BUY_PAGE";

	private static final int RESULT_OK = 0;
	private static final int RESULT_BILLING_UNAVAILABLE = 3;

	private final Context mContext;
	private boolean mBillingSupported = true;
	private long mLastRequestId;

	public MarketBillingService(Context context) {
		mContext = context;
	}

	public void setBillingSupported(boolean supported) {
		mBillingSupported = supported;
	}

	@Override
	public synchronized Bundle sendBillingRequest(Bundle request) {
		String method = request.getString("BILLING_REQUEST");
		String itemId = request.getString("ITEM_ID");
		Log.i("Market", method + (itemId == null ? "" : " " + itemId));
		Bundle response = new Bundle();
		if (!mBillingSupported) {
			response.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
			return response;
		}
		response.putInt("RESPONSE_CODE", RESULT_OK);
		if ("CHECK_BILLING_SUPPORTED".equals(method)) {
			return response;
		}
		response.putLong("REQUEST_ID", ++mLastRequestId);
		if ("REQUEST_PURCHASE".equals(method)) {
			Intent buyPage = new Intent(ACTION_BUY_PAGE).putExtra("ITEM_ID", itemId);
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(mContext,
					(int) mLastRequestId, buyPage, PendingIntent.FLAG_IMMUTABLE));
		}
		return response;
	}
}
