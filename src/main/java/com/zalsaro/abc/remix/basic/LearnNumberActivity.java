/*
 * Shows one number picture at a time, from 0 to 25, with its sound, a row of fish icons whose
 * count equals the number, and a looping background animation. initViews binds the icon views and
 * buttons and resets the shared state numberIndex, fishSet and introPlayed. Next and Back step
 * numberIndex with wraparound and call updateNumber, which picks the fish set, redraws and plays
 * the sound. On first window focus the layout slides in, then a one-second timer shows the first
 * number and starts the background loop, whose timer drives both the background frames and the
 * fish frame. onDestroy cancels whichever timer backgroundTimer holds and stops sound.
 */
package com.zalsaro.abc.remix.basic;

import android.app.Activity;
import android.content.Intent;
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

public class LearnNumberActivity extends Activity {

    /**
     * Fish animation frames, one row per set. Rows differ in length (8, 5, 8, 2), so frame indices
     * are taken modulo the length of the chosen row.
     */
    public static final int[][] fishImages = {
            {R.drawable.fish01,R.drawable.fish02,R.drawable.fish03,R.drawable.fish04,
                    R.drawable.fish05,R.drawable.fish06,R.drawable.fish07,R.drawable.fish08
            },
            {R.drawable.fish11,R.drawable.fish12,R.drawable.fish13,R.drawable.fish14,R.drawable.fish15,},
            {R.drawable.fish21,R.drawable.fish22,R.drawable.fish23,R.drawable.fish24,R.drawable.fish25,
                    R.drawable.fish26,R.drawable.fish27,R.drawable.fish28},
            {R.drawable.fish31,R.drawable.fish32}

    };

    /**
     * Six background frames cycled by animateBackground.
     */
    public static final int[] backgroundImages = {
            R.drawable.wp241,R.drawable.wp242,R.drawable.wp243,R.drawable.wp244,R.drawable.wp245,R.drawable.wp246
    };


    /**
     * 26 number pictures indexed by numberIndex, 0 through 25; its length sets the wraparound
     * bounds for Next and Back.
     */
    public static final int[] numberImages = {
            R.drawable.nm00, R.drawable.nm01, R.drawable.nm02, R.drawable.nm03, R.drawable.nm04,
            R.drawable.nm05, R.drawable.nm06, R.drawable.nm07, R.drawable.nm08, R.drawable.nm09,
            R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14,
            R.drawable.nm15, R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19,
            R.drawable.nm20, R.drawable.nm21, R.drawable.nm22, R.drawable.nm23, R.drawable.nm24,
            R.drawable.nm25
        };

    /**
     * Sounds in the same order as numberImages, so both arrays share numberIndex and must keep the
     * same length.
     */
    public static final int[] numberSounds = {
        R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04,
        R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09,
        R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14,
        R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19,
        R.raw.i20, R.raw.i21, R.raw.i22, R.raw.i23, R.raw.i24,
        R.raw.i25
    };

    /**
     * Counts background steps; reduced modulo backgroundImages.length to choose the frame.
     */
    private int backgroundTick = 0;
    /**
     * Holds either the one-second intro delay or the repeating background loop, so
     * stopBackgroundAnimation cancels whichever is running.
     */
    private CountDownTimer backgroundTimer = null;

