/*
 * Lets a finger draw red, round-capped strokes. onTouchEvent adds each touch point to a single
 * Path and calls invalidate, and onDraw strokes that whole path again. Strokes stay until
 * clearDrawing resets the path.
 */
package com.zalsaro.abc.remix.freedrawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Surface on which a finger traces strokes. Strokes add up until clearDrawing wipes them.
 */
public class FreeDrawView extends View {

    /**
     * One Path holds every stroke; each ACTION_DOWN starts a new subpath with moveTo, so strokes
     * are not joined.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Gives a 12 dp stroke in pixels: at density 2 that is 24 px.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any action not listed falls to default and returns false, which leaves the event
        // unhandled and skips the redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            // The lift point is also joined in, so a stroke reaches exactly where the finger left.
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        // Schedules onDraw, which paints the updated path.
        invalidate();
        return true;
    }

    /**
     * Removes every stroke and redraws the empty surface.
     */
    public void clearDrawing() {
        path.reset();
        invalidate();
    }
}
