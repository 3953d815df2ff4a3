/*
 * Receives the Market's broadcasts as start commands and sends the app's own billing requests over
 * a binder that one instance binds and every instance reads. handleCommand picks one of three
 * paths by action. A RESPONSE_CODE broadcast is routed to the sent request stored under its id. A
 * notice starts a GetPurchaseInformation. A purchase-state broadcast is verified by Security, and
 * each order is passed to ResponseHandler. Requests made before the binder arrives wait in the
 * pending queue until onServiceConnected runs them.
 */
package com.galreza.billingtest.impl;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.galreza.billingtest.request.BillingRequest;
import com.galreza.billingtest.request.CheckBillingSupported;
import com.galreza.billingtest.request.GetPurchaseInformation;
import com.galreza.billingtest.request.RequestPurchase;
import com.galreza.billingtest.security.Security;
import com.galreza.billingtest.security.VerifiedPurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Sends billing requests to the Market through its bound service, and, as the manifest's
 * service, handles the Market's broadcasts that BillingReceiver hands on. The Market's binder
 * and the queues are shared by every instance: the activity's and the manifest's.
 */
public class BillingService extends Service implements ServiceConnection {
    private static final String TAG = "BillingService";

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. It is static so that an
     * instance started for a broadcast can send through the binder that another instance bound.
     */
    private static IMarketBillingService sMarketService;

    /** Requests waiting for the connection to the Market. */
    private static final LinkedList<BillingRequest> sPendingRequests =
            new LinkedList<BillingRequest>();

    /** Sent requests, by request id, waiting for the Market's RESPONSE_CODE. */
    private static final HashMap<Long, BillingRequest> sSentRequests =
            new HashMap<Long, BillingRequest>();

    /**
     * Lets an instance made with new, outside the manifest, bind and reach the app's package.
     */
    public void setContext(Context context) {
        // ContextWrapper accepts a base context only once and throws if one is already set, so
        // call this once, before binding.
        attachBaseContext(context);
    }

    /**
     * Returning null means no client can bind to this service; it is reached only through start
     * commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent, startId);
        return START_NOT_STICKY;
    }

    private void handleCommand(Intent intent, int startId) {
        // A null intent gives a null action, which equals none of the three actions, so nothing is
        // done.
        String action = intent == null ? null : intent.getAction();
        if (Consts.ACTION_RESPONSE_CODE.equals(action)) {
            // A missing id falls back to -1, and remove then finds a request only if one was
            // stored under -1.
            long requestId = intent.getLongExtra(Consts.INAPP_REQUEST_ID,
                    Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
            // A missing code becomes RESULT_ERROR's ordinal, 6; a code of 4 gives
            // RESULT_ITEM_UNAVAILABLE, and 9, being out of range, gives RESULT_ERROR.
            int responseCode = intent.getIntExtra(Consts.INAPP_RESPONSE_CODE,
                    Consts.ResponseCode.RESULT_ERROR.ordinal());
            // remove rather than get, so a second broadcast with the same id finds nothing, and
            // ids that were never sent are ignored.
            BillingRequest request = sSentRequests.remove(requestId);
            if (request != null) {
                request.responseCodeReceived(Consts.ResponseCode.valueOf(responseCode));
            }
        } else if (Consts.ACTION_NOTIFY.equals(action)) {
            String notifyId = intent.getStringExtra(Consts.NOTIFICATION_ID);
            // Each notice gets its own request carrying this start id; a missing NOTIFICATION_ID
            // extra puts null in the array.
            new GetPurchaseInformation(this, startId, new String[] { notifyId }).runRequest();
        } else if (Consts.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
            // Null comes back for missing extras, a signature that fails, or unreadable JSON, and
            // then nothing is forwarded; verified orders go on whatever their state.
            ArrayList<VerifiedPurchase> purchases = Security.verifyPurchase(
                    intent.getStringExtra(Consts.INAPP_SIGNED_DATA),
                    intent.getStringExtra(Consts.INAPP_SIGNATURE));
            if (purchases != null) {
                for (VerifiedPurchase purchase : purchases) {
                    ResponseHandler.purchaseResponse(purchase);
                }
            }
        }
    }

    public boolean bindToMarketBillingService() {
        // setPackage limits the match to the Market's package, so no other app's service with the
        // same action is bound.
        Intent intent = new Intent(Consts.MARKET_BILLING_SERVICE_ACTION)
                .setPackage(Consts.MARKET_PACKAGE);
        try {
            // BIND_AUTO_CREATE starts the Market's service if it is not running; the binder
            // arrives later in onServiceConnected.
            return bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.e(TAG, "can't bind to the Market's billing service", e);
            return false;
        }
    }

    public boolean isServiceConnected() {
        return sMarketService != null;
    }

    public IMarketBillingService getMarketService() {
        return sMarketService;
    }

    /**
     * The queue is drained first-in first-out, only when a connection is made.
     */
    public void addToPendingQueue(BillingRequest request) {
        sPendingRequests.add(request);
    }

    /**
     * The key is the id the Market returned; a second request with the same id replaces the first.
     */
    public void addToSentQueue(long requestId, BillingRequest request) {
        sSentRequests.put(requestId, request);
    }

    public boolean checkBillingSupported() {
        // -1 marks a request made by the app itself rather than by a start command.
        return new CheckBillingSupported(this, -1).runRequest();
    }

    public boolean requestPurchase(String productId, String developerPayload) {
        return new RequestPurchase(this, -1, productId, developerPayload).runRequest();
    }

    /**
     * Runs the waiting requests in order; one that can't be sent stays for the next connection.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        sMarketService = IMarketBillingService.Stub.asInterface(service);
        BillingRequest request;
        // The loop stops at the first request that can't run, so the requests behind it wait too,
        // even ones that could be sent.
        while ((request = sPendingRequests.peek()) != null && request.runIfConnected()) {
            sPendingRequests.remove();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The pending queue is kept, so the next onServiceConnected still runs what is waiting.
        sMarketService = null;
    }
}
