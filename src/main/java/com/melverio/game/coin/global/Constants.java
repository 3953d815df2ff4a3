/*
 * Fixed design sizes for the game, with a logical width that starts at 800 and is replaced by
 * GlobalSession once the real screen ratio is known.
 */
package com.melverio.game.coin.global;

public class Constants {
	public static final boolean GAME_LANDSCAPE = false;
	public static final boolean DEBUG = false;
	public static final String DEBUG_TAG = "Melverio";
	public static final int DESIGNED_SCREEN_HEIGHT = 1200;
	public static final int DESIGNED_SCREEN_WIDTH = 800;
	public static float LOGIC_GAME_WIDTH = DESIGNED_SCREEN_WIDTH;
	public static final int LOGIC_GAME_HEIGHT = DESIGNED_SCREEN_HEIGHT;
    public static final long FRAME_LAST_MS = 20;
}
