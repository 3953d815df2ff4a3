/*
 * Base for screens built in code: gen() makes a full-size RelativeLayout root and hands it to the
 * subclass's fillup, which adds children through the helpers here. Each helper creates a view,
 * gives it layout params from a LayoutSize and adds it to the parent, so placement comes from left
 * and top margins rather than RelativeLayout rules. Pressable backgrounds come from
 * getStateListDrawable, which loads both bitmaps through BitmapRes.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melverio.game.basic.BitmapRes;

public abstract class LayoutFactory {
	
	protected Context _context;
	protected Resources _res;
	/**
	 * Forwarded to LayoutSize.getLeft and getTop, which swap the screen axes when it is true.
	 */
	protected boolean _isLandscape;
	
	public LayoutFactory(Activity activity, boolean isLandscape){
		_context = activity;
		_res = activity.getResources();
		_isLandscape = isLandscape;
	}
	
	
	
	public abstract void fillup(RelativeLayout parent);

	
	protected RelativeLayout.LayoutParams getParams(LayoutSize ls){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ls.getWidth(), ls.getHeight());
		// With no alignment rules a RelativeLayout child sits at the parent's top-left, so these
		// margins act as absolute x and y offsets; right and bottom stay 0.
		params.setMargins(ls.getLeft(_isLandscape), ls.getTop(_isLandscape), 0, 0);
		return params;
	}
	
	protected void addChild(RelativeLayout parent, View child, LayoutSize ls){
		child.setLayoutParams(getParams(ls));
		parent.addView(child);
	}
	
	
	/**
	 * Gives an empty ImageView so the caller can set a background itself, as CoverLayout does for
	 * its full-size backdrop.
	 */
	protected View addImageView(RelativeLayout parent, LayoutSize ls){
		ImageView view = new ImageView(_context);
		addChild(parent, view, ls);
		return view;
	}
	
	protected View addImageView(int drawableId, RelativeLayout parent, LayoutSize ls){
		
		Bitmap bitmap = BitmapRes.load(_res, drawableId);
		ImageView view = new ImageView(_context);
		view.setImageBitmap(bitmap);
		addChild(parent, view, ls);
		
		return view;
	}
	
	protected View addImageView2(int normalDrawableId, int pressedDrawableId, RelativeLayout parent, LayoutSize ls){
		
		ImageView view = new ImageView(_context);
		Drawable drawable = getStateListDrawable(normalDrawableId, pressedDrawableId);
		view.setBackgroundDrawable(drawable);
		addChild(parent, view, ls);
		return view;
	}
	
	/**
	 * Returns the container so callers can nest further children inside a pressable area.
	 */
	protected RelativeLayout addClickableRelativeLayout(int normalDrawableId, int pressedDrawableId, RelativeLayout parent, LayoutSize ls){
		RelativeLayout view = new RelativeLayout(_context);
		Drawable drawable = getStateListDrawable(normalDrawableId, pressedDrawableId);
		view.setBackgroundDrawable(drawable);
		addChild(parent, view, ls);
		return view;
	}
	
	protected StateListDrawable getStateListDrawable(int normalId, int pressedId){
		StateListDrawable slDrawable = new StateListDrawable(); 
		
		Bitmap normalBmp = BitmapRes.load(_res, normalId);
		Bitmap pressedBmp = BitmapRes.load(_res, pressedId);
	 
		// Pressed must be added before the empty state set: StateListDrawable uses the first entry
		// that matches, and an empty set matches every state, so the reverse order would never
		// show the pressed image.
		slDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(pressedBmp));
		slDrawable.addState(new int[]{}, new BitmapDrawable(normalBmp));
		
		return slDrawable;
	}
	
	/**
	 * This body adds nothing; the alignment constants that subclasses pass only take effect in an
	 * override.
	 */
	protected void addAdView(RelativeLayout parent, int horizontal, int vertical){
		
	}
	
	
	public View gen(){
		RelativeLayout root = new RelativeLayout(_context);
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// fillup runs after the root already has FILL_PARENT params, and the returned root is what
		// the caller shows.
		fillup(root);
		return root;
	}
	
	

}
