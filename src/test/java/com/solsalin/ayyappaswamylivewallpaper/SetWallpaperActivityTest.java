/*
 * Checks the activity end to end under Robolectric: the preview comes from the position extra, and
 * the button records that same resource in the shadow WallpaperManager.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

    @Test
    public void showsTheOpenedStillAndSetsItAsTheWallpaper() {
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class,
                new Intent().putExtra("selectedFramePosition", 4)).setup().get();
        ImageView still = activity.findViewById(R.id.set_wallpaper_image);
        // Robolectric records which resource a drawable came from, so this checks the still chosen
        // for position 4, not its pixels.
        assertEquals(R.drawable.wall04, shadowOf(still.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.set_wallpaper_button).performClick();
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.wall04));
    }
}
