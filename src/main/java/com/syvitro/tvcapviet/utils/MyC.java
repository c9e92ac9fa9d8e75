/*
 * Holds app-wide constants and static runtime settings: fragment codes for menu navigation,
 * endpoint addresses, ad SDK IDs, and Base64 helpers.
 */
package com.syvitro.tvcapviet.utils;

import android.util.Base64;

public class MyC{
	/**
	 * These four codes are the type values MenuFragment passes to OnMenuClick, so they must stay
	 * distinct.
	 */
	public static final int FRAG_TRANGCHU = 0;
	public static final int FRAG_LISTPHIM = 1;
	public static final int FRAG_HISTORY = 2;
	public static final int FRAG_FAVOURITE = 3;
	public static final String YOUTUBE_URL = "YOUTUBE_URL";
	public static final String PUT_POSITION = "PUT_POSITION";
	public static final String PUT_PHOTO = "PUT_PHOTO";
	public static String SENDER_ID = "YOUR_GCM_SENDER_ID"; 
	public static String SERVER_URL = "http://apps.example/201507cap/gcmapp/reg.php";
	public static String LinkAds = "http://apps.example/201507cap/gcmapp/qc/linkTuQC.php";
	public static String linkStore = "market://search?q=pub:SamplePublisher";
	public static String DEV_ID = "YOUR_STARTAPP_DEV_ID";
	public static String APP_ID = "YOUR_STARTAPP_APP_ID";
	public static String API_INFO = "http://apps.example/201507cap/info.php";
	public static String packagename = "com.syvitro.tvcapviet";
	public static String moreapp = "SamplePublisher";
	/**
	 * Has no initializer, so it is null until assigned; MyDataPref.saveDataTivi uses it as the
	 * decryption key.
	 */
	public static String avi;
	public static String prikey;
	/**
	 * Stored as char arrays, so callers need new String(...) to get the text.
	 */
	public static final char [] API_CATEGORY_VN = {'h','t','t','p',':','/','/','a','p','p','s','.','e','x','a','m','p','l','e','/','2','0','1','5','0','7','c','a','p','/','e','v','.','p','h','p'};
	public static final char [] API_CATEGORY_EN = {'h','t','t','p',':','/','/','a','p','p','s','.','e','x','a','m','p','l','e','/','2','0','1','5','0','7','c','a','p','/','e','n','.','p','h','p'};
	public static final char [] API_IMG = {'h','t','t','p',':','/','/','i','m','g','.','e','x','a','m','p','l','e','/','x','v','i','d','e','o','a','p','i'};
	public static final char [] KEY_TIVI_content = {'Y','O','U','R','_','K','E','Y','_','H','E','R','E','_','1','6'};
	public static String LinkDownload;
	public static String versionName;
	public static int versionCode;
	
	/**
	 * Only Base64-decodes, using the platform default charset, and applies no cipher, e.g. "aGk="
	 * gives "hi".
	 */
	public static String DecryptString(String strEncrypt){
		return new String(Base64.decode(strEncrypt.getBytes(), Base64.DEFAULT));
	}
	/**
	 * Base64.DEFAULT appends a newline and wraps long output, so "hi" becomes "aGk=\n"; decoding
	 * ignores the newline, so the two methods round-trip.
	 */
	public static String EncryptString(String strEncrypt){
		return new String(Base64.encode(strEncrypt.getBytes(), Base64.DEFAULT));
	}
}
