/*
 * Turns routing instructions into ordered navigation events for the app and builds those
 * instructions for common destinations. Each instruction is an InAppLinkContent key/object pair.
 * Instructions come from server JSON, deep links, wallet callbacks or the builder methods here,
 * and findPath passes them one at a time to buildEvent and buildLink, each result wrapping an
 * RxBus event. findPath also cuts the list at tab switches and back-navigations, nesting the
 * remaining instructions inside those events. Follow-up events behind a ShowSectionEvent are
 * parked in the shared in-memory cache until getAndRemoveFutherEventFromMap takes them out. The
 * replaceCurrentFragment flag carries state between successive bottom-page links, so the order of
 * those calls changes which event is produced.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravirix.moa.android.core.connect.navigation.BasketType;
import com.dravirix.moa.wallet.api.error.WalletErrorMessage;
import com.dravirix.moa.walletui.i18n.WalletTranslatable;
import com.dravirix.moa.walletui.i18n.WalletTranslatableKt;
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent;
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueDestination;
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem;
import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.FindFragmentEvent;
import de.dravirix.app.bus.InternalActionEvent;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.OAuthEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.OpenTimeSlotEvent;
import de.dravirix.app.bus.PutFragmentOnBottomNavigationStackEvent;
import de.dravirix.app.bus.ReInitContextEvent;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.bus.ReplaceFragmentEvent;
import de.dravirix.app.bus.ReplaceSectionEvent;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShareCalendarEvent;
import de.dravirix.app.bus.ShareNativeEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.bus.ShowConsentPageEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.ShowExploreFeedEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.bus.SwitchToTabEvent;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.bus.TrackingEvent;
import de.dravirix.app.bus.WalletNavigationEvent;
import de.dravirix.app.bus.WalletToDravirixAppLinkEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.wallet.injection.DravirixKoinComponent;

import io.embrace.android.embracesdk.Embrace;
import io.embrace.android.embracesdk.Severity;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.rx3.RxMaybeKt;

/**
 * Holds no per-request state apart from replaceCurrentFragment and the shared memory cache, so
 * results of one call can depend on earlier calls that touched either of them.
 */
@SuppressWarnings("unused")
public class InAppNavigatorService {

    /**
     * urlType value that makes buildLink emit a ReInitContextEvent, and the one
     * getInitContextUrlFromRouting searches for.
     */
    public static final String REINITIALIZE = "REINITIALIZE";

    /**
     * Key of routing entries whose object is a link map with "urlType" and usually "url";
     * buildEvent hands these to buildLink.
     */
    public static final String KEY_ROUTING_URL = "routingUrl";
    public static final String INTERNAL_PAGE = "INTERNAL_PAGE";
    /**
     * urlType written by createPostRoutingInternalEvent; buildLink only logs it and returns null.
     */
    public static final String INTERNAL_EVENT = "INTERNAL_EVENT";
    /**
     * urlType produced by gotoChromeTab; buildLink turns it into a ShowWebPageEvent with the
     * in-app browser flag set.
     */
    public static final String INTERNAL_APP_BROWSER = "INTERNAL_APP_BROWSER";
    /**
     * urlType produced by goToWebView; buildLink turns it into a ShowWebPageEvent that keeps the
     * current context and passes the optional title.
     */
    public static final String INTERNAL_WEBVIEW = "INTERNAL_WEBVIEW";

    /**
     * Key for wallet entries; buildEvent casts the entry object to WalletDeepLinkEvent, so the
     * object must be of that type or null.
     */
    public static final String WALLET_DEEP_LINK_KEY = "walletDeepLink";
    /**
     * Bottom-navigation tab address that goToBottomWalletTab puts under the "bottomTab" key.
     */
    public static final String WALLET_BOTTOM_TAB_KEY = "myTicketsTab";

    // Query parameter of a wallet page link; if present, the wallet event detail of this TDL event is opened.
    public static final String WALLET_DEEP_LINK_QUERY_PARAM_TDL_EVENT_ID = "tdlEventId";

    // domain/page? link suffix:
    public static final String WALLET_SERVER_PAGE_LINK_BASE = "myevents";
    public static final String WALLET_CLAIM_LINK = "claim";
    /**
     * Checked with endsWith, and only after the "myevents"/"claim" contains-checks, so a url
     * matching both goes to the wallet branch.
     */
    public static final String WALLET_TAN_LINK = "tanValidation";

    /**
     * Path segment name for explore-feed pages.
     */
    public static final String EXPLOREFEED_PAGE_LINK_BASE = "exploreFeed";
    /**
     * Feed context used when an explore deep link has no usable path segment.
     */
    public static final String EXPLOREFEED_CONTEXT_APP_FEED = "app_feed";
    public static final String EXPLOREFEED_LINK = "page://exploreFeed";
    public static final String HOME_PAGE_KEY = "home";
    /**
     * Routing key whose object is a home url; findPath treats a leading entry with this key as "go
     * back to home and continue from there".
     */
    public static final String HOME_URL_KEY = "homeUrl";

    public static final String TIME_SLOT_LINK = "/timeslot/";
    /**
     * goToTimeSlot takes the path segment right after this one as the event id.
     */
    public static final String TIME_SLOT_PARAM_EVENT = "event";
    /**
     * goToTimeSlot takes the path segment right after this one as the event series id.
     */
    public static final String TIME_SLOT_PARAM_EVENT_SERIES = "eventseries";

    static final String TAG = InAppNavigatorService.class.getSimpleName();
    /**
     * Deep links with this scheme, in any case, are resolved on the device instead of by the
     * server.
     */
    private static final String DRAVIRIX_APP_SCHEME = "dravirixapp";
    /**
     * EXTERNAL links with this prefix are app-system targets; only one ending in "app_setting" is
     * handled.
     */
    private static final String SYSTEM_SCHEME = "system://";
    /**
     * Prefix of internal page addresses; several methods strip it to get the page key, and
     * createHomeUrlLink adds it back.
     */
    private static final String PAGE_SCHEME = "page://";
    private static final String HTTP_SCHEME = "http://";
    /**
     * Only host accepted in app-scheme deep links; compared without regard to case.
     */
    private static final String EXPLORE_HOST = "explore";

    public static final String TAB_PAGE_HIGHLIGHTS = "tabHomeHighlights";
    public static final String TAB_HOME_PAGE_HOME = "tabPageHome";
    /**
     * Bottom tab address used as the first step of an explore deep link.
     */
    private static final String HOME_TAB_ADDRESS = "homeTab";
    public static final String BOTTOM_NAVIGATION = "bottomNavigation";
    /**
     * Link-map key and internal-event class name; its string value is passed to ShowSectionEvent
     * as a follow-up routing instruction.
     */
    public static final String POST_ROUTING = "PostInsAppRouting";

    /**
     * Macro page key; the "macro:" prefix makes buildLink produce a ShowSectionEvent with the
     * given params.
     */
    private static final String MACRO_SIMPLE_DETAIL_PAGE = "macro:simple_detail_page";
    private static final String MACRO_ARTIST_NEWS_MAG2 = "macro:detail news page mag2";

    private boolean replaceCurrentFragment = true;

    /**
     * A single navigation step. It is an inner (non-static) class, so each instance belongs to one
     * InAppNavigatorService object.
     */
    public class InAppNavigatorEvent implements Serializable {

        /**
         * Set to true by builders for steps that act on top of the current screen (tab switches,
         * dialogs, tracking, reloads) and to false for steps that move to another page, section,
         * basket or back.
         */
        final public boolean keepContext;
        /**
         * May be null: createInternalEvent returns an event with no bus event.
         */
        final public RxBus.Event contextEvent;

        public InAppNavigatorEvent(boolean keepContext, RxBus.Event contextEvent) {
            this.keepContext = keepContext;
            this.contextEvent = contextEvent;
        }

        @Override
        public String toString() {
            // Describes the bus event with its getEventInfo text rather than its toString, and
            // prints "null" when there is none.
            return "InAppNavigatorEvent{" +
                    "keepContext=" + keepContext +
                    ", contextEvent=" + (contextEvent == null ? "null" : contextEvent.getEventInfo()) +
                    '}';
        }
    }

    /**
     * These fields are filled by the inject call in the constructor; the Lazy ones are only
     * created on their first get().
     */
    @Inject IntentBuilder intentBuilder;
    @Inject Context appContext;
    @Inject ContextService contextService;
    @Inject Lazy<TrackingService> lazyTrackingService;
    @Inject Lazy<L10NService> l10NService;
    @Inject Lazy<CrunchifyInMemoryCache> lazyMemoryCache;
    @Inject DataLoader dataLoader;

