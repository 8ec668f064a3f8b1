/*
 * Android screen that teaches subtraction of two one-digit numbers with fish pictures, stepping
 * through the 28 fixed problems in operandTable. Problem state lives in per-slot arrays: the fish
 * type in each of nine slots, with -1 for an empty slot, and whether that slot animates. The show
 * and set helpers fill only those arrays and the number images, and animateImages turns the arrays
 * into drawables. Pressing play runs a chain of CountDownTimers, one at a time in stepTimer:
 * reveal and speak the first operand, play the minus sound, reveal and speak the second, play an
 * assist sound, then move fish from the result row to the removal row and speak the answer. A
 * separate wallpaperTimer, started after the entry slide, cycles the wallpaper and advances the
 * fish animation while nothing plays.
 */
package com.zalsaro.abc.remix.math;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MathSubstractActivity extends Activity {

	/**
	 * Background frames set on wp3, one per 250 ms wallpaper tick.
	 */
	public static final int[] wallpaperImages = { R.drawable.wp241, R.drawable.wp242, R.drawable.wp243, R.drawable.wp244,
			R.drawable.wp245, R.drawable.wp246 };

	/**
	 * Indexed by the value itself, so numberImages[n] shows n. The show helpers use only indices 1
	 * to length-1 and clear the image otherwise, so 0 is never shown.
	 */
	public static final int[] numberImages = { R.drawable.nm00, R.drawable.nm01, R.drawable.nm02, R.drawable.nm03,
			R.drawable.nm04, R.drawable.nm05, R.drawable.nm06, R.drawable.nm07, R.drawable.nm08, R.drawable.nm09,
			R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14, R.drawable.nm15,
			R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19, R.drawable.nm20, R.drawable.nm21,
			R.drawable.nm22, R.drawable.nm23, R.drawable.nm24, R.drawable.nm25, R.drawable.nm26, R.drawable.nm27,
			R.drawable.nm28, R.drawable.nm29, R.drawable.nm30 };

	/**
	 * Animation frames per fish type. The rows differ in length (8, 5, 8 and 2 frames), so
	 * animateImages takes animationFrame modulo each row's own length.
	 */
	public static final int[][] fishFrames = { { R.drawable.fish01, R.drawable.fish02, R.drawable.fish03,
			R.drawable.fish04, R.drawable.fish05, R.drawable.fish06, R.drawable.fish07, R.drawable.fish08 },
			{ R.drawable.fish11, R.drawable.fish12, R.drawable.fish13, R.drawable.fish14, R.drawable.fish15 },
			{ R.drawable.fish21, R.drawable.fish22, R.drawable.fish23, R.drawable.fish24, R.drawable.fish25,
					R.drawable.fish26, R.drawable.fish27, R.drawable.fish28 }, { R.drawable.fish31, R.drawable.fish32 } };

	/**
	 * Still icon per fish type, at the same index as fishFrames; used for slots that are shown but
	 * not animated.
	 */
	public static final int[] fishIcons = { R.drawable.fish00, R.drawable.fish10, R.drawable.fish20, R.drawable.fish30 };

	/**
	 * Row 0 holds the first operand and row 1 the second, paired by column, for 28 problems. Every
	 * first operand is at most 9 and larger than the second, so each count fits the nine slots and
	 * the answer is at least 1. Column 0 is 3 - 2.
	 */
	public static final int[][] operandTable = {

	{ 3, 4, 5, 6, 7, 8, 9, 4, 5, 6, 7, 8, 9, 5, 6, 7, 8, 9, 6, 7, 8, 9, 7, 8, 9, 8, 9, 9 },
			{ 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 7, 7, 8 } };

	/**
	 * Spoken numbers indexed by value, like numberImages; the demonstration plays entries 1 to 9.
	 */
	public static final int[] voiceClips = { R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05,
			R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09, R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14,
			R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19, R.raw.i20, R.raw.i21, R.raw.i22, R.raw.i23,
			R.raw.i24, R.raw.i25, R.raw.i26, R.raw.i27, R.raw.i28, R.raw.i29, R.raw.i30 };

	// control
	private boolean animationStarted = false;
	/**
	 * Holds first the startup delay and then the repeating wallpaper loop.
	 */
	private CountDownTimer wallpaperTimer = null;
	/**
	 * Timer of the current demonstration stage. Each stage overwrites it, and later stages are
	 * created only from its onFinish, so cancelling it stops the whole chain.
	 */
	private CountDownTimer stepTimer = null;
	private int wallpaperFrame = 0;
	/**
	 * Column of operandTable on screen, kept in 0..27 by the navigation buttons' wrap-around.
	 */
	private int problemIndex;
	/**
	 * True while a demonstration runs. Every stage callback checks it, navigation is blocked while
	 * it is set, and the wallpaper loop animates fish only while it is clear.
	 */
	private boolean playing = false;
	/**
	 * Gives playAssistSound two passes: false plays the sound, true moves on to the removal.
	 */
	private boolean assistPlayed = false;
	/**
	 * Fish counted so far by the reveal stages; revealRemoval reuses operand1Count as the fish
	 * left and operand2Count as the fish removed.
	 */
	private int operand1Count = 0;
	private int operand2Count = 0;

	// images
	private ImageView[] operand1Views = new ImageView[9];
	private ImageView[] operand2Views = new ImageView[9];
	private ImageView[] resultViews = new ImageView[9];
	/**
	 * Row that fills with fish taken away during revealRemoval.
	 */
	private ImageView[] removeViews = new ImageView[9];
	/**
	 * Per slot: true shows the frame animation, false the still icon from fishIcons.
	 */
	private boolean[] operand1Animated = new boolean[9];
	private boolean[] operand2Animated = new boolean[9];
	/**
	 * Fish type per slot, or -1 for an empty slot that animateImages clears.
	 */
	private int[] operand1Fish = new int[9];
	private int[] operand2Fish = new int[9];
	private int[] resultFish = new int[9];
	private int[] removeFish = new int[9];
	/**
	 * Frame counter shared by all animated fish, bumped once per animateImages call.
	 */
	private int animationFrame = 0;
	/**
	 * Fish type index chosen per problem.
	 */
	private int fishType;
	private ImageView firstOperandImage;
	private ImageView secondOperandImage;
	private ImageView resultImage;

	/**
	 * Marks the first count slots as animated and the rest as still. A count of 0 or less makes
	 * all nine still; 9 or more makes all animated.
	 */
	private void setOperand1Animated(int count) {
		for (int i = 0; i < operand1Views.length; i++) {
			if (count > 0 && i < count) {
				operand1Animated[i] = true;
			} else {
				operand1Animated[i] = false;
			}
		}
	}

	/**
	 * Fills the first count removal slots with fishType and empties the rest; fishType -1 or a
	 * count of 0 or less empties all nine.
	 */
	private void setRemoveFish(int fishType, int count) {
		for (int i = 0; i < removeViews.length; i++) {
			if (fishType == -1 || count <= 0 || i >= count) {
				removeFish[i] = -1;
			} else {
				removeFish[i] = fishType;
			}
		}
	}

	/**
	 * Updates only the slot array and the number image; the fish views change on the next
	 * animateImages call. A numberCount of -1 hides the number, as used before the reveal counts
	 * up.
	 */
	private void showOperand1(int fishType, int fishCount, int numberCount) {
		// image operand
		for (int i = 0; i < operand1Views.length; i++) {
			if (fishType == -1 || fishCount <= 0 || i >= fishCount) {
				operand1Fish[i] = -1;
			} else {
				operand1Fish[i] = fishType;
			}
		}

		// number operand
		if (numberCount > 0 && numberCount < numberImages.length) {
			firstOperandImage.setImageResource(numberImages[numberCount]);
		} else {
			firstOperandImage.setImageDrawable(null);
		}

	}

	private void setOperand2Animated(int count) {
		for (int i = 0; i < operand2Views.length; i++) {
			if (count > 0 && i < count) {
				operand2Animated[i] = true;
			} else {
				operand2Animated[i] = false;
			}
		}
	}

	/**
	 * Same rules as showOperand1, applied to the second row and secondOperandImage.
	 */
	private void showOperand2(int fishType, int fishCount, int numberCount) {
		// image operand
		for (int i = 0; i < operand2Views.length; i++) {
			if (fishType == -1 || fishCount <= 0 || i >= fishCount) {
				operand2Fish[i] = -1;
			} else {
				operand2Fish[i] = fishType;
			}

		}

		// number operand
		if (numberCount > 0 && numberCount < numberImages.length) {
			secondOperandImage.setImageResource(numberImages[numberCount]);
		} else {
			secondOperandImage.setImageDrawable(null);
		}
	}

	/**
	 * revealRemoval passes the fish left as both fishCount and numberCount; showResult(-1, -1, -1)
	 * clears the row and the number.
	 */
	private void showResult(int fishType, int fishCount, int numberCount) {

		// image operand
		for (int i = 0; i < resultViews.length; i++) {
			if (fishType == -1 || fishCount <= 0 || i >= fishCount) {
				resultFish[i] = -1;
			} else {
				resultFish[i] = fishType;
			}

		}

		// number operand
		if (numberCount > 0 && numberCount < numberImages.length) {
			resultImage.setImageResource(numberImages[numberCount]);
		} else {
			resultImage.setImageDrawable(null);
		}
	}

	private void setupButtons() {
		final ImageView playButton = (ImageView) findViewById(R.id.btnPlay);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing playing makes any callback already due do nothing, and cancel stops the
				// running stage. The views keep their partial state until navigation or play
				// resets them.
				if (playing) {
					playing = false;
					if (stepTimer != null) {
						stepTimer.cancel();
					}

				} else {
					startProblem();
				}
			}
		});

		final ImageView prevButton = (ImageView) findViewById(R.id.btnBack);
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!playing) {
					problemIndex--;
					if (problemIndex < 0) {
						// Wraps from the first problem to the last, index 27.
						problemIndex = operandTable[0].length - 1;
					}
					refreshProblem();
				}
			}
		});

		final ImageView nextButton = (ImageView) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!playing) {
					problemIndex++;
					if (problemIndex >= operandTable[0].length) {
						// Wraps from the last problem back to the first.
						problemIndex = 0;
					}
					refreshProblem();
				}
			}
		});
	}

	/**
	 * Must run after setContentView, which provides the views, and before setupButtons and
	 * animateImages, which read these arrays. It ends with refreshProblem so the arrays describe
	 * problem 0.
	 */
	private void bindViews() {
		problemIndex = 0;
		animationStarted = false;
		operand1Views[0] = (ImageView) findViewById(R.id.operand101);
		operand1Views[1] = (ImageView) findViewById(R.id.operand102);
		operand1Views[2] = (ImageView) findViewById(R.id.operand103);
		operand1Views[3] = (ImageView) findViewById(R.id.operand104);
		operand1Views[4] = (ImageView) findViewById(R.id.operand105);
		operand1Views[5] = (ImageView) findViewById(R.id.operand106);
		operand1Views[6] = (ImageView) findViewById(R.id.operand107);
		operand1Views[7] = (ImageView) findViewById(R.id.operand108);
		operand1Views[8] = (ImageView) findViewById(R.id.operand109);

		operand2Views[0] = (ImageView) findViewById(R.id.operand201);
		operand2Views[1] = (ImageView) findViewById(R.id.operand202);
		operand2Views[2] = (ImageView) findViewById(R.id.operand203);
		operand2Views[3] = (ImageView) findViewById(R.id.operand204);
		operand2Views[4] = (ImageView) findViewById(R.id.operand205);
		operand2Views[5] = (ImageView) findViewById(R.id.operand206);
		operand2Views[6] = (ImageView) findViewById(R.id.operand207);
		operand2Views[7] = (ImageView) findViewById(R.id.operand208);
		operand2Views[8] = (ImageView) findViewById(R.id.operand209);

		resultViews[0] = (ImageView) findViewById(R.id.result01);
		resultViews[1] = (ImageView) findViewById(R.id.result02);
		resultViews[2] = (ImageView) findViewById(R.id.result03);
		resultViews[3] = (ImageView) findViewById(R.id.result04);
		resultViews[4] = (ImageView) findViewById(R.id.result05);
		resultViews[5] = (ImageView) findViewById(R.id.result06);
		resultViews[6] = (ImageView) findViewById(R.id.result07);
		resultViews[7] = (ImageView) findViewById(R.id.result08);
		resultViews[8] = (ImageView) findViewById(R.id.result09);

		removeViews[0] = (ImageView) findViewById(R.id.remove01);
		removeViews[1] = (ImageView) findViewById(R.id.remove02);
		removeViews[2] = (ImageView) findViewById(R.id.remove03);
		removeViews[3] = (ImageView) findViewById(R.id.remove04);
		removeViews[4] = (ImageView) findViewById(R.id.remove05);
		removeViews[5] = (ImageView) findViewById(R.id.remove06);
		removeViews[6] = (ImageView) findViewById(R.id.remove07);
		removeViews[7] = (ImageView) findViewById(R.id.remove08);
		removeViews[8] = (ImageView) findViewById(R.id.remove09);

		firstOperandImage = (ImageView) findViewById(R.id.imageOperand1);
		secondOperandImage = (ImageView) findViewById(R.id.imageOperand2);
		resultImage = (ImageView) findViewById(R.id.imageResult);

		refreshProblem();
	}

	private void refreshProblem() {
		// The fish type follows from the two operands, so it stays fixed for a problem: column 0
		// gives (3 + 2) % 4 = 1. The modulo keeps it a valid fishFrames row.
		fishType = (operandTable[0][problemIndex] + operandTable[1][problemIndex]) % fishFrames.length;

		// Both operands appear as full rows of animated fish with their numbers hidden; the views
		// change on the next animateImages call, from onCreate or the wallpaper loop.
		showOperand1(fishType, operandTable[0][problemIndex], -1);
		showOperand2(fishType, operandTable[1][problemIndex], -1);
		// The result and removal rows stay empty until a demonstration reaches revealRemoval.
		showResult(-1, -1, -1);
		setRemoveFish(-1, -1);
		setOperand1Animated(operand1Views.length);
		setOperand2Animated(operand2Views.length);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_substract);

		bindViews();

		// set buttons
		setupButtons();

		// Draws the fish set by refreshProblem at once rather than on the first wallpaper loop
		// finish.
		animateImages();

		final AdView adView = (AdView) findViewById(R.id.adView);
		// Requests child-directed ad treatment and registers two test devices.
		final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The wallpaper loop restarts itself and each demonstration stage starts the next, so
		// both are cancelled here; otherwise they keep running after destroy.
		if (wallpaperTimer != null)
			wallpaperTimer.cancel();
		if (stepTimer != null)
			stepTimer.cancel();
	}

	/**
	 * Resets to both operand rows of still icons with no numbers, then starts the stage chain.
	 * playing is set first because each stage checks it before acting.
	 */
	public void startProblem() {
		playing = true;
		assistPlayed = false;
		showOperand1(fishType, operandTable[0][problemIndex], -1);
		showOperand2(fishType, operandTable[1][problemIndex], -1);
		showResult(-1, -1, -1);
		setRemoveFish(-1, -1);
		setOperand1Animated(0);
		setOperand2Animated(0);
		animateImages();

		revealOperand1(true);
	}

	/**
	 * Layout sizes are known once the window has focus, so the entry slide runs here.
	 * animationStarted limits it to the first focus gain.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// times
		int time = 1000;
		int delay = 250;

		// reference views
		final RelativeLayout form = (RelativeLayout) findViewById(R.id.form);
		// Used as the start offset so the wallpapers and navigator slide up from below the form,
		// while contentLayout slides down from above by its own height.
		final int formHeight = form.getHeight();

		if (!animationStarted) {

			animationStarted = true;

			// animate startup
			ImageView wp1 = (ImageView) findViewById(R.id.wp1);
			ImageView wp2 = (ImageView) findViewById(R.id.wp2);
			ImageView wp3 = (ImageView) findViewById(R.id.wp3);
			LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
			RelativeLayout navigatorLayout = (RelativeLayout) findViewById(R.id.navigatorLayout);
			ViewAnimator.slideY(wp1, formHeight, (int) wp1.getY(), time);
			ViewAnimator.slideY(wp2, formHeight, (int) wp2.getY(), time);
			ViewAnimator.slideY(wp3, formHeight, (int) wp3.getY(), time);
			ViewAnimator.slideY(contentLayout, -contentLayout.getHeight(), (int) contentLayout.getY(), time);
			ViewAnimator.slideY(navigatorLayout, formHeight, (int) navigatorLayout.getY(), time);

			// Waits as long as the slide animations before starting the wallpaper loop. Held in
			// wallpaperTimer, so onDestroy also cancels the wait.
			wallpaperTimer = new CountDownTimer(time, delay) {

				public void onTick(long millisUntilFinished) {
					// do nothing
				}

				public void onFinish() {
					startWallpaperTimer();
				}
			}.start();

		}
	}

	private void startWallpaperTimer() {

		// Each pass lasts 500 ms and ticks every 250 ms.
		final int wallpaperTime = 250;
		final int wallpaperDelay = 250;

		// Lasts 500 ms with a tick every 250 ms. onFinish restarts the same timer, so the loop
		// runs until onDestroy cancels it. Fish only advance a frame here while no problem is
		// playing; during play they advance once per step.
		wallpaperTimer = new CountDownTimer(wallpaperTime * 2, wallpaperDelay) {

			public void onTick(long millisUntilFinished) {
				advanceWallpaper();
			}

			public void onFinish() {
				if (!playing) {
					animateImages();
				}

				wallpaperTimer.start();
			}
		};
		wallpaperTimer.start();
	}

	/**
	 * Runs on each 250 ms tick; wallpaperFrame modulo 6 picks the picture, so the six pictures
	 * repeat every 1.5 s.
	 */
	private void advanceWallpaper() {
		// advance wallpaper frame
		wallpaperFrame++;
		ImageView wp3 = (ImageView) findViewById(R.id.wp3);
		// Makes wp3 visible, then shows the picture picked by wallpaperFrame.
		wp3.setVisibility(View.VISIBLE);
		wp3.setBackgroundResource(wallpaperImages[Math.abs(wallpaperFrame) % wallpaperImages.length]);
	}

	/**
	 * Turns the slot arrays into images. All four rows share animationFrame, so fish of one type
	 * move in step. For example, frame 10 with type 1 (5 frames) shows index 0.
	 */
	private void animateImages() {
		animationFrame++;
		// Resets after int overflow wraps the counter negative, keeping the modulo index
		// non-negative.
		if (animationFrame < 0) {
			animationFrame = 0;
		}

		// operand 1

		for (int x = 0; x < operand1Views.length; x++) {

			if (operand1Fish[x] != -1) {

				int imageResource;

				if (operand1Animated[x]) {
					int animationIndex = animationFrame % fishFrames[operand1Fish[x]].length;
					imageResource = fishFrames[operand1Fish[x]][animationIndex];
				} else {
					imageResource = fishIcons[operand1Fish[x]];
				}

				operand1Views[x].setImageResource(imageResource);
			} else {
				operand1Views[x].setImageDrawable(null);
			}
		}

		// operand 2

		for (int x = 0; x < operand2Views.length; x++) {

			if (operand2Fish[x] != -1) {

				int imageResource;

				if (operand2Animated[x]) {
					int animationIndex = animationFrame % fishFrames[operand2Fish[x]].length;
					imageResource = fishFrames[operand2Fish[x]][animationIndex];
				} else {
					imageResource = fishIcons[operand2Fish[x]];
				}

				operand2Views[x].setImageResource(imageResource);
			} else {
				operand2Views[x].setImageDrawable(null);
			}
		}

		// result

		for (int x = 0; x < resultViews.length; x++) {

			// Result and removal slots have no still flag; filled slots always animate.
			if (resultFish[x] != -1) {
				int animationIndex = animationFrame % fishFrames[resultFish[x]].length;
				int imageResource = fishFrames[resultFish[x]][animationIndex];
				resultViews[x].setImageResource(imageResource);
			} else {
				resultViews[x].setImageDrawable(null);
			}
		}

		// removal

		for (int x = 0; x < removeViews.length; x++) {

			if (removeFish[x] != -1) {
				int animationIndex = animationFrame % fishFrames[removeFish[x]].length;
				int imageResource = fishFrames[removeFish[x]][animationIndex];
				removeViews[x].setImageResource(imageResource);
			} else {
				removeViews[x].setImageDrawable(null);
			}
		}
	}

	/**
	 * startProblem leaves all first-operand fish as still icons. Each second, one more fish
	 * switches to animation and fades in, and the number shows the count so far. For 3 the number
	 * reads 1, 2, 3 over 3 s, then voiceClips[3] plays. onFinish restarts the same timer to repeat
	 * the step.
	 */
	private void revealOperand1(final boolean play) {
		if (playing) {

			operand1Count = 0;

			stepTimer = new CountDownTimer(1000, 500) {
				public void onTick(long millisUntilFinished) {
					// do nothing
				}

				public void onFinish() {
					if (playing) {
						operand1Count++;
						showOperand1(fishType, operandTable[0][problemIndex], operand1Count);
						setOperand1Animated(operand1Count);
						animateImages();
						// count - 1 is the slot just switched on: index 0 for the first fish.
						ViewAnimator.fadeIn(operand1Views[operand1Count - 1], 500);

						if (operand1Count < operandTable[0][problemIndex]) {
							stepTimer.start();
						} else {
							// Reached only when the count equals the operand, so the clip speaks
							// the operand value.
							MainActivity.playSound(voiceClips[operand1Count]);
							if (play) {
								playSubtractSound(play);
							}
						}
					}
				}
			};

			stepTimer.start();
		}
	}

	/**
	 * Two seconds after the first operand is spoken, plays the minus sound and starts
	 * revealOperand2.
	 */
	private void playSubtractSound(final boolean play) {
		if (playing) {

			stepTimer = new CountDownTimer(2000, 500) {
				public void onTick(long millisUntilFinished) {
					// do nothing
				}

				public void onFinish() {
					if (playing) {
						MainActivity.playSound(R.raw.s_sub);
						if (play) {
							revealOperand2(play);
						}
					}
				}
			};

			stepTimer.start();
		}
	}

	/**
	 * Runs twice through assistPlayed: after the first 2 s it plays the assist sound and
	 * schedules itself again; after the second 2 s it starts the removal. startProblem resets
	 * assistPlayed for each run.
	 */
	private void playAssistSound(final boolean play) {
		if (playing) {

			stepTimer = new CountDownTimer(2000, 500) {
				public void onTick(long millisUntilFinished) {
					// do nothing
				}

				public void onFinish() {
					if (playing) {
						if (!assistPlayed) {
							assistPlayed = true;
							MainActivity.playSound(R.raw.s_ass);
							playAssistSound(play);
						} else {
							if (play) {
								revealRemoval();
							}
						}
					}
				}
			};

			stepTimer.start();
		}
	}

	/**
	 * Reveals the second operand the same way as the first, using operand2Count as the counter,
	 * then speaks its value.
	 */
	private void revealOperand2(final boolean play) {
		if (playing) {

			operand2Count = 0;

			stepTimer = new CountDownTimer(1000, 500) {
				public void onTick(long millisUntilFinished) {
					// do nothing
				}

				public void onFinish() {
					if (playing) {
						operand2Count++;
						showOperand2(fishType, operandTable[1][problemIndex], operand2Count);
						setOperand2Animated(operand2Count);
						animateImages();
						ViewAnimator.fadeIn(operand2Views[operand2Count - 1], 500);

						if (operand2Count < operandTable[1][problemIndex]) {
							stepTimer.start();
						} else {
							MainActivity.playSound(voiceClips[operand2Count]);
							if (play) {
								playAssistSound(play);
							}
						}
					}
				}
			};

			stepTimer.start();
		}
	}

	/**
	 * Starts from a full result row of the first operand's count. Each second one fish moves from
	 * the result row to the removal row, until the removed count equals the second operand. For 3
	 * - 2 the result row goes 3, then 2 with one fish removed, then 1 with two removed, and
	 * voiceClips[1] speaks the answer.
	 */
	private void revealRemoval() {
		if (playing) {

			operand1Count = operandTable[0][problemIndex];
			operand2Count = 0;

			stepTimer = new CountDownTimer(1000, 500) {
				public void onTick(long millisUntilFinished) {
					// do nothing
				}

				public void onFinish() {

					if (playing) {
						operand1Count--;
						operand2Count++;
						showResult(fishType, operand1Count, operand1Count);
						setRemoveFish(fishType, operand2Count);
						animateImages();
						// Clearing playing on the last step ends the demonstration, re-enables
						// navigation and lets the wallpaper loop animate fish again.
						playing = operand2Count < operandTable[1][problemIndex];
						if (playing) {
							stepTimer.start();
						} else {
							MainActivity.playSound(voiceClips[operand1Count]);
						}
					}
				}
			};

			// Shows the starting state at once rather than after the first second.
			showResult(fishType, operand1Count, operand1Count);
			setRemoveFish(fishType, operand2Count);
			animateImages();
			stepTimer.start();
		}
	}
}
