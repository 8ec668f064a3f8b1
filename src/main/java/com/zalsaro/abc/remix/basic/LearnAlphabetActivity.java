/*
 * Pages through 26 letter images one at a time, in either of two cases, playing a sound per letter
 * alongside a looping frame animation. onCreate wires the buttons through setupListeners. The
 * first window focus runs a one-second slide-in intro, after which a timer shows the first letter,
 * plays its sound and starts the endless frame loop in startAnimation. letterIndex and the static
 * caseMode are the shared state read by showLetter and playSound, and the maximize button hands
 * caseMode to LearnActivity through its static fields.
 */
package com.zalsaro.abc.remix.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LearnAlphabetActivity extends Activity {
	// Variables
	public static int caseMode;
	/**
	 * Set in setupListeners and read for its width in onWindowFocusChanged, so setupListeners must
	 * run first.
	 */
	private ImageView objectView;
	/**
	 * Counts animation steps; advanceFrame increments it before use, so the first frame drawn uses
	 * index 1.
	 */
	private int frameIndex = 0;
	/**
	 * Holds the intro timer first, then the looping timer from startAnimation replaces it;
	 * stopAnimation cancels whichever one is current.
	 */
	private CountDownTimer animationTimer = null;
	private int letterIndex = 0;
	/**
	 * Left x that centers objectView in the form, recomputed on every focus change.
	 */
	private int centerX = 0;
	/**
	 * Keeps the intro from replaying when focus returns later, for example after LearnActivity
	 * closes.
	 */
	private boolean introShown = false;
	

	public static final int[] pageBackgrounds = {
		R.drawable.wp141, R.drawable.wp142
	};
	
	public static final int[][] letterImages = {
		{
			R.drawable.ab01, R.drawable.ab02, R.drawable.ab03, R.drawable.ab04, R.drawable.ab05, R.drawable.ab06, R.drawable.ab07, 
			R.drawable.ab08, R.drawable.ab09, R.drawable.ab10, R.drawable.ab11, R.drawable.ab12, R.drawable.ab13, R.drawable.ab14, 
			R.drawable.ab15, R.drawable.ab16, R.drawable.ab17, R.drawable.ab18, R.drawable.ab19, R.drawable.ab20, R.drawable.ab21, 
			R.drawable.ab22, R.drawable.ab23,R.drawable.ab24,R.drawable.ab25, R.drawable.ab26
		},
		{
			R.drawable.at01, R.drawable.at02, R.drawable.at03, R.drawable.at04, R.drawable.at05, R.drawable.at06, R.drawable.at07, 
			R.drawable.at08, R.drawable.at09, R.drawable.at10, R.drawable.at11, R.drawable.at12, R.drawable.at13, R.drawable.at14, 
			R.drawable.at15, R.drawable.at16, R.drawable.at17, R.drawable.at18, R.drawable.at19, R.drawable.at20, R.drawable.at21, 
			R.drawable.at22, R.drawable.at23,R.drawable.at24,R.drawable.at25, R.drawable.at26
		}		
	};
	
	public static final int[] letterSounds = {
		R.raw.a001, R.raw.a002, R.raw.a003, R.raw.a004, R.raw.a005, R.raw.a006, R.raw.a007, R.raw.a008, R.raw.a009, R.raw.a010,
		R.raw.a011, R.raw.a012, R.raw.a013, R.raw.a014, R.raw.a015, R.raw.a016, R.raw.a017, R.raw.a018, R.raw.a019, R.raw.a020,
		R.raw.a021, R.raw.a022, R.raw.a023, R.raw.a024, R.raw.a025, R.raw.a026
	};
	
	private void advanceFrame() {
		// Update frame
		frameIndex++;
		ImageView imageView = (ImageView)findViewById(R.id.imageAnimation);
		imageView.setVisibility(View.VISIBLE);
		// Bird frames cycle modulo their count, and the background alternates between the two page
		// images: frameIndex 1 gives wp142, 2 gives wp141, 3 gives wp142 again.
		imageView.setImageResource(MainActivity.birdImageIds[Math.abs(frameIndex) % MainActivity.birdImageIds.length]);
		
		// Update background
		imageView = (ImageView)findViewById(R.id.wp3);
		imageView.setVisibility(View.VISIBLE);
		imageView.setBackgroundResource(pageBackgrounds[Math.abs(frameIndex) % pageBackgrounds.length]);
	}
	
	private void startAnimation() {
		// Frame
		frameIndex = 0;
		
		// Timeline
		animationTimer = new CountDownTimer(500, 250) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				advanceFrame();
			}
			
			@Override
			public void onFinish() {
				animationTimer.start();
			}
		};

		// Draws one frame at once rather than waiting for the first tick.
		advanceFrame();
		
		animationTimer.start();
	}
	
	private void stopAnimation() {
		// The timer is created only once the window first gains focus, so it is still null if the
		// activity is destroyed before then.
		if (animationTimer != null) {
			animationTimer.cancel();
		}
	}
	
	public void setupListeners() {
		// Reset intro state
		introShown = false;
		
		// Reset
		letterIndex = 0;
		
		// Object view
		objectView = (ImageView)findViewById(R.id.imageObject);
		objectView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Play sound
				playSound();
			}
		});
		
		// Form
		final RelativeLayout form = (RelativeLayout)findViewById(R.id.form);
		
		// Close button
		ImageView imageView = (ImageView)findViewById(R.id.btnClose);
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Case button
		imageView = (ImageView)findViewById(R.id.btnCase);
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles between 0 and 1, with any nonzero value becoming 0, then redraws the
				// same letter in the other case; the sound does not depend on case.
				caseMode = (caseMode != 0) ? 0 : 1;
				
				showLetter();
			}
		});
		
		// Learn alphabet
		imageView = (ImageView)findViewById(R.id.btnMaximize);
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openLearnScreen();
			}
		});
		
		// Next button
		imageView = (ImageView)findViewById(R.id.btnNext);
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Next index
				letterIndex++;
				// Wraps forward: from 25, the index becomes 26, which is out of range, so it
				// resets to 0.
				if (letterIndex >= letterImages[caseMode].length) {
					letterIndex = 0;
				}
				showLetter();
				
				// Play sound as well
				playSound();
				
				// Move the image
				ViewAnimator.slideXBounce(objectView, centerX, -objectView.getWidth(), form.getWidth(), 250, true);
			}
		});
		
		// Back button
		imageView = (ImageView)findViewById(R.id.btnBack);
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Previous index
				letterIndex--;
				if (letterIndex < 0) {
					// Wraps backward: from 0, -1 becomes 25.
					letterIndex = letterImages[caseMode].length - 1;
				}
				showLetter();
				
				// Play sound as well
				playSound();
				
				// Move the image
				ViewAnimator.slideXBounce(objectView, centerX, -objectView.getWidth(), form.getWidth(), 250, false);
			}
		});
	}

	public void showLetter() {
		objectView.setVisibility(View.VISIBLE);
		// Each case holds 26 images, the same count as letterSounds, so one letterIndex is valid
		// for both tables.
		objectView.setImageResource(letterImages[caseMode][letterIndex]);
	}
	
	public void playSound() {
		MainActivity.playSound(letterSounds[letterIndex]);
	}
	
	public void openLearnScreen() {
		// LearnActivity reads these static fields in its onCreate, so they must be set before
		// startActivity; category 0 selects its alphabet grid.
		LearnActivity.caseMode = caseMode;
		LearnActivity.category = 0;
		
		startActivity(new Intent(this, LearnActivity.class));
	}
	
	@Override
    public void onBackPressed() {
        finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_alphabet);
		
		// Setup listeners
		setupListeners();
		
		// Load the banner ad at the bottom of the screen
		AdView adView = (AdView)findViewById(R.id.adView); 
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.addTestDevice("34CC264F8D83CB82")
			.tagForChildDirectedTreatment(true)
			.build();
		adView.loadAd(adRequest);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stop animation
		stopAnimation();
		
		// Stop effect sound if any
		MainActivity.stopEffectSound();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Capture some positions
		RelativeLayout form = (RelativeLayout)findViewById(R.id.form);
		// Sizes are read here rather than in onCreate because views have no size until layout.
		// This also runs when focus is lost.
		int screenWidth = form.getWidth();
		int screenHeight = form.getHeight();
		// Example: a form 1080 wide and an objectView 400 wide give centerX = 540 - 200 = 340.
		centerX = (int)(screenWidth / 2.0F) - objectView.getWidth() / 2;
		
		// Animate intro
		if (!introShown) {
			// Mark intro as shown
			introShown = true;
			
			// Get views
			ImageView wp1 = (ImageView)findViewById(R.id.wp1);
			ImageView wp2 = (ImageView)findViewById(R.id.wp2);
			ImageView btnNext = (ImageView)findViewById(R.id.btnNext);
			ImageView btnBack = (ImageView)findViewById(R.id.btnBack);
			RelativeLayout headerLayout = (RelativeLayout)findViewById(R.id.headerLayout);
			
			// Animate
			ViewAnimator.slideY(wp1, screenHeight, (int)wp1.getY(), 1000);
			ViewAnimator.slideY(wp2, screenHeight, (int)wp2.getY(), 1000);
			ViewAnimator.slideY(headerLayout, - headerLayout.getHeight(), (int)headerLayout.getY(), 1000);
			ViewAnimator.slideX(btnBack, - btnBack.getWidth(), (int)btnBack.getX(), 1000);
			ViewAnimator.slideX(btnNext, screenWidth, (int)btnNext.getX(), 1000);
			
			// Start animation. Held in animationTimer, so onDestroy also cancels the intro.
			animationTimer = new CountDownTimer(1000, 250) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					// Nothing
				}
				
				@Override
				public void onFinish() {
					// Show letter
					showLetter();
					
					// Play sound as well
					playSound();
					
					// Start animation
					startAnimation();
				}
			}.start();
		}
	}
}
