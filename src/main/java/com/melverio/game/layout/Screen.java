/*
 * Describes screen resolutions: a set of preset sizes plus the static CURRENT_SCREEN that
 * isSupported creates from the device's dimensions and that LayoutSize reads throughout. Equality
 * ignores orientation.
 */
package com.melverio.game.layout;

public class Screen {
	
	/**
	 * Null until isSupported runs; LayoutSize dereferences it, so isSupported must come first.
	 */
	public static Screen CURRENT_SCREEN;
	
	public static final Screen QVGA = new Screen(240, 320);
	public static final Screen WQVGA = new Screen(240, 400);
	public static final Screen HVGA = new Screen(320, 480);
	public static final Screen WVGA = new Screen(480, 800);
	public static final Screen WVGA854 = new Screen(480, 854);
	public static final Screen WSVGA = new Screen(600, 1024);
	public static final Screen WXGA = new Screen(800, 1200);
	public static final Screen WQVGA432 = new Screen(240, 432);
	/**
	 * Same dimensions as WXGA but a separate instance; it is the design space CoverLayout's
	 * coordinates are written in.
	 */
	public static final Screen FAKE_SCREEN = new Screen(800, 1200);
	
	public static final Screen[] _excluded = new Screen[]{};
	
	private int _width;
	private int _height;
	
	private Screen(int width, int height){
		this(width, height, false);
	}
	
	/**
	 * With isLandscape the given width and height are stored swapped.
	 */
	private Screen(int width, int height, boolean isLandscape){
		if(!isLandscape){
			_width = width;
			_height = height;	
		}
		else{
			_width = height;
			_height = width;
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == this){
			return true;
		}
		
		if(o instanceof Screen){
			 Screen screen = (Screen)o;
			 // Comparing the shorter and longer sides makes 480x800 equal to 800x480.
			 int thisMin = Math.min(_width, _height);
			 int screenMin = Math.min(screen._width, screen._height);
			 int thisMax = Math.max(_width, _height);
			 int screenMax = Math.max(screen._width, screen._height);
			 
			 return thisMin == screenMin && thisMax == screenMax;
		}
		return false;
	}

	
	/**
	 * 
	 * @param width
	 * @param height
	 * @return true if the screen is supported
	 */
	public static boolean isSupported(int width, int height, boolean isLandscape){
		// Replaces CURRENT_SCREEN on every call, even when the result is false. With the empty
		// exclusion list the loop never matches and the method returns true.
		CURRENT_SCREEN = new Screen(width, height, isLandscape);
		
		for(Screen s : _excluded){
			if(s.equals(CURRENT_SCREEN)){
				return false;
			}
		}
		
		return true;
	}
	
	public void setBounds(int w, int h){
		if(_width != w)
			_width = w;
		if(_height != h)
			_height = h;
	}
	
	public int getWidth(){
		return _width;
	}
	
	public int getHeight(){
		return _height;
	}
}
