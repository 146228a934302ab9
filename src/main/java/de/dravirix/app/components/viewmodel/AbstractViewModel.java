/*
 * Base of the data-bound view models. The constructor takes the context, bus, device info and
 * localisation service from the application component. setSection stores the section, rebuilds the
 * styles from it and, for a non-null section, calls setupBindings so subclasses can read their
 * bindings. Bus subscriptions gathered with addToBusSubscription live in one composite, which is
 * cleared when the model is cleared.
 */
package de.dravirix.app.components.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.ComponentStyles;
import de.dravirix.app.dagger.ApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.DeviceInfo;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * View state of a data-bound component: the section, its bindings read into observable fields
 * (bindData/updateView) and the bus subscriptions the model holds while its component is shown.
 */
public abstract class AbstractViewModel extends ViewModel {

    public static final boolean DEBUG = false;

    /**
     * This is the runtime subclass's simple name, so toString and subclass log tags name the
     * concrete model, e.g. "ListComponentViewModel{key_id}".
     */
    protected String TAG = getClass().getSimpleName();

    protected final Context appContext;
    protected final Resources resources;
    protected final RxBus bus;
    protected final DeviceInfo deviceInfo;
    protected final L10NService l10NService;

    private final CompositeDisposable busSubscriptions = new CompositeDisposable();
    private Section section;
    private ComponentStyles styles;

    protected AbstractViewModel() {
        // The application component must exist before any view model is constructed, because every
        // dependency is read from it here.
        ApplicationComponent app = Injector.getApplicationComponent();
        this.appContext = app.appContext();
        this.resources = appContext.getResources();
        this.bus = app.rxBus();
        this.deviceInfo = app.deviceInfo();
        this.l10NService = app.l10NService();
    }

    /** The layout the component inflates with this model bound. */
    public abstract int getResourceId();

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
        // A null section still gets styles, built from the empty style, but setupBindings is
        // skipped, so subclasses may assume a section there.
        this.styles = new ComponentStyles(section != null ? section.getStyle() : Style.EMPTY_STYLE, deviceInfo, appContext);
        if (section != null) {
            setupBindings();
        }
    }

    /** Reads the section's bindings; called whenever a section is set. */
    protected void setupBindings() {
    }

    /** Fills the observable fields before the view is inflated. */
    public void bindData(Environment environment) {
    }

    /** Re-evaluates the bindings after a model change. */
    public void updateView(Environment environment) {
    }

    public String getKey() {
        return section != null ? section.getKey() + "_" + section.getId() : null;
    }

    public ComponentStyles getStyles() {
        if (styles == null) {
            // getStyles can be called before setSection; it then builds styles from the empty
            // style once and keeps them until a section is set.
            styles = new ComponentStyles(Style.EMPTY_STYLE, deviceInfo, appContext);
        }
        return styles;
    }

    public Style getStyle() {
        return section != null && section.getStyle() != null ? section.getStyle() : Style.EMPTY_STYLE;
    }

    public Object getStyle(String name, DeviceInfo deviceInfo) {
        return getStyle().getStyle(name, deviceInfo);
    }

    protected void subscribeBusEvents() {
    }

    protected void addToBusSubscription(Disposable disposable) {
        if (disposable != null) {
            busSubscriptions.add(disposable);
        }
    }

    protected void deleteFromBusSubscription(Disposable disposable) {
        if (disposable != null) {
            // The composite's delete removes the disposable without disposing it, so it is
            // disposed explicitly afterwards.
            busSubscriptions.delete(disposable);
            disposable.dispose();
        }
    }

    protected void clearBusSubscriptions() {
        // clear disposes every held subscription but leaves the composite usable, so a model can
        // subscribe again afterwards.
        busSubscriptions.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        busSubscriptions.clear();
    }

    @Override
    public String toString() {
        return TAG + "{" + getKey() + "}";
    }
}
