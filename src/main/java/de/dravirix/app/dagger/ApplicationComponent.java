package de.dravirix.app.dagger;

import dagger.Component;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.LicenseActivity;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BarButtonComponent;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.AskPermissionOperation;
import de.dravirix.app.operations.CalculateOrderFeeOperation;
import de.dravirix.app.operations.EnsureLoggedInOperation;
import de.dravirix.app.operations.ReloadSectionOperation;
import de.dravirix.app.operations.ShowBottomSheetOperation;
import de.dravirix.app.operations.ShowSectionCombinedOperation;
import de.dravirix.app.operations.ShowSectionFromUrlOperation;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.ExceptionHandler;
import de.dravirix.app.views.CalendarView;
import de.dravirix.app.views.ClearableEditText;
import de.dravirix.app.views.HTMLDialog;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherExpandableButtonView;
import de.dravirix.app.wallet.i18n.WalletTextResourceMapper;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;
import de.dravirix.app.widget.NewsWidgetProvider;
import javax.inject.Singleton;
import okhttp3.OkHttpClient;

/** The application's Dagger graph: the services it provides and the classes it injects. */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    StateService stateService();

    OkHttpClient okHttpClient();

    L10NService l10NService();

    ContextService contextService();

    DaggerKoinBridgeImpl getDaggerKoinBridgeImpl();

    TimerService getTimerService();

    RxBus rxBus();

    InAppNavigatorService inAppNavigatorService();

    HintService hintService();

    CookieService cookieService();

    DataLoader getDataLoader();

    DatabaseService databaseService();

    ErrorHandler getErrorHandler();

    GoogleWalletService getGoogleWalletService();

    void inject(MacroRegistry instance);

    void inject(BasicWebViewActivity instance);

    void inject(BasketWebViewActivity instance);

    void inject(LicenseActivity instance);

    void inject(SeatMapActivity instance);

    void inject(StartActivity instance);

    void inject(JavaScriptHelper instance);

    void inject(ComponentContentViewModel instance);

    void inject(AsyncSectionComponent instance);

    void inject(BackgroundImageContainerComponent instance);

    void inject(BarButtonComponent instance);

    void inject(ImageComponent instance);

    void inject(SubcategorySelectorComponent instance);

    void inject(TextFieldComponent instance);

    void inject(ToolbarComponent instance);

    void inject(VenueDirectionAccordionComponent instance);

    void inject(VoucherComponent instance);

    void inject(BottomNavFragmentViewModel instance);

    void inject(BottomNavigationComponentViewModel instance);

    void inject(PageComponentViewModel instance);

    void inject(DatabaseService instance);

    void inject(L10NService instance);

    void inject(DataLoader instance);

    void inject(SectionLoader instance);

    void inject(StartupLoader instance);

    void inject(AbstractOperation instance);

    void inject(AskPermissionOperation instance);

    void inject(CalculateOrderFeeOperation instance);

    void inject(EnsureLoggedInOperation instance);

    void inject(ReloadSectionOperation instance);

    void inject(ShowBottomSheetOperation instance);

    void inject(ShowSectionCombinedOperation instance);

    void inject(ShowSectionFromUrlOperation instance);

    void inject(SeatInfoService instance);

    void inject(PriceCategoryDialog instance);

    void inject(ContextService instance);

    void inject(InAppNavigatorService instance);

    void inject(MediaPlayerService instance);

    void inject(NativeViewBuildService instance);

    void inject(OverlayService instance);

    void inject(PushRegistrationService instance);

    void inject(QueueItContinuesWaitingRoomService instance);

    void inject(TrackingService instance);

    void inject(DravirixNotification.Builder instance);

    void inject(ErrorHandler instance);

    void inject(ExceptionHandler instance);

    void inject(CalendarView instance);

    void inject(ClearableEditText instance);

    void inject(HTMLDialog instance);

    void inject(VoucherCategoryDialog instance);

    void inject(VoucherExpandableButtonView instance);

    void inject(WalletTextResourceMapper instance);

    void inject(DaggerKoinBridgeImpl instance);

    void inject(NewsWidgetProvider instance);
}