    /**
     * Stores the list in the shared memory cache under id, wrapped in an
     * InAppNavigationCacheEntry; findPath calls this with a key that it also sets on the
     * ShowSectionEvent, so the section can fetch its follow-up steps later.
     */
    public void addFurtherEvent2Map(String id, List<InAppNavigatorEvent> inAppRoutingEventList) {
        lazyMemoryCache.get().put(id, new InAppNavigationCacheEntry(inAppRoutingEventList));
    }

    /**
     * reads the cached event list from a running section that the following content may be showed
     */
    public List<InAppNavigatorEvent> getAndRemoveFutherEventFromMap(String id) {
        // A missing key gives null. A found key is removed before returning, so each cached list
        // can be taken out once; the list inside the entry may itself be null.
        final InAppNavigationCacheEntry inAppNavigationCacheEntryValue = lazyMemoryCache.get().getInAppNavigationEventList(id);
        if (inAppNavigationCacheEntryValue != null) {
            lazyMemoryCache.get().remove(id);
            final List<InAppNavigatorEvent> inAppNavigatorEventList = inAppNavigationCacheEntryValue.inAppNavigatorEventList;
            if (inAppNavigatorEventList != null) {
                lazyMemoryCache.get().remove(id);
            }
            return inAppNavigatorEventList;
        }
        else {
            return null;
        }
    }

    /**
     * Injection runs here, so the application component from Injector must exist before this
     * service is created with new.
     */
    public InAppNavigatorService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public ArrayList<InAppNavigatorService.InAppNavigatorEvent> removeFirstAndFindPath(List<InAppLinkContent> links) {
        final ArrayList<InAppLinkContent> clearedLinks = new ArrayList<>();
        for (InAppLinkContent inAppLinkContent : links) {
            // delete InAppLinkContent where is set by mistake home2Url to be first with an empty context !
            if ((HOME_URL_KEY.equals(inAppLinkContent.key) && clearedLinks.size() == 0) || isBackToHome(inAppLinkContent)) {
                continue;
            }
            clearedLinks.add(inAppLinkContent);
        }
        return findPath(clearedLinks);
    }

    /**
     * Raw routing maps, such as server JSON, are turned into InAppLinkContent entries by
     * Type.convertRouting2InApp first.
     */
    public ArrayList<InAppNavigatorService.InAppNavigatorEvent> convertAndfindPath(List<?> routingList) {
        return findPath(Type.convertRouting2InApp(routingList));
    }

