package de.dravirix.app.utils;

import android.content.Context;

import de.dravirix.app.dagger.ApplicationModule;
import de.dravirix.app.dagger.DaggerApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.AbstractLoader;

/**
 * Prepares the process before any service is used: the backend setting, the Dagger graph in the
 * Injector and the crash handler. A second call (e.g. from a widget or a push) keeps the graph.
 */
public final class ApplicationInitializationHelper {

    private ApplicationInitializationHelper() {
    }

    public static synchronized void initApplication(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AbstractLoader.configure(appContext);
        if (Injector.getApplicationComponent() == null) {
            Injector.setApplicationComponent(DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(appContext))
                    .build());
        }
        ExceptionHandler.initExceptionHandler();
    }
}
