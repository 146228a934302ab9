/*
 * Supplies the Dagger bindings for ApplicationComponent from one application Context. Resources,
 * assets and the app version are derived from that context on each request, and the HTTP client is
 * configured once. The remaining services are built with no-arg constructors as scoped singletons,
 * so their own dependencies arrive later through ApplicationComponent's inject methods.
 * DaggerKoinBridge is bound to the same DaggerKoinBridgeImpl singleton.
 */
package de.dravirix.app.dagger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.loader.UserAgentInterceptor;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;
import de.dravirix.app.widget.model.NewsDataService;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

/**
 * The application-wide bindings that have no @Inject constructor: the context, the HTTP client
 * and the legacy services, which inject their own fields when they are created.
 */
@Module
public class ApplicationModule {

    /**
     * Kept as the application context, so singletons that hold it do not keep an Activity alive.
     */
    private final Context appContext;

    public ApplicationModule(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Unscoped, yet every call returns the same stored context.
     */
    @Provides
    Context provideContext() {
        return appContext;
    }

    /**
     * Unscoped: each injection asks the stored context again.
     */
    @Provides
    Resources provideResources() {
        return appContext.getResources();
    }

    @Provides
    AssetManager provideAssetManager() {
        return appContext.getAssets();
    }

    @Provides
    @Named("appVersion")
    String provideAppVersion() {
        // Flags 0 asks only for basic package data, which includes versionName.
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // A missing version name and a NameNotFoundException both give an empty string, so
            // consumers of @Named("appVersion") never get null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Every request passes through UserAgentInterceptor. Connect and read each wait up to 30
        // seconds, while the write timeout stays at OkHttp's default. As a singleton, the client
        // shares one connection pool.
        return new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    RxBus provideRxBus() {
        return new RxBus();
    }

    @Provides
    @Singleton
    DefaultEnvironment provideDefaultEnvironment() {
        return new DefaultEnvironment();
    }

    @Provides
    @Singleton
    StyleRegistry provideStyleRegistry() {
        return new StyleRegistry();
    }

    @Provides
    @Singleton
    MacroRegistry provideMacroRegistry() {
        return new MacroRegistry();
    }

    @Provides
    @Singleton
    ComponentFactory provideComponentFactory() {
        return new ComponentFactory();
    }

    @Provides
    @Singleton
    DataLoader provideDataLoader() {
        return new DataLoader();
    }

    @Provides
    @Singleton
    SectionLoader provideSectionLoader() {
        return new SectionLoader();
    }

    @Provides
    @Singleton
    StartupLoader provideStartupLoader() {
        return new StartupLoader();
    }

    @Provides
    @Singleton
    L10NService provideL10NService() {
        // Built without arguments; the fields it needs are set only when it is passed to
        // ApplicationComponent.inject.
        return new L10NService();
    }

    @Provides
    @Singleton
    DatabaseService provideDatabaseService() {
        return new DatabaseService();
    }

    @Provides
    @Singleton
    ContextService provideContextService() {
        return new ContextService();
    }

    @Provides
    @Singleton
    InAppNavigatorService provideInAppNavigatorService() {
        return new InAppNavigatorService();
    }

    @Provides
    @Singleton
    MediaPlayerService provideMediaPlayerService() {
        return new MediaPlayerService();
    }

    @Provides
    @Singleton
    NativeViewBuildService provideNativeViewBuildService() {
        return new NativeViewBuildService();
    }

    @Provides
    @Singleton
    OverlayService provideOverlayService() {
        return new OverlayService();
    }

    @Provides
    @Singleton
    PushRegistrationService providePushRegistrationService() {
        return new PushRegistrationService();
    }

    @Provides
    @Singleton
    QueueItContinuesWaitingRoomService provideQueueItContinuesWaitingRoomService() {
        return new QueueItContinuesWaitingRoomService();
    }

    @Provides
    @Singleton
    TrackingService provideTrackingService() {
        return new TrackingService();
    }

    @Provides
    @Singleton
    ErrorHandler provideErrorHandler() {
        return new ErrorHandler();
    }

    @Provides
    @Singleton
    SeatInfoService provideSeatInfoService() {
        return new SeatInfoService();
    }

    @Provides
    @Singleton
    RefreshTokenService provideRefreshTokenService() {
        // Bound here without a provision method in ApplicationComponent, so it reaches only
        // classes that inject it.
        return new RefreshTokenService();
    }

    @Provides
    @Singleton
    NewsDataService provideNewsDataService() {
        return new NewsDataService();
    }

    @Provides
    @Singleton
    ABTestingService provideABTestingService() {
        // The only service in this module built with a constructor argument: the
        // kotlinx.coroutines IO dispatcher.
        return new ABTestingService(Dispatchers.getIO());
    }

    @Provides
    @Singleton
    DaggerKoinBridgeImpl provideDaggerKoinBridgeImpl() {
        return new DaggerKoinBridgeImpl();
    }

    /**
     * Unscoped, but it returns the singleton impl that Dagger passes in, so the interface and the
     * class resolve to one object.
     */
    @Provides
    DaggerKoinBridge provideDaggerKoinBridge(DaggerKoinBridgeImpl impl) {
        return impl;
    }
}
