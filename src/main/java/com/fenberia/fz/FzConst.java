/*
 * Holds app-wide constants: working-folder and font-pack details, preview and layout sizes, intent
 * action and extra names, and screen-layout codes. Two fields are mutable and shared.
 * WORKING_DIR_PATH is the folder FZFontItemList copies APKs into and must be set before
 * installing. SCRLAY is read by FZFontItemListAdapter to choose row layouts.
 */
package com.fenberia.fz;

//
// Application constants
//
public class FzConst 
{
	// Constants
	//
	public static final String WORKING_DIR_NAME 			= ".fz";
	public static       String WORKING_DIR_PATH 			= "";

	public static final String FONTPACK_APK_FILE    		= "fzpack_signed.apk";
	public static final String FONTPACK_APK_PACKAGE 		= "com.monotype.android.font.fzfonts";
	public static final String FONTPACK_APK_NAME 			= "Font Manager Fonts";
	public static final int    FONTPACK_APK_VERSION_CODE    = 1000;
	
	public static final int   LIST_WIDTH					= 80;
	public static final int   DIALOG_WIDTH				 	= 90;
	
	public static final String PATH_SYSTEM_FONT				= "system_font.ttf";
	public static final String PATH_ITEM_FONT				= "item_font.ttf";
	
	public static final int    SPLASH_DELAY					= 2000;
	
	public static final int PREVIEW_BKG_COLOR				= 0xff413d3d;
	public static final int PREVIEW_GRID_COLOR				= 0xff524e4e;
	public static final int PREVIEW_GRID_SIZE				= 5;

	/**
	 * Matches the platform's configuration-changed broadcast action, which FZService listens for.
	 */
	public static final String INTENT_ACTION_CONFIG_CHANGED = "android.intent.action.CONFIGURATION_CHANGED";
	/**
	 * Extra key for the boolean that tells FZService.onStart to apply the scale.
	 */
	public static final String INTENT_ACTION_DATA_BOOLEAN 	= "DataBoolean";
	public static final String INTENT_ACTION_START_SERVICE  = "com.fenberia.fz.SERVICE";
	
	public static final int INSTALLER_DELAY					= 1000 ;
	
	// Screen layouts
	//
	public static final int SCRLAY_PHONE					= 2;
	public static final int SCRLAY_TAB_BIG					= 3;
	public static final int SCRLAY_TAB_SMALL				= 4;
	/**
	 * Stays at the phone code until something assigns another layout code.
	 */
	public static	 	int SCRLAY				    		= SCRLAY_PHONE;

}
