/*
 * Turns failures from server calls, waiting-room handling and startup into something the user sees
 * or the app acts on: an alert dialog, a snackbar, an event posted on RxBus, a section reload or a
 * direct retry. handleError(Context, Throwable, callback) dispatches first on the exception type
 * and then, for server responses, on the numeric status code. Reloads go through handleLoading,
 * whose failures feed back into handleError. Retry buttons ask OAuthService for the login state on
 * an io thread and pass that flag to the callback. Dialogs shown by the public showError are kept
 * in lastDialog for closeLastDialog, and work queued on the main-thread handler can be dropped
 * with clearAllMessageFromHandler.
 */
package de.dravirix.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.CallbackEvent;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.OAuthEvent;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.core.oauth.OAuthHelper;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.InitException;
import de.dravirix.app.model.exceptions.NetworkErrorEnum;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerConnectionExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueItException;
import de.dravirix.app.services.queueit.QueueItResultEnum;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.koin.java.KoinJavaComponent;

/**
 * Holds no per-error state apart from lastDialog, so one instance can serve every screen, provided
 * each call passes a Context that can show dialogs.
 */
public class ErrorHandler {
    private static final String TAG = ErrorHandler.class.getSimpleName();

    /**
     * A status code that handleError matches before codes 0 to 8; with a callback, its dialog
     * offers a retry button that runs it.
     */
    public static final int SHOW_MSG_AND_RUN_CALLBACK = 9942;

    /**
     * Lazy holders create their service only on the first get() call, so the tracking, macro,
     * waiting-room and section-loading services are built only when an error path needs them.
     */
    @Inject
    Lazy<TrackingService> lazyTrackingService;
    @Inject
    StyleRegistry styleRegistry;
    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;
    @Inject
    StateService stateService;
    @Inject
    RxBus bus;
    @Inject
    OAuthService oAuthService;
    @Inject
    Lazy<QueueITService> lazyQueueITService;
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    ContextService contextService;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    L10NService l10NService;

    /**
     * Bound to the main looper, so the snackbar and dialog work posted by showError(View) runs on
     * the UI thread whichever thread reported the error.
     */
    private final Handler handler;

    /**
     * Set only by the public showError; dialogs from getDialog and showCancelableErrorDialog are
     * not recorded here, so closeLastDialog cannot reach them.
     */
    Dialog lastDialog;

