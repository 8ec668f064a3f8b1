/*
 * Runs a step-by-step multiplication demonstration: for the problem a × b taken from dataset, it
 * counts a fish in, names the operator, shows b empty rows, then fills the rows fish by fish while
 * a running total is shown and spoken. Each stage is a CountDownTimer whose onFinish starts the
 * next stage, and every stage is held in thinkingTimer so that one cancel stops whichever stage is
 * pending. Sprite state lives in parallel arrays (which fish type each slot shows, whether it
 * animates), and refreshSpriteImages turns that state into images. A separate self-restarting
 * wallpaper timer also redraws sprites whenever no demonstration is running.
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

/**
 * The running flag gates every stage, the navigation buttons and the idle sprite refresh, so it
 * decides whether a demonstration or the idle preview owns the display.
 */
public class MathMultipleActivity extends Activity {
	
	/**
	 * Indexed by the value to show, from 0 to 30; the largest product in dataset is 7 × 4 = 28, so
	 * the running total always has an entry.
	 */
	public static final int[] numbers = new int[] {
		R.drawable.nm00, R.drawable.nm01, R.drawable.nm02, R.drawable.nm03, R.drawable.nm04,
		R.drawable.nm05, R.drawable.nm06, R.drawable.nm07, R.drawable.nm08, R.drawable.nm09,
		R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14,
		R.drawable.nm15, R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19,
		R.drawable.nm20, R.drawable.nm21, R.drawable.nm22, R.drawable.nm23, R.drawable.nm24, 
		R.drawable.nm25, R.drawable.nm26, R.drawable.nm27, R.drawable.nm28, R.drawable.nm29, 
		R.drawable.nm30			
	};

	/**
	 * One frame list per fish type, and the lists differ in length (8, 5, 8 and 2), so frame
	 * indexes are always taken modulo the length of the list being used.
	 */
	public static final int[][] animals = new int[][] {
		new int[] {R.drawable.fish01, R.drawable.fish02, R.drawable.fish03, R.drawable.fish04, R.drawable.fish05, R.drawable.fish06, R.drawable.fish07, R.drawable.fish08},
		new int[] {R.drawable.fish11, R.drawable.fish12, R.drawable.fish13, R.drawable.fish14, R.drawable.fish15},
		new int[] {R.drawable.fish21, R.drawable.fish22, R.drawable.fish23, R.drawable.fish24, R.drawable.fish25, R.drawable.fish26, R.drawable.fish27, R.drawable.fish28},
		new int[] {R.drawable.fish31, R.drawable.fish32}
	};

	/**
	 * Still image per fish type, used for sprites that are shown but not yet animated; it must
	 * keep the same row order as animals.
	 */
	public static final int[] basesAnimals = new int[] {
		R.drawable.fish00, R.drawable.fish10, R.drawable.fish20, R.drawable.fish30
	};

	/**
	 * Both rows have 22 entries, one column per problem; b is never above 4, matching the four
	 * result rows, and a never above 9, matching the nine sprites per row.
	 */
	public static final int[][] dataset = new int[][] {
		new int[] {2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 9, 9}, // left operand
		new int[] {2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 2, 3} // right operand
	};
	
	/**
	 * Spoken clip per count, indexed by the value just reached: a after counting the operand, b
	 * after showing the rows, and a × b at the end.
	 */
	public static final int[] clips = new int[] {
		R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09, 
		R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14, R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19, 
		R.raw.i20, R.raw.i21, R.raw.i22, R.raw.i23, R.raw.i24, R.raw.i25, R.raw.i26, R.raw.i27, R.raw.i28, R.raw.i29, 
		R.raw.i30
	};
	
	/**
	 * Cycled by animateWallpapers into the wp3 view.
	 */
	public static final int[] wallpapers = new int[] {
		R.drawable.wp241, R.drawable.wp242, R.drawable.wp243, R.drawable.wp244, R.drawable.wp245, R.drawable.wp246
	};
	
