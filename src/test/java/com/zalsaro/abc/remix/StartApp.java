/*
 * Starts the app once under Robolectric and saves what the first screen looks like. It gives every
 * media clip a playable length, resolves the package's launch intent and drives MainActivity
 * through its full lifecycle. It then advances the main looper so timed work can run, and renders
 * the window's decor view to a PNG file.
 */
package com.zalsaro.abc.remix;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric, its host here (README: the start command). Not a test: it
 * launches MainActivity as the launcher would, lets the title and menu play, and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Every data source gets media info of one hour (3,600,000 ms) with no preparation delay,
		// so each sound the app loads can be prepared and started under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalsaro.abc.remix");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Five seconds of looper time let the title and menu posts run before the capture.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		Bitmap shot = Screens.render(main.getWindow().getDecorView());
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launch.getComponent().getClassName() + "; screenshot: target/screenshot.png");
	}
}
