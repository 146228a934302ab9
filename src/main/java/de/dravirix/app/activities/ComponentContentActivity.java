/*
 * Runs a screen that shows a server-driven page and carries out the view model's requests on it.
 * onCreate takes the services from the application component, sets the layout and a back handler,
 * creates the view model and subscribes to its spinner, snackbar and screen-request events, and
 * only then hands the screen to the view model. A loaded section reaches onLoadSection, which
 * either builds the root component and attaches it to the content container or updates it in
 * place. The root component, the single loading dialog and the overlay subscriptions all belong to
 * this screen and are released in onDestroy. Login goes out under request code 6200, and
 * onActivityResult finishes it off the main thread.
 */
package de.dravirix.app.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dravirix.moa.android.core.connect.navigation.BasketType;
import com.dravirix.moa.android.core.connect.common.permission.SystemSettingsHelper;
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService;
import com.google.android.material.snackbar.Snackbar;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Map;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.customtab.CustomTabActivity;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.core.ui.PatternLibraryActivity;
import de.dravirix.app.debugmenu.featuretoggle.FeatureToggleInspectionActivity;
import de.dravirix.app.features.timeslots.TimeslotsActivity;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.dagger.ApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.ObservabilityUtils;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the screens that show a server-driven section. The view model loads the section (from
 * the page cache key "sectionLoaded" or the intent's "URL") and calls {@link #onLoadSection()};
 * the screen then builds the page's root component with ComponentFactory and shows it in the
 * content container. Everything the view model asks of a screen (dialogs, alerts, other screens,
 * login) is answered here.
 */
public abstract class ComponentContentActivity extends AppCompatActivity implements ComponentContentInterface {

    /**
     * getClass() resolves to the concrete subclass, so log lines written by this base class carry
     * the subclass name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Taken from ViewModelProvider, so the same instance outlives a configuration change of this
     * screen. It is null until createViewModel runs in onCreate.
     */
    protected ComponentContentViewModel viewModel;
    /** The page's root component. */
    protected Component component;
    /** The container the root component's view is shown in. */
    protected ViewGroup mainContent;

    /**
     * Every service field is filled in onCreate before super.onCreate and is null before that
     * point.
     */
    protected ComponentFactory componentFactory;
    protected SectionLoader sectionLoader;
    protected ContextService contextService;
    protected StateService stateService;
    protected RegistryService registryService;
    protected MacroRegistry macroRegistry;
    protected ObservabilityUtils observabilityUtils;
    protected TrackingService trackingService;
    protected DeviceInfo deviceInfo;
    protected RxBus bus;
    protected IntentBuilder intentBuilder;
    protected NativeViewBuildService nativeViewBuildService;
    protected ErrorHandler errorHandler;
    protected L10NService l10NService;

    /**
     * At most one loading dialog is tracked. Each show first dismisses the old one, and the
     * dismiss call's return value is stored back into this field.
     */
    private Dialog loadingDialog;
    /**
     * True only between onResume and onPause; isActive combines it with isFinishing.
     */
    private boolean active;
    /**
     * Holds the overlay subscriptions and is cleared in onDestroy, so no overlay callback reaches
     * a destroyed screen.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The services are read before super.onCreate, so they are already set when super.onCreate
        // runs.
        ApplicationComponent app = Injector.getApplicationComponent();
        componentFactory = app.componentFactory();
        sectionLoader = app.sectionLoader();
        contextService = app.contextService();
        stateService = app.stateService();
        registryService = app.registryService();
        macroRegistry = app.macroRegistry();
        trackingService = app.trackingService();
        deviceInfo = app.deviceInfo();
        bus = app.rxBus();
        intentBuilder = app.intentBuilder();
        nativeViewBuildService = app.nativeViewBuildService();
        errorHandler = app.getErrorHandler();
        l10NService = app.l10NService();
        // Built from the application context, which lets the instance outlive this screen.
        observabilityUtils = ObservabilityUtils.getInstance(getApplicationContext());
        super.onCreate(savedInstanceState);

        // A value of -1 skips both setContentView and prepareViews. mainContent then stays null,
        // and createPageComponent builds the root component without attaching its view.
        if (getLayoutResourceId() != -1) {
            setContentView(getLayoutResourceId());
            prepareViews();
        }
        // The view model gets the back press first. If it does not consume it, the callback
        // disables itself for one dispatch so the press goes to the next handler (by default,
        // closing the screen), then re-enables itself. Without the disable step the dispatcher
        // would call this same callback again.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (viewModel != null && viewModel.handleBackPress()) {
                    return;
                }
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });

        // Must run before the observers below, because they dereference viewModel. Subclasses can
        // override createViewModel.
        createViewModel();
        // The null check skips events already handled, so a spinner or snackbar event is acted on
        // once even when LiveData delivers it again, such as after re-observation.
        viewModel.onSpinnerInfoChangedEvent().observe(this, event -> {
            SpinnerInfo info = event.getContentIfNotHandled();
            if (info != null) {
                showLoadingIndicator(info);
            }
        });
        viewModel.onSnackbarTextChanged().observe(this, event -> {
            String message = event.getContentIfNotHandled();
            if (message != null) {
                showSnackBar(message);
            }
        });
        // Every observer is registered before viewModel.onCreate gets the screen and the saved
        // state.
        observeScreenRequests();
        viewModel.onCreate(this, savedInstanceState);
    }

    /** The view model asks for the debug and feature screens; they are started from here. */
    private void observeScreenRequests() {
        // Each screen request starts its activity directly; the event value is ignored.
        viewModel.onShowPatternLibraryScreen().observe(this, ignored -> startActivity(new Intent(this, PatternLibraryActivity.class)));
        viewModel.onShowFeatureToggleInspectionScreen().observe(this, ignored -> startActivity(new Intent(this, FeatureToggleInspectionActivity.class)));
        viewModel.onShowNewOnboardingFlow().observe(this, ignored -> startActivity(intentBuilder.buildOnboardingActivityIntent(this)));
        // onShowResaleFlow: the resale preview screen (ResaleFlowPreviewActivity) is not in the build yet (see build/parts.txt)
        viewModel.onShowTimeslotsDevScreen().observe(this, event -> {
            if (event != null) {
                Intent intent = new Intent(this, TimeslotsActivity.class);
                intent.putExtra("param_event_series_id", event.getEventSeriesId());
                intent.putExtra("param_event_id", event.getEventId());
                intent.putExtra("NoSectionContent", "NoSectionContent");
                startActivity(intent);
            }
        });
    }

    /** The layout of the screen, or -1 for a screen that sets its own content. */
    protected abstract int getLayoutResourceId();

    /** Looks up the views of the layout; subclasses add theirs after calling super. */
    protected void prepareViews() {
        // Null if the layout has no contentContainer; every use of mainContent checks for that.
        mainContent = findViewById(R.id.contentContainer);
    }

    protected void createViewModel() {
        viewModel = new ViewModelProvider(this).get(ComponentContentViewModel.class);
    }

    /**
     * Defaults to false; a home screen subclass returns true.
     */
    public boolean isHomePage() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before viewModel.onResume, so a login callback fired from there already
        // sees the screen as active.
        active = true;
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        // The flag is cleared before the view model pauses, so nothing run during
        // viewModel.onPause counts the screen as active.
        active = false;
        viewModel.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared first and the dialog is dismissed so its window does not
        // outlive the activity. The root component is then destroyed and dropped before
        // super.onDestroy.
        subscriptions.clear();
        dismissDialog();
        if (component != null) {
            component.onDestroy();
            component = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the view model and later reads see
        // the new request rather than the one the screen was started with.
        setIntent(intent);
        viewModel.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6200 && resultCode == RESULT_OK && data != null) {
            // The login page's redirect completes the login (its token request off the main thread); the wallet's
            // and the SDK's login follow, and then the waiting script gets the login: at once on a resumed screen,
            // else on its next onResume (the callback is held back until the token is there).
            OAuthService oAuthService = Injector.getApplicationComponent().oAuthService();
            // The callback is taken out of the view model before the asynchronous token request
            // starts and is registered again only when that request finishes. It is registered
            // again whether or not the login succeeded, and it is lost if the request throws,
            // because an error is only logged.
            CallbackFunctionalInterface afterLogin = viewModel.takeCallbackAfterLogin();
            io.reactivex.rxjava3.core.Single.fromCallable(() -> oAuthService.handleLoginRedirect(data.getData()))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(loggedIn -> {
                if (loggedIn) {
                    de.dravirix.app.wallet.injection.DravirixKoinComponent.INSTANCE.oAuthService().onResume();
                    Injector.getApplicationComponent().getDaggerKoinBridgeImpl().onLogin();
                }
                if (afterLogin != null) {
                    viewModel.registerCallbackAfterLogin(afterLogin);
                    if (isActive()) {
                        viewModel.executeLoginCallback();
                    }
                }
            }, throwable -> Log.w(TAG, "login redirect", throwable));
        }
        // Runs for every request code, including 6200, and runs right away, while the login token
        // request may still be in progress.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The page is persisted and its key saved only when getLoaded() is a Long. A section
        // loaded in any other form is not saved, and the screen reloads it another way.
        super.onSaveInstanceState(outState);
        Section section = viewModel != null ? viewModel.getSection() : null;
        if (section != null && section.getLoaded() instanceof Long) {
            sectionLoader.persistPageInCache(section);
            outState.putLong("sectionLoaded", (Long) section.getLoaded());
        }
        if (component != null) {
            component.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (component != null) {
            component.onLowMemory();
        }
    }

    // region page content

    @Override
    public Component getRootComponent() {
        return component;
    }

    @Override
    public void onLoadSection() {
        // A null section does nothing. The first section builds the root component, and later ones
        // go through updatePageComponent.
        Section section = viewModel.getSection();
        if (section == null) {
            return;
        }
        if (component == null) {
            createPageComponent(section);
        } else {
            updatePageComponent(section);
        }
    }

    /** Builds the root component for the section and shows it. */
    protected void createPageComponent(Section section) {
        // build may return null. component then stays null, nothing is shown, and the next
        // onLoadSection tries to build again.
        component = componentFactory.build(this, section, null);
        if (component != null && mainContent != null) {
            View view = component.getView();
            // Clears the previous root view. The new view is also detached from any old parent,
            // because addView throws IllegalStateException for a child that already has a parent.
            mainContent.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mainContent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // updateView runs only after the view is attached, and it fills the view in full size
            // within the container.
            component.updateView();
        }
    }

    /** Shows a new section of the page: the same template updates the root, another rebuilds it. */
    protected void updatePageComponent(Section section) {
        // Example: the root has template "a" and a section with template "a" arrives, so the root
        // is updated in place. A section with template "b" pauses the root if it is resumed,
        // destroys it and builds a new one. getTemplate() must not be null here.
        if (component != null && section.getTemplate().equals(component.getTemplate())) {
            component.update(section);
            component.updateView();
        } else {
            if (component != null) {
                if (component.isResumed()) {
                    component.onPause();
                }
                component.onDestroy();
                component = null;
            }
            createPageComponent(section);
        }
    }

    @Override
    public void updateComponentContent(Section section, AbstractComponent replaceComponent, boolean animate) {
        // A non-null replaceComponent updates only that subcomponent and leaves the root as it is;
        // null falls back to a page update.
        if (replaceComponent != null) {
            replaceComponent.update(section);
            replaceComponent.updateView();
        } else {
            updatePageComponent(section);
        }
    }

    @Override
    public void refreshComponents() {
        if (component != null) {
            component.updateView();
        }
    }

    @Override
    public void resetPage() {
        // Tears the root down the same way a template change does and clears the container. With
        // component now null, onLoadSection rebuilds from the view model's current section; if
        // there is no section, the page stays empty.
        if (component != null) {
            if (component.isResumed()) {
                component.onPause();
            }
            component.onDestroy();
            component = null;
        }
        if (mainContent != null) {
            mainContent.removeAllViews();
        }
        onLoadSection();
    }

    // endregion

    // region screen state

    @Override
    public boolean isActive() {
        // False after onPause, and also while finishing even if still resumed, so callbacks are
        // held back rather than run on a closing screen.
        return active && !isFinishing();
    }

    @Override
    public void restartApp() {
        Intent intent = new Intent(this, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so StartActivity becomes its only
        // screen; finish then closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressedInvoked() {
        // Goes through the dispatcher, so the callback registered in onCreate still gives the view
        // model the first chance to handle the press.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void handleWaitOnResume(Expression expression, Environment env) {
        viewModel.handleWaitOnResume(expression, env);
    }

    @Override
    public void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents) {
        viewModel.setFurtherEventsFromPath(furtherEvents);
    }

    @Override
    public ContextUIInterface getContextUIInterface() {
        // The view model itself serves as the UI context interface.
        return viewModel;
    }

    /** The section the view model holds; null before it has one. */
    protected Section getSection() {
        return viewModel != null ? viewModel.getSection() : null;
    }

    @Override
    public boolean isSeatMapActivity() {
        return false;
    }

    @Override
    public boolean isDetailAActivity() {
        return false;
    }

    @Override
    public boolean isDetailBActivity() {
        return false;
    }

    @Override
    public String getPackageNameLowerCase() {
        return getPackageName().toLowerCase();
    }

    @Override
    public void toggleSleepMode(boolean sleepmode) {
        // true clears the keep-screen-on flag so the device may sleep; false sets it and keeps the
        // screen on.
        if (sleepmode) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void toggleKeyboard(boolean visible, View focussableView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // showSoftInput needs a focused view, so focus is requested first. Showing without a view
        // does nothing, while hiding falls back to the current focus and does nothing when there
        // is none.
        if (visible && focussableView != null) {
            focussableView.requestFocus();
            imm.showSoftInput(focussableView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            View view = focussableView != null ? focussableView : getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // endregion

    // region dialogs and messages

    @Override
    public void handleError(Throwable throwable, CallbackFunctionalInterface errorCallback) {
        // The loading dialog is closed first so it does not stay over the error display.
        dismissDialog();
        errorHandler.handleError(this, throwable, errorCallback);
    }

    @Override
    public void dismissDialog() {
        // Keeps whatever the service returns, so the field no longer refers to a dismissed dialog
        // once the service clears it.
        loadingDialog = nativeViewBuildService.dismissDialog(loadingDialog);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        if (visible) {
            // A request to show while a dialog is already showing keeps that dialog, so repeated
            // calls do not stack dialogs.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = nativeViewBuildService.showLoadingIndicator(this);
            }
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showLoadingIndicator(String text, boolean darkMode) {
        // Unlike the boolean overload, this one always replaces the current dialog with a new one
        // carrying the given text.
        dismissDialog();
        loadingDialog = nativeViewBuildService.showLoadingIndicator(this, text, false);
    }

    @Override
    public void showLoadingIndicator(SpinnerInfo spinnerInfo) {
        if (spinnerInfo.isShow()) {
            dismissDialog();
            // The service's third argument shows a cancel button, so the button appears only when
            // input is not locked. For example, lockInput true passes false and shows no button.
            loadingDialog = nativeViewBuildService.showLoadingIndicator(this, spinnerInfo.getMessage(), !spinnerInfo.isLockInput());
        } else {
            dismissDialog();
        }
    }

    /** Shows the loading indicator with a message; the flag adds a cancel button. */
    public void showLoadingIndicator(boolean visible, String message, boolean showCancelBtn) {
        if (!visible) {
            dismissDialog();
            return;
        }
        dismissDialog();
        loadingDialog = nativeViewBuildService.showLoadingIndicator(this, message, showCancelBtn);
    }

    @Override
    public void showAlert(Map<String, Object> message, Emitter<Void> emitter, boolean cancelable, boolean isErrorMessage) {
        nativeViewBuildService.showAlert(this, message, emitter, false, isErrorMessage);
    }

    @Override
    public void showSnackBar(String message) {
        // Attached to the window's content root. A null message or a missing root shows nothing.
        View root = findViewById(android.R.id.content);
        if (root != null && message != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog(String dialogType, Map<String, Object> params) {
        nativeViewBuildService.showDialog(this, dialogType, params);
    }

    @Override
    public void showArtistSyncView(MediaStatus status) {
        nativeViewBuildService.showArtistSyncView(this, findViewById(android.R.id.content), status);
    }

    @Override
    public void showDebugMenu() {
        nativeViewBuildService.showDebugMenu(this, findViewById(android.R.id.content));
    }

    @Override
    public void startPushOrDailyOverlay(String overlayId) {
        // Each call creates its own OverlayService. The subscription belongs to this screen;
        // results are ignored and errors go to the service's handler.
        OverlayService overlayService = new OverlayService();
        subscriptions.add(overlayService.loadOverlayAndShow(this, overlayId, true)
            .subscribe(result -> { }, throwable -> overlayService.handleOverlayError(this, throwable)));
    }

    // endregion

    // region other screens

    @Override
    public void showWebPage(ShowWebPageEvent showWebPageData) {
        if (showWebPageData.isInAppBrowser() || showWebPageData.isChrome()) {
            // the in-app browser is the custom tab; its result (RefreshPage, update url) comes back under 8120
            Intent tab = new Intent(this, CustomTabActivity.class).putExtra(CustomTabActivity.CUSTOM_TAB_WEB_URL, showWebPageData.getUrl())
                    .putExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL", showWebPageData.getUpdateSequenceUrl()).putExtra("RefreshPage", "RefreshPage");
            // A launcher supplied with the event delivers the result to that launcher. Without
            // one, the result comes back through onActivityResult.
            if (showWebPageData.getLauncher() != null) {
                showWebPageData.getLauncher().launch(tab);
            } else {
                startActivityForResult(tab, 8120);
            }
            return;
        }
        // Any other web page request is handed to the native web view, with its title.
        nativeViewBuildService.showWebPage(this, showWebPageData.getUrl(), showWebPageData.getTitle());
    }

    @Override
    public void showBasketPage(String basketUrl, String title, BasketType basketPage, String updateSequenceUrl) {
        nativeViewBuildService.showBasketPage(this, basketUrl, title, basketPage, updateSequenceUrl);
    }

    @Override
    public void openBrowserWithUrl(OpenBrowserEvent openBrowserEvent) {
        nativeViewBuildService.openBrowserWithUrl(this, openBrowserEvent);
    }

    @Override
    public void showConsentManagerScreen(Boolean onlyIfMissingConsent) {
        // The consent screen's result returns under 7170 through onActivityResult, which passes it
        // on to the view model.
        TrackingConsentService consentService = KoinJavaComponent.get(TrackingConsentService.class);
        // The view model asks only when consent is needed or a link asks for it; a stored choice opens the settings.
        startActivityForResult(consentService.getTrackingConsentActivityIntent(this, consentService.hasUserChosenTrackingConsents()), 7170);
    }

    @Override
    public void showSystemPushSettings() {
        startActivity(SystemSettingsHelper.INSTANCE.getAppNotificationSettingsIntent(this));
    }

    @Override
    public Intent buildActivityIntent(Section section) {
        return intentBuilder.buildActivityIntent(this, section);
    }

    @Override
    public void startActivityForResultWithAnimation(Intent intent, int requestCode) {
        // Both animation variants start the screen for result without any transition; their extra
        // arguments are not used.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityWithAnimation(Section section, View animationParent, Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startExternalActivity(Intent intent) {
        // A missing handler is logged instead of crashing the app.
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent, e);
        }
    }

    @Override
    public void startActionChooser(Intent intent) {
        // Goes through startExternalActivity, so the chooser (which has no title) gets the same
        // guard against a missing handler.
        startExternalActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void prepareTransition() {
        // Postpones the enter transition until startPostponedEnterTransition is called, so every
        // call here needs that matching call.
        supportPostponeEnterTransition();
    }

    @Override
    public void addReturnTransition() {
    }

    @Override
    public void startPostponedEnterTransition() {
        super.startPostponedEnterTransition();
    }

    // endregion

    // region login

    @Override
    public void requestLogin(CallbackFunctionalInterface handleLoginResult) {
        // The callback is registered before login starts, so the 6200 result in onActivityResult
        // finds it and hands it back once the token is in place.
        viewModel.registerCallbackAfterLogin(handleLoginResult);
        oAuthLogin(false, null, null, false);
    }

    @Override
    public void oAuthLogin(boolean clearLastSession, String client, String siteId, boolean openParking) {
        OAuthService oAuthService = Injector.getApplicationComponent().oAuthService();
        // The login page's result comes back under 6200 and is completed in onActivityResult.
        startActivityForResult(oAuthService.createLoginIntent(), 6200);
    }

    @Override
    public void oAuthLogout() {
        // Once logout reports back, the app restarts whatever the reported outcome, which clears
        // the task.
        Injector.getApplicationComponent().oAuthService().doLogout(this, ok -> restartApp());
    }

    // endregion

    // region receivers and observers

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // The overload that takes flags exists only from API 33. On older versions the flags are
        // dropped and the two-argument form is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, flags);
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void registerObserver(StartForResultLifecycleObserver observer) {
        // The observer follows this screen's lifecycle until removeObserver is called.
        getLifecycle().addObserver(observer);
    }

    @Override
    public void removeObserver(StartForResultLifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }

    // endregion
}
