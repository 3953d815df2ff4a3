/*
 * Resolves one view's size and top-left offset for the current screen. A Data holds a rectangle on
 * some Screen, optionally inside a parent of a given size; the scaling Data constructor converts a
 * rectangle designed for one screen into one for Screen.CURRENT_SCREEN, and getLeft and getTop
 * then turn the HEAD, TAIL and CENTER sentinels into pixel offsets.
 */
package com.melverio.game.layout;

public class LayoutSize {
	/**
	 * Negative sentinels for left or top: align to the start, the end, or the middle of the screen
	 * axis.
	 */
	public final static int HEAD = -3;
	public final static int TAIL = -2;
	public final static int CENTER = -1;
	
	public static class Data{
		private Screen _screen;
		private int _left;
		private int _top;
		private int _width;
		private int _height;
		/**
		 * A negative parent size means the parent is the whole screen; it stays negative after
		 * scaling, so that meaning carries over.
		 */
		private float _parentHeight;
		private float _parentWidth;
	
		public Data(Screen screen, int left, int top, int width, int height, int parentWidth, int parentHeight) {
			_screen = screen;
			_left = left;
			_top = top;
			_width = width;
			_height = height;
			_parentHeight = parentHeight;
			_parentWidth = parentWidth;
		}
		
		public Data(Screen screen, int left, int top, int width, int height) {
			this(screen, left, top, width, height, -1, -1);
		}
		
		public Data(Screen screen, Data standardData){
			_screen = screen;
			
			float scaleX = _screen.getWidth() * 1.f  / standardData._screen.getWidth();
			float scaleY = _screen.getHeight() * 1.f / standardData._screen.getHeight();
			
			// One factor for both axes keeps the aspect ratio; taking the larger ratio can make
			// the element overflow the narrower axis.
			float scale = Math.max(scaleX, scaleY);
			_width = (int)(standardData._width * scale);
			_height = (int)(standardData._height * scale);
			_parentWidth = standardData._parentWidth * scale;
			_parentHeight = standardData._parentHeight * scale;

			if(standardData._left < 0){
				_left = (int)(standardData._left * scale);
			}
			else{
				// count left
				float targetParentWidth = _parentWidth < 0 ?  screen.getWidth(): _parentWidth;
				float standardParentWidth = standardData._parentWidth < 0 ? standardData._screen.getWidth() : standardData._parentWidth;
				// Keeps the element's relative place within the free space, so flush-left stays at
				// 0 and flush-right stays flush-right. Example from FAKE_SCREEN to a 480x800
				// screen: scale is max(0.6, 0.667)=0.667, a 264 wide start button becomes 176, and
				// left 365 becomes 365/(800-264)*(480-176)=207.
				_left = (int)(standardData._left / (standardParentWidth - standardData._width) * (targetParentWidth - _width));
			}
			
			
			if(standardData._top < 0){
				_top = (int)(standardData._top * scale);
			}
			else{
				float targetParentHeight = _parentHeight < 0 ? screen.getHeight() : _parentHeight;
				float standardParentHeight = standardData._parentHeight < 0 ? standardData._screen.getHeight() : standardData._parentHeight;
				// Same rule vertically: top 787 with height 264 becomes
				// 787/(1200-264)*(800-176)=524.
				_top = (int)(standardData._top / (standardParentHeight - standardData._height) * (targetParentHeight - _height));
			}
		}
	}

	
	private Data _currentData;
	
	public LayoutSize(Data... datas){
		for(Data data : datas){
			// Compares by reference, so only a Data built on the very CURRENT_SCREEN instance
			// matches; the first match wins and no match throws.
			if(data._screen == Screen.CURRENT_SCREEN){
				_currentData = data;
				return;
			}
		}
		
		throw new RuntimeException("Can't find the matched layout data");
	}
	
	public LayoutSize(Data standardData){
		_currentData = new Data(Screen.CURRENT_SCREEN, standardData);
	}
	
	public static LayoutSize getFullSize(){
		
		Screen scr =  Screen.CURRENT_SCREEN;
		// A single Data goes through the scaling constructor with the same screen on both sides,
		// so scale is 1; left and top of 0 over zero free space give NaN, which the int cast turns
		// into 0.
		return new LayoutSize(new Data(scr, 0, 0, scr.getWidth(), scr.getHeight()) );
	}
	
	/**
	 * In landscape the screen's height serves as the horizontal extent. Example: CENTER with an
	 * extent of 800 and width 176 gives (800-176)/2=312; any non-sentinel value is returned as
	 * stored.
	 */
	public int getLeft(boolean isLandscape){
		int screenWidth;
		
		if(isLandscape){
			screenWidth = _currentData._screen.getHeight();
		}
		else{
			screenWidth = _currentData._screen.getWidth();	
		}
		
		int result;
		switch (_currentData._left) {
		case HEAD:
			result =  0; 
			break;
		case TAIL:
			result = screenWidth - _currentData._width; 
			break;
		case CENTER:
			result = (screenWidth - _currentData._width) / 2; 
			break;
		default:
			result = _currentData._left;
		}
		return result;
	}
	
	public int getTop(boolean isLandscape){
		int screenHeight;
		
		if(isLandscape){
			screenHeight = _currentData._screen.getWidth(); 			
		}
		else{
			screenHeight = _currentData._screen.getHeight();
		}
		
		int result;
		switch (_currentData._top) {
		case HEAD:
			result = 0; 
			break;
		case TAIL:
			result = screenHeight - _currentData._height; 
			break;
		case CENTER:
			result = (screenHeight - _currentData._height) / 2; 
			break;
		default:
			result = _currentData._top;
		}		
		return result;
	}
	
	public int getWidth(){
		return _currentData._width;
	}
	
	public int getHeight(){
		return _currentData._height;
	}
}
