/*
 * Draws two vertical strokes on a 100x100 FreeDrawView by feeding it down, move and up touch
 * events, renders it with Screens.render, and checks the pixels beside each stroke and between
 * them, then checks that clearDrawing wipes them.
 */
package com.zalsaro.abc.remix.freedrawview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeDrawViewTest {

    @Test
    public void strokesAddUpUntilCleared() {
        FreeDrawView view = new FreeDrawView(RuntimeEnvironment.getApplication(), null);
        // Without a layout the view would keep zero width and height, leaving nothing to touch or
        // render.
        view.layout(0, 0, 100, 100);
        for (int x : new int[]{20, 80}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 90, 0));
        }
        // Both vertical strokes stay, opaque and covering 4 px beside their line; between them nothing.
        Bitmap bitmap = Screens.render(view);
        // >>> 24 keeps only the alpha byte; x 16 lies 4 px left of the stroke drawn at x 20, and y
        // 30 lies between its ends at 10 and 90.
        assertEquals(0xFF, bitmap.getPixel(16, 30) >>> 24);
        assertEquals(0xFF, bitmap.getPixel(84, 70) >>> 24);
        assertEquals(0, bitmap.getPixel(50, 50));

        view.clearDrawing();
        assertEquals(0, Screens.render(view).getPixel(16, 30));
    }
}
