/*
 * Checks the hijaiyah lesson screen opened from the main menu. Letters step with wrap-around at
 * 30, tapping the letter replays its sound, and maximize opens the grid in category 2. A second
 * test closes the screen during its intro and checks that nothing keeps running.
 */
package com.zalsaro.abc.remix.basic;

import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.idle;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnHijaiyyahActivityTest {
	@Test
	public void lettersWrapPlayTheirSoundAndOpenTheGrid() {
		LearnHijaiyyahActivity screen = Screens.open(Screens.startMain(), LearnHijaiyyahActivity.class,
				R.id.menu4, R.id.menu_mengaji1);
		// One second lets the intro finish before the first letter is checked.
		idle(1000);
		assertEquals(R.drawable.s01, shown(screen, R.id.imageObject));
		assertEquals(R.raw.s001, effectSound());

		// Back from the first letter wraps to the 30th.
		screen.findViewById(R.id.btnBack).performClick();
		assertEquals(R.drawable.s30, shown(screen, R.id.imageObject));
		assertEquals(R.raw.s030, effectSound());
		// Two steps forward from 30 go 30 → 1 → 2.
		screen.findViewById(R.id.btnNext).performClick();
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals(R.drawable.s02, shown(screen, R.id.imageObject));
		// Tapping the letter itself plays its sound again.
		screen.findViewById(R.id.imageObject).performClick();
		assertEquals(R.raw.s002, effectSound());

		Screens.open(screen, LearnActivity.class, R.id.btnMaximize);
		// Category 2 is the category the grid test uses for hijaiyah.
		assertEquals(2, LearnActivity.category);
	}

	@Test
	public void closingDuringTheIntroLeavesNothingRunning() {
		ActivityController<LearnHijaiyyahActivity> screen = Screens.launch(Screens.startMainStill(), LearnHijaiyyahActivity.class,
				R.id.menu4, R.id.menu_mengaji1);
		// Closing mid-intro must leave the animation view with nothing running.
		assertFalse(Screens.runsAfterClose(screen, R.id.imageAnimation));
	}
}
