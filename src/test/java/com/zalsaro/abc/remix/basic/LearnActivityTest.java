/*
 * Checks the full-screen letter grid that opens from a lesson screen. Each test opens the lesson
 * from a fresh main menu, then opens the grid with the maximize button. It reads what each cell
 * shows through the Screens helpers, taps cells, and compares the last effect sound with
 * LearnActivity's static image and sound tables.
 */
package com.zalsaro.abc.remix.basic;

import static com.zalsaro.abc.remix.Screens.child;
import static com.zalsaro.abc.remix.Screens.effectSound;
import static com.zalsaro.abc.remix.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {
	/**
	 * The grid's four row layouts, scanned top to bottom.
	 */
	private static final int[] ROWS = { R.id.imageLayout1, R.id.imageLayout2, R.id.imageLayout3,
			R.id.imageLayout4 };

	@Test
	public void tappingAnItemAnimatesItAndPlaysItsSound() {
		LearnAlphabetActivity lesson = Screens.open(Screens.startMain(), LearnAlphabetActivity.class,
				R.id.menu1, R.id.menu_pengenalan1);
		LearnActivity grid = Screens.open(lesson, LearnActivity.class, R.id.btnMaximize);
		// 7 + 7 + 7, then the last five between two blanks.
		assertEquals(7, ((ViewGroup) grid.findViewById(R.id.imageLayout4)).getChildCount());
		// Index 1 of the fourth row is the first real item after the leading blank: 7 + 7 + 7 = 21
		// earlier items, so this is item 22 (ab22, sound a022).
		View item = child(grid, R.id.imageLayout4, 1);
		assertEquals(R.drawable.ab22, shown(item));
		item.performClick();
		assertNotNull(item.getAnimation());
		assertEquals(R.raw.a022, effectSound());
	}

	@Test
	public void everyHijaiyahItemPlaysTheSoundOfItsOwnImage() {
		LearnHijaiyyahActivity lesson = Screens.open(Screens.startMain(), LearnHijaiyyahActivity.class,
				R.id.menu4, R.id.menu_mengaji1);
		LearnActivity grid = Screens.open(lesson, LearnActivity.class, R.id.btnMaximize);
		Set<Integer> seen = new HashSet<>();
		for (int row : ROWS) {
			ViewGroup layout = grid.findViewById(row);
			for (int i = 0; i < layout.getChildCount(); i++) {
				int image = shown(layout.getChildAt(i));
				// Blank cells only pad the rows; skipping them keeps the lookup below from
				// returning -1.
				if (image == R.drawable.item_blank)
					continue;
				layout.getChildAt(i).performClick();
				// Category 2 is the one the hijaiyah lesson opens. The image's position in the
				// category's first image table selects the expected sound, so the pairing follows
				// the tables and not the cell's place in the grid.
				int index = Arrays.stream(LearnActivity.imageResources[2][0]).boxed().toList().indexOf(image);
				assertEquals(LearnActivity.soundResources[2][index], effectSound());
				seen.add(image);
			}
		}
		// Thirty distinct images mean every hijaiyah letter appears exactly once among the
		// non-blank cells.
		assertEquals(30, seen.size());
	}
}
