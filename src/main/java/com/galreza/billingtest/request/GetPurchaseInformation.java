/*
 * Builds a GET_PURCHASE_INFORMATION bundle holding a nonce and the notice ids, sends it to the
 * Market synchronously, and returns the request id from the reply. The purchases themselves arrive
 * later in a separate broadcast.
 */
package com.galreza.billingtest.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.Consts;
import com.galreza.billingtest.security.Security;

/**
 * Asks the Market for the purchases behind its notices; they come back in a
 * PURCHASE_STATE_CHANGED broadcast.
 */
public class GetPurchaseInformation extends BillingRequest {
    private final String[] mNotifyIds;
    /**
     * Drawn once per object, so running this request again after a wait sends the same nonce.
     */
    private final long mNonce = Security.generateNonce();

    public GetPurchaseInformation(BillingService service, int startId, String[] notifyIds) {
        super(service, startId);
        mNotifyIds = notifyIds;
    }

    @Override
    protected long run() throws RemoteException {
        Bundle request = makeRequestBundle(Consts.GET_PURCHASE_INFORMATION);
        request.putLong(Consts.BILLING_REQUEST_NONCE, mNonce);
        request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
        Bundle response = mService.getMarketService().sendBillingRequest(request);
        logResponseCode(Consts.GET_PURCHASE_INFORMATION, response);
        // A reply without REQUEST_ID gives -1.
        return response.getLong(Consts.BILLING_RESPONSE_REQUEST_ID,
                Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
    }
}
