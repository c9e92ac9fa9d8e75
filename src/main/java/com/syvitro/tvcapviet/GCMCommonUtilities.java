package com.syvitro.tvcapviet;

import android.content.Context;
import android.content.Intent;

import com.syvitro.tvcapviet.utils.MyC;

 public final class GCMCommonUtilities {

    // server registration url
    static final String SERVER_URL = MyC.SERVER_URL; 
 
    // GCM sender id
    static final String SENDER_ID = MyC.SENDER_ID; 

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Tivi GCM"; 
 
    /**
     * Receivers must register for this exact action and read the text from EXTRA_MESSAGE.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "Tivi.DISPLAY_MESSAGE";
 
    static final String EXTRA_MESSAGE = "message";
 
    /**
     * Notifies UI to display a message.
     * 
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // The message goes out as a broadcast Intent rather than updating any view directly.
        context.sendBroadcast(intent);
    }
}
