/*
 * Lets the user choose a font scale with a seek bar and a font face from a list, previews both
 * side by side, and applies the choice to the whole system. onCreate loads the persisted
 * AppSettings and the font list, picks a screen-layout class from the display size, shows a
 * splash, and posts a delayed message whose handler builds the panel through prepareControls and
 * updatePreview. Apply sorts the change into mApply (size only, size and face, or size and face
 * with a fontpack install), asks for confirmation, then sets the system font scale by reflection
 * on the activity manager, persists AppSettings and starts the companion service. Face changes end
 * by opening the display settings screen; an install sets mInstallationStarted so onResume can
 * finish once the fontpack is present. Reset puts back mScaleIni and the system font entry.
 */
package com.fenberia.fz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenberia.fz.utils.Logs;
import com.fenberia.fz.utils.OSUtil;
import com.fenberia.marketutils.DialogGP;
import com.fenberia.marketutils.DialogSA;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The activity is its own listener for button clicks, list item clicks and seek bar changes;
 * prepareControl and showPanelView register it on those views.
 */
public class FzMainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

	private static final String TAG = "FzMainActivity";
	
	/**
	 * Codes that handleOptionApply stores in mApply and that the confirmation dialog in apply
	 * switches on; only their distinctness matters.
	 */
	private static final int APPLY_SIZE 					= 1;
	private static final int APPLY_SIZE_AND_FACE 			= 3;
	private static final int APPLY_SIZE_AND_FACE_INSTALL 	= 4;

	/**
	 * 100 is the Message.what of the splash timer, and 101 is the request code handed to the
	 * fontpack install; onActivityResult only logs it.
	 */
	private static final int REQUEST_ASYNC_SHOW_PANEL_VIEW 	= 100;
	private static final int REQUEST_INSTALL_FONTPACK_APK 	= 101;

	private FZFontItemListAdapter 	mAdapter;
	private FzPreviewBkg			mPreviewPanelBkg;
	private SeekBar					mScaleControl;
	private TextView				mDefaultTextView;
	private TextView				mScalledTextView;
	private FZFontItemList			mFontItemList;
	
	/**
	 * mDefaultTextTypeface is loaded in prepareControls; mScalledTextTypeface stays null at
	 * startup unless a non-system entry was restored, and otherwise follows the list selection.
	 */
	Typeface						mDefaultTextTypeface;
	Typeface						mScalledTextTypeface;
	
	/**
	 * Pixel size of the reference preview text, measured once in showPanelView; every preview size
	 * is a multiple of it.
	 */
	private float					mInitialSize;
	
	/**
	 * mSelectedIdx mirrors the list index last applied or restored, not every click;
	 * mCurrentScaleVal is the scale shown in the preview and is only pushed to the system by
	 * applySize or reset.
	 */
	private int						mSelectedIdx	= 0;
	private int						mApply;
	private float					mCurrentScaleVal;

	/**
	 * Set just before the fontpack install starts and cleared in onResume only once the package is
	 * found at the required version.
	 */
	private boolean					mInstallationStarted = false;
	/**
	 * Created during field initialisation, so the handler is bound to the looper of the thread
	 * that builds the activity.
	 */
	private Handler					mAsyncHandler	= new FzAsyncHandler ();
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logs.Logi(false, TAG, "< < < < < < < < S  T  A  R  T > > > > > > > >");
		
		setScreenLayout ();
		
		// AppSettings holds static fields; Internalize must fill them before mSelectedIdx,
		// mFirstRun or mScale are read below.
		AppSettings.Internalize(this);
		mSelectedIdx = AppSettings.mSelectedIdx;
		
		mFontItemList = new FZFontItemList ();
		mFontItemList.Internalize(this);
		mFontItemList.selectItem(AppSettings.mSelectedIdx);
		
		mAdapter = new FZFontItemListAdapter (this, mFontItemList);

		// This runs before mCurrentScaleVal is copied, so on first run the preview starts from
		// SCALE_DEFAULT rather than an unset value.
		if (AppSettings.mFirstRun) handleFirstRun ();
		
		// updating current scale value
		mCurrentScaleVal = AppSettings.mScale;

		// The static WORKING_DIR_PATH is filled here and later used to build the fontpack file
		// path in handleInstallationSucc.
		setWorkingDirPath ();
		
		// When a custom face was restored, its typeface is loaded from assets under ttf/ so the
		// first preview already shows it.
		if (FZFontItemList.IDX_SYSTEM_FONT != mFontItemList.getItemSelectedIdx () ) {
			FZFontItem item = mFontItemList.selectedItem ();
			
			String tfPath = "ttf/" + item.mTTFFile;
			mScalledTextTypeface = Typeface.createFromAsset (getAssets (), tfPath);
		}
		
		// Only the splash is shown here; the panel and its controls appear after the delayed
		// handler message.
		showSplashView ();
	}

	private void setScreenLayout () {
		
		// Width and height follow the current orientation, so the branches test both to match a
		// size in either orientation.
		int pWidth	= getWindowManager().getDefaultDisplay().getWidth();
		int pHeight	= getWindowManager().getDefaultDisplay().getHeight();

		Logs.Logi (false, TAG, "setScreenLayout, width: " + pWidth + " height: " + pHeight);
		
		// Either dimension at 480 px selects the phone layouts, 600 px selects SCRLAY_TAB_SMALL, and
		// anything else selects SCRLAY_TAB_BIG. Both use the tablet layouts.
		if ( OSUtil.PHONE_WIDTH_INPX_STANDARD == pWidth || OSUtil.PHONE_WIDTH_INPX_STANDARD == pHeight ) {
			FzConst.SCRLAY = FzConst.SCRLAY_PHONE;
		}
		else if ( 600 == pWidth || 600 == pHeight ) {
			FzConst.SCRLAY = FzConst.SCRLAY_TAB_SMALL;
		}
		else {
			FzConst.SCRLAY = FzConst.SCRLAY_TAB_BIG;
		}
	}
	
	/**
	 * Clears the flag and sets both the initial and current scale to SCALE_DEFAULT, then persists
	 * them so this runs once per install.
	 */
	private void handleFirstRun () {
		Logs.Logi (false, TAG, "handleFirstRun");

		// reset
		AppSettings.mFirstRun = false;
		AppSettings.mScaleIni = AppSettings.SCALE_DEFAULT;
		AppSettings.mScale = AppSettings.mScaleIni;
		AppSettings.Externalize(this);
	}
	
	void setWorkingDirPath () {
		File ext 			= Environment.getExternalStorageDirectory();

		// The path is the external storage root plus WORKING_DIR_NAME; it is stored in a static
		// field shared with other classes.
		FzConst.WORKING_DIR_PATH = ext.getAbsolutePath ()
									+ "/" 
									+ FzConst.WORKING_DIR_NAME;

		Logs.Logi (false, TAG, "setWorkingPath: " + FzConst.WORKING_DIR_PATH);

		File pathFile = new File (FzConst.WORKING_DIR_PATH + "/");
		
		// A false result from mkdirs and any thrown exception are only logged, so the app
		// continues without the folder.
		try {
			if (!pathFile.exists()) {
				boolean success	= pathFile.mkdirs();
				
				Logs.Logi (false, TAG, "creating working dir: " + success);
			}
		}
		catch (Exception ex) {
			Logs.Loge (false, TAG, "CANNOT CREATE WORKING DIR");
		}
	}
	
	
	/**
	 * Returns 1.0, so the division in showPanelView leaves the measured size unchanged.
	 */
	private float getFontScale () {
		float ret	= 1.0f;

		Logs.Logi (false, TAG, "getFontScale: " + ret);
		
		return ret;
	}
	
	// method to change text size
	public static boolean changeFontScale  (float newFonScale, Context ctx) {
		Logs.Logi (false, TAG, "changeFontScale: " + newFonScale);

		try {
			// Reaches framework classes by name: getDefault yields the activity manager object,
			// its Configuration is read, fontScale is replaced and the configuration is pushed
			// back.
			Class<?> amnClass = Class.forName("android.app.ActivityManagerNative");
			Class<?> amnClassI = Class.forName("android.app.IActivityManager");
			
			Method methodGetDefault = amnClass.getMethod("getDefault");
			methodGetDefault.setAccessible(true);
			Object amn = methodGetDefault.invoke(amnClass);
			
			Method methodGetConfiguration = amnClassI.getMethod("getConfiguration");
			methodGetConfiguration.setAccessible(true);
			Configuration config = (Configuration) methodGetConfiguration.invoke(amn);
			
			config.fontScale = newFonScale;
			
			// updatePersistentConfiguration is tried first; if that method does not exist,
			// updateConfiguration looked up on ActivityManagerNative is used instead.
			try {
				Method methodUpdateConfiguration = amnClassI.getMethod("updatePersistentConfiguration", Configuration.class);
				methodUpdateConfiguration.setAccessible(true);
				methodUpdateConfiguration.invoke(amn, config);
			} catch (NoSuchMethodException e) {
				Logs.Logw (false, TAG, "changeFontScale - USE NORMAL");
				Method methodUpdateConfiguration = amnClass.getMethod("updateConfiguration", Configuration.class);
				methodUpdateConfiguration.setAccessible(true);
				methodUpdateConfiguration.invoke(amn, config);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			
			Logs.Loge (false, TAG, "changeFontScale - CANNOT APPLY NEW SIZE");
			
			Toast.makeText (ctx, "CANNOT CHANGE", Toast.LENGTH_LONG).show ();
			
			return false;
		}

		return true;
	}

	@Override
	protected void onDestroy () {
		super.onDestroy ();
		// A splash still pending must not show the panel on this finished activity.
		mAsyncHandler.removeMessages (REQUEST_ASYNC_SHOW_PANEL_VIEW);
		
		// Writes back every static setting, including ones changed only in memory, such as the
		// scale and name set in reset.
		AppSettings.Externalize (this);
	}
	
	public static void startFzService (Context ctx, boolean updateScale) {
		
		// setPackage makes the intent explicit to this app, which newer Android versions require
		// for startService; every call in this class passes false.
		Intent service = new Intent (FzConst.INTENT_ACTION_START_SERVICE);
		// The boolean extra is read by the service under the same key.
		service.putExtra (FzConst.INTENT_ACTION_DATA_BOOLEAN, updateScale);
		service.setPackage (ctx.getPackageName ());
		ctx.startService (service);
	}
	
	@Override
	protected void onPause () {
		super.onPause ();
		Logs.Logi (false, TAG, "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume ();
		Logs.Logi (false, TAG, "onResume: " + mInstallationStarted);

		// we will get here after we exit the fz app with the install app
		if (mInstallationStarted) {
			// If the fontpack is still missing or too old, the flag stays set and a later resume
			// checks again.
			boolean isFontPackInstalled = OSUtil.isAppInstalledVersion (this, FzConst.FONTPACK_APK_PACKAGE, FzConst.FONTPACK_APK_VERSION_CODE);
			if (isFontPackInstalled) {
				handleInstallationSucc ();
				mInstallationStarted = false;
			}
		}

	}
	
	/**
	 * Scrolls the font list to the restored entry; indexes above 2 are shifted down by one, so
	 * index 5 scrolls to row 4 while 0 to 2 are used as they are.
	 */
	private void setListboxPosition () {
		ListView fontList	= (ListView) findViewById (R.id.fontListId);
		
		int position = mSelectedIdx;
		if (position > 2) position--; // compensating for uncommon items
		
		// highlight
		if (0 <= position && null != fontList) {
			fontList.setSelection (position);
		}
	}
	
	/**
	 * Persists the selected face and index, then opens the system display settings screen once the
	 * fontpack install has been detected.
	 */
	private void handleInstallationSucc () {
		
		Logs.Logi (false, TAG, "handleInstallationSucc");
		
		// apply face
		AppSettings.mName			= mFontItemList.getItemSelected ().mName;
		AppSettings.mSelectedIdx	= mFontItemList.getItemSelectedIdx ();
		AppSettings.Externalize(this);
		
		openSettingsPane ();

		String fontPackPath = FzConst.WORKING_DIR_PATH + "/" + FzConst.FONTPACK_APK_FILE;

		Logs.Logi (false, TAG, "delete file: " + fontPackPath);
	}
	
	public void showSplashView () {
		Logs.Logi (false, TAG, "showSplashView");
		
		// The splash layout is chosen from the SCRLAY value computed in setScreenLayout; both
		// tablet classes share one layout.
		switch (FzConst.SCRLAY) {
		case FzConst.SCRLAY_PHONE:
			setContentView (R.layout.main_splash_view_phone);
			break;
		case FzConst.SCRLAY_TAB_BIG:
		case FzConst.SCRLAY_TAB_SMALL:
			setContentView (R.layout.main_splash_view_tablet);
			break;
		default:
			break;
		}
		
		// The handler is created on the UI thread, so showPanelView runs there SPLASH_DELAY ms after
		// the splash is shown.
        Message msg = new Message ();
        msg.what = REQUEST_ASYNC_SHOW_PANEL_VIEW;
        mAsyncHandler.sendMessageDelayed (msg, FzConst.SPLASH_DELAY);
	}
		
	/**
	 * Order matters: setContentView, then prepareControls to find the views, then measuring
	 * mInitialSize from the reference text as inflated, then the preview and seek bar position.
	 */
	public void showPanelView () {
		Logs.Logi (false, TAG, "showPanelView");
		
		switch (FzConst.SCRLAY) {
		case FzConst.SCRLAY_PHONE:
			setContentView (R.layout.main_panel_view_phone);
			break;
		case FzConst.SCRLAY_TAB_BIG:
			setContentView (R.layout.main_panel_view_tablet);
			break;
		case FzConst.SCRLAY_TAB_SMALL:
			setContentView (R.layout.main_panel_view_tablet);
			break;
		default:
			break;
		}
		
		prepareControls ();

		mInitialSize = mDefaultTextView.getTextSize ();
		mInitialSize /= getFontScale ();	// normalizing "raw" size
		
		updatePreview (mCurrentScaleVal);
		
		// calling after control layout preparations otherwise will not work
		float progress = scaleDat2Val (mCurrentScaleVal);
		// A stored scale at or below SCALE_MIN gives progress zero or less and leaves the bar
		// where the layout put it; the int cast truncates toward the lower step.
		if (0 < progress) mScaleControl.setProgress ((int) progress);
		
		// The list is bound to the adapter that already holds the selected item, and its clicks go
		// to onItemClick.
		ListView fontList	= (ListView) findViewById (R.id.fontListId);
		fontList.setClickable (true);
		fontList.setAdapter (mAdapter);
		
		fontList.setOnItemClickListener (this);
		fontList.setFocusable (true);

		setListboxPosition ();
		
		if (OSUtil.isScreenSizeExceeded (this, OSUtil.PHONE_WIDTH_INPX_STANDARD))
			handle_MarketVersionGPBanner ();
	}
	
	private void handle_MarketVersionSABanner () {
		Logs.Logi (false, TAG, "handle_MarketVersionGP");
		
		if (OSUtil.isAppInstalled_SA (this)) {
			Dialog dlg = new DialogSA (this, false);
			
			dlg.show ();
		}
	}

	/**
	 * Shows the market dialog only when OSUtil.isAppInstalled_SA reports true.
	 */
	private void handle_MarketVersionGPBanner () {
		Logs.Logi (false, TAG, "handle_MarketVersionGP");
		
		if (OSUtil.isAppInstalled_SA (this)) {
			Dialog dlg = new DialogGP (this, false);
			
			dlg.show ();
		}
	}

	
	/**
	 * prepareControl skips ids a layout lacks; the seek bar gets a 0..100 range matching
	 * scaleVal2Dat and scaleDat2Val.
	 */
	void prepareControls () {
		Logs.Logi (false, TAG, "prepareControls");
		
		prepareControl(R.id.buttonAboutId);
		prepareControl(R.id.buttonExitId);		
		prepareControl(R.id.buttonApplyId);
		prepareControl(R.id.buttonResetId);
		
		mScaleControl						= (SeekBar) findViewById(R.id.scaleValueId);
		mScaleControl.setOnSeekBarChangeListener (this);
		mScaleControl.setMax(100);
		
		RelativeLayout panelLayout			= (RelativeLayout) findViewById(R.id.previewPanelId);
		mPreviewPanelBkg					= new FzPreviewBkg (this);
		mPreviewPanelBkg.setGridParams (FzConst.PREVIEW_GRID_SIZE, FzConst.PREVIEW_GRID_COLOR, FzConst.PREVIEW_BKG_COLOR);
		// Inserting at index 0 puts the grid background beneath the preview texts already in the
		// panel.
		panelLayout.addView(mPreviewPanelBkg, 0);
		
		mDefaultTextView					= (TextView) findViewById(R.id.previewText1Id);
		mScalledTextView					= (TextView) findViewById(R.id.previewText2Id);
		
		// for reference (always show original)
		mDefaultTextTypeface				= Typeface.createFromAsset (getAssets (), FzConst.PATH_SYSTEM_FONT);
	}
	
	// maps seek bar progress (0..100) to a font scale (0.7..1.3)
	private float scaleVal2Dat (float val) {
		
		// For example, progress 50 gives 50 * 0.6 / 100 + 0.7 = 1.0, and progress 100 gives 1.3.
		return (val * (AppSettings.SCALE_MAX - AppSettings.SCALE_MIN) / 100.0f) + AppSettings.SCALE_MIN;
	}

	/**
	 * Inverse of scaleVal2Dat: a scale of SCALE_MIN maps to 0 and SCALE_MAX maps to 100, with
	 * values outside that range giving progress outside 0..100.
	 */
	private float scaleDat2Val (float data) {
		
		return ((100.0f * (data - AppSettings.SCALE_MIN)) / (AppSettings.SCALE_MAX - AppSettings.SCALE_MIN));
	}

	/**
	 * Builds the about box from an inflated layout showing the app version and a notification
	 * checkbox.
	 */
	private void showAboutDialog () {
		 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name))
       		.setCancelable (true)
       		.setIcon (getResources().getDrawable(R.drawable.dialog_icon)).setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
      			public void onClick(DialogInterface dialog, int id) {
      				Logs.Logi (false, TAG, "close about");
      			}
      		});	
		
		LayoutInflater inflater		= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout 				= inflater.inflate(R.layout.about, (ViewGroup) findViewById(R.id.queryDialogId));

		// version number
		String verNumber			= "";
        
        // If the package info lookup fails, the version suffix stays empty and the line shows only
        // the base string.
        try {
			verNumber = getPackageManager ().getPackageInfo (getPackageName (), 0).versionName;
			verNumber = " v." + verNumber;
		} catch (Exception e) {}
        
		String versionTxt			= getString (R.string.about_line2) + verNumber;
        TextView versionTv			= (TextView) layout.findViewById (R.id.aboutDialogLine2Id);
        versionTv.setText (versionTxt);
        
        // notification checkbox
        CheckBox enableNotification	= (CheckBox) layout.findViewById (R.id.enableNotificationId);
        // Settings are reloaded so the checkbox shows the stored value; every toggle is written
        // back at once.
        AppSettings.Internalize (this);
        enableNotification.setChecked (AppSettings.mEnableNotification);
        enableNotification.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {

			@Override
			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
				AppSettings.mEnableNotification = isChecked;
				AppSettings.Externalize ( FzMainActivity.this );
			}});
        
		builder.setView(layout);
		
		AlertDialog ad = builder.create (); 
		setDialogWidth (ad);
		ad.show ();
	}
	
	
    /**
     * Sizes the dialog to 90% of the visible frame of the activity window, for example 972 px on a
     * 1080 px frame, with wrap-content height; it must follow create and come before show.
     */
    private void setDialogWidth (AlertDialog ad) {
		Rect displayRectangle	= new Rect ();
		Window window			= getWindow ();
		
		window.getDecorView ().getWindowVisibleDisplayFrame (displayRectangle);
		
		int width		= (int) (displayRectangle.width () * 0.9f);
		int height		= ViewGroup.LayoutParams.WRAP_CONTENT;
		ad.getWindow	().setLayout (width, height);
    }
    
	/**
	 * Yes runs reset, which changes the system scale; No only logs.
	 */
	private void showResetDialog () {
		 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name))
       		.setCancelable (true)
       		.setIcon (getResources().getDrawable(R.drawable.dialog_icon))
       			.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
       				public void onClick(DialogInterface dialog, int id) {
       					Logs.Logi (false, TAG, "yes");
       					
       					reset ();
      				}
       			}).setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
       				public void onClick(DialogInterface dialog, int id) {
       					Logs.Logi (false, TAG, "no");
      				}
       			});
		
		LayoutInflater inflater		= (LayoutInflater) getSystemService (LAYOUT_INFLATER_SERVICE);
		View layout 				= inflater.inflate(R.layout.reset, (ViewGroup) findViewById(R.id.resetDialogId));
		
		builder.setView(layout);
		
		AlertDialog ad = builder.create (); 
		setDialogWidth (ad);
		ad.show ();
	}
	
	/**
	 * The reference text stays at mInitialSize; the scaled text is rebuilt at mInitialSize times
	 * scale, so 40 px at scale 1.25 gives 50 px and the label's xxx becomes 125.
	 */
	private void updatePreview (float scale) {
		Logs.Logi (false, TAG, "updatePreview: " + scale);
		
		TextView cOriginal		= (TextView) findViewById(R.id.previewText1Id);
		mScalledTextView		= (TextView) findViewById(R.id.previewText2Id);
		
		RelativeLayout cScalePanel	= (RelativeLayout) findViewById(R.id.previewBottomTextId);
		
		int scaleTxt	= (int) (100.0f * scale);	// integer
		
		// update the original text sample (just redraw)
		String txtOriginal		= getString (R.string.preview_original_text);
		
		// Pixel units keep the system font scale from being applied again, so the two samples
		// differ only by the scale argument.
		cOriginal.setTextSize (TypedValue.COMPLEX_UNIT_PX, mInitialSize);
		
		cOriginal.setTextScaleX (1.0f);	// scale not altered
		cOriginal.setText (txtOriginal);
		
		// create new sample each time we change size or font
		String txtScalled		= getString (R.string.preview_scalled_text).replace ("xxx", Integer.toString (scaleTxt));
		
		// When either view is missing from the layout, only the reference text is refreshed.
		if (null != cScalePanel && null != mScalledTextView) {
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScalledTextView.getLayoutParams();
			params.addRule (RelativeLayout.CENTER_VERTICAL);
			
			// The scaled sample is replaced by a new TextView with the same id and layout params
			// plus CENTER_VERTICAL, so mScalledTextView always points at the view now in the
			// panel.
			cScalePanel.removeView (mScalledTextView);
			
			mScalledTextView = new TextView (this);
			mScalledTextView.setId (R.id.previewText2Id);
			mScalledTextView.setTypeface (mScalledTextTypeface);
			mScalledTextView.setText (txtScalled);
			mScalledTextView.setTextColor (0xFFD3D1CD);
			
			float txtSize	= mInitialSize * scale;
			mScalledTextView.setTextSize (TypedValue.COMPLEX_UNIT_PX, txtSize);
			
			mScalledTextView.setLayoutParams (params);
			
			cScalePanel.addView (mScalledTextView);
		}
	}
	
	void prepareControl (int resourceId) {
		View v						= findViewById(resourceId);
		
		if(null != v) {
			v.setOnClickListener (this);
		}
	}
	
	/**
	 * Sorts the pending change: the system font entry means size only; a different face name with
	 * the fontpack absent means install; with it present, size and face.
	 */
	void handleOptionApply () {
		Logs.Logi (false, TAG, "handleOptionApply: " + mCurrentScaleVal);
		
		FZFontItem item	= mFontItemList.getItemSelected ();
		
		// Without a selected item the confirmation dialog is never shown.
		if (null == item) return;
		
		// get install status
		boolean isFontPackInstalled		= OSUtil.isAppInstalledVersion (this, FzConst.FONTPACK_APK_PACKAGE, FzConst.FONTPACK_APK_VERSION_CODE);

		// change face ?
		boolean isNewFontFaceSelected	= (0 != item.mName.compareToIgnoreCase (getString (R.string.system_font)));
		
		mSelectedIdx	= mFontItemList.getItemSelectedIdx ();
		
		if (FZFontItemList.IDX_SYSTEM_FONT == mSelectedIdx) {
			mApply	= APPLY_SIZE;
		}
		else if (isNewFontFaceSelected && !isFontPackInstalled) {
			mApply	= APPLY_SIZE_AND_FACE_INSTALL;
		}
		else if (isNewFontFaceSelected && isFontPackInstalled) {
			mApply	= APPLY_SIZE_AND_FACE;
		}
		else {
			mApply	= APPLY_SIZE;
		}
		
		Logs.Logi (false, TAG, "selectedIdx: " + mSelectedIdx + " isFontPackInstalled: " + isFontPackInstalled + " isNewFontFaceSelected: " + isNewFontFaceSelected + " mApply: " + mApply);
			
		
		apply ();
	}

	/**
	 * On success, persists the selected name, index and scale, then starts the service; on failure
	 * nothing is saved and a second toast follows the one from changeFontScale.
	 */
	void applySize () {

		Logs.Logi (false, TAG, "applySize");

		boolean ret	= changeFontScale (mCurrentScaleVal, this);
		
		if (false == ret) {
			Toast.makeText (this, getString (R.string.err_apply_face), Toast.LENGTH_SHORT).show ();
		}
		else {
			AppSettings.mName			= mFontItemList.getItemSelected ().mName;
			AppSettings.mSelectedIdx	= mFontItemList.getItemSelectedIdx ();
			AppSettings.mScale			= mCurrentScaleVal;
			AppSettings.Externalize (this);
			
			startFzService (this, false);
		}
	}

	/**
	 * The install starts even if applySize failed; the flag is set first so the resume after the
	 * installer returns can check for the fontpack.
	 */
	void applySizeAndFaceInstall () {
		
		Logs.Logi (false, TAG, "applySizeAndFaceInstall");
		
		applySize ();
		
		mInstallationStarted = true;
		
		boolean ret	= mFontItemList.install (this, REQUEST_INSTALL_FONTPACK_APK, FzConst.FONTPACK_APK_FILE);
		
		if (false == ret) {
			Toast.makeText (this, getString (R.string.err_apply_face), Toast.LENGTH_SHORT).show ();
		}
	}

	/**
	 * The display settings screen opens whatever the outcome of applySize.
	 */
	void applySizeAndFace () {

		Logs.Logi (false, TAG, "applySizeAndFace");

		applySize ();
		
		// apply face
		openSettingsPane ();
	}
	
	/**
	 * Builds the confirmation dialog; mApply is read again when Yes is pressed, so it must not
	 * change while the dialog is open.
	 */
	void apply () {
		Logs.Logi (false, TAG, "apply: " + mApply);
		
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(this);
		builder.setTitle(getString(R.string.app_name))
       		.setCancelable (true)
       		.setIcon (getResources().getDrawable(R.drawable.dialog_icon))
       			.setPositiveButton(getString (R.string.apply_yes), new DialogInterface.OnClickListener() {
       				public void onClick(DialogInterface dialog, int id) {
       					Logs.Logi (false, TAG, "saving...");
       					
       					dialog.dismiss ();
       					
       					switch (mApply) {
       					case APPLY_SIZE:
            				applySize ();
       						break;
       					case APPLY_SIZE_AND_FACE_INSTALL:
       						applySizeAndFaceInstall ();
       						break;
       					case APPLY_SIZE_AND_FACE:
       						applySizeAndFace ();
       						break;
       					}
      				}
       			}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
       				public void onClick(DialogInterface dialog, int id) {
       					dialog.dismiss ();
      				}
       			});
		
		LayoutInflater inflater		= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout 				= inflater.inflate(R.layout.apply, (ViewGroup) findViewById(R.id.applyDialogId));

		TextView header				= (TextView) layout.findViewById (R.id.applyDialogHeaderId);
		TextView line0				= (TextView) layout.findViewById (R.id.applyDialogLine0Id);
		TextView line1				= (TextView) layout.findViewById (R.id.applyDialogLine1Id);
		TextView line2				= (TextView) layout.findViewById (R.id.applyDialogLine2Id);
		
		// The face label is the app name, a dash and the item name with capitalised first letters,
		// and it replaces xxx in the apply_line2 text.
		String fontFaceName			= getString (R.string.app_name) + " - " + FZFontItemListAdapter.UppercaseFirstLetters (mFontItemList.getItemSelected ().mName);
		String line2Txt 			= getString (R.string.apply_line2).replace ("xxx", fontFaceName);

		RelativeLayout rl;
		
		// Size only removes all three detail lines; install fills line1 with the fontpack name and
		// line2 with the face; size and face drops line2, moves the face text into line1 and keeps
		// the layout's own header.
		if (APPLY_SIZE == mApply) {
			rl = (RelativeLayout) layout.findViewById (R.id.applyDialogLayoutId);
			header.setText (R.string.apply_header_size);
			rl.removeView (line0);
			rl.removeView (line1);
			rl.removeView (line2);
		}
		else if (APPLY_SIZE_AND_FACE_INSTALL == mApply) {

			String line1Txt	= getString (R.string.apply_line1).replace ("xxx", FzConst.FONTPACK_APK_NAME);
			line1.setText (line1Txt);
			line2.setText (line2Txt);
			header.setText (R.string.apply_header_size_and_face);
		}
		else if (APPLY_SIZE_AND_FACE == mApply) {
			rl = (RelativeLayout) layout.findViewById (R.id.applyDialogLayoutId);
			rl.removeView (line2);
			
			line1.setText (line2Txt);
		}
		
		builder.setView(layout);
		
		builder.show ();
	}
	
	void handleOptionReset () {
		Logs.Logi (false, TAG, "handleOptionReset: " + AppSettings.mScaleIni);
		
		showResetDialog ();
	}

	/**
	 * The system scale is reset first; only if that succeeds are the list, scale, seek bar,
	 * preview and settings brought back to the system font and mScaleIni.
	 */
	void reset () {
		boolean ret = changeFontScale (AppSettings.mScaleIni, this);
		
		if (ret) {
			mFontItemList.selectItem (FZFontItemList.IDX_SYSTEM_FONT);
			mAdapter.notifyDataSetChanged  ();
			
			AppSettings.mName			= mFontItemList.getItemSelected ().mName;
			AppSettings.mScale			= AppSettings.mScaleIni;
			mCurrentScaleVal 			= AppSettings.mScaleIni;

			// mDefaultTextTypeface is already loaded, since reset is reachable only from the panel
			// built by prepareControls.
			mScalledTextTypeface	= mDefaultTextTypeface;
			
			startFzService (this, false);
			
			float progress = scaleDat2Val (mCurrentScaleVal);
			// The same guard as in showPanelView: a progress of zero or less leaves the bar
			// unchanged.
			if (0 < progress) mScaleControl.setProgress ((int) progress);
			
			updatePreview (mCurrentScaleVal);

			AppSettings.mSelectedIdx	= FZFontItemList.IDX_SYSTEM_FONT;
			mSelectedIdx				= FZFontItemList.IDX_SYSTEM_FONT;
			
			AppSettings.Externalize(this);
			
			openSettingsPane ();
		}
		else {
			Toast.makeText(this, getString(R.string.err_apply_size), Toast.LENGTH_LONG).show ();
		}
	}

	void handleOptionExit () {
		Logs.Logi (false, TAG, "handleOptionExit");
		
		finish();
	}
	
	void handleOptionAbout () {
		Logs.Logi (false, TAG, "handleOptionAbout");
		
		showAboutDialog ();
	}
	
	
	
	@Override
	public void onClick(View v) {

		// Dispatches the four buttons that prepareControls registered; other ids are ignored.
		switch (v.getId()) {
			case R.id.buttonResetId:
				handleOptionReset ();
				break;
			case R.id.buttonApplyId:
				handleOptionApply ();
				break;
			case R.id.buttonAboutId:
				handleOptionAbout ();
				break;
			case R.id.buttonExitId:
				handleOptionExit ();
				break;
		}
	}

	@Override
	public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
		
		// only if we touched the control
		if (fromUser) {
			// For example, progress 75 gives 75 × 0.6 / 100 + 0.7 = 1.15.
			mCurrentScaleVal = scaleVal2Dat (progress);

			Logs.Logi (false, TAG, "onProgressChanged: " + progress + " scale: " + mCurrentScaleVal);
	
			updatePreview (mCurrentScaleVal);
		}
	}

	@Override
	public void onStartTrackingTouch (SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch (SeekBar seekBar) {
	}

	/**
	 * A click only changes the list selection and the preview; nothing reaches the system until
	 * Apply.
	 */
	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

		Logs.Logi (false, TAG, "onItemClick: " + position);
		
		mFontItemList.selectItem (position);
		
		mAdapter.notifyDataSetChanged  ();

		// Row 0 reuses the reference typeface; any other row loads its ttf file from the assets
		// folder.
		if (0 < position) {
			FZFontItem item = mFontItemList.selectedItem ();
			String tfPath = "ttf/" + item.mTTFFile;
			mScalledTextTypeface = Typeface.createFromAsset (getAssets (), tfPath);
			mScalledTextView.setTypeface (mScalledTextTypeface);
		}
		else {
			mScalledTextTypeface	= mDefaultTextTypeface;
		}
		
		mScalledTextView.setTypeface (mScalledTextTypeface);
		
		// updatePreview builds a fresh scaled view with mScalledTextTypeface, so the text scale
		// set below applies to that new view.
		updatePreview (mCurrentScaleVal);
		
		if (0 == position) {
			mScalledTextView.setTextScaleX (1.0f);
		}
	}
	
	/**
	 * Opens the system display settings screen as a new activity on top of this one.
	 */
	private void openSettingsPane () {
		Logs.Logi (false, TAG, "openSettingsPane");
		
		Intent i = new Intent (Settings.ACTION_DISPLAY_SETTINGS);
	    startActivity (i);
	}
	
	
	/**
	 * An inner class, so it can call showPanelView on the enclosing activity; other message codes
	 * only reach the base handler.
	 */
	class FzAsyncHandler extends Handler {
		
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        case REQUEST_ASYNC_SHOW_PANEL_VIEW:	showPanelView ();
	            	break;
	        }
	        
	        super.handleMessage(msg);
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Install completion is detected in onResume through mInstallationStarted rather than from
		// this result.
		Logs.Logi (false, TAG, "onActivityResult, REQUEST: " + requestCode + " resultCode: " + resultCode);
	}
	
}
