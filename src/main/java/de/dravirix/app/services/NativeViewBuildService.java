/*
 * Builds and shows native UI for other parts of the app: alert dialogs driven by parameter maps, a
 * debug menu, loading indicators, reload and media-sync snackbars, HTML dialogs, and intents that
 * open web view screens or an external browser. The constructor fills the dependencies by field
 * injection. Several of them are wrapped in Lazy, so they are resolved only when a path uses them.
 * showAlert is the central path: it turns a map with title, text, buttonList and optional back,
 * modal and external-URL keys into a dialog, and reports the chosen button either to an RxJava
 * emitter or as an event on the bus. The only shared mutable state is timerSubscription, a pending
 * auto-redirect timer that each new alert and each button click cancels through stopTimer.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Browser;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravirix.moa.android.core.connect.navigation.BasketType;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.internal.LinkedTreeMap;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.overlay.OverlayCampaignActivity;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.bus.InternalActionEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.SnackbarUtil;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.DravirixProgressDialog;
import de.dravirix.app.views.HTMLDialog;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Native views like loading indicators, alert dialogs etc
 */
public class NativeViewBuildService {
    /**
     * Log tag for every message from this service: the simple class name.
     */
    static final String TAG = NativeViewBuildService.class.getSimpleName();
    /**
     * Supplies tablet detection and the screen width used to size the snackbars.
     */
    @Inject
    DeviceInfo deviceInfo;
    /**
     * Source of the configured "basket" URL, used when showBasketPage receives no URL.
     */
    @Inject
    ContextService contextService;
    /**
     * Event bus that receives debug actions, further-event starts, browser-open requests and the
     * fallback no-browser alert.
     */
    @Inject
    RxBus bus;
    /**
     * Application context. Its package manager and package name drive browser selection, whatever
     * context the caller passes.
     */
    @Inject
    Context appContext;
    @Inject
    LifeCycleService lifeCycleService;
    @Inject
    StateService stateService;

    @Inject
    L10NService l10NService;

    /**
     * Lazy defers creating these services until a path calls get(). For example, the consent
     * service is created only when the debug menu's first entry is chosen.
     */
    @Inject
    Lazy<ConsentService> lazyConsentService;
    @Inject
    Lazy<QueueITService> lazyQueueITService;
    @Inject
    Lazy<OAuthService> lazyOAuthService;
    @Inject
    Lazy<L10NService> lazyL10NService;
    @Inject
    Lazy<HintService> lazyHintService;

    /**
     * Resolved only when showAlert is asked to track an error.
     */
    @Inject
    Lazy<TrackingService> lazyTrackingService;

    /**
     * Pending timer from the last alert with urlType EXTERNAL, or null when none is pending. Only
     * stopTimer clears it.
     */
    Disposable timerSubscription = null;

    /**
     * The application component fills the injected fields, so Injector must already hold a built
     * component when this constructor runs.
     */
    public NativeViewBuildService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Shows a one-button alert with a localized OK and no emitter. The button therefore only
     * closes the dialog. With errorTracking set, the text is reported as an error, or the title if
     * the text is empty.
     */
    public void showSimpleAlert(Context context, String title, String text, boolean errorTracking) {
        Map<String, Object> params = new LinkedTreeMap<String, Object>();
        params.put("title", title);
        params.put("text", text);
        params.put("buttonList", Collections.singletonList(l10NService.getString(R.string.ux_button_ok)));
        showAlert(context, params, null, false, errorTracking);
    }

    /**
     * Builds a list dialog of developer actions and shows it. Returns the shown dialog, or null if
     * building or showing throws.
     */
    public AlertDialog showDebugMenu(Context context, final View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);

            builder.setTitle("Debug Menu");


            // An entry's position in this array is the index passed to the click handler, so the
            // switch cases below must keep the same order. A new entry needs a matching case, or
            // it falls through to the warning in default.
            final String[] items = {"Consent", "oAuth logout", "Clear QueueIt", "QA Checkout", "ReloadMacros", "Clear Cookies", "DeleteUUID and RxSharedPref", "PayPal", "RefreshKMP", "ShowPatternLibraryScreen", "ShowFeatureToggleInspectionScreen", "ShowNewOnboardingFlow", "ShowResaleFlow", "ShowOverlay", "Typo3 Campaign Pages", "ToggleDynamicBarcode", "Resale Widget Test"};

