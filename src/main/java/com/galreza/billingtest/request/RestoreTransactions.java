/*
 * Sends RESTORE_TRANSACTIONS with a nonce and returns the Market's request id, or -1 when the
 * reply has none.
 */
package com.galreza.billingtest.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.Consts;
import com.galreza.billingtest.security.Security;

/**
 * Asks the Market to send again every purchase made by this account.
 */
public class RestoreTransactions extends BillingRequest {

    public RestoreTransactions(BillingService service, int startId) {
        super(service, startId);
    }

    @Override
    protected long run() throws RemoteException {
        Bundle request = makeRequestBundle(Consts.RESTORE_TRANSACTIONS);
        // A new nonce is drawn on every run, unlike GetPurchaseInformation, which fixes its nonce
        // when the object is made.
        request.putLong(Consts.BILLING_REQUEST_NONCE, Security.generateNonce());
        Bundle response = mService.getMarketService().sendBillingRequest(request);
        logResponseCode(Consts.RESTORE_TRANSACTIONS, response);
        return response.getLong(Consts.BILLING_RESPONSE_REQUEST_ID,
                Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
    }
}
