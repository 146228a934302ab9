package de.dravirix.app.wallet

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.lifecycle.SDKApiConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import com.dravirix.moa.core.api.lifecycle.feature.TicketAppFeatureProvider
import de.dravirix.app.DravirixApplication
import de.dravirix.app.dagger.Injector
import de.dravirix.app.loader.AbstractLoader
import java.util.Locale

/**
 * The configuration of the MOA SDKs. Every backend API of the SDKs is reached on the app's
 * backend setting (AbstractLoader.getBaseUrl, from the manifest), so one setting points the whole
 * app at one server; the client id is the app's package name. The PelriVan SDK key is a setting too
 * (system property [PROPERTY_PELRIVAN_SDK_KEY]); the platform is the app's, "DE".
 */
class DravirixMobileSDKsConfiguration {

    private val apiConfiguration: SDKApiConfiguration = SDKApiConfiguration(
        baseUrl = AbstractLoader.getBaseUrl(),
        clientId = DravirixApplication.applicationContext.packageName,
    )

    /**
     * Stores the configuration (once per process), sets the server language and hands the app's
     * delegates (login, logging, tracking, security, experiments) to the SDK.
     */
    fun startSDK(locale: Locale, mainAppInappLinkScheme: String) {
        val configuration = SDKConfiguration(
            featureConfig = TicketAppFeatureProvider(),
            showNetworkLogs = false,
            environment = SDKEnvironment.PRODUCTION,
            crmApiConfig = apiConfiguration,
            registrationApiConfig = apiConfiguration,
            remoteConfigApiConfig = apiConfiguration,
            messageHubApiConfig = apiConfiguration,
            offerCreationApiConfig = apiConfiguration,
            offerCreationBackUrl = "$mainAppInappLinkScheme://$OFFER_CREATION_BACK_PATH",
            userProfileServiceApiConfig = apiConfiguration,
            evsatecInteractApiConfig = apiConfiguration,
            platform = PLATFORM,
            pelriVanSdkKey = System.getProperty(PROPERTY_PELRIVAN_SDK_KEY),
        )
        CoreSDK.sdkLifecycleService().storeSDKConfiguration(configuration)
        CoreSDK.languageService().setServerLanguage(locale.language)
        Injector.getApplicationComponent().getDaggerKoinBridgeImpl().setDelegateService()
    }

    companion object {
        private const val OFFER_CREATION_BACK_PATH = "offerCreation"
        private const val PLATFORM = "DE"
        /** System property that holds the PelriVan SDK key (runs and tests). */
        const val PROPERTY_PELRIVAN_SDK_KEY = "pelrivan.sdkKey"
    }
}
