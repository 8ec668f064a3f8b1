/*
 * Checks the drawing screen opened from menu item 6. The tests cover the pencil, flood fill, undo
 * history, saving to JPEG and sharing. Each test starts from a fresh screen and idles the main
 * looper so the page is ready. It takes the first child of drawContainer as the page. Touches and
 * pixel reads use fractions of the page's size, and the page is rendered again with native
 * graphics for every read.
 */
package com.zalsaro.abc.remix.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {
    private DrawActivity draw;
    private View page;

    @Before
    public void openFromMenu() {
        draw = Screens.open(Screens.startMain(), DrawActivity.class, R.id.menu6);
        // Pending main-looper work runs before the page is taken and used.
        shadowOf(Looper.getMainLooper()).idle();
        page = Screens.child(draw, R.id.drawContainer, 0);
    }

    /** Colour shown at a fraction of the page's width and height. */
    private int pixel(float fx, float fy) {
        // Fractions are scaled by the page's size and truncated, e.g. 0.2 of a 500 px width reads
        // x = 100.
        return Screens.render(page).getPixel((int) (fx * page.getWidth()), (int) (fy * page.getHeight()));
    }

    private void touch(int action, float fx, float fy) {
        // Coordinates are relative to the page, because the event is sent to the page itself.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fx * page.getWidth(), fy * page.getHeight(), 0));
    }

    /** Taps a colour swatch and returns its colour. */
    private int pick(int swatch) {
        View view = Screens.child(draw, R.id.layoutColors, swatch);
        view.performClick();
        // The swatch's background colour is taken as the colour the tap selected.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pencilDrawsInChosenColourAndUndoRestores() {
        int colour = pick(1);
        draw.findViewById(R.id.btnFill).performClick();
        draw.findViewById(R.id.btnPencil).performClick();
        // A stroke across the bottom-left area of the page.
        touch(MotionEvent.ACTION_DOWN, 0.1f, 0.88f);
        touch(MotionEvent.ACTION_MOVE, 0.25f, 0.88f);
        touch(MotionEvent.ACTION_MOVE, 0.4f, 0.88f);
        touch(MotionEvent.ACTION_UP, 0.4f, 0.88f);
        // x = 0.2 lies inside the stroke, which runs from 0.1 to 0.4 at the same height.
        assertEquals(colour, pixel(0.2f, 0.88f));

        draw.findViewById(R.id.btnUndo).performClick();
        // One undo removes the only stroke, and the white page shows again.
        assertEquals(Color.WHITE, pixel(0.2f, 0.88f));
    }

    @Test
    public void fillColoursOnlyTheTappedArea() {
        int colour = pick(4);
        draw.findViewById(R.id.btnFill).performClick();
        touch(MotionEvent.ACTION_DOWN, 0.12f, 0.12f);
        // The fill's result is read only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(colour, pixel(0.12f, 0.12f));
        // Beyond the outlines: the top-right corner and the circle's top-left quarter.
        assertEquals(Color.WHITE, pixel(0.88f, 0.12f));
        assertEquals(Color.WHITE, pixel(0.4f, 0.4f));
    }

    @Test
    public void saveWritesJpegAndShareSendsIt() throws Exception {
        draw.findViewById(R.id.btnSave).performClick();
        // The saved image is read from the DRAWING folder under the app's external files
        // directory.
        File[] saved = new File(draw.getExternalFilesDir(null), "DRAWING").listFiles();
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // A JPEG begins with the bytes FF D8. They are masked to unsigned and joined, e.g. bytes
        // -1 and -40 → 0xFF, 0xD8 → 0xFFD8.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | (jpeg[1] & 0xFF));

        draw.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser that wraps a SEND intent.
        Intent chooser = shadowOf(draw).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

	@Test
	public void undoStepsBackThroughAFullHistoryAndDrawingGoesOn() {
		int[] colours = { pick(1), pick(2) };
		// Eleven strokes on one spot, one more than the history holds, in alternating colours.
		for (int stroke = 0; stroke < 11; stroke++) {
			// Stroke k uses swatch 1 + k % 2. Stroke 10 is swatch 1, stroke 9 swatch 2 and stroke
			// 8 swatch 1, so the first undo shows colours[1] and the second shows colours[0].
			pick(1 + stroke % 2);
			touch(MotionEvent.ACTION_DOWN, 0.1f, 0.88f);
			touch(MotionEvent.ACTION_MOVE, 0.4f, 0.88f);
			touch(MotionEvent.ACTION_UP, 0.4f, 0.88f);
		}
		draw.findViewById(R.id.btnUndo).performClick();
		assertEquals(colours[1], pixel(0.2f, 0.88f));
		draw.findViewById(R.id.btnUndo).performClick();
		assertEquals(colours[0], pixel(0.2f, 0.88f));

		pick(2);
		touch(MotionEvent.ACTION_DOWN, 0.1f, 0.88f);
		touch(MotionEvent.ACTION_MOVE, 0.4f, 0.88f);
		// With no up event yet, the stroke in progress already shows in the new colour.
		assertEquals(colours[1], pixel(0.2f, 0.88f));
	}
}
