package com.fenberia.fz;

//
// Font item
//
public class FZFontItem 
{
	public String mName	 	 =	new String(); // font name
	public String mTTFFile   =  new String(); // TTF file name
	
	/**
	 * Null for the system font entry, which has no package to install.
	 */
	public String mAPKFile	 = 	new String(); // APK file name
}