            builder
                    .setItems(items, (dialogInterface, item) -> {
                        // Each choice first shows a snackbar naming the action, anchored to the
                        // given view, and only then runs the action.
                        SnackbarUtil.showTextSnackbar("Action " + items[item], view, context);
                        switch (item) {
                            case 0:
                                lazyConsentService.get().clearConsent();
                                return;
                            // The cast requires context to be an Activity. Logout receives no
                            // callback.
                            case 1: {
                                lazyOAuthService.get().doLogout((Activity) context, null);
                                return;
                            }
                            case 2:
                                lazyQueueITService.get().clearWaitingRooms();
                                return;
                            // Opens the basket screen with a fixed QA checkout page by posting to
                            // the bus.
                            case 3:
                                bus.post(new ShowBasketEvent("http://qa.ticketshop.example/distribute/bbm/js_qs.html"));
                                return;
                            // The cases that post InternalActionEvent only name the action.
                            // Whatever handles the event on the bus does the work.
                            case 4:
                                bus.post(new InternalActionEvent("ReloadMacros", null));
                                return;
                            case 5:
                                CookieManager cookieManager = CookieManager.getInstance();

                                // Removes all cookies without a completion callback. flush then
                                // writes the cookie store to persistent storage, so the removal
                                // outlasts the process.
                                cookieManager.removeAllCookies(null);
                                cookieManager.flush();
                                return;

                            case 6:
                                bus.post(new InternalActionEvent("DeleteUUID and RxSharedPref", null));
                                return;
                            case 7:
                                bus.post(new InternalActionEvent("PayPal", null));
                                return;
                            case 8:
                                bus.post(new InternalActionEvent("RefreshKMP", null));
                                return;
                            case 9:
                                bus.post(new InternalActionEvent("ShowPatternLibraryScreen", null));
                                return;
                            case 10:
                                bus.post(new InternalActionEvent("ShowFeatureToggleInspectionScreen", null));
                                return;
                            case 11:
                                bus.post(new InternalActionEvent("ShowNewOnboardingFlow", null));
                                return;

                            case 12:
                                bus.post(new InternalActionEvent("ShowResaleFlow", null));
                                return;

                            // Builds a one-page overlay by hand and starts the overlay activity
                            // with request code 0. Here too the context must be an Activity.
                            case 13: {
                                Overlay overlay = new Overlay();
                                OverlayPage page = new OverlayPage();
                                page.setHeadline("Debug Overlay");
                                page.setText("This is a <b>fake overlay</b> triggered from the debug menu to verify width constraints on wide screens.");
                                page.setImageURL("https://www.ticketshop.example/obj/media/teaser/156x198/debug-overlay-retina.jpg");
                                overlay.setPages(new OverlayPage[]{page});
                                overlay.setOkButton(new OverlayButton("Continue", null));
                                overlay.setCancelButton(new OverlayButton("Close", null));
                                Intent webIntent = new Intent(context, OverlayCampaignActivity.class);
                                webIntent.putExtra("NoSectionContent", "NoSectionContent");
                                webIntent.putExtra("overlay", overlay);
                                ((Activity) context).startActivityForResult(webIntent, 0);
                                return;
                            }
                            case 14:
                                // The picker calls back with a name and a URL. These open as a
                                // detail web view basket page with no update sequence URL.
                                de.dravirix.app.debugmenu.typo3.Typo3CampaignPicker.show(context, (name, url) ->
                                    showBasketPage(context, url, name, com.dravirix.moa.android.core.connect.navigation.BasketType.DETAIL_WEBVIEW, null));
                                return;
                            case 15:
                                bus.post(new InternalActionEvent("ToggleDynamicBarcode", null));
                                return;
                            case 16:
                                bus.post(new ShowBasketEvent("https://staging.ticketshop.example/staticsite/resale/widget/iframe-test/trigger2.html"));
                                return;
                            default:
                                Log.w(TAG, "Not supported '" + items[item] + "'");
                                return;
                        }
                    });
            // The builder creates the dialog instead of showing it, so its list view exists and
            // can be styled before show.
            AlertDialog alert = builder.create();
            ListView listView = alert.getListView();

