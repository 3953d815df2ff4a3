/*
 * Chooses the sound backend on each call from the saved preference: the shared real manager when
 * enabled, otherwise a new silent one.
 */
package com.melverio.game.basic.sound;

import android.content.Context;

import com.melverio.game.coin.global.CCPrefs;

public class SoundManagerFactory {
	
	public static SoundManager getInstance(Context ctx){
		return CCPrefs.isSoundEnabled(ctx) != 0 ? SoundManagerImpl.getInstance(ctx) : new MockSoundManager();
	}
}
