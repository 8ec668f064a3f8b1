/*
 * Shows one category of English vocabulary, chosen by the static currentCategory: a grid of
 * thumbnails plus a large caption image with the item's name. Tapping a thumbnail runs a two-step
 * flip animation on the caption, swaps its content halfway, then plays that item's sounds. Tapping
 * the caption replays the sounds of currentItem. Sounds play as a chain in which each clip's
 * completion starts the next. The playing flag and the single mediaPlayer field are shared by
 * every sound method, and releasePlayer keeps at most one player alive.
 */
package com.zalsaro.abc.remix.basic;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaro.abc.remix.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class LearnEnglishActivity extends Activity {
	/**
	 * categoryFolders, categoryTitles and categoryItems are parallel arrays indexed by
	 * currentCategory, so all three must keep the same order and length.
	 */
	public static final String[] categoryFolders = new String[] { "alphabets", "numbers", "animals", "fruits",
		"colours", "homestuffs", "transport"};
	
	public static final String[] categoryTitles = new String[] { "Alphabets", "Numbers", "Animals", "Fruits and Vegetables",
		"Colours", "Home Stuffs", "Transportation"};

	/**
	 * Item position i maps to asset files numbered i+1 with two digits, so index 0 of alphabets
	 * loads en/img/alphabets/img01.png.
	 */
	public static final String[][] categoryItems = new String[][] {
		{ "a for apple", "b for ball", "c for cat", "d for dog",
			"e for egg", "f for flower", "g for glasses", "h for hat", "i for icecream",
			"j for juice", "k for key", "l for ladder", "m for milk", "n for nose",
			"o for orange", "p for pen", "q for queen", "r for rabbit", "s for shoes",
			"t for truck", "u for umbrella", "v for vacuum", "w for worm", "x for xylophone",
		"y for yoghurt", "z for zebra" },
		{ "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten" },
		{ "alligator", "bat", "bear", "bee", "bird", "bison", "bull", "butterfly",
			"camel", "cat", "caterpillar", "chameleon", "chicken", "chicklet", "chimpanzee",
			"cow", "deer", "dog", "duck", "elephant", "fish", "fly", "frog", "giraffe",
			"goat", "goose", "gorilla", "grasshopper", "hamster", "hippopotamus", "horse",
			"kangaroo", "killer-whale", "koala", "lamb", "lion", "lizard", "monkey", "owl",
			"panda", "parrot", "penguin", "pig", "rabbit", "rat", "rhinoceros", "rooster",
			"seal", "shark", "sheep", "shrimp", "snake", "spider", "squirrel", "stag", "starfish",
		"swan", "tiger", "turtle", "wolf", "zebra" },
		{ "apple", "avocado", "banana", "broccoli", "cabbage", "carrot", "cauliflower", "lettuce", "melon", 
			"onion", "orange", "pear", "pineapple", "potato", "pumpkin", "tomato", "watermelon"},
		{ "black", "blue", "brown", "green", "grey", "pink", "purple", "red", "white", "yellow"},
		{ "bed", "book", "chair", "clock", "comb", "desk", "door", "fan", "glasses", "hat",
			"key", "lamp", "mirror", "pants", "pillow", "shirt", "shoes", "soap", "socks",
			"torch", "umbrella", "watch", "window" },
		{ "airplane", "ambulance", "bicycle", "bus", "car","helicopter", "jetski", "police car", "ship", "train"}
	};
	
	/**
	 * Holds at most one player; it is released before a new one is made and set back to null
	 * afterwards.
	 */
	private MediaPlayer mediaPlayer = null;
	/**
	 * Gates the sound chain: clearing it makes the next completion callback stop instead of
	 * starting the following clip.
	 */
	private boolean playing = false;

	/**
	 * Static, so the value outlives this instance; it must be a valid index into categoryFolders
	 * before onCreate runs.
	 */
	public static int currentCategory = 0;
	
	/**
	 * Set by showItem and read by the caption's click listener, so a caption tap replays whatever
	 * item was shown last.
	 */
	public static int currentItem = 0;
	
	
	private void setupItemClick() {
		ImageView imageCaption = (ImageView) findViewById(R.id.imageItem);
		imageCaption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playItemSounds(currentItem);
			}
		});
	}
	
	protected void loadImages() {
		// Walks a fixed 70 slots, looked up by the view names image01 to image70. Numbers has 11
		// items, so image01 to image11 are filled and image12 to image70 are hidden.
		for (int c=0; c<70; c++) {
			Resources res = getResources();
			ImageView imageFrame = (ImageView) findViewById(res.getIdentifier("image"+String.format("%02d", c+1), "id", getPackageName()));

			if (c < categoryItems[currentCategory].length) {
				try {
					imageFrame.setVisibility(ImageView.VISIBLE);
					imageFrame.setBackgroundResource(R.drawable.background);
					InputStream image = getAssets().open("en/img/" + categoryFolders[currentCategory] + "/img" + String.format("%02d", (c+1)) + ".png");
					imageFrame.setImageBitmap(BitmapFactory.decodeStream(image));
					image.close();
					// A final copy of the loop counter, so each listener keeps its own slot's
					// index.
					final int index = c;
					imageFrame.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							animateTransition(R.anim.to_middle, R.anim.from_middle, index);
						}
					});
				} catch (IOException e) {
					// On a missing asset the slot stays visible with its background but no
					// picture.
					e.printStackTrace();
				}
			} else {
				imageFrame.setVisibility(ImageView.GONE);
			}
		}
		// The caption starts on the first item of the category; with an empty item list this index
		// would be out of range.
		showItem(0);
	}

	/**
	 * index must be below the current category's item count, or the array lookup throws.
	 */
	protected void showItem(int index) {
		try {
			currentItem = index;
			TextView textCaption = (TextView) findViewById(R.id.textName);
			textCaption.setText(categoryItems[currentCategory][index]);
			ImageView imageCaption = (ImageView) findViewById(R.id.imageItem);
			InputStream image = getAssets().open("en/img/" + categoryFolders[currentCategory] + "/img" + String.format("%02d", index+1) + ".png");
			imageCaption.setImageBitmap(BitmapFactory.decodeStream(image));
			image.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two phases. animationIn plays; at its end, a real animationOut makes it swap the caption via
	 * showItem and call itself with animationOut and -1. The -1 marks the second phase, whose end
	 * plays the sounds. A thumbnail tap therefore runs to_middle, showItem, from_middle, then
	 * playItemSounds.
	 */
	public void animateTransition(int animationIn, int animationOut, int index) {
		final ImageView imageCaption = (ImageView) findViewById(R.id.imageItem);
		Animation inAnimation = AnimationUtils.loadAnimation(this, animationIn);
		final int nextAnimation = animationOut;
		final int nextIndex = index;
		inAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (nextAnimation == -1) {
					playItemSounds(nextIndex);
				} else {
					showItem(nextIndex);
					animateTransition(nextAnimation, -1, nextIndex);
				}
			}
		});
		imageCaption.startAnimation(inAnimation);
	}

	/**
	 * Plays assets[index]; its completion listener calls this method with index+1. For an alphabet
	 * item with three files, indices 0, 1 and 2 play, then index 3 reaches the end and
	 * stopPlayback clears the flag.
	 */
	public void playSounds(final String[] assets, final int index) {
		if (!playing || index >= assets.length) {
			stopPlayback();
		} else {
			try {
				// Frees the previous clip's player before opening the next one.
				releasePlayer();
				AssetFileDescriptor descriptor = getAssets().openFd(assets[index]);
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				// The player keeps its own copy of the descriptor.
				descriptor.close();
				// Synchronous prepare, so start below runs on a player that is ready.
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						playSounds(assets, index + 1);
					}
				});
				mediaPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopPlayback() {
		playing = false;
		releasePlayer();
	}

	/**
	 * Alphabets queue three clips and numbers one; every other category queues two. The third
	 * alphabet item gives al03.mp3, fr.mp3, sn03.mp3, and the third animal gives sn03.mp3 then
	 * id03.mp3.
	 */
	public void playItemSounds(final int index) {
		if (playing) {
			// Releasing the running player drops its completion listener, so the old chain cannot
			// go on alongside the new one.
			stopPlayback();
		}
		
		// Set after the stop, because stopPlayback clears it.
		playing = true;
		String[] assets;
		
		if (currentCategory == 0) {
			assets = new String[] {
			"en/snd/" + categoryFolders[currentCategory] + "/al" + String.format("%02d", index+1) + ".mp3",
			"en/snd/" + categoryFolders[currentCategory] + "/fr.mp3",
			"en/snd/" + categoryFolders[currentCategory] + "/sn" + String.format("%02d", index+1) + ".mp3"};  
		} else if (currentCategory == 1) {
			assets = new String[] {
			"en/snd/" + categoryFolders[currentCategory] + "/sn" + String.format("%02d", index+1) + ".mp3"};  
		} else {
			assets = new String[] {
					"en/snd/" + categoryFolders[currentCategory] + "/sn" + String.format("%02d", index+1) + ".mp3",
					"en/snd/" + categoryFolders[currentCategory] + "/id" + String.format("%02d", index+1) + ".mp3"};	
		}
		
		playSounds(assets, 0);
	}

	/**
	 * Can be called any number of times; with no player it returns at once.
	 */
	public void releasePlayer() {
		if (mediaPlayer == null)
			return;
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_english);
		// Registers the caption listener before loadImages fills the grid and shows the first
		// item.
		setupItemClick();
		loadImages();
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The request is tagged for child-directed treatment.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player so no clip keeps playing after the screen closes.
		releasePlayer();
	}
}
