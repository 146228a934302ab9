package de.dravirix.app.wallet.injection

import com.dravirix.moa.core.api.logging.LoggingService
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.data.AppDataStoreService
import com.dravirix.moa.walletui.data.OAuthService as WalletUiOAuthService
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import de.dravirix.app.dagger.Injector
import de.dravirix.app.utils.ObservabilityUtils
import de.dravirix.app.wallet.WalletAppViewModelImpl
import de.dravirix.app.wallet.callback.AppCallbackServiceImpl
import de.dravirix.app.wallet.i18n.WalletTextResourceMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What the wallet UI library needs from the app: the Dagger bridge, the app's texts and
 * configuration, the login transition state, logging, images, the app callbacks, the login, the
 * app's settings store and the wallet's activity view model.
 */
val provideDravirixWalletUiRequiredAppImplementations: List<Module> = listOf(
    module {
        // The bridge lives in the Dagger graph; Koin hands out that one instance.
        single<DaggerKoinBridge> { Injector.getApplicationComponent().getDaggerKoinBridgeImpl() }
        single<TextResourceMapper> { WalletTextResourceMapper() }
        single<WalletUIConfigProvider> { WalletAppConfigProvider() }
        single { LoginTransitionDetector() }
        single { CrashlyticsUtils(ObservabilityUtils.getInstance(androidContext())) }
        single<LoggingService> { get<CrashlyticsUtils>() }
        single { ImageResource() }
        single<AppCallbackService> { AppCallbackServiceImpl(get()) }
        single<WalletUiOAuthService> { WalletOAuthService(Injector.getApplicationComponent().getDaggerKoinBridgeImpl().oAuthService) }
        single<AppDataStoreService> { AppDataStoreServiceImpl(androidContext()) }
        factory<WalletAppViewModel> { WalletAppViewModelImpl(get(), get()) }
    },
)