    /**
     * find the path to the page.
     *
     * @param inAppLinkList : list of user actions to make it. The last action is the current page (target), before last is
     *                        following. Etc...
     *                        Response: List with InAppNavigatorEvent. Display activity have keepContext=false or true.
     *                        First inAppNavigatorEvent is the page to show on init. The last page is the current page (user
     *                        target).
     * @return List with all requests to open pages before this action
     */
    public ArrayList<InAppNavigatorService.InAppNavigatorEvent> findPath(ArrayList<InAppLinkContent> inAppLinkList) {
        // Returns a new list; a null or empty input gives an empty list without pausing tracking.
        final ArrayList<InAppNavigatorService.InAppNavigatorEvent> routingEventList = new ArrayList<>();
        if (inAppLinkList == null || inAppLinkList.isEmpty()) {
            return routingEventList;
        }

        // pause tracking but no skip it !
        lazyTrackingService.get().pauseTracking();
        // move tracking behind the next entry !!!
        if (inAppLinkList.size() > 1) {
            // This changes the caller's list. Example: [tracking, routingUrl A, tabName B] becomes
            // [routingUrl A, tracking, tabName B], so the tracking step runs after the first
            // navigation.
            InAppLinkContent trackingContent = inAppLinkList.get(0);
            if ("tracking".equals(trackingContent.key)) {
                inAppLinkList.remove(0);
                inAppLinkList.add(1, trackingContent);
            }
        }

        // go back to home is easy ...
        ArrayList<InAppLinkContent> homeList = null;
        for (InAppLinkContent inAppLinkContent : inAppLinkList) {
            if (HOME_URL_KEY.equals(inAppLinkContent.key) || isBackToHome(inAppLinkContent)) {
                if (homeList == null) {
                    homeList = new ArrayList<>();
                }
                homeList.add(inAppLinkContent);
            }
            else {
                if (homeList == null) {
                    // no back2Home link !
                    break;
                }
                // entries following the home link are routed after going back
                homeList.add(inAppLinkContent);
            }
        }
        // do a reinitialization from back to home !
        if (homeList != null) {
            final NavigateBackEvent navigateBackEvent = new NavigateBackEvent(1);
            navigateBackEvent.setInAppLinkList(homeList);
            routingEventList.add(new InAppNavigatorEvent(false, navigateBackEvent));
            return routingEventList;
        }

        // Builds events in list order; a null from buildEvent (unknown key or wrong value type)
        // skips the entry.
        for (int i = 0; i < inAppLinkList.size(); i++) {
            InAppLinkContent inAppLinkContent = inAppLinkList.get(i);
            final InAppNavigatorEvent event = buildEvent(inAppLinkContent.key, inAppLinkContent.obj);
            if (event != null) {
                // A back-navigation ends the loop, and the remaining entries travel inside it to
                // run after going back.
                if (event.contextEvent instanceof NavigateBackEvent) {
                    NavigateBackEvent navigateBackEvent = (NavigateBackEvent) event.contextEvent;

                    String targetUrl = null;
                    if (inAppLinkContent.obj instanceof Map) {
                        targetUrl = (String) ((Map) inAppLinkContent.obj).get("url");
                        if (targetUrl != null && targetUrl.startsWith(PAGE_SCHEME)) {
                            targetUrl = targetUrl.substring(PAGE_SCHEME.length());
                        }
                    }

                    final ArrayList<InAppLinkContent> list = new ArrayList<>();

                    if (targetUrl != null) {
                        // from stepBack with url !
                        list.addAll(createHomeUrlLink(targetUrl));
                    }

                    // add following routing entries behind the go back with url entry
                    if (i < inAppLinkList.size() + 1) {
                        for (int ii = i + 1; ii < inAppLinkList.size(); ii++) {
                            list.add(inAppLinkList.get(ii));
                        }
                    }

                    navigateBackEvent.setInAppLinkList(list);
                    routingEventList.add(event);
                    break;
                }
                else if (event.contextEvent instanceof SwitchToTabEvent) {
                    final ArrayList<InAppLinkContent> postRoutingList = new ArrayList<>();

                    // get the following lines to run in a later call !
                    if (i < inAppLinkList.size() + 1) {
                        for (int ii = i + 1; ii < inAppLinkList.size(); ii++) {
                            postRoutingList.add(inAppLinkList.get(ii));
                        }
                    }

                    if (postRoutingList.size() > 0) {
                        // prepare a new InAppNavigatorEvent with the following content ...
                        final InAppNavigatorEvent postEvent = new InAppNavigatorEvent(false, new NavigateBackEvent(0));
                        ((NavigateBackEvent) postEvent.contextEvent).setInAppLinkList(postRoutingList);
                        // put it as postEvent of the tab switch
                        ((SwitchToTabEvent) event.contextEvent).setPostEvent(postEvent);
                        routingEventList.add(event);
                        break;
                    }
                    else {
                        routingEventList.add(event);
                    }
                }
                else if (event.contextEvent instanceof SwitchBottomNavTabEvent) {
                    ((SwitchBottomNavTabEvent) event.contextEvent).setNextEvents(inAppLinkList);
                    routingEventList.add(event);
                    break;
                }
                else {
                    routingEventList.add(event);
                }
            }
        }
        // When a ShowSectionEvent is followed by more events, those events go to the cache under a
        // key stored on the section. Only the events up to and including the first such section
        // are returned. Example: [A, S, B, C] caches [B, C] for S and returns [A, S]; a section at
        // the end of the list caches nothing.
        if (!routingEventList.isEmpty()) {
            // flattens this, in case there are several + show section events in the list
            final ArrayList<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < routingEventList.size(); i++) {
                final InAppNavigatorEvent event = routingEventList.get(i);
                if (event.contextEvent instanceof ShowSectionEvent) {
                    indexList.add(i);
                }
            }
            int lastSectionListIndex = -1;
            for (int i = 0; i < indexList.size(); i++) {
                Integer index = indexList.get(i);
                InAppNavigatorEvent event = routingEventList.get(index);
                if (event.contextEvent instanceof ShowSectionEvent && index != (routingEventList.size() - 1)) {
                    if (lastSectionListIndex == -1) {
                        lastSectionListIndex = index + 1;
                    }
                    final int startIndex = index + 1;
                    final int endIndex = i == indexList.size() - 1 ? routingEventList.size() : indexList.get(i + 1);
                    // The key combines the current time in milliseconds with the section's
                    // position in the list.
                    final String key = "furtherEvents1" + "_" + System.currentTimeMillis() + "_" + index;
                    ((ShowSectionEvent) event.contextEvent).setCachedFurtherEventKey(key);
                    addFurtherEvent2Map(key, new ArrayList<>(routingEventList.subList(startIndex, endIndex)));
                }
            }
            if (lastSectionListIndex != -1) {
                // Copied into a new list so the result is not a view backed by routingEventList.
                List<InAppNavigatorEvent> sectionList = routingEventList.subList(0, lastSectionListIndex);
                return new ArrayList<>(sectionList);
            } else {
                return routingEventList;
            }
        }
        else {
            return routingEventList;
        }
    }

    /**
     * contextName must not be null, because a switch on a String throws on null. Unknown keys,
     * values of the wrong type, and the refreshSeatmap and homeUrl cases return null, which
     * findPath treats as "skip this entry".
     */
    public InAppNavigatorEvent buildEvent(String contextName, Object contextObj) {
        switch (contextName) {
            case KEY_ROUTING_URL:
                return buildLink(contextObj);
            case "tabName":
                if (contextObj instanceof String) {
                    return new InAppNavigatorEvent(true, new SwitchToTabEvent((String) contextObj));
                }
                break;
            case "bottomTab":
                if (contextObj instanceof String) {
                    return new InAppNavigatorEvent(true, new SwitchBottomNavTabEvent((String) contextObj));
                }
                break;
            case "stepBack":
                if (contextObj instanceof Number) {
                    // Accepts any Number, so a step count parsed by Gson as 1.0 still gives
                    // NavigateBackEvent(1).
                    return new InAppNavigatorEvent(false, new NavigateBackEvent(((Number) contextObj).intValue()));
                }
                break;
            case "openMenu":
                if (contextObj instanceof Boolean) {
                    final MenuToggleEvent.MenuDisplayState displayState = ((Boolean) contextObj) ?
                            MenuToggleEvent.MenuDisplayState.Open :
                            MenuToggleEvent.MenuDisplayState.Closed;
                    return new InAppNavigatorEvent(true, new MenuToggleEvent(displayState));
                }
                break;
            case "refreshSeatmap":
                return null;
            case "refreshParent":
                return new InAppNavigatorEvent(false, new RefreshPageEvent(true));
            case "RELOAD_PAGE":
                // Accepts either a map with "url" and optional map "params", or a plain url string
                // as produced by createReloadPageLink; any other value gives a reload with null
                // url and params.
                String url = null;
                Map params = null;
                if (contextObj instanceof Map) {
                    Map obj = (Map) contextObj;
                    url = (String) obj.get("url");
                    if (obj.get("params") instanceof Map) {
                        params = (Map) obj.get("params");
                    }
                }
                else if (contextObj instanceof String) {
                    url = (String) contextObj;
                }
                return new InAppNavigatorEvent(true, new ReloadPageEvent(url, params));
            case "downloadWallet":
                if (contextObj instanceof String) {
                    return new InAppNavigatorEvent(true, new OpenBrowserEvent((String) contextObj, null));
                }
                break;
            case "tracking":
                // Type.asMap converts the entry object to the map the TrackingEvent takes.
                return new InAppNavigatorEvent(true, new TrackingEvent(Type.asMap(contextObj)));
            case "shareNative":
                if (contextObj instanceof Map) {
                    return new InAppNavigatorEvent(true, new ShareNativeEvent((Map) contextObj));
                }
                break;
            case "shareCalendar":
                if (contextObj instanceof Map) {
                    return new InAppNavigatorEvent(true, new ShareCalendarEvent((Map) contextObj));
                }
                break;
            case "popup":
                if (contextObj instanceof Map) {
                    return new InAppNavigatorEvent(true, new ShowAlertEvent((Map<String, Object>) contextObj, false));
                }
                break;
            case "homeUrl":
                // findPath takes a leading homeUrl entry before buildEvent, so a homeUrl entry
                // only reaches here when it is not first; it is logged and dropped.
                Log.w(TAG, " buildEvent( " + contextName + "," + contextObj + " ) this is not the first entry !!!!");
                break;

            case "internalEvent":
                return createInternalEvent(contextObj);

            case "tanValidation":
            case WALLET_DEEP_LINK_KEY:
                // The cast fails with ClassCastException if the object is anything other than a
                // WalletDeepLinkEvent or null; the event keeps the current context.
                WalletDeepLinkEvent walletDeepLinkEvent = (WalletDeepLinkEvent) contextObj;
                return new InAppNavigatorEvent(true, new WalletNavigationEvent(walletDeepLinkEvent));

            case "showExploreFeed":
                // The object must be the map that createExploreRouting builds; see
                // createShowExploreFeedEvent.
                return createShowExploreFeedEvent(contextObj);

            default:
                Log.w(TAG, "** buildEvent : key :" + contextName + ", value :" + contextObj + ", with no event !");
        }

        return null;
    }

    /**
     * A non-map object gives null. For any map, whatever its className, the result is an event
     * that keeps the context and has no bus event.
     */
    private InAppNavigatorEvent createInternalEvent(Object contextObj) {
        String className = null;
        Map params = null;
        if (contextObj instanceof Map) {
            Map obj = (Map) contextObj;
            className = (String) obj.get("className");
            params = (Map) obj.get("params");
        }
        else {
            return null;
        }
        if (className != null) {
            switch (className) {
                case POST_ROUTING:
                    break;
            }
        }
        return new InAppNavigatorEvent(true, null);
    }

    // Sample use: getClassInstance("PostInsAppRoutingEvent", PostInsAppRoutingEvent.class);
    private <T> T getClassInstance(String className, Class<T> targetClass) {
        // Uses reflection and needs a public no-argument constructor. A non-empty className is
        // looked up in the bus package, otherwise targetClass itself is created. Any failure is
        // logged and null is returned; the cast to T is unchecked.
        T classInstance = null;
        try {
            if (StringUtil.isNotEmpty(className)) {
                classInstance = (T) Class.forName("de.dravirix.app.bus." + className).getConstructor().newInstance();
            }
            else {
                // Sample: "de.dravirix.app.bus.PostInsAppRoutingEvent"
                classInstance = (T) Class.forName(targetClass.getName()).getConstructor().newInstance();
            }
            targetClass.getFields();
        }
        catch (Exception e) {
            Log.e(TAG, "getClassInstance name :'" + className + "', class :" + targetClass.getSimpleName(), e);
        }
        return classInstance;
    }

    /**
     * Regular the link param is a Map<String, Object>
     *
     * @param contextObj {key:urlType, value:urlindex}
     */
    public InAppNavigatorEvent buildLink(Object contextObj) {
        // Needs a map with "urlType". Without a "url" key, only INTERNAL_DIALOG and BASKET links
        // go on; others return null, as do urlTypes not listed in the switch.
        if (contextObj != null && (contextObj instanceof Map)) {
            Map<String, Object> link = (Map<String, Object>) contextObj;
            if (link.containsKey("urlType")) {
                if (!link.get("urlType").equals("INTERNAL_DIALOG") && !link.containsKey("url") && !link.get("urlType").equals("BASKET")) {
                    return null;
                }
                else {
                    final String urlType = (String) link.get("urlType");
                    final String url = (String) link.get("url");
                    // "referer" is passed to OpenBrowserEvent for EXTERNAL links, and "label"
                    // becomes the second ShowWebPageEvent argument for HTML links.
                    final String inAppLinkToken = (String) link.get("referer");
                    final String openParentUrl = (String) link.get("label");
                    final String reInitWaitingroom = (String) link.get("reinitWaitingroom");

                    Map params = null;
                    if (link.get("params") instanceof Map) {
                        params = (Map) link.get("params");
                    }

                    switch (urlType) {
                        case "EXTERNAL":
                            if (url.startsWith(SYSTEM_SCHEME)) {
                                if (url.endsWith("app_setting")) {
                                    return new InAppNavigatorEvent(false, new SystemSettingEvent(null));
                                }
                                else {
                                    Log.w(TAG, "EXTERNAL " + url + ", not supported");
                                    return null;
                                }
                            }
                            else {
                                return new InAppNavigatorEvent(false, new OpenBrowserEvent(url, inAppLinkToken));
                            }
                        case "BASKET": {
                            String title = (String) link.get("title");
                            String basketType = (String) link.get("type");
                            // In ticket web-view mode, a url matching one of the event or
                            // event-series templates overrides the given type with DETAIL_WEBVIEW.
                            // An empty url is passed on as null.
                            final BasketType basketTypeObj = BasketType.Companion.fromRaw(basketType);
                            final boolean isTicketModeEnabled = contextService.isTicketWebView();
                            final BasketType basketTypeForEvent = isTicketModeEnabled && isEventOrEventSeriesUrl(url) ?
                                    BasketType.DETAIL_WEBVIEW :
                                    basketTypeObj;
                            String updateSequenceUrl = (String) link.get("updateSequenceUrl");
                            return new InAppNavigatorEvent(false, new ShowBasketEvent(StringUtil.isEmpty(url) ? null : url, title, basketTypeForEvent, updateSequenceUrl));
                        }

                        case "HTML":
                            return new InAppNavigatorEvent(false, new ShowWebPageEvent(url, openParentUrl));

                        case INTERNAL_WEBVIEW:
                            String titleWebView = (String) link.get("title");
                            return new InAppNavigatorEvent(true, new ShowWebPageEvent(url, titleWebView));

                        case INTERNAL_APP_BROWSER:
                            String typeOfUrl = (String) link.get("type");

                            String updateSequenceUrlQuick =(String) link.get("updateSequenceUrl");
                            // The fourth argument is true only when the link's "type" equals one
                            // specific value; gotoChromeTab sets no type, so there it is false.
                            return new InAppNavigatorEvent(true, new ShowWebPageEvent(url, null, true, "fansale".equals(typeOfUrl), updateSequenceUrlQuick));
                        case "INTERNAL_DIALOG":
                            String dialogType = (String) link.get("dialogType");
                            return new InAppNavigatorEvent(true, new ShowDialogEvent(dialogType, url, params));

                        case "INTERNAL_SECTION":
                            // Only a link with a "replaceId" is turned into a section replacement;
                            // without one the link is dropped.
                            String key = (String) link.get("replaceId");
                            if (key != null) {
                                return new InAppNavigatorEvent(false, new ReplaceSectionEvent(key, url));
                            }
                            // no replace id given
                            return null;

                        case "INTERNAL_BOTTOMPAGE":
                            if (url.startsWith(PAGE_SCHEME)) {
                                replaceCurrentFragment = false;
                                final String internalFragment = url.substring(PAGE_SCHEME.length());
                                return new InAppNavigatorEvent(false, new FindFragmentEvent(internalFragment));
                            }
                            else if (replaceCurrentFragment) {
                                replaceCurrentFragment = true;
                                return new InAppNavigatorEvent(false, new ReplaceFragmentEvent(url));
                            }
                            else {
                                replaceCurrentFragment = true;
                                // as the last page was not replacing, the next page must be in another stack
                                return new InAppNavigatorEvent(false, new PutFragmentOnBottomNavigationStackEvent(url));
                            }
                        case INTERNAL_PAGE:
                            if (url != null && url.startsWith(PAGE_SCHEME)) {
                                if (url.endsWith("ossVersion")) {
                                    // Open Source Software
                                    Intent intent = intentBuilder.buildActivityIntent(appContext, new Section("ossVersion").renumberSectionId());
                                    return new InAppNavigatorEvent(true, new StartActivityEvent(intent));
                                }
                                else if (url.endsWith("onboarding")) {
                                    return new InAppNavigatorEvent(true, new InternalActionEvent("ShowNewOnboardingFlow", null));
                                }
                                else if (url.endsWith("trackingConsent")) {
                                    return new InAppNavigatorEvent(true, new ShowConsentPageEvent());
                                }
                                else if (url.endsWith("login")) {
                                    // "androidReloadPage" is read as a boolean, defaulting to
                                    // false, and decides whether login restarts the application.
                                    final boolean restartApplication = Type.asBool(link.get("androidReloadPage"), false);
                                    return new InAppNavigatorEvent(true, new OAuthEvent(true, true, null, restartApplication, null));
                                }
                                else if (url.endsWith("logout")) {
                                    return new InAppNavigatorEvent(true, new OAuthEvent(false));
                                }
                                else if (url.contains(WALLET_SERVER_PAGE_LINK_BASE) || url.contains(WALLET_CLAIM_LINK)) {
                                    final ArrayList<InAppLinkContent> linkContentList = new ArrayList<>();
                                    // evaluate wallet deeplink and based on that, call the necessary UI event
                                    int index1 = url.contains(WALLET_CLAIM_LINK) && params != null && !params.isEmpty() ? 0 : 1;

                                    switch (index1) {
                                        case 0:
                                            // claim link was open, the pass data is in the params
                                            final String passId = getMapValueAsString(params, "passId");
                                            final String tdlEventId = getMapValueAsString(params, "tdlEventId");
                                            final String authToken = getMapValueAsString(params, "token");
                                            // All three values must be strings; if any is missing
                                            // or of another type, the wallet opens with the
                                            // invalid-link error instead.
                                            if (passId != null && tdlEventId != null && authToken != null) {
                                                linkContentList.addAll(
                                                        goToWalletAndOpenTicketClaim(passId, tdlEventId, authToken)
                                                );
                                            }
                                            else {
                                                final WalletErrorMessage message =
                                                        WalletErrorMessage.PASS_REDEEM_INVALID_LINK;
                                                final WalletTranslatable walletTranslatable =
                                                        WalletTranslatableKt.asTranslatable(message, null);
                                                final List<InAppLinkContent> inAppLinkContentList = goToWalletAndOpenError(walletTranslatable);
                                                linkContentList.addAll(inAppLinkContentList);
                                            }
                                            break;
                                        case 1:
                                        default:
                                            // An event id in the tdlEventId query parameter opens
                                            // that wallet event; without it, or if the url cannot
                                            // be queried, the wallet overview opens.
                                            final Uri uri = Uri.parse(url);
                                            final String eventId = getQueryParameterOrNull(uri, WALLET_DEEP_LINK_QUERY_PARAM_TDL_EVENT_ID);
                                            if (eventId != null) {
                                                linkContentList.addAll(
                                                        goToWalletAndOpenEventDetail(eventId)
                                                );
                                            }
                                            else {
                                                // only the link host tab was open, no further navigation
                                                linkContentList.addAll(
                                                        goToWalletAndOpenOverview()
                                                );
                                            }
                                    }
                                    // The wallet steps are wrapped in a RoutingEvent for a later
                                    // routing pass instead of being built into events here.
                                    return new InAppNavigatorEvent(false, new RoutingEvent(linkContentList));
                                }
                                else if (url.endsWith(WALLET_TAN_LINK)) {
                                    final ArrayList<InAppLinkContent> list = new ArrayList<>();
                                    list.addAll(goToWalletAndOpenTanValidation());
                                    return new InAppNavigatorEvent(false, new RoutingEvent(list));
                                }
                                else if (url.contains(TIME_SLOT_LINK)) {
                                    // OpenTimeSlotEvent is built straight from the url's path
                                    // segments; see goToTimeSlot.
                                    return new InAppNavigatorEvent(false, goToTimeSlot(url));
                                }
                                else {
                                    // use stepBack instead of reload page
                                    // rmove page by load previous page !
                                    ArrayList<InAppLinkContent> linkList = createHomeUrlLink(url.substring(PAGE_SCHEME.length()));
                                    NavigateBackEvent navigateBackEvent = new NavigateBackEvent(1);
                                    navigateBackEvent.setInAppLinkList(linkList);
                                    return new InAppNavigatorEvent(false, navigateBackEvent);
                                }
                            }
                            else if (url != null && url.startsWith("macro:")) {
                                // macro: urls, such as those from loadMacroPage, become sections
                                // with their params and an optional follow-up routing string.
                                String optionPostInsAppRouting = link.get(POST_ROUTING) instanceof String ? (String) link.get(POST_ROUTING) : null;
                                return new InAppNavigatorEvent(false, new ShowSectionEvent(url, params, optionPostInsAppRouting));
                            }
                            else {
                                final boolean isTicketModeEnabled = contextService.isTicketWebView();
                                // In ticket web-view mode, event and event-series detail urls open
                                // in the basket web view with an empty title; all other urls,
                                // including a null one, become a ShowSectionEvent.
                                if (isTicketModeEnabled && isEventOrEventSeriesUrl(url)) {
                                    return new InAppNavigatorEvent(false, new ShowBasketEvent(url, "", BasketType.DETAIL_WEBVIEW, null));
                                }
                                return new InAppNavigatorEvent(false, new ShowSectionEvent(url, params));
                            }
                        case "RELOAD_PAGE":
                            return new InAppNavigatorEvent(true, new ReloadPageEvent(url, params));
                        case REINITIALIZE:
                            return new InAppNavigatorEvent(false, new ReInitContextEvent(url, reInitWaitingroom));
                        case INTERNAL_EVENT:
                            Log.d(TAG, INTERNAL_EVENT);
                            // ToDo check content !
                            break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the localized event info url for the app language; returns null when the context has
     * no such url.
     */
    public InAppLinkContent goToEventInfoPage(String eventId) {
        String currentLang = l10NService.get().appLanguage;
        String eventInfoUrl = contextService.getEventInfoUrl(currentLang, eventId);
        if (eventInfoUrl != null) {
            return gotoInternalPage(eventInfoUrl);
        }
        return null;
    }

    /**
     * Opens the simple detail macro page with the given title and the localized content url;
     * returns null when the context has no url.
     */
    public ArrayList<InAppLinkContent> goToEventBInfoPage(String eventId, String title) {
        String currentLang = l10NService.get().appLanguage;
        String eventInfoUrl = contextService.getEventBInfoUrl(currentLang, eventId);
        if (eventInfoUrl != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("title", title);
            params.put("contentUrl", eventInfoUrl);
            return loadMacroPage(MACRO_SIMPLE_DETAIL_PAGE, params, null);
        }
        return null;
    }

    /**
     * Non-string values and missing keys both give null. map itself must not be null.
     */
    private String getMapValueAsString(Map<String, Object> map, String key) {
        Object attribute = map.get(key);
        if (attribute instanceof String) {
            return (String) attribute;
        }
        return null;
    }

    /**
     * Android's Uri.getQueryParameter throws for non-hierarchical URIs, so any exception is turned
     * into null here.
     */
    private static String getQueryParameterOrNull(Uri uri, String key) {
        try {
            return uri.getQueryParameter(key);
        }
        catch (Exception e) {
            return null;
        }
    }

    public InAppNavigatorEvent createRoutingEventFromRxEvent(boolean keepContext, RxBus.Event contextEvent) {
        return new InAppNavigatorEvent(keepContext, contextEvent);
    }

    /**
     * Returns the url of the first routingUrl entry whose urlType is REINITIALIZE and whose url is
     * not empty; otherwise null.
     */
    public static String getInitContextUrlFromRouting(ArrayList<InAppLinkContent> inAppLinkList) {
        if (inAppLinkList != null) {
            for (InAppLinkContent content : inAppLinkList) {
                if (KEY_ROUTING_URL.equals(content.key)) {
                    if (content.obj instanceof Map) {
                        Map<String, Object> obj = (Map<String, Object>) content.obj;
                        String urlType = (String) obj.get("urlType");
                        String url = (String) obj.get("url");
                        if (REINITIALIZE.equals(urlType) && StringUtil.isNotEmpty(url)) {
                            return url;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only routingUrl entries with urlType RELOAD_PAGE count. Entries from createReloadPageLink
     * use RELOAD_PAGE as the key instead, so they are not detected here.
     */
    public boolean isReloadEvent(List<InAppLinkContent> inAppLinkList) {
        if (inAppLinkList != null) {
            for (InAppLinkContent content : inAppLinkList) {
                if (KEY_ROUTING_URL.equals(content.key)) {
                    if (content.obj != null && content.obj instanceof Map) {
                        String urlType = (String) ((Map) content.obj).get("urlType");
                        if ("RELOAD_PAGE".equals(urlType)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null link gives an empty list, and app-scheme links are resolved on the device. Any other
     * link is POSTed as {"deeplink": link} to the context's inAppLink url, and the response's
     * data.routing list is emitted. A missing url errors the Flowable, and a response without
     * routing emits an empty list.
     */
    public Flowable<List<Map<String,Object>>> loadRoutingForDeepLink(String deepLink) {
        if (deepLink == null) {
            return Flowable.just(Collections.emptyList());
        }
        if (isDravirixAppLink(deepLink)) {
            return createDravirixAppRouting(deepLink);
        }
        String inAppUrl = contextService.getUrl("inAppLink");
        if (StringUtil.isEmpty(inAppUrl)) {
            return Flowable.error(new Exception("No inAppLink in initContext isCdnEnabled=" + contextService.isCdnEnabled()));
        }
        Map<String,Object> params = new HashMap<>();
        params.put("deeplink", deepLink);

        // DeepLinks routing will be async on the InAppNavigationService !
        return dataLoader.postDataToServerAsync(inAppUrl, params).flatMap(responseObj -> {
            if (responseObj instanceof DataResponse) {
                final DataResponse response = (DataResponse) responseObj;
                if (response.getData() != null) {
                    Map<String, Object> responseMap = (Map<String, Object>)response.getData();
                    final List<Map<String, Object>> routing = (List<Map<String, Object>>) responseMap.get("routing");
                    if (routing != null) {
                        return Flowable.just(routing);
                    }
                }
            }
            return Flowable.just(Collections.emptyList());
        });
    }

    /**
     * If parsing throws, the link is checked directly for a "dravirixapp:" prefix, ignoring case.
     */
    private boolean isDravirixAppLink(String deepLink) {
        try {
            final Uri uri = Uri.parse(deepLink);
            return DRAVIRIX_APP_SCHEME.equalsIgnoreCase(uri.getScheme());
        }
        catch (Exception e) {
            // Fallback when parsing throws: a case-insensitive test for the prefix "dravirixapp:".
            return deepLink.regionMatches(true,0,DRAVIRIX_APP_SCHEME+":",0,DRAVIRIX_APP_SCHEME.length() + 1);
        }
    }

    /**
     * True only for the app scheme with the explore host, both compared without regard to case; a
     * parse failure gives false.
     */
    public boolean isExploreFeedDeepLink(String deepLink) {
        try {
            final Uri uri = Uri.parse(deepLink);
            return DRAVIRIX_APP_SCHEME.equalsIgnoreCase(uri.getScheme())
                    && EXPLORE_HOST.equalsIgnoreCase(uri.getHost());
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Every path ends in a list, possibly empty, never an error. Unknown or missing hosts and
     * parse failures are logged as warnings and give an empty list.
     */
    private Flowable<List<Map<String,Object>>> createDravirixAppRouting(String deepLink) {
        try {
            final Uri uri = Uri.parse(deepLink);
            final String host = uri.getHost();

            if (host == null) {
                logDravirixAppLinkWarning("Unsupported eventimapp host", uri);
                return Flowable.just(Collections.emptyList());
            }

            // Locale.ROOT keeps the lower-casing independent of the device language, where some
            // locales map letters differently.
            switch (host.toLowerCase(Locale.ROOT)) {
                case EXPLORE_HOST:
                    return Flowable.just(createExploreRouting(uri));
                default:
                    logDravirixAppLinkWarning("Unsupported eventimapp host", uri);
                    return Flowable.just(Collections.emptyList());
            }
        }
        catch (Exception e) {
            // The link is parsed again only to add host and path to the warning; if that parse
            // also fails, the warning is logged without them.
            final Uri uri;
            try {
                uri = Uri.parse(deepLink);
            }
            catch (Exception ignored) {
                logDravirixAppLinkWarning("Malformed eventimapp link", null);
                return Flowable.just(Collections.emptyList());
            }
            logDravirixAppLinkWarning("Malformed eventimapp link", uri);
            return Flowable.just(Collections.emptyList());
        }
    }

    private List<Map<String,Object>> createExploreRouting(Uri uri) {
        final List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() > 1) {
            logDravirixAppLinkWarning("Explore link contains additional path segments", uri);
            return Collections.emptyList();
        }

        final String exploreFeedContext = pathSegments.isEmpty()
                ? EXPLOREFEED_CONTEXT_APP_FEED
                : normalizeQueryValue(pathSegments.get(0));
        // A blank path segment normalizes to null and also falls back to the app feed context.
        final String explorePageContext = exploreFeedContext == null
                ? EXPLOREFEED_CONTEXT_APP_FEED
                : exploreFeedContext;

        if (hasDuplicateSupportedQueryParameter(uri)) {
            logDravirixAppLinkWarning("Duplicate eventimapp parameter", uri);
            return Collections.emptyList();
        }

        final String categoryId = getSingleQueryParameter(uri, "categoryId");
        final String subcategoryId = getSingleQueryParameter(uri, "subcategoryId");
        final String cityId = getSingleQueryParameter(uri, "cityId");

        // The first step switches to the home bottom tab. findPath hands the whole list to that
        // tab event, so the explore step runs from there.
        Map<String, Object> bottomTabParams = new HashMap<>();
        bottomTabParams.put("bottomTab", HOME_TAB_ADDRESS);

        Map<String, Object> showExploreFeedParams = new HashMap<>();
        showExploreFeedParams.put("context", explorePageContext);
        showExploreFeedParams.put("categoryId", categoryId);
        showExploreFeedParams.put("subcategoryId", subcategoryId);
        showExploreFeedParams.put("cityId", cityId);

        Map<String, Object> showExploreFeedAction = new HashMap<>();
        showExploreFeedAction.put("showExploreFeed", showExploreFeedParams);

        // List.of gives an unmodifiable list. The inner HashMaps can hold the null ids.
        return List.of(bottomTabParams, showExploreFeedAction);
    }

    /**
     * Takes the first value of the parameter, trimmed; missing or blank values give null.
     */
    private String getSingleQueryParameter(Uri uri, String key) {
        final List<String> values = uri.getQueryParameters(key);
        if (values.isEmpty()) {
            return null;
        }
        return normalizeQueryValue(values.get(0));
    }

    /**
     * Only the three parameters used by explore links are checked; other parameters may repeat.
     */
    private boolean hasDuplicateSupportedQueryParameter(Uri uri) {
        return uri.getQueryParameters("categoryId").size() > 1
                || uri.getQueryParameters("subcategoryId").size() > 1
                || uri.getQueryParameters("cityId").size() > 1;
    }

    /**
     * Trims the value and turns empty results into null, so blank input counts as absent.
     */
    private String normalizeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        String normalizedValue = value.trim();
        if (normalizedValue.isEmpty()) {
            return null;
        }
        return normalizedValue;
    }

    /**
     * Only host and path are reported, never the query. A null uri or missing part is reported as
     * an empty string.
     */
    private void logDravirixAppLinkWarning(String message, Uri uri) {
        Map<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("host", uri == null || uri.getHost() == null ? "" : uri.getHost());
        eventAttributes.put("path", uri == null || uri.getPath() == null ? "" : uri.getPath());

        Log.w(TAG, message + ", host=" + eventAttributes.get("host") + ", path=" + eventAttributes.get("path"));

        try {
            Embrace.getInstance().logMessage(message, Severity.WARNING, eventAttributes);
        }
        catch (Exception | LinkageError e) {
            Log.w(TAG, "Unable to report eventimapp routing warning to Embrace", e);
        }
    }

    /**
     * Reads the map from createExploreRouting. It needs a string "context", otherwise it returns
     * null; id values that are not strings, including nulls, are passed as null.
     */
    private InAppNavigatorEvent createShowExploreFeedEvent(Object contextObj) {
        if (!(contextObj instanceof Map<?, ?>)) {
            return null;
        }
        Map<?, ?> exploreFeedParams = (Map<?, ?>) contextObj;
        Object contextValue = exploreFeedParams.get("context");
        if (!(contextValue instanceof String)) {
            return null;
        }
        return new InAppNavigatorEvent(true, ShowExploreFeedEvent.fromRoutingValues(
                (String) contextValue,
                exploreFeedParams.get("categoryId") instanceof String ? (String) exploreFeedParams.get("categoryId") : null,
                exploreFeedParams.get("subcategoryId") instanceof String ? (String) exploreFeedParams.get("subcategoryId") : null,
                exploreFeedParams.get("cityId") instanceof String ? (String) exploreFeedParams.get("cityId") : null
        ));
    }

    public ArrayList<InAppLinkContent> goToVenueDetails(String venueId) {
        // Uses TRANSPORT when no destination is given.
        return goToVenueDetails(venueId, VenueDestination.TRANSPORT);
    }

    /**
     * Returns two entries: the venue home page for the app language, then the tab for the
     * destination. A destination not handled in the switch throws a RuntimeException.
     */
    public ArrayList<InAppLinkContent> goToVenueDetails(String venueId, VenueDestination destination) {
        ArrayList<InAppLinkContent> linkContentList = new ArrayList<>();
        String currentLang = l10NService.get().appLanguage;
        String venueUrl = contextService.getVenueHomeUrl(currentLang, venueId);
        linkContentList.add(gotoInternalPage(venueUrl));
        String tabName;
        switch (destination) {
            case TRANSPORT:
                tabName = "tabVenueDirections";
                break;
            case PARKING:
                tabName = "tabVenueParking";
                break;
            case BARRIER_FREE:
                tabName = "tabVenueAccessibility";
                break;
            default:
                throw new RuntimeException();
        }
        linkContentList.add(gotoTab(tabName));
        return linkContentList;
    }

    /**
     * Returns null when the context has no url for id; otherwise a list with one page entry.
     * Example: template "/${lang}/list?x=1", language "de" and extremParam "y=2" give
     * "/de/list?x=1&y=2". The "&" is always used, so the template is expected to already have a
     * query.
     */
    public ArrayList<InAppLinkContent> goToInternalScreen(String id, String replace, String newString, String extremParam) {
        final String currentLang = l10NService.get().appLanguage;
        final ArrayList<InAppLinkContent> routingEventList = new ArrayList<>();

        String page = contextService.getUrl(id);
        if (page == null || page.isEmpty()) {
            return null;
        }
        page = page.replace("${lang}", currentLang);
        // The replacement is applied only when both the search text and the new text are
        // non-empty.
        if (StringUtil.isNotEmpty(replace) && StringUtil.isNotEmpty(newString)) {
            page = page.replace(replace, newString);
        }
        if (StringUtil.isNotEmpty(extremParam) && !extremParam.isEmpty()) {
            // just add the whole string to the url
            page += ("&" + extremParam);
        }
        if (StringUtil.isNotEmpty(page)) {
            routingEventList.add(gotoInternalPage(page));
        }
        return routingEventList;
    }

    /**
     * Picks routing by the link subtype. Venue links delegate to goToVenueDetails; artist links
     * open the artist page; news opens the mag2 macro page; ticket and service-news links open a
     * web view. Any other subtype returns null.
     */
    public ArrayList<InAppLinkContent> walletInAppRouting(WalletToDravirixAppLinkEvent dravirixAppLinkEvent) {
        final ArrayList<InAppLinkContent> list = new ArrayList<>();
        final String currentLang = l10NService.get().appLanguage;

        if (dravirixAppLinkEvent instanceof WalletToDravirixAppLinkEvent.VenueToDravirixAppLink) {
            final WalletToDravirixAppLinkEvent.VenueToDravirixAppLink venueToDravirixAppLink =
                    (WalletToDravirixAppLinkEvent.VenueToDravirixAppLink) dravirixAppLinkEvent;
            final VenueDestination destination = venueToDravirixAppLink.getVenueDestination();
            return goToVenueDetails(venueToDravirixAppLink.getVenueGroupId(), destination);
        }
        else if (dravirixAppLinkEvent instanceof WalletToDravirixAppLinkEvent.ArtistToDravirixAppLink) {
            final WalletToDravirixAppLinkEvent.ArtistToDravirixAppLink artistToDravirixAppLink =
                    (WalletToDravirixAppLinkEvent.ArtistToDravirixAppLink) dravirixAppLinkEvent;
            list.add(gotoInternalPage(contextService.getArtistHomeUrl(currentLang, artistToDravirixAppLink.getArtistId())));
            return list;
        }
        else if (dravirixAppLinkEvent instanceof WalletToDravirixAppLinkEvent.ArtistNewsToDravirixAppLink) {
            final WalletToDravirixAppLinkEvent.ArtistNewsToDravirixAppLink newsToDravirixAppLink =
                    (WalletToDravirixAppLinkEvent.ArtistNewsToDravirixAppLink) dravirixAppLinkEvent;
            // The macro page receives a localized title and button label, the artist page as its
            // target and the news url as its html text.
            Map<String,Object> params = new HashMap<>();
            params.put("title", l10NService.get().getString("ux_myeventim_detail_news_title"));
            params.put("targetUrl", contextService.getArtistHomeUrl(currentLang, newsToDravirixAppLink.getArtistId()));
            params.put("htmlText", newsToDravirixAppLink.getMag2NewsUrl());
            params.put("buttonLabel", l10NService.get().getString("ux_myevents_magnews_detail_toartist"));
            list.addAll(loadMacroPage(MACRO_ARTIST_NEWS_MAG2, params, null));
            return list;
        }
        else if (dravirixAppLinkEvent instanceof WalletToDravirixAppLinkEvent.ETicketToDravirixAppLink) {
            final WalletToDravirixAppLinkEvent.ETicketToDravirixAppLink eTicketToDravirixAppLink =
                    (WalletToDravirixAppLinkEvent.ETicketToDravirixAppLink) dravirixAppLinkEvent;
            list.add(goToWebView(eTicketToDravirixAppLink.getETicketUrl(), null));
            return list;
        }
        else if (dravirixAppLinkEvent instanceof WalletToDravirixAppLinkEvent.ShowTicketDirect) {
            final WalletToDravirixAppLinkEvent.ShowTicketDirect showTicketDirect =
                    (WalletToDravirixAppLinkEvent.ShowTicketDirect) dravirixAppLinkEvent;
            list.add(goToWebView(showTicketDirect.getTicketDirectUrl(), null));
            return list;
        }

        else if (dravirixAppLinkEvent instanceof WalletToDravirixAppLinkEvent.ServiceNewsToDravirixAppLink) {
            final WalletToDravirixAppLinkEvent.ServiceNewsToDravirixAppLink serviceNewsToDravirixAppLink =
                    (WalletToDravirixAppLinkEvent.ServiceNewsToDravirixAppLink) dravirixAppLinkEvent;
            list.add(goToWebView(serviceNewsToDravirixAppLink.getServiceNewsUrl(), null));
            return list;
        }

        return null;
    }

    public ArrayList<InAppLinkContent> createHomeUrlLink(String url) {
        ArrayList<InAppLinkContent> content = new ArrayList<>();
        if (url.startsWith(HTTP_SCHEME)) {
            content.add(new InAppLinkContent(HOME_URL_KEY, url));
            return content;
        }
        else if (url.endsWith("ossVersion")) {
            content.add(new InAppLinkContent("InternalActivity", url));
            return content;
        }
        content.add(new InAppLinkContent(HOME_URL_KEY, PAGE_SCHEME + url));
        return content;
    }

    /**
     * Builds a section step that leaves the current context, for a bare section id.
     */
    public InAppNavigatorEvent createSectionEvent(String id) {
        return new InAppNavigatorEvent(false, new ShowSectionEvent(id));
    }

    public String getHomeUrlOrPage(NavigateBackEvent navigateBackEvent) {

        String result = null;
        for (InAppLinkContent inAppContent : navigateBackEvent.getInAppLinkList()) {
            if (inAppContent.key.equals(HOME_URL_KEY)) {
                result = Type.asString(inAppContent.obj);
                if (result.startsWith(PAGE_SCHEME)) {
                    return result.substring(PAGE_SCHEME.length());
                }
            }
        }
        // is not a page so return url from HOME or null
        return result;
    }


    /**
     * A repersonalisation basket opens alone; every other basket type is followed by a login
     * check, as in addToCart.
     */
    public List<InAppNavigatorService.InAppNavigatorEvent> goToCheckout(String basketUrl, String previousTab, BasketType basketType) {
        if (basketType == BasketType.REPERSONALISATION_BASKET) {
            List<InAppNavigatorService.InAppNavigatorEvent> inAppNavigatorEventList = new ArrayList<>();
            inAppNavigatorEventList.add(new InAppNavigatorService.InAppNavigatorEvent(false, new ShowBasketEvent(basketUrl, previousTab, basketType, null)));
            return inAppNavigatorEventList;
        } else {
            return addToCart(basketUrl, previousTab, basketType);
        }
    }
    public List<InAppNavigatorService.InAppNavigatorEvent> addToCart() {
        return addToCart(null, null, null);
    }

    /**
     * The order matters: the basket is shown first, then an OAuth login step that keeps the
     * context runs on top of it without restarting the application.
     */
    private List<InAppNavigatorService.InAppNavigatorEvent> addToCart(String basketUrl, String previousTab, BasketType basketType) {
        List<InAppNavigatorService.InAppNavigatorEvent> inAppNavigatorEventList = new ArrayList<>();
        // jump to basket
        inAppNavigatorEventList.add(new InAppNavigatorService.InAppNavigatorEvent(false, new ShowBasketEvent(basketUrl, previousTab, basketType, null)));
        // check login
        inAppNavigatorEventList.add(new InAppNavigatorService.InAppNavigatorEvent(true, new OAuthEvent(true, true, null, false, null)));
        return inAppNavigatorEventList;
    }

    /**
     * The title is added only when key is not null. buildLink turns this entry into a
     * ShowWebPageEvent that keeps the current context.
     */
    public InAppLinkContent goToWebView(String url, String key) {
        return new InAppLinkContent(KEY_ROUTING_URL, new HashMap<String, Object>() {{
            put("urlType", INTERNAL_WEBVIEW);
            put("url", url);
            if (key != null) {
                put("title", key);
            }
        }});
    }

    /**
     * No "type" is set, so the in-app browser event built from this entry has that flag false.
     */
    public InAppLinkContent gotoChromeTab(String url) {
        return new InAppLinkContent(KEY_ROUTING_URL, new HashMap<String, Object>() {{
            put("urlType", INTERNAL_APP_BROWSER);
            put("url", url);
        }});
    }

    /**
     * Becomes a SwitchToTabEvent in buildEvent; findPath gives it any later entries as a post
     * event.
     */
    public InAppLinkContent gotoTab(String tabAddress) {
        // tab name = address
        return new InAppLinkContent("tabName", tabAddress);
    }

    public InAppLinkContent gotoComboSearch() {
        return gotoInternalPage(contextService.getUrl("comboTabsHome"));
    }

    /**
     * Resets the flag first, so that buildLink turns this non-page bottom page into a
     * ReplaceFragmentEvent.
     */
    public InAppLinkContent gotoBottomComboSearch() {
        replaceCurrentFragment = true;
        return gotoInternalBottomPage(contextService.getUrl("comboTabsHome"));
    }

    /**
     * Becomes a SwitchBottomNavTabEvent; findPath passes it the whole routing list and stops
     * there.
     */
    public InAppLinkContent gotoBottomNavTab(String tabAddress) {
        return new InAppLinkContent("bottomTab", tabAddress);
    }

    /**
     * Runs the wallet's suspend lookup as an Rx Maybe; a null result completes the Maybe without a
     * value.
     */
    public Maybe<WalletDeepLinkEvent> evaluateLinkForWalletAppNavigationLink(String appLink) {
        return RxMaybeKt.rxMaybe(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DravirixKoinComponent.INSTANCE.walletDeepLinkProcessor().getWalletOnlyDeepLink(appLink, continuation)
        );
    }

    /**
     * Like the other wallet helpers, this returns the wallet bottom tab first and the wallet deep
     * link second. The bottom tab event carries both entries in findPath.
     */
    public ArrayList<InAppLinkContent> goToWalletAndOpenTanValidation() {
        final ArrayList<InAppLinkContent> list = new ArrayList<>();
        list.add(goToBottomWalletTab());
        list.add(getWalletDeepLink(WalletDeepLinkEvent.TanValidation.INSTANCE));
        return list;
    }

    public List<InAppLinkContent> goToWalletAndOpenOverview() {
        final List<InAppLinkContent> list = new ArrayList<>();
        list.add(goToBottomWalletTab());
        list.add(getWalletDeepLink(WalletDeepLinkEvent.EventOverview.INSTANCE));
        return list;
    }

    /**
     * Takes the path segment after "event" as the event id and the one after "eventseries" as the
     * series id. Example: segments ".../timeslot/1294210/event/33792690" give event id "33792690"
     * and no series id, so that id is null.
     */
    public OpenTimeSlotEvent goToTimeSlot(String url) {
        //sample url; "https://www.shop.example/de/event/timeslot/1294210/event/33792690"
        String eventSeriesId = null;
        String eventId = null;
        String[] urlParts = url.split("/");
        for (int i = 0; i < urlParts.length; i++) {
            // A url whose last segment is "event" or "eventseries" has no next segment to read.
            if (i < urlParts.length) {
                switch (urlParts[i]) {
                    case TIME_SLOT_PARAM_EVENT:
                        eventId = urlParts[i + 1];
                        break;
                    case TIME_SLOT_PARAM_EVENT_SERIES:
                        eventSeriesId = urlParts[i + 1];
                        break;
                }
            }
        }
        return new OpenTimeSlotEvent(eventSeriesId, eventId);
    }

    public List<InAppLinkContent> goToWalletAndOpenEventDetail(String tdlEventId) {
        final List<InAppLinkContent> list = new ArrayList<>();
        list.add(goToBottomWalletTab());
        list.add(getWalletDeepLink(new WalletDeepLinkEvent.EventDetailsWallet(tdlEventId)));
        return list;
    }

    // opens the wallet tab and shows the given error on top of it
    public List<InAppLinkContent> goToWalletAndOpenError(WalletTranslatable error) {
        final List<InAppLinkContent> list = new ArrayList<>();
        list.add(goToBottomWalletTab());
        list.add(getWalletDeepLink(new WalletDeepLinkEvent.Error(error)));
        return list;
    }

    /**
     * Only pass id, auth token and event id are filled in the RedeemItem; its other fields are
     * null.
     */
    public List<InAppLinkContent> goToWalletAndOpenTicketClaim(String passId, String tdlEventId, String authToken) {
        final RedeemItem redeemItem = new RedeemItem(null, passId, authToken, tdlEventId, null, null, null);
        final List<InAppLinkContent> list = new ArrayList<>();
        list.add(goToBottomWalletTab());
        list.add(getWalletDeepLink(new WalletDeepLinkEvent.TicketClaim(redeemItem)));
        return list;
    }

    public InAppLinkContent goToBottomWalletTab(){
        return gotoBottomNavTab(WALLET_BOTTOM_TAB_KEY);
    }

    /**
     * Same two-step shape as the other wallet helpers, for any given wallet event.
     */
    public List<InAppLinkContent> getWalletDeepLinkByNavigationEvent(WalletDeepLinkEvent event) {
        final List<InAppLinkContent> list = new ArrayList<>();
        list.add(goToBottomWalletTab());
        list.add(getWalletDeepLink(event));
        return list;
    }

    private InAppLinkContent getWalletDeepLink(WalletDeepLinkEvent event) {
        return new InAppLinkContent(WALLET_DEEP_LINK_KEY, event);
    }

    /**
     * Becomes an INTERNAL_PAGE link, so buildLink chooses the branch by the url's prefix.
     */
    public InAppLinkContent gotoInternalPage(String url) {
        Map<String, Object> linkContent = new HashMap<>();
        linkContent.put("urlType", INTERNAL_PAGE);
        linkContent.put("url", url);
        return new InAppLinkContent(KEY_ROUTING_URL, linkContent);
    }

    /**
     * Becomes an INTERNAL_BOTTOMPAGE link, whose result also depends on replaceCurrentFragment.
     */
    public InAppLinkContent gotoInternalBottomPage(String url) {
        Map<String, Object> linkContent = new HashMap<>();
        linkContent.put("urlType", "INTERNAL_BOTTOMPAGE");
        linkContent.put("url", url);
        return new InAppLinkContent(KEY_ROUTING_URL, linkContent);
    }

    /**
     * Uses RELOAD_PAGE as the entry key with the url string as its object, which buildEvent
     * handles in its string form.
     */
    public ArrayList<InAppLinkContent> createReloadPageLink(String url) {
        ArrayList<InAppLinkContent> entryContentList = new ArrayList<>();
        entryContentList.add(new InAppLinkContent("RELOAD_PAGE", url));
        return entryContentList;
    }

    /**
     * buildEvent turns this into a RefreshPageEvent(true) that leaves the current context.
     */
    public ArrayList<InAppLinkContent> createRefreshParent() {
        ArrayList<InAppLinkContent> entryContentList = new ArrayList<>();
        entryContentList.add(new InAppLinkContent("refreshParent", null));
        return entryContentList;
    }

    /**
     * load a macro page.
     *
     * @param macroKey PageKey to open
     * @param params {search: replace;}
     * @param postInsAppRouting String with routing event. No more special parameter !
     *                          No other key allowed.
     *
     * @return Request as ArrayList.
     */
    public ArrayList<InAppLinkContent> loadMacroPage(String macroKey, Map<String, Object> params, String postInsAppRouting) {
        // The macro key goes in the url field, so buildLink's "macro:" branch builds a
        // ShowSectionEvent with these params and the follow-up routing string. Empty params and an
        // empty routing string are left out.
        Map<String, Object> linkContent = new HashMap<>();
        linkContent.put("urlType", INTERNAL_PAGE);
        linkContent.put("url", macroKey);
        if (params != null && !params.isEmpty()) {
            linkContent.put("params", params);
        }
        if (StringUtil.isNotEmpty(postInsAppRouting)) {
            linkContent.put("PostInsAppRouting", postInsAppRouting);
        }
        ArrayList<InAppLinkContent> entryContentList = new ArrayList<>();
        entryContentList.add(new InAppLinkContent(KEY_ROUTING_URL, linkContent));
        return entryContentList;
    }

    /**
     * Builds a routing json with an internal event.
     *
     * @param className name of the internal event class
     * @param params {depositId:001, chargeId:002}
     * @return the routing list as json
     */

    public String createPostRoutingInternalEvent(String className, Map<String, Object> params) {
        // Produces JSON of the form
        // [{"internalEvent":{"urlType":"INTERNAL_EVENT","className":...,"params":{...}}}]; params
        // are left out when null or empty. getEventFromJson reads this back.
        List<Object> routingList = new ArrayList<>();
        Map<String, Object> internalEventMap = new HashMap<>();
        internalEventMap.put("urlType", INTERNAL_EVENT);
        internalEventMap.put("className", className);
        if (params != null && !params.isEmpty()) {
            internalEventMap.put("params", params);
        }
        Map<String, Object> routingMap = new HashMap<>();
        routingMap.put("internalEvent", internalEventMap);
        routingList.add(routingMap);
        Gson gson = new Gson();
        return gson.toJson(routingList);
    }

    public List<InAppNavigatorEvent> getEventFromJson(String postRoutingString) {
        Gson gson = new Gson();
        // Gson parses into raw maps, and JSON numbers become Double; this is why stepBack accepts
        // any Number. An internalEvent entry in the result ends up in createInternalEvent.
        ArrayList<Map<String, Object>> routingList = gson.fromJson(postRoutingString, ArrayList.class);
        return convertAndfindPath(routingList);
    }

    // routing content contains home as an entry
    private boolean isBackToHome(InAppLinkContent inAppLinkContent) {
        if (inAppLinkContent.obj instanceof Map) {
            String url = (String) ((Map) inAppLinkContent.obj).get("url");
            if (url != null && url.equals("page://" + HOME_PAGE_KEY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A url counts as an event or event-series detail url if it starts with the fixed part of any
     * of three context templates; a null url never matches.
     */
    private boolean isEventOrEventSeriesUrl(String url) {
        if (url == null) {
            return false;
        }
        return urlMatchesTemplate(url, contextService.getUrl("varDetailBMainUX")) ||
                urlMatchesTemplate(url, contextService.getUrl("varDetailASerieUX")) ||
                urlMatchesTemplate(url, contextService.getUrl("varDetailASeriePromoOnlyUX"));
    }

    /**
     * Only the text before the first "${" placeholder is compared. Example: template
     * "/de/event/${id}" gives prefix "/de/event/", which "/de/event/123" matches. A template that
     * begins with a placeholder, is empty or is null matches nothing.
     */
    private boolean urlMatchesTemplate(String url, String template) {
        if (template == null || template.isEmpty()) {
            return false;
        }
        int idx = template.indexOf("${");
        if (idx >= 0) {
            template = template.substring(0, idx);
        }
        return !template.isEmpty() && url.startsWith(template);
    }
}