	private int problemIndex;
	/**
	 * Always (a + b) % 4, so it is a valid row of animals and basesAnimals.
	 */
	private int fishType;
	private boolean showedSwipeIntro = false;
	private CountDownTimer wallpaperTimer = null;
	private CountDownTimer thinkingTimer = null;
	private int wallpaperFrame = 0;
	/**
	 * True from startQuestion until animateResults finishes or the play button stops it; every
	 * timer stage checks it again before acting, so clearing it also halts a stage whose timer is
	 * already running.
	 */
	private boolean running = false;
	/**
	 * Lets playSoundAssistant run twice, first to play the explanation clip and then to start
	 * animateResults; startQuestion resets it.
	 */
	private boolean explained = false;
	/**
	 * Shared step counters: animateOperandLeft counts fish in idx1, animateResultLeft counts rows
	 * in idx2, and animateResults uses idx1 as the row, idx2 as the fish within it and idx3 as the
	 * running total.
	 */
	private int idx1 = 0;
	private int idx2 = 0;
	private int idx3 = 0;	
	private ImageView ivOperand1;
	private ImageView ivOperand2;
	private ImageView ivResult;
	private ImageView[] operandViews = new ImageView[9];
	private ImageView[][] resultViews = new ImageView[4][9];
	private RelativeLayout[] resultLayouts = new RelativeLayout[4];
	private boolean[] operandAnimated = new boolean[9];
	private boolean[][] resultAnimated = new boolean[4][9];
	/**
	 * Fish type per slot, or -1 for an empty slot; refreshSpriteImages indexes animals and
	 * basesAnimals with these, so no other negative value may be stored.
	 */
	private int[] operandFish = new int[9];
	private int[][] resultFish = new int[4][9];
	/**
	 * Grows by one on each refresh and picks the frame of every animated sprite.
	 */
	private int animationFrame = 0;
	
	// Marks the first count sprites of the left operand as animated
	private void setOperandAnimated(int count) {
		for (int i = 0; i < operandViews.length; i++) {
			if (count > 0 && i < count)
				operandAnimated[i] = true;
			else
				operandAnimated[i] = false;
		}
	}
	
	// Marks the first count sprites of the given result row as animated
	private void setResultAnimated(int row, int count) {
		for (int i = 0; i < resultAnimated[row].length; i++) {
			if (count > 0 && i < count)
				resultAnimated[row][i] = true;
			else
				resultAnimated[row][i] = false;
		}
	}
	
	/**
	 * Shows digit in ivOperand1 and fishType in the first count left sprites. A value of -1 for
	 * fishType or count clears every sprite, and 0 or -1 blanks the digit.
	 */
	private void showOperand(int digit, int fishType, int count) {
		// Slots before count get the fish type and the rest get -1, so a count of 3 fills slots 0
		// to 2 and empties 3 to 8.
		for (int i = 0; i < operandViews.length; i++) {
			if (fishType != -1 && count > 0 && i < count)
				operandFish[i] = fishType;
			else
				operandFish[i] = -1;
		}
		if (digit > 0 && digit < numbers.length)
			ivOperand1.setImageResource(numbers[digit]);
		else
			ivOperand1.setImageDrawable(null);
	}

	/**
	 * digit is the number in ivResult, visibility that of the row, fishType the fish type and
	 * count the sprite count for that row; row must be 0 to 3.
	 */
	private void showResultRow(int digit, int visibility, int row, int fishType, int count) {
		for (int i = 0; i < resultViews[row].length; i++) {
			if (fishType != -1 && count > 0 && i < count)
				resultFish[row][i] = fishType;
			else
				resultFish[row][i] = -1;
		}
		resultLayouts[row].setVisibility(visibility);
		if (digit > 0 && digit < numbers.length)
			ivResult.setImageResource(numbers[digit]);
		else
			ivResult.setImageDrawable(null);
	}

