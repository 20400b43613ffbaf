/*
 * Lets the user pick wallpaper options, each stored as an int index into one of the arrays below
 * in the private "preferences" SharedPreferences file. onCreate reads the stored background and
 * star indices, and restoreSelections reads the four flower indices, showing each one on its row.
 * onClick then dispatches on the tapped row's id. The background and star rows open an image list
 * that commits on tap, while the four flower rows open single-choice dialogs that stage the pick
 * in the shared prefsEditor field and commit it only on Ok. A banner ad is requested when
 * ConnectionChecker reports a connection at creation.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Passed together to BackgroundListAdapter, and the stored "imageid" indexes backgroundImages
	 * directly, so names and images must keep the same length and order.
	 */
	public static String[] backgroundNames = new String[] { "background1",
			"background2", "background3", "background4", "background5",
			"background6", "background7", "background8" };
	public static int[] backgroundImages = { R.drawable.bg_1, R.drawable.bg_2,
			R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8 };

	/**
	 * Same pairing for the star list: the stored "starid" indexes starImages, so with six entries
	 * the valid stored values are 0 to 5.
	 */
	public static String[] starNames = new String[] { "star1", "star2",
			"star3", "star4", "star5", "star6" };
	public static int[] starImages = { R.drawable.colorstart0,
			R.drawable.colorstart1, R.drawable.colorstart2,
			R.drawable.colorstart3, R.drawable.colorstart4, R.drawable.colorstart5 };

	/**
	 * Mirrors of the stored indices; the four flower ones also decide which item is pre-checked
	 * when a single-choice dialog opens.
	 */
	int imageId, onOffIndex, directionIndex, countIndex, speedIndex,
			starId;

	/**
	 * A stored index means a position in one of these label arrays, so reordering them changes
	 * what a saved value shows; for example, a stored "bubblesdirections" of 4 displays "Up
	 * Straight".
	 */
	String[] onOffOptions = { "Flowers On", "Flowers Off" };
	String[] directionOptions = { "Up Random", "Down Random", "Left Random",
			"Right Random", "Up Straight", "Down Straight", "Left Straight",
			"Right Straight" };
	String[] countOptions = { "Less", "Normal", "More" };
	String[] speedOptions = { "Slow", "Medium", "Fast" };

	LinearLayout backgroundLayout, enableLayout, directionsLayout, countLayout,
			speedLayout, starLayout;

	ImageView backgroundImageView, starImageView;

	TextView enableText, directionText, countText, speedText, titleText;

	AlertDialog.Builder dialogBuilder;

	SharedPreferences prefs;

	/**
	 * Reset to null whenever a choice dialog opens, created on the first item tap, and tested by
	 * Ok to decide whether anything needs committing.
	 */
	SharedPreferences.Editor prefsEditor;
	private AdView adView;
	private ConnectionChecker connectionChecker;

	 /**
	  * Read once in onCreate; ad loading and the pause, resume and destroy forwarding all use this
	  * snapshot, so later connectivity changes are not seen.
	  */
	 private boolean isConnected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView; the framework throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_settings);
		connectionChecker = new ConnectionChecker(this);
		isConnected = connectionChecker.isConnectingToInternet();
		if (isConnected) {
			loadBannerAd();
		}


		// With no stored value, index 0 selects the first background and the first star; a stored
		// index beyond the arrays would throw ArrayIndexOutOfBoundsException when the images are
		// set below.
		prefs = getSharedPreferences("preferences",
				MODE_PRIVATE);

		imageId = prefs.getInt("imageid", 0);
		starId = prefs.getInt("starid", 0);

		backgroundLayout = findViewById(R.id.background);
		backgroundLayout.setOnClickListener(this);

		backgroundImageView = findViewById(R.id.imageView1);
		backgroundImageView.setImageResource(backgroundImages[imageId]);

		enableLayout = findViewById(R.id.bubblessdisenable);
		enableLayout.setOnClickListener(this);

		enableText = findViewById(R.id.enabledisable);

		directionsLayout = findViewById(R.id.bubblesDirections);
		directionsLayout.setOnClickListener(this);

		directionText = findViewById(R.id.bubblesdirection);

		countLayout = findViewById(R.id.bubblescountlayout);
		countLayout.setOnClickListener(this);

		countText = findViewById(R.id.bubblecount);

		speedLayout = findViewById(R.id.bubblesspeedlayout);
		speedLayout.setOnClickListener(this);

		speedText = findViewById(R.id.bubblespeed);

		starLayout = findViewById(R.id.startlayout);
		starLayout.setOnClickListener(this);

		starImageView = findViewById(R.id.imageView2);
		starImageView.setImageResource(starImages[starId]);

		// Must run after the row TextViews are looked up above, because it writes the current
		// labels into them.
		restoreSelections();

		if (isConnected) {
			loadBannerAd();
		}

	}

	/**
	 * Makes the banner container visible, then requests an ad into it; an exception here, such as
	 * a missing view, leaves adView unset and the screen still opens.
	 */
	private void loadBannerAd() {
		try {
			findViewById(R.id.banner_ads_layout).setVisibility(View.VISIBLE);
			adView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {

		}
	}

	/**
	 * Each row shows "Selected: " plus its label. Every default is 0 except speed, which defaults
	 * to 1, so a fresh install shows "Medium".
	 */
	private void restoreSelections() {

		prefs = getSharedPreferences("preferences",
				MODE_PRIVATE);

		onOffIndex = prefs.getInt("bubblesonoff", 0);
		enableText.setText("Selected: " + onOffOptions[onOffIndex]);

		directionIndex = prefs.getInt("bubblesdirections", 0);
		directionText.setText("Selected: " + directionOptions[directionIndex]);

		countIndex = prefs.getInt("bubblescont", 0);
		countText.setText("Selected: " + countOptions[countIndex]);

		speedIndex = prefs.getInt("bubblesspeed", 1);
		speedText.setText("Selected: " + speedOptions[speedIndex]);
	}

	
	/**
	 * A field, so that the anonymous item listeners, which run after show() has returned, can
	 * dismiss the list dialog created in the same case.
	 */
	AlertDialog alert;

	@Override
	public void onClick(View v) {
		ListView listView;
		// Each case highlights the tapped row with the system list selector, then builds and shows
		// a dialog; show() returns at once, and the choice arrives later in a listener.
		switch (v.getId()) {
			case R.id.background:

				backgroundLayout
						.setBackgroundResource(android.R.drawable.list_selector_background);

				final LayoutInflater backgroundInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent because the AlertDialog supplies its own container
				// through setView.
				final View backgroundListLayout = backgroundInflater.inflate(R.layout.customlist,
						null);

				listView = backgroundListLayout.findViewById(R.id.listView1);
				BackgroundListAdapter backgroundAdapter = new BackgroundListAdapter(this,  backgroundImages, backgroundNames);
				listView.setAdapter(backgroundAdapter);
				dialogBuilder = new AlertDialog.Builder(this);

				dialogBuilder.setView(backgroundListLayout);

				dialogBuilder.setTitle("Background Images");
				// Created before the item listener is attached so that alert already refers to
				// this dialog when an item is tapped.
				alert = dialogBuilder.create();

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
											int position, long id) {
						// The list position matches the array index because the adapter was built from
						// these same arrays.
						backgroundImageView.setImageResource(backgroundImages[position]);
						prefsEditor = prefs.edit();
						prefsEditor.putInt("imageid", position);
						// "textbg" receives the same position as "imageid", and both are written
						// by the single commit below.
						prefsEditor.putInt("textbg", position);
						// commit writes synchronously, so anything reading "imageid" after the
						// dialog closes sees the new position.
						prefsEditor.commit();
						alert.dismiss();
					}

				});

				alert.show();

				break;

			case R.id.bubblessdisenable:

				enableLayout
						.setBackgroundResource(android.R.drawable.list_selector_background);

				dialogBuilder = new AlertDialog.Builder(this);
				// Clearing here stops an editor left over from an earlier dialog from being
				// committed by this dialog's Ok.
				prefsEditor = null;

				titleText = new TextView(this);
				titleText.setText("Flowers Enable/Disable");
				titleText.setTextColor(Color.WHITE);
				titleText.setTextSize(30);
				titleText.setBackgroundColor(Color.BLACK);
				titleText.setPadding(10, 15, 15, 10);
				titleText.setGravity(Gravity.CENTER);

				dialogBuilder.setCustomTitle(titleText);

				// Each tap makes a fresh editor holding only that pick, so tapping "Flowers Off"
				// and then "Flowers On" commits just "Flowers On".
				dialogBuilder.setSingleChoiceItems(onOffOptions, onOffIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								prefsEditor = prefs.edit();
								prefsEditor.putInt("bubblesonoff", item);
							}
						});

				dialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// prefsEditor is null if no item has been tapped yet in this
								// dialog. Ok then leaves the stored value as it was.
								if (prefsEditor != null) {
									prefsEditor.commit();
								}

								// The label is read back from preferences rather than taken from
								// the tapped item, so it shows whatever is stored: the new pick,
								// or the old value when nothing was tapped.
								onOffIndex = prefs.getInt("bubblesonoff", 0);
								enableText.setText("Selected: "
										+ onOffOptions[onOffIndex]);

								dialog.dismiss();
							}
						});

				// Cancel discards the staged pick simply by never committing it; the editor stays
				// in the field until the next dialog resets it.
				dialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				dialogBuilder.create();

				// show() on the builder creates its own dialog and displays it.
				dialogBuilder.show();

				break;

			case R.id.bubblesDirections:

				directionsLayout
						.setBackgroundResource(android.R.drawable.list_selector_background);

				dialogBuilder = new AlertDialog.Builder(this);
				prefsEditor = null;

				titleText = new TextView(this);
				titleText.setText("Flowers Directions");
				titleText.setTextColor(Color.WHITE);
				titleText.setTextSize(30);
				titleText.setBackgroundColor(Color.BLACK);
				titleText.setPadding(10, 15, 15, 10);
				titleText.setGravity(Gravity.CENTER);

				dialogBuilder.setCustomTitle(titleText);

				// directionIndex pre-checks the current choice among the eight directions; default
				// 0 is "Up Random".
				dialogBuilder.setSingleChoiceItems(directionOptions,
						directionIndex, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {

								prefsEditor = prefs.edit();
								prefsEditor.putInt("bubblesdirections", item);
							}
						});

				dialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								if (prefsEditor != null) {
									prefsEditor.commit();
								}

								// Same read-back as in the enable dialog, with the same default 0
								// used by restoreSelections.
								directionIndex = prefs.getInt(
										"bubblesdirections", 0);
								directionText.setText("Selected: "
										+ directionOptions[directionIndex]);

								dialog.dismiss();
							}
						});

				dialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				dialogBuilder.create();

				dialogBuilder.show();

				break;

			case R.id.bubblescountlayout:

				countLayout
						.setBackgroundResource(android.R.drawable.list_selector_background);

				dialogBuilder = new AlertDialog.Builder(this);
				prefsEditor = null;

				titleText = new TextView(this);
				titleText.setText("Flowers Count");
				titleText.setTextColor(Color.WHITE);
				titleText.setTextSize(30);
				titleText.setBackgroundColor(Color.BLACK);
				titleText.setPadding(10, 15, 15, 10);
				titleText.setGravity(Gravity.CENTER);

				dialogBuilder.setCustomTitle(titleText);

				// Default 0 here and in restoreSelections means an unset count shows "Less", not
				// "Normal".
				dialogBuilder.setSingleChoiceItems(countOptions, countIndex,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								prefsEditor = prefs.edit();
								prefsEditor.putInt("bubblescont", item);
							}
						});

				dialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								if (prefsEditor != null) {
									prefsEditor.commit();
								}

								countIndex = prefs.getInt("bubblescont", 0);
								countText.setText("Selected: "
										+ countOptions[countIndex]);

								dialog.dismiss();
							}
						});

				dialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();

							}
						});

				dialogBuilder.create();

				dialogBuilder.show();

				break;

			case R.id.bubblesspeedlayout:

				speedLayout
						.setBackgroundResource(android.R.drawable.list_selector_background);

				dialogBuilder = new AlertDialog.Builder(this);
				prefsEditor = null;

				titleText = new TextView(this);
				titleText.setText("Flowers Speed");
				titleText.setTextColor(Color.WHITE);
				titleText.setTextSize(30);
				titleText.setBackgroundColor(Color.BLACK);
				titleText.setPadding(10, 15, 15, 10);
				titleText.setGravity(Gravity.CENTER);

				dialogBuilder.setCustomTitle(titleText);

				dialogBuilder.setSingleChoiceItems(speedOptions, speedIndex,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								prefsEditor = prefs.edit();
								prefsEditor.putInt("bubblesspeed", item);
							}
						});

				dialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {
								if (prefsEditor != null) {
									prefsEditor.commit();
								}

								// Default 1 matches restoreSelections, so pressing Ok without a
								// tap on a fresh install keeps showing "Medium".
								speedIndex = prefs.getInt("bubblesspeed", 1);
								speedText.setText("Selected: "
										+ speedOptions[speedIndex]);

								dialog.dismiss();
							}
						});

				dialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();

							}
						});

				dialogBuilder.create();

				dialogBuilder.show();

				break;

			case R.id.startlayout:

				starLayout
						.setBackgroundResource(android.R.drawable.list_selector_background);

				final LayoutInflater starInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A different layout from the background list, but it is expected to hold the same
				// listView1 id.
				final View starListLayout = starInflater.inflate(R.layout.customlist1, null);
				listView = starListLayout.findViewById(R.id.listView1);

				StarListAdapter starAdapter = new StarListAdapter(this, starImages, starNames);
				listView.setAdapter(starAdapter);

				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setView(starListLayout);

				dialogBuilder.setTitle("Star Images");
				alert = dialogBuilder.create();

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
											int position, long id) {
						// Unlike the flower dialogs, the star pick is applied and committed on
						// tap, with no Ok step.
						starImageView.setImageResource(starImages[position]);
						prefsEditor = prefs.edit();
						prefsEditor.putInt("starid", position);
						prefsEditor.commit();
						alert.dismiss();
					}

				});

				alert.show();

				break;

		}
	}

	@Override
	public void onDestroy() {
		// adView is assigned only inside loadBannerAd, so the null check covers both an offline
		// start and a failed view lookup there.
		if(isConnected){
		if (adView != null) {
			adView.destroy();
		}}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if(isConnected){
		if (adView != null) {
			adView.pause();
		}}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isConnected){
		if (adView != null) {
			adView.resume();
		}}
	}
}
