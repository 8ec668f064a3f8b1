/*
 * Holds an editable bitmap loaded from a resource or file, stretches it over the whole view on
 * each draw, and turns touches into smoothed strokes or flood fills in bitmap coordinates. Before
 * each stroke or fill, pushHistory stores a snapshot in a fixed array of up to ten, dropping the
 * oldest when full, and undo restores them newest first. Loading an image clears that history and
 * sets the static timestamp that saveDrawing uses to name the JPEG it writes; shareDrawing saves
 * first and then sends that file. An image must be loaded before the size getters are called.
 */
package com.zalsaro.abc.remix.draw;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.zalsaro.abc.remix.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class DrawingView extends View {

    /**
     * Static, so every instance shares it; only clearHistory sets it, so every save between two
     * image loads reuses one file name and overwrites the earlier file.
     */
    private static String timestamp;
    /**
     * Last point the stroke was curved toward, in bitmap coordinates; smoothTo measures new moves
     * from here.
     */
    private float lastX;
    private float lastY;
    private Paint paint;
    private DrawMode drawMode = DrawMode.drawLine;
    private Context context;
    private Bitmap bitmap = null;
    private Path path = new Path();
    private final int MAX_HISTORY = 10;
    /**
     * Oldest snapshot sits at index 0 and the newest at historyCount - 1.
     */
    private Bitmap[] history = new Bitmap[MAX_HISTORY];
    private int historyCount = 0;

    public DrawingView(Context context) {

        super(context);

        this.context = context;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        for (int i = 0; i < history.length; i++) {
            history[i] = null;
        }
    }

    /**
     * Moves under 4 pixels on both axes are ignored. Otherwise the path curves through the
     * previous point to the midpoint, e.g. last (10,10) and new (20,14) give a curve with control
     * (10,10) ending at (15,12).
     */
    private void smoothTo(float x, float y) {

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private String getTimestamp() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Snapshots are recycled but left in the array; because historyCount is reset, undo reaches
     * none of them, and pushHistory writes over slots from index 0.
     */
    public void clearHistory() {

        timestamp = getTimestamp();
        for (int i = 0; i < history.length; i++) {
            recycleBitmap(history[i]);
        }
        historyCount = 0;
    }

    public void loadImageResource(Resources resources, int resourceId) {

        clearHistory();
        recycleBitmap(bitmap);
        // The decoded image is copied as mutable ARGB_8888 so that Canvas strokes and setPixel in
        // FloodFill can change it.
        bitmap = BitmapFactory.decodeResource(resources, resourceId).copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public void recycleBitmap(Bitmap bitmap) {

        if (isUsable(bitmap)) {
            bitmap.recycle();
        }
    }

    public void loadImageFile(String filename) {

        clearHistory();
        recycleBitmap(bitmap);
        bitmap = BitmapFactory.decodeFile(filename).copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    /**
     * Expects a loaded bitmap; onTouchEvent returns early when there is none.
     */
    public void pushHistory() {

        if (historyCount < MAX_HISTORY) {
            historyCount++;
        } else {
            // When full, each slot takes a snapshot of the next one after its own bitmap is
            // recycled, so with ten stored the oldest is dropped and slot 9 is freed for the new
            // one.
            for (int i = 0; i < historyCount - 1; i++) {
                recycleBitmap(history[i]);
                if (isUsable(history[i + 1])) {
                    history[i] = Bitmap.createBitmap(history[i + 1]);
                }
            }
            recycleBitmap(history[historyCount - 1]);
        }
        history[historyCount - 1] = Bitmap.createBitmap(bitmap);
    }

    public boolean isUsable(Bitmap bitmap) {

        return ((bitmap != null) && (!bitmap.isRecycled()));
    }

    public boolean saveJpeg(String filename) {

        if (bitmap != null) {
            // The stream is closed by try-with-resources. An IOException shows its message as a
            // toast and the method returns false.
            try (FileOutputStream outputStream = new FileOutputStream(filename)) {
                Bitmap temp = Bitmap.createBitmap(bitmap);
                temp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                return true;
            } catch (IOException e) {
                MainActivity.showToast(e.getMessage());
            }
        }
        return false;
    }

    public void undo() {

        // Does nothing when the history is empty or its top snapshot is already recycled.
        // Otherwise the bitmap is rebuilt from the top snapshot, and that slot is freed and
        // popped.
        if ((historyCount > 0) && isUsable(history[historyCount - 1])) {
            recycleBitmap(bitmap);
            bitmap = Bitmap.createBitmap(history[historyCount - 1]);
            history[historyCount - 1].recycle();
            history[historyCount - 1] = null;
            historyCount--;
            invalidate();
        }
    }

    public String saveDrawing() {

        // Files go in a DRAWING folder under the app's external files directory, which mkdirs
        // creates if needed.
        String directory = context.getExternalFilesDir(null).getAbsolutePath() + "/DRAWING";
        String filename = directory + "/DRAW_" + timestamp + ".jpg";
        new File(directory).mkdirs();
        if (saveJpeg(filename)) {
            MainActivity.showToast("Menyimpan " + filename + "...");
            return filename;
        } else {
            return null;
        }
    }

    public void shareDrawing() {

        String filename = saveDrawing();
        if (filename != null) {
            Uri uri = Uri.parse("file://" + filename);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(uri);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "Paket Belajar Lengkap by Sample Apps\n\nhttps://play.google.com/store/apps/details?id=com.example.learningapp");
            context.startActivity(Intent.createChooser(intent, "Share To"));
        }
    }

    public int getBitmapHeight() {

        return bitmap.getHeight();
    }

    public int getBitmapWidth() {

        return bitmap.getWidth();
    }

    public int getColor() {

        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (isUsable(bitmap)) {
            // A scaled copy is made on every draw, stretched to the view size without keeping the
            // aspect ratio.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), false);
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (bitmap == null) {
            return true;
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Converts view coordinates to bitmap pixels, e.g. a touch at x=300 in a 1080-wide view
        // over a 540-wide bitmap lands on x=150.
        x *= (float) bitmap.getWidth() / getWidth();
        y *= (float) bitmap.getHeight() / getHeight();
        switch (drawMode) {
            case drawFlood:
                if (action == MotionEvent.ACTION_DOWN) {
                    // The snapshot is taken before the fill, so undo restores the image as it was
                    // before the fill. The fill replaces colors near the touched pixel and runs in
                    // the background, then redraws this view itself.
                    pushHistory();
                    int ix = (int) x;
                    int iy = (int) y;
                    FloodFill fill = new FloodFill(bitmap, bitmap.getPixel(ix, iy), paint.getColor());
                    fill.startFill(context, this, ix, iy);
                }
                break;
            case drawLine:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pushHistory();
                        path.reset();
                        path.moveTo(x, y);
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        smoothTo(x, y);
                        break;
                    // Clearing the path on release means the finished stroke is not drawn again.
                    case MotionEvent.ACTION_UP:
                        path.reset();
                }
                // The path holds the whole stroke since the touch went down, so each event paints
                // it again onto the bitmap.
                if (!path.isEmpty()) {
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawPath(path, paint);
                    invalidate();
                }
                break;
        }
        // Returning true for every event, including drawNone and a missing bitmap, keeps the move
        // and up events of a gesture coming to this view.
        return true;
    }

    public void setColor(int color) {

        paint.setColor(color);
    }

    public void setDrawMode(DrawMode drawMode) {

        this.drawMode = drawMode;
    }
}
