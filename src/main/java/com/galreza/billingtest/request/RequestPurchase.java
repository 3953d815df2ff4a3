/*
 * Sends the item id and payload to the Market and takes the PendingIntent from its reply. The
 * intent goes to ResponseHandler, which starts the buy page from the observer's activity. The
 * later RESPONSE_CODE broadcast returns through responseCodeReceived to the observer, with this
 * request attached.
 */
package com.galreza.billingtest.request;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.Consts;
import com.galreza.billingtest.impl.ResponseHandler;

/**
 * Asks the Market to buy an item; its answer carries the buy page, which the observer starts.
 */
public class RequestPurchase extends BillingRequest {
    /**
     * Public so that observer callbacks given this request can read which item and payload it
     * asked for.
     */
    public final String mProductId;
    public final String mDeveloperPayload;

    public RequestPurchase(BillingService service, int startId, String itemId,
            String developerPayload) {
        super(service, startId);
        mProductId = itemId;
        mDeveloperPayload = developerPayload;
    }

    @Override
    protected long run() throws RemoteException {
        Bundle request = makeRequestBundle(Consts.REQUEST_PURCHASE);
        request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
        request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
        Bundle response = mService.getMarketService().sendBillingRequest(request);
        logResponseCode(Consts.REQUEST_PURCHASE, response);
        PendingIntent pendingIntent = response.getParcelable(Consts.BILLING_RESPONSE_PURCHASE_INTENT);
        // Without a purchase intent, no buy page is started and -1 is returned in place of a
        // request id.
        if (pendingIntent == null) {
            return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
        }
        // An empty fill-in intent adds nothing to the Market's intent.
        ResponseHandler.buyPageIntentResponse(pendingIntent, new Intent());
        return response.getLong(Consts.BILLING_RESPONSE_REQUEST_ID,
                Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
    }

    @Override
    public void responseCodeReceived(Consts.ResponseCode responseCode) {
        // Passes itself along so the observer can tell which purchase the code answers.
        ResponseHandler.responseCodeReceived(this, responseCode);
    }
}
