/*
 * Opens each of the four arithmetic screens from the main menu with Screens helpers and steps
 * through problems with the next and back buttons. Play runs the fish demonstration, and its
 * outcome is read from how many fish slots are filled, the last effect sound and the result digit
 * image. The last test closes every screen during its intro and during a demonstration and checks
 * through Screens.runsAfterClose that nothing keeps running.
 */
package com.zalsaro.abc.remix.math;

import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.idle;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MathActivitiesTest {
	/** How many of the slots prefix01, prefix02 .. (as many as given) show a fish. */
	private static int fish(Activity screen, String prefix, int slots) {
		return Screens.filled(screen, prefix, slots);
	}

	private static <T extends Activity> T open(Class<T> screen, int menuItem) {
		return Screens.open(Screens.startMain(), screen, R.id.menu3, menuItem);
	}

	/** Taps and waits for the wallpaper loop, which redraws the fish of an idle screen. */
	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle(1000);
	}

	@Test
	public void additionProblemsChangeAndPlayMovesAllFishIntoTheSpokenSum() {
		MathAdditionActivity screen = open(MathAdditionActivity.class, R.id.menu_berhitung1);
		// The screen opens on 2 + 3.
		assertEquals(2, fish(screen, "operand1", 9));
		assertEquals(3, fish(screen, "operand2", 9));
		click(screen, R.id.btnNext);
		assertEquals(4, fish(screen, "operand2", 9));
		// Back from 2 + 4 returns to 2 + 3, and back again from that starting problem wraps around
		// to 8 + 9.
		click(screen, R.id.btnBack);
		click(screen, R.id.btnBack);
		assertEquals(8, fish(screen, "operand1", 9));
		assertEquals(9, fish(screen, "operand2", 9));

		click(screen, R.id.btnPlay);
		// A minute lets the demonstration run to its end. For 8 + 9 that means 17 of the 18 result
		// slots are filled, both operand rows are emptied, i17 is spoken and nm17 is shown.
		idle(60_000);
		assertEquals(R.raw.i17, effectSound());
		assertEquals(17, fish(screen, "result", 18));
		assertEquals(0, fish(screen, "operand1", 9) + fish(screen, "operand2", 9));
		assertEquals(R.drawable.nm17, shown(screen, R.id.imageResult));
	}

	@Test
	public void playAgainStopsTheDemonstrationWhereItIs() {
		MathAdditionActivity screen = open(MathAdditionActivity.class, R.id.menu_berhitung1);
		click(screen, R.id.btnPlay);
		// Play pressed again 1.5 s in stops the demonstration, so after a minute no fish has
		// reached the result and the sum of 2 + 3 is never spoken with i05.
		idle(1500);
		click(screen, R.id.btnPlay);
		idle(60_000);
		assertEquals(0, fish(screen, "result", 18));
		assertNotEquals(R.raw.i05, effectSound());
		// Stopped, so next changes the problem again.
		click(screen, R.id.btnNext);
		assertEquals(4, fish(screen, "operand2", 9));
	}

	@Test
	public void subtractionTakesTheSecondNumberAwayAndSpeaksWhatIsLeft() {
		MathSubstractActivity screen = open(MathSubstractActivity.class, R.id.menu_berhitung2);
		assertEquals(3, fish(screen, "operand1", 9));
		// Next moves to 4 - 2; its demonstration moves 2 fish to the remove slots and leaves 2 in
		// the result.
		click(screen, R.id.btnNext);
		assertEquals(4, fish(screen, "operand1", 9));
		assertEquals(2, fish(screen, "operand2", 9));

		click(screen, R.id.btnPlay);
		idle(60_000);
		assertEquals(R.raw.i02, effectSound());
		assertEquals(2, fish(screen, "result", 9));
		assertEquals(2, fish(screen, "remove", 9));
		assertEquals(R.drawable.nm02, shown(screen, R.id.imageResult));
	}

	@Test
	public void divisionDealsTheFishIntoOneRowPerDivisorAndSpeaksTheQuotient() {
		MathDivideActivity screen = open(MathDivideActivity.class, R.id.menu_berhitung3);
		assertEquals(2, fish(screen, "operand1", 18));
		// Back from the starting problem lands on 18 ÷ 3, with the divisor shown as the digit
		// image nm03.
		click(screen, R.id.btnBack);
		assertEquals(18, fish(screen, "operand1", 18));
		assertEquals(R.drawable.nm03, shown(screen, R.id.imageOperand2));

		click(screen, R.id.btnPlay);
		idle(60_000);
		assertEquals(R.raw.i06, effectSound());
		assertEquals(0, fish(screen, "operand1", 18));
		// Dealing 18 fish into 3 rows gives 6 per row, and with a divisor of 3 the fourth row
		// layout stays invisible.
		for (int row = 1; row <= 3; row++)
			assertEquals(6, fish(screen, "result" + row, 9));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.layoutResult4).getVisibility());
		assertEquals(R.drawable.nm06, shown(screen, R.id.imageResult));
	}

	@Test
	public void multiplicationFillsOneRowPerTimesAndSpeaksTheProduct() {
		MathMultipleActivity screen = open(MathMultipleActivity.class, R.id.menu_berhitung4);
		assertEquals(2, fish(screen, "operand1", 9));
		// Back lands on 9 × 3, so the demonstration fills 3 rows of 9 and speaks 27.
		click(screen, R.id.btnBack);
		assertEquals(9, fish(screen, "operand1", 9));
		assertEquals(R.drawable.nm03, shown(screen, R.id.imageOperand2));

		click(screen, R.id.btnPlay);
		idle(60_000);
		assertEquals(R.raw.i27, effectSound());
		for (int row = 1; row <= 3; row++)
			assertEquals(9, fish(screen, "result" + row, 9));
		assertEquals(R.drawable.nm27, shown(screen, R.id.imageResult));
	}

	@Test
	public void closingDuringTheIntroOrADemonstrationLeavesNothingRunning() {
		Class<?>[] screens = { MathAdditionActivity.class, MathSubstractActivity.class, MathDivideActivity.class,
				MathMultipleActivity.class };
		int[] items = { R.id.menu_berhitung1, R.id.menu_berhitung2, R.id.menu_berhitung3, R.id.menu_berhitung4 };
		for (int i = 0; i < screens.length; i++) {
			// asSubclass turns the Class<?> from the array into the Class<? extends Activity> that
			// Screens.launch takes.
			Class<? extends Activity> screen = screens[i].asSubclass(Activity.class);
			// Closed during the intro, then during a demonstration.
			ActivityController<? extends Activity> opening = Screens.launch(Screens.startMainStill(), screen, R.id.menu3, items[i]);
			assertFalse(Screens.runsAfterClose(opening, R.id.wp3));

			ActivityController<? extends Activity> playing = Screens.launch(Screens.startMain(), screen, R.id.menu3, items[i]);
			idle(1500);
			click(playing.get(), R.id.btnPlay);
			assertFalse(Screens.runsAfterClose(playing, R.id.wp3));
		}
	}
}
