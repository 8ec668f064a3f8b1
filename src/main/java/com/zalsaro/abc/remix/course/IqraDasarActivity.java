/*
 * Steps through a five-row table of letter indices, showing each letter's picture and playing its
 * sound. onCreate loads the layout. initViews copies the static start lesson into per-instance
 * state and wires the next, back and close buttons, and showLetter renders the current position.
 * The static mode and lessonIndex are read only when the screen is created, so changing them later
 * does not affect a running screen.
 */
package com.zalsaro.abc.remix.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.basic.LearnHijaiyyahActivity;

/**
 * Iqra lessons: the letters of a lesson one at a time, each with its sound. The caller sets mode
 * and lessonIndex before starting it. Mode 0 runs on through all lessons from lessonIndex and
 * wraps after the last; mode 1 keeps to lesson lessonIndex and wraps within it.
 */
public class IqraDasarActivity extends Activity {

    public static int mode = 0;
    public static int lessonIndex = 0;

    /**
     * One row per lesson, holding indices into LearnHijaiyyahActivity.objectImages and
     * objectSounds: the 30 letters in order, six per lesson.
     */
    public static final int[][] lessons = {
            {0, 1, 2, 3, 4, 5},
            {6, 7, 8, 9, 10, 11},
            {12, 13, 14, 15, 16, 17},
            {18, 19, 20, 21, 22, 23},
            {24, 25, 26, 27, 28, 29}
    };

    /**
     * Current position: lesson is a row of lessons and letter a column in it, and both stay valid
     * indices after every step.
     */
    private int lesson;
    private int letter;
    private TextView textLesson;
    private ImageView imageLetter;

    public void initViews() {
        // lessonIndex must be 0 to 4, or showLetter fails on its first call. Copying it means
        // navigation never changes lessonIndex itself.
        lesson = lessonIndex;
        letter = 0;
        textLesson = (TextView) findViewById(R.id.textLesson);
        imageLetter = (ImageView) findViewById(R.id.imageLetter);

        ((ImageView) findViewById(R.id.btnNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextLetter();
            }
        });
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousLetter();
            }
        });
        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Past the lesson's last letter, mode 0 moves to the first letter of the next lesson (the
     * first lesson after the last) and mode 1 returns to the first letter of the same lesson.
     */
    public void nextLetter() {
        letter++;
        if (letter >= lessons[lesson].length) {
            letter = 0;
            // Example in mode 0: at lesson 4, letter 5, next gives letter 6, which wraps to 0, and
            // lesson becomes (4 + 1) % 5 = 0. Any nonzero mode stays in the same lesson.
            if (mode == 0)
                lesson = (lesson + 1) % lessons.length;
        }
        showLetter();
    }

    /**
     * Mirror of nextLetter: before the first letter comes the last letter of the previous lesson
     * in mode 0, or of the same lesson in mode 1.
     */
    public void previousLetter() {
        letter--;
        if (letter < 0) {
            // Adding lessons.length keeps the operand positive, because Java's % can return a
            // negative value. Lesson 0 becomes (0 + 5 - 1) % 5 = 4, then letter becomes 5.
            if (mode == 0)
                lesson = (lesson + lessons.length - 1) % lessons.length;
            letter = lessons[lesson].length - 1;
        }
        showLetter();
    }

    public void showLetter() {
        // Every index in the table must exist in both objectImages and objectSounds.
        int index = lessons[lesson][letter];
        // Lesson numbers are shown from 1, so lesson 0 reads Iqra Dasar 1.
        textLesson.setText("Iqra Dasar " + (lesson + 1));
        imageLetter.setImageResource(LearnHijaiyyahActivity.objectImages[index]);
        MainActivity.playSound(LearnHijaiyyahActivity.objectSounds[index]);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iqra_dasar);

        initViews();
        showLetter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.stopEffectSound();
    }
}
