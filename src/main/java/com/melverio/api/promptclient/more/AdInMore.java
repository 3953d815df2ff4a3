package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * Shows the app's ad inside the "more" screen's layout. Serializable, so an implementation can
 * travel in an Intent.
 */
public interface AdInMore extends Serializable {
	void showAdInMore(Activity activity, LinearLayout parent);
}
