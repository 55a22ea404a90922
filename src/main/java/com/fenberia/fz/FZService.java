/*
 * Runs as a started service that reapplies the stored font scale and shows a status-bar
 * notification while the scale differs from the initial one. On each start it loads AppSettings
 * and, if notifications are enabled, posts a foreground notification naming the font and
 * percentage. It then either applies the scale or stops itself when the scale equals the initial
 * one. While it runs, configuration-change broadcasts make it reapply the scale through
 * FzMainActivity.changeFontScale. The receiver is registered in onCreate and unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.fenberia.fz;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;

import com.fenberia.fz.utils.Logs;

//==============================================================================================================================
//
// Class FzService
//
// Font Zoom service provides fonts zooming.
//
//==============================================================================================================================
public class FZService 
	extends  Service 
	{

    // Debug TAG
	//
    private static final String TAG                          = "Service";

    // Resources
	//
	private static final int    NOTIFICATION_ID              = 1;
	
	// Variables
	//
	private Notification        mNotification				 = null;
	/**
	 * Opens FzMainActivity when the notification is tapped; it is built together with
	 * mNotification.
	 */
	private PendingIntent       mNotificationIntent          = null;

	// onBind
	//
	@Override
		public IBinder onBind(Intent arg0) 
		{
        Logs.Logi(false, TAG, "onBind" );			
			// The service is only started, never bound.
			return(null);
		}
	
	//------------------------------------------------------------------------------
	// Prepare notification
	//------------------------------------------------------------------------------
	private void prepareNotification()
	{
		// Built only when notifications are enabled; otherwise mNotification stays null and
		// onStart skips setting its event info.
		mNotification = new Notification(R.drawable.dialog_icon, 
                                                               null,
                                                               System.currentTimeMillis());
		Intent contentIntent = new Intent(FZService.this, FzMainActivity.class);
		// NEW_TASK is needed because the activity is launched from a service context, which has no
		// task of its own.
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		mNotificationIntent = PendingIntent.getActivity( this,
                                                         0,
                                                         contentIntent,
                                                         0);
		
		// FLAG_NO_CLEAR keeps a clear-all action from removing the notification while the service
		// runs.
		mNotification.flags = Notification.FLAG_NO_CLEAR;
	}
	//------------------------------------------------------------------------------
	// onCreate() 
	//------------------------------------------------------------------------------
	public void onCreate()
		{
		super.onCreate();
		Logs.Logi(false, TAG, "<<<< <<<< <<<< <<<< onCreate >>>> >>>> >>>> >>>>");
		
		IntentFilter filter = new IntentFilter();
		
		filter.addAction(FzConst.INTENT_ACTION_CONFIG_CHANGED);
		
		// Registering here ties the receiver's lifetime to the service; onDestroy unregisters it.
		registerReceiver(mBroadcastReceiver, filter);
		}

	// Broadcast receiver
	//
	public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent myIntent) 
		{
	        Logs.Logi(false, TAG, "onReceive, action: " + myIntent.getAction() );		
			if (myIntent.getAction().equals(FzConst.INTENT_ACTION_CONFIG_CHANGED))
			{
				// The orientation check only logs; both branches go on to reapply the scale.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
				{
					Logs.Logi(false, TAG, "LANDSCAPE" );
				}
				else
				{
					Logs.Logi(false, TAG, "PORTRAIT" );
				}
				
				updateSettings();
			}
		}
	};

	// Update settings
	//
	private void updateSettings()
	{
        Logs.Logi(false, TAG, "updateSettings: " + AppSettings.mScale);
        
        // Uses exact float equality; when the scale is back at its initial value, it is applied
        // once more and the service stops.
        if (AppSettings.mScale == AppSettings.mScaleIni)
        {
            Logs.Logi(false, TAG, "stop me!");
            
            FzMainActivity.changeFontScale(AppSettings.mScale, FZService.this);
        	stopSelf();
        }
        else
        {
    		FzMainActivity.changeFontScale(AppSettings.mScale, FZService.this);
        }
	}
	
	//------------------------------------------------------------------------------
	// onDestroy
	//------------------------------------------------------------------------------
	public void onDestroy() 
	{
        super.onDestroy(); 
        Logs.Logi(false, TAG, ">>>> >>>> >>>> >>>>onDestroy<<<< <<<< <<<< <<<<");     
        
        // Stop a receiver
        unregisterReceiver(mBroadcastReceiver);
	      
        // Remove the notification
        stopForeground(true);
	}

	//------------------------------------------------------------------------------
	// onStart 
	//------------------------------------------------------------------------------
	public void onStart(Intent intent, int startId) 
		{
		super.onStart(intent, startId);
        Logs.Logi(false, TAG, "onStart: " + intent );	
		
    	boolean updateScale = false;
    	if (intent != null)
		{
    		// A null intent counts as no update request.
    		updateScale = intent.getBooleanExtra(FzConst.INTENT_ACTION_DATA_BOOLEAN, false);
		}    
    	
    	// Internalize settings
        Logs.Logi(false, TAG, "internalize..." );	
    	// Settings are reread on each start, so values saved by the activity before it starts the
    	// service take effect.
    	AppSettings.Internalize(this);
    		
    	// Prepare notification if enabled
    	if (AppSettings.mEnableNotification)
        {
    		// Prepare notification
    		prepareNotification();
        }

        Logs.Logi(false, TAG, "getting text" );	

    	// Get notification message
		int scaleInProc				= (int)(AppSettings.mScale*100);    		
		String notificationBodyTxt  = getString(R.string.NotificationBodyTxt);
		// The FFF and SSS placeholders in the string resource become the upper-cased font name and
		// the percentage.
		notificationBodyTxt			= notificationBodyTxt.replace("FFF", AppSettings.mName.toUpperCase());
		notificationBodyTxt			= notificationBodyTxt.replace("SSS", Integer.toString(scaleInProc) );

		// Set Latest event
        Logs.Logi(false, TAG, "preparing intent" );	
		if (mNotification != null)
		{
			mNotification.setLatestEventInfo(this, getText(R.string.app_name), notificationBodyTxt, mNotificationIntent);
		}
		
        Logs.Logi(false, TAG, "handling foreground..." );	
		// Make service be foreground
		if (AppSettings.mEnableNotification)
		{
			// Runs in the foreground with the notification prepared above; when notifications are
			// off, any earlier foreground notification is removed instead.
			startForeground(NOTIFICATION_ID, mNotification);
		}
		else
		{
			// Remove the notoification
			//
			stopForeground(true);
		}

        Logs.Logi(false, TAG, "handling foreground, complete!" );	

        // Update settings or stop the service
    	if (updateScale == true)
    	{   			
    		updateSettings();
    	}
    	else
    	{
        	if (AppSettings.mScale == AppSettings.mScaleIni)
        	{
                Logs.Logi(false, TAG, "stop me!");
                
                // Scale not changed, stop itself
            	stopSelf();
        	}
    	}
		}
	}
