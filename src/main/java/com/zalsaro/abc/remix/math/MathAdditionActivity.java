/*
 * Shows a fish-picture addition demonstration over 28 fixed problems: pressing play reveals the
 * first operand's fish one per second, reveals the second operand, then moves every fish one by
 * one into the result row and speaks the total. The demonstration is a chain of one-shot
 * CountDownTimers held in stepTimer: startProblem, animateOperand1, playSuccess, animateOperand2,
 * playHint, runAnimation, each starting the next only while playing is true. Clearing playing
 * therefore stops the chain at its next finish. Per-slot arrays (fish kind or -1, animated flag)
 * are turned into drawables by refreshImages. A separate self-restarting wallpaperTimer cycles the
 * backdrop and, while idle, the fish frames; back and next change the problem only when nothing is
 * playing.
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

public class MathAdditionActivity extends Activity {
	/**
	 * Six backdrops cycled by advanceWallpaper, one per 250 ms tick.
	 */
	public static final int[] wallpaperIds = new int[] {
		R.drawable.wp241,
		R.drawable.wp242,
		R.drawable.wp243,
		R.drawable.wp244,
		R.drawable.wp245,
		R.drawable.wp246
	};
	/**
	 * Numeral images indexed by value, 0 to 30; the largest total used is 8 + 9 = 17, so every
	 * operand and result has an entry.
	 */
	public static final int[] numberImageIds = new int[] {
		R.drawable.nm00, 
		R.drawable.nm01, 
		R.drawable.nm02, 
		R.drawable.nm03, 
		R.drawable.nm04, 
		R.drawable.nm05, 
		R.drawable.nm06, 
		R.drawable.nm07, 
		R.drawable.nm08, 
		R.drawable.nm09, 
		R.drawable.nm10, 
		R.drawable.nm11,
		R.drawable.nm12, 
		R.drawable.nm13, 
		R.drawable.nm14, 
		R.drawable.nm15, 
		R.drawable.nm16, 
		R.drawable.nm17,
		R.drawable.nm18, 
		R.drawable.nm19, 
		R.drawable.nm20, 
		R.drawable.nm21, 
		R.drawable.nm22, 
		R.drawable.nm23,
		R.drawable.nm24, 
		R.drawable.nm25, 
		R.drawable.nm26, 
		R.drawable.nm27, 
		R.drawable.nm28, 
		R.drawable.nm29,
		R.drawable.nm30
};
	/**
	 * Animation frames per fish kind; kinds are indexed 0 to 3 and the rows differ in length (8,
	 * 5, 8, 2), so frame indices are always taken modulo the row length.
	 */
	public static final int[][] fishFrameIds = new int[][] {
		new int[] { 
			R.drawable.fish01, 
			R.drawable.fish02, 
			R.drawable.fish03, 
			R.drawable.fish04,
			R.drawable.fish05,
			R.drawable.fish06, 
			R.drawable.fish07, 
			R.drawable.fish08 
		},
		new int[] { 
			R.drawable.fish11, 
			R.drawable.fish12, 
			R.drawable.fish13, 
			R.drawable.fish14,
			R.drawable.fish15 
		},
		new int[] { 
			R.drawable.fish21, 
			R.drawable.fish22, 
			R.drawable.fish23, 
			R.drawable.fish24,
			R.drawable.fish25,
			R.drawable.fish26, 
			R.drawable.fish27, 
			R.drawable.fish28 
		},
		new int[] { 
			R.drawable.fish31, 
			R.drawable.fish32
		}
	};
	/**
	 * Static icon per fish kind, used for operand slots whose animated flag is off; same indexing
	 * as fishFrameIds.
	 */
	public static final int[] fishIconIds = new int[] { 
		R.drawable.fish00,
		R.drawable.fish10,
		R.drawable.fish20,
		R.drawable.fish30
	};
	/**
	 * Row 0 holds the first operand and row 1 the second, column by column; the 28 columns list
	 * every pair a < b with 2 ≤ a and b ≤ 9, so an operand never exceeds 9 slots and a sum never
	 * exceeds 17.
	 */
	public static final int[][] operandValues = new int[][] {
		new int[] { 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 7, 7, 8 },
		new int[] { 3, 4, 5, 6, 7, 8, 9, 4, 5, 6, 7, 8, 9, 5, 6, 7, 8, 9, 6, 7, 8, 9, 7, 8, 9, 8, 9, 9 }
	};
	/**
	 * Column into operandValues for the current problem, wrapped by the back and next buttons.
	 */
	private int problemIndex;
	/**
	 * Fish kind for each operand, chosen in refreshProblem as the operand value modulo 4.
	 */
	private int operand1Fish;
	private int operand2Fish;
	/**
	 * Spoken numbers indexed by value, played when a count finishes.
	 */
	public static final int[] numberSoundIds = new int[] {
		R.raw.i00, 
		R.raw.i01, 
		R.raw.i02, 
		R.raw.i03, 
		R.raw.i04, 
		R.raw.i05, 
		R.raw.i06, 
		R.raw.i07, 
		R.raw.i08, 
		R.raw.i09, 
		R.raw.i10, 
		R.raw.i11, 
		R.raw.i12, 
		R.raw.i13, 
		R.raw.i14, 
		R.raw.i15, 
		R.raw.i16, 
		R.raw.i17, 
		R.raw.i18, 
		R.raw.i19,
		R.raw.i20, 
		R.raw.i21, 
		R.raw.i22, 
		R.raw.i23, 
		R.raw.i24, 
		R.raw.i25, 
		R.raw.i26, 
		R.raw.i27, 
		R.raw.i28, 
		R.raw.i29,
		R.raw.i30
	};
	private ImageView imageOperand1View;
	private ImageView imageOperand2View;
	private ImageView imageResultView;
	/**
	 * Keeps the entry slide in onWindowFocusChanged to a single run, since focus changes can
	 * repeat.
	 */
	private boolean layoutAnimated = false;
	private CountDownTimer wallpaperTimer = null;
	/**
	 * Holds whichever demonstration stage is running, so the play button and onDestroy can cancel
	 * it.
	 */
	private CountDownTimer stepTimer = null;
	private int wallpaperFrame = 0;
	/**
	 * True while a demonstration runs; every stage checks it on finish, and the buttons use it to
	 * decide between stop, start and navigation.
	 */
	private boolean playing = false;
	/**
	 * Makes playHint run twice: the first finish plays the sound, the second moves on. Reset by
	 * startProblem.
	 */
	private boolean hintShown = false;
	/**
	 * How many fish of each operand have been revealed or moved so far in the current stage.
	 */
	private int operand1Shown = 0;
	private int operand2Shown = 0;
	private ImageView[] operand1Views = new ImageView[9];
	private ImageView[] operand2Views = new ImageView[9];
	private ImageView[] resultViews = new ImageView[18];
	private boolean[] operand1Animated = new boolean[9];
	private boolean[] operand2Animated = new boolean[9];
	/**
	 * Per-slot fish kind, or -1 for an empty slot; filled by the show methods and read by
	 * refreshImages.
	 */
	private int[] operand1Fishes = new int[9];
	private int[] operand2Fishes = new int[9];
	private int[] resultFishes = new int[18];
	/**
	 * Shared frame counter for every animated fish, advanced once per refreshImages call.
	 */
	private int animFrame = 0;
	
	/**
	 * Looks up all slot views, resets to the first problem and lays out its fish without numerals;
	 * onCreate then draws them with refreshImages.
	 */
	private void bindViews()
	{
		problemIndex = 0;
		layoutAnimated = false;
		
		operand1Views[0] = (ImageView)findViewById(R.id.operand101);
		operand1Views[1] = (ImageView)findViewById(R.id.operand102);
		operand1Views[2] = (ImageView)findViewById(R.id.operand103);
		operand1Views[3] = (ImageView)findViewById(R.id.operand104);
		operand1Views[4] = (ImageView)findViewById(R.id.operand105);
		operand1Views[5] = (ImageView)findViewById(R.id.operand106);
		operand1Views[6] = (ImageView)findViewById(R.id.operand107);
		operand1Views[7] = (ImageView)findViewById(R.id.operand108);
		operand1Views[8] = (ImageView)findViewById(R.id.operand109);
		
		operand2Views[0] = (ImageView)findViewById(R.id.operand201);
		operand2Views[1] = (ImageView)findViewById(R.id.operand202);
		operand2Views[2] = (ImageView)findViewById(R.id.operand203);
		operand2Views[3] = (ImageView)findViewById(R.id.operand204);
		operand2Views[4] = (ImageView)findViewById(R.id.operand205);
		operand2Views[5] = (ImageView)findViewById(R.id.operand206);
		operand2Views[6] = (ImageView)findViewById(R.id.operand207);
		operand2Views[7] = (ImageView)findViewById(R.id.operand208);
		operand2Views[8] = (ImageView)findViewById(R.id.operand209);
		
		resultViews[0] = (ImageView)findViewById(R.id.result01);
		resultViews[1] = (ImageView)findViewById(R.id.result02);
		resultViews[2] = (ImageView)findViewById(R.id.result03);
		resultViews[3] = (ImageView)findViewById(R.id.result04);
		resultViews[4] = (ImageView)findViewById(R.id.result05);
		resultViews[5] = (ImageView)findViewById(R.id.result06);
		resultViews[6] = (ImageView)findViewById(R.id.result07);
		resultViews[7] = (ImageView)findViewById(R.id.result08);
		resultViews[8] = (ImageView)findViewById(R.id.result09);
		
		resultViews[9] = (ImageView)findViewById(R.id.result10);
		resultViews[10] = (ImageView)findViewById(R.id.result11);
		resultViews[11] = (ImageView)findViewById(R.id.result12);
		resultViews[12] = (ImageView)findViewById(R.id.result13);
		resultViews[13] = (ImageView)findViewById(R.id.result14);
		resultViews[14] = (ImageView)findViewById(R.id.result15);
		resultViews[15] = (ImageView)findViewById(R.id.result16);
		resultViews[16] = (ImageView)findViewById(R.id.result17);
		resultViews[17] = (ImageView)findViewById(R.id.result18);
			
		imageOperand1View = (ImageView)findViewById(R.id.imageOperand1);
		imageOperand2View = (ImageView)findViewById(R.id.imageOperand2);
		imageResultView = (ImageView)findViewById(R.id.imageResult);
		
		// Needs the views above, because it writes to the operand numeral views.
		refreshProblem();
	}
	
	/**
	 * Marks the first count slots as animated and the rest static; a count of 0 or less makes
	 * every slot show its icon.
	 */
	private void setOperand1Animated(int count)
	{
		for(int i = 0; i < operand1Views.length;++ i)
		{
			if(count > 0 && i < count )
				operand1Animated[i] = true;
			else
				operand1Animated[i] = false;
		}
	}
	
	private void setOperand2Animated(int count)
	{
		for(int i = 0; i < operand2Views.length;++ i)
		{
			if(count > 0 && i < count )
				operand2Animated[i] = true;
			else
				operand2Animated[i] = false;
		}
	}
	
	/**
	 * Fills the first count slots with the fish kind and empties the rest; a fish of -1 empties
	 * all. The numeral shows number only when it lies between 1 and 30, so -1 or 0 clears it.
	 */
	private void showOperand1(int fish, int count, int number)
	{
		for(int i = 0; i < operand1Views.length;++ i)
		{
			if(fish != -1 && count > 0 && i < count )
				operand1Fishes[i] = fish;
			else
				operand1Fishes[i] = -1;
		}
		
		if(number > 0 && number < numberImageIds.length)
			imageOperand1View.setImageResource(numberImageIds[number]);
		else
			imageOperand1View.setImageDrawable(null);
	}
	
	private void showOperand2(int fish, int count, int number)
	{
		for(int i = 0; i < operand2Views.length;++ i)
		{
			if(fish != -1 && count > 0 && i < count )
				operand2Fishes[i] = fish;
			else
				operand2Fishes[i] = -1;
		}
		
		if(number > 0 && number < numberImageIds.length)
			imageOperand2View.setImageResource(numberImageIds[number]);
		else
			imageOperand2View.setImageDrawable(null);
	}
	
	// First count1 result slots get fish1, the following count2 slots get fish2.
	private void showResult(int fish1, int count1, int fish2, int count2)
	{
		int count = count1+count2;
		for(int i = 0; i < resultViews.length;++ i)
		{
			if(fish1 != -1 && count1 > 0 && i < count1 )
				resultFishes[i] = fish1;
			else if(fish2 != -1 && count2 > 0 && i < count)
				resultFishes[i] = fish2;
			else
				resultFishes[i] = -1;
		}
		
		if(count > 0 && count < numberImageIds.length)
			imageResultView.setImageResource(numberImageIds[count]);
		else
			imageResultView.setImageDrawable(null);
	}
	
	/**
	 * Reveals the first operand one fish per 1000 ms: every slot already holds a static icon, and
	 * each finish switches one more slot to animated, fades it in and raises the numeral by one.
	 */
	private void animateOperand1(final boolean chain)
	{
		if(playing)
		{	
			operand1Shown = 0;
			stepTimer = new CountDownTimer(1000, 500) {
				
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					if(playing)
					{
						operand1Shown ++;
						showOperand1(operand1Fish, operandValues[0][problemIndex], operand1Shown);
						setOperand1Animated(operand1Shown);
						refreshImages();
						ViewAnimator.fadeIn(operand1Views[operand1Shown - 1], 500);
						
						// The timer restarts itself until the operand's full count is reached,
						// then speaks that count and, when chaining, goes on to playSuccess.
						if(operand1Shown < operandValues[0][problemIndex])
						{
							stepTimer.start();
						}
						else
						{	
							MainActivity.playSound(numberSoundIds[operand1Shown]);
							
							if(chain)
								playSuccess(chain);
						}
					}
				}
			};
			
			stepTimer.start();
		}
	}
	
	/**
	 * Same stepping as animateOperand1 for the second operand, except the chain continues with
	 * playHint.
	 */
	private void animateOperand2(final boolean chain)
	{
		if(playing)
		{	
			operand2Shown = 0;
			stepTimer = new CountDownTimer(1000, 500) {
				
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					if(playing)
					{
						operand2Shown ++;
						showOperand2(operand2Fish, operandValues[1][problemIndex], operand2Shown);
						setOperand2Animated(operand2Shown);
						refreshImages();
						ViewAnimator.fadeIn(operand2Views[operand2Shown - 1], 500);
						
						if(operand2Shown < operandValues[1][problemIndex])
						{
							stepTimer.start();
						}
						else
						{
							MainActivity.playSound(numberSoundIds[operand2Shown]);
							
							if(chain)
								playHint(chain);
						}
					}
				}
			};
			
			stepTimer.start();
		}
	}
	
	/**
	 * Waits 1000 ms, plays R.raw.s_ass and calls itself again; the second call, seeing hintShown,
	 * waits another 1000 ms and starts runAnimation.
	 */
	private void playHint(final boolean chain)
	{
		if(playing)
		{	
			stepTimer = new CountDownTimer(1000, 500) {
				
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					if(playing)
					{
						if(hintShown == false)
						{
							hintShown = true;
							
							MainActivity.playSound(R.raw.s_ass);
							
							playHint(chain);
						}
						else
						{
							if(chain)
								runAnimation();
						}
					}
				}
			};
			
			stepTimer.start();
		}
	}
	
	/**
	 * Waits 2000 ms after the first operand, plays R.raw.s_add and then starts revealing the
	 * second operand.
	 */
	private void playSuccess(final boolean chain)
	{
		if(playing)
		{	
			stepTimer = new CountDownTimer(2000, 500) {
				
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					if(playing)
					{
						MainActivity.playSound(R.raw.s_add);
						
						if(chain)
							animateOperand2(chain);
					}
				}
			};
			
			stepTimer.start();
		}
	}
	
	/**
	 * Counts frames upward and picks the backdrop by the count modulo 6.
	 */
	private void advanceWallpaper()
	{
		wallpaperFrame ++;
		ImageView wallpaperView = (ImageView)findViewById(R.id.wp3);
		wallpaperView.setVisibility(View.VISIBLE);
		wallpaperView.setBackgroundResource(wallpaperIds[Math.abs(wallpaperFrame) % wallpaperIds.length]);
	}
	
	/**
	 * Resets the view for the current problem: both operands show every fish animated, without
	 * numerals, and the result row is empty. For problem 0 (2 + 3) the first operand uses fish
	 * kind 2 and the second kind 3.
	 */
	private void refreshProblem()
	{
		operand1Fish = operandValues[0][problemIndex] % fishFrameIds.length;
		operand2Fish = operandValues[1][problemIndex] % fishFrameIds.length;
		showOperand1(operand1Fish, operandValues[0][problemIndex], -1);
		showOperand2(operand2Fish, operandValues[1][problemIndex], -1);
		showResult(-1, -1, -1, -1);
		setOperand1Animated(operand1Views.length);
		setOperand2Animated(operand2Views.length);
	}
	
	private void startWallpaperTimer()
	{
		// Ticks every 250 ms advance the wallpaper. Each 500 ms finish also advances the fish
		// frames while idle, since during play the step timers call refreshImages themselves. The
		// timer restarts itself until onDestroy cancels it.
		wallpaperTimer = new CountDownTimer(500, 250) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				advanceWallpaper();
			}
			
			@Override
			public void onFinish() {
				if(!playing)
				{
					refreshImages();
				}
				
				// restart to keep the wallpaper cycling
				wallpaperTimer.start();
			}
		};
		
		wallpaperTimer.start();
	}
	
	/**
	 * Turns the slot arrays into drawables. Animated slots take frame animFrame modulo their
	 * kind's frame count; for example with animFrame 10, kind 0 (8 frames) shows frame 2 and kind
	 * 3 (2 frames) shows frame 0.
	 */
	private void refreshImages()
	{
		int id, frame;
		
		animFrame ++;
		
		// After the counter wraps past the largest int it becomes negative, which would give
		// negative frame indices; restarting at 0 keeps the modulo results in range.
		if(animFrame < 0)
			animFrame = 0;
		
		for(int i = 0; i < operand1Views.length; ++ i)
		{
			if(operand1Fishes[i] != -1)
			{
				if(operand1Animated[i])
				{	
					frame = animFrame % fishFrameIds[operand1Fishes[i]].length;
					id = fishFrameIds[operand1Fishes[i]][frame];
				}
				else
					id = fishIconIds[operand1Fishes[i]];
				
				operand1Views[i].setImageResource(id);
			}
			else
				operand1Views[i].setImageDrawable(null);
		}
		
		for(int i = 0; i < operand2Views.length; ++ i)
		{
			if(operand2Fishes[i] != -1)
			{
				if(operand2Animated[i])
				{	
					frame = animFrame % fishFrameIds[operand2Fishes[i]].length;
					id = fishFrameIds[operand2Fishes[i]][frame];
				}
				else
					id = fishIconIds[operand2Fishes[i]];
				
				operand2Views[i].setImageResource(id);
			}
			else
				operand2Views[i].setImageDrawable(null);
		}
		
		// Result fish have no animated flag and always cycle their frames.
		for(int i = 0; i < resultViews.length; ++ i)
		{
			if(resultFishes[i] != -1)
			{	
				frame = animFrame % fishFrameIds[resultFishes[i]].length;
				id = fishFrameIds[resultFishes[i]][frame];
				resultViews[i].setImageResource(id);
			}
			else
				resultViews[i].setImageDrawable(null);
		}
	}
	
	// Moves the fishes one by one from both operands into the result.
	private void runAnimation()
	{
		if(playing)
		{	
			operand1Shown = 0;
			operand2Shown = 0;
			stepTimer = new CountDownTimer(1000, 500) {
				
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					if(playing)
					{
						if(operand1Shown < operandValues[0][problemIndex])
						{
							operand1Shown++;
							showOperand1(operand1Fish, operandValues[0][problemIndex] - operand1Shown, operandValues[0][problemIndex]);
							showResult(operand1Fish, operand1Shown, operand2Fish, operand2Shown);
							refreshImages();
						}
						else
						{
							operand2Shown++;
							showOperand2(operand2Fish, operandValues[1][problemIndex] - operand2Shown, operandValues[1][problemIndex]);
							showResult(operand1Fish, operandValues[0][problemIndex], operand2Fish, operand2Shown);
							refreshImages();
							// Clearing playing here ends the chain after the last move and lets
							// back and next work again; the result stays on screen. For 3 + 5 this
							// takes 8 steps and then speaks 8.
							if(operand2Shown < operandValues[1][problemIndex])
								playing = true;
							else
								playing = false;
						}
						
						if(playing)
						{
							stepTimer.start();
						}
						else
						{
							MainActivity.playSound(numberSoundIds[operandValues[0][problemIndex] + operand2Shown]);
						}
					}
				}
			};
			
			stepTimer.start();
		}
	}
	
	/**
	 * Entry point of the demonstration: every operand fish is drawn as a static icon without
	 * numerals and the result is emptied before the first operand is revealed.
	 */
	public void startProblem()
	{
		playing = true;
		hintShown = false;
		showOperand1(operand1Fish, operandValues[0][problemIndex], -1);
		showOperand2(operand2Fish, operandValues[1][problemIndex], -1);
		setOperand1Animated(0);
		setOperand2Animated(0);
		showResult(-1, -1, -1, -1);
		refreshImages();
		animateOperand1(true);
	}

	/**
	 * Ordering matters: the layout must be set before bindViews looks up views, and bindViews
	 * fills the slot arrays that refreshImages draws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_addition);
		bindViews();
		setButtonListeners();
		refreshImages();
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
    	// Registers two test devices and marks the request for child-directed treatment before
    	// loading the banner.
    	AdRequest adRequest = new AdRequest.Builder().
    			addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
    			addTestDevice("34CC264F8D83CB82").
    			tagForChildDirectedTreatment(true).
    			build();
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
	 * View heights and positions are read here because the layout has been measured once the
	 * window has focus. Each backdrop and the navigator is slid with the form height and its own
	 * Y, and the content with minus its own height and its Y, over 1000 ms.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		RelativeLayout form = (RelativeLayout)this.findViewById(R.id.form);
		int formHeight = form.getHeight();
		
		if( layoutAnimated == false)
		{
			layoutAnimated = true;
			
			ImageView wpView = (ImageView)this.findViewById(R.id.wp1);
			ViewAnimator.slideY(wpView, formHeight, (int)wpView.getY(), 1000);
			wpView = (ImageView)this.findViewById(R.id.wp2);
			ViewAnimator.slideY(wpView, formHeight, (int)wpView.getY(), 1000);
			wpView = (ImageView)this.findViewById(R.id.wp3);
			ViewAnimator.slideY(wpView, formHeight, (int)wpView.getY(), 1000);
			
			LinearLayout contentLayout = (LinearLayout)this.findViewById(R.id.contentLayout);
			ViewAnimator.slideY(contentLayout, -contentLayout.getHeight(), (int)contentLayout.getY(), 1000);
			
			form = (RelativeLayout)this.findViewById(R.id.navigatorLayout);
			ViewAnimator.slideY(form, formHeight, (int)form.getY(), 1000);

			// Starts the wallpaper cycling once the 1000 ms slides are done. Held in wallpaperTimer,
			// so onDestroy also cancels the wait.
			wallpaperTimer = new CountDownTimer(1000, 250) {
				
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					startWallpaperTimer();
				}
			};
			
			wallpaperTimer.start();
		}
	}
	
	/**
	 * Play toggles: while playing it stops the chain, otherwise it restarts the demonstration from
	 * the beginning of the current problem.
	 */
	private void setButtonListeners()
	{
		ImageView playView = (ImageView)findViewById(R.id.btnPlay);
		playView.setOnClickListener(new View.OnClickListener()
		      {
		          @Override
		          public void onClick(View v)
		          {
		        	if(playing)
		        	{
		        		playing = false;
		        		
		        		if(stepTimer != null)
	        				stepTimer.cancel();
		        	}
		        	else
		        		startProblem();
		          }
		      });
		
		ImageView backView = (ImageView)findViewById(R.id.btnBack);
		backView.setOnClickListener(new View.OnClickListener()
		      {
		          @Override
		          public void onClick(View v)
		          {
		        	if(!playing)
	        		{
	        			// Wraps to the last problem, so pressing back on problem 0 selects problem
	        			// 27.
	        			if(--problemIndex < 0)
	        				problemIndex = operandValues[0].length - 1;
	        			
	        			refreshProblem();
	        		}
		          }
		      });
		
		ImageView nextView = (ImageView)findViewById(R.id.btnNext);
		nextView.setOnClickListener(new View.OnClickListener()
		      {
		          @Override
		          public void onClick(View v)
		          {
		        	if(!playing)
	        		{
	        			// Wraps past the last of the 28 problems back to problem 0.
	        			if(++problemIndex >= operandValues[0].length)
	        				problemIndex = 0;
	        			
	        			refreshProblem();
	        		}
		          }
		      });
	}
}
