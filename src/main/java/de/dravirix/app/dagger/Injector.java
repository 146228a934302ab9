package de.dravirix.app.dagger;

/**
 * Holds the application's Dagger component. ApplicationInitializationHelper sets it once per
 * process; the legacy classes inject themselves through it.
 */
public final class Injector {

    public static final Injector INSTANCE = new Injector();

    public static ApplicationComponent applicationComponent;

    private Injector() {
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public static void setApplicationComponent(ApplicationComponent component) {
        applicationComponent = component;
    }
}
