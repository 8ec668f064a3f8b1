/*
 * Shows a tappable grid of image tiles for one of three content sets. The set is chosen by the
 * static category and caseMode fields, which the launching screen sets before starting this
 * activity. onCreate inflates the layout, then setupItems builds four rows of tiles into
 * imageLayout1 to imageLayout4, wires each tile to an animation and its matching sound, and wires
 * the close button; the banner ad loads last. Tile index i reads
 * imageResources[category][column][i] and soundResources[category][i], so the two tables must stay
 * aligned per category.
 */
package com.zalsaro.abc.remix.basic;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.zalsaro.abc.remix.MainActivity;
import com.zalsaro.abc.remix.R;
import com.zalsaro.abc.remix.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LearnActivity extends Activity {
	/**
	 * Read in setupItems and again inside each tile's click handler at tap time. 0, 1 and 2 each
	 * select a grid layout; any other value leaves the grid empty.
	 */
	public static int category;
	/**
	 * Second index into imageResources; only category 0 uses it, while categories 1 and 2 always
	 * read column 0.
	 */
	public static int caseMode;
	
	/**
	 * Indexed as [category][caseMode][item]. The three categories hold 26, 31 and 30 items, and
	 * categories 1 and 2 repeat the same list in both columns.
	 */
	public static final int[][][] imageResources = {
		// Alphabet
		{
			{
				R.drawable.ab01, R.drawable.ab02, R.drawable.ab03, R.drawable.ab04, R.drawable.ab05, R.drawable.ab06, R.drawable.ab07, 
				R.drawable.ab08, R.drawable.ab09, R.drawable.ab10, R.drawable.ab11, R.drawable.ab12, R.drawable.ab13, R.drawable.ab14, 
				R.drawable.ab15, R.drawable.ab16, R.drawable.ab17, R.drawable.ab18, R.drawable.ab19, R.drawable.ab20, R.drawable.ab21, 
				R.drawable.ab22, R.drawable.ab23,R.drawable.ab24,R.drawable.ab25, R.drawable.ab26
			},
			
			{
				R.drawable.at01, R.drawable.at02, R.drawable.at03, R.drawable.at04, R.drawable.at05, R.drawable.at06, R.drawable.at07, 
				R.drawable.at08, R.drawable.at09, R.drawable.at10, R.drawable.at11, R.drawable.at12, R.drawable.at13, R.drawable.at14, 
				R.drawable.at15, R.drawable.at16, R.drawable.at17, R.drawable.at18, R.drawable.at19, R.drawable.at20, R.drawable.at21, 
				R.drawable.at22, R.drawable.at23,R.drawable.at24,R.drawable.at25, R.drawable.at26
			}
		},
		
		{
			{
				R.drawable.nm00,R.drawable.nm01, R.drawable.nm02, R.drawable.nm03, R.drawable.nm04, R.drawable.nm05, R.drawable.nm06, R.drawable.nm07,
				R.drawable.nm08, R.drawable.nm09, R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14, R.drawable.nm15, 
				R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19, R.drawable.nm20, R.drawable.nm21, R.drawable.nm22, R.drawable.nm23,
				R.drawable.nm24, R.drawable.nm25,R.drawable.nm26, R.drawable.nm27, R.drawable.nm28, R.drawable.nm29, R.drawable.nm30
			},
			
			{
				R.drawable.nm00,R.drawable.nm01, R.drawable.nm02, R.drawable.nm03, R.drawable.nm04, R.drawable.nm05, R.drawable.nm06, R.drawable.nm07,
				R.drawable.nm08, R.drawable.nm09, R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14, R.drawable.nm15, 
				R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19, R.drawable.nm20, R.drawable.nm21, R.drawable.nm22, R.drawable.nm23,
				R.drawable.nm24, R.drawable.nm25,R.drawable.nm26, R.drawable.nm27, R.drawable.nm28, R.drawable.nm29, R.drawable.nm30
			}
		},
		
		{
			{
				R.drawable.s01,R.drawable.s02, R.drawable.s03, R.drawable.s04, R.drawable.s05, R.drawable.s06, R.drawable.s07, R.drawable.s08,
				R.drawable.s09, R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, 
				R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20, R.drawable.s21, R.drawable.s22, R.drawable.s23, R.drawable.s24,
				R.drawable.s25, R.drawable.s26,R.drawable.s27, R.drawable.s28, R.drawable.s29, R.drawable.s30
			},
			
			{
				R.drawable.s01,R.drawable.s02, R.drawable.s03, R.drawable.s04, R.drawable.s05, R.drawable.s06, R.drawable.s07, R.drawable.s08,
				R.drawable.s09, R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, 
				R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20, R.drawable.s21, R.drawable.s22, R.drawable.s23, R.drawable.s24,
				R.drawable.s25, R.drawable.s26,R.drawable.s27, R.drawable.s28, R.drawable.s29, R.drawable.s30
			}
		}
	};
	
	/**
	 * Indexed as [category][item], with row lengths 26, 31 and 30 matching imageResources, so a
	 * tile index picks its own sound. There is no case dimension, so both cases share one sound.
	 */
	public static final int[][] soundResources = {
		{
			R.raw.a001, R.raw.a002, R.raw.a003, R.raw.a004, R.raw.a005, R.raw.a006, R.raw.a007, R.raw.a008, R.raw.a009, R.raw.a010,
			R.raw.a011, R.raw.a012, R.raw.a013, R.raw.a014, R.raw.a015, R.raw.a016, R.raw.a017, R.raw.a018, R.raw.a019, R.raw.a020,
			R.raw.a021, R.raw.a022, R.raw.a023, R.raw.a024, R.raw.a025, R.raw.a026
		},
		{
			R.raw.i00,R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09,
			R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14, R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19, 
			R.raw.i20, R.raw.i21, R.raw.i22, R.raw.i23, R.raw.i24, R.raw.i25,R.raw.i26, R.raw.i27, R.raw.i28, R.raw.i29, R.raw.i30
		},
		{
			R.raw.s001,R.raw.s002, R.raw.s003, R.raw.s004, R.raw.s005, R.raw.s006, R.raw.s007, R.raw.s008,
			R.raw.s009, R.raw.s010, R.raw.s011, R.raw.s012, R.raw.s013, R.raw.s014, R.raw.s015, R.raw.s016, 
			R.raw.s017, R.raw.s018, R.raw.s019, R.raw.s020, R.raw.s021, R.raw.s022, R.raw.s023, R.raw.s024,
			R.raw.s025, R.raw.s026,R.raw.s027, R.raw.s028, R.raw.s029, R.raw.s030
		}
			
	};
	
	/**
	 * Sized to the largest category (31) so every layout fits. Only indices below itemCount are
	 * filled and given listeners, and the blank padding tiles are not stored here.
	 */
	private ImageView[] itemViews;
	/**
	 * Number of real tiles for the current category; it stays 0 for an unknown category, which
	 * skips the listener loop.
	 */
	private int itemCount;
	
	
	/**
	 * Builds one tile, appends it to the given row and returns it so callers can keep a reference.
	 */
	private ImageView createItemView(LinearLayout layout, int resource, int backgroundResource) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		// MATCH_PARENT with weight 1 gives every child in a row an equal share, so a row of 8
		// cells splits the width into eighths. Blank tiles count as cells, which keeps short rows
		// aligned with full ones.
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		// These margins are in pixels, not dp.
		params.setMargins(5, 1, 5, 1);
		
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setImageResource(resource);
		imageView.setBackgroundResource(backgroundResource);
		
		// Add view to parent layout
		layout.addView(imageView);
		
		return imageView;
	}
	
	/**
	 * Must run after setContentView, since every row and the close button are looked up by id.
	 */
	public void setupItems() {
		// Create item views
		itemViews = new ImageView[Math.max(
				imageResources[0][0].length, 
				Math.max(imageResources[1][0].length, imageResources[2][0].length)
		)];
		
		switch (category) {
			// Alphabet uses rows of 7 (0-6, 7-13, 14-20) and a last row of 5 (21-25) framed by a
			// blank on each side, so every row has 7 cells and 26 tiles in total.
			case 0: {
				itemCount = imageResources[category][caseMode].length;
				for (int i = 0; i < 7; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout1);
					itemViews[i] = createItemView(layout, imageResources[category][caseMode][i], R.drawable.graycircle);
				}
				
				for (int i = 7; i < 7 * 2; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout2);
					itemViews[i] = createItemView(layout, imageResources[category][caseMode][i], R.drawable.graycircle);
				}
				
				for (int i = 7 * 2; i < 7 * 3; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout3);
					itemViews[i] = createItemView(layout, imageResources[category][caseMode][i], R.drawable.graycircle);
				}
				
				LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout4);
				createItemView(layout, R.drawable.item_blank, R.drawable.item_blank);
				for (int i = 7 * 3; i < 7 * 3 + 5; i++) {
					itemViews[i] = createItemView(layout, imageResources[category][caseMode][i], R.drawable.graycircle);
				}
				
				layout = (LinearLayout)findViewById(R.id.imageLayout4);
				createItemView(layout, R.drawable.item_blank, R.drawable.item_blank);
			} break;
			
			// Numbers use rows of 8 (0-7, 8-15, 16-23) and a last row of 7 (24-30) plus one
			// trailing blank, for 31 tiles; caseMode is ignored here.
			case 1: {
				itemCount = imageResources[category][0].length;
				for (int i = 0; i < 8; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout1);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				for (int i = 8; i < 8 * 2; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout2);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				for (int i = 8 * 2; i < 8 * 3; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout3);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				for (int i = 8 * 3; i < 8 * 3 + 7; i++) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout4);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout4);
				createItemView(layout, R.drawable.item_blank, R.drawable.item_blank);
			} break;
			
			// Rows of 8 are built in descending index order, so the highest index in each row is
			// added first and sits leftmost: row 1 runs 7 to 0, row 2 runs 15 to 8, row 3 runs 23
			// to 16.
			case 2: {
				itemCount = imageResources[category][0].length;
				for (int i = 7; i >= 0; i--) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout1);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				for (int i = 7 * 2 + 1; i >= 7 + 1; i--) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout2);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				for (int i = 7 * 3 + 2; i >= 7 * 2 + 2; i--) {
					LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout3);
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				// The last row is a blank, then 29 down to 24 (6 tiles), then another blank,
				// keeping 8 cells; 8 + 8 + 8 + 6 = 30 tiles.
				LinearLayout layout = (LinearLayout)findViewById(R.id.imageLayout4);
				createItemView(layout, R.drawable.item_blank, R.drawable.item_blank);
				for (int i = 7 * 4 + 1; i >= 7 * 3 + 3; i--) {
					itemViews[i] = createItemView(layout, imageResources[category][0][i], R.drawable.graycircle);
				}
				
				layout = (LinearLayout)findViewById(R.id.imageLayout4);
				createItemView(layout, R.drawable.item_blank, R.drawable.item_blank);
			} break;
			
			default: {
				
			} break;
		}
		
		// Close button
		((ImageView)findViewById(R.id.btnClose)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Setup listeners for each item
		for (int i = 0; i < itemCount; i++) {
			// Copy of the loop index for the anonymous listener, which can only capture a final
			// local.
			final int index = i;
			itemViews[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// category is read at tap time, so the sound comes from whatever the static
					// field holds then.
					ViewAnimator.animateIn(LearnActivity.this, itemViews[index], R.anim.anim_scale);	
					MainActivity.playSound(soundResources[category][index]);
				}
			});
		}
	}
	
	@Override
	public void onBackPressed() {
		// Unlike the close button, back also silences any sound still playing.
		finish();
		
		MainActivity.stopEffectSound();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupItems, which finds its views by id.
		setContentView(R.layout.activity_learn);
		
		// Setup view items
		setupItems();
		
		// Load the banner ad at the bottom of the screen
		AdView adView = (AdView)findViewById(R.id.adView); 
		// The request registers two test devices and marks the content as child-directed before
		// the banner loads it.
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
	}

}
