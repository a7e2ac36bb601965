/*
 * Wraps the app's default SharedPreferences with static getters and setters for string, int and
 * boolean values, plus a method that clears every stored key. Each getter first resets its shared
 * static field, reads the key only when it exists, stores the result in that field and returns it,
 * so a missing key yields null, 0 or false. The getValue, getIntegerValue and getBooleanValue
 * methods only delegate to those getters. Each setter commits before returning, so a read that
 * follows sees the new value.
 */
package com.braredex.slateapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {

    /**
     * Last value read by the matching getter; a missing key reads as null, 0 or false.
     */
    public static String value;
    public static int intValue;
    public static boolean boolValue;

    public static final String PREFERENCE_NAME = "FunAndLearn";

    public static String getDefaultSharedPrefs(Context context, String key) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        value = null;
        if (preferences != null && preferences.contains(key)) {
            // contains() has already passed, so the stored string comes back rather than the
            // "null" fallback; a value of another type under this key makes getString throw
            // ClassCastException.
            value = preferences.getString(key, "null");

        }

        return value;
    }

    public static int getDefaultIntegerSharedPrefs(Context context, String key) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        intValue = 0;
        if (preferences != null && preferences.contains(key)) {
            // A stored int is returned as is, so a missing key reads as 0, not as the -1 fallback.
            intValue = preferences.getInt(key, -1);

        }

        return intValue;
    }

    public static boolean getDefaultBooleanSharedPrefs(Context context, String key) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        boolValue = false;
        if (preferences != null && preferences.contains(key)) {
            // A missing key and a stored false both give false here, so callers cannot tell them
            // apart.
            boolValue = preferences.getBoolean(key, false);

        }

        return boolValue;
    }

    public static String getValue(Context context, String key) {

        return getDefaultSharedPrefs(context, key);
    }

    public static int getIntegerValue(Context context, String key) {

        return getDefaultIntegerSharedPrefs(context, key);

    }

    public static boolean getBooleanValue(Context context, String key) {

        return getDefaultBooleanSharedPrefs(context, key);
    }

    public static void setDefaultSharedPrefs(Context context, String key, String value) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // commit() performs the write on the calling thread and returns only once it is done.
        edit.commit();
    }

    public static void setDefaultIntegerSharedPrefs(Context context, String key, int value) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void setDefaultBooleanSharedPrefs(Context context, String key, boolean value) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Clears the default preferences that the other methods use.
     */
    public static void deletePrefrenceData(Activity activity) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // Removing every key includes both sound keys, so the next splash start writes them as
        // true again.
        editor.clear();
        editor.commit();
    }


}
