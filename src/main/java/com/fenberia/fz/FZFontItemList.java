/*
 * Builds and holds the ordered list of font entries and tracks which entry is selected. The list
 * is a system-font entry at index 0, followed by one entry per file in the ttf assets folder.
 * Internalize must run before the list is read, and because it appends without clearing, a second
 * call duplicates entries. The install methods copy a font APK from assets into
 * FzConst.WORKING_DIR_PATH and then hand the copy to the package installer through an ACTION_VIEW
 * intent. One install overload takes an asset name; the other takes a list index and a result
 * request code.
 */
package com.fenberia.fz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.fenberia.fz.utils.Logs;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

//
// List of fonts
//
public class FZFontItemList 
{
	// Debug TAG
	//
    private static final String TAG                          = "FZFontItemList";

	// Constants
	//
	public static final String DIR_TTF         				 = "ttf";
	public static final String DIR_APK         				 = "apk";
	
	/**
	 * Internalize always adds the system entry first, so it sits at this index, and the adapter
	 * draws position 0 with the bundled system typeface.
	 */
	public static final int IDX_SYSTEM_FONT        			 = 0;

	// Variables
	//
	LinkedList<FZFontItem>  mList							 = new LinkedList<FZFontItem>();
	private FZFontItem      mSelected						 = null;
	/**
	 * The value -1 means nothing is selected until selectItem or getItem with select true picks a
	 * valid index; Internalize sets it to 0.
	 */
	private int				mSelectedIdx					 = -1;
	

	// Get number of fonts
	//
	public int getCount()
	{
		int res = 0;
		if (mList == null)
		{
			res = 0;
		}
		else
		{
			res = mList.size();
		}
		
		return res;
	}
	
	// Install the last selected
	//
	public boolean installSelected(Activity act, int aRequest)
	{
        Logs.Logi(false, TAG, "installSelected: REQUEST"+aRequest );
        // Delegates to the index overload with mSelectedIdx; if that is still -1, getItem returns
        // null and this returns false without copying anything.
        return install(act, aRequest, mSelectedIdx);
	}
	
	// Close a stream that a failed copy left open
	//
	private void closeStream(Closeable aStream)
	{
		// Close errors are swallowed so the finally blocks cannot replace the copy's own outcome
		// with a close exception; closing a stream that was already closed has no effect.
		try
		{
			if (aStream != null)
			{
				aStream.close();
			}
		}
		catch (IOException e)
		{
		}
	}
	
	// Copy file
	//
	private void copyFile(InputStream in, OutputStream out) throws IOException
	{
	    // Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read;
	    // a 2500-byte file goes out as 1024, 1024 and 452.
	    byte[] buffer = new byte[1024];
	    int read;
	    
	    while((read = in.read(buffer)) != -1)
	    {
	    	out.write(buffer, 0, read);
	    }
	}
	
	// Install font from APK file 
	//
	public boolean install(Activity act, int aRequest, String apkName)
	{
		// apkName is both the asset path and the output file name, so "x.apk" is copied to
		// WORKING_DIR_PATH/x.apk; with an empty WORKING_DIR_PATH the target becomes "/x.apk".
		String fullOutputName	= FzConst.WORKING_DIR_PATH+"/"+apkName;
        
    	InputStream in = null;
    	OutputStream out = null;
    	try 
    	{
	        // Prepare output file
	        File outf = new File(fullOutputName);
	        // FileOutputStream below creates or truncates the file either way, so every copy
	        // starts from an empty file.
	        if (outf.exists())
	        {
	        	outf.delete();
	        }
	        else
	        {
	        	outf.createNewFile();
	        }

	        // Take file as an input
	        in = act.getAssets().open(apkName);

	        // Copy APK from assets
	        out = new FileOutputStream(fullOutputName);
	        copyFile(in, out);
	        in.close();
	        out.flush();
	        out.close(); 
    	}
    	catch (Exception e)
    	{
	      // Any failure, such as a missing asset or an unwritable folder, returns false before the
	      // installer is launched; finally still closes whatever was opened.
	      Logs.Loge(false, TAG, "COPY ERR");
	      e.printStackTrace();
	      return false;
    	}
    	finally
    	{
    		closeStream(in);
    		closeStream(out);
    	}
    
        // startActivity( ) installer for the copied .apk
        String filename = "file://"+fullOutputName; 
        Uri uri = Uri.parse(filename);
        Intent intent = new Intent(Intent.ACTION_VIEW); 
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // This overload starts the installer without asking for a result.
        act.startActivity(intent);
    	
    	return true;
	}
		
