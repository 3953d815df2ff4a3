package com.galreza.billingtest.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Market's billing broadcasts and hands each, with its extras, to BillingService.
 */
public class BillingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent command = new Intent(intent);
        command.setClass(context, BillingService.class);
        context.startService(command);
    }
}
