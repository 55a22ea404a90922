/*
 * Static helpers that send text to the Android log or show a toast, but only when the global
 * LOG_ENABLED switch or the caller's own flag is true. Each caller passes one of the per-area
 * constants below as that flag, so every constant being false keeps all gated output silent.
 */
package com.fenberia.fz.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Logs {

	// REAL APP
	public static final boolean LOG_ENABLED		= false;
	
	// DEBUG MAIN
	public static final boolean LOG_FZ_MAIN		= false;
	
	// DEBUG PROGRESS
	public static final boolean LOG_FZ_MAIN_PROGRESS	= false;

	// DEBUG FONT SERVICE
	public static final boolean LOG_FONT_SERVICE	= false;
	
	// DEBUG FONT LIST
	public static final boolean LOG_FONT_LIST		= false;
	
	
	/**
	 * Shows a long toast with no flag check, so it appears even when all logging is off.
	 */
	public static void LogWindow(Context ctx, String aMessage){
		Toast.makeText(ctx, aMessage,  Toast.LENGTH_LONG).show();
	}

	/**
	 * The "*" tag matches every element, so each element name in document order is logged at debug
	 * level with an empty tag.
	 */
	public static void printElements(Document doc){
		NodeList nodelist = doc.getElementsByTagName("*");
		for(int i=0; i< nodelist.getLength(); i++){
			Node node = nodelist.item(i);
			Log.d("",node.getNodeName() + " ");
			}
			System.out.println();
		}

	public static void Logi(boolean aLogEnabled, String aTag, String aData){

		// OR-ing with LOG_ENABLED lets one global switch turn on every call; since it is false,
		// aLogEnabled alone decides.
		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		
		if (_LogEnabled) Log.i(aTag, aData);
	}

	public static void Loge(boolean aLogEnabled, String aTag, String aData){

		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		if (_LogEnabled) Log.e(aTag, aData);
	}

	public static void Logw(boolean aLogEnabled, String aTag, String aData){
		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		if (_LogEnabled) Log.w(aTag, aData);
	}
	
	public static void Logd(boolean aLogEnabled, String aTag, String aData){
		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		if (_LogEnabled) Log.d(aTag, aData);
	}

	/**
	 * Joins the strings into one debug line; for {"a","b"} it logs "LOG STRINGS: a : b : ". A null
	 * array logs nothing.
	 */
	public static void LogStrings(boolean aLogEnabled, String aTag, String[] aData){
		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		if (_LogEnabled && null != aData) {
			String log = "LOG STRINGS: ";
			for (int i = 0; i < aData.length; i++) {
				log += aData[i] + " : ";
			}
			Log.d(aTag, log);
		}
	}

	public static void Logv(boolean aLogEnabled, Vector<Double> aData, boolean aIn){
		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		String logs = new String();
		if (_LogEnabled) {
			// For IN values 1.0 and 2.5 the result is "IN = { 1.0 2.5 }", logged under the tag
			// "VECT".
			if (aIn) logs = "IN = { ";
			else logs = "OUT = { ";
			for (int i = 0; i < aData.size(); i++) {
				logs += aData.get(i)+" ";
			}
			logs += "}";
			
			Log.d("VECT", logs);
		}
	}
	
	
	public static void Logt(boolean aLogEnabled, Context ctx, String aString) {
		boolean _LogEnabled = LOG_ENABLED | aLogEnabled;
		
		if (_LogEnabled) {
			int duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(ctx, aString, duration);
			toast.show();
		}
		
	}
	
}
