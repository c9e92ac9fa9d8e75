/*
 * Wraps the private "MyData" preferences file holding three string entries; each getter returns an
 * empty string when nothing is saved, and each save commits at once. TV data is decrypted with
 * MyC.avi before storage, so getDataTivi returns the plain text that MenuFragment parses.
 */
package com.syvitro.tvcapviet.utils;

import android.app.Activity;
import android.content.SharedPreferences;

public class MyDataPref {
	public final String PREFS_NAME = "MyData";
	public final String PREFS_LIST_EVENT ="PREFS_LIST_EVENT";
	public final String PREFS_CUSTOM_ID ="PREFS_CUSTOM_ID";
	public final String PREFS_DATA_TIVI ="PREFS_DATA_TIVI";
	private Activity mContext;
	SharedPreferences my_share;
	SharedPreferences.Editor editor;
	
	public MyDataPref(Activity context)
	{
		
		this.mContext = context;
		// Mode 0 is Context.MODE_PRIVATE.
		my_share = mContext.getSharedPreferences(PREFS_NAME, 0);
		// One editor is kept and reused by every save.
		editor = my_share.edit();
	}
	
	
	public String getListStringEvent(){
		return my_share.getString(PREFS_LIST_EVENT, "");
	}
	
	public void saveListStringEvent(String value){
		editor.putString(PREFS_LIST_EVENT, value);
		editor.commit();
	}
	public String getCustomID(){
		return my_share.getString(PREFS_CUSTOM_ID, "");
	}
	
	public void saveCustomID(String value){
		editor.putString(PREFS_CUSTOM_ID, value);
		editor.commit();
	}

	public String getDataTivi(){
		return my_share.getString(PREFS_DATA_TIVI, "");
	}
	
	public void saveDataTivi(String value){
		try {
			// If decryption throws, nothing is written and the previously stored data stays.
			String decrypted = Security.decrypt(value, MyC.avi);
			editor.putString(PREFS_DATA_TIVI, decrypted);
			editor.commit();
		} catch (Exception e) {
			
		}
	}
}
