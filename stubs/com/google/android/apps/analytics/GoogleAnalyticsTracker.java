/*
 * Stand-in for the analytics SDK's tracker (not rebuilt): events wait in a queue until dispatch,
 * which logs each under the tag "GoogleAnalytics", with the session's account, and empties it.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalytics";

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> mEvents = new ArrayList<String>();
	private String mAccountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void startNewSession(String accountId, Context context) {
		mAccountId = accountId;
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		mEvents.add(category + "/" + action + "/" + label + "/" + value);
	}

	public synchronized boolean dispatch() {
		for (String event : mEvents) {
			Log.i(TAG, mAccountId + " " + event);
		}
		mEvents.clear();
		return true;
	}

	public synchronized void stopSession() {
		mAccountId = null;
	}
}
