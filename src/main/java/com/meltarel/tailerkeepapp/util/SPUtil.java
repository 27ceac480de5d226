/*
 * Keeps two language settings in the "language_setting" preferences file through one shared
 * instance. The first is the language position chosen in the app, which reads as 0 when nothing is
 * saved. The second is a system locale, stored as a language tag. The first getInstance call
 * builds the instance on the application context, and later calls ignore the context they pass.
 */
package com.meltarel.tailerkeepapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Stores the language position chosen in the app (0 = follow the system, 1-5 as in
 * LocalManageUtil) and the system locale saved by LocalManageUtil.
 */
public class SPUtil {
    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private static final String TAG_SYSTEM_LANGUAGE = "system_language";
    private static volatile SPUtil instance;

    private final SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtil.class) {
                // The second check inside the lock means two threads that both pass the first
                // check still build only one instance.
                if (instance == null) {
                    instance = new SPUtil(context);
                }
            }
        }
        return instance;
    }

    public void saveLanguage(int select) {
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).apply();
    }

    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    public Locale getSystemCurrentLocal() {
        String tag = mSharedPreferences.getString(TAG_SYSTEM_LANGUAGE, null);
        // With nothing saved, the current default locale is returned, so the result is never null.
        // A saved locale makes the round trip through toLanguageTag and forLanguageTag, so "ur-PK"
        // comes back as that locale.
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public void setSystemCurrentLocal(Locale local) {
        mSharedPreferences.edit().putString(TAG_SYSTEM_LANGUAGE, local.toLanguageTag()).apply();
    }
}
