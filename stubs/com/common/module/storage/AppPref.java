/*
 * Stand-in for the maker's common module (not published): the app's preferences, kept in
 * SharedPreferences. initialize(context) at application start, then getInstance().
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class AppPref {

    private static AppPref instance;

    private final SharedPreferences sharedPreferences;

    private AppPref(Context context) {
        sharedPreferences = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /** Binds the preferences to this application; a later call rebinds them. */
    public static void initialize(@NonNull Context context) {
        instance = new AppPref(context.getApplicationContext());
    }

    public static AppPref getInstance() {
        return instance;
    }

    @NonNull
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setValue(@NonNull String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
