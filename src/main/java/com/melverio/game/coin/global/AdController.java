/*
 * Manages one shared banner ad: the AdInMore hook and the static methods all act on a single
 * static AdView, which showAdInLayout builds, places at the bottom-right of a given LinearLayout
 * and loads with the keyword set. showAD and hideAD then only toggle that banner's visibility, and
 * getADview and restoreADview let a caller save and put back the stored reference.
 */
package com.melverio.game.coin.global;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.more.AdInMore;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class AdController implements AdInMore {
	private static final long serialVersionUID = 1L;

	private static AdView adView = null;
	
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID"; // Put your own publisher ID number here
	
	public static final Set<String> KEYWORDS = new HashSet<String>();
	static {
		KEYWORDS.add("Puzzle");
		KEYWORDS.add("Relax");
	}
	
	/**
	 * Shared instance handed out where an AdInMore object is needed; it holds no state of its own.
	 */
	public static final AdController INSTANCE = new AdController();
	
	@Override
	public void showAdInMore(Activity init_activity, LinearLayout parent) { 
		showAdInLayout(init_activity, parent);
	}

	/**
	 * 创建广告条, 放到 parent 的右下角并加载广告
	 * @param init_activity
	 * @param parent
	 */
	public static void showAdInLayout(Activity init_activity,
			LinearLayout parent) {
		// Each call builds a new banner and replaces the stored one, after taking the earlier
		// banner out of its parent.
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adView = new AdView(init_activity, AdSize.BANNER, AD_UNIT_ID);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Gravity applies to the whole parent, so its other children move to the bottom-right too.
		parent.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		parent.addView(adView, params);
		
		loadAd(adView);
		
	}
	
	private static void loadAd(AdView adView) {
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest();
		
		adRequest.setTesting(false);   
		adRequest.setKeywords(KEYWORDS);
		
		adView.loadAd(adRequest);
	}

	public static void showAD() {
		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
		}
	}
	
	public static void hideAD() {
		if (adView != null) {
			// INVISIBLE keeps the banner's space in the layout, so hiding it does not shift other
			// views.
			adView.setVisibility(View.INVISIBLE);
		}
	}
	
	public static AdView getADview(){
		return adView;
	}
	
	public static void restoreADview(AdView ad){
		adView = ad;
	}
}
