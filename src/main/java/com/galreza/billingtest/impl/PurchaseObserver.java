/*
 * Subclasses implement the callbacks, while ResponseHandler calls the package-private methods from
 * whatever thread the Market's answer arrived on. Each post method wraps its callback in a
 * Runnable on the given handler, so the subclass code runs on that handler's looper. With the main
 * looper's handler, that is the UI thread, and only after the looper reaches the message. The buy
 * page is started directly, without the handler.
 */
package com.galreza.billingtest.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import com.galreza.billingtest.request.RequestPurchase;
import com.galreza.billingtest.request.RestoreTransactions;
import com.galreza.billingtest.security.VerifiedPurchase;

/**
 * Receives the billing answers of one activity: starts the Market's buy page from it and
 * delivers every callback on its handler.
 */
public abstract class PurchaseObserver {
    private static final String TAG = "PurchaseObserver";

    private final Activity mActivity;
    private final Handler mHandler;

    public PurchaseObserver(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(VerifiedPurchase purchase);

    public abstract void onRequestPurchaseResponse(RequestPurchase request,
            Consts.ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(RestoreTransactions request,
            Consts.ResponseCode responseCode);

    void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
        try {
            // The fill-in intent is merged into the pending intent, and all flag masks are 0. If
            // the pending intent was canceled, only a log line results and no callback follows.
            mActivity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "can't start the buy page", e);
        }
    }

    void postBillingSupported(final boolean supported) {
        // The final parameters are captured by the Runnable. The callback runs later, once the
        // handler's looper processes it.
        mHandler.post(new Runnable() {
            public void run() {
                onBillingSupported(supported);
            }
        });
    }

    void postPurchaseStateChange(final VerifiedPurchase purchase) {
        mHandler.post(new Runnable() {
            public void run() {
                onPurchaseStateChange(purchase);
            }
        });
    }

    void postRequestPurchaseResponse(final RequestPurchase request,
            final Consts.ResponseCode responseCode) {
        mHandler.post(new Runnable() {
            public void run() {
                onRequestPurchaseResponse(request, responseCode);
            }
        });
    }
}
