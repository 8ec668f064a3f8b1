package com.zalsaro.abc.remix.draw;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zalsaro.abc.remix.R;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Scanline flood fill that writes fillColor straight into the given bitmap on a background task. A
 * pixel counts as target when each RGB channel is within 64 of targetColor.
 */
public class FloodFill {

    private volatile boolean running = false;
    private Dialog progressDialog;
    private Bitmap bitmap;
    private int targetColor;
    private int fillColor;
    private int width;
    private int height;

    public FloodFill(Bitmap bitmap, int targetColor, int fillColor) {

        this.bitmap = bitmap;
        this.targetColor = targetColor;
        this.fillColor = fillColor;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    /**
     * Filling is refused when fillColor is close to the target, because filled pixels would still
     * match and keep being queued. It is also refused when the target is close to black, so
     * near-black pixels never start a fill.
     */
    private void floodFill(int x, int y) {

        // Abort if target color is similar to the fill color or to black
        if (isSimilarColor(fillColor, targetColor) ||
                isSimilarColor(Color.BLACK, targetColor)) {

            return;
        }

        // Abort if the start pixel does not match the target color
        Queue<Point> queue = new LinkedList<>();
        // x and y must lie inside the bitmap; getPixel throws otherwise.
        int targetPixel = bitmap.getPixel(x, y);
        if (isSimilarColor(targetPixel, targetColor)) {

            queue.add(new Point(x, y));
        } else {
            return;
        }

        Point point;
        int x1, x2;
        // The cancel button clears running, so the fill stops partway and leaves the bitmap partly
        // filled.
        while (running && (!queue.isEmpty())) {

            point = queue.poll();
            // The same point can be queued from more than one row, so it is checked again and
            // skipped if it was filled since it was queued.
            if ((!running) || (!isSimilarColor(bitmap.getPixel(point.x, point.y), targetColor))) {
                continue;
            }

            // Move west until reach bounds
            x1 = point.x;
            x2 = point.x + 1;
            // x1 stops on the first non-matching pixel to the west, or at -1 past the edge, so
            // filling starts at x1 + 1. Example: pixels 3..6 match and the start is at x=5. Then x1
            // ends at 2, x2 ends at 7, and pixels 3..6 are filled.
            while (running && (x1 >= 0) && isSimilarColor(bitmap.getPixel(x1, point.y), targetColor)) {
                x1--;
            }
            // Move east until reach bounds
            while (running && (x2 < width) && isSimilarColor(bitmap.getPixel(x2, point.y), targetColor)) {
                x2++;
            }

            // Fill every pixels of the line
            for (int i = x1 + 1; i < x2; i++) {

                if (!running) {
                    break;
                }
                // Fill pixel on the line
                bitmap.setPixel(i, point.y, fillColor);

                // Queue the pixel above if it matches
                if (point.y - 1 >= 0) {
                    if (isSimilarColor(bitmap.getPixel(i, point.y - 1), targetColor)) {
                        queue.add(new Point(i, point.y - 1));
                    }
                }
                // Queue the pixel below if it matches
                if (point.y + 1 <= height - 1) {
                    if (isSimilarColor(bitmap.getPixel(i, point.y + 1), targetColor)) {
                        queue.add(new Point(i, point.y + 1));
                    }
                }
            }
        }
    }

    /**
     * Alpha is ignored. Example: 0xFF202020 against black differs by 32 per channel, so it counts
     * as similar.
     */
    private boolean isSimilarColor(int color, int target) {

        return ((Math.abs(Color.red(color) - Color.red(target)) <= 64) &&
                (Math.abs(Color.green(color) - Color.green(target)) <= 64) &&
                (Math.abs(Color.blue(color) - Color.blue(target)) <= 64));
    }

    /**
     * onPreExecute shows a dialog that cannot be cancelled by touching outside or pressing back,
     * so only the cancel image ends the fill early. onPostExecute redraws the view and dismisses
     * the dialog.
     */
    public void startFill(final Context context, final DrawingView view, final int x, final int y) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {

                running = true;
                progressDialog = new Dialog(context);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.dialog_process);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                ImageView imageCancel = (ImageView) progressDialog.findViewById(R.id.buttonCancel);
                imageCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        running = false;
                    }
                });
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                floodFill(x, y);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {

                if (view != null) {
                    view.invalidate();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                running = false;
            }
        }.execute();
    }
}
