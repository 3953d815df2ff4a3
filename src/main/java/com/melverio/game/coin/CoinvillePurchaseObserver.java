/*
 * Billing callback that feeds results into GameActivity: a billing-support answer updates the
 * activity's purchase flag, and a purchase that reaches the PURCHASED state is credited through
 * storeBuyCoin. Purchase-request and restore responses are accepted and ignored.
 */
package com.melverio.game.coin;

import android.os.Handler;

import com.galreza.billingtest.impl.Consts;
import com.galreza.billingtest.impl.PurchaseObserver;
import com.galreza.billingtest.request.RequestPurchase;
import com.galreza.billingtest.request.RestoreTransactions;
import com.galreza.billingtest.security.VerifiedPurchase;

public class CoinvillePurchaseObserver extends PurchaseObserver {

	private GameActivity _activity;
	
	public CoinvillePurchaseObserver(GameActivity activity, Handler handler) {
		super(activity, handler);
		_activity = activity;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		_activity.setSupportPurchaseFlag(supported);
	}

	@Override
	public void onPurchaseStateChange(VerifiedPurchase vp) {
    	if (vp.purchaseState == Consts.PurchaseState.PURCHASED) {
    		DataProvider dp = DataProvider.getDP();
    		// Credits only when DataProvider.checkBillID accepts the order id; other states and
    		// rejected ids do nothing.
    		if(dp.checkBillID(vp.orderId)){
    			_activity.storeBuyCoin(vp.productId);
    		}
    	}
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request, Consts.ResponseCode responseCode) {
		
	}

	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request, 
			Consts.ResponseCode responseCode) {
	}

}