    /**
     * Starts an endless 500 ms cycle: each tick advances the background, and each finish steps the
     * fish frame via showCurrentNumber and restarts the same timer. The first frame is drawn at
     * once rather than waiting for the first tick.
     */
    private void startBackgroundAnimation(){
        backgroundTick = 0;
        backgroundTimer = new CountDownTimer(500, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                animateBackground();
            }

            @Override
            public void onFinish() {
                showCurrentNumber();
                // Restarting from onFinish is what makes the timer repeat until cancel is called.
                backgroundTimer.start();
            }
        };
        animateBackground();
        backgroundTimer.start();
    }

    /**
     * Shows the wp3 view and sets its background to the next frame; e.g. tick 7 gives 7 % 6 = 1,
     * the second image.
     */
    private void animateBackground(){
        backgroundTick++;
        ImageView iv = findViewById(R.id.wp3);
        iv.setVisibility(View.VISIBLE);
        iv.setBackgroundResource(backgroundImages[Math.abs(backgroundTick) % backgroundImages.length]);
    }

    private void stopBackgroundAnimation(){
        if(backgroundTimer != null) {
            backgroundTimer.cancel();
        }
    }

    /**
     * Icon slots filled in showCurrentNumber; indices 0 to 24 hold icon01 to icon25.
     */
    private ImageView[] iconViews = new ImageView[25];

    /**
     * Resets the number, fish set and intro flag, binds the icon slots and wires the buttons; must
     * run after setContentView because every lookup reads the inflated layout.
     */
    public void initViews(){
        numberIndex = 0;
        fishSet = 0;
        introPlayed = false;

        iconViews[0] = findViewById(R.id.icon01);
        iconViews[1] = findViewById(R.id.icon02);
        iconViews[2] = findViewById(R.id.icon03);
        iconViews[3] = findViewById(R.id.icon04);
        iconViews[4] = findViewById(R.id.icon05);
        iconViews[5] = findViewById(R.id.icon06);
        iconViews[6] = findViewById(R.id.icon07);
        iconViews[7] = findViewById(R.id.icon08);
        iconViews[8] = findViewById(R.id.icon09);
        iconViews[9] = findViewById(R.id.icon10);
        iconViews[10] = findViewById(R.id.icon11);
        iconViews[11] = findViewById(R.id.icon12);
        iconViews[12] = findViewById(R.id.icon13);
        iconViews[13] = findViewById(R.id.icon14);
        iconViews[14] = findViewById(R.id.icon15);
        iconViews[15] = findViewById(R.id.icon16);
        iconViews[16] = findViewById(R.id.icon17);
        iconViews[17] = findViewById(R.id.icon18);
        iconViews[18] = findViewById(R.id.icon19);
        iconViews[19] = findViewById(R.id.icon20);
        iconViews[20] = findViewById(R.id.icon21);
        iconViews[21] = findViewById(R.id.icon22);
        iconViews[22] = findViewById(R.id.icon23);
        iconViews[23] = findViewById(R.id.icon24);
        iconViews[24] = findViewById(R.id.icon25);


        // Final so the Next and Back listeners can use them to size the slide animation.
        final RelativeLayout iconLayout = findViewById(R.id.iconLayout);
        final RelativeLayout objectLayout = findViewById(R.id.objectLayout);
        final LinearLayout contentLayout = findViewById(R.id.contentLayout);


        ImageView iv;
        // Tapping the number picture replays its sound.
        iv = findViewById(R.id.imageObject);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playNumberSound();
            }
        });


        iv = findViewById(R.id.btnClose);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv = findViewById(R.id.btnMaximize);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLearnActivity();
            }
        });

        iv = findViewById(R.id.btnNext);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps forward: from 25 the next index is 0.
                numberIndex ++;
                if(numberIndex >= numberImages.length){
                    numberIndex = 0;
                }
                updateNumber();

                // Slides the object using objectLeft, recorded in onWindowFocusChanged, as its
                // resting x; the last flag is true for Next and false for Back.
                ViewAnimator.slideXBounce(objectLayout ,objectLeft,
                        -objectLayout.getWidth(),
                        contentLayout.getWidth(),
                        500, true);
                ViewAnimator.fadeIn(iconLayout, 500);
            }
        });

        iv = findViewById(R.id.btnBack);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps backward: from 0 it goes to numberImages.length - 1, which is 25.
                numberIndex--;
                if(numberIndex < 0){
                    numberIndex = numberImages.length -1;
                }
                updateNumber();

                ViewAnimator.slideXBounce(objectLayout ,objectLeft,
                        -objectLayout.getWidth(),
                        contentLayout.getWidth(),
                        500, false);
                ViewAnimator.fadeIn(iconLayout, 500);
            }
        });

    }

    /**
     * Frame counter for the fish icons, advanced on each call to showCurrentNumber.
     */
    private int fishFrame = 0;
    /**
     * Row of fishImages in use, set by updateNumber.
     */
    private int fishSet = 0;
    private int numberIndex = 0;

    /**
     * Draws the fish icons for the current number and the number picture. Slots below numberIndex
     * get the current fish frame and the rest are cleared, so numberIndex 3 shows three fish and 0
     * shows none; at 25 all 25 slots are filled.
     */
    public void showCurrentNumber(){
        fishFrame ++;
        // Resets after int overflow so the modulo below never gets a negative index.
        if(fishFrame < 0){
            fishFrame = 0;
        }

        for(int i=0;i<iconViews.length;i++){
            if(i<numberIndex) {
                // E.g. fishSet 1 has five frames, so fishFrame 7 shows frame 7 % 5 = 2.
                iconViews[i].setImageResource(
                        fishImages[fishSet][ fishFrame % fishImages[fishSet].length]  );
            } else {
                iconViews[i].setImageDrawable(null);
            }
        }



        ImageView iv = findViewById(R.id.imageObject);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(numberImages[numberIndex]);
    }

    public void updateNumber(){
        // Cycles the four fish sets with the number: index 6 gives set 6 % 4 = 2.
        fishSet = numberIndex % fishImages.length;
        showCurrentNumber();
        playNumberSound();
    }

    public void playNumberSound(){
        MainActivity.playSound(numberSounds[numberIndex]);
    }

    public void openLearnActivity(){
        // Static fields are set before startActivity, so the values are in place when the new
        // activity is launched.
        LearnActivity.caseMode = 0;
        LearnActivity.category = 1;
        startActivity(new Intent(this, LearnActivity.class));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_learn_number);

        //initialize view components
        initViews();

        // Requests a banner ad tagged for child-directed treatment; the listed ids register test
        // devices.
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.addTestDevice("34CC264F8D83CB82");
        builder.tagForChildDirectedTreatment(true);
        adView.loadAd( builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the intro delay or the background loop, whichever backgroundTimer holds, so no
        // timer callback runs after destroy.
        stopBackgroundAnimation();

        MainActivity.stopEffectSound();
    }

    private boolean introPlayed = false;
    private int objectLeft = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Sizes are read here rather than in onCreate because the views have been laid out by the
        // time the window gains focus.
        RelativeLayout parentLayout = findViewById(R.id.form);
        RelativeLayout objectLayout = findViewById(R.id.objectLayout);

        int width = parentLayout.getWidth();
        int height = parentLayout.getHeight() ;
        // Recorded on every focus change, not just the first, so the slide animations use the
        // latest resting position of objectLayout.
        objectLeft = (int)objectLayout.getX();

        // introPlayed limits the intro to the first focus gain; later focus changes only refresh
        // objectLeft.
        if(!introPlayed) {
            introPlayed = true;

            ImageView wp1 = findViewById(R.id.wp1);
            ImageView wp2 = findViewById(R.id.wp2);
            ImageView wp3 = findViewById(R.id.wp3);
            ImageView btnBack = findViewById(R.id.btnBack);
            ImageView btnNext = findViewById(R.id.btnNext);
            RelativeLayout headerLayout = findViewById(R.id.headerLayout);

            final int duration = 1000;

            // Each view starts off screen (below, above, left or right) and slides to its laid-out
            // position over one second.
            ViewAnimator.slideY(wp1, height, (int) wp1.getY(), duration);
            ViewAnimator.slideY(wp2, height, (int) wp2.getY(), duration);
            ViewAnimator.slideY(wp3, height, (int) wp3.getY(), duration);
            ViewAnimator.slideY(headerLayout, -headerLayout.getHeight(), (int) headerLayout.getY(), duration);
            ViewAnimator.slideX(btnBack, -btnBack.getWidth(), (int) btnBack.getX(), duration);
            ViewAnimator.slideX(btnNext, width, (int) btnNext.getX(), duration);

            // Used only as a 1000 ms delay matching the intro slides. When it ends, it shows the
            // first number with its sound and starts the background loop. Held in backgroundTimer,
            // so onDestroy also cancels the delay.
            backgroundTimer = new CountDownTimer(duration, 250) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    updateNumber();
                    startBackgroundAnimation();
                }
            };
            backgroundTimer.start();
        }

    }
}
