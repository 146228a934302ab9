/*
 * Drives a page container: bindData derives toolbar, content and bottom visibility from the
 * collapsingToolbar style and the PageComponentInterface handler, which must be set via
 * setContextHandler before bindData, onResume or any dialog event runs. While resumed, it listens
 * on the event bus for show, set and hide dialog events. A ShowDialogEvent either loads a section
 * through SectionLoader or starts the account deletion flow. A loaded section is posted as a
 * SetSectionDialogEvent, whose subscriber stores it in dialogSection and passes it to the handler.
 * onPause drops the bus subscriptions, and onResume renews them and shows a stored dialog again.
 */
package de.dravirix.app.components.viewmodel;

import androidx.databinding.ObservableBoolean;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.SetSectionDialogEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.components.contextHandler.PageComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.AccountDeleteService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PageComponentViewModel extends AbstractViewModel {
    private static final PropertyDefinition STYLE_HEIGHT = PropertyDefinition.style("height", PropertyType.INTEGER, "the size of the first subsection in dp");

    private static final PropertyDefinition STYLE_MAKE_TOOLBAR_COLLAPSING = PropertyDefinition.style("collapsingToolbar", PropertyType.BOOLEAN, "if true the toolbar will have a collapsing behavior");
    private static final PropertyDefinition STYLE_TOOLBAR_IS_COLLAPSED = PropertyDefinition.style("toolbarIsCollapsed", PropertyType.BOOLEAN, "if true the toolbar is initially collapsed");

    @Inject SectionLoader sectionLoader;
    /**
     * Lazy defers creating the deletion service until the first accountDeletion dialog asks for
     * it.
     */
    @Inject Lazy<AccountDeleteService> accountDeleteService;

    private PageComponentInterface contextHandler;

    /**
     * The dialog section currently shown. It is kept across a pause, so onResume and
     * checkSectionDialogAndShow can show it again.
     */
    private Section dialogSection;
    private Disposable dialogSectionDisposable;
    private Disposable hideDialogBusSub = null;
    private Disposable setSectionDialogBusSub;
    private Disposable showDialogDisposable;
    /**
     * Holds the account deletion subscription, which onPause does not end; only onCleared disposes
     * it.
     */
    private Disposable notDisposedDisposable;

    public ObservableBoolean toolbarVisibility = new ObservableBoolean();
    public ObservableBoolean contentContainerVisibility = new ObservableBoolean();
    public ObservableBoolean bottomContainerVisibility = new ObservableBoolean();

    @Override
    public int getResourceId() {
        return R.layout.page_component_view;
    }

    public PageComponentViewModel() {
        super();

        // Injection fills sectionLoader and accountDeleteService, which are dereferenced when
        // dialog events arrive.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void bindData(Environment environment) {
        toolbarVisibility.set(hasCollapsingToolbar());
        contentContainerVisibility.set(contextHandler.hasContentComponent());
        bottomContainerVisibility.set(contextHandler.hasBottomComponent());
    }

    /**
     * The toolbar shows only when the collapsingToolbar style (default false) is set and the
     * handler also reports a toolbar.
     */
    public boolean hasCollapsingToolbar() {
        // 1. does the style want this?
        boolean doIt = Type.asBool(getStyle(STYLE_MAKE_TOOLBAR_COLLAPSING.getName(), deviceInfo), false);
        // 2. does the toplevel container have a toolbar?
        return doIt && contextHandler.hasToolbar();
    }

    public void setContextHandler(PageComponentInterface pageComponentInterface) {
        this.contextHandler = pageComponentInterface;

        // subscribe for events
        subscribeBusEvents();
    }

    public void loadSectionDialog(ShowDialogEvent event) {
        // sectionDialog needs a sectionMacroName parameter. A missing or empty name logs an error
        // and loads nothing.
        if ("sectionDialog".equals(event.getDialogType())) {
            try {
                final String macroName = (String) event.getParams().get("sectionMacroName");
                if (StringUtil.isEmpty(macroName)) {
                    Log.e(TAG, "Section Dialog without macro name 'sectionMacroName'");
                    return;
                }

                // Each new load replaces dialogSectionDisposable, so onCleared disposes only the
                // latest load.
                dialogSectionDisposable = sectionLoader.loadSectionFromMacro(macroName, event.getParams()).subscribe(dialogSection -> {
                    // A load whose model carries errorText is only logged. Otherwise the event
                    // parameters are copied into the first subsection's model so that subsection
                    // can use them.
                    String errorText = (String) dialogSection.getModel().get("errorText");
                    if (StringUtil.isNotEmpty(errorText)) {
                        Log.w(TAG, "DialogSection '" + macroName + "' load error :" + errorText);
                    } else {
                        if (dialogSection.getSubsections().size() > 0) {
                            dialogSection.getSubsections().get(0).getModel().putAll(event.getParams());
                        }
                        // The section is not stored here; the SetSectionDialogEvent subscription
                        // registered in onResume stores it and shows it.
                        bus.post(new SetSectionDialogEvent(dialogSection));
                    }
                }, throwable -> Log.w(TAG, "Load DialogSection '" + macroName + "'", throwable));
            } catch (Exception e) {
                Log.w(TAG, "show SectionDialog", e);
            }
            return;
        }

        if ("sectionUrl".equals(event.getDialogType())) {
            try {
                dialogSectionDisposable = sectionLoader.loadSection(event.getUrl(), true).subscribe(dialogSection -> {
                    // Loads by URL skip the parameter copy and mark the section's model with
                    // androidVertical before it is posted.
                    dialogSection.getModel().put("androidVertical", "androidVertical");
                    bus.post(new SetSectionDialogEvent(dialogSection));
                }, throwable -> Log.w(TAG, "Load DialogSection '" + event.getUrl() + "'", throwable));
            } catch (Exception e) {
                Log.w(TAG, "show SectionDialog", e);
            }
            return;
        }

        if ("accountDeletion".equals(event.getDialogType())) {
            notDisposedDisposable = accountDeleteService.get().startDeleteFlow(event.getParams()).subscribe((o) -> {
                Log.d(TAG, "startDeleteFlow result :" + o);
            }, throwable -> {
                Log.w(TAG, "startDeleteFlow :" + throwable.toString(), throwable);
                Map<String, Object> showAlertParams = new HashMap<>();
                // On failure the user sees an alert with a localized error title and text.
                showAlertParams.put("title", l10NService.getString("ux_servererror_headline_error"));
                showAlertParams.put("text", l10NService.getString("ux_kmp_error_unknown"));
                bus.post(new ShowAlertEvent(showAlertParams, true));
            });
            return;
        }

        // htmlDialog, like any dialog type not matched above, is ignored here.
        if ("htmlDialog".equals(event.getDialogType())) {
            return;
        }
    }

    public void checkSectionDialogAndShow() {
        if (dialogSection != null) {
            contextHandler.onSectionDialogLoaded(dialogSection);
        }
    }

    public void onResume() {
        // The null checks stop repeated onResume calls from subscribing twice. onPause resets the
        // fields to null so the next resume subscribes again.
        if (hideDialogBusSub == null) {
            hideDialogBusSub = bus.subscribeFor(HideDialogEvent.class, event -> {
                if (dialogSection != null) {
                    // wir haben einen aktiven Dialog, also diesen ausblenden
                    contextHandler.hideSectionDialog();

                    // Without isRemoveSection the section stays stored and is shown again by the
                    // next onResume or checkSectionDialogAndShow.
                    if (event.isRemoveSection()) {
                        dialogSection = null;
                    }
                } else {
                    // When no dialog is open, a refresh request navigates back instead.
                    if (event.isRefresh()) {
                        bus.post(new NavigateBackEvent());
                    }
                }
            });
            addToBusSubscription(hideDialogBusSub);
        }

        if (setSectionDialogBusSub == null) {
            setSectionDialogBusSub = bus.subscribeFor(SetSectionDialogEvent.class, event -> {
                if (event.getSection() != null) {
                    dialogSection = event.getSection();
                    contextHandler.onSectionDialogLoaded(event.getSection());
                }
            });
            addToBusSubscription(setSectionDialogBusSub);
        }

        if (showDialogDisposable == null) {
            showDialogDisposable = bus.subscribeFor(ShowDialogEvent.class, event -> {
                loadSectionDialog(event);
            });
            addToBusSubscription(showDialogDisposable);
        }

        // Shows a dialog again that was open before the pause.
        if (dialogSection != null) {
            contextHandler.onSectionDialogLoaded(dialogSection);
        }
    }

    public void onPause() {
        deleteFromBusSubscription(hideDialogBusSub);
        hideDialogBusSub = null;
        deleteFromBusSubscription(showDialogDisposable);
        showDialogDisposable = null;
        deleteFromBusSubscription(setSectionDialogBusSub);
        setSectionDialogBusSub = null;
        clearBusSubscriptions();
    }

    private void disposeDialogSection() {
        if (dialogSectionDisposable != null) {
            dialogSectionDisposable.dispose();
            dialogSectionDisposable = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        dialogSection = null;
        disposeDialogSection();

        // The deletion flow is ended only here, so it keeps running while the page is paused.
        if (notDisposedDisposable != null) {
            notDisposedDisposable.dispose();
            notDisposedDisposable = null;
        }
    }

}
