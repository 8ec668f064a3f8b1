/*
 * Plays the letter, hijaiyyah and number quizzes from the quiz menu. Each answer hears which item
 * sound was played last, then taps a cell of the 5x5 grid that shows, or does not show, the
 * matching picture. The tests check scoring per answer, the end dialog, that only a higher score
 * replaces the saved best, and that the menu total updates.
 */
package com.zalsaro.abc.remix.quiz;

import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.idle;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.PrefHelper;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
	/**
	 * The 25 grid cells, row by row, in the order answer scans them.
	 */
	private static final int[] CELLS = { R.id.item11, R.id.item12, R.id.item13, R.id.item14, R.id.item15,
			R.id.item21, R.id.item22, R.id.item23, R.id.item24, R.id.item25, R.id.item31, R.id.item32,
			R.id.item33, R.id.item34, R.id.item35, R.id.item41, R.id.item42, R.id.item43, R.id.item44,
			R.id.item45, R.id.item51, R.id.item52, R.id.item53, R.id.item54, R.id.item55 };

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the shuffle and the spoken item, then taps the cell of that item or another. */
	private static void answer(QuizActivity quiz, int[] images, int[] sounds, boolean right) {
		idle(8000);
		// The sound and image arrays run in parallel, so the index of the last effect sound in
		// sounds picks the asked picture. A sound not in the array would give index -1 and throw.
		int asked = images[java.util.Arrays.stream(sounds).boxed().toList().indexOf(effectSound())];
		for (int cell : CELLS) {
			// The first cell whose match with the asked picture equals right is tapped; if no cell
			// qualifies, nothing is tapped.
			if ((shown(quiz, cell) == asked) == right) {
				quiz.findViewById(cell).performClick();
				return;
			}
		}
	}

	@Test
	public void tenQuestionsScoreSaveTheBestAndRefreshTheMenuTotal() {
		MainActivity main = Screens.startMain();
		// Saved before the menu opens, so the menu's total starts at 20.
		PrefHelper.putIntPref("score2", 20);
		QuizMenuActivity menu = Screens.open(main, QuizMenuActivity.class, R.id.menu_kuis);
		assertEquals("20", text(menu, R.id.textScore));

		QuizActivity quiz = Screens.open(menu, QuizActivity.class, R.id.menuKuisAlphabet);
		// Taps during the shuffle count for nothing.
		quiz.findViewById(R.id.item11).performClick();
		assertEquals("1", text(quiz, R.id.textSoal));
		answer(quiz, QuizActivity.alphabetImages, QuizActivity.alphabetSounds, false);
		assertEquals("-5", text(quiz, R.id.textScore));
		assertEquals(R.raw.salah, effectSound());
		// One wrong answer at -5 and nine right ones at +10 give -5 + 90 = 85.
		for (int q = 1; q < 10; q++)
			answer(quiz, QuizActivity.alphabetImages, QuizActivity.alphabetSounds, true);
		assertEquals(R.raw.betul, effectSound());

		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) result.findViewById(android.R.id.message)).getText().toString().endsWith("85"));
		assertEquals(85, PrefHelper.getIntPref("score1", 0));
		// The menu total now adds the new best of 85 to the 20 stored under score2, without the
		// menu being reopened.
		assertEquals("105", text(menu, R.id.textScore));
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void aLowerScoreKeepsTheSavedBest() {
		QuizMenuActivity menu = Screens.open(Screens.startMain(), QuizMenuActivity.class, R.id.menu_kuis);
		PrefHelper.putIntPref("score3", 40);
		QuizActivity quiz = Screens.open(menu, QuizActivity.class, R.id.menuKuisHijaiyyah);
		for (int q = 0; q < 10; q++)
			answer(quiz, QuizActivity.hijaiyyahImages, QuizActivity.hijaiyyahSounds, false);
		// Ten wrong answers at -5 each give -50, which is below the saved 40, so score3 keeps 40.
		assertEquals("-50", text(quiz, R.id.textScore));
		assertEquals(40, PrefHelper.getIntPref("score3", 0));
	}

	@Test
	public void answeringTheLastQuestionBeforeItsItemIsSpokenEndsTheQuiz() {
		QuizMenuActivity menu = Screens.open(Screens.startMain(), QuizMenuActivity.class, R.id.menu_kuis);
		QuizActivity quiz = Screens.open(menu, QuizActivity.class, R.id.menuKuisNumber);
		for (int q = 0; q < 9; q++)
			answer(quiz, QuizActivity.numberImages, QuizActivity.numberSounds, true);
		// The shuffle ends and the find prompt plays; the item is spoken 2.5 s later.
		idle(5100);
		// The tap lands after the prompt but before the item is spoken, and it still ends the
		// tenth question with the result dialog.
		quiz.findViewById(R.id.item11).performClick();
		idle(3000);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("10", text(quiz, R.id.textSoal));
	}
}
