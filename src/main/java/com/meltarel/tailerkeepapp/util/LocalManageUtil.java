package com.meltarel.tailerkeepapp.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Multilingual SP tool class
 */
public class LocalManageUtil {
    private static final String TAG = "LocalManageUtil";




    /**
     * Get last saved language of the system
     */
    public static Locale getSystemLocale(Context mContext) {
        return SPUtil.getInstance(mContext).getSystemCurrentLocal();
    }

    /**
     * Get application current language
     */
    public static String getSelectLanguage(Context mContext) {
        // English is the fallback for unknown positions. getDisplayLanguage names the language in
        // the default locale, so with an English default, position 3 gives "Arabic".
        String language = Locale.ENGLISH.getDisplayLanguage();

        switch (SPUtil.getInstance(mContext).getSelectLanguage()) {
            case 0:
                // Unlike the other cases, this label is a fixed string and is not localized.
                language = "Auto";
                break;
            case 1:
                language = Locale.ENGLISH.getDisplayLanguage();
                break;
            case 2:
                language = new Locale("ur").getDisplayLanguage();
                break;
            case 3:
                language = new Locale("ar").getDisplayLanguage();
                break;
            case 4:
                language = new Locale("hi").getDisplayLanguage();
                break;
            case 5:
                language = new Locale("ms").getDisplayLanguage();
                break;
            default:

                break;
        }

        return language;
    }

    //Get application current language in locale

    public static Locale getSetLanguageLocale(Context mContext) {
        // Any position outside 0 to 5 keeps this English default.
        Locale appLocale = Locale.ENGLISH;

        switch (SPUtil.getInstance(mContext).getSelectLanguage()) {
            case 0:
                // Automatic mode uses the stored system locale, not the live device setting.
                appLocale = getSystemLocale(mContext);
                break;
            case 1:
                appLocale = Locale.ENGLISH;
                break;
            case 2:
                appLocale = new Locale("ur");
                break;
            case 3:
                appLocale = new Locale("ar");
                break;
            case 4:
                appLocale = new Locale("hi");
                break;
            case 5:
                appLocale = new Locale("ms");
                break;
            default:
                break;
        }

        // Logs the resolved locale's display name and language code.
        Utility.Companion.d(TAG, ">>>>>>> locale (displayName, language) : " + appLocale.getDisplayName() + ", " + appLocale.getLanguage());
        return appLocale;
    }

    //Save the system's current language

    public static void saveSystemCurrentLanguage(Context mContext) {
        SPUtil.getInstance(mContext).setSystemCurrentLocal(MultiLanguage.Companion.getSystemLocal(mContext));
    }

    public static void saveSystemCurrentLanguage(Context mContext, Configuration newConfig) {
        // This overload reads the system locale from the given Configuration instead of from the
        // context.
        SPUtil.getInstance(mContext).setSystemCurrentLocal(MultiLanguage.Companion.getSystemLocal(newConfig));
    }

    /**
     * Save the selected language and apply it to the application
     */

    public static void saveSelectLanguage(Context mContext, int position) {
        // The position is stored before the language is applied, so anything that reads the saved
        // choice while applying it sees the new value.
        SPUtil.getInstance(mContext).saveLanguage(position);
        MultiLanguage.Companion.setApplicationLanguage(mContext);
    }


}
