/*
 * Checks the alphabet lesson screen opened from the main menu. Letters step forward and back with
 * wrap-around, the case button swaps the picture set, and the maximize button opens the grid in
 * category 0. A second test closes the screen during its intro and checks that nothing keeps
 * running.
 */
package com.zalsaro.abc.remix.basic;

import static com.zalsaro.abc.remix.Screens.child;
import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.idle;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnAlphabetActivityTest {
	@Test
	public void lettersWrapToggleCaseSoundAndOpenTheGrid() {
		LearnAlphabetActivity screen = Screens.open(Screens.startMain(), LearnAlphabetActivity.class,
				R.id.menu1, R.id.menu_pengenalan1);
		// One second lets the intro finish, so the first letter and its sound are in place.
		idle(1000);
		assertEquals(R.drawable.ab01, shown(screen, R.id.imageObject));
		assertEquals(R.raw.a001, effectSound());
		int bird = shown(screen, R.id.imageAnimation);
		// A different frame 250 ms later shows that the bird animation is advancing.
		idle(250);
		assertNotEquals(bird, shown(screen, R.id.imageAnimation));

		// Back from the first letter wraps to the 26th.
		screen.findViewById(R.id.btnBack).performClick();
		assertEquals(R.drawable.ab26, shown(screen, R.id.imageObject));
		assertEquals(R.raw.a026, effectSound());
		// Two steps forward from 26 go 26 → 1 → 2.
		screen.findViewById(R.id.btnNext).performClick();
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals(R.drawable.ab02, shown(screen, R.id.imageObject));
		screen.findViewById(R.id.btnCase).performClick();
		assertEquals(R.drawable.at02, shown(screen, R.id.imageObject));

		LearnActivity grid = Screens.open(screen, LearnActivity.class, R.id.btnMaximize);
		assertEquals(0, LearnActivity.category);
		// The grid opens on the case chosen on the lesson screen (at01 after the toggle, not
		// ab01).
		assertEquals(R.drawable.at01, shown(child(grid, R.id.imageLayout1, 0)));
	}

	@Test
	public void closingDuringTheIntroLeavesNothingRunning() {
		ActivityController<LearnAlphabetActivity> screen = Screens.launch(Screens.startMainStill(), LearnAlphabetActivity.class,
				R.id.menu1, R.id.menu_pengenalan1);
		// The controller is kept so Screens.runsAfterClose can close the screen and then check the
		// given view; false is the expected result.
		assertFalse(Screens.runsAfterClose(screen, R.id.imageAnimation));
	}
}
