package com.melverio.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the game's drawables as bitmaps.
 */
public class BitmapRes {

	public static Bitmap load(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}
}
