package de.dravirix.app.widget.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The news the home-screen widget lists: loaded from the init context's news page URL
 * ("pageNews"), whose data holds "items" (title, text, link) and an optional "more" link and
 * label. The last loaded list is kept for the widget's list.
 */
public class NewsDataService {

    private volatile List<NewsItem> news = Collections.emptyList();
    private volatile String moreLink;
    private volatile String moreLabel;

    public List<NewsItem> getNews() {
        return news;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public String getMoreLabel() {
        return moreLabel;
    }

    /** Whether the app has a news URL, i.e. it was started once and has its init context. */
    public boolean hasNewsUrl() {
        return StringUtil.isNotEmpty(newsUrl());
    }

    private String newsUrl() {
        ContextService contextService = Injector.getApplicationComponent().contextService();
        return contextService.getUrl(ContextService.NEWS_LIST_BASE_URL);
    }

    /** Loads the news; emits the list and keeps it. */
    public Flowable<List<NewsItem>> loadNews() {
        String url = newsUrl();
        if (StringUtil.isEmpty(url)) {
            return Flowable.just(Collections.emptyList());
        }
        return Injector.getApplicationComponent().getDataLoader().loadData(url).map(data -> {
            Map<String, Object> map = Type.asMap(data);
            List<NewsItem> items = new ArrayList<>();
            List<Object> list = map != null ? Type.asList(map.get("items")) : null;
            if (list != null) {
                for (Object entry : list) {
                    Map<String, Object> item = Type.asMap(entry);
                    if (item != null) {
                        items.add(new NewsItem(Type.asString(item.get("title")), Type.asString(item.get("text")), Type.asString(item.get("link"))));
                    }
                }
            }
            news = items;
            moreLink = map != null ? Type.asString(map.get("moreLink")) : null;
            moreLabel = map != null ? Type.asString(map.get("moreLabel")) : null;
            return items;
        });
    }
}