	// Install font form APK file
	//
	public boolean install(Activity act, int aRequest, int aIdx)
	{
        Logs.Logi(false, TAG, "install: " + aIdx );
		
		boolean res				= false;
		// An out-of-range index gives a null item, so the method returns false and touches no
		// file.
		FZFontItem item			= getItem(aIdx, false);
		
		if (item == null)
		{
			res = false;
		}
		else
		{
			String fName			= item.mAPKFile;
			String fullOutputName	= FzConst.WORKING_DIR_PATH+"/"+item.mAPKFile;
	        
	    	InputStream in = null;
	    	OutputStream out = null;
	    	try 
	    	{
		        // Prepare output file
		        File outf = new File(fullOutputName);
		        if (outf.exists())
		        {
		        	outf.delete();
		        }
		        else
		        {
		        	outf.createNewFile();
		        }

		        // Take file as an input
		        in = act.getAssets().open(fName);

		        // Copy APK from assets
		        out = new FileOutputStream(fullOutputName);
		        copyFile(in, out);
		        in.close();
		        out.flush();
		        out.close(); 
	    	}
	    	catch (Exception e)
	    	{
		      Logs.Loge(false, TAG, "COPY ERR");
		      e.printStackTrace();
		      return false;
	    	}
	    	finally
	    	{
	    		closeStream(in);
	    		closeStream(out);
	    	}
		    
	        // startActivity( ) installer for the copied .apk
	        String filename = "file://"+fullOutputName; 
	        Uri uri = Uri.parse(filename);
	        Intent intent = new Intent(Intent.ACTION_VIEW); 
	        intent.setDataAndType(uri, "application/vnd.android.package-archive");
	        // startActivityForResult makes the calling activity's onActivityResult receive
	        // aRequest once the installer returns.
	        act.startActivityForResult(intent, aRequest);
	        
	        res = true;
    	}
    	
    	return res;
	}
	
	// Get selected item index
	//
	public int getItemSelectedIdx()
	{
		return mSelectedIdx;
	}
	
	// Get selected item
	//
	public FZFontItem getItemSelected()
	{
		return getItem(mSelectedIdx, false);
	}
	
	// Internalize font list items
	//
	public void Internalize(Context ctx)
	{
        Logs.Logi(false, TAG, "Internalize" );
		
        // Add system font label
        //
        String systemFont	=  ctx.getString(R.string.system_font);
        // The system entry points at the bundled system_font.ttf, has no APK and is selected by
        // default.
        addItem(systemFont, FzConst.PATH_SYSTEM_FONT, null);
        selectItem(IDX_SYSTEM_FONT);
        
		// Get default names from assets
		//
		AssetManager assetManager	= ctx.getAssets();
        String[] files;
        try 
        {
            files = assetManager.list(DIR_TTF);
        } 
        catch (IOException e) 
        {
            Logs.Loge(false, TAG, "ASSETS ERR");
            // If listing fails, only the system entry remains in the list.
            return;
        }
        
        String ttfFile;
        String apkFile;
        String fontName;
        for (String filename : files) 
        {
        	ttfFile		= filename;
        	// The last four characters are dropped as the extension, so "Foo.ttf" gives the name
        	// "Foo" and the APK name "Foo.apk"; entries follow the order the asset listing
        	// returns.
        	fontName	= ttfFile.substring(0, ttfFile.length()-4);
            
        	apkFile		= fontName+".apk";
        	
        	addItem(fontName, ttfFile, apkFile);
        }
	}
	
	// Add item
	//
	private void addItem(String fontName, String ttfFile, String apkFile)
	{
        Logs.Logi(false, TAG, "addItem: " + fontName + " ttfFile: " + ttfFile + " apkFile: "+apkFile );
        
		FZFontItem newItem	= new FZFontItem();
		newItem.mName		= fontName; 
		newItem.mTTFFile	= ttfFile;
		newItem.mAPKFile	= apkFile;
		
		mList.add(newItem);
	}
	
	// Externalize font list items
	//
	public void Externalize(Context ctx)
	{		
        Logs.Logi(false, TAG, "Externalize" );	
	}
	
	// Select fonts item
	//
	public void selectItem(int aIdx)
	{
        Logs.Logi(false, TAG, "selectItem: " + aIdx );	
		// Out-of-range indexes are ignored and the previous selection stays.
		if ((aIdx >= 0) && (aIdx < mList.size()))
		{
			mSelectedIdx	= aIdx;
			mSelected	    = mList.get(mSelectedIdx);
		}
	}
	
	// Get fonts item
	//
	public FZFontItem getItem(int aIdx, boolean select)
	{
        Logs.Logi(false, TAG, "getItem: " + aIdx );	
        
		FZFontItem   item = null;
		
		// Returns null for an out-of-range index; with select true, a valid index also becomes the
		// selection, the same as selectItem.
		if ((aIdx >= 0) && (aIdx < mList.size()))
		{
			item = mList.get(aIdx);
			if (select)
			{
				mSelectedIdx = aIdx;
				mSelected	= item;
			}
		}
		
		return item;
	}
	
	// Get selected item
	//
	public FZFontItem selectedItem()
	{
		return mSelected;
	}
	
}
