/*
 * Checks the writing screen for letters, numbers and hijaiyah. It checks the stroke animation,
 * stepping with wrap-around, the case toggle and the tracing board. open() starts the screen from
 * a fresh main menu and lets the intro finish. traced() renders the board with native graphics to
 * tell whether any stroke is on it.
 */
package com.zalsaro.abc.remix.course;

import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.idle;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;
import com.zalsaro.abc.remix.gif.GifAnimationDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteActivityTest {
	private static WriteActivity open(int menu, int item) {
		WriteActivity screen = Screens.open(Screens.startMain(), WriteActivity.class, menu, item);
		idle(1000);
		return screen;
	}

	private static void click(WriteActivity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Whether the tracing surface shows anything. */
	private static boolean traced(View board) {
		Bitmap bitmap = Screens.render(board);
		for (int x = 0; x < bitmap.getWidth(); x++)
			if (bitmap.getPixel(x, bitmap.getHeight() / 2) != 0)
				return true;
		return false;
	}

	@Test
	public void lettersAnimateTheirStrokesStepWrapToggleCaseAndTakeTracing() {
		WriteActivity screen = open(R.id.menu1, R.id.menu_pengenalan2);
		GifAnimationDrawable strokes = (GifAnimationDrawable) ((ImageView) screen.findViewById(R.id.gifAnimation)).getDrawable();
		// The stroke animation for the first letter has three frames.
		assertEquals(3, strokes.getNumberOfFrames());
		Drawable frame = strokes.getCurrent();
		idle(400);
		// After 400 ms the current frame is a different drawable, so the animation is advancing.
		assertNotSame(frame, strokes.getCurrent());
		assertEquals(R.drawable.sltr01, shown(screen, R.id.imageLetter));
		assertEquals(R.raw.a001, effectSound());

		// Back from the first letter wraps to the 26th.
		click(screen, R.id.btnBack);
		assertEquals(R.drawable.sltr26, shown(screen, R.id.imageLetter));
		assertEquals(R.raw.a026, effectSound());
		// The case toggle keeps the position (26) and changes only the picture set.
		click(screen, R.id.btnCase);
		assertEquals(R.drawable.bltr26, shown(screen, R.id.imageLetter));
		// Next from 26 wraps to 1 and keeps the toggled case.
		click(screen, R.id.btnNext);
		assertEquals(R.drawable.bltr01, shown(screen, R.id.imageLetter));

		View board = screen.findViewById(R.id.viewDraw);
		int y = board.getHeight() / 2;
		// A stroke runs across the board's middle, 10 px in from each edge, as one down, move and
		// up.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, board.getWidth() - 10, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, board.getWidth() - 10, y, 0));
		assertTrue(traced(board));
		// Clear must leave the middle row empty again.
		click(screen, R.id.btnClear);
		assertTrue(!traced(board));
	}

	@Test
	public void numbersRunFromOneToTenWithoutACaseButton() {
		WriteActivity screen = open(R.id.menu1, R.id.menu_pengenalan4);
		// The case button is INVISIBLE rather than GONE, so it still takes its place in the
		// layout.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnCase).getVisibility());
		assertEquals(R.drawable.num1, shown(screen, R.id.imageLetter));
		assertEquals(R.raw.i01, effectSound());
		// Back from 1 wraps to 10.
		click(screen, R.id.btnBack);
		assertEquals(R.drawable.num10, shown(screen, R.id.imageLetter));
		assertEquals(R.raw.i10, effectSound());
	}

	@Test
	public void hijaiyahRunsThroughItsThirtyLetters() {
		WriteActivity screen = open(R.id.menu4, R.id.menu_mengaji2);
		assertEquals(R.drawable.hij01, shown(screen, R.id.imageLetter));
		assertEquals(R.raw.s001, effectSound());
		// Back from the first letter wraps to the 30th.
		click(screen, R.id.btnBack);
		assertEquals(R.drawable.hij30, shown(screen, R.id.imageLetter));
		assertEquals(R.raw.s030, effectSound());
	}

	@Test
	public void closingDuringTheIntroLeavesNothingRunning() {
		ActivityController<WriteActivity> screen = Screens.launch(Screens.startMainStill(), WriteActivity.class,
				R.id.menu1, R.id.menu_pengenalan2);
		assertFalse(Screens.runsAfterClose(screen, R.id.imageAnimation));
	}
}
