/*
 * Looks the opened position up in WallpaperActivity.wallpaperImages, shows that drawable, and
 * passes the same resource id to WallpaperManager when the button is tapped.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Shows the still that the gallery opened ("selectedFramePosition") and sets it as the device
 * wallpaper.
 */
public class SetWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        // A missing extra gives position 0, showing wallpaperImages[0]; a position past the
        // array's end throws here, in onCreate.
        final int image = WallpaperActivity.wallpaperImages[getIntent().getIntExtra("selectedFramePosition", 0)];
        ((ImageView) findViewById(R.id.set_wallpaper_image)).setImageResource(image);

        findViewById(R.id.set_wallpaper_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An IOException is only logged; the user sees no message.
                    WallpaperManager.getInstance(SetWallpaperActivity.this).setResource(image);
                } catch (IOException e) {
                    Log.e("SetWallpaperActivity", "setting the wallpaper failed", e);
                }
            }
        });
    }
}
