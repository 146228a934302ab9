/*
 * Refreshes the news widget off the main thread. enqueueWork hands an intent to JobIntentService,
 * and onHandleWork makes sure the app's dependency graph exists and loads the news synchronously.
 * It then broadcasts APPWIDGET_UPDATE to NewsWidgetProvider with all of that provider's widget
 * ids. The broadcast carries the more link and label that NewsDataService kept from the load, so
 * the provider receives them without another fetch.
 */
package de.dravirix.app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.Log;
import de.dravirix.app.widget.model.NewsDataService;

/**
 * Loads the widget's news in the background, then asks the widget to update (with the "more"
 * link and label of the loaded news).
 */
public class NewsWidgetService extends JobIntentService {

    private static final String TAG = "NewsWidgetService";

    public static void enqueueWork(Context context, Intent work, int jobId) {
        // JobIntentService requires the same jobId on every call for a given service class.
        enqueueWork(context, NewsWidgetService.class, jobId, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The job may run before anything has built the dependency graph. It is built here first
        // because the next line would otherwise dereference null.
        if (Injector.getApplicationComponent() == null) {
            ApplicationInitializationHelper.initApplication(getApplicationContext());
        }
        NewsDataService newsDataService = Injector.getApplicationComponent().newsDataService();
        try {
            // blockingLast waits for the last emitted list, and the load's map step has stored the
            // list, link and label in the service by then. A failed load is only logged, and the
            // update below still goes out with whatever the service held before.
            newsDataService.loadNews().blockingLast();
        } catch (RuntimeException e) {
            Log.w(TAG, "load news", e);
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        int[] ids = manager.getAppWidgetIds(new ComponentName(this, NewsWidgetProvider.class));
        Intent update = new Intent(this, NewsWidgetProvider.class);
        update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // Passes on the id of the widget that triggered the work, or INVALID_APPWIDGET_ID when the
        // intent had none.
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
        update.putExtra(NewsWidgetProvider.EXTRA_MORE_LINK, newsDataService.getMoreLink());
        update.putExtra(NewsWidgetProvider.EXTRA_MORE_LABEL, newsDataService.getMoreLabel());
        sendBroadcast(update);
    }
}
