/*
 * Records where each touch went down and acts only on a lift at least 51 pixels higher.
 */
package com.nordenix;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeUp when a finger lifts far enough above the point where it went down. Other
 * touches are left to the view, so taps still reach its click listener.
 */
public abstract class GestureTouchListener implements View.OnTouchListener {

	private static final int MIN_DISTANCE = 50;
	private float downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw screen coordinates are used; for example, down at 400 and up at 340 is a rise of 60,
		// which is more than 50, so it counts as a swipe.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downY = event.getRawY();
		else if (event.getAction() == MotionEvent.ACTION_UP && downY - event.getRawY() > MIN_DISTANCE) {
			onSwipeUp();
			return true;
		}
		return false;
	}

	public abstract void onSwipeUp();
}
