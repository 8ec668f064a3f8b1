/*
 * Lets the child pick the background tune from a list. The titles come from R.array.song_titles,
 * and a tap stores the matching sound from songSounds in MainActivity.backgroundSoundResId and
 * then calls MainActivity.startBackgroundSound.
 */
package com.zalsaro.abc.remix.extra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;

/**
 * Lists the songs that can loop as the background sound. Choosing one sets
 * MainActivity.backgroundSoundResId and restarts the background sound, which plays only while the
 * BackgroundSound setting is on.
 */
public class SongActivity extends Activity {
	/**
	 * One sound per entry of R.array.song_titles, in the same order. The first is the default
	 * tune.
	 */
	private static final int[] songSounds = new int[] {
		R.raw.s_back, R.raw.song01, R.raw.song02, R.raw.song03
	};

	public void initViews() {
		ListView listSongs = (ListView) findViewById(R.id.listSongs);
		listSongs.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.song_titles)));
		listSongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position indexes songSounds directly, so song_titles must not hold more
				// entries than songSounds, or a tap throws ArrayIndexOutOfBoundsException.
				MainActivity.backgroundSoundResId = songSounds[position];
				// Restarted at once, so the new choice is heard without leaving the screen.
				MainActivity.startBackgroundSound();
			}
		});

		((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_song);

		initViews();
	}
}
