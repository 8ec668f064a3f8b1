/*
 * Runs a timed find-the-item quiz on a 5×5 grid of 25 tappable images, using the image and sound
 * tables picked by the static mode. At start it picks 10 different target items. Each question
 * then runs a 5-second countdown that reshuffles and redraws the grid on every tick. When the
 * countdown ends, taps are enabled and a prompt plays, followed by the target's sound. A tap
 * scores +10 or −5 and moves on to the next question. After the tenth question, the best score for
 * the mode is stored, the menu total is refreshed, and a dialog closes the screen.
 */
package com.zalsaro.abc.remix.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.PrefHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class QuizActivity extends Activity {

    /**
     * Images are indexed by the item number held in itemOrder, and sounds by the item number held
     * in answerIndices. So within one mode, an index has to mean the same item in both tables.
     * Both arrays only ever hold 0..24, so only the first 25 entries of each table are ever read
     * here.
     */
    public static final int[] alphabetImages = {R.drawable.ab01, R.drawable.ab02, R.drawable.ab03, R.drawable.ab04,
            R.drawable.ab05, R.drawable.ab06, R.drawable.ab07, R.drawable.ab08, R.drawable.ab09, R.drawable.ab10,
            R.drawable.ab11, R.drawable.ab12, R.drawable.ab13, R.drawable.ab14, R.drawable.ab15, R.drawable.ab16,
            R.drawable.ab17, R.drawable.ab18, R.drawable.ab19, R.drawable.ab20, R.drawable.ab21, R.drawable.ab22,
            R.drawable.ab23, R.drawable.ab24, R.drawable.ab25, R.drawable.ab26};
    public static final int[] numberImages = {R.drawable.nm00, R.drawable.nm01, R.drawable.nm02, R.drawable.nm03,
            R.drawable.nm04, R.drawable.nm05, R.drawable.nm06, R.drawable.nm07, R.drawable.nm08, R.drawable.nm09,
            R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14, R.drawable.nm15,
            R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19, R.drawable.nm20, R.drawable.nm21,
            R.drawable.nm22, R.drawable.nm23, R.drawable.nm24, R.drawable.nm25, R.drawable.nm26, R.drawable.nm27,
            R.drawable.nm28, R.drawable.nm29, R.drawable.nm30};
    public static final int[] hijaiyyahImages = {R.drawable.s01, R.drawable.s02, R.drawable.s03, R.drawable.s04,
            R.drawable.s05, R.drawable.s06, R.drawable.s07, R.drawable.s08, R.drawable.s09, R.drawable.s10,
            R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16,
            R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20, R.drawable.s21, R.drawable.s22,
            R.drawable.s23, R.drawable.s24, R.drawable.s25, R.drawable.s26, R.drawable.s27, R.drawable.s28,
            R.drawable.s29, R.drawable.s30};
    public static final int[] alphabetSounds = {R.raw.a001, R.raw.a002, R.raw.a003, R.raw.a004, R.raw.a005,
            R.raw.a006, R.raw.a007, R.raw.a008, R.raw.a009, R.raw.a010, R.raw.a011, R.raw.a012, R.raw.a013,
            R.raw.a014, R.raw.a015, R.raw.a016, R.raw.a017, R.raw.a018, R.raw.a019, R.raw.a020, R.raw.a021,
            R.raw.a022, R.raw.a023, R.raw.a024, R.raw.a025, R.raw.a026};
    public static final int[] numberSounds = {R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05,
            R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09, R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14,
            R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19, R.raw.i20, R.raw.i21, R.raw.i22, R.raw.i23,
            R.raw.i24, R.raw.i25, R.raw.i26, R.raw.i27, R.raw.i28, R.raw.i29, R.raw.i30};
    public static final int[] hijaiyyahSounds = {R.raw.s001, R.raw.s002, R.raw.s003, R.raw.s004, R.raw.s005,
            R.raw.s006, R.raw.s007, R.raw.s008, R.raw.s009, R.raw.s010, R.raw.s011, R.raw.s012, R.raw.s013,
            R.raw.s014, R.raw.s015, R.raw.s016, R.raw.s017, R.raw.s018, R.raw.s019, R.raw.s020, R.raw.s021,
            R.raw.s022, R.raw.s023, R.raw.s024, R.raw.s025, R.raw.s026, R.raw.s027, R.raw.s028, R.raw.s029,
            R.raw.s030};

    /**
     * Set by the menu before this activity starts. It picks the tables and the preference key used
     * in saveScore. For any value other than 1..3, showItemImages draws nothing and
     * playAnswerSound plays only the prompt.
     */
    public static int mode = 1; // 1=alphabet, 2=angka, 3=hijaiyyah

    private TextView titleText;
    /**
     * Replaced for every question, so onBackPressed and onDestroy can cancel only the most recent
     * countdown.
     */
    private CountDownTimer countdownTimer = null;
    private CountDownTimer answerSoundTimer = null;

    /**
     * False while the grid is shuffling, so taps on moving images are ignored until the countdown
     * finishes.
     */
    private boolean quizReady = false;
    private ImageView[] itemViews;
    /**
     * Maps each grid cell to the item it shows. It starts as the identity 0..24 and is only ever
     * changed by swaps, so it always stays a permutation with no repeats.
     */
    private int[] itemOrder;
    /**
     * Ten distinct item numbers in 0..24, one target per question, indexed by questionIndex.
     */
    private int[] answerIndices;
    private int score;
    private int questionIndex;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.titleCaption);

        ImageView imageAnswer = (ImageView) findViewById(R.id.imageHelp);
        imageAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAnswerSound();
            }
        });

        itemViews = new ImageView[25];
        itemOrder = new int[25];
        // Starts at -1 so that the first nextQuestion call raises it to 0, the first question.
        questionIndex = -1;
        score = 0;

        itemViews[0] = (ImageView) findViewById(R.id.item11);
        itemViews[1] = (ImageView) findViewById(R.id.item12);
        itemViews[2] = (ImageView) findViewById(R.id.item13);
        itemViews[3] = (ImageView) findViewById(R.id.item14);
        itemViews[4] = (ImageView) findViewById(R.id.item15);
        itemViews[5] = (ImageView) findViewById(R.id.item21);
        itemViews[6] = (ImageView) findViewById(R.id.item22);
        itemViews[7] = (ImageView) findViewById(R.id.item23);
        itemViews[8] = (ImageView) findViewById(R.id.item24);
        itemViews[9] = (ImageView) findViewById(R.id.item25);
        itemViews[10] = (ImageView) findViewById(R.id.item31);
        itemViews[11] = (ImageView) findViewById(R.id.item32);
        itemViews[12] = (ImageView) findViewById(R.id.item33);
        itemViews[13] = (ImageView) findViewById(R.id.item34);
        itemViews[14] = (ImageView) findViewById(R.id.item35);
        itemViews[15] = (ImageView) findViewById(R.id.item41);
        itemViews[16] = (ImageView) findViewById(R.id.item42);
        itemViews[17] = (ImageView) findViewById(R.id.item43);
        itemViews[18] = (ImageView) findViewById(R.id.item44);
        itemViews[19] = (ImageView) findViewById(R.id.item45);
        itemViews[20] = (ImageView) findViewById(R.id.item51);
        itemViews[21] = (ImageView) findViewById(R.id.item52);
        itemViews[22] = (ImageView) findViewById(R.id.item53);
        itemViews[23] = (ImageView) findViewById(R.id.item54);
        itemViews[24] = (ImageView) findViewById(R.id.item55);

        for (int idx = 0; idx < 25; idx++) {
            itemOrder[idx] = idx;
            // Copied into a final local so that each listener keeps its own cell position.
            final int itemIndex = idx;

            itemViews[idx].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!quizReady)
                        return;

                    int soundId = 0;

                    // Compares the item shown in the tapped cell with the current target. For
                    // example, if cell 7 currently shows item 3 and the target is 3, the tap earns
                    // 10 points.
                    if (itemOrder[itemIndex] == answerIndices[questionIndex]) {
                        score = score + 10;
                        soundId = R.raw.betul;
                    } else {
                        // The score can go below zero: ten wrong taps give −50.
                        score = score - 5;
                        soundId = R.raw.salah;
                    }

                    MainActivity.playSound(soundId);
                    TextView scoreText = (TextView) findViewById(R.id.textScore);
                    scoreText.setText(String.valueOf(score));

                    // Any tap, right or wrong, ends the question, so each question takes exactly
                    // one answer.
                    nextQuestion();
                }
            });
        }
    }

    /**
     * Scans all 10 slots. Slots not yet filled hold −1, which never equals an item number in
     * 0..24.
     */
    private boolean isAnswerIndex(int value) {
        for (int idx = 0; idx < 10; idx++) {
            if (value == answerIndices[idx])
                return true;
        }

        return false;
    }

    private void showItemImages() {
        switch (mode) {
            case 1:
                for (int idx = 0; idx < 25; idx++) {
                    itemViews[idx].setImageResource(alphabetImages[itemOrder[idx]]);
                    // Each redraw also resets every cell's background to the gray circle.
                    itemViews[idx].setBackgroundResource(R.drawable.graycircle);
                }
                break;
            case 2:
                for (int idx = 0; idx < 25; idx++) {
                    itemViews[idx].setImageResource(numberImages[itemOrder[idx]]);
                    itemViews[idx].setBackgroundResource(R.drawable.graycircle);
                }
                break;
            case 3:
                for (int idx = 0; idx < 25; idx++) {
                    itemViews[idx].setImageResource(hijaiyyahImages[itemOrder[idx]]);
                    itemViews[idx].setBackgroundResource(R.drawable.graycircle);
                }
                break;
        }
    }

    private void playAnswerSound() {
        MainActivity.playSound(R.raw.s_find);
        // Taken when the prompt starts: the player may answer the question before the delay ends.
        final int answerIndex = answerIndices[questionIndex];

        // The 2.5-second wait lets the prompt play before the item's own sound. The 500 ms ticks
        // do nothing. The timer is replaced on every call, including calls from the help image, so
        // onDestroy cancels only the latest one.
        answerSoundTimer = new CountDownTimer(2500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                int soundId = 0;

                switch (mode) {
                    case 1:
                        soundId = alphabetSounds[answerIndex];
                        break;
                    case 2:
                        soundId = numberSounds[answerIndex];
                        break;
                    case 3:
                        soundId = hijaiyyahSounds[answerIndex];
                        break;
                    default:
                        return;
                }

                MainActivity.playSound(soundId);
            }
        }.start();
    }

    private void nextQuestion() {
        questionIndex++;

        if (questionIndex < 10) {
            TextView questionText = (TextView) findViewById(R.id.textSoal);
            // Shows the question number counting from 1.
            questionText.setText(String.valueOf(questionIndex + 1));

            startShuffleCountdown();
        } else {
            // Saving comes before updateTotalScore, so the menu total already includes the new
            // best.
            saveScore();
            QuizMenuActivity.updateTotalScore();
            showResultDialog();
        }
    }

    private void startShuffleCountdown() {
        quizReady = false;
        // Ticks every 500 ms over 5000 ms, which gives roughly ten reshuffles. Math.round turns
        // 4500 ms into 4.5 and then 5, and 3000 ms into 3.
        countdownTimer = new CountDownTimer(5000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                float seconds = millisUntilFinished / 1000f;
                titleText.setText("Mengacak... " + String.valueOf(Math.round(seconds)));

                shuffleItemOrder();
                showItemImages();
            }

            @Override
            public void onFinish() {
                // Taps are accepted only from this point until the next tap calls nextQuestion.
                quizReady = true;
                titleText.setText("Kuis");

                // Redraws once more so the grid shows the final order the player will answer
                // against.
                showItemImages();
                playAnswerSound();
            }
        };

        countdownTimer.start();
    }

    /**
     * Swaps every position with a random other position. The values are all distinct, so the
     * inequality check fails only when j equals i, and the do-while simply draws again. Every
     * position is therefore swapped at least once per pass.
     */
    private void shuffleItemOrder() {
        for (int i = 0; i < 25; i++) {
            Random rand = new Random();
            boolean swap = false;

            do {
                int j = rand.nextInt(25);

                if (j >= 0 && j < 25 && itemOrder[i] != itemOrder[j]) {
                    int k = itemOrder[i];
                    itemOrder[i] = itemOrder[j];
                    itemOrder[j] = k;

                    swap = true;
                }
            } while (!swap);
        }
    }

    /**
     * Slots are preset to −1 first because a new int array holds zeros. Without that,
     * isAnswerIndex would treat item 0 as already picked and it could never be chosen. Duplicate
     * draws are rejected and drawn again; since only 10 of the 25 items are needed, the loop
     * always ends.
     */
    private void pickAnswerIndices() {
        answerIndices = new int[10];

        for (int i = 0; i < 10; i++) {
            answerIndices[i] = -1;
        }

        for (int i = 0; i < 10; i++) {
            Random rand = new Random();
            boolean pick = false;

            do {
                int j = rand.nextInt(25);

                if (j >= 0 && j < 25 && (!isAnswerIndex(j))) {
                    answerIndices[i] = j;
                    pick = true;
                }
            } while (!pick);
        }
    }

    private void showResultDialog() {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed any other way, so the OK button, which calls finish, is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setTitle("Latihan Selesai");
        dialog.setMessage("Anda telah menyelesaikan Latihan dengan score " + String.valueOf(score));
        dialog.setInverseBackgroundForced(true);
        dialog.setPositiveButton("OK", click);

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void saveScore() {
        // Produces "score1" to "score3", the same keys that QuizMenuActivity adds together.
        String scoreKey = "score" + String.valueOf(mode);
        // Keeps the best score for the mode. A stored 40 with a new 30 stays 40. A negative result
        // never replaces the default of 0.
        PrefHelper.putIntPref(scoreKey, Math.max(score, PrefHelper.getIntPref(scoreKey, 0)));
    }

    @Override
    public void onBackPressed() {
        // Stops the shuffle before leaving. The item-sound timer is cancelled in onDestroy.
        if (countdownTimer != null)
            countdownTimer.cancel();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        initViews();
        // Targets must exist before nextQuestion, because the countdown's finish reads
        // answerIndices[questionIndex].
        pickAnswerIndices();
        // Draws the grid in identity order before the first shuffle begins.
        showItemImages();
        nextQuestion();

        // Marks the ad request as child-directed before loading the banner.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("34CC264F8D83CB82")
                .tagForChildDirectedTreatment(true)
                .build();

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shuffle and the item sound would otherwise still fire after destroy.
        if (countdownTimer != null)
            countdownTimer.cancel();
        if (answerSoundTimer != null)
            answerSoundTimer.cancel();
        MainActivity.stopEffectSound();
    }
}
