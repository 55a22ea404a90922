/*
 * Launches the app through the shared helpers, waits out the splash, then prints every non-empty
 * TextView in the window and the font list rows to standard output. It asserts nothing.
 */
package com.fenberia.fz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

// Starts the app as the launcher does (README: the start command) and prints the main panel.
// Not a test: its name keeps it out of a plain test run.
public class StartApp extends AppTest {

    @Test
    public void start() {
        // super is needed because this method overrides AppTest.start(), so a plain start() call
        // would recurse.
        super.start();
        System.out.println("== " + app.getString(R.string.app_name) + " main panel ==");
        print(activity.getWindow().getDecorView());
        ListView list = activity.findViewById(R.id.fontListId);
        System.out.println("font list:");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }

    private static void print(View v) {
        // List rows are skipped here and printed after, from getItemAtPosition, which reads the
        // adapter and so also covers rows not laid out.
        if (v instanceof ListView) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
