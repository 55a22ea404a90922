/*
 * launch() builds whichever activity class the package's launcher intent names, and start() then
 * runs the main looper past the splash delay. controller and activity are set only by launch(), so
 * every view and dialog helper needs launch() or start() first. press() and answer() work as a
 * pair: press() opens a dialog from a button, and answer() clicks one of that dialog's buttons and
 * runs what the click posted.
 */
package com.fenberia.fz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

// Starts FzMainActivity from the launcher intent and acts on its views as the user does.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<? extends FzMainActivity> controller;
    protected FzMainActivity activity;

    // opens the activity that the launcher intent names; the splash shows
    protected void launch() {
        // The launcher activity comes from the manifest, so the tests follow whichever
        // FzMainActivity subclass is declared there; asSubclass throws ClassCastException for any
        // other class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends FzMainActivity> main;
        try {
            main = Class.forName(launch.getComponent().getClassName()).asSubclass(FzMainActivity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() takes the activity through create, start and resume and makes it visible; work
        // posted with a delay, such as the splash timer, stays queued until idle() advances the
        // clock.
        controller = Robolectric.buildActivity(main, launch).setup();
        activity = controller.get();
    }

    protected void start() {
        launch();
        idle(FzConst.SPLASH_DELAY);
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and the name must match the store the app writes, or every
        // getter returns its default.
        return app.getSharedPreferences("FzSettings", 0);
    }

    protected void install(String pkg, int versionCode) {
        // Only the name and versionCode are set, which is enough for the app's installed-version
        // checks.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected void tapRow(int position) {
        ListView list = activity.findViewById(R.id.fontListId);
        shadowOf(list).performItemClick(position);
    }

    // drags the scale bar to its right (100) or left (0) end
    protected void drag(boolean right) {
        SeekBar bar = activity.findViewById(R.id.scaleValueId);
        // The touch lands at the bar's right or left edge; with a width of 0 (a bar not laid out)
        // both directions give the left end.
        float x = right ? bar.getWidth() : 0;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and place make a tap, and the bar jumps to the touched
        // end.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    // the drawable that a font list row shows as its check mark
    protected int checkMark(int row) {
        ListView list = activity.findViewById(R.id.fontListId);
        // A fresh row view is taken from the adapter instead of the child on screen, so any row
        // works and the mark shows the adapter's current state.
        ImageView check = list.getAdapter().getView(row, null, list).findViewById(R.id.fontItemSelectedId);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    protected float fontScale() {
        return app.getResources().getConfiguration().fontScale;
    }

    protected AlertDialog press(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // getLatestDialog gives the last alert dialog shown, so if the click shows none, the
        // result is null or an older dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static void answer(AlertDialog dialog, int which) {
        // getButton needs the dialog already shown, which press() leaves it.
        dialog.getButton(which).performClick();
        // idle(0) runs the work the button handler posted, so assertions see its effects.
        idle(0);
    }
}
