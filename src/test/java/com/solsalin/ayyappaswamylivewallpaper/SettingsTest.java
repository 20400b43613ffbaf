/*
 * Drives Settings through its rows: each test taps a row, works the dialog through Robolectric's
 * shadow, then checks the "preferences" store and the row's label or image. Robolectric clears
 * preferences between tests, so each test starts from defaults.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    private final SharedPreferences prefs = settings.getSharedPreferences("preferences", 0);

    @Test
    public void backgroundRowSavesTheTappedImageAndShowsIt() {
        settings.findViewById(R.id.background).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.listView1);
        // Builds row 3, the fourth entry, straight from the dialog's adapter, hence background4
        // and bg_4.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("background4", ((TextView) row.findViewById(R.id.row_name)).getText().toString());
        assertEquals(R.drawable.bg_4, resourceOf(row.findViewById(R.id.row_image)));

        // Position and id 3 run the list's item listener as a tap would, saving 3 under both
        // imageid and textbg and closing the dialog.
        list.performItemClick(row, 3, 3);
        assertEquals(3, prefs.getInt("imageid", -1));
        assertEquals(3, prefs.getInt("textbg", -1));
        assertEquals(R.drawable.bg_4, resourceOf(settings.findViewById(R.id.imageView1)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void starRowSavesTheTappedStar() {
        settings.findViewById(R.id.startlayout).performClick();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView1);
        // Star 5 maps to colorstart5 while background 3 mapped to bg_4, so the two lists number
        // their drawables differently.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        assertEquals(5, prefs.getInt("starid", -1));
        assertEquals(R.drawable.colorstart5, resourceOf(settings.findViewById(R.id.imageView2)));
    }

    @Test
    public void choiceDialogSavesOnOkAndNotOnCancel() {
        settings.findViewById(R.id.bubblesspeedlayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 is Fast; OK saves the selection, and idle runs the handling the click posted
        // before the checks.
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("bubblesspeed", -1));
        assertEquals("Selected: Fast", text(settings, R.id.bubblespeed));

        settings.findViewById(R.id.bubblesDirections).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(6);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel leaves the key unset, yet the label already reads item 6, Up Random: the label
        // follows the selection, not the store.
        assertFalse(prefs.contains("bubblesdirections"));
        assertEquals("Selected: Up Random", text(settings, R.id.bubblesdirection));

        settings.findViewById(R.id.bubblescountlayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the count dialog with no item tapped still leaves bubblesdirections unset, so the
        // item picked in the cancelled dialog lands in no key.
        assertFalse(prefs.contains("bubblesdirections"));
    }

    @Test
    public void labelsShowTheDefaultsThenWhatIsStored() {
        // With an empty store the labels show the defaults.
        assertEquals("Selected: Flowers On", text(settings, R.id.enabledisable));
        assertEquals("Selected: Less", text(settings, R.id.bubblecount));
        assertEquals("Selected: Medium", text(settings, R.id.bubblespeed));

        // Stored directly, then shown by a fresh activity: bubblesonoff 1 is Off, direction 7 is
        // Right Straight and count 2 is More.
        prefs.edit().putInt("bubblesonoff", 1).putInt("bubblesdirections", 7).putInt("bubblescont", 2).commit();
        Settings reopened = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("Selected: Flowers Off", text(reopened, R.id.enabledisable));
        assertEquals("Selected: Right Straight", text(reopened, R.id.bubblesdirection));
        assertEquals("Selected: More", text(reopened, R.id.bubblecount));
    }

    private static String text(Settings screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int resourceOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
