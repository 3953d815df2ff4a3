/*
 * Stand-in for the SponsorPay offer-wall service's currency answers (not rebuilt).
 */
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
