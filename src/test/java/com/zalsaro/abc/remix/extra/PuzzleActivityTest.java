/*
 * Checks the sliding puzzle on 3x3 and 4x4 boards. Board state is read back from the views as a
 * string: one char per cell, '0' plus the tile number, with '0' for the gap. beside() and slide()
 * give the expected effect of a tap on a 3x3 board. That lets one test try every cell and another
 * test solve the board by a breadth-first search before the taps are replayed.
 */
package com.zalsaro.abc.remix.extra;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.ImageView;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;
import com.zalsaro.abc.remix.math.MathAdditionActivity;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    private PuzzleActivity puzzle;

    private void open(int menuId) {
        puzzle = Screens.open(Screens.startMain(), PuzzleActivity.class, R.id.menu7, menuId);
    }

    private View cell(int i) {
        // The board is square, so the row count is also the row length. Cell i is at row i / size,
        // column i % size, e.g. 3x3 with i = 5 → row 1, column 2.
        int size = ((ViewGroup) puzzle.findViewById(R.id.layoutBoard)).getChildCount();
        return ((ViewGroup) Screens.child(puzzle, R.id.layoutBoard, i / size)).getChildAt(i % size);
    }

    /** The board as shown, row by row, one char per cell: '0' + tile number, '0' for the gap. */
    private String shown() {
        ViewGroup board = puzzle.findViewById(R.id.layoutBoard);
        char[] cells = new char[board.getChildCount() * board.getChildCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = '0';
            // The char counts up from '0' until numberImageIds at that digit matches the cell's
            // image. A cell with no drawable stays '0', and tiles past 9 become the chars after
            // '9', e.g. 10 → ':'.
            while (((ImageView) cell(i)).getDrawable() != null && MathAdditionActivity.numberImageIds[cells[i] - '0'] != Screens.shown(cell(i)))
                cells[i]++;
        }
        return new String(cells);
    }

    /** The shown board holds the same tiles and gap as the solved one, out of order. */
    private void assertShuffled(String solved) {
        // Sorting both strings compares them as multisets, so the same tiles and one gap must be
        // present in any order.
        assertNotEquals(solved, shown());
        char[] shown = shown().toCharArray(), expected = solved.toCharArray();
        Arrays.sort(shown);
        Arrays.sort(expected);
        assertArrayEquals(expected, shown);
    }

    private static boolean beside(int a, int b) {
        // Cells are beside each other when their Manhattan distance on the 3x3 grid is 1. For 2
        // and 3 it is |0 - 1| + |2 - 0| = 3, so a cell on the next row is not beside the one
        // before it.
        return Math.abs(a / 3 - b / 3) + Math.abs(a % 3 - b % 3) == 1;
    }

    /** A 3x3 board after the tile in cell c has moved into the gap. */
    private static String slide(String board, int c) {
        char[] next = board.toCharArray();
        // The tile moves into the gap's cell, and its own cell becomes the gap.
        next[board.indexOf('0')] = next[c];
        next[c] = '0';
        return new String(next);
    }

    @Test
    public void bermain1Starts3x3ShuffledAndOnlyTilesBesideTheGapSlide() {
        open(R.id.menu_bermain1);
        assertShuffled("123456780");
        // Every cell in turn: neighbours, diagonals, the next index on another row, the gap itself.
        for (int c = 0; c < 9; c++) {
            String before = shown();
            cell(c).performClick();
            // A tap beside the gap must slide that tile; any other tap leaves the board as it was.
            assertEquals("tap on " + c, beside(c, before.indexOf('0')) ? slide(before, c) : before, shown());
        }
    }

    @Test
    public void bermain2Starts4x4ShuffledWithTiles1To15() {
        open(R.id.menu_bermain2);
        // Tiles 10 to 15 appear as ':' through '?'.
        assertShuffled("123456789:;<=>?0");
    }

    @Test
    public void solvingPlaysBetulAndSaysSo() {
        open(R.id.menu_bermain1);
        // Breadth-first search from the shown board to the solved one; fails if none is reachable.
        Map<String, String> parent = new HashMap<>(Map.of(shown(), ""));
        Queue<String> queue = new ArrayDeque<>(parent.keySet());
        // queue.remove throws once the queue is empty, which is how an unreachable solution fails
        // the test.
        while (!parent.containsKey("123456780")) {
            String board = queue.remove();
            for (int c = 0; c < 9; c++)
                if (beside(c, board.indexOf('0')) && parent.putIfAbsent(slide(board, c), board) == null)
                    queue.add(slide(board, c));
        }
        LinkedList<Integer> taps = new LinkedList<>();
        // After tapping cell c the gap sits at c, so the gap's index in each board on the way back
        // is the tap that produced it. addFirst turns the backward walk into forward order.
        for (String board = "123456780"; !parent.get(board).isEmpty(); board = parent.get(board))
            taps.addFirst(board.indexOf('0'));

        for (int tap : taps) {
            // No toast may appear before the last tap, so the message comes only once the board is
            // solved.
            assertNull(ShadowToast.getTextOfLatestToast());
            cell(tap).performClick();
        }
        assertEquals("123456780", shown());
        assertEquals(R.raw.betul, Screens.effectSound());
        assertEquals("Hebat! Puzzle selesai", ShadowToast.getTextOfLatestToast());
    }
}
