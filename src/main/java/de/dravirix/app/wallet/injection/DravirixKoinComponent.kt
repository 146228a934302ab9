/*
 * Lets code that has no Koin injection of its own pull dependencies from the global Koin
 * container. Each function is a thin lookup that resolves its type with Koin's get at call time.
 * Nothing is cached in this object, so the registered definition decides whether callers share one
 * instance or get a new one on each call. If a type has no matching definition, get throws when
 * the function is called, not when the object is first touched.
 */
package de.dravirix.app.wallet.injection

import android.content.Context

import com.dravirix.moa.addon.api.featuretoggle.MoaServerFeatureToggleEnricher
import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.core.api.observability.GrafanaLoggerDelegate
import com.dravirix.moa.core.api.observability.GrafanaTracerDelegate
import com.dravirix.moa.walletui.audio.AudioPlayerUIUpdateService
import com.dravirix.moa.walletui.common.delegate.ImagePreload
import com.dravirix.moa.walletui.data.AppDataStoreService
import com.dravirix.moa.walletui.data.OAuthService
import com.dravirix.moa.walletui.domain.services.TanTriggerService
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.navigation.WalletDeepLinkProcessor

import de.dravirix.app.core.security.AkamaiTelemetryDataProvider
import de.dravirix.app.core.sequence.RefreshUpdateSequenceUseCase
import de.dravirix.app.evsatec.EvsatecService

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Because this is a singleton object, every caller reaches the same KoinComponent and so the same
 * global container. Koin must be started before any function here runs.
 */
object DravirixKoinComponent : KoinComponent {
    fun textResourceMapper(): TextResourceMapper {
        return get<TextResourceMapper>()
    }

    fun oAuthService(): OAuthService {
        return get<OAuthService>()
    }

    fun imagePreload(): ImagePreload {
        return get<ImagePreload>()
    }

    fun crashlyticsUtils(): CrashlyticsUtils {
        return get<CrashlyticsUtils>()
    }

    fun audioPlayerUIUpdateService(): AudioPlayerUIUpdateService {
        return get<AudioPlayerUIUpdateService>()
    }

    fun localeProvider(): LocaleProvider {
        return get<LocaleProvider>()
    }

    fun appDataStoreService(): AppDataStoreService {
        return get<AppDataStoreService>()
    }

    fun imageResource(): ImageResource {
        return get<ImageResource>()
    }

    fun walletDeepLinkProcessor(): WalletDeepLinkProcessor {
        return get<WalletDeepLinkProcessor>()
    }

    fun tanTriggerService(): TanTriggerService {
        return get<TanTriggerService>()
    }

    /**
     * Returns whichever Context is registered in the container, not the caller's own context.
     */
    fun appContext(): Context {
        return get<Context>()
    }

    fun akamaiTelemetryProvider(): AkamaiTelemetryDataProvider {
        return get<AkamaiTelemetryDataProvider>()
    }

    fun refreshUpdateSequenceUseCase(): RefreshUpdateSequenceUseCase {
        return get<RefreshUpdateSequenceUseCase>()
    }

    fun evsatecService(): EvsatecService {
        return get<EvsatecService>()
    }

    fun grafanaLoggerDelegate(): GrafanaLoggerDelegate {
        return get<GrafanaLoggerDelegate>()
    }

    fun grafanaTracerDelegate(): GrafanaTracerDelegate {
        return get<GrafanaTracerDelegate>()
    }

    fun orderFeeCalculator(): OrderFeeCalculator {
        return get<OrderFeeCalculator>()
    }

    /**
     * LoginTransitionDetector keeps the last login state in its fields. Its transitions are
     * tracked across calls only if this lookup returns the same instance each time.
     */
    fun loginTransitionDetector(): LoginTransitionDetector {
        return get<LoginTransitionDetector>()
    }

    fun moaServerFeatureToggleEnricher(): MoaServerFeatureToggleEnricher {
        return get<MoaServerFeatureToggleEnricher>()
    }
}
