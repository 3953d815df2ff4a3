/*
 * Wraps the analytics library's shared tracker. start must run before events are logged. Logged
 * events are held until commit dispatches them, and stop ends the session. The constructor is
 * package-private, so instances come from EventTrackerGenerator.
 */
package com.melverio.api.tracker;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Records game events for one analytics account; recorded events are sent on commit.
 */
public class EventTracker {

	private static final String CATEGORY_LEVEL = "Level";
	private static final String ACTION_ENTER = "Enter";
	private static final String ACTION_PASS = "Pass";

	private final Context mContext;
	private final String mAccountId;
	/**
	 * getInstance returns the library's single tracker, so every EventTracker drives the same
	 * session.
	 */
	private final GoogleAnalyticsTracker mTracker = GoogleAnalyticsTracker.getInstance();

	EventTracker(Context context, String accountId) {
		mContext = context;
		mAccountId = accountId;
	}

	public void start() {
		mTracker.startNewSession(mAccountId, mContext);
	}

	public void logLevelEnter(int id) {
		// The level id becomes the event label as text, with value 0.
		logEvent(CATEGORY_LEVEL, ACTION_ENTER, "" + id, 0);
	}

	public void logLevelPass(int id, int score) {
		// Same category and label as an enter event, with the score carried as the value.
		logEvent(CATEGORY_LEVEL, ACTION_PASS, "" + id, score);
	}

	public void logEvent(String category, String action, String label, int value) {
		mTracker.trackEvent(category, action, label, value);
	}

	public void commit() {
		mTracker.dispatch();
	}

	public void stop() {
		mTracker.stopSession();
	}
}
