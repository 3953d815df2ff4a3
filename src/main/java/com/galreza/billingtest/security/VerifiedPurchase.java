/*
 * Plain holder of one order's values, filled by Security.verifyPurchase. The fields are public and
 * can be changed. notificationId and developerPayload may be null, and orderId is empty when the
 * order had none.
 */
package com.galreza.billingtest.security;

import com.galreza.billingtest.impl.Consts;

/**
 * One order from purchase data whose signature was verified.
 */
public class VerifiedPurchase {
    public Consts.PurchaseState purchaseState;
    public String notificationId;
    public String productId;
    public String orderId;
    public long purchaseTime;
    public String developerPayload;

    public VerifiedPurchase(Consts.PurchaseState purchaseState, String notificationId,
            String productId, String orderId, long purchaseTime, String developerPayload) {
        this.purchaseState = purchaseState;
        this.notificationId = notificationId;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }
}
