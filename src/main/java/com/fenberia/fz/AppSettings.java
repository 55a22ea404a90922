/*
 * Holds the app's settings as static fields shared across the process and moves them to and from a
 * private SharedPreferences store. Internalize overwrites all six fields from storage and falls
 * back to defaults for missing keys. Externalize writes all six back with a synchronous commit.
 * Callers should load before reading the fields and save after changing them.
 */
package com.fenberia.fz;

import android.content.Context;
import android.content.SharedPreferences;

//
// Settings of the application
//
public class AppSettings 
{
	// Self name
    private static final String SETTINGS_NAME                = "FzSettings";

	// Keys
	private static final String SCALE_TAG             	  	 = "Scale";
	/**
	 * SCALE_MIN and SCALE_MAX mark the intended scale range, but this class never clamps, so an
	 * mScale outside 0.70 to 1.30 is stored as it is.
	 */
	public  static final float  SCALE_DEFAULT				 = 1.00f;
	public  static final float  SCALE_MIN				     = 0.70f;
	public  static final float  SCALE_MAX				     = 1.30f;
	/**
	 * The initial scale is kept beside the current one because FZService stops itself whenever
	 * mScale equals mScaleIni.
	 */
	private static final String SCALE_INI_TAG				 = "ScaleIni";

	private static final String ENABLE_NOTIFICATION_TAG  	 = "EnableNotification";
	private static final String FIRST_RUN_TAG                = "FirstRun";
	private static final String SELECTED_IDX_TAG             = "SelectedIdx";
	private static final String NAME_TAG                     = "Name";
	
	// Values
	//
	public static float mScale               = SCALE_DEFAULT;
	public static String mName               = "";

	public static float mScaleIni            = SCALE_DEFAULT;
	public static boolean mFirstRun          = true;
	public static int mSelectedIdx           = 0;
	public static boolean mEnableNotification= true;
			
	// Internalize
	//
	public static void Internalize(Context ctx)
	{
		// Get name of the settings file
	    SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

	    mScale           = settings.getFloat(SCALE_TAG, SCALE_DEFAULT);
	    mScaleIni        = settings.getFloat(SCALE_INI_TAG, SCALE_DEFAULT);
	    mFirstRun        = settings.getBoolean(FIRST_RUN_TAG, true);
		mEnableNotification = settings.getBoolean(ENABLE_NOTIFICATION_TAG, true);
		// Before Internalize runs mName is empty; after it, a missing key gives "N/A" rather than
		// an empty string.
		mName            = settings.getString(NAME_TAG, "N/A");
		mSelectedIdx     = settings.getInt(SELECTED_IDX_TAG, 0);		    
	}
	
	// Externalize
	//
	public static void Externalize(Context ctx)
	{
		// Get name of the settings file
	    SharedPreferences settings = ctx.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
	    // The editor only batches the puts below; nothing reaches storage until commit.
	    SharedPreferences.Editor editor = settings.edit();

	    // Store each value with a tag
	    editor.putFloat(SCALE_TAG, mScale);
	    editor.putFloat(SCALE_INI_TAG, mScaleIni);
	    editor.putBoolean(FIRST_RUN_TAG, mFirstRun);
		editor.putBoolean(ENABLE_NOTIFICATION_TAG, mEnableNotification);
		editor.putString(NAME_TAG, mName);
		editor.putInt(SELECTED_IDX_TAG, mSelectedIdx);
		   
	     // Commit the edits!
	    editor.commit();
	}	
}