    /**
     * Injection has to run before any field is read; every handling method depends on the injected
     * services.
     */
    public ErrorHandler() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void clearAllMessageFromHandler() {
        // Removes only tasks still waiting on this handler; a dialog that the inner main-looper
        // post in showError(View) has already queued is not affected.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Chooses the log level from the exception type: redirect responses with status 3 or 8 are
     * warnings, and connection failures are warnings when isErrorDoRetry accepts their HTTP code.
     * Everything else is an error.
     */
    public void logErrorOrWarning(String logTag, String logMessage, Throwable reason) {
        boolean warning = false;
        int httpCode = -1;
        if (reason instanceof ServerResponseRedirectException) {
            final ServerResponseRedirectException queueItException = (ServerResponseRedirectException) reason;
            warning = queueItException.getStatus().getCode() == 8 || queueItException.getStatus().getCode() == 3;
        } else if (reason instanceof ServerConnectionException) {
            ServerConnectionException serverConnectionException = ((ServerConnectionException) reason);
            warning = ServerConnectionException.isErrorDoRetry(serverConnectionException.getHttpCode());
            httpCode = serverConnectionException.getHttpCode();
        }

        if (warning) {
            Log.w(logTag, logMessage, reason);
        } else {
            // httpCode stays -1 unless a ServerConnectionException set it, so only connection
            // failures get the HttpError tag. For example, code 404 rejected by isErrorDoRetry is
            // logged as an error tagged "404".
            if(httpCode > 0) {
                Log.e(logTag, Log.setError(Log.Type.HttpError,"" + httpCode), logMessage, reason);
            } else {
                Log.e(logTag, logMessage, reason);
            }

        }
    }

    /**
     * The instanceof order decides the branch: server responses, then waiting-room failures, then
     * connection failures, then InitException, and anything else falls to a generic startup-error
     * dialog.
     */
    public void handleError(Context context, Throwable reason, final CallbackFunctionalInterface retryCallback) {
        final QueueITService queueITService = lazyQueueITService.get();
        if (reason instanceof ServerResponseException) {
            final ServerResponseException srvException = (ServerResponseException) reason;
            final ResponseStatus status = srvException.getStatus();
            // With a callback, the dialog's one button runs it with the login flag; with a null
            // callback, only the OK label is shown.
            if (status.getCode() == SHOW_MSG_AND_RUN_CALLBACK) {
                String message = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                showError(context, l10NService.getString(R.string.ux_servererror_headline_error), message, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet) , retryCallback);
            } else if (status.getCode() == 0 && !status.isSuccessful()) {
                String message = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                showError(context, l10NService.getString(R.string.ux_servererror_headline_error), message,l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet),null);
            } else if (status.getCode() == 1) {
                //** relogin **
                status.getAttachUser();
                String message = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                // Inside this branch the code is always 1, so the ternary yields null and the
                // dialog never offers a retry.
                showError(context, l10NService.getString(R.string.ux_servererror_headline_error), message,l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet), status.getCode() == 1 ? null : retryCallback);
            } else if (status.getCode() == 2) {
                // **warning **
                String message = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                // With an error message, the user sees the dialog first and the callback runs on
                // dismissal. Without one, the callback runs at once with true; a null callback
                // throws NullPointerException, which the catch logs.
                if (status.hasErrorMsg()) {
                    handleShowDialogAndGoOn(context, l10NService.getString(R.string.ux_servererror_headline_error), message, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_button_ok) , retryCallback, status.getHttpUrl());
                } else {
                    try {
                        retryCallback.execute(true);
                    } catch (Exception ex) {
                        Log.e(TAG, "problem running retryCallback", ex);
                    }
                }
            } else if (status.getCode() == 3) {
                // A redirect exception hands its routing list to whichever bus subscriber does the
                // navigation. Any other code-3 response reloads the status URL, either after a
                // message dialog or directly with the waiting-room token stripped.
                if (srvException instanceof ServerResponseRedirectException) {
                    final ArrayList<InAppLinkContent> routingArrayList = ((ServerResponseRedirectException) srvException).getRoutingList();
                    bus.post(new RoutingEvent(routingArrayList));
                } else {
                    // ** retry
                    if (status.hasErrorMsg()) {
                        final String message = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                        handleShowDialogAndGoOn(context, l10NService.getString(R.string.ux_servererror_headline_error), message, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_button_ok) , null, status.getHttpUrl());
                    } else {
                        handleLoading(queueITService.removeTokenFromUrl(status.getHttpUrl()), context, retryCallback, false);
                    }
                }
            } else if (status.getCode() == 4) {
                // Without a callback, code 4 is ignored. Otherwise the OAuth discovery URL is
                // fetched on an io thread, and an OAuthEvent carrying the callback is posted only
                // if that URL is non-empty; errors are dropped.
                if(retryCallback != null) {
                    getOAuthHelper().getOAuthDiscoveryUrlRXJavaInterop()
                            .subscribeOn(Schedulers.io())
                            .subscribe(s -> {
                        if (StringUtil.isNotEmpty(s)) {
                            bus.post(new OAuthEvent(true, true, retryCallback, cb -> cb, true));
                        }
                    }, error -> {});
                }
           } else if (status.getCode() == 5) {
                // The title is a fixed, unlocalized string, and only the status text is shown,
                // never the error message.
                showError(context, "Maintenance", status.getText(), l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet) , retryCallback);
            } else if (status.getCode() == 6) {
                // A section is shown only for the capacity-control subclass with both template and
                // model present; otherwise code 6 does nothing. Each step works on the section
                // returned by the one before, and ids are renumbered last.
                if (srvException instanceof ServerResponseCapacityControlExceptionWarn) {
                    final ServerResponseCapacityControlExceptionWarn hazardException = (ServerResponseCapacityControlExceptionWarn) srvException;
                    if (hazardException.getTemplate() != null && hazardException.getModel() != null) {
                        Section sec = new Section(hazardException.getTemplate(), hazardException.getModel());
                        sec = styleRegistry.collectStyles(sec);
                        sec = lazyMacroRegistry.get().collectMacros(sec);
                        sec = lazyMacroRegistry.get().expandMacros(new Cloner(), sec);
                        sec = styleRegistry.expandStyles(sec);
                        sec.renumberSectionId();
                        bus.post(new ShowSectionEvent(sec, null));
                    }
                }
            } else if (status.getCode() == 7) {
                // Code 7 resets the waiting room for this URL, counts one more redirect and strips
                // the token, so the retry uses the clean URL.
                queueITService.clearWaitingRoom(srvException.getUrl());
                queueITService.increaseRedirect(srvException.getUrl());
                final String newClenUrl = queueITService.removeTokenFromUrl(srvException.getUrl());
                // Requests flagged as data requests are not retried here; the branch only logs and
                // returns.
                if (srvException.isFromDataRequest()) {
                    Log.e(TAG, Log.Type.QueueIt, "ReNew Token from DateRequest not supported :" + newClenUrl);
                    return;
                }
                // Flowable.timer emits once after getRedirectWaitTime seconds on the computation
                // scheduler, and observeOn moves the follow-up work onto the main thread where
                // dialogs and bus posts happen.
                final Flowable<Long> whenCallWaitingroom = Flowable.timer(queueITService.getRedirectWaitTime(newClenUrl), TimeUnit.SECONDS);
                whenCallWaitingroom.observeOn(Log.androidMainScheduler())
                        .subscribe(unused -> {
                            if (queueITService.isDisabled(newClenUrl)) {
                                // The redirect limit is checked only when the queue is disabled
                                // for this URL. Once it is reached, the waiting room is removed,
                                // open dialogs are dismissed and a server-busy message is shown
                                // instead of another reload.
                                if (queueITService.isMaxRedirect(newClenUrl)) {
                                    Log.w(TAG, "redirect max " + newClenUrl);
                                    queueITService.removeWaitingRoom(queueITService.getWaitingRoomName(newClenUrl));
                                    bus.post(new DismissDialogEvent());
                                    showErrorDialog(context, l10NService.getString("ux_server_busy_text"), null);
                                    return;
                                }
                                bus.post(new ShowLoadingIndicatorEvent());
                                handleLoading(newClenUrl, context, retryCallback, false);
                                return;
                            }
                            // An OK or Disabled result reloads the clean URL behind a loading
                            // indicator; any other result shows a short no-connection dialog
                            // without a retry.
                            queueITService.callWaitingRoom(newClenUrl, queueItResult -> {
                                if (QueueItResultEnum.OK.equals(queueItResult)) {
                                    bus.post(new ShowLoadingIndicatorEvent());
                                    handleLoading(newClenUrl, context, retryCallback, false);
                                    return;
                                }
                                if (QueueItResultEnum.Disabled.equals(queueItResult)) {
                                    Log.w(TAG, "Queue disabled : '" + queueITService.getWaitingRoomName(newClenUrl) + "'");
                                    bus.post(new ShowLoadingIndicatorEvent());
                                    handleLoading(newClenUrl, context, retryCallback, false);
                                    return;
                                }
                                Log.w(TAG, "error call waitingroom " + newClenUrl);
                                showErrorDialog(context, l10NService.getString("ux_networkerror_no_connect_short"), null);
                            });
                        }, error -> {
                            Log.e(TAG, "wait, redirect", error);
                        });
            } else if (status.getCode() == 8) {
                // Code 8 acts only on the redirect subclass; a plain response with this code is
                // ignored.
                if (srvException instanceof ServerResponseRedirectException) {
                    final ArrayList<InAppLinkContent> routingArrayList = ((ServerResponseRedirectException) srvException).getRoutingList();
                    bus.post(new RoutingEvent(routingArrayList));
                }
            } else {
                // Any other code goes to the status overload, which opens the status URL or shows
                // the status text.
                handleError(context, status, retryCallback);
            }
        } else if (reason instanceof QueueItException) {
            final String TAG = ErrorHandler.TAG;
            Log.w(TAG, "queueItException " + reason);
            final QueueItException.ErrorType errorType = ((QueueItException) reason).getErrorType();
            // A network error is reported only when the device is offline, and a configuration
            // error always gets NO_RETRY; other error types, or a network error while online, are
            // only logged.
            if (QueueItException.ErrorType.NetworkError.equals(errorType) && !networkUtils.isNetworkConnected()) {
                bus.post(new CallbackEvent(retryCallback, NetworkErrorEnum.NO_NETWORK_RETRY));
            }
            if (QueueItException.ErrorType.ConfigurationError.equals(errorType)) {
                Log.e(TAG, Log.Type.QueueIt, "QueueIt configuration error " + reason);
                bus.post(new CallbackEvent(retryCallback, NetworkErrorEnum.NO_RETRY));
            }
        } else if (reason instanceof ServerConnectionException || reason instanceof ServerConnectionExceptionWarn) {
            final ServerConnectionException e = (ServerConnectionException) reason;
            // Checks run in this order: offline wins over everything, then an explicit no-retry
            // code, then retry with the server's retry-after value, else an unknown-retry event.
            if (!networkUtils.isNetworkConnected()) {
                bus.post(new CallbackEvent(retryCallback, NetworkErrorEnum.NO_NETWORK_RETRY));
            } else if (e.isHttpNoRetry()) {
                bus.post(new CallbackEvent(retryCallback, NetworkErrorEnum.NO_RETRY));
            } else if (e.isErrorDoRetry()) {
                bus.post(new CallbackEvent(retryCallback, NetworkErrorEnum.RETRY, e.getRetryAfter()));
            } else {
                bus.post(new CallbackEvent(retryCallback, NetworkErrorEnum.UNKOWN_RETRY));
            }
        } else if (reason instanceof InitException) {
            // Startup failures get the cancelable dialog, whose callback runs whether the user
            // retries or just dismisses it.
            showCancelableErrorDialog(context, l10NService.getString(R.string.ux_myeventim_error_error_general_no_url_available), retryCallback);
        } else {
            // Goes through showErrorDialog with a null view, so after two main-thread hops this
            // ends in a plain dialog without a retry.
            Log.e(TAG, "handling general exception", reason);
            showErrorDialog(context, l10NService.getString(R.string.ux_startup_error_titel), null);
        }
    }

    /**
     * The dialog itself gets no button callback, so only cancelBtn is shown; the work happens on
     * dismissal. A null callback reloads url, and otherwise the login state is fetched and passed
     * to the callback. If building or showing the dialog throws, nothing continues.
     */
    private void handleShowDialogAndGoOn(
            final Context context,
            final String title,
            final String msg,
            final String cancelBtn,
            final String okBtn,
            final CallbackFunctionalInterface retryCallback,
            final String url) {
        try {
            final AlertDialog alert = getDialog(context, title, msg, cancelBtn, okBtn, null );
            alert.setOnDismissListener(dialog -> {
                if (retryCallback == null) {
                    // retryCallback is null here. A null url makes handleLoading report a
                    // RuntimeException, which lands in the generic startup-error dialog.
                    handleLoading(url, context, retryCallback, false);
                } else {
                    try {
                        oAuthService.isLoggedIn()
                                .doOnSuccess(bool -> retryCallback.execute(bool))
                                .doOnError(e -> Log.e(TAG, "problem running retryCallback", e))
                                .subscribeOn(Schedulers.io())
                                .subscribe(bool -> { }, e -> { });
                    } catch (Exception ex) {
                        Log.e(TAG, "problem running retryCallback", ex);
                    }
                }
            });
            alert.show();
        } catch (Exception e) {
            Log.e(TAG, "handleShowDialogAndGoOn " + "text '" + msg + "'", e);
        }
    }

    /**
     * Every call in this class passes hasUser false, so a loaded section is posted as
     * ShowSectionEvent without a callback. A load failure re-enters handleError with the same
     * callback, and a null url is reported as a RuntimeException.
     */
    private void handleLoading(final String url, final Context context, final CallbackFunctionalInterface retryCallback, final boolean hasUser) {
        if (url != null) {
            lazySectionLoader.get().loadSection(url, true)
                    .subscribe(newSection -> {
                        if (hasUser) {
                            // With hasUser, a non-empty discovery URL starts the OAuth flow
                            // instead of showing the section; an empty URL or a lookup error still
                            // shows the section, with the callback attached.
                            getOAuthHelper().getOAuthDiscoveryUrlRXJavaInterop()
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(s -> {
                                        if (StringUtil.isNotEmpty(s)) {
                                            bus.post(new OAuthEvent(true, retryCallback, null, hasUser));
                                        } else {
                                            bus.post(new ShowSectionEvent(newSection, null, retryCallback));
                                        }
                                    }, error -> {
                                        bus.post(new ShowSectionEvent(newSection, null, retryCallback));
                                    });
                        } else {
                            bus.post(new ShowSectionEvent(newSection, null));
                        }
                    }, error -> handleError( context, error, retryCallback));
        } else {
            handleError( context, new RuntimeException("Missing user login URL in context"), retryCallback);
        }
    }

    private static OAuthHelper getOAuthHelper() {
        // Resolved from Koin on each call, unlike the Dagger-injected fields.
        return KoinJavaComponent.get(OAuthHelper.class);
    }

    private void handleError(Context context, ResponseStatus status, CallbackFunctionalInterface retryCallback) {
        // An OK status needs no reaction, so the callback is not run either.
        if (status.isOk()) return;

        String html = status.getHttpUrl();
        if (html != null) {
            // Opens the status URL in whatever activity handles ACTION_VIEW. If parsing or
            // starting fails, for example when no activity matches, the status text is shown in a
            // dialog instead.
            try {
                Uri page = Uri.parse(html);
                context.startActivity(new Intent(Intent.ACTION_VIEW, page));
            } catch (Exception e) {
                Log.e(TAG, "Could not parse error html url: " + html);
                showErrorDialog(context, status.getText(), retryCallback);
            }
        } else {
            showErrorDialog(context, status.getText(), retryCallback);
        }
    }

    private void showErrorDialog(Context context, String message, CallbackFunctionalInterface retryCallback) {
        // Passing a null view makes showError(View) relay to the dialog version instead of a
        // snackbar.
        showError(context, null, message, retryCallback);
    }

    public void showInfoDialogWithKey(Context context, int key) {
        // Shows an untitled dialog with just an OK button; okBtn is null, but no callback means it
        // is never used.
        showError(context, null, l10NService.getString(key), l10NService.getString(R.string.ux_button_ok), null, null);
    }

    /**
     * Tracks the message as an error before showing. With a callback, the retry button or any
     * other dismissal runs it once with true, without checking the login state.
     */
    public void showCancelableErrorDialog(Context context, String message, CallbackFunctionalInterface retryCallback) {
        // Tracking runs before the dialog is built, so the error is tracked even if building the
        // dialog fails.
        try {
            lazyTrackingService.get().trackError(message);

            final String title = l10NService.getString(R.string.ux_servererror_headline_error);
            final String cancelBtn = l10NService.getString(R.string.ux_button_ok);
            final String okBtn = l10NService.getString(R.string.ux_no_internet);
            final String closeBtn = l10NService.getString(R.string.ux_button_cancel);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
            builder.setTitle(title);
            builder.setMessage(message);
            if (retryCallback == null) {
                builder.setPositiveButton(cancelBtn, null);
            } else {
                // The one-element array lets both lambdas share a mutable flag. Clicking the
                // button also dismisses the dialog, and without the flag the dismiss listener
                // would run the callback a second time.
                final boolean[] retried = {false};
                builder.setPositiveButton(okBtn, (dialog, whichButton) -> {
                    retried[0] = true;
                    try {
                        retryCallback.execute(true);
                    } catch (Exception ex) {
                        Log.e(TAG, "PositiveButton, problem running retryCallback", ex);
                    }
                });
                builder.setOnDismissListener(dialog -> {
                    if (retried[0]) {
                        return;
                    }
                    try {
                        retryCallback.execute(true);
                    } catch (Exception ex) {
                        Log.e(TAG, "DismissListener problem running retryCallback", ex);
                    }
                });
            }
            builder.show();
        } catch (Exception e) {
            Log.e(TAG, "showCancelableErrorDialog " + "text '" + message + "'", e);
        }
    }

    /**
     * Everything runs on the main thread through handler. With a view, an indefinite snackbar
     * shows "title: message" until its action is tapped; without one, a second post on a new
     * main-looper handler opens the dialog, and clearAllMessageFromHandler cannot cancel that
     * second step.
     */
    private void showError(final Context context, final View ctxView, final String message, final CallbackFunctionalInterface retryCallback) {
        handler.post(() -> {
            try {
                final String title = l10NService.getString(R.string.ux_servererror_headline_error);
                final String cancelBtn = l10NService.getString(R.string.ux_button_ok);
                final String okBtn = l10NService.getString(R.string.ux_no_internet);
                if (ctxView != null) {
                    final Snackbar msg = Snackbar.make(ctxView, title + ": " + message, Snackbar.LENGTH_INDEFINITE);
                    if (retryCallback == null) {
                        msg.setAction(cancelBtn, null);
                    } else {
                        // The action passes the current login state to the callback, not a fixed
                        // true.
                        msg.setAction(okBtn, v -> {
                            try {
                                oAuthService.isLoggedIn()
                                        .doOnSuccess(bool -> retryCallback.execute(bool))
                                        .doOnError(e -> Log.e(TAG, "problem running retryCallback", e))
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(bool -> { }, e -> { });
                            } catch (Exception ex) {
                                Log.e(TAG, "problem running retryCallback", ex);
                            }
                        });
                    }
                    msg.show();
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        showError(context, title, message, cancelBtn, okBtn, retryCallback);
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "showError message :" + message, e);
            }
        });
    }

    public void showError(Context context, String title, String message, String cancelBtn, String okBtn, final CallbackFunctionalInterface retryCallback) {
        // A null context returns early, before tracking, so these errors are only logged.
        if (context == null) {
            Log.e(TAG, "showError context is NULL, title :'" + title + "', message :'" + message + "'");
            return;
        }
        // Falls back to the title when the message is null or empty; for example, an empty message
        // under the title "Maintenance" is tracked as "Maintenance".
        lazyTrackingService.get().trackError((message == null || message.equals("")) ? title : message);
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);

            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(message);

            // Only one button is ever set: OK without a callback, or the retry label with one,
            // which checks the login state on an io thread before running the callback.
            if (retryCallback == null) {
                builder.setPositiveButton(cancelBtn, null);
            } else {
                builder.setPositiveButton(okBtn, (dialog, whichButton) -> {
                    try {
                        oAuthService.isLoggedIn()
                                .doOnSuccess(bool -> retryCallback.execute(bool))
                                .doOnError(e -> Log.e(TAG, "problem running retryCallback", e))
                                .subscribeOn(Schedulers.io())
                                .subscribe(bool -> { }, e -> { });
                    } catch (Exception ex) {
                        Log.e(TAG, "problem running retryCallback", ex);
                    }
                });
            }
            // Each call replaces the previous reference, so closeLastDialog reaches only the
            // newest dialog from this method.
            lastDialog = builder.show();
        } catch (Exception e) {
            Log.w(TAG, "showError message :" + message + ", callback :" + retryCallback, e);
        }
    }

    public void closeLastDialog() {
        try {
            // A dialog that is no longer showing is left in lastDialog; the field is cleared only
            // after a successful dismiss.
            if (lastDialog != null && lastDialog.isShowing()) {
                lastDialog.dismiss();
                lastDialog = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "close dialog", e);
        }
    }

    public AlertDialog getDialog(final Context context, final String title, final String message, final String cancelBtn, final String okBtn, final CallbackFunctionalInterface retryCallback) {
        // Tracks like showError but only creates the dialog; the caller must show it. It is not
        // stored in lastDialog, and exceptions go to the caller.
        lazyTrackingService.get().trackError((message == null || message.equals("")) ? title : message);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (retryCallback == null) {
            builder.setPositiveButton(cancelBtn, null);
        } else {
            builder.setPositiveButton(okBtn, (dialog, whichButton) -> {
                try {
                    oAuthService.isLoggedIn()
                            .doOnSuccess(bool -> retryCallback.execute(bool))
                            .doOnError(e -> Log.e(TAG, "problem running retryCallback", e))
                            .subscribeOn(Schedulers.io())
                            .subscribe(bool -> { }, e -> { });
                } catch (Exception ex) {
                    Log.e(TAG, "problem running retryCallback", ex);
                }
            });
        }
        return builder.create();
    }

}
