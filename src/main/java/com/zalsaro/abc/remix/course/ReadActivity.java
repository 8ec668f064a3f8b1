/*
 * Shows one reading item at a time in large text and lets the child step through them in a loop.
 * On create, initViews loads the string array chosen by the static mode and wires the buttons,
 * then showItem displays the item at currentIndex. Next and Back only change currentIndex and call
 * showItem again.
 */
package com.zalsaro.abc.remix.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaro.abc.remix.R;

/**
 * Reading practice: one item at a time in large text. The caller sets mode before starting it: 0
 * syllables, 1 words, 2 sentences.
 */
public class ReadActivity extends Activity {

    /**
     * Used directly as an index into itemArrays, so it must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException in initViews.
     */
    public static int mode = 0;

    /**
     * The string array read in each mode, indexed by mode.
     */
    private static final int[] itemArrays = {
            R.array.read_syllables, R.array.read_words, R.array.read_sentences
    };

    private String[] items;
    /**
     * Starts at 0, so the first item of the array is shown on open.
     */
    private int currentIndex = 0;
    private TextView textRead;

    public void initViews() {
        items = getResources().getStringArray(itemArrays[mode]);
        textRead = (TextView) findViewById(R.id.textRead);

        // Next wraps from the last item to the first, Back from the first to the last.
        ((ImageView) findViewById(R.id.btnNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 items, index 4 becomes (4 + 1) % 5 = 0.
                currentIndex = (currentIndex + 1) % items.length;
                showItem();
            }
        });
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding items.length first keeps the value from going negative, since Java's % of
                // -1 gives -1. From 0 with 5 items: (0 + 5 - 1) % 5 = 4.
                currentIndex = (currentIndex + items.length - 1) % items.length;
                showItem();
            }
        });
        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showItem() {
        textRead.setText(items[currentIndex]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);

        // initViews must run first, because showItem reads items and textRead, which it sets.
        initViews();
        showItem();
    }
}
