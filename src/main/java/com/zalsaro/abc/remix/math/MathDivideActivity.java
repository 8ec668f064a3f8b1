/*
 * Runs an animated division lesson in which each of nineteen fixed problems is drawn as a pile of
 * fish (the dividend), and a demonstration shares that pile out into one row per divisor while
 * voice clips count aloud. problemIndex picks the problem. The set methods fill operandKinds,
 * resultKinds and the number images, and refreshFrames turns those arrays into fish frames.
 * Pressing Play starts a chain of one-shot CountDownTimers held in currentTimer: playOperandSteps,
 * playDivisionSound, showResults, playAssistSound twice, then revealResults. Each stage starts the
 * next only while running stays true, and a separate self-restarting wallpaperTimer cycles the
 * background and redraws idle fish.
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

public class MathDivideActivity extends Activity {
	
	/**
	 * Background frames that advanceWallpaper cycles into the wp3 view, one per wallpaper tick.
	 */
	public static final int[] wallpaperFrames = {
		R.drawable.wp241, R.drawable.wp242, R.drawable.wp243, R.drawable.wp244, R.drawable.wp245, R.drawable.wp246
	};
	
	/**
	 * Number images indexed by value, so index n shows the number n.
	 */
	public static final int[] numberDrawables = {
		R.drawable.nm00, R.drawable.nm01, R.drawable.nm02,
		R.drawable.nm03, R.drawable.nm04, R.drawable.nm05,
		R.drawable.nm06, R.drawable.nm07, R.drawable.nm08,
		R.drawable.nm09, R.drawable.nm10, R.drawable.nm11,
		R.drawable.nm12, R.drawable.nm13, R.drawable.nm14,
		R.drawable.nm15, R.drawable.nm16, R.drawable.nm17,
		R.drawable.nm18, R.drawable.nm19, R.drawable.nm20,
		R.drawable.nm21, R.drawable.nm22, R.drawable.nm23,
		R.drawable.nm24, R.drawable.nm25, R.drawable.nm26,
		R.drawable.nm27, R.drawable.nm28, R.drawable.nm29,
		R.drawable.nm30
	};
	
	/**
	 * Four fish species, each a row of animation frames of different lengths (8, 5, 8 and 2);
	 * refreshFrames picks frame animationTick % length, so shorter rows repeat sooner.
	 */
	public static final int[][] fishAnimations = {
		new int[] {R.drawable.fish01, R.drawable.fish02, R.drawable.fish03, R.drawable.fish04, R.drawable.fish05, R.drawable.fish06, R.drawable.fish07, R.drawable.fish08},
		new int[] {R.drawable.fish11, R.drawable.fish12, R.drawable.fish13, R.drawable.fish14, R.drawable.fish15},
		new int[] {R.drawable.fish21, R.drawable.fish22, R.drawable.fish23, R.drawable.fish24, R.drawable.fish25, R.drawable.fish26, R.drawable.fish27, R.drawable.fish28},
		new int[] {R.drawable.fish31, R.drawable.fish32},
	};
	
	/**
	 * One still frame per species, in the same order as fishAnimations; it is shown for operand
	 * fish that are not marked animated.
	 */
	public static final int[] fishIdleDrawables = {
		R.drawable.fish00, R.drawable.fish10, R.drawable.fish20, R.drawable.fish30
	};
	
	/**
	 * Nineteen problems stored as parallel columns. Each one divides exactly, and the largest
	 * values fit the views: dividends up to 18 for the 18 operand views, divisors up to 4 for the
	 * 4 result rows, and quotients up to 9 for the 9 slots per row. For example, column 12 is 12 ÷
	 * 4 = 3.
	 */
	public static final int[][] problemCounts = {
		{2, 3, 4, 4, 6, 6, 8, 8, 9, 10, 12, 12, 12, 14, 15, 16, 16, 18, 18}, // dividend
		{2, 3, 2, 4, 2, 3, 2, 4, 3, 2, 2, 3, 4, 2, 3, 2, 4, 2, 3}, // divisor
	};
	
	/**
	 * Spoken counts indexed by value, from 0 to 30; the demonstration plays the clips for the
	 * dividend, the divisor and the quotient.
	 */
	public static final int[] voiceSounds = {
		R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09, R.raw.i10,
		R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14, R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19, R.raw.i20,
		R.raw.i21, R.raw.i22, R.raw.i23, R.raw.i24, R.raw.i25, R.raw.i26, R.raw.i27, R.raw.i28, R.raw.i29, R.raw.i30
	};
	
	/**
	 * Column into problemCounts; Back and Next wrap it around both ends.
	 */
	private int problemIndex;
	/**
	 * Species index shared by every fish of the current problem; only refreshProblem sets it.
	 */
	private int fishKind;
	/**
	 * Limits the intro slide in onWindowFocusChanged to the first focus change, since that
	 * callback can fire many times.
	 */
	private boolean introPlayed = false;
	/**
	 * Holds the one-second intro delay first, then the looping wallpaper timer.
	 */
	private CountDownTimer wallpaperTimer = null;
	/**
	 * The stage that is waiting now. Each stage replaces this before it starts, so the Play
	 * button's cancel and onDestroy stop whichever stage is active.
	 */
	private CountDownTimer currentTimer = null;
	private int wallpaperFrame = 0;
	/**
	 * Set while a demonstration runs. Each stage's onFinish checks it, so clearing it halts the
	 * chain even if a timer still fires. It also blocks Back and Next and decides whether the
	 * wallpaper loop redraws fish.
	 */
	private boolean running = false;
	/**
	 * Makes playAssistSound play its clip on the first pass and move on to revealResults on the
	 * second; startProblem resets it.
	 */
	private boolean assistPlayed = false;
	
	/**
	 * Steps done in the current stage: fish counted in playOperandSteps, fish removed from the
	 * pile in revealResults.
	 */
	private int stepCount = 0;
	/**
	 * Rows shown so far in showResults, and then fish per row in revealResults.
	 */
	private int resultCount = 0;
	
	/**
	 * One view per dividend fish, bound in onCreate.
	 */
	private ImageView[] operandViews = new ImageView[18];
	/**
	 * Four rows, one per possible divisor, with nine fish slots each.
	 */
	private ImageView[][] resultViews = new ImageView[4][9];
	private RelativeLayout[] resultLayouts = new RelativeLayout[4];
	/**
	 * Marks which operand fish use animation frames instead of the still frame.
	 */
	private boolean[] operandAnimated = new boolean[18];
	/**
	 * Species per operand slot, with -1 for an empty slot; refreshFrames reads these, and the same
	 * rule applies to resultKinds.
	 */
	private int[] operandKinds = new int[18];
	private int[][] resultKinds = new int[4][9];
	/**
	 * Shared frame counter; each refreshFrames call advances it, so all fish move in step.
	 */
	private int animationTick = 0;
	
	private ImageView operandImage1;
	private ImageView operandImage2;
	private ImageView resultImage;
	
	/**
	 * Gives the first count slots the species kind and clears the rest, so a kind of -1 or a count
	 * of 0 or less empties every slot. For example, kind 2 with count 6 fills slots 0 to 5. It
	 * only records kinds, and the fish change on the next refreshFrames.
	 */
	private void setOperandOne(int kind, int count, int number) {
		
		for (int i = 0; i < operandViews.length; i++) {
			if (kind != -1 && count > 0 && i < count) {
				operandKinds[i] = kind;
			} else {
				operandKinds[i] = -1;
			}
		}
		
		// Number 0, negative numbers and numbers past the last drawable blank the number image, so
		// nm00 is never shown here.
		if (number > 0 && number < numberDrawables.length) {
			operandImage1.setImageResource(numberDrawables[number]);
		} else {
			operandImage1.setImageDrawable(null);
		}
	}
	
	/**
	 * Shows the divisor number, or blanks it for any value outside 1 to 30.
	 */
	private void setOperandTwo(int number) {
		
		if (number > 0 && number < numberDrawables.length) {
			operandImage2.setImageResource(numberDrawables[number]);
		} else {
			operandImage2.setImageDrawable(null);
		}
	}

	/**
	 * Applies the same slot rule as setOperandOne to one result row and sets that row's
	 * visibility. The number goes to the single resultImage shared by all rows, so the last call
	 * decides what it shows.
	 */
	private void setResultRow(int row, int visibility, int kind, int count, int number) {

		for (int i = 0; i < resultViews[row].length; i++) {
			if (kind != -1 && count > 0 && i < count) {
				resultKinds[row][i] = kind;
			} else {
				resultKinds[row][i] = -1;
			}
		}
		resultLayouts[row].setVisibility(visibility);
		
		if (number > 0 && number < numberDrawables.length) {
			resultImage.setImageResource(numberDrawables[number]);
		} else {
			resultImage.setImageDrawable(null);
		}
	}

	/**
	 * Marks the first visibleCount operand fish as animated; a count of 0 or less marks none.
	 */
	private void markOperandsAnimated(int visibleCount) {
		for (int i = 0; i < operandViews.length; i++) {
			if (visibleCount > 0 && i < visibleCount) {
				operandAnimated[i] = true;
			} else {
				operandAnimated[i] = false;
			}
		}
	}

	private void setupButtons() {

		ImageView imgButton;
		
		imgButton = (ImageView) findViewById(R.id.btnPlay);
		imgButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Play toggles: during a demonstration it stops it, otherwise it starts the
				// current problem again from scratch.
				if (running) {
					
					// stop process
					running = false;
					if (currentTimer != null) {
						currentTimer.cancel();
					}
				} else {
					startProblem();
				}
			}
		});
		
		imgButton = (ImageView) findViewById(R.id.btnBack);
		imgButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (running == false) {
					// Presses are ignored during a demonstration, and the index wraps, so Back
					// from 0 goes to 18. The new fish are drawn by the wallpaper loop's
					// refreshFrames, which runs while nothing is running.
					problemIndex--;
					if (problemIndex < 0) {
						problemIndex = problemCounts[0].length - 1;
					}
					refreshProblem();
				}
			}
		});
		
		imgButton = (ImageView) findViewById(R.id.btnNext);
		imgButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (running == false) {
					problemIndex++;
					if (problemIndex >= problemCounts[0].length) {
						problemIndex = 0;
					}
					refreshProblem();
				}
			}
		});
	}
	
	/**
	 * Shows one more empty result row each second until there are as many rows as the divisor,
	 * then speaks the divisor and, if canContinue is set, hands over to playAssistSound. With a
	 * divisor of 3, rows 0, 1 and 2 appear after 1, 2 and 3 seconds, and then voiceSounds[3]
	 * plays.
	 */
	private void showResults(final boolean canContinue) {
		
		if (running == false) {
			return;
		}
		
		resultCount = 0;
		currentTimer = new CountDownTimer(1000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) { }
			
			@Override
			public void onFinish() {
				
				if (running) {
					
					resultCount++;
					
					// A count of -1 leaves the row without fish, so only its frame appears, and a
					// number of -1 blanks resultImage.
					setResultRow(resultCount - 1, View.VISIBLE, fishKind, -1, -1);
					refreshFrames();
					
					if (resultCount < problemCounts[1][problemIndex]) {
						// Reuses the same timer for the next row instead of making a new one.
						currentTimer.start();
					} else {
						MainActivity.playSound(voiceSounds[resultCount]);
						if (canContinue) {
							playAssistSound(canContinue);
						}
					}
				}
			}
		};
		
		currentTimer.start();
	}

	/**
	 * Each second brings one more dividend fish to life and raises the dividend number by one.
	 * With a dividend of 4, all four fish move after four seconds, the number shows 4 and
	 * voiceSounds[4] plays, then playDivisionSound starts.
	 */
	private void playOperandSteps(final boolean canContinue) {
		
		if (running == false) {
			return;
		}
		
		stepCount = 0;
		currentTimer = new CountDownTimer(1000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) { }
			
			@Override
			public void onFinish() {
				
				if (running) {
					
					stepCount++;

					// Every dividend slot keeps its species, still since startProblem, and only
					// the number follows stepCount.
					setOperandOne(fishKind, problemCounts[0][problemIndex], stepCount);
					markOperandsAnimated(stepCount);
					refreshFrames();
					// Index stepCount - 1 is the fish just counted.
					ViewAnimator.fadeIn(operandViews[stepCount - 1], 500);

					if (stepCount < problemCounts[0][problemIndex]) {
						currentTimer.start();
					} else if (stepCount == problemCounts[0][problemIndex]) {
						MainActivity.playSound(voiceSounds[stepCount]);
						if (canContinue) {
							playDivisionSound(canContinue);
						}
					}
				}
			}
		};
		
		currentTimer.start();
	}

	/**
	 * Waits two seconds, plays the division clip, then starts showResults.
	 */
	private void playDivisionSound(final boolean canContinue) {
		
		if (running == false) {
			return;
		}
		
		currentTimer = new CountDownTimer(2000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) { }
			
			@Override
			public void onFinish() {
				
				if (running) {
					MainActivity.playSound(R.raw.s_div);
					if (canContinue) {
						showResults(canContinue);
					}
				}
			}
		};
		
		currentTimer.start();
	}
	
	/**
	 * Waits two seconds, plays the assist clip and calls itself again. On that second pass
	 * assistPlayed is already set, so after two more seconds it starts revealResults instead.
	 */
	private void playAssistSound(final boolean canContinue) {
		
		if (running == false) {
			return;
		}
		
		currentTimer = new CountDownTimer(2000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) { }
			
			@Override
			public void onFinish() {
				
				if (running == false) {
					return;
				}
				
				if (assistPlayed == false) {
					assistPlayed = true;
					MainActivity.playSound(R.raw.s_ass);
					playAssistSound(canContinue);
				} else if (canContinue) {
					revealResults();
				}
			}
		};
		
		currentTimer.start();
	}
	
	/**
	 * Each second moves one fish from the pile into every shown row: resultCount is the number of
	 * fish per row and stepCount the number removed. For 6 ÷ 3, the first tick leaves 1 fish per
	 * row and 3 in the pile. The second leaves 2 per row and 0 in the pile, which ends the run and
	 * plays voiceSounds[2].
	 */
	private void revealResults() {
		
		if (running == false) {
			return;
		}
		
		stepCount = 0;
		resultCount = 0;
		currentTimer = new CountDownTimer(1000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) { }
			
			@Override
			public void onFinish() {
				
				if (running) {
					
					resultCount++;
					
					for (int i = 0; i < problemCounts[1][problemIndex]; i++) {
						
						stepCount++;
						// The operand number stays at the dividend while the pile shrinks from its
						// end.
						setOperandOne(fishKind, problemCounts[0][problemIndex] - stepCount, problemCounts[0][problemIndex]);
						setResultRow(i, View.VISIBLE, fishKind, resultCount, resultCount);
					}
					
					refreshFrames();
					// Ending the run here lets Back and Next work again and lets the wallpaper
					// loop animate the fish.
					running = stepCount < problemCounts[0][problemIndex];
					
					if (running) {
						currentTimer.start();
					} else {
						MainActivity.playSound(voiceSounds[resultCount]);
					}
				}
			}
		};
		
		currentTimer.start();
	}
	
	/**
	 * Resets the screen to the full still pile with a blank dividend number and hidden rows, then
	 * starts the chain. It keeps the fishKind that refreshProblem chose.
	 */
	public void startProblem() {
		
		running = true;
		assistPlayed = false;

		setOperandOne(fishKind, problemCounts[0][problemIndex], -1);
		setOperandTwo(problemCounts[1][problemIndex]);
		setResultRow(0, View.INVISIBLE, -1, -1, -1);
		setResultRow(1, View.INVISIBLE, -1, -1, -1);
		setResultRow(2, View.INVISIBLE, -1, -1, -1);
		setResultRow(3, View.INVISIBLE, -1, -1, -1);
		// All fish stay still until they are counted.
		markOperandsAnimated(0);
		refreshFrames();
		
		playOperandSteps(true);
	}

	/**
	 * Picks the species from the problem and resets the screen to the full pile. For 6 and 3, (6 +
	 * 3) % 4 = 1 gives the five-frame fish. It draws nothing itself and leaves that to the next
	 * refreshFrames.
	 */
	private void refreshProblem() {

		fishKind = (problemCounts[0][problemIndex] + problemCounts[1][problemIndex]) % fishAnimations.length;
		
		setOperandOne(fishKind, problemCounts[0][problemIndex], -1);
		setOperandTwo(problemCounts[1][problemIndex]);
		setResultRow(0, View.INVISIBLE, -1, -1, -1);
		setResultRow(1, View.INVISIBLE, -1, -1, -1);
		setResultRow(2, View.INVISIBLE, -1, -1, -1);
		setResultRow(3, View.INVISIBLE, -1, -1, -1);

		// Between demonstrations every operand fish animates.
		markOperandsAnimated(operandViews.length);
	}
	
	private void startWallpaperAnimation() {
		
		// A 500 ms run with 250 ms ticks whose onFinish restarts the same timer, so the wallpaper
		// keeps changing about every 250 ms until onDestroy cancels it.
		wallpaperTimer = new CountDownTimer(500, 250) {

			@Override
			public void onTick(long millisUntilFinished) {
				advanceWallpaper();
			}
			
			@Override
			public void onFinish() {
				if (running == false) {
					refreshFrames();
				}
				wallpaperTimer.start();
			}
		};
		wallpaperTimer.start();
	}
	
	/**
	 * Shows the next background frame; for example, frame 7 gives 7 % 6 = 1, which is wp242.
	 */
	private void advanceWallpaper() {
		
		wallpaperFrame++;
		ImageView iv = (ImageView) findViewById(R.id.wp3);
		iv.setVisibility(View.VISIBLE);
		iv.setBackgroundResource(wallpaperFrames[Math.abs(wallpaperFrame) % wallpaperFrames.length]);
	}
	
	/**
	 * Turns the kind arrays into images using one shared tick. For example, at tick 10 a
	 * five-frame species shows frame 0. Empty slots lose their image.
	 */
	private void refreshFrames() {
		
		animationTick++;
		// Once the int counter overflows it turns negative, and resetting it to 0 keeps the modulo
		// index non-negative.
		if (animationTick < 0) {
			animationTick = 0;
		}
		
		for (int i = 0; i < operandViews.length; i++) {
			if (operandKinds[i] != -1) {
				// Operand fish fall back to the still frame unless they are marked animated;
				// result fish below are always animated.
				int idleFrame = fishIdleDrawables[operandKinds[i]];
				if (operandAnimated[i]) {
					int index = animationTick % fishAnimations[operandKinds[i]].length;
					idleFrame = fishAnimations[operandKinds[i]][index];
				}
				operandViews[i].setImageResource(idleFrame);
			} else {
				operandViews[i].setImageDrawable(null);
			}
		}
		
		for (int r = 0; r < resultViews.length; r++) {
			for (int c = 0; c < resultViews[r].length; c++) {
				if (resultKinds[r][c] != -1) {
					int index = animationTick % fishAnimations[resultKinds[r][c]].length;
					resultViews[r][c].setImageResource(fishAnimations[resultKinds[r][c]][index]);
				} else {
					resultViews[r][c].setImageDrawable(null);
				}
			}
		}
	}
	
	/**
	 * Binds every view before refreshProblem and refreshFrames, because both write to these views,
	 * then shows the first problem, wires the buttons and draws once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_math_divide);
		
		problemIndex = 0;
		introPlayed = false;

		operandViews[0] = (ImageView) findViewById(R.id.operand101);
		operandViews[1] = (ImageView) findViewById(R.id.operand102);
		operandViews[2] = (ImageView) findViewById(R.id.operand103);
		operandViews[3] = (ImageView) findViewById(R.id.operand104);
		operandViews[4] = (ImageView) findViewById(R.id.operand105);
		operandViews[5] = (ImageView) findViewById(R.id.operand106);
		operandViews[6] = (ImageView) findViewById(R.id.operand107);
		operandViews[7] = (ImageView) findViewById(R.id.operand108);
		operandViews[8] = (ImageView) findViewById(R.id.operand109);
		operandViews[9] = (ImageView) findViewById(R.id.operand110);
		operandViews[10] = (ImageView) findViewById(R.id.operand111);
		operandViews[11] = (ImageView) findViewById(R.id.operand112);
		operandViews[12] = (ImageView) findViewById(R.id.operand113);
		operandViews[13] = (ImageView) findViewById(R.id.operand114);
		operandViews[14] = (ImageView) findViewById(R.id.operand115);
		operandViews[15] = (ImageView) findViewById(R.id.operand116);
		operandViews[16] = (ImageView) findViewById(R.id.operand117);
		operandViews[17] = (ImageView) findViewById(R.id.operand118);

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

		operandImage1 = (ImageView) findViewById(R.id.imageOperand1);
		operandImage2 = (ImageView) findViewById(R.id.imageOperand2);
		resultImage = (ImageView) findViewById(R.id.imageResult);

		refreshProblem();
		setupButtons();
		
		refreshFrames();
		
		// show ads
		AdView adView = (AdView) findViewById(R.id.adView);
		// Builds an ad request marked for child-directed treatment with two test device ids
		// registered, then loads it into the banner.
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
		// The wallpaper loop restarts itself and each demonstration stage starts the next, so
		// both are cancelled here; otherwise they keep running after destroy.
		if (wallpaperTimer != null)
			wallpaperTimer.cancel();
		if (currentTimer != null)
			currentTimer.cancel();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);
		
		// The form height serves as the start offset: the wallpapers and navigator slide up from
		// below the form to their laid-out Y.
		int formHeight = ((RelativeLayout) findViewById(R.id.form)).getHeight();
		
		if (introPlayed == false) {
			introPlayed = true;
			
			ImageView iv;
			iv = (ImageView) findViewById(R.id.wp1);
			ViewAnimator.slideY(iv, formHeight, (int)(iv.getY()), 1000);

			iv = (ImageView) findViewById(R.id.wp2);
			ViewAnimator.slideY(iv, formHeight, (int)(iv.getY()), 1000);

			iv = (ImageView) findViewById(R.id.wp3);
			ViewAnimator.slideY(iv, formHeight, (int)(iv.getY()), 1000);
			
			LinearLayout title = (LinearLayout) findViewById(R.id.contentLayout);
			// The title starts its own height above its position and slides down into place.
			ViewAnimator.slideY(title, -title.getHeight(), (int)(title.getY()), 1000);
			
			RelativeLayout navigator = (RelativeLayout) findViewById(R.id.navigatorLayout);
			ViewAnimator.slideY(navigator, formHeight, (int)(navigator.getY()), 1000);

			// Starts the wallpaper loop after one second, the same 1000 passed to the slides
			// above. Held in wallpaperTimer, so onDestroy also cancels the wait.
			wallpaperTimer = new CountDownTimer(1000, 250) {
				
				@Override
				public void onTick(long millisUntilFinished) { }
				
				@Override
				public void onFinish() {
					startWallpaperAnimation();
				}
			}.start();
		}
	}
}
