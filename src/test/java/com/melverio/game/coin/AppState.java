/*
 * Test helper used by BillingTest. reset uses reflection to clear private static fields in the
 * preferences, sound, activity and billing classes, then clears the public registries. prefs opens
 * the same preferences file the game writes. logs reads back messages captured by Robolectric's
 * ShadowLog. soundPool reaches the sound manager's private pool.
 */
package com.melverio.game.coin;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;

import com.dornelio.DorneLio;
import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.ResponseHandler;
import com.melverio.game.basic.sound.SoundManagerImpl;
import com.melverio.game.coin.global.AdController;
import com.melverio.game.coin.global.CCPrefs;
import com.melverio.game.coin.global.MD5Verifier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Static state outlives a Robolectric test; each test starts from this reset instead.
 */
final class AppState {

    /**
     * Call this before building the activity, so a new test sees no binder, no queued requests and
     * no observer from an earlier one.
     */
    static void reset() throws Exception {
        setStatic(CCPrefs.class, "_unity_preferences", null);
        setStatic(MD5Verifier.class, "_unity_preferences", null);
        setStatic(SoundManagerImpl.class, "INSTANCE", null);
        setStatic(GameActivity.class, "sIsUnityPlayerClean", true);
        setStatic(GameActivity.class, "transactionId", null);
        // With the binder cleared, isServiceConnected is false, and the next billing call binds
        // again.
        setStatic(BillingService.class, "sMarketService", null);
        ((Queue<?>) getStatic(BillingService.class, "sPendingRequests")).clear();
        ((Map<?, ?>) getStatic(BillingService.class, "sSentRequests")).clear();
        // Clears the observer, so answers meant for an earlier test's activity are dropped.
        ResponseHandler.register(null);
        AdController.restoreADview(null);
        DorneLio.setHasNew(false);
    }

    /** The preferences file that the game and CCPrefs share. */
    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE, and the file is named after the package, as DataProvider names
        // it.
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    /** The messages logged under the tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Messages are kept in the order they were logged.
            messages.add(item.msg);
        }
        return messages;
    }

    static SoundPool soundPool() throws Exception {
        // Reads the private pool of the instance getInstance returns.
        Field field = SoundManagerImpl.class.getDeclaredField("_soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(SoundManagerImpl.getInstance(RuntimeEnvironment.getApplication()));
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible opens the private field, and null as the object selects the static value;
        // a wrong name throws NoSuchFieldException and fails the test.
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Same lookup as getStatic, but it writes the value.
        field.setAccessible(true);
        field.set(null, value);
    }
}
