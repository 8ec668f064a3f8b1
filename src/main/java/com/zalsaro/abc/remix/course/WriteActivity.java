/*
 * Handwriting practice screen: shows a stroke animation, a reference picture and a sound for one
 * character over a FreeDrawView that the child traces on. The static level picks the character set
 * (three rows in each table, of 26, 10 and 30 entries), the static caseType picks one of two
 * variants, and frameIndex picks the character; showFrame reads all three to load the animation,
 * picture and sound together. Back and Next step frameIndex with wraparound and clear the drawing,
 * while the case button flips caseType. On first window focus the header and board slide in, then
 * a one-second timer shows the first frame and starts a looping bird animation, stopped in
 * onDestroy.
 */
package com.zalsaro.abc.remix.course;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.ViewAnimator;
import com.zalsaro.abc.remix.gif.GifAnimationDrawable;
import com.zalsaro.abc.remix.freedrawview.FreeDrawView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WriteActivity extends Activity {

    /**
     * Chooses the outer row of letterImages, strokeAnimations and letterSounds; read as set on the
     * class, and initViews does not reset it. Only 0 shows the case button.
     */
    public static int level = 0;
    /**
     * 0 or 1, the inner row; toggled by btnCase and kept across instances because it is static and
     * never reset here.
     */
    public static int caseType;

    /**
     * Reference pictures indexed [level][caseType][frameIndex]; levels 1 and 2 repeat the same row
     * for both cases, so caseType changes nothing there.
     */
    public static final int[][][] letterImages = {
            {
                    {R.drawable.sltr01, R.drawable.sltr02, R.drawable.sltr03, R.drawable.sltr04, R.drawable.sltr05,
                            R.drawable.sltr06, R.drawable.sltr07, R.drawable.sltr08, R.drawable.sltr09, R.drawable.sltr10,
                            R.drawable.sltr11, R.drawable.sltr12, R.drawable.sltr13, R.drawable.sltr14, R.drawable.sltr15,
                            R.drawable.sltr16, R.drawable.sltr17, R.drawable.sltr18, R.drawable.sltr19, R.drawable.sltr20,
                            R.drawable.sltr21, R.drawable.sltr22, R.drawable.sltr23, R.drawable.sltr24, R.drawable.sltr25,
                            R.drawable.sltr26},
                    {R.drawable.bltr01, R.drawable.bltr02, R.drawable.bltr03, R.drawable.bltr04, R.drawable.bltr05,
                            R.drawable.bltr06, R.drawable.bltr07, R.drawable.bltr08, R.drawable.bltr09, R.drawable.bltr10,
                            R.drawable.bltr11, R.drawable.bltr12, R.drawable.bltr13, R.drawable.bltr14, R.drawable.bltr15,
                            R.drawable.bltr16, R.drawable.bltr17, R.drawable.bltr18, R.drawable.bltr19, R.drawable.bltr20,
                            R.drawable.bltr21, R.drawable.bltr22, R.drawable.bltr23, R.drawable.bltr24, R.drawable.bltr25,
                            R.drawable.bltr26},
            },
            {
                    {R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5,
                            R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9, R.drawable.num10},
                    {R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5,
                            R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9, R.drawable.num10},
            },
            { {R.drawable.hij01,R.drawable.hij02,R.drawable.hij03,R.drawable.hij04,R.drawable.hij05,
                    R.drawable.hij06,R.drawable.hij07,R.drawable.hij08,R.drawable.hij09,R.drawable.hij10,
                    R.drawable.hij11,R.drawable.hij12,R.drawable.hij13,R.drawable.hij14,R.drawable.hij15,
                    R.drawable.hij16,R.drawable.hij17,R.drawable.hij18,R.drawable.hij19,R.drawable.hij20,
                    R.drawable.hij21,R.drawable.hij22,R.drawable.hij23,R.drawable.hij24,R.drawable.hij25,
                    R.drawable.hij26,R.drawable.hij27,R.drawable.hij28,R.drawable.hij29,R.drawable.hij30
            },
                    {R.drawable.hij01,R.drawable.hij02,R.drawable.hij03,R.drawable.hij04,R.drawable.hij05,
                            R.drawable.hij06,R.drawable.hij07,R.drawable.hij08,R.drawable.hij09,R.drawable.hij10,
                            R.drawable.hij11,R.drawable.hij12,R.drawable.hij13,R.drawable.hij14,R.drawable.hij15,
                            R.drawable.hij16,R.drawable.hij17,R.drawable.hij18,R.drawable.hij19,R.drawable.hij20,
                            R.drawable.hij21,R.drawable.hij22,R.drawable.hij23,R.drawable.hij24,R.drawable.hij25,
                            R.drawable.hij26,R.drawable.hij27,R.drawable.hij28,R.drawable.hij29,R.drawable.hij30
                    },
            }
    };

    /**
     * Stroke animations read as GIF streams in showFrame, same shape as letterImages; row lengths
     * set the wraparound bounds for frameIndex.
     */
    public static final int[][][] strokeAnimations = {
            {
                    {R.drawable.asa,R.drawable.asb,R.drawable.asc,R.drawable.asd,R.drawable.ase,
                            R.drawable.asf,R.drawable.asg,R.drawable.ash,R.drawable.asi,R.drawable.asj,
                            R.drawable.ask,R.drawable.asl,R.drawable.asm,R.drawable.asn,R.drawable.aso,
                            R.drawable.asp,R.drawable.asq,R.drawable.asr,R.drawable.ass,R.drawable.ast,
                            R.drawable.asu,R.drawable.asv,R.drawable.asw,R.drawable.asx,R.drawable.asy,
                            R.drawable.asz
                    },
                    {R.drawable.aba,R.drawable.abb,R.drawable.abc,R.drawable.abd,R.drawable.abe,
                            R.drawable.abf,R.drawable.abg,R.drawable.abh,R.drawable.abi,R.drawable.abj,
                            R.drawable.abk,R.drawable.abl,R.drawable.abm,R.drawable.abn,R.drawable.abo,
                            R.drawable.abp,R.drawable.abq,R.drawable.abr,R.drawable.abs,R.drawable.abt,
                            R.drawable.abu,R.drawable.abv,R.drawable.abw,R.drawable.abx,R.drawable.aby,
                            R.drawable.abz
                    }
            },
            {
                    {R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,
                            R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10
                    },
                    {R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,
                            R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10
                    },
            },
            {
                    {R.drawable.h01,R.drawable.h02,R.drawable.h03,R.drawable.h04,R.drawable.h05,
                            R.drawable.h06,R.drawable.h07,R.drawable.h08,R.drawable.h09,R.drawable.h10,
                            R.drawable.h11,R.drawable.h12,R.drawable.h13,R.drawable.h14,R.drawable.h15,
                            R.drawable.h16,R.drawable.h17,R.drawable.h18,R.drawable.h19,R.drawable.h20,
                            R.drawable.h21,R.drawable.h22,R.drawable.h23,R.drawable.h24,R.drawable.h25,
                            R.drawable.h26,R.drawable.h27,R.drawable.h28,R.drawable.h29,R.drawable.h30
                    },
                    {R.drawable.h01,R.drawable.h02,R.drawable.h03,R.drawable.h04,R.drawable.h05,
                            R.drawable.h06,R.drawable.h07,R.drawable.h08,R.drawable.h09,R.drawable.h10,
                            R.drawable.h11,R.drawable.h12,R.drawable.h13,R.drawable.h14,R.drawable.h15,
                            R.drawable.h16,R.drawable.h17,R.drawable.h18,R.drawable.h19,R.drawable.h20,
                            R.drawable.h21,R.drawable.h22,R.drawable.h23,R.drawable.h24,R.drawable.h25,
                            R.drawable.h26,R.drawable.h27,R.drawable.h28,R.drawable.h29,R.drawable.h30
                    },
            }
    };

    /**
     * Sounds indexed [level][frameIndex] with no case dimension, so both cases of a character play
     * the same sound; each row must match the length of the animation rows for its level.
     */
    public static final int[][] letterSounds = {
            {
                    R.raw.a001, R.raw.a002, R.raw.a003, R.raw.a004, R.raw.a005,
                    R.raw.a006, R.raw.a007, R.raw.a008, R.raw.a009, R.raw.a010,
                    R.raw.a011, R.raw.a012, R.raw.a013, R.raw.a014, R.raw.a015,
                    R.raw.a016, R.raw.a017, R.raw.a018, R.raw.a019, R.raw.a020,
                    R.raw.a021, R.raw.a022, R.raw.a023, R.raw.a024, R.raw.a025,
                    R.raw.a026
            },
            {
                    R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05,
                    R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09, R.raw.i10
            },

            {
                    R.raw.s001, R.raw.s002, R.raw.s003, R.raw.s004, R.raw.s005,
                    R.raw.s006, R.raw.s007, R.raw.s008, R.raw.s009, R.raw.s010,
                    R.raw.s011, R.raw.s012, R.raw.s013, R.raw.s014, R.raw.s015,
                    R.raw.s016, R.raw.s017, R.raw.s018, R.raw.s019, R.raw.s020,
                    R.raw.s021, R.raw.s022, R.raw.s023, R.raw.s024, R.raw.s025,
                    R.raw.s026, R.raw.s027, R.raw.s028, R.raw.s029, R.raw.s030
            }
    };

    /**
     * Bird step counter, reduced modulo birdImageIds.length.
     */
    private int animationTick = 0;
    /**
     * Holds the intro delay first, then the repeating bird loop, so stopAnimation cancels either.
     */
    private CountDownTimer animationTimer = null;

    /**
     * Resets the intro flag and frameIndex and wires the buttons; level and caseType stay as they
     * are.
     */
    private void initViews(){
        introPlayed = false;
        frameIndex = 0;

        ImageView iv;

        iv = findViewById(R.id.btnCase);
        // Hidden for levels 1 and 2, whose two case rows are identical.
        iv.setVisibility(level != 0 ? View.INVISIBLE : View.VISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips 0 to 1 and any other value to 0, then reloads the same frameIndex in the
                // other case; the drawing is kept, unlike with Next and Back.
                caseType = (caseType != 0) ? 0 : 1;
                showFrame();
            }
        });

        iv = findViewById(R.id.btnBack);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousFrame();
            }
        });

        iv = findViewById(R.id.btnNext);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextFrame();
            }
        });

        iv = findViewById(R.id.btnClear);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreeDrawView freeDrawView = findViewById(R.id.viewDraw);
                freeDrawView.clearDrawing();
            }
        });

        iv = findViewById(R.id.btnClose);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private int frameIndex = 0;

    /**
     * Steps forward and wraps: at level 1, with 10 entries, index 9 goes to 0. The drawing is
     * cleared so tracing starts fresh for the new character.
     */
    private void showNextFrame(){
        frameIndex++;
        if(frameIndex >= strokeAnimations[level][caseType].length){
            frameIndex = 0;
        }
        showFrame();

        FreeDrawView freeDrawView = findViewById(R.id.viewDraw);
        freeDrawView.clearDrawing();
    }

    /**
     * Steps back and wraps: index 0 goes to length - 1, e.g. 29 at level 2. The drawing is cleared
     * as in showNextFrame.
     */
    private void showPreviousFrame(){
        frameIndex--;
        if(frameIndex < 0){
            frameIndex = strokeAnimations[level][caseType].length-1;
        }
        showFrame();

        FreeDrawView freeDrawView = findViewById(R.id.viewDraw);
        freeDrawView.clearDrawing();
    }

    /**
     * Builds a looping GifAnimationDrawable from the raw stroke resource, sets the reference
     * picture and plays the sound, all for the same level, caseType and frameIndex. Any exception
     * skips the remaining steps without notice.
     */
    private void showFrame(){
        try {
            GifAnimationDrawable drawable = new GifAnimationDrawable(WriteActivity.this,
                    getResources().openRawResource(strokeAnimations[level][caseType][frameIndex]));
            drawable.setOneShot(false);
            drawable.run();
            ImageView iv = findViewById(R.id.gifAnimation);
            iv.setImageDrawable(drawable);

            ImageView letterView = findViewById(R.id.imageLetter);
            letterView.setImageResource(letterImages[level][caseType][frameIndex]);

            // Uses only level and frameIndex, matching the two-dimensional letterSounds.
            MainActivity.playSound(letterSounds[level][frameIndex]);
        }catch (Exception e){

        }
    }

    /**
     * Shows imageAnimation and advances it one bird image; for a list of n images, tick t shows
     * image t % n.
     */
    private void advanceAnimation(){
        animationTick++;
        ImageView iv = findViewById(R.id.imageAnimation);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(MainActivity.birdImageIds[Math.abs(animationTick) % MainActivity.birdImageIds.length]);
    }

    /**
     * Starts a 500 ms cycle whose ticks each advance the bird and whose finish restarts the same
     * timer, so it loops until stopAnimation; the first image is drawn at once.
     */
    private void startAnimation(){
        animationTick = 0;
        animationTimer = new CountDownTimer(500, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                advanceAnimation();
            }

            @Override
            public void onFinish() {
                animationTimer.start();
            }
        };
        advanceAnimation();
        animationTimer.start();
    }

    private void stopAnimation(){
        if(animationTimer != null) {
            animationTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_write);

        //initialize view components
        initViews();

        // Requests a banner ad tagged for child-directed treatment; the ids register test devices.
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

        // Stops any sound, then cancels the intro delay or the bird loop so no timer callback
        // touches the destroyed views.
        MainActivity.stopEffectSound();

        stopAnimation();
    }

    private boolean introPlayed = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs once per instance; by the first focus gain the views have been laid out, so their
        // heights and positions are known for the slides.
        if(!introPlayed) {
            introPlayed = true;

            RelativeLayout headerLayout = findViewById(R.id.headerLayout);
            RelativeLayout boardLayout = findViewById(R.id.boardLayout);

            final int duration = 1000;

            // Both slide down from above the top edge to their laid-out y over one second.
            ViewAnimator.slideY(headerLayout, -headerLayout.getHeight(), (int) headerLayout.getY(), duration);
            ViewAnimator.slideY(boardLayout, -boardLayout.getHeight(), (int) boardLayout.getY(), duration);

            // Used only as a 1000 ms delay. After the slides, it shows the first frame with its
            // sound and starts the bird loop. Held in animationTimer, so onDestroy also cancels the
            // delay.
            animationTimer = new CountDownTimer(duration, 250) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showFrame();
                    startAnimation();
                }
            };
            animationTimer.start();
        }
    }


}
