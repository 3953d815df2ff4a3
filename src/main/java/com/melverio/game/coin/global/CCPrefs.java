/*
 * Reads and writes game settings and progress in the SharedPreferences file named after the app
 * package, opened lazily by ensureInit and cached in a static field shared by every accessor. Each
 * getter supplies its own default for a missing key, and each setter opens an editor, puts one
 * value and commits it before returning. Flags are stored as ints, except achievements, which get
 * one boolean key per id.
 */
package com.melverio.game.coin.global;

import android.content.Context;
import android.content.SharedPreferences;

public class CCPrefs {
	private static final String YOUR_COINS = "YourCoins";

	private static final String EXIT_UNITY_ACTIVITY_WHEN_BACKKEY = "ExitUnityActivity";
	private static final String OFFERWALL_VERSION = "OfferWallVersion";
	private static final String SOUND_EFFECT_ENABLED = "sound_enabled";
	private static final String CURRENT_LEVEL = "CurrentLevel";
	private static final String ITEM_POSITION = "ItemsPosition";
	private static final String AD_FREE = "ADFree";
	private static final String HANDLE_OFFLINE_REGEN_FINISHED = "HandleOfflineRegenFinished";

	private static final String ACHIEVEMENT_PREF = "achievements_";
	public static final String RANDOM_NUM = "random_num";

	private static final String RECORD = "record";
	private static final String LAST_ONPAUSE_TIME = "last_onpause_time";
	private static final String LAST_ONRESUME_TIME = "last_onresume_time";
	private static final String ONPAUSE_OR_ONRESUME = "onpause_or_onresume";
	/**
	 * Default returned by getRecord before any record is saved.
	 */
	public static final long WORST_RECORD = 0;
	/**
	 * Values to pass to setOnPauseOrOnResume to mark which of the two lifecycle events was
	 * recorded.
	 */
	public static final int ONPAUSE_TYPE = 0;
	public static final int ONRESUME_TYPE = 1;

	/**
	 * Bound to whichever Context reaches ensureInit first; later contexts are ignored, which works
	 * because all of them resolve to the same package file.
	 */
	private static SharedPreferences _unity_preferences = null;

	private static void ensureInit(Context context) {
		if (_unity_preferences == null) {
			// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
			_unity_preferences = context.getSharedPreferences(
					context.getPackageName(), 0);
		}
	}

	public static int isSoundEnabled(Context context) {
		CCPrefs.ensureInit(context);
		// A missing key reads as 1, so sound is on until enableSound stores another value, e.g. 0.
		return _unity_preferences.getInt(SOUND_EFFECT_ENABLED, 1);
	}
	public static int isExitUnityWhenBackKey(Context context) {
		CCPrefs.ensureInit(context);
		return _unity_preferences.getInt(EXIT_UNITY_ACTIVITY_WHEN_BACKKEY, 0);
	}

	public static void enableSound(Context context, int enabled) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		editor.putInt(SOUND_EFFECT_ENABLED, enabled);
		// commit blocks until the write finishes; its boolean result is not checked here.
		editor.commit();
	}

	public static long getRecord(Context context) {
		CCPrefs.ensureInit(context);
		return _unity_preferences.getLong(RECORD, WORST_RECORD);
	}

	public static int getOfferWallVersion(Context context) {
		CCPrefs.ensureInit(context);
		return _unity_preferences.getInt(OFFERWALL_VERSION, 0);
	}

	public static void setRecord(Context context, long record) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		editor.putLong(RECORD, record);
		editor.commit();
	}

	public static int getLastOnPauseTime(Context context) {
		CCPrefs.ensureInit(context);
		return _unity_preferences.getInt(LAST_ONPAUSE_TIME, 0);
	}

	public static void setLastOnPauseTime(Context context, int lastOnPauseTime) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		editor.putInt(LAST_ONPAUSE_TIME, lastOnPauseTime);
		editor.commit();
	}
	
	public static void setLastOnResumeTime(Context context, int lastOnResumeTime) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		editor.putInt(LAST_ONRESUME_TIME, lastOnResumeTime);
		editor.commit();
	}
	
	public static void setOnPauseOrOnResume(Context context, int onpause_or_onresume) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		editor.putInt(ONPAUSE_OR_ONRESUME, onpause_or_onresume);
		editor.commit();
	}

	public static boolean isAchieved(Context context, int id_achievement) {
		CCPrefs.ensureInit(context);
		// Builds one key per id, e.g. id 7 gives "achievements_7", so achievements never share a
		// slot.
		String fieldName = ACHIEVEMENT_PREF + id_achievement;
		return _unity_preferences.getBoolean(fieldName, false);
	}

	public static void setAchieved(Context context, int id_achievement) {
		CCPrefs.ensureInit(context);
		String fieldName = ACHIEVEMENT_PREF + id_achievement;
		SharedPreferences.Editor editor = _unity_preferences.edit();
		// Only true is ever written; no method here clears an achievement once set.
		editor.putBoolean(fieldName, true);
		editor.commit();

	}

	public static int getADFree(Context context) {
		CCPrefs.ensureInit(context);
		return _unity_preferences.getInt(AD_FREE, 0);
	}

	public static int getHandleOfflineReGenFinished(Context context) {
		CCPrefs.ensureInit(context);
		return _unity_preferences.getInt(HANDLE_OFFLINE_REGEN_FINISHED, 0);
	}

	public static void resetHandleOfflineReGenFinished(Context context) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		// Resetting writes 0 rather than removing the key, so the getter sees the same value as on
		// a fresh install.
		editor.putInt(HANDLE_OFFLINE_REGEN_FINISHED, 0);
		editor.commit();
	}

	public static String getRandomNum(Context context) {
		CCPrefs.ensureInit(context);
		// An empty string marks that no value is stored yet; MD5Verifier.getAndroidDeviceId then
		// creates and saves one.
		return _unity_preferences.getString(RANDOM_NUM, "");
	}

	public static void setRandomNum(Context context, String random) {
		CCPrefs.ensureInit(context);
		SharedPreferences.Editor editor = _unity_preferences.edit();
		editor.putString(RANDOM_NUM, random);
		editor.commit();
	}
}
