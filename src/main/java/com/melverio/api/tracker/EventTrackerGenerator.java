package com.melverio.api.tracker;

import android.content.Context;

public class EventTrackerGenerator {

	/**
	 * @param accountId the analytics account the events go to
	 */
	public static EventTracker get(Context context, String accountId) {
		return new EventTracker(context, accountId);
	}
}
