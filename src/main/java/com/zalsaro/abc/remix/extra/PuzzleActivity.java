/*
 * Runs a sliding number puzzle on a 3x3 or 4x4 board. initViews builds one tappable ImageView per
 * cell, shuffle produces a solvable mixed start, and showTiles draws the tiles array into the
 * views. A tap calls moveTile, which slides the tile into the empty cell if it is adjacent,
 * redraws, and plays a sound and a toast once the tiles are back in order. Every cell is located
 * by its row-major index, from 0 to size * size - 1.
 */
package com.zalsaro.abc.remix.extra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.math.MathAdditionActivity;

import java.util.Random;

/**
 * Sliding number puzzle. The caller sets mode before starting it: 0 is 3x3 with tiles 1..8, 1 is
 * 4x4 with tiles 1..15. One cell is always empty.
 */
public class PuzzleActivity extends Activity {
	/**
	 * Read once in initViews: 0 gives a 3x3 board, and any other value gives 4x4.
	 */
	public static int mode = 0;

	private int size;
	/**
	 * Tile number of each cell, row by row, 0 for the empty cell. Tile n shows the number image
	 * nm0n.
	 */
	private int[] tiles;
	private ImageView[] cellViews;
	private Random random = new Random();

	public void initViews() {
		size = (mode == 0) ? 3 : 4;
		tiles = new int[size * size];
		cellViews = new ImageView[size * size];

		// One row layout per board row, with one cell view per column, all sharing the space equally.
		LinearLayout board = (LinearLayout) findViewById(R.id.layoutBoard);
		// Rows and cells use a weight of 1 with a zero size along the shared axis, so they split
		// the board equally.
		for (int row = 0; row < size; row++) {
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			board.addView(rowLayout);
			for (int col = 0; col < size; col++) {
				// Row-major index: on a 4x4 board, row 2, col 1 is 2 * 4 + 1 = 9. It is final so
				// the listener can capture it.
				final int cell = row * size + col;
				ImageView cellView = new ImageView(this);
				cellView.setLayoutParams(new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				cellView.setScaleType(ScaleType.FIT_CENTER);
				cellView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						moveTile(cell);
					}
				});
				rowLayout.addView(cellView);
				cellViews[cell] = cellView;
			}
		}

		((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Lays the tiles out in order with the last cell empty, then makes random legal moves until
	 * the board is out of order, so every start can be solved.
	 */
	public void shuffle() {
		// Starts from the solved order, for example 1..8 followed by 0 on 3x3.
		for (int i = 0; i < tiles.length - 1; i++)
			tiles[i] = i + 1;
		tiles[tiles.length - 1] = 0;

		do {
			// Each pass picks 1000 random cells but only moves those beside the empty one, so the
			// board stays reachable from the solved state. If it happens to end solved, the
			// do-while shuffles again.
			for (int i = 0; i < 1000; i++) {
				int cell = random.nextInt(tiles.length);
				if (isBesideEmpty(cell))
					slide(cell);
			}
		} while (isSolved());
	}

	private int emptyCell() {
		int cell = 0;
		// Relies on exactly one 0 in tiles; with none, the scan runs past the end and throws.
		while (tiles[cell] != 0)
			cell++;
		return cell;
	}

	/**
	 * True for the cells straight above, below, left or right of the empty one, not diagonal and
	 * not the empty cell itself.
	 */
	private boolean isBesideEmpty(int cell) {
		int empty = emptyCell();
		// On 3x3 with the empty cell at 4 (row 1, col 1), cell 1 has distance 1 + 0 = 1, so it is
		// beside the empty cell. Cell 0 has 1 + 1 = 2, and cell 4 itself has 0.
		int rowDistance = Math.abs(cell / size - empty / size);
		int colDistance = Math.abs(cell % size - empty % size);
		return rowDistance + colDistance == 1;
	}

	private void slide(int cell) {
		// The empty cell must be found before tiles[cell] is set to 0; otherwise emptyCell could
		// return cell itself.
		tiles[emptyCell()] = tiles[cell];
		tiles[cell] = 0;
	}

	public boolean isSolved() {
		// Only the first n - 1 cells are checked; if they hold 1..n-1, the last cell must hold the
		// 0.
		for (int i = 0; i < tiles.length - 1; i++)
			if (tiles[i] != i + 1)
				return false;
		return true;
	}

	/**
	 * A tap on a tile beside the empty cell slides it there; any other tap does nothing.
	 */
	public void moveTile(int cell) {
		if (!isBesideEmpty(cell))
			return;

		slide(cell);
		showTiles();
		// Checked after showTiles, so the finished board is already visible when the sound and
		// toast come.
		if (isSolved()) {
			MainActivity.playSound(R.raw.betul);
			MainActivity.showToast("Hebat! Puzzle selesai");
		}
	}

	public void showTiles() {
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] == 0)
				cellViews[i].setImageDrawable(null);
			else
				cellViews[i].setImageResource(MathAdditionActivity.numberImageIds[tiles[i]]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puzzle);

		initViews();
		// The order matters: initViews sets size, tiles and the cell views, shuffle fills tiles,
		// and only then can showTiles draw them.
		shuffle();
		showTiles();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any effect sound still playing, such as the one played when the puzzle is solved.
		MainActivity.stopEffectSound();
	}
}
