/*
 * Stores the dialog display count and show flag in the private MarketSettings preferences file;
 * callers must call Internalize before reading the fields and Externalize to persist changes.
 */
package com.fenberia.marketutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class MarketSettings {

    private final String SETTINGS_NAME = "MarketSettings";
    private static final String SHOW_DIALOG_TAG = "SHOW_DIALOG";
    public static int SHOW_COUNT_MIN = 5;

    public boolean mShowDialog;

    private static final String SHOW_COUNT_TAG = "DISPLAY_COUNT";
    public int mShowCount = 0;

    public void Internalize(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_NAME,
                Activity.MODE_PRIVATE);
        mShowCount = settings.getInt(SHOW_COUNT_TAG, 0);
        // With no saved values the count starts at 0 and the flag defaults to true, so the dialog
        // is shown until the user opts out.
        mShowDialog = settings.getBoolean(SHOW_DIALOG_TAG, true);

    }

    public void Externalize(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHOW_DIALOG_TAG, mShowDialog);
        editor.putInt(SHOW_COUNT_TAG, mShowCount);
        editor.commit();
    }
}
