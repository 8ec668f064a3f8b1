/*
 * Decodes a GIF from a stream into AnimationDrawable frames, all in the constructor. It reads the
 * header and the logical screen size, then loops over blocks until the trailer. Graphic control
 * extensions set disposal, delay and transparency for the next image. Each image block is
 * LZW-decoded by decodeLzw, placed on an ARGB canvas the size of the screen, with interlacedRow
 * mapping rows, and copied into a frame; the canvas is then disposed as requested. Every byte goes
 * through read, which turns an early end of stream into EOFException.
 */
package com.zalsaro.abc.remix.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * AnimationDrawable holding every frame of a GIF, each composed on the GIF's logical screen and
 * shown for the GIF's own delay. Android offers no frame decoder, so the format is decoded here.
 */
public class GifAnimationDrawable extends AnimationDrawable {

    /**
     * Buffered because the decoder reads one byte at a time.
     */
    private final InputStream in;

    /**
     * Reads the whole GIF from the stream. Throws IOException when the stream is not a GIF or ends
     * early.
     */
    public GifAnimationDrawable(Context context, InputStream stream) throws IOException {
        in = new BufferedInputStream(stream);
        // The || chain stops at the first byte that does not match, so a non-GIF stream is
        // rejected after reading as few as one byte.
        if (read() != 'G' || read() != 'I' || read() != 'F') {
            throw new IOException("Not a GIF");
        }
        // Skips the three-byte version, such as 89a, without checking it.
        skip(3);

        // Logical screen descriptor, then the global colour table if its flag is set.
        int width = readShort();
        int height = readShort();
        // Bit 7 tells whether a global colour table follows, and the low three bits give its size.
        // The two bytes skipped next are the background colour index and the pixel aspect ratio.
        int flags = read();
        skip(2);
        int[] globalTable = (flags & 0x80) != 0 ? readColorTable(flags) : null;

        // The canvas starts fully transparent. The graphic control values apply to the next image
        // only.
        int[] canvas = new int[width * height];
        int disposal = 0;
        int delay = 0;
        int transparent = -1;

        // Ends at the trailer byte 0x3B; a stream without one ends in EOFException from read.
        for (int block = read(); block != 0x3B; block = read()) {
            if (block == 0x21) {
                // For a graphic control extension, the skipped byte is the block size. In the
                // packed byte, bits 2..4 hold the disposal method and bit 0 whether index holds a
                // transparent colour. The delay is in hundredths of a second, so 5 becomes 50 ms.
                if (read() == 0xF9) {
                    skip(1);
                    int packed = read();
                    disposal = (packed >> 2) & 7;
                    delay = readShort() * 10;
                    int index = read();
                    transparent = (packed & 1) != 0 ? index : -1;
                }
                // Consumes the rest of any extension up to its empty sub-block; for a graphic
                // control extension only that terminator is left.
                readSubBlocks();
            } else if (block == 0x2C) {
                int left = readShort();
                int top = readShort();
                int w = readShort();
                int h = readShort();
                int imageFlags = read();
                // A local colour table, flagged by bit 7, replaces the global one for this image
                // only.
                int[] table = (imageFlags & 0x80) != 0 ? readColorTable(imageFlags) : globalTable;
                int minCodeSize = read();
                byte[] pixels = decodeLzw(minCodeSize, readSubBlocks(), w * h);

                // Disposal 3 restores the canvas to how it was before this image, so a copy is
                // kept before drawing.
                int[] previous = disposal == 3 ? canvas.clone() : null;
                boolean interlaced = (imageFlags & 0x40) != 0;
                for (int row = 0; row < h; row++) {
                    int y = top + (interlaced ? interlacedRow(row, h) : row);
                    for (int col = 0; col < w; col++) {
                        int x = left + col;
                        int index = pixels[row * w + col] & 0xFF;
                        // Transparent pixels keep whatever the canvas already holds, and pixels
                        // outside the logical screen are dropped.
                        if (index != transparent && x < width && y < height) {
                            canvas[y * width + x] = table[index];
                        }
                    }
                }

                // The frame gets a copy of the canvas as it stands, so later changes to the canvas
                // do not alter frames already added.
                Bitmap bitmap = Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
                // Browsers show delays of 0 and 10 ms as 100 ms, and GIFs are made for them.
                addFrame(new BitmapDrawable(context.getResources(), bitmap), delay <= 10 ? 100 : delay);

                // Disposal 2 clears this image's rectangle to transparent, clipped to the screen,
                // before the next image is drawn.
                if (disposal == 2) {
                    for (int y = top; y < Math.min(top + h, height); y++) {
                        for (int x = left; x < Math.min(left + w, width); x++) {
                            canvas[y * width + x] = 0;
                        }
                    }
                } else if (disposal == 3) {
                    canvas = previous;
                }
                // Reset so that a graphic control extension affects only the image that directly
                // follows it.
                disposal = 0;
                delay = 0;
                transparent = -1;
            } else {
                // Any other introducer byte ends decoding with an IOException.
                throw new IOException("Unknown GIF block " + block);
            }
        }
    }

