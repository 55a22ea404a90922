/*
 * Feeds the font list into a list view, keeping its own list of names in step with FZFontItemList
 * and drawing each row from the matching font item. A row shows the font name in capitals,
 * rendered in that font, and the TTF file name in a fixed item typeface. The selected entry gets a
 * check mark. The name list is a copy, so prepareList must run again after the underlying list
 * changes.
 */
package com.fenberia.fz;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

//
// FontLoader font adapter
//
public class FZFontItemListAdapter extends ArrayAdapter<String>
{
    private static final String         TAG                          = "FZFontItemListAdapter";
    
	private FZFontItemList              mList;
	private Context                     mCtx;
	private Typeface					mItemFont;
	private Typeface					mSystemFont;
	
	// Constructor
	//
	public FZFontItemListAdapter(Context context, FZFontItemList aList) 
	{
		// Starts with an empty list for prepareList to fill; getView inflates its own row layouts
		// instead of using the one given here.
		super(context, R.layout.row_font_tablet, new LinkedList<String>());
		
		mList			= aList;
		mCtx			= context;
		
		// Prepare the list
		prepareList();
		
		// Load fonts
        mItemFont			= Typeface.createFromAsset(mCtx.getAssets(), FzConst.PATH_ITEM_FONT);
        mSystemFont			= Typeface.createFromAsset(mCtx.getAssets(), FzConst.PATH_SYSTEM_FONT);
	}

	// Prepare name list
	//
	public void prepareList()
	{
		// Clear adapter list
		clear();
		
		int count		= mList.getCount();
		for (int i=0; i<count; i++)
		{
			// Adds one name per item in list order, so adapter positions match FZFontItemList
			// indexes, which getView relies on.
			add(mList.getItem(i, false).mName);
		}
	}

	// Upper case first letters of the word
	//
	public static String UppercaseFirstLetters(String str)
	{
	    // Starts true so the first letter of the string is capitalised; a non-letter that is not
	    // whitespace, such as a hyphen, blocks capitalisation, so "semi-bold font" becomes
	    // "Semi-bold Font".
	    boolean prevWasWhiteSp = true;
	    char[] chars = str.toCharArray();
	    
	    for (int i = 0; i < chars.length; i++) 
	    {
	        if (Character.isLetter(chars[i])) 
	        {
	            if (prevWasWhiteSp) 
	            {
	                chars[i] = Character.toUpperCase(chars[i]);
	            }
	            prevWasWhiteSp = false;
	        } 
	        else 
	        {
	            prevWasWhiteSp = Character.isWhitespace(chars[i]);
	        }
	    }
	    return new String(chars);
	}
	
	// Get view
	//
	public View getView(int position, View convertView, ViewGroup parent) 
	{

	    // Assign the view we are converting to a local variable
	    View v = convertView;
	
	    // First check to see if the view is null. If so we have to inflate it
	    if (v == null) 
	    {
	    	LayoutInflater vi = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// The row layout follows the shared FzConst.SCRLAY value: phone rows for the phone
        	// code, tablet rows for both tablet codes.
        	switch (FzConst.SCRLAY)
        	{
	    		case FzConst.SCRLAY_PHONE :
	    			v = vi.inflate(R.layout.row_font_phone, null);
	    			break;
	    		case FzConst.SCRLAY_TAB_BIG :
	    		case FzConst.SCRLAY_TAB_SMALL :
	    			v = vi.inflate(R.layout.row_font_tablet, null);
	    			break;
        	}
	    }
	
	    TextView line1 = (TextView) v.findViewById(R.id.fontItemILine1Id);								
	    TextView line2 = (TextView) v.findViewById(R.id.fontItemILine2Id);							
	    ImageView icon = (ImageView) v.findViewById(R.id.fontItemIconId);								
	    ImageView selected = (ImageView) v.findViewById(R.id.fontItemSelectedId);
	    
	    // Get item
	    FZFontItem item = mList.getItem(position, false);
	    
	    // Show names
	    line1.setText(item.mName.toUpperCase());
	    line2.setText(item.mTTFFile);
	    
	    line2.setTypeface(mItemFont);
	    
	    // Selected or not
	    if (position == mList.getItemSelectedIdx())
	    {
	    	selected.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.check_on));
	    }
	    else
	    {
	    	selected.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.check_off));
	    }
	    
	    Typeface tf;
	    // Position 0 is the system entry and uses the preloaded system typeface; every other row
	    // loads its typeface from the assets on each call, so "Foo.ttf" loads ttf/Foo.ttf.
	    if (position > 0)
	    {
	    	String tfPath = "ttf/"+item.mTTFFile;
		    tf = Typeface.createFromAsset(mCtx.getAssets(), tfPath);
	        line1.setTypeface(tf);
	    }
	    else
	    {
            line1.setTypeface(mSystemFont);
	    }
	    
	    return v;
	
	}
}
