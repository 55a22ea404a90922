package com.fenberia.fz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

/**
 * Static helpers for package lookups, store and browser launches, and a screen width check.
 */
public class OSUtil {


    //
    // Samsung Apps APP Name
    //
    final static String SAAPP_PACKAGE_NAME = "com.sec.android.app.samsungapps";
	
    //
    // IsAppInstalled_SA
    //
    public static boolean isAppInstalled_SA(Context ctx) {
    	return isAppInstalled(ctx, SAAPP_PACKAGE_NAME);
    }
    
	/*
	 * return true or false if the App is installed (yes or no)
	 */
	public static boolean isAppInstalled(Context aContext, String aAppName) {
		PackageManager pm = aContext.getPackageManager();
		boolean installed = false;
		try {
			// Only whether the lookup succeeds matters. NameNotFoundException means the package is
			// absent.
			pm.getApplicationInfo(aAppName, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/*
	 * return true if the App is installed with the version code
	 */
	public static boolean isAppInstalledVersion(Context aContext, String aAppPkg, int aAppVersionCode) {
		PackageManager pm = aContext.getPackageManager();
		boolean installed_version = false;
		try {
		    PackageInfo packageInfo = pm.getPackageInfo(aAppPkg, 0);
		    // Only an exact match counts, so a newer or older installed version code returns
		    // false.
		    if (packageInfo.versionCode == aAppVersionCode) installed_version = true;
		    else installed_version = false;
		} catch (PackageManager.NameNotFoundException e){
			installed_version = false;
		}
		return installed_version;
	}
	
	
	//
	// Launch SAAPP to view the app page of a package
	//
	public static void openSAAppPage(Context aContext, String aPackageName) {
		String string_of_uri = "samsungapps://ProductDetail/" + aPackageName;

		Intent intent = new Intent();
		intent.setData(Uri.parse(string_of_uri));
		// NEW_TASK lets a non-Activity context start this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		aContext.startActivity(intent);

	}

	//
	// Launch Browser page to view app info
	//
	public static void openSAAppPageWWW(Context aContext, String aUrl) {
	    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl));
	    // startActivity throws ActivityNotFoundException if no app handles the URI, and it is not
	    // caught here.
	    aContext.startActivity(browserIntent);
	}
	
	
	// PHONE WIDTHs
	public static final int PHONE_WIDTH_INPX_STANDARD = 480;

	//
	// CHECK if screen width exceeds widthMin
	//
    public static boolean isScreenSizeExceeded(Context ctx, int widthMin) {
    	WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    	Display display = wm.getDefaultDisplay();
    	   
    	// This is the pixel width of the default display in its current orientation, so rotating
    	// the device can change the result.
    	int width = display.getWidth();
    	
    	// The check is strictly greater, so a width of exactly 480 against
    	// PHONE_WIDTH_INPX_STANDARD returns false.
    	if (width > widthMin) return true;
    	else return false;
    }

    
}
