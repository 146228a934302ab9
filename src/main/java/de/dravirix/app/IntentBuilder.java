package de.dravirix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.ErrorscreenPageActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.LicenseActivity;
import de.dravirix.app.activities.OnboardingActivity;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.Type;

/**
 * Builds the intents between the app's pages and reads their extras. A page intent carries its
 * section through the section loader's page cache: the section is stored under its load stamp,
 * and the intent holds the stamp ("sectionLoaded"), which the page reads back.
 */
@Singleton
public class IntentBuilder {

    public static final String SECTION_LOADED = "sectionLoaded";
    static final String IN_APP_LINK = "in_app_link";
    static final String IN_APP_REFERER = "in_app_referer";
    static final String PUSH_TYPE = "push_type";
    static final String OVERLAY = "Overlay";
    static final String OPEN_BASKET = "OpenBasket";
    static final String BASKET_REMINDER = "BasketReminder";
    static final String CONSENT_CHECK = "ConsentCheck";
    static final String NO_OVERLAY_CHECK = "NoOverlayCheck";
    static final String ERROR_KEY = "ErrorKey";
    static final String RESULT_DATA = "ResultData";
    static final String IN_APP_LINK_LIST = "InAppLinkList";
    private static final String[] PUSH_EXTRAS = {PUSH_TYPE, OVERLAY, IN_APP_LINK, IN_APP_REFERER};

    private final Lazy<SectionLoader> lazySectionLoader;

    @Inject
    public IntentBuilder(Lazy<SectionLoader> lazySectionLoader) {
        this.lazySectionLoader = lazySectionLoader;
    }

    /** The page that shows the section. */
    public Intent buildActivityIntent(Context context, Section section) {
        return buildActivityIntent(context, section, false);
    }

    /** The page that shows the section; the home page when home is set. */
    public Intent buildActivityIntent(Context context, Section section, boolean home) {
        lazySectionLoader.get().persistPageInCache(section);
        return new Intent(context, home ? HomeAppFrameActivity.class : activityFor(section))
                .putExtra(SECTION_LOADED, section.getLoaded());
    }

    private static Class<?> activityFor(Section section) {
        switch (section.getKey()) {
            case "errorscreen page":
                return ErrorscreenPageActivity.class;
            case "seatmap handson page":
                return SeatMapActivity.class;
            case "web page":
                return WebViewActivity.class;
            case "basket page":
                return BasketWebViewActivity.class;
            case "ossVersion":
                return LicenseActivity.class;
            default:
                return AppFrameActivity.class;
        }
    }

    public Intent buildOnboardingActivityIntent(Activity activity) {
        return new Intent(activity, OnboardingActivity.class);
    }

    // push

    public static boolean isIntentFromPush(Intent intent) {
        return intent.hasExtra(PUSH_TYPE) || intent.hasExtra(OVERLAY);
    }

    /** Copies the push data (type, overlay, in-app link and referer) that the source has. */
    public static void copyPushIntentExtras(Intent from, Intent to) {
        for (String key : PUSH_EXTRAS) {
            if (from.hasExtra(key)) {
                to.putExtra(key, from.getStringExtra(key));
            }
        }
    }

    public void removePushIntentData(Intent intent) {
        for (String key : PUSH_EXTRAS) {
            intent.removeExtra(key);
        }
    }

    public String getOverlayId(Intent intent) {
        return intent.getStringExtra(OVERLAY);
    }

    public String getInAppLink(Intent intent) {
        return intent.getStringExtra(IN_APP_LINK);
    }

    public String getInAppReferer(Intent intent) {
        return intent.getStringExtra(IN_APP_REFERER);
    }

    // basket

    public static void addOpenBasket(Intent intent) {
        intent.putExtra(OPEN_BASKET, true);
    }

    public static boolean isOpenBasket(Intent intent) {
        return intent.getBooleanExtra(OPEN_BASKET, false);
    }

    public static void removeOpenBasket(Intent intent) {
        intent.removeExtra(OPEN_BASKET);
    }

