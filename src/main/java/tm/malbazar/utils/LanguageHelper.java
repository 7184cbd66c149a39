package tm.malbazar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * getLanguage is static but reads preferences set by the constructor, so a LanguageHelper must be
 * constructed before any static call.
 */
public class LanguageHelper {


    /**
     * Shared preferences, initialized in constructor.
     */
    private static SharedPreferences preferences;


    public LanguageHelper(Context context) {
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gets the language to display in screen
     *
     * @return the locale
     */
    public static String getLanguage() {
        // "tm" is the fallback when no language has been saved.
        return preferences.getString("language_key", "tm");
    }

    /**
     * Sets the language to display in screen.
     *
     * @param language the locale
     */
    @SuppressLint("ApplySharedPref")
    private void saveLanguage(String language) {
        // commit() writes synchronously, so the choice is stored before setLanguage applies it.
        preferences.edit().putString("language_key", language).commit();
    }

    /**
     * Checks whether the device runs at least the given SDK version.
     *
     * @param minApi The minimum SDK version to check for.
     * @return True if the SDK version is at least minApi, false otherwise.
     */

    public static boolean isSdkAtLeast(int minApi) {
        return Build.VERSION.SDK_INT >= minApi;
    }


    /**
     * Applies set language to context
     *
     * @param context  the Context
     * @param language the locale
     * @return the Context with changed language
     */
    private Context applyLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default Locale, which affects formatting beyond this
        // context.
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = new Configuration(resources.getConfiguration());
        // From API 17 a new Context is returned and the passed one keeps its old locale, so
        // callers must use the return value. Older APIs update the shared Resources in place.
        if (isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }

    public Context getLocalizedContext(Context context) {
        String language = getLanguage();
        return applyLocale(context, language);
    }


    /**
     * Saves the language and applies it to the context.
     *
     * @param context  the Context
     * @param language the locale
     * @return the Context with changed language
     */
    public Context setLanguage(Context context, String language) {
        saveLanguage(language);
        return applyLocale(context, language);
    }
}
