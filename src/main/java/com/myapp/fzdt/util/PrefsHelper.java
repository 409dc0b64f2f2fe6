/*
 * Gives typed read and write access to named SharedPreferences files of the application context,
 * through one lazily created instance. Both methods choose the SharedPreferences call from the
 * runtime type of the argument: the value being written, or the default being read.
 */
package com.myapp.fzdt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.myapp.fzdt.App;

public class PrefsHelper {

    private static PrefsHelper instance;

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 写SharePreference
     * @param preName
     * @param key
     * @param value
     */
    public void putValue(String preName, String key, Object value) {

        SharedPreferences.Editor mEditor = App.instance.getSharedPreferences(preName,
                Context.MODE_PRIVATE).edit();

        // Types other than Boolean, String, Long, Integer and Float, including null, write
        // nothing, though apply still runs.
        if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        }

        if (value instanceof String) {
            mEditor.putString(key, (String) value);
        }

        if (value instanceof Long) {
            mEditor.putLong(key, (Long) value);
        }

        if (value instanceof Integer) {
            mEditor.putInt(key, (Integer) value);
        }

        if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value);
        }

        // apply updates the in-memory values at once and writes them to disk in the background.
        mEditor.apply();
    }

    /**
     * 读SharePreference
     * @param preName
     * @param key
     * @param defaultObj
     * @return
     */
    public Object getValue(String preName, String key, Object defaultObj) {

        SharedPreferences mPreferences = App.instance.getSharedPreferences(preName,
                Context.MODE_PRIVATE);

        // The default's type must match how the key was stored, or SharedPreferences throws
        // ClassCastException; for example, reading a key stored as Integer with a Long default
        // fails.
        if (defaultObj instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultObj);
        }

        if (defaultObj instanceof String) {
            return mPreferences.getString(key, (String) defaultObj);
        }

        if (defaultObj instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultObj);
        }

        if (defaultObj instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultObj);
        }

        if (defaultObj instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultObj);
        }

        // For a null or unsupported default, the default is returned without reading the file.
        return defaultObj;
    }

}
