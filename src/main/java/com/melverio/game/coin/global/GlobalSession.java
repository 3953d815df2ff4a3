/*
 * Records the display size once per process and rescales Constants.LOGIC_GAME_WIDTH to match it,
 * closing the activity instead when Screen.isSupported rejects the size.
 */
package com.melverio.game.coin.global;

import android.app.Activity;
import android.view.Display;
import android.widget.Toast;

import com.melverio.game.layout.Screen;

import java.util.concurrent.atomic.AtomicBoolean;

public class GlobalSession {

	private static AtomicBoolean _isInit = new AtomicBoolean(false);
	private static int _screenWidth;
	private static int _screenHeight;
	
	public static synchronized void init(Activity init_activity) {
		
		// The flag is set before the support check, so a rejected device is also marked done;
		// later calls do nothing and both sizes stay 0.
		if (!_isInit.getAndSet(true)) {
		Display disp =init_activity.getWindowManager().getDefaultDisplay();
		boolean isSupported = Screen.isSupported(disp.getWidth(), disp.getHeight(), false);
		
		if (!isSupported) {
			Toast.makeText(init_activity,"DONOT SUPPORT YOUR DEVICE!",Toast.LENGTH_LONG).show();
			init_activity.finish();
		} else {
			initScreen(init_activity);
		}
		}
	}
	
	private static void initScreen(Activity init_activity) {
		//screen
		Display disp =init_activity.getWindowManager().getDefaultDisplay();
		_screenWidth = disp.getWidth();
		_screenHeight = disp.getHeight();
		// Height stays 1200 and width follows the aspect ratio in int math, e.g. 480x854 gives
		// 576000/854 = 674, the fraction dropped before the float store.
		Constants.LOGIC_GAME_WIDTH = _screenWidth * Constants.LOGIC_GAME_HEIGHT / _screenHeight;
		
	}

	public static int getScreenWidth() {
		return _screenWidth;
	}

	public static int getScreenHeight() {
		return _screenHeight;
	}
	

}
