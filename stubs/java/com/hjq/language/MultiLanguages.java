// Stand-in for the com.hjq.language library, which no registry serves: keeps the app's chosen
// Locale in SharedPreferences and hands out contexts whose configuration carries it.
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class MultiLanguages {

    private static final String PREFS = "language_setting";
    private static final String KEY = "key_language";

    private static Locale sDefaultLanguage;
    private static Locale sSystemLanguage;
    private static OnLanguageListener sListener;

    private MultiLanguages() {
    }

    public static void init(Application application) {
        sSystemLanguage = getSystemLanguage(application);
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale newLocale = getSystemLanguage(application);
                Locale oldLocale = sSystemLanguage;
                if (oldLocale == null || !oldLocale.equals(newLocale)) {
                    sSystemLanguage = newLocale;
                    if (isSystemLanguage(application)) {
                        updateResources(application, newLocale);
                    }
                    if (sListener != null) {
                        sListener.onSystemLocaleChange(oldLocale, newLocale);
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static void setDefaultLanguage(Locale locale) {
        sDefaultLanguage = locale;
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sListener = listener;
    }

    public static Locale getSystemLanguage(Context context) {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** True while no language was chosen, so the app follows the system (or the default). */
    public static boolean isSystemLanguage(Context context) {
        return prefs(context).getString(KEY, null) == null;
    }

    public static Locale getAppLanguage(Context context) {
        String tag = prefs(context).getString(KEY, null);
        if (tag != null) {
            return Locale.forLanguageTag(tag);
        }
        return sDefaultLanguage != null ? sDefaultLanguage : getSystemLanguage(context);
    }

    /** Saves the locale; returns whether it differs from the one in use before. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale oldLocale = getAppLanguage(context);
        prefs(context).edit().putString(KEY, locale.toLanguageTag()).apply();
        updateResources(context, locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            updateResources(app, locale);
        }
        boolean changed = !locale.equals(oldLocale);
        if (changed && sListener != null) {
            sListener.onAppLocaleChange(oldLocale, locale);
        }
        return changed;
    }

    public static Context attach(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getAppLanguage(context));
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
