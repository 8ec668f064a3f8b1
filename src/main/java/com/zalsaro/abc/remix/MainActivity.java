/*
 * Runs the app's home screen: a main menu of category icons whose submenus are swapped in place, a
 * settings dialog, a share action and launchers for the lesson screens. Each lesson screen is
 * opened through launchActivity, which first shows an interstitial ad if one has loaded and starts
 * the requested screen only when that ad closes, while chained countdown timers keep reloading
 * ads. Looping background music and one-shot effects live in static MediaPlayer fields, and the
 * static contexts they use are set in onCreate, so the static sound and toast helpers work only
 * after this activity has been created. Lesson screens get their options through static fields on
 * their classes, set just before the intent is sent.
 */
package com.zalsaro.abc.remix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalsaro.abc.remix.basic.LearnAlphabetActivity;
import com.zalsaro.abc.remix.basic.LearnEnglishActivity;
import com.zalsaro.abc.remix.basic.LearnHijaiyyahActivity;
import com.zalsaro.abc.remix.basic.LearnNumberActivity;
import com.zalsaro.abc.remix.course.IqraDasarActivity;
import com.zalsaro.abc.remix.course.ReadActivity;
import com.zalsaro.abc.remix.course.WriteActivity;
import com.zalsaro.abc.remix.draw.DrawActivity;
import com.zalsaro.abc.remix.extra.PuzzleActivity;
import com.zalsaro.abc.remix.extra.SongActivity;
import com.zalsaro.abc.remix.math.MathAdditionActivity;
import com.zalsaro.abc.remix.math.MathDivideActivity;
import com.zalsaro.abc.remix.math.MathMultipleActivity;
import com.zalsaro.abc.remix.math.MathSubstractActivity;
import com.zalsaro.abc.remix.quiz.QuizMenuActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	/**
	 * Shared settings flags, both true until loadSettings reads the stored values; the settings
	 * dialog reads and writes them and saveSettings persists them.
	 */
	public static boolean animationEnabled = true, backgroundSoundEnabled = true;
	/**
	 * At most one player of each kind exists at a time, and each is null whenever its sound is
	 * stopped and released.
	 */
	public static MediaPlayer effectPlayer, backgroundPlayer;

	/**
	 * Fifteen drawable ids kept in the order of their numbered names, 01 to 15.
	 */
	public static final int[] birdImageIds = { R.drawable.abc_bird_01,
			R.drawable.abc_bird_02, R.drawable.abc_bird_03, R.drawable.abc_bird_04,
			R.drawable.abc_bird_05, R.drawable.abc_bird_06, R.drawable.abc_bird_07,
			R.drawable.abc_bird_08, R.drawable.abc_bird_09, R.drawable.abc_bird_10,
			R.drawable.abc_bird_11, R.drawable.abc_bird_12, R.drawable.abc_bird_13,
			R.drawable.abc_bird_14, R.drawable.abc_bird_15 };

	/**
	 * Read at the moment startBackgroundSound runs, so a new value takes effect only on the next
	 * call to that method.
	 */
	public static int backgroundSoundResId = R.raw.s_back;
	/**
	 * Holds the last requested screen so the ad listener can start it once the interstitial has
	 * been dismissed.
	 */
	private Intent pendingIntent;
	// Interstitial advertisement
	private InterstitialAd interstitialAd;
	// The pending ad load, cancelled in onDestroy
	private CountDownTimer interstitialTimer;
	// Contexts
	public static Context activity, appContext;

	/**
	 * Does nothing when no effect player exists; otherwise it stops and releases the player and
	 * clears the field, so the next playSound builds a new one.
	 */
	public static void stopEffectSound() {
		if (effectPlayer == null)
			return;
		if (effectPlayer.isPlaying())
			effectPlayer.stop();
		effectPlayer.release();
		effectPlayer = null;
	}

	public static void startBackgroundSound() {
		try {
			// Always tears down the current player first, so calling this after the setting is
			// switched off silences the music, and switching it on restarts the track from its
			// beginning.
			stopBackgroundSound();

			if (backgroundSoundEnabled) {
				// Uses the static activity context, so it needs onCreate to have assigned that
				// field first.
				backgroundPlayer = MediaPlayer.create(activity,
						backgroundSoundResId);
				// Level 24 maps to 1 - ln(26)/ln(50), about 0.17, so the music plays far quieter
				// than the effects played at level 49.
				backgroundPlayer.setVolume(volumeFromLevel(24),
						volumeFromLevel(24));
				backgroundPlayer.setLooping(true);
				backgroundPlayer.start();
			}
		} catch (Exception ex) {
			// A failed create returns null, which throws on the next call; that exception lands
			// here and the screen simply stays without music.
			ex.printStackTrace();
		}
	}

	public static void stopBackgroundSound() {
		if (backgroundPlayer == null)
			return;
		if (backgroundPlayer.isPlaying())
			backgroundPlayer.stop();
		backgroundPlayer.release();
		backgroundPlayer = null;
	}

	public static void loadSettings() {
		// Each flag defaults to true when nothing has been stored under its key yet.
		animationEnabled = PrefHelper.getBoolPref("Animation", true);
		backgroundSoundEnabled = PrefHelper.getBoolPref("BackgroundSound",
				true);
		// Starting the music here means the stored sound setting takes effect as soon as it is
		// read.
		startBackgroundSound();
	}

	/**
	 * Writes both flags under the same keys that loadSettings reads, so the values survive a
	 * restart.
	 */
	public static void saveSettings() {
		PrefHelper.putBoolPref("Animation", animationEnabled);
		PrefHelper.putBoolPref("BackgroundSound", backgroundSoundEnabled);
	}

	private void shareApp() {
		// A plain-text send intent shown through a chooser, so the user picks which app carries
		// the shared subject and message.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareSub = "Paket Belajar Lengkap";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		String shareBody = "Paket Belajar Lengkap\n\n"
				+ "Paket Belajar Anak terlengkap, dengan tampilan yang sangat menarik dan mudah digunakan.\n\n"
				+ "- Modul Pengenalan Angka & Belajar Berhitung\n"
				+ "- Modul Pengenalan Huruf Alfabet & Belajar Membaca\n"
				+ "- Modul Pengenalan Huruf Hijaiyah & Belajar Iqra Dasar\n"
				+ "- Modul Paket Belajar Menggambar\n" + "- Modul Lagu Anak Anak\n"
				+ "- Modul Game Edukasi\n" + "- Modul Latihan\n\n"
				+ "Download Gratis:\n"
				+ "https://play.google.com/store/apps/details?id=com.example.learningapp\n\n"
				+ "#LearnPlayKids";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Bagikan Informasi Dengan Menggunakan"));
	}

	private void showSettingsDialog() {
		// The toggles are only copied into the static flags when OK is pressed, so Cancel, the
		// back key or a touch outside the dialog all leave the settings unchanged.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setting);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		final ToggleButton animationToggle = (ToggleButton) dialog
				.findViewById(R.id.toggleAnimation);
		final ToggleButton backgroundToggle = (ToggleButton) dialog
				.findViewById(R.id.toggleBackground);
		Button okButton = (Button) dialog.findViewById(R.id.btnOK);
		Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);

		// Toggles start from the current flags, not from storage, so they show any value set
		// earlier in this session.
		animationToggle.setChecked(animationEnabled);
		backgroundToggle.setChecked(backgroundSoundEnabled);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				animationEnabled = animationToggle.isChecked();
				backgroundSoundEnabled = backgroundToggle.isChecked();
				saveSettings();
				// Restarting the music here applies the new background setting at once, silencing
				// or restarting the loop.
				startBackgroundSound();
				dialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public static void playSound(int resId) {
		// -1 is treated as "no sound" and returns before any current effect is stopped.
		if (resId == -1)
			return;

		try {
			// Stopping the previous effect first means a rapid series of taps cuts each sound off
			// rather than layering them.
			stopEffectSound();
			effectPlayer = MediaPlayer.create(activity, resId);
			// Level 49 gives ln(1) = 0 in the formula, so effects play at full volume 1.0.
			effectPlayer.setVolume(volumeFromLevel(49), volumeFromLevel(49));
			effectPlayer.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void launchActivity(Intent intent) {
		// A null intent is ignored and leaves the previous pendingIntent in place.
		if (intent != null) {
			pendingIntent = intent;

			// When an ad is ready the screen change is deferred to onAdClosed; otherwise the
			// screen opens at once and no ad is shown for this tap.
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			else
				startActivity(pendingIntent);
		}
	}

	public static void showToast(String message) {
		// Uses the application context saved in onCreate, so it fails if called before this
		// activity has been created.
		Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
	}

	private void openEnglishLesson(int index) {
		// The target screen reads its category from this static field, since the intent carries no
		// extras; indexes 0 to 6 come from the seven English menu buttons.
		LearnEnglishActivity.currentCategory = index;
		Intent intent = new Intent(this, LearnEnglishActivity.class);
		launchActivity(intent);
	}

	private void loadInterstitialAd(String unitId) {
		// Must run before any launchActivity call, because launchActivity dereferences this field
		// without a null check.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(unitId);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// pendingIntent is always set by this point, because the ad is only shown from
				// launchActivity right after it stores the intent.
				startActivity(pendingIntent);
				// After a shown ad the next load waits 60 seconds, so ads appear at most about
				// once a minute.
				scheduleInterstitial(60);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load is retried after 30 seconds, the same delay as the first load.
				scheduleInterstitial(30);
			}
		});
		scheduleInterstitial(30);
	}

	// Logarithmic volume scale, level 49 gives full volume
	private static float volumeFromLevel(int x) {
		// Valid levels are 0 to 49, mapping to volumes 0.0 to 1.0 on a log curve; for example
		// level 24 gives 1 - 3.258/3.912 = about 0.17, and levels of 50 or more would take the log
		// of zero or a negative number.
		return 1.0f - (float) (Math.log(50 - x) / Math.log(50));
	}

	private void scheduleInterstitial(int seconds) {
		// Each call replaces the field with a new timer, and only the timer in the field is
		// cancelled in onDestroy; the tick interval is irrelevant because onTick does nothing.
		interstitialTimer = new CountDownTimer(seconds * 1000, 1000) {
			@Override
			public void onTick(long l) {
			}

			@Override
			public void onFinish() {
				// Every request is tagged for child-directed treatment.
				AdRequest request = new AdRequest.Builder()
						.tagForChildDirectedTreatment(true).build();
				interstitialAd.loadAd(request);
			}
		}.start();
	}

	public void openPuzzleAlt() {
		// Mode 1 selects the second puzzle variant, against mode 0 set by openPuzzle.
		PuzzleActivity.mode = 1;
		Intent intent = new Intent(this, PuzzleActivity.class);
		launchActivity(intent);
	}

	public void startTitleAnimation() {
		// A one-second delay, then the title sound and a 500 ms scale-and-rotate entrance for the
		// title image.
		new CountDownTimer(1000, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				playSound(R.raw.abc);

				final ImageView view = (ImageView) findViewById(R.id.image_title);
				ViewAnimator.scaleRotateIn(view, 500);
			}
		}.start();
	}

	public void openIqraLesson(int mode, int lessonIndex) {
		// Both values are read by the lesson screen from these static fields; lessonIndex is
		// zero-based, matching the dialog position passed by showIqraDialog.
		IqraDasarActivity.mode = mode;
		IqraDasarActivity.lessonIndex = lessonIndex;
		Intent intent = new Intent(this, IqraDasarActivity.class);
		launchActivity(intent);
	}

	public void animateChildren(RelativeLayout rl) {
		if (rl.getChildCount() > 0) {
			// Expects the container's first child to be a LinearLayout holding at least one menu
			// icon; an empty container is skipped by the check above.
			final LinearLayout ll = (LinearLayout) rl.getChildAt(0);
			// Hiding every icon first makes each one appear only when its own animation starts.
			for (int i = 0; i < ll.getChildCount(); i++)
				ll.getChildAt(i).setVisibility(View.INVISIBLE);
			// The timer restarts itself after each reveal, so with four icons they appear at 0.5,
			// 1.0, 1.5 and 2.0 seconds, each scaling in over 250 ms.
			new CountDownTimer(500, 500) {
				// Each chain counts its own items, so a submenu opened while another group is
				// still being revealed neither skips nor runs past its items.
				private int animationIndex = 0;

				public void onTick(long l) {
				}

				public void onFinish() {
					ViewAnimator.scaleRotateIn(ll.getChildAt(animationIndex),
							250);
					animationIndex++;
					if (animationIndex < ll.getChildCount())
						start();
				};

			}.start();
		}
	}

	public void showIqraDialog(String title, final int level, int iqraCount) {
		// Built on the static activity context rather than this, which is the same object once
		// onCreate has run.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Labels are numbered from 1 while the selected position passed on is zero-based, so
		// choosing "Iqra Dasar 3" opens lesson index 2; a count of 0 gives an empty list.
		String[] levels = new String[iqraCount];
		for (int i = 0; i < levels.length; i++)
			levels[i] = "Iqra Dasar " + String.valueOf(i + 1);

		builder.setTitle(title);
		// Item 0 starts checked, and tapping any item opens that lesson at once and closes the
		// dialog without needing a confirm button.
		builder.setSingleChoiceItems(levels, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openIqraLesson(level, which);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void showMainMenu(boolean opening) {
		// Hiding all groups also hides the back icon, which onBackPressed uses to tell that the
		// main menu is showing.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("MENU UTAMA");
		RelativeLayout menuUtama = (RelativeLayout) findViewById(R.id.menu_utama);
		menuUtama.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.new_module_layout)).setVisibility(View.VISIBLE);

		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.menu_layout);
		// The staggered reveal is used on first display, while returning from a submenu slides the
		// whole menu in from the right edge of the menu layout to its resting x over 500 ms.
		if (opening)
			animateChildren(menuUtama);
		else
			ViewAnimator.slideX(menuUtama, menuLayout.getWidth(), (int) menuUtama.getX(), 500);
	}

	public void bindMenuListeners() {

		((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sharing bypasses launchActivity, so no interstitial is shown before the
						// chooser.
						shareApp();
					}
				});

		((ImageView) findViewById(R.id.menu1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLetterNumberMenu();
					}
				});
		((ImageView) findViewById(R.id.menu2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showReadingMenu();
					}
				});
		((ImageView) findViewById(R.id.menu3)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showCountingMenu();
					}
				});
		((ImageView) findViewById(R.id.menu4)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showHijaiyahMenu();
					}
				});
		((ImageView) findViewById(R.id.menu5)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showEnglishMenu();
					}
				});
		((ImageView) findViewById(R.id.menu6)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDrawActivity();
					}
				});
		((ImageView) findViewById(R.id.menu7)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showGameMenu();
					}
				});
		((ImageView) findViewById(R.id.menu_back)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The on-screen back icon runs the same path as the hardware back key does
						// while a submenu is open.
						showMainMenu(false);
					}
				});

		((ImageView) findViewById(R.id.menu_kuis)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openQuizMenu();
					}
				});

		// Menu 1
		((ImageView) findViewById(R.id.menu_pengenalan1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openAlphabetLesson();
					}
				});
		((ImageView) findViewById(R.id.menu_pengenalan2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openWriteLetters();
					}
				});
		((ImageView) findViewById(R.id.menu_pengenalan3)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openNumberLesson();
					}
				});
		((ImageView) findViewById(R.id.menu_pengenalan4)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openWriteNumbers();
					}
				});

		// Menu 2
		((ImageView) findViewById(R.id.menu_membaca1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openReadLetters();
					}
				});
		((ImageView) findViewById(R.id.menu_membaca2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openReadWords();
					}
				});
		((ImageView) findViewById(R.id.menu_membaca3)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openReadSentences();
					}
				});

		// Menu 3
		((ImageView) findViewById(R.id.menu_berhitung1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openAddition();
					}
				});
		((ImageView) findViewById(R.id.menu_berhitung2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openSubtraction();
					}
				});
		((ImageView) findViewById(R.id.menu_berhitung3)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDivision();
					}
				});
		((ImageView) findViewById(R.id.menu_berhitung4)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openMultiplication();
					}
				});

		// Menu 4
		((ImageView) findViewById(R.id.menu_mengaji1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openHijaiyahLesson();
					}
				});
		((ImageView) findViewById(R.id.menu_mengaji2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openWriteIqra();
					}
				});
		((ImageView) findViewById(R.id.menu_mengaji3)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the mode 0 lesson at its first index directly, while the next
						// button lets the user pick a mode 1 lesson from a list.
						openIqraLesson(0, 0);
					}
				});
		((ImageView) findViewById(R.id.menu_mengaji4)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The list length comes from the lesson table on the target class, so
						// adding lessons there adds dialog entries without changes here.
						showIqraDialog("IQRA I", 1, IqraDasarActivity.lessons.length);
					}
				});

		// Menu 5
		((ImageView) findViewById(R.id.menu_english1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The seven English buttons pass categories 0 to 6 in button order.
						openEnglishLesson(0);
					}
				});
		((ImageView) findViewById(R.id.menu_english2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openEnglishLesson(1);
					}
				});
		((ImageView) findViewById(R.id.menu_english3)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openEnglishLesson(2);
					}
				});
		((ImageView) findViewById(R.id.menu_english4)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openEnglishLesson(3);
					}
				});
		((ImageView) findViewById(R.id.menu_english5)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openEnglishLesson(4);
					}
				});
		((ImageView) findViewById(R.id.menu_english6)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openEnglishLesson(5);
					}
				});
		((ImageView) findViewById(R.id.menu_english7)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openEnglishLesson(6);
					}
				});
		((ImageView) findViewById(R.id.menu_song)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openSongs();
					}
				});

		// Menu 7
		((ImageView) findViewById(R.id.menu_bermain1)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openPuzzle();
					}
				});
		((ImageView) findViewById(R.id.menu_bermain2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openPuzzleAlt();
					}
				});

		// Settings
		((ImageView) findViewById(R.id.menu_options)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showSettingsDialog();
					}
				});
	}

	/**
	 * Every menu group, the extra module panel and the back icon are hidden together so each show
	 * method starts from a blank menu area and reveals only its own group.
	 */
	public void hideAllMenus() {
		((RelativeLayout) findViewById(R.id.menu_utama)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.menu_pengenalan)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.menu_membaca)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.menu_berhitung)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.menu_mengaji)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.menu_english)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.menu_bermain)).setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.new_module_layout)).setVisibility(View.INVISIBLE);
		((ImageView) findViewById(R.id.menu_back)).setVisibility(View.INVISIBLE);
	}

	public void showLetterNumberMenu() {
		// Each submenu shares this sequence: clear all groups, set the title, show the group,
		// slide the back icon in from the right edge of the bottom layout to its resting x over
		// 500 ms, then reveal the group's icons one by one.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("BELAJAR MENGENAL HURUF & ANGKA");
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.menu_pengenalan);
		rl.setVisibility(View.VISIBLE);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
		ImageView back = (ImageView) findViewById(R.id.menu_back);
		ViewAnimator.slideX(back, menuLayout.getWidth(), (int) back.getX(), 500);
		animateChildren((RelativeLayout) findViewById(R.id.menu_pengenalan));
	}

	public void showReadingMenu() {
		// Same sequence as showLetterNumberMenu, applied to the reading group.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("BELAJAR MEMBACA");
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.menu_membaca);
		rl.setVisibility(View.VISIBLE);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
		ImageView back = (ImageView) findViewById(R.id.menu_back);
		ViewAnimator.slideX(back, menuLayout.getWidth(), (int) back.getX(), 500);
		animateChildren((RelativeLayout) findViewById(R.id.menu_membaca));
	}

	public void showCountingMenu() {
		// Same sequence as showLetterNumberMenu, applied to the counting group.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("BELAJAR BERHITUNG");
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.menu_berhitung);
		rl.setVisibility(View.VISIBLE);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
		ImageView back = (ImageView) findViewById(R.id.menu_back);
		ViewAnimator.slideX(back, menuLayout.getWidth(), (int) back.getX(), 500);
		animateChildren((RelativeLayout) findViewById(R.id.menu_berhitung));
	}

	public void showHijaiyahMenu() {
		// Same sequence as showLetterNumberMenu, applied to the Hijaiyah and Iqra group.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("BELAJAR HURUF HIJAIYAH & IQRA DASAR");
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.menu_mengaji);
		rl.setVisibility(View.VISIBLE);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
		ImageView back = (ImageView) findViewById(R.id.menu_back);
		ViewAnimator.slideX(back, menuLayout.getWidth(), (int) back.getX(), 500);
		animateChildren((RelativeLayout) findViewById(R.id.menu_mengaji));
	}

	public void showEnglishMenu() {
		// Same sequence as showLetterNumberMenu, applied to the English group.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("BELAJAR BAHASA INGGRIS");
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.menu_english);
		rl.setVisibility(View.VISIBLE);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
		ImageView back = (ImageView) findViewById(R.id.menu_back);
		ViewAnimator.slideX(back, menuLayout.getWidth(), (int) back.getX(), 500);
		animateChildren((RelativeLayout) findViewById(R.id.menu_english));
	}

	public void openDrawActivity() {
		// Opens directly with no static setup, unlike the lesson launchers that set a mode or
		// level first.
		launchActivity(new Intent(this, DrawActivity.class));
	}

	public void showGameMenu() {
		// Same sequence as showLetterNumberMenu, applied to the game group.
		hideAllMenus();
		TextView tv = (TextView) findViewById(R.id.menu_title);
		tv.setText("BERMAIN GAME EDUKASI");
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.menu_bermain);
		rl.setVisibility(View.VISIBLE);
		RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
		ImageView back = (ImageView) findViewById(R.id.menu_back);
		ViewAnimator.slideX(back, menuLayout.getWidth(), (int) back.getX(), 500);
		animateChildren((RelativeLayout) findViewById(R.id.menu_bermain));
	}

	public void openQuizMenu() {
		launchActivity(new Intent(this, QuizMenuActivity.class));
	}

	public void openAlphabetLesson() {
		launchActivity(new Intent(this, LearnAlphabetActivity.class));
	}

	public void openWriteLetters() {
		// WriteActivity reads this static level when it starts; 0 is the letters exercise.
		WriteActivity.level = 0;
		launchActivity(new Intent(this, WriteActivity.class));
	}

	public void openNumberLesson() {
		launchActivity(new Intent(this, LearnNumberActivity.class));
	}

	public void openWriteNumbers() {
		// Level 1 is the numbers exercise in the same screen.
		WriteActivity.level = 1;
		launchActivity(new Intent(this, WriteActivity.class));
	}

	@Override
	public void onBackPressed() {
		// The back icon's visibility stands for "a submenu is open": back then returns to the main
		// menu, and from the main menu it closes the activity.
		if (((ImageView)findViewById(R.id.menu_back)).getVisibility() == View.VISIBLE)
			showMainMenu(false);
		else
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Contexts
		activity = this;
		appContext = this.getApplicationContext();

		// Listeners are bound before the menus are first shown; no click can arrive before
		// onCreate returns, by which time the ad object used by launchActivity exists.
		bindMenuListeners();
		loadSettings();

		// The opening variant gives the staggered icon reveal instead of the slide used when
		// returning from a submenu.
		showMainMenu(true);

		startTitleAnimation();

		// Load interstitial ad
		loadInterstitialAd("YOUR_AD_UNIT_ID");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Background music and effects are tied to this screen and stop when it is destroyed, as
		// does the pending ad load.
		stopBackgroundSound();
		stopEffectSound();
		interstitialTimer.cancel();
	}
	
	public void openReadLetters() {
		// ReadActivity reads this static mode: 0 for letters, 1 for words and 2 for sentences, as
		// set by the three read launchers.
		ReadActivity.mode = 0;
		launchActivity(new Intent(this, ReadActivity.class));
	}

	public void openReadWords() {
		ReadActivity.mode = 1;
		launchActivity(new Intent(this, ReadActivity.class));
	}

	public void openReadSentences() {
		ReadActivity.mode = 2;
		launchActivity(new Intent(this, ReadActivity.class));
	}

	public void openAddition() {
		launchActivity(new Intent(this, MathAdditionActivity.class));
	}

	public void openSubtraction() {
		launchActivity(new Intent(this, MathSubstractActivity.class));
	}

	public void openDivision() {
		launchActivity(new Intent(this, MathDivideActivity.class));
	}

	public void openMultiplication() {
		launchActivity(new Intent(this, MathMultipleActivity.class));
	}

	public void openHijaiyahLesson() {
		launchActivity(new Intent(this, LearnHijaiyyahActivity.class));
	}

	public void openWriteIqra() {
		// WriteActivity takes level 0 for letters, 1 for numbers and 2 here, as set by the three
		// open methods.
		WriteActivity.level = 2;
		launchActivity(new Intent(this, WriteActivity.class));
	}

	public void openSongs() {
		launchActivity(new Intent(this, SongActivity.class));
	}

	public void openPuzzle() {
		// Mode 0 is the first puzzle variant, against mode 1 set by openPuzzleAlt.
		PuzzleActivity.mode = 0;
		launchActivity(new Intent(this, PuzzleActivity.class));
	}
}
