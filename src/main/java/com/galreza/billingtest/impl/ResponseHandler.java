/*
 * Holds a single observer in a static slot. register replaces the previous observer, and
 * register(null) clears the slot. Each answer method reads the slot under the class lock through
 * observer() and then calls the observer outside the lock. So a register that races with an answer
 * decides which observer gets that answer.
 */
package com.galreza.billingtest.impl;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.galreza.billingtest.request.RequestPurchase;
import com.galreza.billingtest.security.VerifiedPurchase;

/**
 * Carries the Market's answers to the registered observer. Answers that come while no observer
 * is registered are dropped.
 */
public class ResponseHandler {
    private static final String TAG = "ResponseHandler";

    private static PurchaseObserver sPurchaseObserver;

    public static synchronized void register(PurchaseObserver observer) {
        sPurchaseObserver = observer;
    }

    /**
     * Logs the answer's name when the slot is empty so that dropped answers can be traced; callers
     * must check for null.
     */
    private static synchronized PurchaseObserver observer(String answer) {
        if (sPurchaseObserver == null) {
            Log.w(TAG, "no observer for " + answer);
        }
        return sPurchaseObserver;
    }

    public static void checkBillingSupportedResponse(boolean supported) {
        PurchaseObserver observer = observer("billing supported");
        if (observer != null) {
            observer.postBillingSupported(supported);
        }
    }

    public static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
        PurchaseObserver observer = observer("buy page");
        if (observer != null) {
            observer.startBuyPageActivity(pendingIntent, intent);
        }
    }

    public static void purchaseResponse(VerifiedPurchase purchase) {
        // A null purchase throws here, because orderId is read for the log message.
        PurchaseObserver observer = observer("purchase " + purchase.orderId);
        if (observer != null) {
            observer.postPurchaseStateChange(purchase);
        }
    }

    public static void responseCodeReceived(RequestPurchase request,
            Consts.ResponseCode responseCode) {
        PurchaseObserver observer = observer("purchase request response");
        if (observer != null) {
            observer.postRequestPurchaseResponse(request, responseCode);
        }
    }
}
