/*
 * Checks that each of the three reading menu entries shows its own string array and wraps at both
 * ends. It opens every entry from a fresh main menu.
 */
package com.zalsaro.abc.remix.course;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @Test
    public void eachReadingMenuShowsItsOwnListAndWrapsAtBothEnds() {
        int[] menus = { R.id.menu_membaca1, R.id.menu_membaca2, R.id.menu_membaca3 };
        // Arrays pair with menus by position: syllables, words, then sentences.
        int[] arrays = { R.array.read_syllables, R.array.read_words, R.array.read_sentences };
        for (int i = 0; i < menus.length; i++) {
            ReadActivity read = Screens.open(Screens.startMain(), ReadActivity.class, R.id.menu2, menus[i]);
            TextView text = read.findViewById(R.id.textRead);
            String[] items = read.getResources().getStringArray(arrays[i]);

            assertEquals(items[0], text.getText().toString());
            read.findViewById(R.id.btnBack).performClick();
            // Back from the first item shows the last one, and next from there returns to the
            // first.
            assertEquals(items[items.length - 1], text.getText().toString());
            read.findViewById(R.id.btnNext).performClick();
            assertEquals(items[0], text.getText().toString());
        }
    }
}
