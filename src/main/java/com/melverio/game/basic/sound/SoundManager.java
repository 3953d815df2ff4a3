/*
 * Declares the play, stop-background and stop-all operations and the catalogue of sounds, each
 * with its raw resource, its effect-or-looping kind and its volume.
 */
package com.melverio.game.basic.sound;

import com.dornelio.R;

public interface SoundManager {
	
	public enum Type {
		BtnClick(R.raw.click_button, true, 0.6f);
		
		private int _rawId;
		private boolean _isEffect;
		private float _volume;
		/**
		 * Set by SoundManagerImpl's constructor: a SoundPool id for effects, or an index into its
		 * player array for looping sounds; zero until then.
		 */
		private int _soundId;
		
		Type(int rawId, boolean isEffect, float volume){
			_rawId = rawId;
			_isEffect = isEffect;
			_volume = volume;
		}
		
		public int getResId(){
			return _rawId;
		}
		
		public boolean isEffect(){
			return _isEffect;
		}
		
		public void setSoundId(int id){
			_soundId = id;
		}
		
		public float volume(){
			return _volume;
		}
		
		public int getSoundId(){
			return _soundId;
		}
	}
	
	void playSound(Type type);
	void stopBackground(Type type);
	void stopAll();
}
