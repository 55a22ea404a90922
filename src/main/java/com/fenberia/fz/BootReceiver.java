package com.fenberia.fz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//
// Receiver that starts the service
//
public class BootReceiver extends BroadcastReceiver 
{
    /**
     * Starts the service for any broadcast this receiver gets, without checking the action.
     */
    @Override  
    public void onReceive(Context context, Intent intent) 
    {   
    	// Start the service
    	FzMainActivity.startFzService(context, true);
    }   
}
