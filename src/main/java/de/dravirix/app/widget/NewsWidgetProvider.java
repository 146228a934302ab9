/*
 * Runs a home screen widget that lists news items and reacts to its own broadcasts. onUpdate
 * queues data loading in NewsWidgetService for each widget id and draws the RemoteViews. Their
 * list rows come from NewsWidgetRemoteViewsService, and the refresh button, row clicks and
 * start-app button broadcast REFRESH_ACTION, CLICK_ACTION and START_APP_ACTION back to this
 * provider. onReceive handles those actions before handing every intent to the base class, which
 * dispatches to onUpdate, onEnabled and onDisabled. An enabled flag kept in default
 * SharedPreferences under WIDGET_ACTIVE decides whether APPWIDGET_UPDATE broadcasts redraw the
 * widget.
 */
package de.dravirix.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import de.dravirix.app.R;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.widget.model.NewsDataService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class NewsWidgetProvider extends AppWidgetProvider {

    private static final String TAG = NewsWidgetProvider.class.getSimpleName();
    private static final boolean DEBUG_DEBUG = false;

    /**
     * Action strings of the broadcasts the widget's controls send back to this provider; onReceive
     * compares the incoming action against them.
     */
    public static final String REFRESH_ACTION = "mobile.app.widget.REFRESH";
    public static final String CLICK_ACTION = "mobile.app.widget.CLICK";
    public static final String START_APP_ACTION ="mobile.app.widget.START_APP";

    /**
     * Extra keys: the clicked row's link, read for CLICK_ACTION, and the link and label of the
     * optional more button, read in updateWidgetView.
     */
    public static final String EXTRA_NEWS_LINK = "mobile.app.widget.NEWS_LINK";
    public static final String EXTRA_MORE_LINK = "mobile.app.widget.MORE_LINK";
    public static final String EXTRA_MORE_LABEL = "mobile.app.widget.MORE_LABEL";

    public static final String WIDGET_ACTIVE = "mobile.app.widget.WIDGET_ACTIVE";

    @Inject
    NewsDataService newsDataService;

    @Inject
    L10NService l10NService;

    /**
     * An injection failure here is only logged and leaves the service fields null; checkAndInject
     * tries again before onUpdate draws.
     */
    public NewsWidgetProvider() {
        setDebugUnregister(true);

        try {
            Injector.INSTANCE.getApplicationComponent().inject(this);
        } catch (Exception e) {
            Log.e(TAG, "Inject NewsWidgetProvider", e);
        }
    }

    /**
     * Initializes the application and injects again when l10NService is still null or no component
     * exists; otherwise it does nothing. Errors are only logged, so callers continue even if the
     * fields stay null.
     */
    private void checkAndInject(Context context) {
        try {
            if (l10NService == null || Injector.INSTANCE.getApplicationComponent() == null) {
                ApplicationInitializationHelper.initApplication(context);
                Injector.INSTANCE.getApplicationComponent().inject(this);
            }
        } catch (Exception e) {
            Log.e(TAG, "Inject", e);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        checkAndInject(context);

        // Queues loading before drawing. The null intent means the more button is always drawn
        // hidden from onUpdate.
        for (int appWidgetId : appWidgetIds) {
            startDataLoadingService(context, appWidgetId);
            updateWidgetView(context, appWidgetManager, appWidgetId, null);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * The data Uri is taken from the intent before the widget id extra is added, so it encodes
     * only the target component; the same job id 42000 is passed for every widget.
     */
    private void startDataLoadingService(final Context context, int appWidgetId) {
        // Starts as EMPTY so the error log in the catch has a value even if building the Uri
        // fails.
        Uri uri = Uri.EMPTY;
        try {
            final Intent intent = new Intent(context, NewsWidgetService.class);
            uri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setData(uri);

            NewsWidgetService.enqueueWork(context, intent, 42000);
        } catch (Exception e) {
            Log.e(TAG, " Uri " + uri.toString(), e);
        }
    }

    /**
     * Draws one widget and does nothing for INVALID_APPWIDGET_ID. If the application component is
     * missing, it initializes the app; an exception there is reported through ObservabilityUtils
     * and ends the call without drawing.
     */
    private void updateWidgetView(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Intent intent) {
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

            try {
                if (Injector.INSTANCE.getApplicationComponent() == null) {
                    Log.e(TAG, "No ApplicationComponent init..!");
                    if (context != null) {
                        ApplicationInitializationHelper.initApplication(context);
                    } else {
                        Log.e(TAG, "No getApplicationContext");
                    }
                }
            } catch(Exception e) {
                final ObservabilityUtils obs = ObservabilityUtils.getInstance(context);
                if (obs != null) {
                    obs.logException(e);
                }
                return;
            }

            try {
                final Intent serviceIntent = new Intent(context, NewsWidgetRemoteViewsService.class);

                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Intent.filterEquals ignores extras, so this Uri, built after the widget id extra
                // is added, is what makes the adapter intent differ from one widget to the next.
                serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_news);
                views.setRemoteAdapter(R.id.list_view_news, serviceIntent);

                views.setTextViewText(R.id.empty_view_title, l10NService.getString(R.string.ux_widget_no_device_id_error));
                views.setTextViewText(R.id.button_start_app, l10NService.getString(R.string.ux_widget_start_app_button));

                views.setEmptyView(R.id.list_view_news, R.id.empty_view);

                final Intent onClickIntent = new Intent(context, NewsWidgetProvider.class);
                onClickIntent.setAction(NewsWidgetProvider.CLICK_ACTION);
                onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                onClickIntent.setData(Uri.parse(onClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
                // Mutable because it is a template: on a click, the row's fill-in intent is merged
                // into it, and onReceive reads EXTRA_NEWS_LINK from the result. With request code
                // 0 and FLAG_UPDATE_CURRENT, the per-widget data Uri keeps each widget's
                // PendingIntent separate.
                final PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context, 0, onClickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                views.setPendingIntentTemplate(R.id.list_view_news, onClickPendingIntent);

                final Intent refreshIntent = new Intent(context, NewsWidgetProvider.class);
                refreshIntent.setAction(NewsWidgetProvider.REFRESH_ACTION);
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
                final PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widget_button_refresh, refreshPendingIntent);

                // No data Uri is set, so all widgets share one start-app PendingIntent, and
                // FLAG_UPDATE_CURRENT overwrites its extras with the latest widget id; the
                // START_APP_ACTION branch does not read the id.
                final Intent startAppIntent = new Intent(context, NewsWidgetProvider.class);
                startAppIntent.setAction(NewsWidgetProvider.START_APP_ACTION);
                startAppIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                final PendingIntent startAppPendingIntent = PendingIntent.getBroadcast(context, 0, startAppIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.button_start_app, startAppPendingIntent);

                views.setImageViewBitmap(R.id.widget_imageview_ic_dravirix,
                        ImageUtils.vectorToBitmap(context, R.drawable.ic_dravirix));

                // The more button needs both extras; if either is missing, as on every call from
                // onUpdate, it stays GONE.
                String moreUrl = null;
                String moreLabel = null;

                if (intent != null) {
                    moreUrl = intent.getStringExtra(EXTRA_MORE_LINK);
                    moreLabel = intent.getStringExtra(EXTRA_MORE_LABEL);
                }

                int moreVisibility = View.GONE;
                if (moreLabel != null && moreUrl != null) {
                    Intent moreIntent = new Intent(Intent.ACTION_VIEW);
                    moreIntent.setData(Uri.parse(moreUrl));
                    final PendingIntent moreLinkPendingIntent = PendingIntent.getActivity(context, 0, moreIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.button_more, moreLinkPendingIntent);
                    views.setTextViewText(R.id.button_more, moreLabel);

                    moreVisibility = View.VISIBLE;
                }

                views.setViewVisibility(R.id.button_more, moreVisibility);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            } catch (Exception e) {
                final ObservabilityUtils obs = ObservabilityUtils.getInstance(context);
                if (obs != null) {
                    obs.logException(e);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra yields INVALID_APPWIDGET_ID; updateWidgetView then draws
        // nothing, while REFRESH_ACTION still queues a load with that id.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        final String action = intent.getAction();

        // An update broadcast redraws only while WIDGET_ACTIVE is true. It first marks the list
        // data of every instance of this widget as changed, then redraws the single id from the
        // extra, passing the intent so its more link and label are used.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) && isWidgetActive(context)) {
            final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            final int[] appWidgetIds = mgr.getAppWidgetIds(new ComponentName(context, NewsWidgetProvider.class));
            mgr.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_view_news);
            updateWidgetView(context, mgr, appWidgetId, intent);
        } else if (REFRESH_ACTION.equals(action)) {
            startDataLoadingService(context, appWidgetId);
        } else if (CLICK_ACTION.equals(action)) {
            final String url = intent.getStringExtra(EXTRA_NEWS_LINK);
            openInAppLink(context, url, appWidgetId);
        } else if (START_APP_ACTION.equals(action)) {
            final Intent startIntent = new Intent(context, StartActivity.class);
            startIntent.setAction(Intent.ACTION_MAIN);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
        }

        // Always reached, so after the branch above the base class still dispatches update,
        // enabled and disabled broadcasts to onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent);
    }

    /**
     * Returns early when StringUtil.isEmpty(url) holds. NEW_TASK is required because a receiver
     * context has no activity task, and CLEAR_TASK empties the target task first. A missing
     * handler activity or a failing parse is only logged.
     */
    private void openInAppLink(Context context, String url, int appWidgetId) {
        try {
            if (StringUtil.isEmpty(url)) {
                return;
            }

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            de.dravirix.app.utils.Log.e(TAG, "open link " + url, e);
        }
    }

    /**
     * The base class calls onEnabled when the first instance is added and onDisabled when the last
     * is removed; both keep WIDGET_ACTIVE in step.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        setWidgetActive(context, true);
    }

    @Override
    public void onDisabled(Context context) {
        setWidgetActive(context, false);
        super.onDisabled(context);
    }

    /**
     * Writes the flag on an io thread and completes without emitting any item; apply() then
     * persists it asynchronously, and errors are logged on the scheduler from
     * Log.androidMainScheduler().
     */
    private void setWidgetActive(Context context, boolean active) {

         Flowable.create((FlowableEmitter<Object> emitter) -> {

             if (emitter.isCancelled()) {
                 return;
             }

             final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context
                     .getApplicationContext());
             final SharedPreferences.Editor prefEdit = pref.edit();
             prefEdit.putBoolean(WIDGET_ACTIVE, active);
             prefEdit.apply();

             emitter.onComplete();

         }, BackpressureStrategy.BUFFER)
         .subscribeOn(Schedulers.io())
         .observeOn(de.dravirix.app.utils.Log.androidMainScheduler())
         .subscribe(o -> {}, e -> {
             de.dravirix.app.utils.Log.e(TAG, "set mobile.app.widget.WIDGET_ACTIVE", e);
         });

    }

    /**
     * Reads on the caller's thread and returns false when the flag was never written, so update
     * broadcasts skip the redraw until onEnabled has stored true.
     */
    public boolean isWidgetActive(Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(WIDGET_ACTIVE, false);
    }
}
