/*
 * Builds and reads the intents that move between screens. buildActivityIntent picks the activity
 * through activityFor, which checks fixed keys first, then the presentation metadata, then the
 * frame type. It stamps the section with a "loaded" value when it has none, caches the section
 * under that value and puts the value in the intent for the target to look up. Seat map pages also
 * get extras copied from the model and their transfer state written to the state service. The
 * remaining methods add, read and remove single extras, so sender and receiver must use the same
 * constants.
 */
package de.dravirix.app;

import java.util.HashMap;
import com.dravirix.moa.wallet.api.liveevent.models.CalendarShareData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.DialogActivity;
import de.dravirix.app.activities.DialogNoToolbarActivity;
import de.dravirix.app.activities.DialogPopupActivity;
import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.ErrorscreenPageActivity;
import de.dravirix.app.activities.FullscreenImageGalleryActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.LicenseActivity;
import com.dravirix.moa.android.features.onboarding.OnboardingActivity;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.Type;

/**
 * Builds the intents between the app's screens and reads their extras: which screen shows a
 * section (the section goes through the page cache, the intent carries its "sectionLoaded" key),
 * push and basket extras, results handed back, share and calendar intents.
 */
public class IntentBuilder {

    /**
     * Extra keys shared by the sending and receiving screens; a value stored under one key is
     * found only under that exact string.
     */
    public static final String EXTRA_SECTION_LOADED = "sectionLoaded";
    public static final String EXTRA_IN_APP_LINK = "in_app_link";
    public static final String EXTRA_IN_APP_REFERER = "in_app_referer";
    public static final String EXTRA_FROM_PUSH = "fromPush";
    public static final String EXTRA_OVERLAY_ID = "overlayId";
    public static final String EXTRA_OPEN_BASKET = "openBasket";
    public static final String EXTRA_BASKET_REMINDER = "basketReminderDuration";
    public static final String EXTRA_NO_OVERLAY_CHECK = "noOverlayCheck";
    public static final String EXTRA_CONSENT_CHECK = "consentCheck";
    public static final String EXTRA_RESULT_DATA = "resultData";
    public static final String EXTRA_ERROR_KEY = "errorKey";
    public static final String EXTRA_IN_APP_LINK_LIST = "inAppLinkList";
    /** Section metadata naming the screen kind of a page ("dialog", "dialogNoToolbar", "popup"). */
    public static final String META_PRESENTATION = "presentation";

    /**
     * Section keys that open a dedicated activity. activityFor compares them exactly, including
     * case and spaces.
     */
    static final String KEY_ERROR_PAGE = "errorscreen page";
    static final String KEY_WEB_PAGE = "web page";
    static final String KEY_BASKET_PAGE = "basket page";
    static final String KEY_SEATMAP_PAGE = "seatmap handson page";
    static final String KEY_IMAGE_GALLERY = "fullscreen image gallery";
    static final String KEY_LICENSES = "ossVersion";

    /**
     * The extras that copyPushIntentExtras carries over and removePushIntentData clears. The first
     * and third are also what isIntentFromPush tests.
     */
    private static final String[] PUSH_EXTRAS = {EXTRA_FROM_PUSH, EXTRA_OVERLAY_ID, EXTRA_IN_APP_LINK, EXTRA_IN_APP_REFERER};

    /** The screen for a section of a page that is not the start page. */
    public Intent buildActivityIntent(Context context, Section section) {
        // Not a start page, so no task-clearing flags are added and an unmatched section opens
        // AppFrameActivity.
        return buildActivityIntent(context, section, false);
    }

