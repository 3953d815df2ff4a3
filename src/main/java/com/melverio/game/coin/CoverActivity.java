/*
 * Start screen of the game: it shows rate, more, share, start and sound-toggle buttons plus an
 * optional ad area, and plays a click sound on every button. It keeps a SoundManager in a static
 * field, refreshed from SoundManagerFactory in onCreate, in onResume and on each click, so the
 * static helpers below can play or stop sounds without an instance. The sound toggle writes the
 * preference and tells the Unity side, so both agree on the setting.
 */
package com.melverio.game.coin;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.util.RateUtil;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.coin.global.AdController;
import com.melverio.game.coin.global.CCPrefs;
import com.melverio.game.coin.global.GlobalSession;
import com.melverio.game.layout.CoverLayout;
import com.dornelio.DorneLio;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class CoverActivity extends Activity implements View.OnClickListener {
		
	protected Handler _handler = new Handler();

	/**
	 * Static so the static play and stop helpers can reach it; it holds whichever manager the
	 * factory last returned, which is silent when sound is off.
	 */
	private static SoundManager _soundManager;

	/**
	 * Read once in onCreate to choose which toggle button shows; clicks change the buttons and the
	 * preference, not this field.
	 */
	private static int sIsSoundEnabled;

	View soundOnView;

	View soundOffView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow(); 
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		GlobalSession.init(this);
		// The hardware volume keys then change the music stream, which the sound pool and players
		// use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);		
    	
		_soundManager = SoundManagerFactory.getInstance(this);
		
        setContentView(new CoverLayout(this).gen());
        
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_sound_on).setOnClickListener(this);
        findViewById(R.id.btn_sound_off).setOnClickListener(this);
        
        sIsSoundEnabled = CCPrefs.isSoundEnabled(CoverActivity.this);
        if(sIsSoundEnabled != 0) {
        	findViewById(R.id.btn_sound_on).setVisibility(View.VISIBLE);
        	findViewById(R.id.btn_sound_off).setVisibility(View.GONE);
        } else {
        	findViewById(R.id.btn_sound_on).setVisibility(View.GONE);
        	findViewById(R.id.btn_sound_off).setVisibility(View.VISIBLE);
        }
        
        // A full-screen vertical layout is added on top of the cover view and handed to
        // AdController to hold the ad.
        if(ShouldShowAD()) 
		{
			runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					LinearLayout root = new LinearLayout(CoverActivity.this);
					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					root.setLayoutParams(layout);
					root.setOrientation(LinearLayout.VERTICAL);	
					
					CoverActivity.this.addContentView(root, layout);
					AdController.showAdInLayout(CoverActivity.this, root);	
				}
			});
		}
        
        DorneLio.register(getApplicationContext());
    }
    
    private boolean ShouldShowAD() {
    	// Ads are off when the ad-free preference equals 1 or the device runs API level 16; every
    	// other case shows them.
    	return CCPrefs.getADFree(this) == 1 || Build.VERSION.SDK_INT == 16 ? false : true;
	}

	@Override
    protected void onResume(){
    	super.onResume();
    	// Fetched again so that a sound toggle made elsewhere takes effect after returning here.
    	_soundManager = SoundManagerFactory.getInstance(this);
    	
    	showCorrectMoreButton();
    }
    
    private void showCorrectMoreButton() {
    	// The badge on the more button shows only while DorneLio reports new content, and it is
    	// checked on each resume.
    	boolean shouldMoreHighlighted = DorneLio.hasNew(this);
    	if(shouldMoreHighlighted) {
    		findViewById(R.id.btn_more_new).setVisibility(View.VISIBLE);
    	} else {
    		findViewById(R.id.btn_more_new).setVisibility(View.GONE);
    	}
	}
    
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onClick(View v) {
		// Start is handled outside the switch; it opens the game screen and still reaches the
		// click sound below.
		if(v.getId() == R.id.btn_start) {
			Intent intent = new Intent(this, GameActivity.class);
			this.startActivity(intent);			
		} else {
			switch(v.getId()) {
				case R.id.btn_rate: {
					RateUtil.Rate(this);
					break;
				}
				case R.id.btn_share: {
			        File f = ShareFileUtil.getShareFileFromAsset(this, "post.jpg");
			        ShareUtil.share(this, f);
					break;
				}
				case R.id.btn_sound_on: {
		        	findViewById(R.id.btn_sound_on).setVisibility(View.GONE);
		        	findViewById(R.id.btn_sound_off).setVisibility(View.VISIBLE);
		        	// Turning sound off stores 0 and tells Unity; the catch lets the toggle finish
		        	// when the native Unity call cannot be linked.
		        	CCPrefs.enableSound(this, 0);
					try { UnityPlayer.UnitySendMessage("taizi", "DisableSound", "");  } catch(UnsatisfiedLinkError e) {};
		        	break;
				}
				case R.id.btn_sound_off: {
					findViewById(R.id.btn_sound_on).setVisibility(View.VISIBLE);
		        	findViewById(R.id.btn_sound_off).setVisibility(View.GONE);
		        	CCPrefs.enableSound(this, 1);
					try { UnityPlayer.UnitySendMessage("taizi", "EnableSound", "");  } catch(UnsatisfiedLinkError e) {};
					break;
				}
				case R.id.btn_more: {
					DorneLio.showCatalog(this);
					break;
				}
			}
		}
		// The manager is fetched after the toggle has written the preference, so turning sound off
		// clicks silently through the mock, while turning it on plays the click from the real
		// manager.
		_soundManager = SoundManagerFactory.getInstance(this);
        playButtonSound(_soundManager);
	}
	
	/**
	 * Plays the click through the given manager and falls back to the static one when it is null;
	 * when both are null nothing plays.
	 */
	public static void playButtonSound(SoundManager soundManager){
        SoundManager.Type soundType =  SoundManager.Type.BtnClick;

        if(soundManager != null)
        	soundManager.playSound(soundType);
        else if(_soundManager != null)
        	_soundManager.playSound(soundType);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pauses any looping background tracks when the cover screen is destroyed.
		if(_soundManager != null)
			_soundManager.stopAll();
	}
	
	public static void playSound(SoundManager.Type soundType){
		if(_soundManager != null)
			_soundManager.playSound(soundType);
	}
	
	public static void stopSound(SoundManager.Type soundType){
		if(_soundManager != null)
			_soundManager.stopBackground(soundType);
	}
	
	public static void stopAllSound(){
		if(_soundManager != null)
			_soundManager.stopAll();
	}

}
