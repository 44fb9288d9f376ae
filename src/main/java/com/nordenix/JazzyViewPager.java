/*
 * Extends ViewPager so that each scroll callback restyles the two pages in view. The adapter must
 * record each page object with setObjectForPosition, because findPage maps a position to its child
 * view only through that map and the adapter's isViewFromObject. onPageScrolled gives each page
 * its signed place, and transform writes a full set of rotation, scale, translation, alpha and
 * visibility. Nothing from an earlier effect or offset therefore lingers on a page.
 */
package com.nordenix;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that transforms the two pages on either side of the scroll with the chosen
 * TransitionEffect, and fades them when fade is on.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
	}

	private TransitionEffect effect = TransitionEffect.Standard;
	private boolean fadeEnabled;
	/**
	 * Keyed by page position. Entries are overwritten but never removed.
	 */
	private Map<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	/**
	 * Records the page object that the adapter made for a position, so the page's view can be
	 * found while scrolling.
	 */
	public void setObjectForPosition(Object obj, int position) {
		objects.put(position, obj);
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The left page moves from 0 to -1 of a page width, the right page from 1 to 0.
		transform(findPage(position), -positionOffset);
		// For example, at position 0 and offset 0.25 the left page gets -0.25 and the right page
		// gets 0.75.
		transform(findPage(position + 1), 1 - positionOffset);
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	private View findPage(int position) {
		Object obj = objects.get(position);
		for (int i = 0; i < getChildCount(); i++)
			if (getAdapter().isViewFromObject(getChildAt(i), obj))
				return getChildAt(i);
		// Returns null for a position with no child, such as one past the last page, and transform
		// then leaves it alone.
		return null;
	}

	/**
	 * Sets the page's transform for its place p, -1 to 1 page widths off the centre. At p = 0 every
	 * effect leaves the page untransformed. Standard leaves the page as ViewPager moves it.
	 */
	private void transform(View page, float p) {
		if (page == null || effect == TransitionEffect.Standard)
			return;
		// share is the distance from the centre, 0 to 1. It drives the zoom scale, the accordion
		// fold, the fade and the flip cut-off.
		float w = page.getWidth(), h = page.getHeight(), share = Math.abs(p);
		float rotationX = 0, rotationY = 0, rotation = 0, scaleX = 1, scaleY = 1, translationX = 0;
		page.setPivotX(w / 2);
		page.setPivotY(h / 2);
		switch (effect) {
			case Tablet:
				rotationY = -30 * p;
				break;
			case CubeIn:
				// The cube hinges on the edge the page shares with its neighbour: the left edge
				// for the right page and the right edge for the left page.
				page.setPivotX(p > 0 ? 0 : w);
				rotationY = -90 * p;
				break;
			case CubeOut:
				page.setPivotX(p > 0 ? 0 : w);
				rotationY = 90 * p;
				break;
			case FlipVertical:
				// Both pages turn in place; each shows only while it faces the viewer.
				translationX = -w * p;
				rotationX = 180 * p;
				break;
			case FlipHorizontal:
				translationX = -w * p;
				rotationY = 180 * p;
				break;
			case Stack:
				// The left page stays in place while the right one slides over it.
				if (p < 0)
					translationX = -w * p;
				break;
			case ZoomIn:
				// Half way, with share at 0.5, the scale is 1.25.
				scaleX = scaleY = 1 + share / 2;
				break;
			case ZoomOut:
				scaleX = scaleY = 1 - share / 2;
				break;
			case RotateUp:
				page.setPivotY(0);
				rotation = -15 * p;
				break;
			case RotateDown:
				page.setPivotY(h);
				rotation = 15 * p;
				break;
			case Accordion:
				// Each page stays at its screen edge and folds towards it.
				page.setPivotX(p > 0 ? w : 0);
				translationX = -w * p;
				// At p = 0.5 the scaleX is 0.5, while the translation cancels the pager's own
				// movement.
				scaleX = 1 - share;
				break;
			default:
		}
		page.setRotationX(rotationX);
		page.setRotationY(rotationY);
		page.setRotation(rotation);
		page.setScaleX(scaleX);
		page.setScaleY(scaleY);
		page.setTranslationX(translationX);
		page.setAlpha(fadeEnabled ? 1 - share : 1);
		boolean flip = effect == TransitionEffect.FlipVertical || effect == TransitionEffect.FlipHorizontal;
		// Past 90 degrees a flipping page would show its back, so it hides once it is more than
		// half a page from the centre.
		page.setVisibility(flip && share > 0.5f ? View.INVISIBLE : View.VISIBLE);
	}
}
