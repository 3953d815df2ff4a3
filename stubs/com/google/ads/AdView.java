/*
 * Stand-in for the ad SDK's banner view (not rebuilt): takes the banner's size and shows
 * nothing; loadAd logs the ad unit id and the request's keywords under the tag "Ads".
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final AdSize mAdSize;
	private final String mAdUnitId;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mAdSize = adSize;
		mAdUnitId = adUnitId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mAdSize.getWidth() * density),
				(int) (mAdSize.getHeight() * density));
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "loadAd " + mAdUnitId + " testing=" + request.mTesting
				+ " keywords=" + request.mKeywords);
	}
}