    /**
     * The screen for the section; with startPage the home frame. The section is kept in the page
     * cache under its "loaded" stamp, which the intent carries.
     */
    public Intent buildActivityIntent(Context context, Section section, boolean startPage) {
        // The section's key must not be null, because activityFor switches on it and switching on
        // a null String throws NullPointerException.
        Intent intent = new Intent(context, activityFor(section, startPage));
        // A section that already has a stamp keeps it, so building a second intent for it reuses
        // the same cache key.
        if (section.getLoaded() == null) {
            section.setLoaded(System.nanoTime());
        }
        // A loaded value that is not a Long skips both caching and the extra, so the target finds
        // no key.
        if (section.getLoaded() instanceof Long) {
            // The section is cached before the intent is returned, so the entry exists by the time
            // the target reads the extra.
            Injector.getApplicationComponent().sectionLoader().persistPageInCache(section);
            intent.putExtra(EXTRA_SECTION_LOADED, (Long) section.getLoaded());
        }
        if (startPage) {
            // NEW_TASK together with CLEAR_TASK starts a fresh task with the start page as its
            // root and drops the screens below it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (KEY_SEATMAP_PAGE.equals(section.getKey())) {
            // The seat map reads its base URL, event and venue from extras; the page's model holds them under the same names.
            for (String key : new String[]{SeatMapActivity.SEAT_MAP_BASE_URL, SeatMapActivity.EVENT_SERIES_ID, SeatMapActivity.EVENT_ID, SeatMapActivity.INTENT_VENUE_NAME}) {
                // A missing model entry leaves its extra absent; any other value is stored as text
                // through Type.asString.
                Object value = section.getModel().get(key);
                if (value != null) {
                    intent.putExtra(key, Type.asString(value));
                }
            }
            // The page's hands-on state ("transfer", its handsOnDTO) is kept where the seat map reads it: detB/<series>/<event>/transfer.
            Map<String, Object> transfer = Type.asMap(section.getModel().get("transfer"));
            // The state path reads the ids from the extras just set. If the model lacks them,
            // those path elements are null.
            if (transfer != null) {
                Injector.getApplicationComponent().stateService().update(java.util.Arrays.asList("detB", intent.getStringExtra(SeatMapActivity.EVENT_SERIES_ID),
                        intent.getStringExtra(SeatMapActivity.EVENT_ID), "transfer"), Section.deepCloneMap(transfer));
            }
        }
        return intent;
    }

    /**
     * Fixed keys take priority over presentation. For example, a section keyed "web page" whose
     * presentation is "dialog" still opens WebViewActivity.
     */
    static Class<?> activityFor(Section section, boolean startPage) {
        String key = section.getKey();
        switch (key) {
            case KEY_ERROR_PAGE:
                return ErrorscreenPageActivity.class;
            case KEY_WEB_PAGE:
                return WebViewActivity.class;
            case KEY_BASKET_PAGE:
                return BasketWebViewActivity.class;
            case KEY_SEATMAP_PAGE:
                return SeatMapActivity.class;
            case KEY_IMAGE_GALLERY:
                return FullscreenImageGalleryActivity.class;
            case KEY_LICENSES:
                return LicenseActivity.class;
            default:
                break;
        }
        // The metadata map must be non-null. Calling equals on the literal means a missing or
        // non-string presentation simply falls through.
        Object presentation = section.getMetaData().get(META_PRESENTATION);
        if ("dialog".equals(presentation)) {
            return DialogActivity.class;
        }
        if ("dialogNoToolbar".equals(presentation)) {
            return DialogNoToolbarActivity.class;
        }
        if ("popup".equals(presentation)) {
            return DialogPopupActivity.class;
        }
        // For example, a section with an unknown key and no presentation opens
        // HomeAppFrameActivity when startPage is true, else AppFrameActivity.
        return startPage ? HomeAppFrameActivity.class : AppFrameActivity.class;
    }

    /** The onboarding flow shown once after the first start. */
    public Intent buildOnboardingActivityIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    /** The action of the broadcasts the app sends to its open pages (e.g. basket reminders). */
    public String getBroadCastFilterID(Context context) {
        // For package "a.b" this gives "a.b.PAGE_BROADCAST". Sender and receiver match as long as
        // both pass a context of the same package.
        return context.getPackageName() + ".PAGE_BROADCAST";
    }

    // region push and deep links

