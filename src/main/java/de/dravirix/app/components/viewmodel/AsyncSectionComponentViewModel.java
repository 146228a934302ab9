package de.dravirix.app.components.viewmodel;

import java.util.concurrent.atomic.AtomicInteger;

import de.dravirix.app.R;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.components.contextHandler.AsyncSectionComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.Log;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * View state of a "tab page": the page's content is the section at its "load", loaded when the page
 * is created (the first subsection is shown meanwhile) and reloaded on request. A failed load is
 * kept and handed to the screen's error handling with a retry.
 */
public class AsyncSectionComponentViewModel extends AbstractViewModel {

    private static final boolean DEBUG_ASC = false;
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static final PropertyDefinition BINDING_URL = PropertyDefinition.binding("load", PropertyType.URL, "the url of the page's content");

    private final String viewModelTag = "AsyncSectionComponentViewModel_" + COUNTER.getAndIncrement();
    private final SectionLoader sectionLoader;
    private final CompositeDisposable loads = new CompositeDisposable();
    private Disposable contentLoad;
    private AsyncSectionComponentInterface contextHandler;
    private Binding urlBinding;
    private String contentUrl;
    private String loadedUrl;
    private boolean ignoreContentUrl;
    private int tabIndex;
    private Throwable lastError;
    private boolean errorHandled;

    public AsyncSectionComponentViewModel() {
        sectionLoader = Injector.getApplicationComponent().sectionLoader();
    }

    public static boolean isDebugASC() {
        return DEBUG_ASC;
    }

    public String getViewModelTag() {
        return viewModelTag;
    }

    @Override
    public int getResourceId() {
        return R.layout.async_section_component;
    }

    public void setContextHandler(AsyncSectionComponentInterface contextHandler) {
        this.contextHandler = contextHandler;
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        urlBinding = getSection().binding(BINDING_URL.getName());
    }

    /** Shows the placeholder subsection and starts loading the content. */
    @Override
    public void bindData(Environment environment) {
        contentUrl = urlBinding != null ? urlBinding.getString(environment) : null;
        updateChildSection();
        if (contentUrl != null && !ignoreContentUrl && !contentUrl.equals(loadedUrl)) {
            loadSection(contentUrl, true, false);
        }
    }

    /** A changed "load" loads the new content. */
    @Override
    public void updateView(Environment environment) {
        String url = urlBinding != null ? urlBinding.getString(environment) : null;
        if (url != null && !ignoreContentUrl && !url.equals(contentUrl)) {
            contentUrl = url;
            loadSection(url, true, false);
        }
    }

    /** The first subsection is what the page shows until its content is loaded. */
    public void updateChildSection() {
        if (contextHandler != null && loadedUrl == null && getSection() != null && !getSection().getSubsections().isEmpty()) {
            contextHandler.updateChildComponent(getSection().getSubsections().get(0));
        }
    }

    /**
     * Loads the section at url (from the cache when useCache) and shows it; reload builds the
     * child anew even when the URL is the one shown.
     */
    public void loadSection(String url, boolean useCache, boolean reload) {
        if (url == null) {
            return;
        }
        if (contentLoad != null) {
            loads.remove(contentLoad);
        }
        contentLoad = sectionLoader.loadSection(url, useCache)
            .observeOn(Log.androidMainScheduler())
            .subscribe(section -> {
                lastError = null;
                if (contextHandler != null && !contextHandler.isDestroyed()) {
                    contextHandler.dismissDialogAndSnackbar();
                    contextHandler.updateChildComponent(section, url, reload);
                }
            }, throwable -> {
                Log.w(TAG, "load " + url, throwable);
                lastError = throwable;
                errorHandled = false;
                if (contextHandler != null && !contextHandler.isDestroyed()) {
                    contextHandler.dismissDialogAndSnackbar();
                    if (contextHandler.isParentResumed()) {
                        handleError();
                    }
                }
            });
        loads.add(contentLoad);
    }

    /** Loads the page again; the callback hears whether the new content is shown. */
    public void reloadSection(String reloadUrl, CallbackFunctionalInterface callback) {
        String url = reloadUrl != null ? reloadUrl : getReloadUrl();
        if (url == null) {
            callback.execute(false);
            return;
        }
        loads.add(sectionLoader.loadSection(url, false)
            .observeOn(Log.androidMainScheduler())
            .subscribe(section -> {
                if (contextHandler != null && !contextHandler.isDestroyed()) {
                    contextHandler.updateChildComponent(section, url, true);
                }
                callback.execute(true);
            }, throwable -> {
                Log.w(TAG, "reload " + url, throwable);
                callback.execute(false);
            }));
    }

    /**
     * Hands a failed load to the screen's error handling once, with a retry that loads again.
     * True while the last load failed.
     */
    public boolean handleError() {
        if (lastError == null) {
            return false;
        }
        if (!errorHandled) {
            errorHandled = true;
            final String url = contentUrl;
            bus.post(new HandleErrorEvent(lastError, retry -> {
                if (Boolean.TRUE.equals(retry)) {
                    lastError = null;
                    loadSection(url, false, true);
                }
            }));
        }
        return true;
    }

    public String getReloadUrl() {
        if (getSection() != null && getSection().getReloadUrl() != null) {
            return getSection().getReloadUrl();
        }
        return loadedUrl != null ? loadedUrl : contentUrl;
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }

    public void setLoadedUrl(String url, boolean ignoreContentUrl) {
        this.loadedUrl = url;
        this.ignoreContentUrl = ignoreContentUrl;
    }

    /** The page shows a section from elsewhere; its own "load" is no longer loaded. */
    public void setLoadedUrlAndIgnoreContentUrl(String url) {
        setLoadedUrl(url, true);
    }

    public boolean hasLastContentUrl() {
        return loadedUrl != null;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void cancelSubscriptions() {
        loads.clear();
    }

    @Override
    protected void onCleared() {
        loads.dispose();
        super.onCleared();
    }
}