            // Opaque grey divider, two pixels high, between the entries.
            listView.setDivider(new ColorDrawable(0xFF888888)); // set color
            listView.setDividerHeight(2);
            alert.show();
            return alert;

        } catch (Exception e) {
            // A failure is only logged, and the caller receives null.
            Log.e(TAG, "showDebugMenu ", e);
            return null;
        }
    }


    /**
     * Shows an alert described by params. The emitter receives the chosen button's value; when
     * isFurtherEvents is true, a StartFurtherEventsEvent is posted instead. Returns the shown
     * dialog, or null if anything throws before it is shown.
     */
    public AlertDialog showAlert(Context context, Map<String, Object> params, Emitter emitter, boolean  isFurtherEvents, boolean withErrorTracking) {


        AlertDialog dialog = null;
        try {
            // Cancels a redirect timer left pending by an earlier alert, so that timer cannot
            // close a dialog or open a browser after this alert appears.
            stopTimer();

            String title = params.get("title") != null ? String.valueOf(params.get("title")) : null;
            String text = params.get("text") != null ? String.valueOf(params.get("text")) : null;
            // A modal alert cannot be closed by touching outside it, and its cancel path emits no
            // back value.
            boolean isModal = Type.asBool(params.get("isModal"), false);
            // Error tracking prefers the text. The title is reported only when the text is empty
            // or null.
            if (withErrorTracking && StringUtil.isNotEmpty(text)) {
                lazyTrackingService.get().trackError(text);
            } else if (withErrorTracking && StringUtil.isNotEmpty(title)) {
                lazyTrackingService.get().trackError(title);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
            if (StringUtil.isNotEmpty(title))
                builder.setTitle(title);

            // A missing or non-list buttonList becomes an empty list, which later yields a lone
            // platform OK button.
            List<Object> objectList = Type.asList(params.get("buttonList"));
            if (objectList == null)
                objectList = Collections.emptyList();
            // The buttons are reversed in place, so index 0 holds the last entry given. With the
            // entries [A, B], the arrays become [B, A]. Reversing a one-element list changes
            // nothing.
            Collections.reverse(objectList);

            // Four arrays that run parallel to the reversed list. An entry that is neither a map
            // nor a string leaves null at its index.
            final String[] buttons = new String[objectList.size()];
            final Object[] buttonsValue = new Object[objectList.size()];
            final Object[] buttonsBtltrackType = new Object[objectList.size()];
            final Object[] furtherEvents = new Object[objectList.size()];

            for (int i = 0; i < objectList.size(); i++) {
                Object button = objectList.get(i);
                // A map entry supplies its title and value separately. A plain string serves as
                // both, so an entry "OK" shows OK and emits "OK".
                Map<String, Object> buttonMap = Type.asMap(button);
                if (buttonMap != null) {
                    buttons[i] = String.valueOf(buttonMap.get("title"));
                    buttonsValue[i] = buttonMap.get("value");

                    if (isFurtherEvents) {
                        buttonsBtltrackType[i] = String.valueOf(buttonMap.get("buttonType"));
                        Log.w(TAG, "#### buttonMap " + buttonMap);
                    }
                }else if (Type.asString(button) != null) {
                    buttons[i] = Type.asString(button);
                    buttonsValue[i] = Type.asString(button);
                }
            }
            // Index of the last button. It maps backActionIndex, which counts in the order given,
            // onto the reversed arrays.
            int buttonCount = buttons.length - 1;

            if (params.get("text")!= null) {
                String text2 = String.valueOf(params.get("text"));
                // An empty text sets no message.
                if (!text2.equals(""))
                    builder.setMessage(text2);
            }
            // With no buttons there is a plain OK button that only closes the dialog, and nothing
            // is emitted.
            if (objectList.isEmpty()) {
                builder.setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                });
            }else if (objectList.size() > 2) {
                builder.setItems(buttons, (dialog12, which) -> {
                    stopTimer();
                    if (isFurtherEvents)
                        bus.post(new StartFurtherEventsEvent((List<Object>) furtherEvents[which]));
                    else if (emitter!= null)
                        emitter.onNext(buttonsValue[which]);
                });
            } else {
                // With one or two buttons, the first reversed slot becomes the positive button.
                // That slot holds the last entry given.
                builder.setPositiveButton(buttons[0], (dialog1, which) -> {
                    stopTimer();
                    if (isFurtherEvents)
                        bus.post(new StartFurtherEventsEvent((List<Object>) furtherEvents[0]));
                    else if (emitter != null)
                        emitter.onNext(buttonsValue[0]);
                });
                if (objectList.size() == 2) {
                    // With exactly two buttons, the first entry given becomes the negative button.
                    builder.setNegativeButton(buttons[1], (dialog13, which) -> {
                        stopTimer();
                        if (isFurtherEvents)
                            bus.post(new StartFurtherEventsEvent((List<Object>) furtherEvents[1]));
                        else if (emitter != null)
                            emitter.onNext(buttonsValue[1]);
                    });
                }
            }
            // builder.show creates and shows the dialog in one step. setCanceledOnTouchOutside
            // needs the dialog instance, so it follows.
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(!isModal);
            // The message view is looked up after show. If the lookup fails, the failure is logged
            // and the dialog stays as it is.
            try {
                // make dialog text selectable
                TextView messageText = dialog.getWindow().getDecorView().findViewById(android.R.id.message);
                messageText.setTextIsSelectable(true);
            } catch (Exception e) {
                Log.e(TAG, "set selectable", e);
            }
            // backActionIndex picks the button that the back key stands for. Example: with three
            // buttons and backActionIndex 0, the index is 2 - 0 = 2, the last reversed slot, which
            // holds the first button given.
            if (params.get("backActionIndex") != null) {
                final int reverseButtonIndex = buttonCount - Type.asInteger(params.get("backActionIndex"));
                final Object[] pfValues = buttonsValue;
                final AlertDialog pfDialog = dialog;
                // Returns true for every key, so the dialog's default key handling never runs. On
                // back, it dismisses the dialog and emits the value of the mapped button.
                DialogInterface.OnKeyListener dismissListener = (theDialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissDialog(pfDialog);
                        emitter.onNext(pfValues[reverseButtonIndex]);
                    }
                    return true;
                };
                dialog.setOnKeyListener(dismissListener);

                //Overall dismiss listener (hardware backbutton as well as touch outside dialog area)
                dialog.setOnCancelListener(dialog2 -> {
                    // Cancel covers touches outside the dialog. A modal alert emits nothing here.
                    if (!isModal) {
                        dismissDialog(pfDialog);
                        emitter.onNext(pfValues[reverseButtonIndex]);
                    }
                });
            }
            // With urlType EXTERNAL and both url and delay present, the alert closes itself after
            // the delay and requests a browser for url. Any other non-null urlType is only logged.
            // The casts expect these values to be strings.
            String updateMethod = (String) params.get("urlType");
            if (StringUtil.equals(updateMethod, "EXTERNAL")) {
                String url = (String) params.get("url");
                String referer = (String) params.get("referer");
                Object delay = params.get("delay");
                if (url != null && delay != null) {
                    // Default delay in milliseconds. It is replaced only when delay is a Double,
                    // so 3000.0 gives 3000. Any other number type keeps the default.
                    int delayInMs = 1542;
                    if (StringUtil.equals(delay.getClass().getSimpleName(), "Double"))
                        delayInMs = ((Double) delay).intValue();
                    final AlertDialog pfDialog2 = dialog;
                    // The timer emits once after the delay and is observed on the main scheduler,
                    // where the dialog can be dismissed. The subscription is stored so stopTimer
                    // can cancel it before it fires.
                    timerSubscription = Flowable.timer(delayInMs, TimeUnit.MILLISECONDS)
                            .observeOn(Log.androidMainScheduler())
                            .subscribe(t -> {
                                // Dismisses the alert, clears the finished timer, then posts the
                                // browser request with the alert's url and referer.
                                dismissDialog(pfDialog2);
                                stopTimer();
                                bus.post(new OpenBrowserEvent(url, referer));
                            }, t -> {
                                //failed
                            });
                }
            } else if (updateMethod != null)
                Log.w(TAG, "showAlert with unexpected urlType " + updateMethod);

        } catch (Exception e) {
            // Any exception, including one from a bad param type, is logged, and the method
            // returns the dialog as far as it got: null if it failed before show.
            Log.w(TAG, "Error showAlert params " + params, e);
        }
        return dialog;
    }

    /**
     * Disposes the pending redirect timer and clears the field. Does nothing when no timer is
     * pending, so it can be called repeatedly.
     */
    private void stopTimer() {
        if(timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }


    /**
     * Opens the event's URL outside the app. The first attempt, when forceBrowser is set, targets
     * one chosen browser component. On any exception it falls back to a second attempt with a
     * plain view intent. If that attempt finds no activity, a localized no-browser alert is posted
     * instead.
     */
    public void openBrowserWithUrl(final Context context, final OpenBrowserEvent openBrowserEvent) {
        // Declared outside the try so the failure log can name the component that was chosen.
        ComponentName browserComp = null;
        try {
            // if a browser shall be forced, pick another installed browser
            // so that the app does not handle its own external url intent

            PackageManager packageManager = appContext.getPackageManager();
            String pkgName = appContext.getPackageName();
            ComponentName bestMatch = null;
            String externalUrl = openBrowserEvent.getExternalUrl();
            boolean forceBrowser = openBrowserEvent.forceBrowser();
            Uri uri = Uri.parse(externalUrl);
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(uri);
                // Resolving a generic http URL, not the target URL, lists the installed apps that
                // handle web pages in general.
                if (forceBrowser) {
                    Uri uriSystemBrowser = Uri.parse("http://www.google.com");
                    Intent googleBrowserIntent = new Intent(Intent.ACTION_VIEW);
                    googleBrowserIntent.setData(uriSystemBrowser);

                    List<ResolveInfo> list = packageManager.queryIntentActivities(googleBrowserIntent, 0);

                    ComponentName systemMatch = null;
                    for (ResolveInfo ri : list) {
                        // Activities named after this app's package, or under the
                        // de.dravirix.mobile.app prefix, are skipped so the app never hands the URL
                        // back to itself.
                        if (ri.activityInfo != null && !ri.activityInfo.name.startsWith("de.dravirix.mobile.app") && !ri.activityInfo.name.contains(pkgName)) {
                            // Selection rules, in list order. The last system-flagged browser
                            // beats everything. Otherwise a package containing ".chrome" replaces
                            // any earlier pick. Otherwise the first non-skipped entry is kept. So
                            // both [other app X, ".chrome" app Y] and [Y, X] pick Y.
                            if ((ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                // a system browser is preferred over all others
                                systemMatch = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                            } else if (ri.activityInfo.packageName.contains(".chrome"))
                                // otherwise try Google Chrome
                                bestMatch = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                            else if (bestMatch == null)
                                // otherwise take the first browser found
                                bestMatch = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                        }
                    }
                    if (systemMatch != null) {
                        bestMatch = systemMatch;
                    }
                    browserComp = bestMatch;
                    // Without a match, the intent carries no component, and the platform chooses
                    // the handler for the URL.
                    if (bestMatch != null) {
                        webIntent.setComponent(bestMatch);
                    } else {
                        Log.w(TAG, "** no system browser found..... for URL " + openBrowserEvent.getExternalUrl());
                    }
                }// else pick platform best browser for the URL

            addRefererToIntent(webIntent, openBrowserEvent.getReferer());
            // Needed because context may not be an Activity. It also starts the browser in its own
            // task.
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
            // A successful start skips the fallback below.
            return;


        } catch (Exception e) {
            Log.e(TAG, "start browser comp:'" + browserComp + "', for " + openBrowserEvent.getExternalUrl(), e);
        }


        // Fallback: the same URL and referer without a component, so the platform resolves any
        // handler.
        try {
            Uri uri = Uri.parse(openBrowserEvent.getExternalUrl());
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(uri);
            addRefererToIntent(webIntent, openBrowserEvent.getReferer());
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException anfe) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", lazyL10NService.get().getString("ux_alert_headline_information"));
            map.put("text", lazyL10NService.get().getString("ux_myeventim_error_no_browser_available"));
            // Posted through the main looper, so the alert event is sent from the main thread
            // whatever thread called in.
            new Handler(Looper.getMainLooper()).post(() -> bus.post(new ShowAlertEvent(map, true)));
            Log.e(TAG, "start browser, for " + openBrowserEvent.getExternalUrl(), anfe);
        }
    }

    /**
     * passes the referer as "android-app://" header to the browser
     */
    private void addRefererToIntent(Intent i, String referer) {
        if (StringUtil.isNotEmpty(referer)) {
            referer = "android-app://" + referer.substring(referer.indexOf("//") + 2);
            Bundle headers = new Bundle();
            headers.putString("referer", referer);
            i.putExtra(Browser.EXTRA_HEADERS, headers);
        }
    }


    /**
     * An empty or null url opens the configured basket URL as a native page. Otherwise url opens
     * as a web page. Both cases go to the basket web view screen.
     */
    public void showBasketPage(Context context, String url, String title, BasketType type, String updateSequenceUrl) {
        // no url given: use the configured basket url
        if (StringUtil.isEmpty(url)) {
            showBasketWebPage(true, contextService.getUrl("basket"), title, context, type, updateSequenceUrl);
        } else
            showBasketWebPage(false, url, title, context, type, updateSequenceUrl);

    }

    private void showBasketWebPage(boolean isNativePage, String url, String title, Context context, BasketType type, String updateSequenceUrl) {
        Intent webIntent = new Intent(context, BasketWebViewActivity.class);
        // The extra key tells the screen which case applies: INTENT_SHOW_URL for the configured
        // basket, INTENT_WEB_URL otherwise. Either way the URL first passes through
        // stateService.modifySequenceLink.
        webIntent.putExtra(isNativePage ? "INTENT_SHOW_URL" : "INTENT_WEB_URL", stateService.modifySequenceLink(url));
        webIntent.putExtra("NoSectionContent", "NoSectionContent");
        if (title != null)
            webIntent.putExtra("INTENT_TITLE", title);
        // Optional extras are added only when they have values, so the screen sees an absent extra
        // rather than a null or empty one.
        if (type != null)
            webIntent.putExtra("INTENT_TYPE", type);
        if (StringUtil.isNotEmpty(updateSequenceUrl))
            webIntent.putExtra("INTENT_UPDATE_SEQUENCE_URL", updateSequenceUrl);

        // From an Activity, the screen starts for a result with request code 6100. Other contexts
        // cannot start for a result, and they need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(webIntent, 6100);
        else {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }


    /**
     * Follows the same launch rules as the basket page, but opens the plain web view screen and
     * passes the URL unchanged.
     */
    public void showWebPage(Context context, String url, String title) {
        Intent webIntent = new Intent(context, WebViewActivity.class);
        webIntent.putExtra("INTENT_WEB_URL", url);
        webIntent.putExtra("NoSectionContent", "NoSectionContent");
        if (title != null)
            webIntent.putExtra("INTENT_TITLE", title);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(webIntent, 6100);
        else {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }


    /**
     * Shows a snackbar for 5000 ms with a custom refresh message and a close icon, and returns it
     * so the caller can later pass it to dismissRefreshSnackbar. The close icon dismisses the
     * snackbar unless a listener is given, in which case the listener runs instead.
     */
    public Snackbar getReloadView(final Context ctx, View view, View.OnClickListener listener) {

        Snackbar snackbar = Snackbar.make(view, "", 5000);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Padding is cleared so the custom view fills the snackbar layout.
        layout.setPadding(0, 0, 0, 0);
        // Keeps the left, top and right system insets but zeroes the bottom one, so the bottom
        // system bar inset does not push the snackbar up.
        layout.setOnApplyWindowInsetsListener((v, insets) -> {
            return insets.replaceSystemWindowInsets (insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
        });

        float scale = ctx.getResources().getDisplayMetrics().density;
        if(deviceInfo.isTablet() ) {
            // On tablets the width is the device width times 0.8 times density, e.g. 600 * 0.8 *
            // 2.0 = 960 px. Phones keep the default width.
            layout.getLayoutParams().width = (int) (deviceInfo.getWidth() * 0.8 * scale);
        }
        // Converts 56 dp to pixels: at density 3.0 that is 168 px.
        layout.getLayoutParams().height = (int) (56 * scale);

        // Inflate our custom view
        LayoutInflater inflater = (LayoutInflater)  ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. It is attached to the snackbar layout below.
        View snackbarView = inflater.inflate( R.layout.custom_reload_message_snackbar, null);
        TextView textViewTop = (TextView) snackbarView.findViewById(R.id.snackbarTextview);
        textViewTop.setText(l10NService.getString(R.string.ux_snackbar_refresh));


        // Add the view to the Snackbar's layout
        layout. addView(snackbarView, 0);

        ImageView imageViewClose = (ImageView) snackbarView.findViewById(R.id.imageViewClose);
        if(listener == null) {
            imageViewClose.setOnClickListener(v -> snackbar.dismiss());
        }else
            imageViewClose.setOnClickListener(listener);
        // A failure to show is only logged. The snackbar is returned either way.
        try {
            snackbar.show();

        }catch (Exception e) {
            Log.w(TAG, "show snackbar", e);
        }
        return snackbar;
    }


    /**
     * Shows a snackbar that stays until dismissed, with the media status update text, a subtitle
     * and a button label. Tapping anywhere on the custom view dismisses it and opens the refresh
     * dialog. The close icon only dismisses it.
     */
    public Snackbar showArtistSyncView(final Activity activity, View view, final MediaStatus mediaStatus) {

        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setPadding(0, 0, 0, 0);
        layout.setOnApplyWindowInsetsListener((v, insets) -> {
            return insets.replaceSystemWindowInsets (insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
        });

        float scale = activity.getResources().getDisplayMetrics().density;
        if(deviceInfo.isTablet() ) {
            // On tablets the width is half the device width times density, e.g. 600 * 0.5 * 2.0 =
            // 600 px. The height is 166 dp, which is 498 px at density 3.0.
            layout.getLayoutParams().width = (int) (deviceInfo.getWidth() * 0.5 * scale);
        }
        layout.getLayoutParams().height = (int) (166 * scale);

        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snackbarView = inflater.inflate(R.layout.custom_artist_sync_snackbar, null);

        // A tap dismisses the snackbar, then builds and shows a dialog from refresh_artist_dialog
        // with localized header and option texts.
        snackbarView. setOnClickListener(v -> {
            snackbar.dismiss();
            final Dialog alertDialog ;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DravirixAlertDialogTheme);

            final View dialogView = inflater.inflate(R.layout.refresh_artist_dialog, null);
            // Inflate and set the layout for the dialog
            builder.setView(dialogView);

            // header
            TextView headerTextView = dialogView.findViewById(R.id.artistRefreshDialogHeader);
            headerTextView.setText(l10NService.getString(R.string.ux_artist_refresh));
            //facebook sync view
            TextView facebookTextView = dialogView.findViewById(R.id.artistRefreshDialogUseFacebookTextView);
            facebookTextView.setText(l10NService.getString(R.string.ux_mediaupload_use_facebook));

            // The cancel button marks the sync row complete through facebookSyncOnComplete, which
            // also dismisses the dialog.
            builder.setNegativeButton(l10NService.getString(R.string.ux_button_cancel), (dialog, id) -> facebookSyncOnComplete(dialogView, (Dialog) dialog));

            alertDialog = builder.create();
            // A failure to show is logged. The sync row is still hidden afterwards.
            try {
                alertDialog.show();

            }catch (Exception e) {
                Log.w(TAG, "show dialog", e);
            }

            // hide the facebook sync option
            dialogView.findViewById(R.id.artistRefreshDialogUseFacebook).setVisibility(View.GONE);


        });
        TextView textViewTop = (TextView) snackbarView.findViewById(R.id.snackbarTextview);
        // mediaStatus must be non-null, since its update text is read here.
        textViewTop.setText(mediaStatus.getUpdateText());

        TextView subTitle = (TextView) snackbarView.findViewById(R.id.snackbarTextviewSubtitle);
        subTitle.setText(l10NService.getString(R.string.ux_snackbar_update_medialib_subtitle));

        TextView buttonTextView = (TextView) snackbarView.findViewById(R.id.snackbarTextviewButton);
        buttonTextView.setText(l10NService.getString(R.string.ux_snackbar_update_medialib_button_title));


        layout. addView(snackbarView, 0);

        ImageView imageViewClose = (ImageView) snackbarView.findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(v -> snackbar.dismiss());
        try {
            snackbar.show();

        }catch (Exception e) {
            Log.w(TAG, "show snackbar", e);
        }
        return snackbar;
    }

    /**
     * Shows the checked marker and hides the loading indicator. INVISIBLE keeps the indicator's
     * space in the layout. Then it dismisses the dialog and ignores any failure from that.
     */
    private void facebookSyncOnComplete(View dialogView, Dialog dialog) {
        dialogView.findViewById(R.id.artistRefreshDialogUseFacebookChecked).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.artistRefreshDialogUseFacebookLoadingIndicator).setVisibility(View.INVISIBLE);
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Error counterpart of the method above: logs the throwable, shows the error marker, hides the
     * indicator and dismisses the dialog.
     */
    private void facebookSyncOnError(View dialogView, Dialog dialog, Throwable t) {
        Log.e(TAG, "Error syncing facebook likes: ", t);
        dialogView.findViewById(R.id.artistRefreshDialogUseFacebookError).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.artistRefreshDialogUseFacebookLoadingIndicator).setVisibility(View.INVISIBLE);
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e2) {
            }
        }
    }


    /**
     * Handles only the "htmlDialog" type; any other type does nothing. text and title are read as
     * strings. showCancelButton is honoured only when it is a Boolean and defaults to false
     * otherwise.
     */
    public void showDialog(Context context, String dialogType, Map<String, Object> params) {
        if (StringUtil.equals("htmlDialog", dialogType)) {
            String text = (String) params.get("text");
            String title = (String) params.get("title");
            Object cancelButton = params.get("showCancelButton");
            boolean showCancelButton = false;
            if (cancelButton instanceof Boolean)
                showCancelButton = (Boolean) cancelButton;
            HTMLDialog htmlDialog = new HTMLDialog(title, text, context);
            htmlDialog.setShowCancelButton(showCancelButton);
            // Confirm finishes the hosting screen only when it is a basket web view. In other
            // contexts this callback does nothing.
            htmlDialog.setOnConfirm(() -> {
                if (context instanceof BasketWebViewActivity) {
                    ((Activity) context).finish();
                }
            });
            // Cancel only dismisses the HTML dialog.
            htmlDialog.setOnCancel(htmlDialog::dismiss);
            try {
                htmlDialog.show();

            }catch (Exception e) {
                Log.w(TAG,"show dialog "+ params, e);
            }
        }
    }


    /**
     * Returns null after dismissing a shown snackbar and returns the input otherwise, so callers
     * reassign their field. A null or already hidden snackbar comes back unchanged, as does one
     * whose dismissal throws.
     */
    public Snackbar dismissRefreshSnackbar(Snackbar snackbar) {
        try {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
                return null;
            }
        } catch (Exception e) {
            Log.d(TAG, "dismissRefrashSnackBar", e);
        }
        return snackbar;
    }

    /**
     * shows a "native" indicator with an optional cancel button
     */
    public Dialog showLoadingIndicator(Context context, String message, boolean showCancelBtn) {
        // Returns null for a null context or for an Activity that is finishing or destroyed,
        // because no dialog can be shown there.
        if (context == null) {
            return null;
        }
        if(context instanceof Activity){
            Activity aCtx = (Activity) context;
            if(aCtx.isDestroyed() || aCtx.isFinishing()){
                Log.w(TAG, "Activity is not visible");
                return null;
            }
        }

        Dialog progress;
        try {
            // The bus is passed only when a cancel button is wanted, and null otherwise.
            DravirixProgressDialog dialog = new DravirixProgressDialog(context, message, showCancelBtn ? bus : null);

            // For an inactive component screen, the dialog is built but not shown, and null is
            // returned.
            if (context instanceof ComponentContentInterface && !((ComponentContentInterface) context).isActive()) {
                progress = null;
            } else {
                progress = dialog;
                dialog.show();
            }

        }catch (Exception e) {
            Log.w(TAG, "show dialog ", e);
            progress = null;
        }
        return progress;
    }

    /**
     * Loading indicator without a message.
     */
    public Dialog showLoadingIndicator(Context context, boolean showCancelBtn) {
        return showLoadingIndicator(context, null, showCancelBtn);
    }

    /**
     * Loading indicator without a message and with the cancel button.
     */
    public Dialog showLoadingIndicator(Context context) {
        return showLoadingIndicator(context, true);
    }

    /**
     * call dialog.dismiss only if activity context is visible
     * @return null
     */
    public Dialog dismissDialog(Dialog dialog) {
        try {
            // Only a dialog that is showing is dismissed, and only when its hosting Activity, if
            // it has one, is neither finishing nor destroyed.
            if (dialog != null && dialog.isShowing()) {
                Context context = dialog.getContext();
                if (context instanceof Activity) {
                    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            //we are Ok, if dialog can not be dismissed anymore, it has been dismissed already or is provided by an Activity not displayed anymore
            Log.d(TAG, "dismissDialog", e);
        } catch (Exception e) {
            Log.d(TAG, "dismissDialog", e);
        }
        // Always returns null, so "dialog = dismissDialog(dialog)" clears the caller's reference
        // in one statement.
        return null;
    }

    /**
     * call dialog.dismiss only if activity context is visible
     * @return null
     */
    public AlertDialog  dismissDialog(AlertDialog  dialog) {
        // The compiler chooses this overload for AlertDialog-typed arguments. The logic matches
        // the Dialog version, and the return type lets AlertDialog fields be cleared by assigning
        // the result.
        try {
            if (dialog != null && dialog.isShowing()) {
                Context context = dialog.getContext();
                if (context instanceof Activity) {
                    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            //we are Ok, if dialog can not be dismissed anymore, it has been dismissed already or is provided by an Activity not displayed anymore
            Log.d(TAG, "dismissDialog", e);
        } catch (Exception e) {
            Log.d(TAG, "dismissDialog", e);
        }
        return null;
    }
}
