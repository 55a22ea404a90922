/*
 * Extends AlertDialog.Builder and adds nothing; the constructor only hands the context to the
 * platform builder.
 */
package com.fenberia.fz;

import android.app.AlertDialog;
import android.content.Context;

//
// Builder of the apply dialog
//
public class CustomAlertDialogBuilder extends AlertDialog.Builder
{
	// Constructor
	//
	public CustomAlertDialogBuilder(Context context)
	{
		super(context);
	}
}
