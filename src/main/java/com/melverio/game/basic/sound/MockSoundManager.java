/*
 * No-op SoundManager that callers get when sound is off, so every play and stop call does nothing.
 */
package com.melverio.game.basic.sound;

public class MockSoundManager implements SoundManager {


	public MockSoundManager(){
	}


	@Override
	public void playSound(Type type) {
	}


	@Override
	public void stopAll() {
	}


	@Override
	public void stopBackground(Type type) {

	}

}
