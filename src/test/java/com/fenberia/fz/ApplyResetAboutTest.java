/*
 * Drives the apply, reset and about buttons end to end and checks the dialog lines, the font scale
 * in the configuration, the FzSettings store and the intents and toasts the app produces. Row 0 is
 * the system font; rows 1 and 2 are faces from the pack PACK. The assertions tie the bar to the
 * scale: progress 100 from drag(true) gives 1.3, 0 from drag(false) gives 0.7, and the initial 50
 * gives 1.0.
 */
package com.fenberia.fz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManagerNative;
import android.app.AlertDialog;
import android.app.IActivityManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class ApplyResetAboutTest extends AppTest {

    /**
     * The pack counts as present only at FONTPACK_APK_VERSION_CODE;
     * aPackOfAnotherVersionCountsAsMissing installs it at another version.
     */
    private static final String PACK = "com.monotype.android.font.fzfonts";

    @Test
    public void applyingASizeSetsTheScaleStoresItAndStartsTheService() {
        start();
        drag(true);
        AlertDialog dialog = press(R.id.buttonApplyId);
        assertEquals(app.getString(R.string.apply_header_size), text(dialog, R.id.applyDialogHeaderId));
        // With the system font only the size changes, so the dialog has none of the three face
        // lines.
        assertNull(dialog.findViewById(R.id.applyDialogLine0Id));
        assertNull(dialog.findViewById(R.id.applyDialogLine1Id));
        assertNull(dialog.findViewById(R.id.applyDialogLine2Id));

        answer(dialog, AlertDialog.BUTTON_POSITIVE);
        // Progress 100 gives 1.3, which must reach both the running configuration and Scale, while
        // Name and SelectedIdx keep row 0.
        assertEquals(1.3f, fontScale(), 0.001f);
        assertEquals(1.3f, prefs().getFloat("Scale", 0), 0.001f);
        assertEquals("System font", prefs().getString("Name", null));
        assertEquals(0, prefs().getInt("SelectedIdx", -1));
        // A size-only change ends by starting the service through INTENT_ACTION_START_SERVICE;
        // ServiceTest covers what the service then does.
        assertEquals(FzConst.INTENT_ACTION_START_SERVICE, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void applyingAFaceWithoutItsPackInstallsThePackThenOpensDisplaySettings() {
        start();
        tapRow(1);
        AlertDialog dialog = press(R.id.buttonApplyId);
        assertEquals(app.getString(R.string.apply_header_size_and_face), text(dialog, R.id.applyDialogHeaderId));
        assertNotNull(dialog.findViewById(R.id.applyDialogLine0Id));
        assertTrue(text(dialog, R.id.applyDialogLine1Id).contains(FzConst.FONTPACK_APK_NAME));
        assertTrue(text(dialog, R.id.applyDialogLine2Id).contains("FZ - DejaVu Sans Bold"));

        answer(dialog, AlertDialog.BUTTON_POSITIVE);
        // The pack must be written to .fz under external storage, and be non-empty, before the
        // installer intent points at that same path.
        File copy = new File(Environment.getExternalStorageDirectory(), ".fz/" + FzConst.FONTPACK_APK_FILE);
        assertTrue(copy.length() > 0);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(copy.getAbsolutePath(), installer.getData().getPath());

        // Installing the pack and cycling pause and resume models the return from the installer;
        // only then is the face stored and display settings opened.
        install(PACK, FzConst.FONTPACK_APK_VERSION_CODE);
        controller.pause().resume();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(1, prefs().getInt("SelectedIdx", -1));
        assertEquals("DejaVu Sans Bold", prefs().getString("Name", null));
    }

    @Test
    public void aCopyThatFailsShowsTheFaceErrorAndStartsNoInstaller() {
        start();
        tapRow(1);
        // A working folder under a parent that does not exist is expected to make the copy fail.
        FzConst.WORKING_DIR_PATH = "/nonexistent/.fz";
        answer(press(R.id.buttonApplyId), AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.err_apply_face), ShadowToast.getTextOfLatestToast());
        // No installer starts, so the failed copy stops the flow before the install step.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void applyingAFaceWithItsPackInstalledOpensDisplaySettings() {
        install(PACK, FzConst.FONTPACK_APK_VERSION_CODE);
        start();
        tapRow(2);
        // Progress 0 gives scale 0.7, so this applies a size and a face together.
        drag(false);
        AlertDialog dialog = press(R.id.buttonApplyId);
        assertNull(dialog.findViewById(R.id.applyDialogLine2Id));
        assertTrue(text(dialog, R.id.applyDialogLine1Id).contains("FZ - DejaVu Sans Mono"));

        answer(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0.7f, fontScale(), 0.001f);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aPackOfAnotherVersionCountsAsMissing() {
        install(PACK, 999);
        start();
        tapRow(1);
        assertNotNull(press(R.id.buttonApplyId).findViewById(R.id.applyDialogLine2Id));
    }

    @Test
    public void resetPutsTheInitialScaleAndTheSystemFontBack() {
        install(PACK, FzConst.FONTPACK_APK_VERSION_CODE);
        start();
        tapRow(2);
        drag(true);
        answer(press(R.id.buttonApplyId), AlertDialog.BUTTON_POSITIVE);
        // Clearing the started activities leaves only the one the reset starts for the last check.
        shadowOf(app).clearNextStartedActivities();

        answer(press(R.id.buttonResetId), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1.0f, fontScale(), 0.001f);
        // Reset brings progress back to 50, which is scale 1.0.
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.scaleValueId)).getProgress());
        assertEquals(R.drawable.check_on, checkMark(0));
        assertEquals(0, prefs().getInt("SelectedIdx", -1));
        assertEquals(1.0f, prefs().getFloat("Scale", 0), 0);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * This test's shadow makes getDefault give null, so no activity manager is reachable; Scale
     * keeps the 1.0 of the first run and no service starts.
     */
    @Test
    @Config(shadows = RefusingActivityManager.class)
    public void aRefusedChangeShowsAnErrorAndStoresNothing() {
        start();
        drag(true);
        answer(press(R.id.buttonApplyId), AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.err_apply_face), ShadowToast.getTextOfLatestToast());
        assertEquals(1.0f, prefs().getFloat("Scale", 0), 0);
        assertNull(shadowOf(app).getNextStartedService());

        answer(press(R.id.buttonResetId), AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.err_apply_size), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndStoresTheNotificationChoice() {
        start();
        AlertDialog dialog = press(R.id.buttonAboutId);
        // The line is about_line2, then " v." and the version name, which the assertion expects to
        // be 1.0.
        assertEquals(app.getString(R.string.about_line2) + " v.1.0", text(dialog, R.id.aboutDialogLine2Id));
        CheckBox box = (CheckBox) dialog.findViewById(R.id.enableNotificationId);
        // The box starts checked from the default, and one click must write EnableNotification as
        // false at once, with no dialog button pressed.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(prefs().getBoolean("EnableNotification", true));
    }

    private static String text(AlertDialog dialog, int id) {
        // A missing id gives a NullPointerException here, not a failed assertion.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // an activity manager that has no service to give
    @Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
    public static class RefusingActivityManager {
        @Implementation
        protected static IActivityManager getDefault() {
            // Any code that calls getDefault while this shadow is active gets null.
            return null;
        }
    }
}
