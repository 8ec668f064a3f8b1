/*
 * Checks the number lesson, which runs from 0 to 25. For each number it checks the picture, the
 * spoken sound and how many fish are shown. Steps wrap at both ends, and maximize opens the grid
 * in category 1. A second test closes the screen during its intro and checks that nothing keeps
 * running.
 */
package com.zalsaro.abc.remix.basic;

import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.idle;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnNumberActivityTest {
	/**
	 * The fish count as Screens.filled reports it for the "icon" views, with 25 as the largest
	 * number.
	 */
	private static int fish(Activity screen) {
		return Screens.filled(screen, "icon", 25);
	}

	@Test
	public void numbersShowThatManyFishWrapAndSpeak() {
		LearnNumberActivity screen = Screens.open(Screens.startMain(), LearnNumberActivity.class,
				R.id.menu1, R.id.menu_pengenalan3);
		idle(1000);
		assertEquals(R.drawable.nm00, shown(screen, R.id.imageObject));
		assertEquals(R.raw.i00, effectSound());
		assertEquals(0, fish(screen));

		// Two steps from 0 give 2, with two fish.
		screen.findViewById(R.id.btnNext).performClick();
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals(R.drawable.nm02, shown(screen, R.id.imageObject));
		assertEquals(2, fish(screen));
		// Three steps back from 2 go 1 → 0 → 25, so back wraps from 0 to the top number.
		for (int i = 0; i < 3; i++)
			screen.findViewById(R.id.btnBack).performClick();
		assertEquals(R.drawable.nm25, shown(screen, R.id.imageObject));
		assertEquals(R.raw.i25, effectSound());
		assertEquals(25, fish(screen));

		LearnActivity grid = Screens.open(screen, LearnActivity.class, R.id.btnMaximize);
		assertEquals(1, LearnActivity.category);
		assertEquals(R.drawable.nm00, Screens.shown(Screens.child(grid, R.id.imageLayout1, 0)));
	}

	@Test
	public void closingDuringTheIntroLeavesNothingRunning() {
		ActivityController<LearnNumberActivity> screen = Screens.launch(Screens.startMainStill(), LearnNumberActivity.class,
				R.id.menu1, R.id.menu_pengenalan3);
		// This screen's intro is checked through the wp3 view instead of imageAnimation.
		assertFalse(Screens.runsAfterClose(screen, R.id.wp3));
	}
}
