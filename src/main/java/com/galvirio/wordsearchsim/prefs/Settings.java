package com.galvirio.wordsearchsim.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Static class to get/set values from/to SharedPreferences
 *
 */
public class Settings {

    /**
     * get int value fom preferences
     * @param context Context
     * @param key defined key
     * @param defaultVal default value
     * @return value from preferences
     */
    public static int getIntValue(Context context, String key, int defaultVal) {
        // Reads the same default SharedPreferences file as GlobalApplication.sp, so a key written
        // through either class can be read through the other. The stored type must match: getInt
        // on a value saved with putString throws ClassCastException.
        return preferences(context).getInt(key, defaultVal);
    }

    /**
     * get String value fom preferences
     * @param context Context
     * @param key defined key
     * @param defaultVal default String value (could be null)
     * @return value from preferences
     */
    public static String getStringValue(Context context, String key, String defaultVal) {
        // When the key is missing, defaultVal is returned unchanged, including null.
        return preferences(context).getString(key, defaultVal);
    }

    /**
     * get boolean value fom preferences
     * @param context Context
     * @param key defined key
     * @param defaultVal default boolean value
     * @return value from preferences
     */
    public static boolean getBooleanValue(Context context, String key, boolean defaultVal) {
        return preferences(context).getBoolean(key, defaultVal);
    }

    /**
     * save String value to preferences
     * @param context Context
     * @param key defined key
     * @param value String value to save
     */
    public static void saveStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        editor.putString(key, value);
        // apply() commits in the background and reports no failure; use commit() when the write
        // must be finished before continuing.
        editor.apply();
    }

    /**
     * save boolean value to preferences
     * @param context Context
     * @param key defined key
     * @param value boolean value to save
     */
    public static void saveBooleanValue(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * helper: get application preferences
     * @param context Context
     * @return SharedPreferences
     */
    private static SharedPreferences preferences(Context context) {
        // Any Context works, because the default preferences file is chosen by package name and
        // not by the Context instance.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
