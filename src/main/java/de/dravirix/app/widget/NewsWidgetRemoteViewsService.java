/*
 * Supplies the row views of the home-screen widget's news list through Android's
 * RemoteViewsService. Each onGetViewFactory call builds a NewsFactory holding the application
 * context. The launcher calls onDataSetChanged to take the list that NewsDataService last kept,
 * then getCount and getViewAt to build one headline row per item. Each row carries its item's link
 * in a fill-in intent, which Android merges with the list's pending intent template when the row
 * is tapped.
 */
package de.dravirix.app.widget;

import de.dravirix.app.R;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.Collections;
import java.util.List;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.widget.model.NewsDataService;
import de.dravirix.app.widget.model.NewsItem;

/** The rows of the widget's news list: the headline; a tap opens the news link. */
public class NewsWidgetRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NewsFactory(getApplicationContext());
    }

    static class NewsFactory implements RemoteViewsFactory {

        private final Context context;
        /**
         * Starts empty so getCount returns 0 before the first onDataSetChanged.
         */
        private List<NewsItem> items = Collections.emptyList();

        NewsFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            // The application component can be null when the process was started for the widget
            // before the app set it up; the list is then emptied instead of failing. Nothing is
            // loaded here, only the list the service last stored is read.
            NewsDataService service = Injector.getApplicationComponent() != null
                ? Injector.getApplicationComponent().newsDataService() : null;
            items = service != null ? service.getNews() : Collections.emptyList();
        }

        @Override
        public void onDestroy() {
            items = Collections.emptyList();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            NewsItem item = items.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.news_widget_item);
            row.setTextViewText(R.id.text_news, item.getTitle());
            Intent fillIn = new Intent();
            // The link goes under NewsWidgetProvider.EXTRA_NEWS_LINK, and the click target is the
            // row's root view id news_widget_item.
            fillIn.putExtra(NewsWidgetProvider.EXTRA_NEWS_LINK, item.getLink());
            row.setOnClickFillInIntent(R.id.news_widget_item, fillIn);
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets Android show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // One layout serves every row.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so hasStableIds reports false: after a reload the same id may
            // name a different item.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
