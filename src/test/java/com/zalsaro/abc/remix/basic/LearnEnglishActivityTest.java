/*
 * Checks which audio clips the English lesson plays when a picture is tapped. A file-descriptor
 * transform makes each asset data source compare by its offset. open() silences the menu's sounds
 * and then installs a media info provider that records every data source the app plays, in order,
 * into played. tap() clicks a picture by its generated id and idles long enough for the chain of
 * clips to finish. clips() builds the expected sources from the same assets so the recorded list
 * can be compared directly.
 */
package com.zalsaro.abc.remix.basic;

import static com.zalsaro.abc.remix.Screens.idle;
import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.widget.TextView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnEnglishActivityTest {
	/**
	 * Data sources in the order the app prepared them; filled only by the provider that open()
	 * installs.
	 */
	private final List<DataSource> played = new ArrayList<>();

	@Before
	public void recordClips() {
		// A descriptor-backed source becomes the key "asset@" plus its offset, so the app's source
		// and one built by clips() for the same asset compare equal.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
	}

	private LearnEnglishActivity open(int menuItem) {
		LearnEnglishActivity screen = Screens.open(Screens.startMain(), LearnEnglishActivity.class,
				R.id.menu5, menuItem);
		// Clips that end, so that each one starts the next; the menu's title sound is over and
		// the looping background sound is off.
		idle(1500);
		// The provider is swapped only after the menu's sounds are over, so played holds this
		// screen's clips alone. Each clip lasts 500 ms and therefore ends, which starts the next
		// one.
		MainActivity.stopBackgroundSound();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		return screen;
	}

	/** Taps picture n (1-based) and lets the flip and every clip play out. */
	private void tap(LearnEnglishActivity screen, int n) {
		// The view id is looked up by name, e.g. n = 5 → "image05".
		screen.findViewById(screen.getResources().getIdentifier(String.format("image%02d", n), "id",
				screen.getPackageName())).performClick();
		// 5000 ms covers the flip plus up to three 500 ms clips in a row.
		idle(5000);
	}

	private List<DataSource> clips(LearnEnglishActivity screen, String... names) throws Exception {
		List<DataSource> clips = new ArrayList<>();
		for (String name : names) {
			AssetFileDescriptor fd = screen.getAssets().openFd(name);
			// Offset and length are taken from the asset's descriptor, so the transform yields the
			// same key the app's source produces.
			clips.add(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength()));
		}
		return clips;
	}

	@Test
	public void animalsShowTheirPicturesAndATapFlipsCaptionsAndPlaysNameThenTranslation() throws Exception {
		LearnEnglishActivity screen = open(R.id.menu_english3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.image61).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.image62).getVisibility());
		assertEquals("alligator", ((TextView) screen.findViewById(R.id.textName)).getText().toString());

		tap(screen, 5);
		assertEquals("bird", ((TextView) screen.findViewById(R.id.textName)).getText().toString());
		// The name clip comes before the translation clip, and nothing else is played.
		assertEquals(clips(screen, "en/snd/animals/sn05.mp3", "en/snd/animals/id05.mp3"), played);
	}

	@Test
	public void alphabetsPlayLetterLinkAndWordWhileNumbersPlayTheNameAlone() throws Exception {
		LearnEnglishActivity screen = open(R.id.menu_english1);
		tap(screen, 3);
		assertEquals(clips(screen, "en/snd/alphabets/al03.mp3", "en/snd/alphabets/fr.mp3",
				"en/snd/alphabets/sn03.mp3"), played);

		// Recording restarts so that only the numbers screen's clips are compared.
		played.clear();
		screen = open(R.id.menu_english2);
		tap(screen, 11);
		assertEquals("ten", ((TextView) screen.findViewById(R.id.textName)).getText().toString());
		assertEquals(clips(screen, "en/snd/numbers/sn11.mp3"), played);
	}
}
