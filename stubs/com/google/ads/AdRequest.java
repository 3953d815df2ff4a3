/*
 * Stand-in for the ad SDK's ad request (not rebuilt): holds what AdView.loadAd logs.
 */
package com.google.ads;

import java.util.Set;

public class AdRequest {
	boolean mTesting;
	Set<String> mKeywords;

	public void setTesting(boolean testing) {
		mTesting = testing;
	}

	public void setKeywords(Set<String> keywords) {
		mKeywords = keywords;
	}
}