    public static boolean isIntentFromPush(Intent intent) {
        // Any in-app link extra counts as coming from a push, even when the fromPush flag is false
        // or absent. A null intent gives false.
        return intent != null && (intent.getBooleanExtra(EXTRA_FROM_PUSH, false) || intent.hasExtra(EXTRA_IN_APP_LINK));
    }

    /**
     * Does nothing when either intent or the source's extras is null.
     */
    public static void copyPushIntentExtras(Intent from, Intent to) {
        if (from == null || to == null || from.getExtras() == null) {
            return;
        }
        Bundle extras = from.getExtras();
        for (String key : PUSH_EXTRAS) {
            if (extras.containsKey(key)) {
                Object value = extras.get(key);
                // Booleans are kept as booleans so getBooleanExtra still reads fromPush on the
                // target. Other non-null values become their String.valueOf text, so a Long 42
                // becomes "42". Null values are skipped.
                if (value instanceof Boolean) {
                    to.putExtra(key, (Boolean) value);
                } else if (value != null) {
                    to.putExtra(key, String.valueOf(value));
                }
            }
        }
    }

    public void removePushIntentData(Intent intent) {
        if (intent != null) {
            for (String key : PUSH_EXTRAS) {
                // removeExtra ignores absent keys, so all four can be removed without checking.
                intent.removeExtra(key);
            }
        }
    }

    public String getOverlayId(Intent intent) {
        return intent.getStringExtra(EXTRA_OVERLAY_ID);
    }

    public String getInAppLink(Intent intent) {
        // A null intent gives null.
        return intent != null ? intent.getStringExtra(EXTRA_IN_APP_LINK) : null;
    }

    public String getInAppReferer(Intent intent) {
        return intent.getStringExtra(EXTRA_IN_APP_REFERER);
    }

    /** The in-app links handed back to the previous screen. */
    public Intent addInAppLink2Intent(Intent intent, List<InAppLinkContent> links) {
        // Copying into an ArrayList stores the list through the Serializable overload whatever
        // List type the caller passed. A null list stores a null extra.
        return intent.putExtra(EXTRA_IN_APP_LINK_LIST, links == null ? null : new ArrayList<>(links));
    }

    @SuppressWarnings("unchecked")
    public ArrayList<InAppLinkContent> getInAppLinkListFromIntent(Intent intent) {
        Serializable list = intent.getSerializableExtra(EXTRA_IN_APP_LINK_LIST);
        // An absent extra or anything other than an ArrayList gives null. The elements themselves
        // are not checked, hence the unchecked cast.
        return list instanceof ArrayList ? (ArrayList<InAppLinkContent>) list : null;
    }

    // endregion

    // region basket

    public static void addOpenBasket(Intent intent) {
        intent.putExtra(EXTRA_OPEN_BASKET, true);
    }

    public static boolean isOpenBasket(Intent intent) {
        // A null intent or an absent flag gives false.
        return intent != null && intent.getBooleanExtra(EXTRA_OPEN_BASKET, false);
    }

    public static void removeOpenBasket(Intent intent) {
        // The reminder is cleared together with the flag, so getBasketReminderDuration then
        // returns 0.
        intent.removeExtra(EXTRA_OPEN_BASKET);
        intent.removeExtra(EXTRA_BASKET_REMINDER);
    }

    /** Seconds until the basket reminder, 0 when none is set. */
    public static long getBasketReminderDuration(Intent intent) {
        // The value is read as a long, matching the primitive long that addBasketReminder stores.
        return intent != null ? intent.getLongExtra(EXTRA_BASKET_REMINDER, 0L) : 0L;
    }

    public static void addBasketReminder(Intent intent, Long durationInSeconds) {
        // A null, zero or negative duration writes nothing and leaves any earlier reminder in
        // place; for example, 0 changes nothing.
        if (durationInSeconds != null && durationInSeconds > 0) {
            intent.putExtra(EXTRA_BASKET_REMINDER, durationInSeconds.longValue());
        }
    }

