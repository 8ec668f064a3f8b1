/*
 * Shows a menu that starts the quiz in one of three modes and displays the sum of the best stored
 * scores for those modes. Each button writes QuizActivity's static mode before starting it. The
 * score view is kept in a static field so QuizActivity can refresh the total through
 * updateTotalScore when a quiz ends.
 */
package com.zalsaro.abc.remix.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.PrefHelper;

public class QuizMenuActivity extends Activity {

    /**
     * Static so that the quiz screen can update it. It holds the view found by the most recent
     * initViews call.
     */
    private static TextView scoreText;

    /**
     * Adds the three stored bests, counting a missing key as 0. For example, 40 + 0 + 70 shows
     * 110. It needs initViews to have run first so that scoreText is set.
     */
    public static void updateTotalScore() {
        int totalScore = PrefHelper.getIntPref("score1", 0);
        totalScore += PrefHelper.getIntPref("score2", 0);
        totalScore += PrefHelper.getIntPref("score3", 0);

        scoreText.setText(String.valueOf(totalScore));
    }

    public void initViews() {
        scoreText = (TextView) findViewById(R.id.textScore);

        ImageView menuKuisAlphabet = (ImageView) findViewById(R.id.menuKuisAlphabet);
        menuKuisAlphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlphabetQuiz();
            }
        });

        ImageView menuKuisNumber = (ImageView) findViewById(R.id.menuKuisNumber);
        menuKuisNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNumberQuiz();
            }
        });

        ImageView menuKuisHijaiyyah = (ImageView) findViewById(R.id.menuKuisHijaiyyah);
        menuKuisHijaiyyah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHijaiyyahQuiz();
            }
        });
    }

    public void openAlphabetQuiz() {
        // The mode has to be written before startActivity, because QuizActivity reads it while
        // building its grid in onCreate.
        QuizActivity.mode = 1;

        Intent intent = new Intent(this, QuizActivity.class);
        startActivity(intent);
    }

    public void openNumberQuiz() {
        QuizActivity.mode = 2;

        Intent intent = new Intent(this, QuizActivity.class);
        startActivity(intent);
    }

    public void openHijaiyyahQuiz() {
        QuizActivity.mode = 3;

        Intent intent = new Intent(this, QuizActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_menu);

        initViews();
        // Shows the current total as soon as the menu opens.
        updateTotalScore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.stopEffectSound();
    }
}
