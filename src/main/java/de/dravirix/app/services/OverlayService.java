/*
 * Fetches CRM overlay JSON with OkHttp, parses it with Gson into an Overlay, and starts
 * OverlayCampaignActivity with it. Although it extends Service, its constructor injects its
 * dependencies and onBind returns null. loadOverlayAndShow loads only when LifeCycleHandler flags
 * allow it, and records the check and the shown time. loadOverlayAndShow2 loads unconditionally
 * behind a loading indicator, and openOverlayFromUrl builds a one-page overlay locally. The
 * Flowables are cold: a request runs on the subscribing thread, and call.execute() blocks that
 * thread until the response arrives.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.activities.overlay.OverlayCampaignActivity;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.net.HttpURLConnection;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OverlayService extends Service {

    private static final String TAG = "OverlayService";

    /**
     * Shared lifecycle flags: shouldCheckOverlay and crmHasBeenChecked gate loadOverlayAndShow,
     * and loadDataFromServer writes them together with the last shown time.
     */
    private LifeCycleHandler lifeCycleHandler = LifeCycleHandler.getInstanceAndRegister(getApplication());

    @Inject
    ContextService contextService;

    @Inject
    RxBus bus;

    /**
     * The client is created on first use; each request derives its own client through
     * newBuilder(), which in OkHttp shares the base client's connection pool and dispatcher.
     */
    @Inject
    Lazy<OkHttpClient> lazyClient;

    @Inject
    Lazy<ErrorHandler> lazyErrorHandler;

    @Inject
    PushRegistrationService pushRegistrationService;

    @Inject
    Lazy<DataLoader> lazyDataLoader;

    public OverlayService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }


    /**
     * Entry-Point to load overlay json from server and to create an intent of {@link OverlayCampaignActivity}
     */
    public Flowable<Object> loadOverlayAndShow(Activity currentActivity, String sectionID, Boolean forceCheck) {

        // "0" means no section: the URL then gets an empty suffix instead of "/" plus the id.
        boolean isSectionIdNull = sectionID.equals("0");

        boolean doCheck = false;
        // A null forceCheck counts as false, so nothing is loaded.
        if (forceCheck != null) {
            doCheck = forceCheck;
        }

        // if force check once per app start or every section is not null
        if ((doCheck && lifeCycleHandler.getShouldCheckOverlay() && !lifeCycleHandler.getCrmHasBeenChecked())
            || (doCheck && !isSectionIdNull)) {

            // Reached only with doCheck true and either the once-per-start check still pending or
            // a real section; e.g. section "0" after the CRM check has run falls through to FALSE.
            String crmServerUrl = contextService.getUrl("crm");
            if (crmServerUrl != null) {
                // crmServerUrl is used as a format string: section "42" fills its placeholder with
                // "/42", and section "0" fills it with "".
                String url = String.format(crmServerUrl, sectionID.equals("0") ? "" : "/" + sectionID);
                return loadDataFromServer(currentActivity, url);
            }

        }

        // The load Flowables never emit items and only complete or fail, so this single FALSE
        // marks the case where no request was made, including a missing CRM URL.
        return Flowable.just(Boolean.FALSE);
    }

    /**
     * Alternative entry point to load overlay json from server and to create an intent of {@link OverlayCampaignActivity}
     *
     * Shows a loading indicator while loading.
     */
    public Flowable<Object> loadOverlayAndShow2(Activity currentActivity, String sectionID) {

        // Unlike loadOverlayAndShow, this path neither reads nor writes any LifeCycleHandler flag.
        String crmServerUrl = contextService.getUrl("crm");

        if (crmServerUrl != null) {
            String url = String.format(crmServerUrl, sectionID.equals("0") ? "" : "/" + sectionID);
            // The indicator event is posted when the Flowable is built, before anyone subscribes.
            bus.post(new ShowLoadingIndicatorEvent());
            return loadDataFromServer2(currentActivity,url);
        } else {
            Log.w(TAG, "No CRM url found in initContext !");
        }

        return Flowable.just(Boolean.FALSE);
    }

    public void handleOverlayError(Context context, Throwable t) {

        // Only a ServerConnectionException shows the ux_error_no_overlay info dialog, for a 404
        // and for any other code alike; any other throwable is ignored.
        if (t instanceof ServerConnectionException) {

            ServerConnectionException e = (ServerConnectionException)t;

            // not found
            if (e.getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                lazyErrorHandler.get().showInfoDialogWithKey(context, R.string.ux_error_no_overlay);

            } else {
                lazyErrorHandler.get().showInfoDialogWithKey(context, R.string.ux_error_no_overlay);
            }
        }

    }


    /**
     * Loads the overlay json from server and creates an intent of {@link OverlayCampaignActivity}
     * without touching the crm check state.
     */
    private Flowable<Object> loadDataFromServer2(Activity activity, String urlString) {

        Flowable<Object> f = Flowable.create(emitter -> {

            if (emitter.isCancelled()) {
                return;
            }

            // Each subscription builds its own client from the shared one.
            OkHttpClient.Builder client = lazyClient.get().newBuilder();

            Request request = new Request.Builder()
                    .url(urlString)
                    .get()
                    .addHeader("User-Agent", AbstractLoader.userAgent)
                    .build();

            Call call = client.build().newCall(request);
            // Disposing the subscription cancels the in-flight call, which makes execute() throw
            // and end in the catch block.
            emitter.setCancellable(call::cancel);

            // The start time is used only to report elapsed milliseconds in the error log.
            long start = System.currentTimeMillis();

            ResponseBody body = null;

            try {
                Response response = call.execute();

                if (!response.isSuccessful()) {
                    // The body of a failed response is closed right away; a 404 skips the warning
                    // but still ends in an error carrying the code that handleOverlayError reads.
                    response.body().close();
                    if (response.code() != HttpURLConnection.HTTP_NOT_FOUND) {
                        Log.w(TAG, "Error load overlay loadDataFromServer " + urlString + ", faild " + response);
                    }
                    emitter.onError(new ServerConnectionException(urlString, response.code(), null));

                } else {
                    body = response.body();

                    Gson gson = new Gson();

                    // Gson reads the body stream straight into an Overlay; a null result or one
                    // without pages is only logged and nothing is shown.
                    Overlay overlay = gson.fromJson(body.charStream(), Overlay.class);

                    if (overlay != null && overlay.getPages() != null) {

                        Intent overlayIntent = new Intent(activity, OverlayCampaignActivity.class);
                        overlayIntent.putExtra("NoSectionContent", "NoSectionContent");
                        overlayIntent.putExtra("overlay", overlay);
                        // Request code 0 marks a server overlay, while openOverlayFromUrl uses
                        // 7110, so the activity's onActivityResult can tell them apart.
                        activity.startActivityForResult(overlayIntent, 0);

                    } else {
                        Log.w(TAG, "Error loading Overlay " + overlay);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, " , Url :" + urlString + ", time :" + (System.currentTimeMillis() - start) + "ms", e);
                emitter.onError(new ServerConnectionException(urlString, e, null));

            } finally {
                // The body is closed on every path, and the stream also ends when the success path
                // emitted nothing.
                if (body != null) {
                    body.close();
                }
                if (emitter != null) {
                    emitter.onComplete();
                }
            }

        }, BackpressureStrategy.BUFFER);

        return f.onBackpressureDrop();
    }


    /**
     * Entry-Point to load overlay json from server and to create an intent of {@link OverlayCampaignActivity}
     */
    private Flowable<Object> loadDataFromServer(Activity activity, String urlString) {

        Flowable<Object> f = Flowable.create(emitter -> {

            if (emitter.isCancelled()) {
                return;
            }

            OkHttpClient.Builder client = lazyClient.get().newBuilder();

            Request request = new Request.Builder()
                    .url(urlString)
                    .get()
                    .addHeader("User-Agent", AbstractLoader.userAgent)
                    .build();

           Call call = client.build().newCall(request);
            emitter.setCancellable(call::cancel);

            long start = System.currentTimeMillis();

            ResponseBody body = null;

            try {
                // Set before the request runs, so a failed or empty response also uses up the
                // once-per-start check.
                lifeCycleHandler.setCrmHasBeenChecked(true);

                Response response = call.execute();

                if (!response.isSuccessful()) {
                    response.body().close();
                    if (response.code() != HttpURLConnection.HTTP_NOT_FOUND) {
                        Log.w(TAG, "Error load overlay loadDataFromServer " + urlString + ", faild " + response);
                    }
                    emitter.onError(new ServerConnectionException(urlString, response.code(), null));

                } else {

                    body = response.body();

                    Gson gson = new Gson();

                    Overlay overlay = gson.fromJson(body.charStream(), Overlay.class);

                    if (overlay != null && overlay.getPages() != null) {
                        // Only a parsed overlay with pages records the shown time and turns off
                        // further checks.
                        lifeCycleHandler.setLastShownCRMInMillis(System.currentTimeMillis());
                        lifeCycleHandler.setShouldCheckOverlay(false);

                        Intent overlayIntent = new Intent(activity, OverlayCampaignActivity.class);
                        overlayIntent.putExtra("NoSectionContent", "NoSectionContent");
                        overlayIntent.putExtra("overlay", overlay);
                        activity.startActivityForResult(overlayIntent, 0);
                    } else {
                       Log.w(TAG, "Error loading Overlay " + overlay);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, " , Url :" + urlString + ", time :" + (System.currentTimeMillis() - start) + "ms", e);
                emitter.onError(new ServerConnectionException(urlString, e, null));

            } finally {
                if (body != null) {
                    body.close();
                }
                if (emitter != null) {
                    emitter.onComplete();
                }
            }

        }, BackpressureStrategy.BUFFER);

        return f;
    }

    /**
     * Returning null means the service cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // currently not needed
        return null;
    }

    /**
     * Builds a one-page overlay from the given headline and content URL with a default cancel
     * button, makes no network request, and starts the activity with request code 7110 before
     * completing.
     */
    public Flowable<Object> openOverlayFromUrl(Activity activity, String contentUrl, String headline) {

        Flowable<Object> f = Flowable.create(emitter -> {

            if (emitter.isCancelled()) {
                return;
            }

            Overlay overlay = new Overlay();

            // mapp cancel button
            OverlayButton cancelButton = new OverlayButton();
            overlay.setCancelButton(cancelButton);

            // map pages
            OverlayPage page = new OverlayPage();
            page.setHeadline(headline);
            page.setContentURL(contentUrl);

            overlay.setPages(new OverlayPage[] { page });

            Intent overlayIntent = new Intent(activity, OverlayCampaignActivity.class);
            overlayIntent.putExtra("NoSectionContent", "NoSectionContent");
            overlayIntent.putExtra("overlay", overlay);
            activity.startActivityForResult(overlayIntent, 7110);
            emitter.onComplete();

        }, BackpressureStrategy.BUFFER);

        return f;
    }

    public Flowable<Object> initCrmContext(String pushData) {

        // load url
        String url = contextService.getUrl("initCrmContext");

        if (StringUtil.isEmpty(url) == false) {
            // The POST parameters come from PushRegistrationService for the given push data, and
            // DataLoader sends them to the initCrmContext URL.
            HashMap<String, Object> params = pushRegistrationService.createPushParamMap(pushData);

            return lazyDataLoader.get().loadDataWithPost(url, params);

        } else {
            new Throwable("No push data url:'" + url + "'");
            // Without a URL no request is made and a single true is emitted.
            return Flowable.just(true);
        }
    }

}