    /** Takes the extras of a new intent into the screen's current one. */
    public void mergeIntent(Intent newIntent, Intent current) {
        if (newIntent != null && current != null && newIntent.getExtras() != null) {
            // Keys present in both intents take the new value; keys found only in current stay as
            // they are.
            current.putExtras(newIntent.getExtras());
        }
    }

    // endregion

    // region overlay and consent checks

    public void setNoOverlayCheck(Intent intent) {
        // Read back by isNotCheckOverlay and cleared by removeNoOverlayCheck.
        intent.putExtra(EXTRA_NO_OVERLAY_CHECK, true);
    }

    public void removeNoOverlayCheck(Intent intent) {
        intent.removeExtra(EXTRA_NO_OVERLAY_CHECK);
    }

    public boolean isNotCheckOverlay(Intent intent) {
        // A null intent or an absent flag gives false.
        return intent != null && intent.getBooleanExtra(EXTRA_NO_OVERLAY_CHECK, false);
    }

    public void addConsentCheck(Intent intent) {
        intent.putExtra(EXTRA_CONSENT_CHECK, true);
    }

    public boolean isConsentCheck(Intent intent) {
        // A null intent or an absent flag gives false.
        return intent != null && intent.getBooleanExtra(EXTRA_CONSENT_CHECK, false);
    }

    public void removeConsentCheck(Intent intent) {
        if (intent != null) {
            intent.removeExtra(EXTRA_CONSENT_CHECK);
        }
    }

    // endregion

    // region results

    public Intent addResultData(Intent intent, int data) {
        // Returns the same intent so calls can be chained.
        intent.putExtra(EXTRA_RESULT_DATA, data);
        return intent;
    }

    public int getResultIntData(Intent intent) {
        // Returns 0 both when the extra is absent and when the intent is null, so a stored 0
        // cannot be told apart from either.
        return intent != null ? intent.getIntExtra(EXTRA_RESULT_DATA, 0) : 0;
    }

    public void addErrorKey(Intent intent, String errorKey) {
        intent.putExtra(EXTRA_ERROR_KEY, errorKey);
    }

    public String getErrorKey(Intent intent) {
        return intent.getStringExtra(EXTRA_ERROR_KEY);
    }

    // endregion

    // region share and calendar

    public Intent createShareIntent(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is added only when a title exists. The text is always put, as a null extra
        // when text is null.
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /** A calendar entry from "title", "location", "description", "begin" and "end" (dates or millis). */
    /** The calendar entry of a wallet event. */
    public Intent createCalendarIntent(CalendarShareData data) {
        // Converts the event into the map form below, with begin and end as epoch milliseconds. No
        // description key is set, and a missing end date is put as null.
        Map<String, Object> values = new HashMap<>();
        values.put("title", data.getTitle());
        values.put("location", data.getLocation());
        // The start date is dereferenced here, so it must be non-null.
        values.put("begin", data.getStartDate().toEpochMilliseconds());
        values.put("end", data.getEndDate() == null ? null : data.getEndDate().toEpochMilliseconds());
        return createCalendarIntent(values);
    }

    public Intent createCalendarIntent(Map<String, Object> data) {
        // A null map returns a bare insert intent that carries only the events URI.
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        if (data == null) {
            return intent;
        }
        // All three text extras are put even when the map lacks their keys, holding whatever
        // Type.asString returns.
        intent.putExtra(CalendarContract.Events.TITLE, Type.asString(data.get("title")));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, Type.asString(data.get("location")));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, Type.asString(data.get("description")));
        Long begin = millis(data.get("begin"));
        Long end = millis(data.get("end"));
        // Begin and end times are added only when millis produces a value.
        if (begin != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.longValue());
        }
        if (end != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.longValue());
        }
        return intent;
    }

    private static Long millis(Object value) {
        // A Date is converted to epoch milliseconds through getTime; every other value is left to
        // Type.asLong.
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return Type.asLong(value);
    }

    // endregion
}
