/*
 * Drives the Unity-hosting GameActivity through Robolectric and checks what it passes on across
 * its lifecycle. It covers messages to the game, events sent to analytics, the offer wall and the
 * values it saves in the shared preferences. Messages to the game show up as "taizi."-prefixed
 * entries in the "Unity" log, and the other services log under their own tags. Each test starts
 * from AppState.reset, so the exact counts asserted here cover only that test's activities.
 */
package com.melverio.game.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.melverio.game.coin.global.MD5Verifier;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * Counts exact matches, so a test can require that a message was sent exactly once rather than
     * merely present.
     */
    private static int unityMessages(String message) {
        return Collections.frequency(AppState.logs("Unity"), message);
    }

    @Test
    public void hostsUnityAndStoresTheResumeAndPauseState() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        SharedPreferences prefs = AppState.prefs();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, unityMessages("taizi.OnGameResumed()"));
        assertEquals(1, prefs.getInt("onpause_or_onresume", -1));
        // The time is stored in whole minutes since the epoch. The tolerance of one absorbs a
        // minute boundary crossed while the test runs.
        int minutes = (int) (System.currentTimeMillis() / 60000);
        assertTrue(Math.abs(prefs.getInt("last_onresume_time", 0) - minutes) <= 1);

        controller.pause();
        assertEquals(0, prefs.getInt("onpause_or_onresume", -1));
        // Pausing before HandleOfflineRegenFinished is set still records the paused state (0) but
        // writes no pause time.
        assertFalse(prefs.contains("last_onpause_time"));

        controller.resume();
        // The count is still 1: resuming the same activity again does not repeat OnGameResumed.
        assertEquals(1, unityMessages("taizi.OnGameResumed()"));
        // Once HandleOfflineRegenFinished is 1, the next pause also stores last_onpause_time.
        prefs.edit().putInt("HandleOfflineRegenFinished", 1).commit();
        controller.pause();
        assertTrue(Math.abs(prefs.getInt("last_onpause_time", 0) - minutes) <= 1);
    }

    @Test
    public void levelAndGameEventsReachAnalytics() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // GoogleAnalyticsTracker only logs events when dispatch runs, so these lines appearing
        // shows the activity dispatched them. Each line is the session's account, then
        // category/action/label/value; a level enter carries value 0.
        activity.logLevelEnter(3);
        activity.logLevelPass(3, 120);
        activity.logEvent("Shop", "Buy", "coinville3", 5);
        assertEquals(Arrays.asList("UA-00000000-0 Level/Enter/3/0", "UA-00000000-0 Level/Pass/3/120",
                "UA-00000000-0 Shop/Buy/coinville3/5"), AppState.logs("GoogleAnalytics"));
    }

    @Test
    public void offerWallCoinsAreToldOnResumeAndTheWallOpensForTheUser() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-7");
        // Coins for another id must not leak through: only the 5 credited to device-7 reach the
        // toast and Unity.
        SponsorPayPublisher.creditCoins("device-7", 5);
        SponsorPayPublisher.creditCoins("someone-else", 9);

        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals("You got 5 coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, unityMessages("taizi.CheckRewardFreeCoins(5)"));

        // A second resume tells Unity about zero coins, but the toast count staying at 1 shows
        // that zero coins gets no toast.
        controller.pause().resume();
        assertEquals(1, unityMessages("taizi.CheckRewardFreeCoins(0)"));
        assertEquals(1, ShadowToast.shownToastCount());

        GameActivity activity = controller.get();
        activity.goToFreeCoinsList();
        ShadowActivity.IntentForResult wall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0xFF, wall.requestCode);
        assertEquals(SponsorPayPublisher.ACTION_OFFER_WALL, wall.intent.getAction());
        assertEquals("device-7", wall.intent.getStringExtra(SponsorPayPublisher.EXTRA_USER_ID));

        activity.ShowInterstitial();
        assertTrue(AppState.logs("DorneLio").contains("showInterstitial()"));
    }

    @Test
    public void withoutATelephonyIdTheOfferWallUserIsTheAndroidIdOnEveryCreate() {
        Context app = RuntimeEnvironment.getApplication();
        // With no phone-state permission granted, the offer-wall user falls back to this
        // ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SponsorPayPublisher.creditCoins("a1b2c3", 4);
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(1, unityMessages("taizi.CheckRewardFreeCoins(4)"));

        // The permission alone is not enough: no device id is set, so the new activity still uses
        // a1b2c3.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
        again.goToFreeCoinsList();
        assertEquals("a1b2c3", shadowOf(again).getNextStartedActivityForResult().intent
                .getStringExtra(SponsorPayPublisher.EXTRA_USER_ID));
    }

    @Test
    public void backLeavesTheGameOnlyWhenTheGameAllowsIt() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Without ExitUnityActivity set, back is only forwarded to Unity and the activity stays
        // open.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        assertTrue(AppState.logs("Unity").contains("onKeyUp(" + KeyEvent.KEYCODE_BACK + ")"));

        AppState.prefs().edit().putInt("ExitUnityActivity", 1).commit();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());

        // goToCover finishes a fresh activity even though ExitUnityActivity was never set for it.
        GameActivity other = Robolectric.buildActivity(GameActivity.class).setup().get();
        other.goToCover();
        assertTrue(other.isFinishing());
    }

    @Test
    public void focusChangesReachTheGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        assertTrue(AppState.logs("Unity").containsAll(Arrays.asList(
                "taizi.onWindowFocusChanged(false)", "taizi.onWindowFocusChanged(true)")));
    }

    @Test
    public void theSaveDataMd5FollowsTheCoins() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        SharedPreferences prefs = AppState.prefs();
        // The digest is worked out from the stored coins, so writing the same 100 twice must give
        // the same 32-digit lowercase hex value, and 101 a different one.
        prefs.edit().putInt("YourCoins", 100).commit();
        activity.updateMD5AfterWrite();
        String md5 = MD5Verifier.getMD5(activity);
        assertTrue(md5, md5.matches("[0-9a-f]{32}"));
        activity.updateMD5AfterWrite();
        assertEquals(md5, MD5Verifier.getMD5(activity));

        prefs.edit().putInt("YourCoins", 101).commit();
        activity.updateMD5AfterWrite();
        assertNotEquals(md5, MD5Verifier.getMD5(activity));
    }

    @Test
    public void anInstallReferrerReachesAllThreeReceivers() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the package limits delivery to this app's own receivers. Idling the main looper
        // then runs their onReceive calls before the checks.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=test"));
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[] {"SponsorPay", "DorneLio", "GoogleAnalytics"}) {
            // Equality with a one-element list shows that each receiver ran exactly once and
            // logged the referrer unchanged.
            assertEquals(tag, Arrays.asList("referrer utm_source=test"), AppState.logs(tag));
        }
    }
}
