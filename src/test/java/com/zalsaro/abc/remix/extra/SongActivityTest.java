/*
 * Checks that choosing a song makes it MainActivity's looping background sound, and that the
 * choice waits while background sound is turned off. setBackgroundSound changes that setting
 * through the main menu's options dialog and confirms with OK. The tests read the static
 * MainActivity.backgroundPlayer through its shadow.
 */
package com.zalsaro.abc.remix.extra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.*;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SongActivityTest {
    private MainActivity main;
    private ListView songs;

    @Before
    public void openFromMenu() {
        main = Screens.startMain();
        // The song list is taken from a song screen opened from the main menu.
        songs = Screens.open(main, SongActivity.class, R.id.menu_song).findViewById(R.id.listSongs);
    }

    private void setBackgroundSound(boolean on) {
        main.findViewById(R.id.menu_options).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        ((ToggleButton) settings.findViewById(R.id.toggleBackground)).setChecked(on);
        settings.findViewById(R.id.btnOK).performClick();
    }

    @Test
    public void choosingASongLoopsItAsTheBackgroundSound() {
        // List position 2 is expected to load song02.
        songs.performItemClick(null, 2, 2);

        assertEquals(R.raw.song02, shadowOf(MainActivity.backgroundPlayer).getSourceResId());
        assertTrue(MainActivity.backgroundPlayer.isLooping());
        assertTrue(MainActivity.backgroundPlayer.isPlaying());
    }

    @Test
    public void choiceWaitsSilentlyWhileTheSettingIsOff() {
        setBackgroundSound(false);
        int last = songs.getCount() - 1;
        songs.performItemClick(null, last, last);
        // With the setting off, choosing a song creates no player.
        assertNull(MainActivity.backgroundPlayer);

        setBackgroundSound(true);
        // Turning the setting back on starts the song chosen while it was off: the last item,
        // song03.
        assertEquals(R.raw.song03, shadowOf(MainActivity.backgroundPlayer).getSourceResId());
    }
}
