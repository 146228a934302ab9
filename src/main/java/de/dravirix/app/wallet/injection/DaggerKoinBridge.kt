/*
 * Declares the operations one part of the wallet app calls on the other through a single object:
 * config, translation and OAuth service access, login and login-broken state, audio playback, bus
 * events, app lifecycle, tracking consents, TAN flows, web pages and orders, onboarding flags and
 * breadcrumbs. Only signatures are fixed here, so the behaviour and threading of each call come
 * from the implementing class.
 */
package de.dravirix.app.wallet.injection

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.core.api.analytics.TrackingConsentOption
import com.dravirix.moa.core.api.config.ConfigService

import de.dravirix.app.bus.RxBus
import de.dravirix.app.l10n.L10NService
import de.dravirix.app.services.oauth.OAuthService

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.flow.Flow

interface DaggerKoinBridge {
    fun configService(): ConfigService
    fun provideL10NService(): L10NService
    fun getTranslatedString(
        identifier: String
    ): String
    /**
     * Works like getTranslatedString, but also takes the arguments for the translated text as a
     * list of untyped values.
     */
    fun getTranslatedStringWithArgs(
        identifier: String, args: List<Any>
    ): String
    val oAuthService: OAuthService
    fun fetchLocalTranslationFiles(
        language: String,
        country: String
    )
    fun updateLanguage(appLanguage: String)
    fun storeUpsProfileId(profileId: String)
    fun onLogin()
    fun onTokenRefresh()
    /**
     * Login-broken state can be read once by suspending, observed over time as a Flow, or written
     * with setLoginBroken.
     */
    suspend fun getLoginBroken(): Boolean
    fun watchIsLoginBroken(): Flow<Boolean>
    fun setLoginBroken(isBroken: Boolean)
    fun setDelegateService()
    fun stopAudio()
    fun playAudio(artistId: Int, index: Int, iTunesTracks: List<String>)
    fun sendBusEvent(event: RxBus.Event)
    fun appBackgrounding()
    fun appForegrounding()
    fun navigateToTanValidation()
    fun storeEvsatecInitContextData(moaIdentityId: Long?, deviceDateCreate: String?)
    fun initializeEvsatec()
    fun storeTrackingConsents(allowedConsentOptions: List<TrackingConsentOption>)
    suspend fun getAffiliate(): String
    fun sendUserProfileData()
    fun refreshWebStoreCookies(onComplete: () -> Unit)
    fun orderFeeCalculator(): OrderFeeCalculator
    fun onLogout()
    fun checkForAppUpdateAndTriggerRemoteConfig()
    fun fetchAndStoreTranslatorFiles(fromUrl: String, language: String)
    fun onOpenWebPage(
        url: String,
        chrome: Boolean,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?
    )
    fun onOpenWebOrder(url: String)
    /**
     * The result comes back as a CompletableFuture, so callers either block on it or attach a
     * callback instead of suspending.
     */
    fun hasOnboardingBeenShown(): CompletableFuture<Boolean>
    fun setOnboardingHasBeenShown(shown: Boolean)
    fun addBreadcrumb(message: String)
    fun triggerTanValidation()
}
