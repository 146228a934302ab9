/*
 * Reports whether the current resource locale lays out right to left, and switches the application
 * context's resources and the JVM default locale to a given language.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app language: right-to-left layout and switching the app's resources to a language. */
@Singleton
public class LanguageUtils {

    private final Context appContext;

    @Inject
    public LanguageUtils(Context appContext) {
        this.appContext = appContext;
    }

    public boolean isRTL() {
        // Uses only the first locale of the configuration's list, so an RTL language further down
        // the list does not count.
        Locale locale = appContext.getResources().getConfiguration().getLocales().get(0);
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Switches the application resources to the language ("de", "en", ...). */
    @SuppressWarnings("deprecation")
    public void setAppLanguage(String language) {
        // Null or empty leaves both the resources and the default locale unchanged.
        if (StringUtil.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // A copy is changed, so the configuration the resources already hold is not edited in
        // place before updateConfiguration applies the new one.
        Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
        configuration.setLocale(locale);
        appContext.getResources().updateConfiguration(configuration, appContext.getResources().getDisplayMetrics());
    }
}
