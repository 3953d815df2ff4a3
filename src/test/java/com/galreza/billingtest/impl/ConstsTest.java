/*
 * Checks both valueOf mappings: in-range numbers give their constants, and out-of-range numbers
 * fall back to RESULT_ERROR or CANCELED.
 */
package com.galreza.billingtest.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstsTest {

    @Test
    public void protocolNumbersMapToTheirNamesAndUnknownOnesToTheSafeValue() {
        assertEquals(Consts.ResponseCode.RESULT_OK, Consts.ResponseCode.valueOf(0));
        assertEquals(Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE, Consts.ResponseCode.valueOf(3));
        // 6 is RESULT_ERROR's own number; 7, one past the end, and -1 fall back to the same value.
        assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(6));
        assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(7));
        assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(-1));
        assertEquals(Consts.PurchaseState.PURCHASED, Consts.PurchaseState.valueOf(0));
        assertEquals(Consts.PurchaseState.REFUNDED, Consts.PurchaseState.valueOf(2));
        // 3 is one past REFUNDED, so it gives CANCELED.
        assertEquals(Consts.PurchaseState.CANCELED, Consts.PurchaseState.valueOf(3));
    }
}
