/*
 * Gives views an entry effect. Each method first makes the view visible and fixes its end state,
 * then, if animation is allowed, runs an animator from a start value to that end state, so both
 * paths leave the view looking the same.
 */
package com.zalsaro.abc.remix;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

/**
 * Animations shared by the menu and lesson screens. When MainActivity.animationEnabled is off,
 * each call puts the view straight into its end state instead.
 */
public class ViewAnimator {

	/**
	 * Makes the view visible and scales it up from nothing while it turns one full circle.
	 */
	public static void scaleRotateIn(View view, int ms) {
		// End values are set before the flag check, so with animations off the view shows at full
		// size and upright. With animations on, the animator's starting values replace them at
		// once.
		view.setVisibility(View.VISIBLE);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setRotation(0);
		if (!MainActivity.animationEnabled)
			return;

		AnimatorSet set = new AnimatorSet();
		// Rotation ends at 0, matching the value set above, so the finished view is upright either
		// way.
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0, 1),
				ObjectAnimator.ofFloat(view, "scaleY", 0, 1),
				ObjectAnimator.ofFloat(view, "rotation", -360, 0));
		set.setDuration(ms);
		set.start();
	}

	public static void slideX(View view, int fromX, int toX, int ms) {
		slide(view, "x", fromX, toX, ms, false);
	}

	public static void slideY(View view, int fromY, int toY, int ms) {
		slide(view, "y", fromY, toY, ms, false);
	}

	/**
	 * Brings the view in from rightX when moving forward (next) or from leftX when moving back,
	 * and lets it settle at centerX with a bounce.
	 */
	public static void slideXBounce(View view, int centerX, int leftX, int rightX, int ms,
			boolean forward) {
		slide(view, "x", forward ? rightX : leftX, centerX, ms, true);
	}

	public static void fadeIn(View view, int ms) {
		view.setVisibility(View.VISIBLE);
		view.setAlpha(1);
		if (MainActivity.animationEnabled)
			ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(ms).start();
	}

	/**
	 * Plays the animation resource animRes on the view.
	 */
	public static void animateIn(Activity activity, View view, int animRes) {
		view.setVisibility(View.VISIBLE);
		// This is a view animation, which draws the effect without changing the view's properties,
		// so nothing needs resetting afterwards.
		if (MainActivity.animationEnabled)
			view.startAnimation(AnimationUtils.loadAnimation(activity, animRes));
	}

	private static void slide(View view, String property, int from, int to, int ms,
			boolean bounce) {
		view.setVisibility(View.VISIBLE);
		if (!MainActivity.animationEnabled) {
			// Any property other than "x" is treated as y, so only "x" and "y" are meaningful
			// here.
			if (property.equals("x"))
				view.setX(to);
			else
				view.setY(to);
			return;
		}

		ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
		// BounceInterpolator makes the view reach the end and rebound against it, and ms covers
		// the whole motion including the rebounds.
		if (bounce)
			animator.setInterpolator(new BounceInterpolator());
		animator.setDuration(ms);
		animator.start();
	}
}
