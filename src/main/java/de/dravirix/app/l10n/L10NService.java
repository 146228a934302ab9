package de.dravirix.app.l10n;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Resolves UI strings through the translation bridge. A name that matches a string resource is
 * first mapped to that resource's value, which then serves as the translation key.
 */
@Singleton
public class L10NService {

    private static final String TAG = L10NService.class.getSimpleName();

    @Inject
    Lazy<OkHttpClient> client;
    @Inject
    Context appContext;
    @Inject
    Lazy<StartupLoader> startupLoader;
    @Inject
    Lazy<ContextService> contextService;
    @Inject
    Resources resources;
    /**
     * keys whose value is returned directly from the app resources without translation
     */
    List<String> realStringKeys = Arrays.asList("app_name", "app_language", "app_country", "app_db_name");

    public String appLanguage;
    public String language;
    private String appCountry;
    private final String packageName;
    private Locale locale;
    @Inject
    StateService stateService;

    private int initReloadCounter = 0;
    private final static int INIT_RELOAD_COUNTER_MAX = 3;
    private Disposable subscribe;


    /**
     * Injection must run first, because appContext, stateService and resources are still null
     * until inject(this) returns. packageName and init() depend on them.
     */
    @Inject
    public L10NService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.packageName = appContext.getPackageName();
        init();
    }

    /**
     * Re-reads language and country from the resources each time, so a call after a configuration
     * change picks up the new values.
     */
    private void init() {
        appLanguage = appContext.getString(R.string.app_language);
        appCountry = appContext.getString(R.string.app_country);

        locale = new Locale(appLanguage, appCountry);

        stateService.init(Arrays.asList("app_language"), appLanguage);

        // Locale can report Hebrew as the legacy code "iw". Translation lookups use "he", while
        // appLanguage keeps the raw resource value.
        if ("iw".equals(locale.getLanguage())) {
            language = "he";
            return;
        }

        language = appLanguage;
    }

    public void fetchLocalTranslationFiles() {
        Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().fetchLocalTranslationFiles(language, appCountry);
    }

    /**
     * Compares the cached appLanguage with the current resource value. It is true after the system
     * configuration switches language.
     */
    public boolean isLanguageChanged() {
        var appLanguage = appContext.getResources().getString(R.string.app_language);

        return !this.appLanguage.equals(appLanguage);
    }

    /**
     * Does nothing unless the language changed. init() must run before the bridge calls so that
     * locale, language and appCountry reflect the new configuration.
     */
    public void configurationChangeCheckAndUpdateLanguage() {
        var appLanguage = appContext.getResources().getString(R.string.app_language);

        if (isLanguageChanged()) {
            this.appLanguage = appLanguage;

            init();

            Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().updateLanguage(this.appLanguage);

            Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().fetchLocalTranslationFiles(language, appCountry);
        }
    }

    /**
     * Disposes any previous load so only one initContext reload is subscribed at a time.
     */
    public void configurationChangeReloadInitContext() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }

        subscribe = startupLoader.get().loadInitContextAndInitContextService()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(
                        this::reloadInitContextSuccess,
                        e -> {
                            // The counter counts failures across calls and returns to 0 only when
                            // it reaches the maximum. For example, failures 1 and 2 each schedule
                            // a retry after 350 ms, and the 3rd logs an error and stops.
                            Log.w(TAG, "reload initContext " + e.getMessage(), e);
                            //start counter
                            initReloadCounter++;
                            if (initReloadCounter >= INIT_RELOAD_COUNTER_MAX) {
                                initReloadCounter = 0;
                                Log.e(TAG, "configurationChangeReloadInitContext reload initContext faild");
                                return;
                            }
                            Flowable.timer(350, TimeUnit.MILLISECONDS)
                                    .observeOn(Log.androidMainScheduler())
                                    .subscribe(
                                            aLong -> configurationChangeReloadInitContext(),
                                            e2 -> Log.w(TAG, "initContext reload counter", e2)
                                    );

                        });
    }

    /**
     * Translation files are fetched from the textResources URL that the freshly loaded context
     * provides, for the lookup language.
     */
    private void reloadInitContextSuccess(Object o) {
        // update textResources
        var textResourceUrl = contextService.get().getUrl("textResources");

        Log.d(TAG, "--> initContextSuccess new textResource URL  :" + textResourceUrl);

        Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().fetchAndStoreTranslatorFiles(textResourceUrl, language);
    }

    public Locale getLocale() {
        return locale;
    }


    /**
     * Loads & persists new resource Strings from server in a background<br/>
     * process.
     */
    public void updateResourceStringsInBackground(String appLanguage) {
        // A null or empty argument returns without fetching anything.
        if ((appLanguage == null) || appLanguage.isEmpty()) {
            return;
        }

        Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().fetchAndStoreTranslatorFiles(appLanguage, this.appLanguage);
    }

    /**
     * Goes through the Menu and replaces the tokens with the appropriate
     * language strings
     *
     * @param menu
     *            - the menu that is going to be a localized
     */
    public void replaceResourceStrings(Menu menu) {
        // Recurses into submenus. A title with no translation keeps its current text.
        for (int i = 0, max = menu.size(); i < max; i++) {
            MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            if (title != null) {
                String string = getString(title.toString());
                if (string != null) {
                    item.setTitle(string);
                }
            }
            if (item.hasSubMenu()) {
                replaceResourceStrings(item.getSubMenu());
            }
        }
    }

    /**
     * Goes through the view hierarchy and replaces the tokens with the
     * appropriate language strings
     *
     * @param view
     *            - the view that is going to be a localized
     */
    public void replaceResourceStrings(View view) {
        // Visible text is used as the lookup key as it stands, while hints are trimmed first.
        // Whenever a lookup returns null, the existing text is left in place.
        if (view instanceof TextView || view instanceof AppCompatEditText) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null) {
                String string = getString(text.toString());
                if (string != null) {
                    textView.setText(string);
                }
            }
            CharSequence hint = textView.getHint();
            if (hint != null) {
                String string = getString(hint.toString().trim());
                if (string != null) {
                    textView.setHint(string);
                }
            }
            if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;
                CharSequence textOff = toggleButton.getTextOff();
                CharSequence textOn = toggleButton.getTextOn();
                if (textOff != null) {
                    String localizedTextOff = getString(textOff.toString());
                    if (localizedTextOff != null) {
                        toggleButton.setTextOff(localizedTextOff);
                    }
                }
                if (textOn != null) {
                    String localizedTextOn = getString(textOn.toString());
                    if (localizedTextOn != null) {
                        toggleButton.setTextOn(localizedTextOn);
                    }
                }
                // The width is recomputed after on/off texts change, so the button fits the longer
                // translation.
                setToggleButtonWidth(toggleButton);
            }
        } else if (view instanceof TextInputLayout) {
            TextInputLayout textInputLayout = (TextInputLayout) view;
            CharSequence hint = textInputLayout.getHint();
            if (hint != null) {
                String string = getString(hint.toString().trim());
                if (string != null) {
                    textInputLayout.setHint(string);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, max = viewGroup.getChildCount(); i < max; i++) {
                replaceResourceStrings(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Get the localized string for the specified resource id.
     *
     * @param id
     *            the resource id
     * @return the string value for the localized resource
     */
    public String getString(int id) {
        String name = resources.getResourceEntryName(id);

        String string = getString(name);

        if (string == null) {
            return resources.getString(id);
        }

        return string;
    }

    /**
     * Get the localized string for the specified resource id with arguments.
     *
     * @param id
     *            the resource id
     * @param formatArgs
     *            the optional arguments
     * @return the string value for the localized resource
     */
    public String getString(int id, Object... formatArgs) {
        try {
            String name = resources.getResourceEntryName(id);

            String string = getString(name, formatArgs);

            if (string == null) {
                return resources.getString(id, formatArgs);
            }

            return string;
        } catch (Exception e) {
            Log.e("L10NService", "getString(" + id + "," + formatArgs + ")", e);
            return id + "";
        }

    }

    /**
     * Reads the dimen resource as a float, meaning km per local unit, with references resolved.
     */
    private float getKmValueOfLocalDistanceUnit() {
        TypedValue typedValue = new TypedValue();
        resources.getValue(R.dimen.distance_unit_in_km, typedValue, true);
        return typedValue.getFloat();
    }

    /**
     * Get distance in localized units.
     *
     * @param distanceInKmTimes10
     *            the distance in km
     * @return the distance in local units, or the given value on error
     */
    public int calculateDistanceInLocalUnits(int distanceInKmTimes10) {
        int result = distanceInKmTimes10;
        try {
            BigDecimal a = new BigDecimal(distanceInKmTimes10);
            BigDecimal b = BigDecimal.valueOf(getKmValueOfLocalDistanceUnit());
            result = a.divide(b, 0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            Log.w("L10NService", e.getMessage(), e);
        }
        return result;
    }

    /**
     * Get the localized string for the specified resourceString.
     *
     * @param resourceString
     *            first the string has to match a string in string.xml like the
     *            app_name otherwise default or translated string will be shown
     *            in the preferred app language
     * @return the string value for the localized resource
     */
    public String getString(String resourceString) {
        // A name matching a string resource is replaced by that resource's value before lookup.
        // The keys in realStringKeys skip translation entirely. Any other input is itself the key,
        // and the bridge result, possibly null, is returned.
        int resId = this.resources.getIdentifier(resourceString, "string", packageName);

        String key = resourceString;
        if (resId > 0) {
            String value = this.resources.getString(resId);
            if (realStringKeys.contains(resourceString)) {
                return value;
            }

            key = value;
        }

        return Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().getTranslatedString(key);
    }

    /**
     * Get the localized string for the specified resourceString with arguments.
     *
     * @param resourceString
     *            the resource String
     * @param formatArgs
     *            the optional arguments
     * @return the string value for the localized resource
     */
    public String getString(String resourceString, Object... formatArgs) {
        return Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().getTranslatedStringWithArgs(resourceString, Arrays.asList(formatArgs));
    }

    /**
     * Defaults mark an instance that was never filled in.
     */
    public static class L10NLang {

        String language = "Error";

        String url = "http://no_url";

        public L10NLang() {
        }

        @Override
        public String toString() {
            return "L10NLang {" + language + ", " + url + " }";
        }

    }


    /**
     * Sets the width of the button to the wider of textOff and textOn
     * plus its left and right padding.
     *
     * @param button The toggle button to resize.
     */
    private void setToggleButtonWidth(ToggleButton button) {
        // The result is the wider of the two measured texts, truncated to int, plus left and right
        // padding.
        String textOff = button.getTextOff().toString();
        String textOn = button.getTextOn().toString();

        int width = (int) button.getPaint().measureText(textOff);
        int widhtOn = (int) button.getPaint().measureText(textOn);

        int paddingLeft = button.getPaddingLeft();
        int paddingRight = button.getPaddingRight();

        int finWidth = Math.max(width, widhtOn);

        finWidth = finWidth + paddingLeft + paddingRight;

        button.setWidth(finWidth);
    }

}
