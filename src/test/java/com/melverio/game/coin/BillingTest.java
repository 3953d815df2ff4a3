/*
 * Robolectric tests that drive GameActivity through billing, with the test's MarketBillingService
 * handed to any bind on the Market's component. Results are read from logs: the "Market" tag holds
 * requests that service received, and the "Unity" tag holds messages sent to the game. Each test
 * starts from AppState.reset and a fresh activity. Because the observer posts its callbacks, tests
 * call idle before checking the game's messages.
 */
package com.melverio.game.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.android.vending.billing.IMarketBillingService;
import com.android.vending.billing.MarketBillingService;
import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.Consts;
import com.galreza.billingtest.impl.ResponseHandler;
import com.galreza.billingtest.security.VerifiedPurchase;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.melverio.game.coin.global.AdController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Context app;
    private MarketBillingService market;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        // Reset first, so the activity built below finds no binder or queued request left by
        // another test.
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        market = new MarketBillingService(app);
        // Robolectric passes this binder to onServiceConnected when BillingService binds to that
        // component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "MarketBillingService"), market);
        // setup drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static void idle() {
        // Runs everything posted to the main looper, including observer callbacks and the service
        // connection.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The items granted to the game so far, as their PurchaseFinished messages. */
    private static List<String> purchasesFinished() {
        List<String> finished = new ArrayList<String>();
        for (String message : AppState.logs("Unity")) {
            // Only PurchaseFinished messages count as items granted.
            if (message.startsWith("taizi.PurchaseFinished(")) {
                finished.add(message);
            }
        }
        return finished;
    }

    private static VerifiedPurchase purchase(Consts.PurchaseState state, String product, String order) {
        // The notice id is derived from the order id, with purchase time 0 and no payload.
        return new VerifiedPurchase(state, "notice-" + order, product, order, 0, null);
    }

    @Test
    public void aSupportedPurchaseReachesTheMarketAndStartsItsBuyPage() {
        activity.checkPurchaseSupportted();
        idle();
        assertTrue(AppState.logs("Market").contains("CHECK_BILLING_SUPPORTED"));

        // Item index 2 is expected to be sent as coinville3.
        activity.requestPurchaseItem(2);
        idle();
        assertTrue(AppState.logs("Market").contains("REQUEST_PURCHASE coinville3"));
        assertFalse(AppState.logs("Unity").contains("taizi.BillingNotSupported()"));
        // Sends the intent sender the activity was asked to start; the next started activity must
        // be the buy page for coinville3.
        shadowOf(activity).getLastIntentSenderRequest().send();
        Intent buyPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketBillingService.ACTION_BUY_PAGE, buyPage.getAction());
        assertEquals("coinville3", buyPage.getStringExtra("ITEM_ID"));
    }

    @Test
    public void unavailableBillingIsToldToTheGame() {
        // With billing reported unsupported, the game must be told so, and no purchase request may
        // reach the Market.
        market.setBillingSupported(false);
        activity.checkPurchaseSupportted();
        idle();
        activity.requestPurchaseItem(2);
        idle();
        assertTrue(AppState.logs("Unity").contains("taizi.BillingNotSupported()"));
        assertFalse(AppState.logs("Market").contains("REQUEST_PURCHASE coinville3"));
    }

    @Test
    public void aMarketThatDiesRefusesThePurchase() {
        // Replaces the bound binder with one whose every request throws RemoteException.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "MarketBillingService"),
                new IMarketBillingService.Stub() {
                    @Override
                    public Bundle sendBillingRequest(Bundle request) throws RemoteException {
                        throw new RemoteException("Market died");
                    }
                });
        activity.checkPurchaseSupportted();
        idle();
        activity.requestPurchaseItem(2);
        // No idle since the request, so the refusal must already be logged by this point.
        assertTrue(AppState.logs("Unity").contains("taizi.BillingNotSupported()"));
    }

    @Test
    public void aPurchaseGrantsItsItemOnceAndHidesTheAd() {
        AdView ad = new AdView(activity, AdSize.BANNER, AdController.AD_UNIT_ID);
        // Gives AdController a known ad view, so the test can check that a purchase hides it.
        AdController.restoreADview(ad);
        // Goes straight to ResponseHandler, as if a verified purchase had arrived, without a
        // signature.
        ResponseHandler.purchaseResponse(purchase(Consts.PurchaseState.PURCHASED, "coinville8", "order-1"));
        idle();
        // coinville8 is expected to grant PurchaseFinished(3).
        assertEquals(Arrays.asList("taizi.PurchaseFinished(3)"), purchasesFinished());
        assertEquals(View.INVISIBLE, ad.getVisibility());

        // A repeated order id, a canceled state and an unknown product are each expected to grant
        // nothing.
        ResponseHandler.purchaseResponse(purchase(Consts.PurchaseState.PURCHASED, "coinville8", "order-1"));
        ResponseHandler.purchaseResponse(purchase(Consts.PurchaseState.CANCELED, "coinville8", "order-2"));
        ResponseHandler.purchaseResponse(purchase(Consts.PurchaseState.PURCHASED, "coinville99", "order-3"));
        idle();
        assertEquals(1, purchasesFinished().size());
    }

    @Test
    public void theMarketsBroadcastsGoThroughTheBillingService() {
        // One PURCHASED order for coinville8, in the JSON layout that Security reads.
        String signedData = "{\"orders\":[{\"purchaseState\":0,\"productId\":\"coinville8\","
                + "\"orderId\":\"order-9\",\"purchaseTime\":1}]}";
        // setPackage keeps the broadcast inside this app; the receiver is expected to turn each
        // broadcast into a start of BillingService.
        app.sendBroadcast(new Intent(Consts.ACTION_PURCHASE_STATE_CHANGED).setPackage(app.getPackageName())
                .putExtra(Consts.INAPP_SIGNED_DATA, signedData).putExtra(Consts.INAPP_SIGNATURE, "bWFkZSB1cA=="));
        app.sendBroadcast(new Intent(Consts.ACTION_NOTIFY).setPackage(app.getPackageName())
                .putExtra(Consts.NOTIFICATION_ID, "notice-9"));
        idle();
        // Robolectric records started services without running them, so each recorded command is
        // run here: start id 1 for the state change, then 2 for the notice.
        for (int startId = 1; startId <= 2; startId++) {
            Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(BillingService.class.getName(), command.getComponent().getClassName());
            Robolectric.buildService(BillingService.class, command).create().startCommand(0, startId);
        }
        idle();
        // The state change carries a signature that does not verify, so nothing may be granted.
        assertTrue(purchasesFinished().isEmpty());
        // The notice must reach the Market as a purchase-information request.
        assertTrue(AppState.logs("Market").contains("GET_PURCHASE_INFORMATION"));
    }
}
