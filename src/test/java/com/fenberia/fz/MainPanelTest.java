/*
 * Checks the main panel: the splash timing, the font list and its check marks, the preview texts
 * that follow the bar and the chosen row, the layout class picked from the screen size, and what
 * exit and destroy store. Each test starts its own activity through the AppTest helpers.
 */
package com.fenberia.fz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MainPanelTest extends AppTest {

    @Test
    public void startShowsTheSplashThenThePanelAndStoresTheFirstRun() {
        launch();
        // Before the delay runs only the splash is set, so the panel's list is not in the view
        // tree yet.
        assertNull(activity.findViewById(R.id.fontListId));
        idle(FzConst.SPLASH_DELAY);

        ListView list = activity.findViewById(R.id.fontListId);
        assertEquals(4, list.getCount());
        assertEquals("System font", list.getItemAtPosition(0));
        assertEquals("DejaVu Sans Bold", list.getItemAtPosition(1));
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.scaleValueId)).getProgress());
        assertEquals("Scaled text 100%", ((TextView) activity.findViewById(R.id.previewText2Id)).getText().toString());
        assertEquals(1.0f, prefs().getFloat("Scale", 0), 0);
        // The first run writes Scale as 1.0 and FirstRun as false without any button being
        // pressed.
        assertFalse(prefs().getBoolean("FirstRun", true));
    }

    /**
     * At Robolectric's default mdpi density, w320dp-h480dp is 320 by 480 pixels.
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp")
    public void aScreenSideOf480PixelsTakesThePhoneLayouts() {
        start();
        assertEquals(FzConst.SCRLAY_PHONE, FzConst.SCRLAY);
    }

    @Test
    public void otherScreensTakeTheTabletLayouts() {
        start();
        // SCRLAY is static, so it is read right after this test's own start().
        assertEquals(FzConst.SCRLAY_TAB_BIG, FzConst.SCRLAY);
    }

    @Test
    public void tappingARowMovesTheCheckMarkAndTheScaledFace() {
        start();
        tapRow(2);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2 ? R.drawable.check_on : R.drawable.check_off, checkMark(i));
        }
        // The recorded family name is the font's source, an asset path under ttf/ for row 2 and
        // system_font.ttf for row 0.
        assertEquals("ttf/DejaVu Sans Mono.ttf", face());

        tapRow(0);
        assertEquals("system_font.ttf", face());
    }

    @Test
    public void draggingTheBarResizesTheScaledPreview() {
        start();
        drag(true);
        TextView original = activity.findViewById(R.id.previewText1Id);
        TextView scaled = activity.findViewById(R.id.previewText2Id);
        assertEquals("Scaled text 130%", scaled.getText().toString());
        // Progress 100 gives 130%, so the scaled preview's size is the original's times 1.3.
        assertEquals(original.getTextSize() * 1.3f, scaled.getTextSize(), 0.01f);
    }

    @Test
    public void exitFinishesAndDestroyStoresTheSettings() {
        start();
        activity.findViewById(R.id.buttonExitId).performClick();
        assertTrue(activity.isFinishing());
        // The store is emptied after finish, so FirstRun false can only come from the write that
        // destroy makes.
        prefs().edit().clear().commit();
        controller.destroy();
        assertFalse(prefs().getBoolean("FirstRun", true));
    }

    private String face() {
        TextView scaled = activity.findViewById(R.id.previewText2Id);
        return shadowOf(scaled.getTypeface()).getFontDescription().getFamilyName();
    }
}
