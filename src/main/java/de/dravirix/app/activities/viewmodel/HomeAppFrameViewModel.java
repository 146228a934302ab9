/*
 * Reacts to a new intent by reloading a cached section in place when the intent marks a start
 * action and names a different, nonzero section whose template matches the current one. It then
 * copies push and basket extras onto the context handler's intent before the base class handles
 * the intent. The lifecycle overrides delegate to the base class and add debug logging.
 */
package de.dravirix.app.activities.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;

import java.util.Objects;

public class HomeAppFrameViewModel extends AppFrameViewModel {

    @Override
    public void onCreate(ComponentContentInterface componentInterface, Bundle savedInstanceState) {
        super.onCreate(componentInterface, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Long loaded;
        // Example: sectionLoaded 42 with lastLoaded 42, or a missing extra that defaults to 0,
        // skips the reload; 57 with lastLoaded 42 goes on to the cache lookup.
        if (intent.hasExtra("isOnStartAction")) {
            Long newLoaded = intent.getLongExtra("sectionLoaded", 0L);
            if (!Objects.equals(newLoaded, lastLoaded) && newLoaded != 0L) {

                loaded = newLoaded;
                Section section = sectionLoader.loadPageFromCache(newLoaded);
                Section currentSection = getSection();
                if (section != null) {
                    // With no current section the template falls back to an empty string, so only
                    // a cached section whose template is also empty can be swapped in.
                    String template = currentSection != null ? currentSection.getTemplate() : "";

                    // only reload in place when the cached page uses the same template
                    if (section.getTemplate().equals(template)) {
                        pageReset = true;
                        resetPage();

                        setSection(section);
                        logCrashlytics("onNewIntent loaded :" + loaded + ", lastLoaded :" + lastLoaded + ", INTENT_INFO :" + intent.getStringExtra("Info") + ", " + (section != null ? section.toStringShort() : "null") + ", old :" + (currentSection != null ? currentSection.toStringShort() : "null"));
                        loadSectionFromCache(loaded, false);
                    }
                }
            }
        }
        // This copying runs on every new intent, whether or not the reload above happened. The
        // extras go onto the intent returned by the handler, not onto the incoming one.
        Intent componentIntent = getContextHandler().getIntent();

        if (IntentBuilder.isIntentFromPush(intent)) {
            IntentBuilder.copyPushIntentExtras(intent, componentIntent);
        }

        if (IntentBuilder.isOpenBasket(intent)) {
            IntentBuilder.addOpenBasket(componentIntent);
            IntentBuilder.addBasketReminder(componentIntent,
                    IntentBuilder.getBasketReminderDuration(intent)
            );
        }

        // The base class receives the incoming intent, and only after the extras have been copied.
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "--> onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "--> onPause");
    }
}