    /**
     * Gives the screen row of the n-th stored row of an interlaced image: every 8th row from 0,
     * every 8th from 4, every 4th from 2, then every 2nd from 1.
     */
    private static int interlacedRow(int n, int h) {
        // Row counts of the first three passes. For h = 10: pass1 has 2 rows (0, 8), pass2 has 1
        // (4), pass3 has 2 (2, 6), and the remaining rows are 1, 3, 5, 7, 9. So n = 4 gives 4 - 2
        // - 1 = 1 in pass 3, which is row 2 + 1 * 4 = 6.
        int pass1 = (h + 7) / 8;
        int pass2 = (h + 3) / 8;
        int pass3 = (h + 1) / 4;
        if (n < pass1) {
            return n * 8;
        }
        n -= pass1;
        if (n < pass2) {
            return 4 + n * 8;
        }
        n -= pass2;
        if (n < pass3) {
            return 2 + n * 4;
        }
        return 1 + (n - pass3) * 2;
    }

    /**
     * Decompresses GIF LZW data into count colour indexes. Missing data leaves index 0.
     */
    private static byte[] decodeLzw(int minCodeSize, byte[] data, int count) {
        byte[] out = new byte[count];
        // With minCodeSize 8, clear is 256, the end code is 257, the first free code is 258, and
        // codes start 9 bits wide.
        int clear = 1 << minCodeSize;
        // Codes are at most 12 bits, giving 4096 table entries. The stack holds the longest string
        // plus the extra first byte pushed for a code not yet in the table.
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        int old = -1;
        byte first = 0;
        int bits = 0;
        int buffer = 0;
        int pos = 0;
        int n = 0;
        while (n < count) {
            while (bits < codeSize && pos < data.length) {
                // Codes are packed starting at the least significant bit, so each new byte goes
                // above the bits already buffered.
                buffer |= (data[pos++] & 0xFF) << bits;
                bits += 8;
            }
            // The data ran out before a full code, so decoding stops and the rest of out stays 0.
            if (bits < codeSize) {
                break;
            }
            int code = buffer & ((1 << codeSize) - 1);
            buffer >>>= codeSize;
            bits -= codeSize;

            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            // The first code after a clear is a single root index; it is written directly and adds
            // no table entry.
            if (old == -1) {
                first = suffix[code];
                out[n++] = first;
                old = code;
                continue;
            }

            // A code not yet in the table stands for the previous string plus its first byte.
            int top = 0;
            int c = code;
            if (code >= next) {
                stack[top++] = first;
                c = old;
            }
            // Follows the prefix chain down to a root code, at or below clear, pushing suffixes;
            // the string therefore comes out reversed and is popped back in order.
            while (c > clear) {
                stack[top++] = suffix[c];
                c = prefix[c];
            }
            first = suffix[c];
            stack[top++] = first;

            // Once the table holds 4096 entries nothing more is added, and the code size stays at
            // 12 bits until a clear code.
            if (next < 4096) {
                prefix[next] = old;
                suffix[next] = first;
                next++;
                // The width grows when the next free code no longer fits, for example from 9 to 10
                // bits when next reaches 512.
                if (next == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            old = code;
            // Stops at count, so a string longer than the space left is cut off.
            while (top > 0 && n < count) {
                out[n++] = stack[--top];
            }
        }
        return out;
    }

    /**
     * Reads a colour table whose size is given by the low three bits of flags, as opaque ARGB.
     */
    private int[] readColorTable(int flags) throws IOException {
        // The size is 2 << n entries: 7 gives 256 and 0 gives 2. Java evaluates the three reads
        // left to right, so the bytes are taken as red, green, blue.
        int[] table = new int[2 << (flags & 7)];
        for (int i = 0; i < table.length; i++) {
            table[i] = 0xFF000000 | (read() << 16) | (read() << 8) | read();
        }
        return table;
    }

    /**
     * Reads data sub-blocks up to the empty one and returns their bytes joined.
     */
    private byte[] readSubBlocks() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Each sub-block starts with its length byte, and a length of 0 ends the sequence.
        for (int size = read(); size > 0; size = read()) {
            for (int i = 0; i < size; i++) {
                bytes.write(read());
            }
        }
        return bytes.toByteArray();
    }

    private int readShort() throws IOException {
        // Little-endian, since the left read runs first: bytes 0x40, 0x01 give 320.
        return read() | (read() << 8);
    }

    private void skip(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            read();
        }
    }

    private int read() throws IOException {
        int b = in.read();
        // Because of this, callers never see -1, and a truncated GIF always ends in EOFException.
        if (b < 0) {
            throw new EOFException("GIF ends early");
        }
        return b;
    }
}
