/*
 * Browses 30 object pictures, each paired with a sound, using Next and Back buttons that wrap
 * around at both ends. The first window focus slides the backgrounds, header and buttons in from
 * off screen. After a one-second wait it shows the first object, plays its sound and starts an
 * endless timer loop that alternates bird frames and background images. animationTimer holds first
 * that wait and then the loop, so stopAnimationLoop cancels whichever is running. centerOffset is
 * measured on each focus change and later drives the slide used by Next and Back.
 */
package com.zalsaro.abc.remix.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LearnHijaiyyahActivity extends Activity {
	public static final int[] backgroundIds = new int[] {
		R.drawable.wp141, R.drawable.wp142
	};
	
	/**
	 * objectImages and objectSounds are parallel: currentIndex selects both the picture and its
	 * sound, so both need 30 entries in the same order.
	 */
	public static final int[] objectImages = new int[] {
			R.drawable.s01, R.drawable.s02, R.drawable.s03, R.drawable.s04,
			R.drawable.s05, R.drawable.s06, R.drawable.s07, R.drawable.s08,
			R.drawable.s09, R.drawable.s10, R.drawable.s11, R.drawable.s12,
			R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16,
			R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20,
			R.drawable.s21, R.drawable.s22, R.drawable.s23, R.drawable.s24,
			R.drawable.s25, R.drawable.s26, R.drawable.s27, R.drawable.s28,
			R.drawable.s29, R.drawable.s30
	};
	
	public static final int[] objectSounds = new int[] {
			R.raw.s001, R.raw.s002, R.raw.s003, R.raw.s004,
			R.raw.s005, R.raw.s006, R.raw.s007, R.raw.s008,
			R.raw.s009, R.raw.s010, R.raw.s011, R.raw.s012,
			R.raw.s013, R.raw.s014, R.raw.s015, R.raw.s016,
			R.raw.s017, R.raw.s018, R.raw.s019, R.raw.s020,
			R.raw.s021, R.raw.s022, R.raw.s023, R.raw.s024,
			R.raw.s025, R.raw.s026, R.raw.s027, R.raw.s028,
			R.raw.s029, R.raw.s030
	};
	
	/**
	 * Raised by one per frame; the value modulo each array's length picks the frame, so with two
	 * backgrounds, counts 1, 2, 3 give wp142, wp141, wp142.
	 */
	private int frameCounter = 0;
	private CountDownTimer animationTimer = null;
	private ImageView objectView;
	private int currentIndex = 0;
	private int centerOffset = 0;
	/**
	 * Keeps the entry slide and the delayed start to the first focus gain only.
	 */
	private boolean layoutAnimated = false;
	
	// Animasi frame Untuk memposisikan gambar pada frame image yang diberikan
	private void animateFrame() {
		frameCounter++;
		ImageView imageAnimation = (ImageView) findViewById(R.id.imageAnimation);
		imageAnimation.setVisibility(View.VISIBLE);
		imageAnimation.setImageResource(MainActivity.birdImageIds[Math.abs(frameCounter) % MainActivity.birdImageIds.length]);
		ImageView wp3 = (ImageView) findViewById(R.id.wp3);
		wp3.setVisibility(View.VISIBLE);
		wp3.setBackgroundResource(backgroundIds[Math.abs(frameCounter) % backgroundIds.length]);
	}
	
	// set loop Animasi untuk melihat gambar yang muncul
	private void startAnimationLoop() {
		frameCounter = 0;
		
		// Ticks every 250 ms over 500 ms, and onFinish restarts the same timer, so frames keep
		// changing until cancel is called.
		animationTimer = new CountDownTimer(500, 250) {
			@Override
			public void onTick(long millisUntilFinished) {
				animateFrame();
			}
			
			@Override
			public void onFinish() {
				animationTimer.start();
			}
		};
		
		// Draws a frame right away instead of waiting for the first tick.
		animateFrame();
		
		animationTimer.start();
	}
	
	// menghentikan loop animasi
	private void stopAnimationLoop() {
		// The intro delay is set at the first focus gain, so the timer may still be null here.
		if (animationTimer != null)
			animationTimer.cancel();
	}
	
	//menampilkan tampilan pada layar android
	public void initViews() {
		// Resets the flag so the entry animation runs again after these views are set up.
		layoutAnimated = false;
		currentIndex = 0;

		objectView = (ImageView) findViewById(R.id.imageObject);
		objectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playObjectSound();
			}
		});
		
		final RelativeLayout form = (RelativeLayout) findViewById(R.id.form);
		ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView btnMaximize = (ImageView) findViewById(R.id.btnMaximize);
		btnMaximize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLearnPage();
			}
		});
		
		ImageView btnNext = (ImageView) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps from the last object, index 29, back to 0.
				currentIndex++;
				
				if (currentIndex >= objectImages.length)
					currentIndex = 0;
					
				showObject();
				playObjectSound();
				// Relies on centerOffset from onWindowFocusChanged; it is 0 until the window first
				// gains focus.
				ViewAnimator.slideXBounce(objectView, centerOffset, -objectView.getWidth(), form.getWidth(), 250, true);
			}
		});		
		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps from 0 to the last object, index 29; this slide call differs from Next
				// only in its last argument.
				currentIndex--;
				
				if (currentIndex < 0)
					currentIndex = objectImages.length - 1;
					
				showObject();
				playObjectSound();
				ViewAnimator.slideXBounce(objectView, centerOffset, -objectView.getWidth(), form.getWidth(), 250, false);
			}
		});
	}

	public void showObject() {
		objectView.setVisibility(View.VISIBLE);
		objectView.setImageResource(objectImages[currentIndex]);
	}

	public void playObjectSound() {
		MainActivity.playSound(objectSounds[currentIndex]);
	}
	
	public void openLearnPage() {
		// The static fields are written before startActivity, so LearnActivity can read them when
		// it starts.
		LearnActivity.caseMode = 0;
		LearnActivity.category = 2;
		startActivity(new Intent(this, LearnActivity.class));	
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_hijaiyyah);
		
		initViews();
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels either the entry delay or the frame loop, so neither calls back into this closed
		// screen.
		stopAnimationLoop();
		// Stops any sound started through MainActivity.playSound.
		MainActivity.stopEffectSound();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		RelativeLayout form = (RelativeLayout) findViewById(R.id.form);
		// Sizes are read here, not in onCreate, because views have no width or height until they
		// are laid out.
		final int windowWidth = form.getWidth();
		final int windowHeight = form.getHeight();
		// Left offset that centres the object: a form 1080 wide and an object 400 wide give 540 -
		// 200 = 340.
		centerOffset = (int) (windowWidth / 2F) - objectView.getWidth() / 2; 
		
		
		if (!layoutAnimated) {
			layoutAnimated = true;
			ImageView wp1 = (ImageView) findViewById(R.id.wp1);
			ImageView wp2 = (ImageView) findViewById(R.id.wp2);
			ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
			ImageView btnNext = (ImageView) findViewById(R.id.btnNext);
			RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
			
			// Each piece starts off screen, below, above, left or right, and slides to its
			// laid-out position over 1000 ms.
			ViewAnimator.slideY(wp1, windowHeight, (int) wp1.getY(), 1000);
			ViewAnimator.slideY(wp2, windowHeight, (int) wp2.getY(), 1000);
			ViewAnimator.slideY(headerLayout, -headerLayout.getHeight(), (int) headerLayout.getY(), 1000);
			ViewAnimator.slideX(btnBack, -btnBack.getWidth(), (int) btnBack.getX(), 1000);
			ViewAnimator.slideX(btnNext, windowWidth, (int) btnNext.getX(), 1000);
			
			// Waits 1000 ms, matching the slide durations, before showing the first object and
			// starting the loop. Held in animationTimer, so onDestroy also cancels the wait.
			animationTimer = new CountDownTimer(1000, 250) {
				@Override
				public void onTick(long millisUntilFinished) {}
				
				@Override
				public void onFinish() {
					showObject();
					playObjectSound();
					startAnimationLoop();
				}
			}.start();
		}
		
	}	
	
}
