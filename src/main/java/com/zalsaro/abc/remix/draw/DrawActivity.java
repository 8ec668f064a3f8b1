/*
 * Builds the colouring screen around a DrawingView created in code. initViews adds the view to
 * drawContainer, loads the colouring page into it, and wires each button to one DrawingView call:
 * pencil and fill switch the draw mode, each colour swatch sets the colour, and undo, save and
 * share act on the drawing. All later work happens inside DrawingView; the activity only keeps the
 * reference that the listeners share.
 */
package com.zalsaro.abc.remix.draw;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalsaro.abc.remix.R;

/**
 * Colouring screen. It hosts a DrawingView holding the colouring page and the buttons for its
 * drawing mode, colour, undo, save and share.
 */
public class DrawActivity extends Activity {

    private DrawingView drawingView;

    public void initViews() {
        // Made in code rather than taken from the layout, so it has to be added to drawContainer
        // before it can show.
        drawingView = new DrawingView(this);
        ((FrameLayout) findViewById(R.id.drawContainer)).addView(drawingView);
        drawingView.loadImageResource(getResources(), R.drawable.drawing_page);

        ((ImageView) findViewById(R.id.btnPencil)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pencil switches to drawing lines, and fill to flood filling.
                drawingView.setDrawMode(DrawMode.drawLine);
            }
        });
        ((ImageView) findViewById(R.id.btnFill)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.setDrawMode(DrawMode.drawFlood);
            }
        });

        // Each child of layoutColors is a plain view whose background colour is the colour it
        // picks.
        View.OnClickListener colorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires each swatch's background to be a ColorDrawable; any other
                // background throws ClassCastException on tap.
                drawingView.setColor(((ColorDrawable) v.getBackground()).getColor());
            }
        };
        LinearLayout colors = (LinearLayout) findViewById(R.id.layoutColors);
        // One listener serves every child, so adding a swatch to layoutColors in the layout needs
        // no code change here.
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(colorListener);
        }

        ((ImageView) findViewById(R.id.btnUndo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.undo();
            }
        });
        ((ImageView) findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.saveDrawing();
            }
        });
        ((ImageView) findViewById(R.id.btnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.shareDrawing();
            }
        });
        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);

        // Must follow setContentView, because initViews looks up views in that layout.
        initViews();
    }
}