    /** The reminder time of the basket reservation in seconds (only a positive one is kept). */
    public static void addBasketReminder(Intent intent, Long seconds) {
        if (seconds != null && seconds > 0) {
            intent.putExtra(BASKET_REMINDER, seconds.longValue());
        }
    }

    /** The basket reminder time in seconds, -1 when none is set. */
    public static Long getBasketReminderDuration(Intent intent) {
        return intent.getLongExtra(BASKET_REMINDER, -1L);
    }

    // page checks

    public void addConsentCheck(Intent intent) {
        intent.putExtra(CONSENT_CHECK, true);
    }

    public boolean isConsentCheck(Intent intent) {
        return intent.getBooleanExtra(CONSENT_CHECK, false);
    }

    public void removeConsentCheck(Intent intent) {
        intent.removeExtra(CONSENT_CHECK);
    }

    public void setNoOverlayCheck(Intent intent) {
        intent.putExtra(NO_OVERLAY_CHECK, true);
    }

    public boolean isNotCheckOverlay(Intent intent) {
        return intent.getBooleanExtra(NO_OVERLAY_CHECK, false);
    }

    public void removeNoOverlayCheck(Intent intent) {
        intent.removeExtra(NO_OVERLAY_CHECK);
    }

    public void addErrorKey(Intent intent, String errorKey) {
        intent.putExtra(ERROR_KEY, errorKey);
    }

    public String getErrorKey(Intent intent) {
        return intent.getStringExtra(ERROR_KEY);
    }

    // results

    public Intent addResultData(Intent intent, int resultData) {
        return intent.putExtra(RESULT_DATA, resultData);
    }

    /** The result a page handed back, -1 when none. */
    public int getResultIntData(Intent intent) {
        return intent == null ? -1 : intent.getIntExtra(RESULT_DATA, -1);
    }

    public Intent addInAppLink2Intent(Intent intent, List<InAppLinkContent> links) {
        return intent.putExtra(IN_APP_LINK_LIST, links == null ? null : new ArrayList<>(links));
    }

    @SuppressWarnings("unchecked")
    public ArrayList<InAppLinkContent> getInAppLinkListFromIntent(Intent intent) {
        Serializable links = intent == null ? null : intent.getSerializableExtra(IN_APP_LINK_LIST);
        return links instanceof ArrayList ? (ArrayList<InAppLinkContent>) links : null;
    }

    /** The extras (and data) of the new intent are laid over the current one. */
    public void mergeIntent(Intent newIntent, Intent current) {
        if (newIntent.getExtras() != null) {
            current.putExtras(newIntent.getExtras());
        }
        if (newIntent.getData() != null) {
            current.setData(newIntent.getData());
        }
    }

    /** The action of the app-internal page broadcasts. */
    public String getBroadCastFilterID(Context context) {
        return context.getPackageName() + ".PAGE_BROADCAST";
    }

    // sharing

    public Intent createShareIntent(String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(send, title);
    }

    /** A calendar entry from the routing data: title, startDate, endDate (ms or date text), location. */
    public Intent createCalendarIntent(Map<String, Object> data) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, Type.asString(data.get("title")))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, Type.asString(data.get("location")))
                .putExtra(CalendarContract.Events.DESCRIPTION, Type.asString(data.get("description")));
        Long start = millis(data.get("startDate"));
        Long end = millis(data.get("endDate"));
        if (start != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.longValue());
        }
        if (end != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.longValue());
        }
        return intent;
    }

    /** A calendar entry for a wallet event. */
    public Intent createCalendarIntent(CalendarShareData data) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, data.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, data.getLocation())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, data.getStartDate().toEpochMilliseconds());
        if (data.getEndDate() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, data.getEndDate().toEpochMilliseconds());
        }
        if (data.getTimeZone() != null) {
            intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, data.getTimeZone().getId());
        }
        return intent;
    }

    private static Long millis(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Date date = Type.toDate(Type.asString(value), Locale.getDefault());
        return date == null ? null : date.getTime();
    }
}
