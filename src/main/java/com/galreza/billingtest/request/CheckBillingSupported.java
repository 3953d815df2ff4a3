package com.galreza.billingtest.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.Consts;
import com.galreza.billingtest.impl.ResponseHandler;

/**
 * Asks the Market whether in-app billing is supported; the Market answers at once.
 */
public class CheckBillingSupported extends BillingRequest {

    public CheckBillingSupported(BillingService service, int startId) {
        super(service, startId);
    }

    @Override
    protected long run() throws RemoteException {
        Bundle response = mService.getMarketService().sendBillingRequest(
                makeRequestBundle(Consts.CHECK_BILLING_SUPPORTED));
        logResponseCode(Consts.CHECK_BILLING_SUPPORTED, response);
        int responseCode = response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE);
        ResponseHandler.checkBillingSupportedResponse(
                responseCode == Consts.ResponseCode.RESULT_OK.ordinal());
        // Answered, with no later response to wait for: 0 counts as sent.
        return 0;
    }
}
