/*
 * Tests the gallery through its launcher entry and its grid, tapping items with synthetic touch
 * events so RecyclerTouchListener runs as on a device. FrameData keeps lockedFlags in a static
 * list that outlives each activity in the JVM, so newProcess clears it before each test.
 * RewardedVideoAd's load always fails here, so unlocks are driven by calling the activity's reward
 * listener directly.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /**
     * Position 3 is one of FrameData.frameIds, so it starts locked.
     */
    private static final int LOCKED = 3;

    @Before
    public void newProcess() {
        // Without this, one test's unlocks would carry into the next through the static list.
        FrameData.lockedFlags.clear();
    }

    @Test
    public void launcherOpensTheGalleryWhereTapsOpenAStillOrAskToUnlockIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent checks that the manifest's entry point is the gallery.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo start = context.getPackageManager().resolveActivity(launcher, 0);
        WallpaperActivity gallery = (WallpaperActivity) Robolectric.buildActivity(
                Class.forName(start.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        assertEquals("Wallpapers", ((Toolbar) gallery.findViewById(R.id.wallpaper_toolbar)).getTitle().toString());
        // Robolectric's default network is connected, so the banner shows.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.banner_ads_layout).getVisibility());
        RecyclerView grid = gallery.findViewById(R.id.wallpaper_recycle_view);
        // 21 stills; positions 0 and 3 cover both lock states.
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, lockOf(grid, 0).getVisibility());
        assertEquals(View.VISIBLE, lockOf(grid, LOCKED).getVisibility());

        tap(grid, 1);
        // An unlocked tap opens SetWallpaperActivity with the grid position as its extra.
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("selectedFramePosition", -1));

        tap(grid, LOCKED);
        // A locked tap starts nothing and opens the dialog holding watch_layout instead.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.watch_layout));
    }

    @Test
    public void offlineALockedTapSaysNoInternetAndNoBannerShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes ConnectionChecker report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallpaperActivity gallery = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertEquals(View.GONE, gallery.findViewById(R.id.banner_ads_layout).getVisibility());

        tap(gallery.findViewById(R.id.wallpaper_recycle_view), LOCKED);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No Internet connection....", message.getText().toString());
    }

    @Test
    public void watchWithNoAdLeavesTheStillLockedAndAnOwnRewardUnlocksItForGood() {
        WallpaperActivity gallery = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.wallpaper_recycle_view);
        tap(grid, LOCKED);
        Dialog unlock = ShadowDialog.getLatestDialog();
        // The ad's load fails at once, so both dialogs close and position 3 stays locked.
        unlock.findViewById(R.id.watch_layout).performClick();
        assertFalse(unlock.isShowing());
        assertFalse(((Dialog) ReflectionHelpers.getField(gallery, "progressDialog")).isShowing());
        assertTrue(FrameData.lockedFlags.get(LOCKED));

        // Calls onRewarded on the listener the activity gave the ad, as a finished video would.
        RewardedVideoAdListener ad = ReflectionHelpers.getField(ReflectionHelpers.getField(gallery, "rewardedAd"), "listener");
        ad.onRewarded(new RewardItem() {
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, lockOf(grid, LOCKED).getVisibility());
        // Unlocks are stored as false under position 3's key frame3 in the package-named
        // preferences; the default true would fail this.
        assertFalse(gallery.getSharedPreferences(gallery.getPackageName(), 0).getBoolean("frame3", true));

        // A restart: cleared flags must be rebuilt from those preferences.
        FrameData.lockedFlags.clear();
        WallpaperActivity reopened = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        tap(reopened.findViewById(R.id.wallpaper_recycle_view), LOCKED);
        assertEquals(LOCKED, shadowOf(reopened).getNextStartedActivity().getIntExtra("selectedFramePosition", -1));
        // Position 2 was never rewarded, so it is still locked.
        assertTrue(FrameData.lockedFlags.get(2));
    }

    private static View lockOf(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wallpaper_lock);
    }

    /**
     * DOWN then UP 50 ms apart at the item's center, well inside the long-press timeout, so the
     * detector reports a single tap.
     */
    private static void tap(RecyclerView grid, int position) {
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idle runs whatever the tap posted, such as a started activity or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
