/*
 * Builds the title screen: a full-screen background image plus share, more, more-new, rate, start
 * and two sound buttons, each a centered TextView whose background image changes while it is
 * pressed. Every position and size is written in FAKE_SCREEN (800x1200) coordinates and scaled to
 * Screen.CURRENT_SCREEN when the field initializers run, so Screen.isSupported must have set the
 * current screen before this class is constructed.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornelio.R;

public class CoverLayout extends LayoutFactory{
	
	/**
	 * A single Data argument selects the scaling LayoutSize(Data) constructor rather than the
	 * varargs one, so these rectangles are converted from FAKE_SCREEN to the current screen.
	 */
	LayoutSize shareButtonSize = new LayoutSize(
		new LayoutSize.Data(Screen.FAKE_SCREEN, 0, 0, 103, 103)      
	);
	
	LayoutSize moreButtonSize = new LayoutSize(
		new LayoutSize.Data(Screen.FAKE_SCREEN, 55, 664, 180, 180)
	);
	
	LayoutSize moreNewSize = new LayoutSize(
			new LayoutSize.Data(Screen.FAKE_SCREEN, 170, 625, 150, 105)      
		);

	LayoutSize freeCoinsButtonSize;	
	LayoutSize rateButtonSize = new LayoutSize(
		new LayoutSize.Data(Screen.FAKE_SCREEN, 577, 533, 168, 168)
	);
	
	LayoutSize soundButtonSize = new LayoutSize(
		new LayoutSize.Data(Screen.FAKE_SCREEN, 135, 480, 115, 115)
	);
	
	LayoutSize startButtonSize = new LayoutSize(
		new LayoutSize.Data(Screen.FAKE_SCREEN, 365, 787, 264, 264)
	);
	
	
	
	public CoverLayout(Activity activity){
		// Passes true, so LayoutSize resolves HEAD, TAIL and CENTER positions against swapped
		// screen axes.
		super(activity, true);
	}
	
	
	
	@Override
	public void fillup(RelativeLayout parent) {
		addImageView(parent, LayoutSize.getFullSize()).setBackgroundResource(R.drawable.cover_bg);
		
		//left
		addImageBtn("", R.id.btn_share, shareButtonSize, parent, R.drawable.cover_share, R.drawable.cover_share);
		addImageBtn("", R.id.btn_more, moreButtonSize, parent, R.drawable.cover_more_normal, R.drawable.cover_more_pressed);
		addImageBtn("", R.id.btn_more_new, moreNewSize, parent, R.drawable.cover__more_new, R.drawable.cover__more_new);		
		
		//right
		addImageBtn("", R.id.btn_rate, rateButtonSize, parent, R.drawable.cover_rate_normal, R.drawable.cover_rate_pressed);
		
		//center
		addImageBtn("", R.id.btn_start, startButtonSize, parent, R.drawable.cover_start_normal, R.drawable.cover_start_pressed);
		
		// Sound on and sound off share one LayoutSize, so both buttons sit at the same place; the
		// one added later is drawn on top.
		addImageBtn("", R.id.btn_sound_on, soundButtonSize,parent, R.drawable.cover_sound_on_normal, R.drawable.cover_sound_on_pressed);
		addImageBtn("", R.id.btn_sound_off, soundButtonSize,parent, R.drawable.cover_sound_off_normal, R.drawable.cover_sound_off_pressed);
		
		addAdView(parent, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
	}
	
	
	
	

	
	private void addImageBtn(String text, int id, LayoutSize ls, RelativeLayout parent, int normalImgId, int pressedImgId){
		TextView tv = new TextView(_context);	
		StateListDrawable btnBg = getStateListDrawable(normalImgId, pressedImgId);		
		tv.setBackgroundDrawable(btnBg);

		tv.setGravity(Gravity.CENTER);
		// The id is what tells the buttons apart once the view tree is built.
		tv.setId(id);
		
		addChild(parent, tv, ls);
	}

}
