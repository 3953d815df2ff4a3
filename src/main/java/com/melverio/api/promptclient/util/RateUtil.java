/*
 * Opens the market's details page for the calling app.
 */
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {

	/**
	 * Opens this app's page in the market.
	 */
	public static void Rate(Activity activity) {
		// startActivity throws ActivityNotFoundException if no app handles the market scheme.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
