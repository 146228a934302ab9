package de.dravirix.app.services.consent;

import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService;
import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.analytics.TrackingConsentOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.bus.ConsentRefreshEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.java.KoinJavaComponent;

/**
 * The user's tracking consent as the trackers need it: functional consent enables analytics and
 * crash reports, marketing consent marketing analytics and attribution. Until the user has chosen
 * (where the init context requires consent), tracking hits are queued.
 */
@Singleton
public class ConsentService {

    private static final String TAG = "ConsentService";

    private final ContextService contextService;
    private final RxBus bus;
    private volatile Set<TrackingConsentOption> permitted = EnumSet.of(TrackingConsentOption.ESSENTIAL);

    @Inject
    public ConsentService(ContextService contextService, RxBus bus) {
        this.contextService = contextService;
        this.bus = bus;
    }

    private TrackingConsentService trackingConsentService() {
        return KoinJavaComponent.get(TrackingConsentService.class);
    }

    /** Reads the consents the user permitted from the SDK's store; the trackers follow them (ConsentRefreshEvent). */
    @SuppressWarnings("unchecked")
    public void updateConsentFromState() {
        try {
            List<TrackingConsentOption> options = (List<TrackingConsentOption>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> CoreSDK.INSTANCE.permissionService().getPermittedTrackingConsents(continuation));
            Set<TrackingConsentOption> set = EnumSet.of(TrackingConsentOption.ESSENTIAL);
            if (options != null) {
                set.addAll(options);
            }
            permitted = set;
            bus.post(new ConsentRefreshEvent());
        } catch (Exception e) {
            Log.e(TAG, "updateConsentFromState", e);
        }
    }

    /** Whether tracking depends on a consent (the init context requires one). */
    public boolean hasConsentTracking() {
        return contextService.isConsentRequired();
    }

    /** Hits wait while the user has not chosen yet. */
    public boolean queueTracking() {
        try {
            return !trackingConsentService().hasUserChosenTrackingConsents();
        } catch (Exception e) {
            return true;
        }
    }

    public boolean isNotFunctional() {
        return hasConsentTracking() && !permitted.contains(TrackingConsentOption.FUNCTIONAL);
    }

    public boolean isFirebaseAnalytics() {
        return !hasConsentTracking() || permitted.contains(TrackingConsentOption.FUNCTIONAL);
    }

    public boolean isFirebaseCrashlytics() {
        return !hasConsentTracking() || permitted.contains(TrackingConsentOption.FUNCTIONAL);
    }

    public boolean isFirebaseMarketing() {
        return !hasConsentTracking() || permitted.contains(TrackingConsentOption.MARKETING);
    }

    public boolean isAdjust() {
        return !hasConsentTracking() || permitted.contains(TrackingConsentOption.MARKETING);
    }

    /** The permitted consents, comma separated (for the web shop's consent cookie). */
    public String getPositiveConsent() {
        return join(true);
    }

    public String getNegativeConsent() {
        return join(false);
    }

    private String join(boolean allowed) {
        List<String> names = new ArrayList<>();
        for (TrackingConsentOption option : TrackingConsentOption.values()) {
            if (permitted.contains(option) == allowed) {
                names.add(option.name().toLowerCase(java.util.Locale.ROOT));
            }
        }
        return StringUtil.join(names, ",");
    }

    /** Forgets the user's choice: only essential tracking stays until they choose again. */
    @SuppressWarnings("unchecked")
    public void clearConsent() {
        permitted = EnumSet.of(TrackingConsentOption.ESSENTIAL);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> CoreSDK.INSTANCE.permissionService().savePermittedTrackingConsents(Collections.emptyList(), continuation));
        } catch (Exception e) {
            Log.e(TAG, "clearConsent", e);
        }
        bus.post(new ConsentRefreshEvent());
    }

    public String enrichUrlWithConsentSDKInfo(String url) {
        try {
            return trackingConsentService().enrichUrlWithConsentSDKInfo(url);
        } catch (Exception e) {
            Log.w(TAG, "enrichUrlWithConsentSDKInfo", e);
            return url;
        }
    }
}
