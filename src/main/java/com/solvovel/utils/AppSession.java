/*
 * Stores and reads the device token in one private SharedPreferences file. The constructor opens
 * the file and creates the single editor that the setter reuses, so it must run before either
 * accessor.
 */
package com.solvovel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSession {

    private static final String SHARED = "solvovel_Preferences";
    //store data into shared prerence with key value combination
    public static final String DEVICE_TOKEN = "deviceTokne";
    private Context context;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    //set and get device token to shared
    public void setDeviceToken(String token) {
        editor.putString(DEVICE_TOKEN, token);
        editor.commit();
    }

    public String getDeviceToken() {

        // Returns an empty string until a token has been stored.
        return sharedPref.getString(DEVICE_TOKEN, "");
    }


    public AppSession(Context ctx) {
        this.context = ctx;
        this.sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        this.editor = sharedPref.edit();
    }

}