	/**
	 * Adds one animated fish per second: for a = 3 the digit goes 1, 2, 3, clip 3 plays, and then,
	 * when playNext is set, the operator stage follows.
	 */
	private void animateOperandLeft(final boolean playNext) {
		if (running) {
			idx1 = 0;
			thinkingTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {	
					
				}
	
				@Override
				public void onFinish() {
					if (running) {
						idx1++;
						showOperand(idx1, fishType, dataset[0][problemIndex]);
						setOperandAnimated(idx1);
						refreshSpriteImages();
						// idx1 is at least 1 here, so this fades in the fish that was just
						// switched to animated.
						ViewAnimator.fadeIn(operandViews[idx1-1], 500);
						// The same timer object is restarted for each fish, so thinkingTimer still
						// refers to it when the play button cancels.
						if (idx1 < dataset[0][problemIndex]) {
							thinkingTimer.start();
						} else if (idx1 == dataset[0][problemIndex]) {
							MainActivity.playSound(clips[idx1]);
							if (playNext) {
								playSoundOperator(playNext);
							}
						}
					}
				}					
			};
			thinkingTimer.start();
		}
	}

	/**
	 * Shows b in the second operand view, blanking it for values of 0 or less and for values past
	 * numbers.
	 */
	private void setOperand2Image(int number) {
		if (number > 0 && number < numbers.length)
			ivOperand2.setImageResource(numbers[number]);
		else
			ivOperand2.setImageDrawable(null);
	}

	/**
	 * Must run before anything draws sprites, since refreshSpriteImages and the show methods use
	 * these views without null checks; it ends by loading problem 0.
	 */
	private void bindComponents() {
		problemIndex = 0;
		showedSwipeIntro = false;
		
		operandViews[0] = (ImageView) findViewById(R.id.operand101);
		operandViews[1] = (ImageView) findViewById(R.id.operand102);
		operandViews[2] = (ImageView) findViewById(R.id.operand103);
		operandViews[3] = (ImageView) findViewById(R.id.operand104);
		operandViews[4] = (ImageView) findViewById(R.id.operand105);
		operandViews[5] = (ImageView) findViewById(R.id.operand106);
		operandViews[6] = (ImageView) findViewById(R.id.operand107);
		operandViews[7] = (ImageView) findViewById(R.id.operand108);
		operandViews[8] = (ImageView) findViewById(R.id.operand109);
		
		resultViews[0][0] = (ImageView) findViewById(R.id.result101);
		resultViews[0][1] = (ImageView) findViewById(R.id.result102);
		resultViews[0][2] = (ImageView) findViewById(R.id.result103);
		resultViews[0][3] = (ImageView) findViewById(R.id.result104);
		resultViews[0][4] = (ImageView) findViewById(R.id.result105);
		resultViews[0][5] = (ImageView) findViewById(R.id.result106);
		resultViews[0][6] = (ImageView) findViewById(R.id.result107);
		resultViews[0][7] = (ImageView) findViewById(R.id.result108);
		resultViews[0][8] = (ImageView) findViewById(R.id.result109);

		resultViews[1][0] = (ImageView) findViewById(R.id.result201);
		resultViews[1][1] = (ImageView) findViewById(R.id.result202);
		resultViews[1][2] = (ImageView) findViewById(R.id.result203);
		resultViews[1][3] = (ImageView) findViewById(R.id.result204);
		resultViews[1][4] = (ImageView) findViewById(R.id.result205);
		resultViews[1][5] = (ImageView) findViewById(R.id.result206);
		resultViews[1][6] = (ImageView) findViewById(R.id.result207);
		resultViews[1][7] = (ImageView) findViewById(R.id.result208);
		resultViews[1][8] = (ImageView) findViewById(R.id.result209);

		resultViews[2][0] = (ImageView) findViewById(R.id.result301);
		resultViews[2][1] = (ImageView) findViewById(R.id.result302);
		resultViews[2][2] = (ImageView) findViewById(R.id.result303);
		resultViews[2][3] = (ImageView) findViewById(R.id.result304);
		resultViews[2][4] = (ImageView) findViewById(R.id.result305);
		resultViews[2][5] = (ImageView) findViewById(R.id.result306);
		resultViews[2][6] = (ImageView) findViewById(R.id.result307);
		resultViews[2][7] = (ImageView) findViewById(R.id.result308);
		resultViews[2][8] = (ImageView) findViewById(R.id.result309);

		resultViews[3][0] = (ImageView) findViewById(R.id.result401);
		resultViews[3][1] = (ImageView) findViewById(R.id.result402);
		resultViews[3][2] = (ImageView) findViewById(R.id.result403);
		resultViews[3][3] = (ImageView) findViewById(R.id.result404);
		resultViews[3][4] = (ImageView) findViewById(R.id.result405);
		resultViews[3][5] = (ImageView) findViewById(R.id.result406);
		resultViews[3][6] = (ImageView) findViewById(R.id.result407);
		resultViews[3][7] = (ImageView) findViewById(R.id.result408);
		resultViews[3][8] = (ImageView) findViewById(R.id.result409);
		
		resultLayouts[0] = (RelativeLayout) findViewById(R.id.layoutResult1);
		resultLayouts[1] = (RelativeLayout) findViewById(R.id.layoutResult2);
		resultLayouts[2] = (RelativeLayout) findViewById(R.id.layoutResult3);
		resultLayouts[3] = (RelativeLayout) findViewById(R.id.layoutResult4);
		
		ivOperand1 = (ImageView) findViewById(R.id.imageOperand1);
		ivOperand2 = (ImageView) findViewById(R.id.imageOperand2);
		ivResult = (ImageView) findViewById(R.id.imageResult);
		
		updateProblemSet();
	}
	
	private void setupClickListeners() {
		final ImageView play = (ImageView) findViewById(R.id.btnPlay);
		// Toggles: while running, it stops the demonstration and leaves the screen as it is;
		// otherwise it starts a new demonstration of the current problem.
		play.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				if (running) {
					running = false;
					if (thinkingTimer != null) {
						thinkingTimer.cancel();
					}
				} else {
					startQuestion();
				}
			}
		});
		ImageView back = (ImageView) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				if (!running) {
					// Back and next are ignored while running, because the timer stages read
					// problemIndex and fishType on every step.
					problemIndex--;
					if (problemIndex < 0) {
						// Wraps around, so going back from problem 0 lands on problem 21.
						problemIndex = dataset[0].length - 1;
					}
					updateProblemSet();
				}
			}
		});
		ImageView next = (ImageView) findViewById(R.id.btnNext);
		next.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				if (!running) {
					problemIndex++;
					if (problemIndex >= dataset[0].length) {
						problemIndex = 0;
					}
					updateProblemSet();
				}
			}
		});
	}
	
	/**
	 * Idle view of the current problem: a still fish set to animate with the digit blank, b shown,
	 * and all result rows hidden. For 3 × 4 the fish type is 7 % 4 = 3.
	 */
	private void updateProblemSet() {
		// The fish type depends on the operands of the current problem
		fishType = (dataset[0][problemIndex] + dataset[1][problemIndex]) % animals.length;
		showOperand(-1, fishType, dataset[0][problemIndex]);
		setOperand2Image(dataset[1][problemIndex]);
		showResultRow(-1, View.INVISIBLE, 0, -1, -1);
		showResultRow(-1, View.INVISIBLE, 1, -1, -1);
		showResultRow(-1, View.INVISIBLE, 2, -1, -1);
		showResultRow(-1, View.INVISIBLE, 3, -1, -1);
		// Marks all nine slots, but only the first a slots hold a fish, so only those animate
		// while idle.
		setOperandAnimated(operandViews.length);
		setResultAnimated(0, 0);
		setResultAnimated(1, 0);
		setResultAnimated(2, 0);
		setResultAnimated(3, 0);
	}
	
	/**
	 * Makes one result row visible per second, each holding a still fish with no total shown,
	 * until b rows are visible; it then speaks b and, when playNext is set, moves on to
	 * playSoundAssistant.
	 */
	private void animateResultLeft(final boolean playNext) {
		if (running) {
			idx2 = 0;
			thinkingTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {	
					
				}
	
				@Override
				public void onFinish() {
					if (running) {
						idx2++;
						// Row idx2 - 1 runs 0 to b - 1, at most 3; -1 keeps ivResult blank.
						showResultRow(-1, View.VISIBLE, idx2 - 1, fishType, dataset[0][problemIndex]);
						refreshSpriteImages();
						if (idx2 < dataset[1][problemIndex]) {
							thinkingTimer.start();
						} else {
							MainActivity.playSound(clips[idx2]);
							if (playNext) {
								playSoundAssistant(playNext);
							}
						}
					}
				}					
			};
			thinkingTimer.start();
		}
	}

	/**
	 * Waits 2 s after the operand count, plays the multiplication clip, then starts the row stage.
	 */
	private void playSoundOperator(final boolean playNext) {
		if (running) {
			thinkingTimer = new CountDownTimer(2000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {	
					
				}
	
				@Override
				public void onFinish() {
					if (running) {
						MainActivity.playSound(R.raw.s_mul);
						if (playNext) {
							animateResultLeft(playNext);
						}
					}
				}					
			};
			thinkingTimer.start();
		}
	}
	
	/**
	 * Runs until onDestroy: each 500 ms cycle steps the wp3 wallpaper twice and restarts itself;
	 * while no question runs it also advances sprite frames.
	 */
	private void animateWallpapers() {
		// CountDownTimer calls onTick at intervals during its 500 ms run, and each call advances
		// wallpaperFrame.
		wallpaperTimer = new CountDownTimer(500, 250) {
			@Override
			public void onTick(long millisUntilFinished) {	
				wallpaperFrame++;
				ImageView iv = (ImageView) findViewById(R.id.wp3);
				iv.setVisibility(View.VISIBLE);
				// Picks one of six wallpapers by frame modulo 6, so frame 7 shows index 1.
				iv.setBackgroundResource(wallpapers[Math.abs(wallpaperFrame) % wallpapers.length]);		
			}

			@Override
			public void onFinish() {	
				// While a demonstration runs, its own stages redraw the sprites, so this loop only
				// animates the idle preview and the finished result.
				if (!running) {	
					refreshSpriteImages();
				}
				wallpaperTimer.start();
			}					
		};
		wallpaperTimer.start();
	}

	/**
	 * Relies on fishType already matching the current problem, which updateProblemSet sets on
	 * every change of problemIndex.
	 */
	public void startQuestion() {
		running = true;
		explained = false;
	   	
		// Keeps the a fish of the operand visible but still, so the counting stage can switch them
		// to animated one at a time.
		showOperand(-1, fishType, dataset[0][problemIndex]);
		setOperand2Image(dataset[1][problemIndex]);
		showResultRow(-1, View.INVISIBLE, 0, -1, -1);
		showResultRow(-1, View.INVISIBLE, 1, -1, -1);
		showResultRow(-1, View.INVISIBLE, 2, -1, -1);
		showResultRow(-1, View.INVISIBLE, 3, -1, -1);
		
		setOperandAnimated(0);
		setResultAnimated(0, 0);
		setResultAnimated(1, 0);
		setResultAnimated(2, 0);
		setResultAnimated(3, 0);
		refreshSpriteImages();

		// Starts the chain of stages: operand count, operator clip, row reveal, explanation clip,
		// row filling.
		animateOperandLeft(true);
	}

	/**
	 * Draws each slot from its state: -1 clears the image, an animated slot shows frame
	 * animationFrame modulo its frame count, and any other slot shows the still image of its type.
	 */
	private void refreshSpriteImages() {
		animationFrame++;
		// Once the increment wraps past the largest int, the counter restarts at 0, so the modulo
		// below never gets a negative index.
		if (animationFrame < 0) {
			animationFrame = 0;
		}
		for (int i = 0; i < operandViews.length; i++) {
			if (operandFish[i] == -1) {
				operandViews[i].setImageDrawable(null);
			}
			else if (operandAnimated[i]) {
				// For fish type 3, which has 2 frames, a frame counter of 5 gives frame 1.
				int idx = animationFrame % animals[operandFish[i]].length;
				operandViews[i].setImageResource(animals[operandFish[i]][idx]);
			} else {
				operandViews[i].setImageResource(basesAnimals[operandFish[i]]);
			}
		}
		for (int i = 0; i < resultViews.length; i++) {
			for (int j = 0; j < resultViews[i].length; j++) {
				if (resultFish[i][j] == -1) {
					resultViews[i][j].setImageDrawable(null);
				}
				else if (resultAnimated[i][j]) {
					int idx = animationFrame % animals[resultFish[i][j]].length;
					resultViews[i][j].setImageResource(animals[resultFish[i][j]][idx]);
				} else {
					resultViews[i][j].setImageResource(basesAnimals[resultFish[i][j]]);
				}
			}
		}
	}

	/**
	 * Runs twice per demonstration, each time after a 2 s wait: the first pass plays the
	 * explanation clip and calls itself again, and the second starts animateResults when playNext
	 * is set.
	 */
	private void playSoundAssistant(final boolean playNext) {
		if (running) {
			thinkingTimer = new CountDownTimer(2000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {	
					
				}
	
				@Override
				public void onFinish() {
					if (running) {
						if (!explained) {
							explained = true;
							MainActivity.playSound(R.raw.s_ass);
							playSoundAssistant(playNext);
						} else if (playNext) {
							animateResults();
						}
					}
				}					
			};
			thinkingTimer.start();
		}
	}
	
	/**
	 * Fills the visible rows one fish per second and shows the running total. For 3 × 2, row 0
	 * gives totals 1, 2, 3; row 1 gives 4, 5, 6; then running becomes false and clip 6 plays.
	 */
	private void animateResults() {
		if (running) {
			idx1 = 0;
			idx2 = 0;
			idx3 = 0;	
			thinkingTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {	
					
				}
	
				@Override
				public void onFinish() {
					if (running) {
						idx3++;
						idx2++;
						// Every row already holds a fish from animateResultLeft; this sets the
						// total digit and keeps the row visible.
						showResultRow(idx3, View.VISIBLE, idx1, fishType, dataset[0][problemIndex]);
						// Only the first idx2 fish of the current row animate, which makes the
						// newest fish the one that starts moving.
						setResultAnimated(idx1, idx2);
						refreshSpriteImages();
						ViewAnimator.fadeIn(resultViews[idx1][idx2-1], 500);
						if (idx2 < dataset[0][problemIndex]) {
							thinkingTimer.start();
						} else {
							// The last row is b - 1, so the demonstration ends when it is full;
							// clearing running also hands sprite redrawing back to the wallpaper
							// loop.
							running = !(idx1 >= dataset[1][problemIndex] - 1);
							if (!running) {
								MainActivity.playSound(clips[idx3]);
							} else {
								idx1++;
								idx2 = 0;
								thinkingTimer.start();
							}
						}
					}
				}					
			};
			thinkingTimer.start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	        
        setContentView(R.layout.activity_math_multiple);

		// Binding comes first, because the click listeners and the initial refresh depend on the
		// views and on the problem state that bindComponents sets.
		bindComponents();
		setupClickListeners();
		
		refreshSpriteImages();
		
		AdView adView = (AdView) findViewById(R.id.adView);
	    // Builds a banner request with two registered test devices and tagging for child-directed
	    // treatment, then loads it into the layout's AdView.
	    AdRequest.Builder builder = new AdRequest.Builder()
		 .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		 .addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true);
		AdRequest adRequest = builder.build();
	    adView.loadAd(adRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The wallpaper loop restarts itself and each demonstration stage starts the next, so
		// both are cancelled here; otherwise they keep running after destroy.
		if (wallpaperTimer != null)
			wallpaperTimer.cancel();
		if (thinkingTimer != null)
			thinkingTimer.cancel();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		RelativeLayout form = (RelativeLayout) findViewById(R.id.form);
		// The form's height is taken as the distance the wallpapers and the navigator slide up
		// from.
		final int screenHeight = form.getHeight();
		
		// Focus can change many times, for example when dialogs open or the app returns from the
		// background, so this flag limits the intro slide and the start of the wallpaper loop to
		// the first change.
		if (!showedSwipeIntro) {
			showedSwipeIntro = true;
			final ImageView wp1 = (ImageView) findViewById(R.id.wp1);
			final ImageView wp2 = (ImageView) findViewById(R.id.wp2);
			final ImageView wp3 = (ImageView) findViewById(R.id.wp3);
			final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
			final RelativeLayout navigatorLayout = (RelativeLayout) findViewById(R.id.navigatorLayout);

			ViewAnimator.slideY(wp1, screenHeight, (int) wp1.getY(), 1000);
			ViewAnimator.slideY(wp2, screenHeight, (int) wp2.getY(), 1000);
			ViewAnimator.slideY(wp3, screenHeight, (int) wp3.getY(), 1000);
			// The content slides down from one of its own heights above, while the other views
			// rise from the bottom of the form.
			ViewAnimator.slideY(contentLayout, -contentLayout.getHeight(), (int) contentLayout.getY(), 1000);
			ViewAnimator.slideY(navigatorLayout, screenHeight, (int) navigatorLayout.getY(), 1000);

			// Waits for the 1 s slides to end before starting the wallpaper cycle. Held in
			// wallpaperTimer, so onDestroy also cancels the wait.
			wallpaperTimer = new CountDownTimer(1000, 250) {
				public void onTick(long millisUntilFinished) {}
				public void onFinish() {
					// Start background wallpaper animation after intro
					animateWallpapers();
				}
			}.start();
		}
	}	

}
