/*
 * Robolectric tests for the main menu. Each test starts it fresh through Screens.startMain, taps
 * views, advances the main looper with Screens.idle, and checks visibility, titles, positions, the
 * background and effect players, settings dialogs and started intents. They cover the timed reveal
 * of the menu items, submenu navigation and Back, settings persistence, the slide animation
 * setting, sharing, and the ad retry timer.
 */
package com.zalsaro.abc.remix;

import static com.zalsaro.abc.remix.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalsaro.abc.remix.basic.LearnAlphabetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void setUp() {
		// A new menu for each test, with the shared statics put back by startMain.
		main = Screens.startMain();
	}

	private ViewGroup items(int groupId) {
		// The item views sit inside the group's first child, not in the group itself.
		return (ViewGroup) ((ViewGroup) main.findViewById(groupId)).getChildAt(0);
	}

	private String title() {
		return ((TextView) main.findViewById(R.id.menu_title)).getText().toString();
	}

	@Test
	public void mainMenuAnimatesTitleRevealsItemsAndLoopsBackgroundSound() {
		assertEquals("MENU UTAMA", title());
		// Right after launch the default tune is already playing and looping.
		assertEquals(R.raw.s_back, shadowOf(MainActivity.backgroundPlayer).getSourceResId());
		assertTrue(MainActivity.backgroundPlayer.isPlaying());
		assertTrue(MainActivity.backgroundPlayer.isLooping());

		ViewGroup items = items(R.id.menu_utama);
		// Items appear one at a time, 500 ms apart, starting after the first 500 ms.
		assertEquals(View.INVISIBLE, items.getChildAt(0).getVisibility());
		idle(500);
		assertEquals(View.VISIBLE, items.getChildAt(0).getVisibility());
		assertEquals(View.INVISIBLE, items.getChildAt(1).getVisibility());
		idle(500);
		// The title comes in after one second with its sound.
		assertEquals(R.raw.abc, Screens.effectSound());
		// Enough time for every item to be revealed, whatever their number.
		idle(500L * items.getChildCount());
		for (int i = 0; i < items.getChildCount(); i++)
			assertEquals(View.VISIBLE, items.getChildAt(i).getVisibility());
		// The title's scale animation has settled at full size.
		assertEquals(1f, main.findViewById(R.id.image_title).getScaleX(), 0.01f);
	}

	@Test
	public void eachSubmenuShowsWithItsTitleAndBackReturnsToTheMainMenu() {
		// Each pair gives a menu button and the submenu it opens.
		int[][] menus = { { R.id.menu1, R.id.menu_pengenalan }, { R.id.menu2, R.id.menu_membaca },
				{ R.id.menu3, R.id.menu_berhitung }, { R.id.menu4, R.id.menu_mengaji },
				{ R.id.menu5, R.id.menu_english }, { R.id.menu7, R.id.menu_bermain } };
		for (int[] menu : menus) {
			main.findViewById(menu[0]).performClick();
			assertEquals(View.VISIBLE, main.findViewById(menu[1]).getVisibility());
			assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_utama).getVisibility());
			assertEquals(View.INVISIBLE, main.findViewById(R.id.new_module_layout).getVisibility());
			assertNotEquals("MENU UTAMA", title());
			// One 500 ms step per item plus one is enough for the first item to appear.
			idle(500L * (items(menu[1]).getChildCount() + 1));
			assertEquals(View.VISIBLE, items(menu[1]).getChildAt(0).getVisibility());

			main.findViewById(R.id.menu_back).performClick();
			assertEquals("MENU UTAMA", title());
			assertEquals(View.INVISIBLE, main.findViewById(menu[1]).getVisibility());
			assertEquals(View.VISIBLE, main.findViewById(R.id.new_module_layout).getVisibility());
		}

		// Back from a submenu returns to the main menu without finishing; only a second Back
		// finishes the activity.
		main.findViewById(R.id.menu4).performClick();
		main.onBackPressed();
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_utama).getVisibility());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsShowSavedTogglesAndOkSavesThemAndStopsTheSound() {
		main.findViewById(R.id.menu_options).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ToggleButton animation = dialog.findViewById(R.id.toggleAnimation);
		ToggleButton sound = dialog.findViewById(R.id.toggleBackground);
		assertTrue(animation.isChecked());
		assertTrue(sound.isChecked());

		animation.setChecked(false);
		sound.setChecked(false);
		// Cancel discards the changed toggles: animation stays on and the tune keeps playing.
		dialog.findViewById(R.id.btnCancel).performClick();
		assertTrue(MainActivity.animationEnabled);
		assertTrue(MainActivity.backgroundPlayer.isPlaying());

		main.findViewById(R.id.menu_options).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((ToggleButton) dialog.findViewById(R.id.toggleAnimation)).setChecked(false);
		((ToggleButton) dialog.findViewById(R.id.toggleBackground)).setChecked(false);
		dialog.findViewById(R.id.btnOK).performClick();
		assertFalse(dialog.isShowing());
		// Saving with sound off releases the background player entirely rather than just pausing
		// it.
		assertNull(MainActivity.backgroundPlayer);

		// Saved: a new start reads them back and stays silent.
		main.finish();
		main = Screens.startMain();
		assertFalse(MainActivity.animationEnabled);
		assertNull(MainActivity.backgroundPlayer);
		main.findViewById(R.id.menu_options).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertFalse(((ToggleButton) dialog.findViewById(R.id.toggleAnimation)).isChecked());
		((ToggleButton) dialog.findViewById(R.id.toggleBackground)).setChecked(true);
		dialog.findViewById(R.id.btnOK).performClick();
		assertTrue(MainActivity.backgroundPlayer.isPlaying());
	}

	@Test
	public void theAnimationSettingDecidesWhetherViewsSlideOrJumpToTheirPlace() {
		View back = main.findViewById(R.id.menu_back);
		float laidOut = back.getX();
		// The back button starts at the right edge of layoutBottom and reaches its laid-out x
		// after 500 ms.
		float from = main.findViewById(R.id.layoutBottom).getWidth();
		main.findViewById(R.id.menu1).performClick();
		assertEquals(from, back.getX(), 1);
		idle(500);
		assertEquals(laidOut, back.getX(), 1);

		main.findViewById(R.id.menu_back).performClick();
		main.findViewById(R.id.menu_options).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ToggleButton) dialog.findViewById(R.id.toggleAnimation)).setChecked(false);
		dialog.findViewById(R.id.btnOK).performClick();
		main.findViewById(R.id.menu2).performClick();
		// With animation off, the button is at its place immediately, with no idle in between.
		assertEquals(laidOut, back.getX(), 1);
	}

	@Test
	public void shareOpensAChooserWithTheShareText() {
		main.findViewById(R.id.buttonShare).performClick();
		// The share intent is wrapped in a chooser; the inner SEND intent carries the text.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Paket Belajar Lengkap"));
	}

	@Test
	public void withNoAdScreensOpenAtOnceAndFailedLoadsAreRetried() {
		MainActivity.stopBackgroundSound();
		// The first load comes after 30 s and fails; each failure schedules the next try.
		idle(100_000);
		// A task is still scheduled after 100 s, showing that a failed load sets up another try.
		assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		// The tap opens the screen at once, with no ad shown in between.
		Screens.open(main, LearnAlphabetActivity.class, R.id.menu1, R.id.menu_pengenalan1);
	}
}
