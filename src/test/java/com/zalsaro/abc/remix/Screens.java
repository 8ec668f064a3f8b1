/*
 * Helpers for the Robolectric tests to reach and inspect screens. startMain resets shared statics
 * and launches the menu; open and launch tap views and build the activity that the last tap
 * started; the remaining methods read sounds, drawables and rendered pixels, or advance the main
 * looper. They depend on MainActivity's static players and settings fields.
 */
package com.zalsaro.abc.remix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalsaro.abc.remix.basic.LearnAlphabetActivity;
import com.zalsaro.abc.remix.course.WriteActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Test helper: reaches the screens from MainActivity as a user would. */
public final class Screens {
	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private Screens() {
	}

	/**
	 * Launches the main menu as a fresh start of the app (statics that screens change back at
	 * their first values) with a speaker that can play every sound. Sounds last an hour here:
	 * Robolectric's player doubles its pending events each time a looping sound ends.
	 */
	public static MainActivity startMain() {
		// These statics outlive an activity, so a value changed by an earlier test would otherwise
		// carry over.
		MainActivity.backgroundSoundResId = R.raw.s_back;
		LearnAlphabetActivity.caseMode = 0;
		WriteActivity.caseType = 0;
		// Every sound reports a 3,600,000 ms duration and no preparation delay, so no sound ends
		// during a test's idles.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// setup takes the activity through create, start, resume and becoming visible.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Starts the main menu with the Animation setting off, once its title sound has played. Slides
	 * then take no time, so a screen opens with its intro timer still pending.
	 */
	public static MainActivity startMainStill() {
		MainActivity main = startMain();
		// Set after the menu is built. The 1500 ms idle covers the title, which arrives after one
		// second.
		MainActivity.animationEnabled = false;
		idle(1500);
		return main;
	}

	/** Taps the views with the given ids in turn and opens the screen that the last tap starts. */
	public static <T extends Activity> T open(Activity from, Class<T> screen, int... ids) {
		return launch(from, screen, ids).get();
	}

	/** As open, but hands back the controller, so that a test can close the screen. */
	public static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> screen, int... ids) {
		// For example menu1, then menu_pengenalan1: first the submenu opens, then the screen
		// starts.
		for (int id : ids)
			from.findViewById(id).performClick();
		// Robolectric only records the started intent; the screen exists once buildActivity runs
		// on it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test when the last tap started a different screen.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Gives the screen window focus, as a device would after it appears.
		return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
	}

	/**
	 * Closes the screen, then tells whether it still runs: a new effect sound, or a new picture or
	 * background on the view with the given id, within a minute.
	 */
	public static boolean runsAfterClose(ActivityController<? extends Activity> screen, int viewId) {
		// Runs the full close sequence, as when the user leaves the screen.
		screen.pause().stop().destroy();
		ImageView view = screen.get().findViewById(viewId);
		// Keeps the current references; a new player or drawable object counts as a change even if
		// it shows the same thing.
		Object[] before = { MainActivity.effectPlayer, view.getDrawable(), view.getBackground() };
		idle(60_000);
		return !Arrays.equals(before, new Object[] { MainActivity.effectPlayer, view.getDrawable(), view.getBackground() });
	}

	public static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** The raw sound of the effect that plays now. */
	public static int effectSound() {
		return shadowOf(MainActivity.effectPlayer).getSourceResId();
	}

	/** The drawable resource an ImageView shows. */
	public static int shown(Activity activity, int viewId) {
		return shown(activity.findViewById(viewId));
	}

	public static int shown(View imageView) {
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	/** How many of the ImageViews prefix01, prefix02 .. (as many as slots) show a picture. */
	public static int filled(Activity activity, String prefix, int slots) {
		int count = 0;
		for (int i = 1; i <= slots; i++) {
			// The id is built from the prefix and a two-digit number: prefix "slot" with i = 3
			// gives "slot03". Each such view must be an ImageView.
			int id = activity.getResources().getIdentifier(prefix + String.format("%02d", i), "id",
					activity.getPackageName());
			if (((ImageView) activity.findViewById(id)).getDrawable() != null)
				count++;
		}
		return count;
	}

	/** The view as it draws itself, pixel by pixel. */
	public static Bitmap render(View view) {
		// The view must already be laid out; a zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The child views of the layout with the given id. */
	public static View child(Activity activity, int layoutId, int index) {
		return ((ViewGroup) activity.findViewById(layoutId)).getChildAt(index);
	}
}
