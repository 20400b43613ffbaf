/*
 * Runs the engine without a wallpaper host: show swaps in a Surface whose canvas draws into frame
 * and replays the host's callbacks, idle advances the paused main looper to run scheduled draws,
 * and count reads exact-color pixels back. Each test writes its settings to the "preferences"
 * store before showing the engine.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The engine reads System.currentTimeMillis: instrumenting the app's package makes it follow the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsalin.ayyappaswamylivewallpaper")
public class GodWallpaperServiceTest {

    /**
     * Half of this 600 x 300 frame is 90000 pixels, the bar the background checks must pass.
     */
    private static final int WIDTH = 600, HEIGHT = 300;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric clears this store between tests, so any key a test leaves unset takes the
     * engine's default.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("preferences", 0);
    private final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

    @Test
    public void pickerBindsTheServiceWhichDrawsTheChosenBackgroundStarsAndFlowers() throws Exception {
        // Looks the service up by the wallpaper action, with metadata so WallpaperInfo can parse
        // its settings activity.
        ResolveInfo wallpaper = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        assertEquals(Manifest.permission.BIND_WALLPAPER, wallpaper.serviceInfo.permission);
        assertEquals(Settings.class.getName(), new WallpaperInfo(context, wallpaper).getSettingsActivity());
        prefs.edit().putInt("imageid", 2).putInt("starid", 4).putInt("bubblesdirections", 4)
                .putInt("bubblescont", 1).commit();

        WallpaperService service = Robolectric.setupService(
                Class.forName(wallpaper.serviceInfo.name).asSubclass(WallpaperService.class));
        GodWallpaperService.WallpaperEngine engine = show((GodWallpaperService.WallpaperEngine) service.onCreateEngine());
        assertTrue(count(0xFF4A148C) > WIDTH * HEIGHT / 2);
        assertTrue(count(0xFF76FF03) > 0);
        // Java int arrays start at zero, so stars still at (0,0) were never placed; the check
        // allows one star there by chance.
        int[] xs = ReflectionHelpers.getField(engine, "xPositions"), ys = ReflectionHelpers.getField(engine, "yPositions");
        int starsAtCorner = 0;
        for (int i = 0; i < 40; i++) {
            starsAtCorner += xs[i] == 0 && ys[i] == 0 ? 1 : 0;
        }
        assertTrue(starsAtCorner < 2);

        idle(2100);
        // bubblescont 1 with direction 4 spawns four flowers at once, while the next test gets six
        // with the default direction.
        assertEquals(4, engine.bubbles.size());
        int flowerPixels = 0;
        // One matching pixel in any of these colors is enough to show that a flower bitmap was
        // drawn.
        for (int color : new int[] {0xFFE040FB, 0xFFFF8A80, 0xFFFFD180, 0xFFB9F6CA, 0xFF82B1FF, 0xFFFFFF8D}) {
            flowerPixels += count(color);
        }
        assertTrue(flowerPixels > 0);
    }

    @Test
    public void randomDirectionsSpawnSixEveryTwoSecondsAndEachDirectionMovesThatWay() {
        prefs.edit().putInt("bubblescont", 1).putInt("bubblesspeed", 2).commit();
        GodWallpaperService.WallpaperEngine engine = show(newEngine());
        // Traced: 1000 ms and 1999 ms after showing there are no flowers, and all six arrive at
        // exactly 2000 ms.
        idle(1000);
        assertEquals(0, engine.bubbles.size());
        idle(999);
        assertEquals(0, engine.bubbles.size());
        idle(1);
        assertEquals(6, engine.bubbles.size());

        // Expected one-tick step for directions 0 to 7, two rounds of +y, -y, +x, -x; only the
        // axis that moves is asserted.
        int[][] step = {{0, 5}, {0, -5}, {5, 0}, {-5, 0}, {0, 5}, {0, -5}, {5, 0}, {-5, 0}};
        for (int direction = 0; direction < 8; direction++) {
            // Hiding then showing makes the engine reread bubblesdirections while keeping its six
            // flowers.
            engine.onVisibilityChanged(false);
            prefs.edit().putInt("bubblesdirections", direction).commit();
            engine.onVisibilityChanged(true);
            assertEquals(6, engine.bubbles.size());
            int[][] before = new int[6][];
            for (int i = 0; i < 6; i++) {
                before[i] = new int[] {engine.bubbles.get(i).getX(), engine.bubbles.get(i).getY()};
            }
            // After 1 ms each flower has moved exactly one step, e.g. direction 3 takes x from 100
            // to 95.
            idle(1);
            for (int i = 0; i < 6; i++) {
                Particle flower = engine.bubbles.get(i);
                if (step[direction][0] != 0) {
                    assertEquals(before[i][0] + step[direction][0], flower.getX());
                } else {
                    assertEquals(before[i][1] + step[direction][1], flower.getY());
                }
            }
        }
    }

    @Test
    public void flowersOffSpawnsNone() {
        // 1 is off, the value Settings labels Flowers Off, so no spawn happens even past 2000 ms.
        prefs.edit().putInt("bubblesonoff", 1).commit();
        GodWallpaperService.WallpaperEngine engine = show(newEngine());
        idle(2100);
        assertEquals(0, engine.bubbles.size());
    }

    @Test
    public void hiddenStopsTheLoopAndShownAgainDrawsTheNewChoice() {
        GodWallpaperService.WallpaperEngine engine = show(newEngine());
        idle(10);
        engine.onVisibilityChanged(false);
        float rotation = engine.rotation;
        idle(100);
        // A hidden engine schedules no draws, so 100 ms of looper time leaves rotation unchanged.
        assertEquals(rotation, engine.rotation, 0);

        // Stored while hidden; the next show must reread it, proven by over half the frame in
        // another color.
        prefs.edit().putInt("imageid", 5).commit();
        engine.onVisibilityChanged(true);
        idle(10);
        assertTrue(engine.rotation > rotation);
        assertTrue(count(0xFFB71C1C) > WIDTH * HEIGHT / 2);
    }

    private GodWallpaperService.WallpaperEngine newEngine() {
        return (GodWallpaperService.WallpaperEngine) Robolectric.setupService(GodWallpaperService.class).onCreateEngine();
    }

    /** Starts the engine as the wallpaper host does, with a surface that draws into frame. */
    private GodWallpaperService.WallpaperEngine show(GodWallpaperService.WallpaperEngine engine) {
        // Sets the fields a wallpaper host would, so the engine's canvas locks reach the Surface
        // below.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        ReflectionHelpers.setField(engine.getSurfaceHolder(), "mSurface", new Surface() {
            @Override
            public Canvas lockCanvas(Rect inOutDirty) {
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }

            @Override
            public boolean isValid() {
                return true;
            }
        });
        // Host order: created, sized to 600 x 300, then visible, which starts the draw loop.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int count(int color) {
        int[] pixels = new int[WIDTH * HEIGHT];
        frame.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        int n = 0;
        for (int pixel : pixels) {
            if (pixel == color) {
                n++;
            }
        }
        return n;
    }
}
