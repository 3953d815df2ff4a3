/*
 * Plays the catalogued sounds: short effects through one SoundPool and looping background tracks
 * through one MediaPlayer each, all prepared once in the constructor. The constructor writes into
 * every Type the handle that playSound and stopBackground later use, so playing relies on the
 * singleton having been built first. Background tracks are paused rather than stopped, so they can
 * be started again.
 */
package com.melverio.game.basic.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManagerImpl implements SoundManager {
	
	private static SoundManagerImpl INSTANCE;

	/**
	 * The first call's context builds the instance and later contexts are ignored. The second null
	 * check inside the lock keeps two racing first calls from both building one.
	 */
	public static SoundManagerImpl getInstance(Context ctx){
		if(INSTANCE == null)
			synchronized(SoundManagerImpl.class){
				if(INSTANCE == null)
					INSTANCE = new SoundManagerImpl(ctx);
			}
		return INSTANCE;
		
	}
	
    /**
     * At most five effect streams play at once.
     */
    protected SoundPool _soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);   
    
    private MediaPlayer[] players;  

    public SoundManagerImpl(Context ctx){

    	// The first pass sizes the player array to the number of non-effect types; with only
    	// BtnClick defined, the array has length zero.
    	int length = 0;
    	for(Type type : SoundManager.Type.values()){
    		if(!type.isEffect()){
    			length++;
    		}
    	}
    	players = new MediaPlayer[length];
    	
    	int index = 0;
    	for(Type type : SoundManager.Type.values()){
    		if(type.isEffect()){
    			int id = _soundPool.load(ctx, type.getResId(), 1);
    			type.setSoundId(id);
    		}
    		else{
    			Context context = ctx.getApplicationContext();
    	        MediaPlayer player = MediaPlayer.create(context, type.getResId());
    	        player.setLooping(true);
    	        player.setVolume(type.volume(), type.volume());
    	        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	        players[index] = player;
    	        type.setSoundId(index);
    	        index++;
    		}
    	}
    	
    }  
    
    public void playSound(Type type){
    	if(type.isEffect()){
    		// Priority 1, no loop, normal rate.
    		_soundPool.play(type.getSoundId(), type.volume(), type.volume() , 1, 0, 1f);
    	}
    	else
    		playBackground(players[type.getSoundId()]);
    }
    
    public void stopBackground(Type type){
    	if(!type.isEffect())
    		stopBackground(players[type.getSoundId()]);
    }

    public void stopAll() {
    	for(int i = players.length - 1; i >= 0; i--)
    		stopBackground(players[i]);
    }
    
    /**
     * Starting only when not already playing keeps a running track going instead of restarting it;
     * a player in a bad state is logged and skipped.
     */
    private void playBackground(MediaPlayer player){
		try {
			if(!player.isPlaying())
				player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		}
    }
    
    private void stopBackground(MediaPlayer player){
		try {
			if(player.isPlaying())
				player.pause();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		}
    }
}
