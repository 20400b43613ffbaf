/*
 * Shows the wallpaperImages drawables in a two-column grid, where some frames stay locked until
 * the user watches a rewarded video ad. Lock state lives in the static list FrameData.lockedFlags,
 * which loadLockedFlags fills from SharedPreferences named after the package. Positions listed in
 * FrameData.frameIds read a stored boolean that defaults to locked, and all other positions are
 * unlocked. Tapping an unlocked frame opens SetWallpaperActivity with its position and may show an
 * interstitial. Tapping a locked frame opens the unlock dialog, whose watch button loads the
 * rewarded ad, and onRewarded then stores the unlock and refreshes the grid.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.solsalin.ayyappaswamylivewallpaper.listener.OnItemClickListener;
import com.solsalin.ayyappaswamylivewallpaper.listener.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Arrays;

public class WallpaperActivity extends AppCompatActivity {

    /**
     * Grid position equals the index in this array. FrameData.lockedFlags gets one entry per
     * element.
     */
    static int[] wallpaperImages = {R.drawable.wall00, R.drawable.wall01, R.drawable.wall02, R.drawable.wall03,
            R.drawable.wall04, R.drawable.wall05, R.drawable.wall06, R.drawable.wall07, R.drawable.wall08, R.drawable.wall09,
            R.drawable.wall10, R.drawable.wall11, R.drawable.wall12, R.drawable.wall13, R.drawable.wall14, R.drawable.wall15,
            R.drawable.wall16, R.drawable.wall17, R.drawable.wall18, R.drawable.wall19, R.drawable.wall20};

    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;

    /**
     * Holds the tapped position, as FrameData.selectedFrame also does; the static copy is the one
     * onRewarded reads to know which frame to unlock.
     */
    private int selectedPosition = 0;
    private ProgressDialog progressDialog;

    private WallpaperAdapter wallpaperAdapter;
    private ArrayList<Integer> frameIndexes;
    private Dialog unlockDialog;
    private RewardedVideoAd rewardedAd;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ConnectionChecker connectionChecker;
    private boolean isConnected;

    /**
     * Shown when a locked frame is tapped offline; both buttons just close it.
     */
    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("No Internet connection....");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
    /**
     * Builds a new non-cancelable dialog on each locked tap, so it closes only through the close
     * icon, the no card or the watch card.
     */
    private void showUnlockDialog() {

        unlockDialog = new Dialog(this);
        unlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockDialog.setContentView(R.layout.option_dailog_layout);
        unlockDialog.setCancelable(false);

        ImageView closeButton = unlockDialog.findViewById(R.id.imageView_close);
        closeButton.setOnClickListener(this::dismissUnlockDialog);

        TextView textView = unlockDialog.findViewById(R.id.txt_data);
        textView.setText("watch a video to unlock this frame");

        CardView no = unlockDialog.findViewById(R.id.no_layout);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockDialog.dismiss();
            }
        });

        CardView watch = unlockDialog.findViewById(R.id.watch_layout);
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is non-cancelable and stays up until a rewarded-ad callback below
                // dismisses it.
                progressDialog.show();
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous; onRewardedVideoAdLoaded shows the video once it
                // arrives.
                rewardedAd.loadAd(getString(R.string.rewarded_id), adRequest);
                unlockDialog.dismiss();
            }
        });
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.show();

    }

    private void loadBannerAd() {
        try {
            findViewById(R.id.banner_ads_layout).setVisibility(View.VISIBLE);
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {

        }

    }

    private void dismissUnlockDialog(View view) {
        unlockDialog.dismiss();
    }

    /**
     * Replaces interstitialAd with a new instance and requests an ad for it; onAdClosed calls this
     * again so a new ad is pending after one has been shown.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_Ad_id_entry));// set the ad unit ID

        // Request ads be loaded to the InterstitialAd instance.
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

    }

    /**
     * Needs prefs and frameIndexes set first. Appends one flag per wallpaper in grid order, and
     * count advances only on listed positions: if frameIds holds 3 and 7, position 3 reads
     * prefKeys[0], position 7 reads prefKeys[1], and the rest get false.
     */
    public void loadLockedFlags() {

        int count = 0;
        for (int i = 0; i < wallpaperImages.length; i++) {

            if (frameIndexes.contains(i)) {
                FrameData.lockedFlags.add(prefs.getBoolean(FrameData.prefKeys[count++], true));
            } else {
                FrameData.lockedFlags.add(false);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper);
        Toolbar toolbar = findViewById(R.id.wallpaper_toolbar);
        setSupportActionBar(toolbar);

        SpannableStringBuilder str = new SpannableStringBuilder(getResources().getString(R.string.wall));
        getSupportActionBar().setTitle(str);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        connectionChecker = new ConnectionChecker(this);
        isConnected = connectionChecker.isConnectingToInternet();
        if (isConnected) {
            loadBannerAd();
            loadInterstitialAd();
        }

        // A separate file from the "preferences" file that Settings uses. The single editor made
        // here is reused by onRewarded.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Wrapped in a list so that contains and get can be used on the frame ids.
        frameIndexes = new ArrayList<>(Arrays.asList(FrameData.frameIds));
        loadLockedFlags();
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = findViewById(R.id.wallpaper_recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        wallpaperAdapter = new WallpaperAdapter(this, wallpaperImages);
        recyclerView.setAdapter(wallpaperAdapter);

        // RecyclerTouchListener turns touches into onClick with the adapter position; long presses
        // do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(WallpaperActivity.this, recyclerView, new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                selectedPosition = position;
                FrameData.selectedFrame = position;
                // get(position) relies on loadLockedFlags having added one flag per wallpaper in
                // grid order.
                if (FrameData.lockedFlags.get(position)) {
                    if (isConnected) {
                        showUnlockDialog();
                    } else {
                        showNoInternetDialog();
                    }
                } else {
                    Intent intent = new Intent(WallpaperActivity.this, SetWallpaperActivity.class);
                    intent.putExtra("selectedFramePosition", selectedPosition);
                    startActivity(intent);
                    if (isConnected) {
                        // If the interstitial is not yet loaded, the tap only logs. The close
                        // listener is attached on every tap, and because loadInterstitialAd makes
                        // a new instance, that new ad has no listener until the next tap attaches
                        // one.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadInterstitialAd();
                            }
                        });
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Finds the prefKeys slot for the selected frame and stores false, so the unlock
                // persists. It pairs prefKeys[k] with the k-th entry of frameIds, which agrees
                // with loadLockedFlags only when frameIds is in ascending order.
                int count = 0;
                for (int i = 0; i < wallpaperImages.length; i++) {
                    if (frameIndexes.contains(i)) {

                        // Example: with frameIds holding 3 and 7 and frame 7 selected, at i = 7
                        // count is 1, get(1) is 7, so prefKeys[1] is set to false.
                        if (frameIndexes.get(count) == FrameData.selectedFrame) {
                            prefsEditor.putBoolean(FrameData.prefKeys[count], false);
                        }
                        count++;
                    }
                }
                prefsEditor.commit();
                // Updates the in-memory flag as well, so the next tap on this frame opens it
                // without reloading preferences.
                FrameData.lockedFlags.set(FrameData.selectedFrame, false);
                progressDialog.dismiss();
                progressDialog.cancel();
                // Rebinds every grid cell so that the unlocked frame's cell is redrawn.
                wallpaperAdapter.notifyDataSetChanged();

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Each terminal callback closes the spinner, whether the video loaded, failed or
                // finished.
                progressDialog.dismiss();
                progressDialog.cancel();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the video as soon as it loads and removes the spinner so the video takes
                // over the screen.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        });

    }

    @Override
    public void onDestroy() {
        if(isConnected){
        if (adView != null) {
            adView.destroy();
        }}
        // rewardedAd is obtained in onCreate whatever the connection state, so it is destroyed
        // without the isConnected check.
        rewardedAd.destroy(this);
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
