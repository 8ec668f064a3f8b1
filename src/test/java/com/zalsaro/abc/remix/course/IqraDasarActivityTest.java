/*
 * Checks the iqra reading screen in both ways it can be opened. A lesson can be chosen in a list
 * dialog, or the mengaji3 entry can run on through every lesson. Each test opens the menu4 submenu
 * first. assertShows maps a letter index through LearnHijaiyyahActivity's image and sound arrays
 * and compares it with what the screen shows and plays.
 */
package com.zalsaro.abc.remix.course;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;
import com.zalsaro.abc.remix.basic.LearnHijaiyyahActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IqraDasarActivityTest {
    /**
     * The activity's own lesson table: each row is one lesson, given as letter indices into the
     * hijaiyah arrays.
     */
    private static final int[][] lessons = IqraDasarActivity.lessons;
    private MainActivity main;
    private IqraDasarActivity iqra;

    @Before
    public void openMenu() {
        main = Screens.startMain();
        main.findViewById(R.id.menu4).performClick();
    }

    private void click(int id) {
        iqra.findViewById(id).performClick();
    }

    /** The letter's image is shown and its sound is the one playing. */
    private void assertShows(int letter) {
        assertEquals(LearnHijaiyyahActivity.objectImages[letter], Screens.shown(iqra, R.id.imageLetter));
        assertEquals(LearnHijaiyyahActivity.objectSounds[letter], Screens.effectSound());
    }

    @Test
    public void iqraIDialogOpensChosenLessonAndWrapsWithinIt() {
        main.findViewById(R.id.menu_mengaji4).performClick();
        // The latest alert dialog is the lesson chooser, with one entry per lesson.
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(lessons.length, choices.getCount());
        assertEquals("Iqra Dasar 2", choices.getItemAtPosition(1));
        // Position 1 is the second lesson, "Iqra Dasar 2", and that row of the table is the one
        // expected.
        choices.performItemClick(null, 1, 1);
        // With no menu ids, open only picks up the activity the dialog choice already started.
        iqra = Screens.open(main, IqraDasarActivity.class);

        int[] lesson = lessons[1];
        assertShows(lesson[0]);
        // In a chosen lesson, back and next wrap within that lesson's letters.
        click(R.id.btnBack);
        assertShows(lesson[lesson.length - 1]);
        click(R.id.btnNext);
        assertShows(lesson[0]);
    }

    @Test
    public void mengaji3RunsOnThroughAllLessonsAndWraps() {
        iqra = Screens.open(main, IqraDasarActivity.class, R.id.menu_mengaji3);

        assertShows(lessons[0][0]);
        // Back from the very first letter goes to the last letter of the last lesson.
        click(R.id.btnBack);
        int[] last = lessons[lessons.length - 1];
        assertShows(last[last.length - 1]);
        click(R.id.btnNext);
        assertShows(lessons[0][0]);
        // Stepping forward as many times as the first lesson has letters crosses into the second
        // lesson, e.g. 5 letters → 5 steps from lessons[0][0] reach lessons[1][0].
        for (int i = 0; i < lessons[0].length; i++)
            click(R.id.btnNext);
        assertShows(lessons[1][0]);
    }
}
