/*
 * Writes GIFs in memory with the JDK ImageIO writer, setting each frame's descriptor and graphic
 * control fields, then decodes them with GifAnimationDrawable and compares its frame bitmaps,
 * frame count and durations with what was written. One test pushes a large random interlaced image
 * through the decoder; the other layers four small frames to check offsets, transparency and
 * disposal.
 */
package com.zalsaro.abc.remix.gif;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.*;
import javax.imageio.metadata.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifAnimationDrawableTest {

    /**
     * The first three are ImageDescriptor attributes and the rest GraphicControlExtension ones;
     * gif puts the k-th space-separated token of each frame's string into FIELDS[k], so the
     * strings must keep this order.
     */
    private static final String[] FIELDS = {"imageLeftPosition", "imageTopPosition", "interlaceFlag",
            "delayTime", "disposalMethod", "transparentColorFlag", "transparentColorIndex"};

    private static BufferedImage image(int w, int h, int[] palette, int... indexes) {
        // The colour model has no alpha and no transparent index, so palette entry 0 still paints
        // opaque black here; transparency comes only from the GIF control fields.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(8, palette.length, palette, 0, false, -1, 0));
        // Indexes fill the raster row by row, so their count must equal w times h.
        image.getRaster().setPixels(0, 0, w, h, indexes);
        return image;
    }

    /** Decodes a GIF the JDK writes of the images, each with the FIELDS values given. */
    private static GifAnimationDrawable gif(BufferedImage[] images, String... fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        writer.setOutput(ImageIO.createImageOutputStream(bytes));
        writer.prepareWriteSequence(null);
        for (int i = 0; i < images.length; i++) {
            IIOMetadata meta = writer.getDefaultImageMetadata(new ImageTypeSpecifier(images[i]), null);
            String format = meta.getNativeMetadataFormatName();
            IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
            for (int k = 0; k < FIELDS.length; k++) {
                ((IIOMetadataNode) root.getElementsByTagName(k < 3 ? "ImageDescriptor" : "GraphicControlExtension")
                        .item(0)).setAttribute(FIELDS[k], fields[i].split(" ")[k]);
            }
            meta.setFromTree(format, root);
            writer.writeToSequence(new IIOImage(images[i], null, meta), null);
        }
        // Ending the sequence writes the GIF trailer, and the output stream is then closed so that
        // every byte reaches the buffer before it is decoded.
        writer.endWriteSequence();
        ((Closeable) writer.getOutput()).close();
        return new GifAnimationDrawable(RuntimeEnvironment.getApplication(), new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static int pixel(GifAnimationDrawable gif, int frame, int x, int y) {
        return ((BitmapDrawable) gif.getFrame(frame)).getBitmap().getPixel(x, y);
    }

    @Test
    public void decodesInterlacedImageThroughFullCodeTables() throws Exception {
        // 6100 random pixels of 256 colours overflow the 4096-code table, so clear codes follow.
        Random random = new Random(1);
        int[] palette = new int[256];
        int[] pixels = new int[100 * 61];
        Arrays.setAll(palette, i -> 0xFF000000 | random.nextInt(0x1000000));
        Arrays.setAll(pixels, i -> random.nextInt(256));
        // Interlaced rows are stored in four passes, and 61 rows is no multiple of 8, so the
        // passes end unevenly.
        GifAnimationDrawable gif = gif(new BufferedImage[]{image(100, 61, palette, pixels)}, "0 0 TRUE 0 none FALSE 0");
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(palette[pixels[i]], pixel(gif, 0, i % 100, i / 100));
        }
    }

    @Test
    public void composesFramesByPositionTransparencyAndDisposal() throws Exception {
        int red = 0xFFFF0000, blue = 0xFF0000FF, green = 0xFF00FF00, white = 0xFFFFFFFF;
        int[] full = new int[64];
        Arrays.fill(full, 1);
        // A 4x4 frame at (2,3): its left half is the transparent index 1, its right half blue.
        int[] half = {1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0};
        GifAnimationDrawable gif = gif(new BufferedImage[]{image(8, 8, new int[]{0, red}, full),
                        image(4, 4, new int[]{blue, 0}, half), image(2, 2, new int[]{green, 0}, 0, 0, 0, 0),
                        image(1, 1, new int[]{white, 0}, 0)},
                "0 0 FALSE 20 none FALSE 0", "2 3 FALSE 0 restoreToBackgroundColor TRUE 1",
                "6 6 FALSE 5 restoreToPrevious FALSE 0", "0 0 FALSE 7 none FALSE 0");

        assertEquals(4, gif.getNumberOfFrames());
        // Delays are written in hundredths of a second: 20, 5 and 7 come back as 200, 50 and 70
        // ms, and a delay of 0 as 100 ms.
        int[] delays = {200, 100, 50, 70};
        // Frame, x, y and the colour expected there: disposal 2 clears the whole 4x4 area, and
        // disposal 3 brings back the canvas from before the green frame.
        int[][] expected = {{0, 7, 7, red}, {1, 2, 3, red}, {1, 5, 6, blue}, {1, 6, 3, red}, {2, 2, 3, 0},
                {2, 5, 6, 0}, {2, 7, 7, green}, {3, 7, 7, red}, {3, 5, 6, 0}, {3, 0, 0, white}, {3, 1, 0, red}};
        for (int i = 0; i < 4; i++) {
            assertEquals(delays[i], gif.getDuration(i));
        }
        for (int[] e : expected) {
            // The message names the failing entry. For {1, 2, 3, red}, the left half of the second
            // frame is transparent, so the red first frame shows through; for {2, 2, 3, 0}, that
            // pixel has been cleared to 0 by the second frame's disposal, not to red.
            assertEquals(Arrays.toString(e), e[3], pixel(gif, e[0], e[1], e[2]));
        }
    }
}
