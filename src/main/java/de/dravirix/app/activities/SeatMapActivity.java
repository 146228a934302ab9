/*
 * Shows an event's seat map and turns the user's pick into a hands-on request. onResume posts the
 * stored transfer data to the intent's base URL. setInitalDataMap sorts the reply's params into
 * initialDataMap, orderFeesMap and seatmapInitial, and setupSeatMapViewWithMgData builds
 * PriceCategory objects that configure the SeatMapView before it loads the start area. The view's
 * listener reports each selection change, which updates the info bar, the total with any order
 * fee, and the continue button. Continuing fetches seat details, groups the seats, appends held
 * seats from state and posts them to the hands-on URL.
 */
package de.dravirix.app.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TimingLogger;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravirix.moa.addon.api.fee.OrderFeeResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import de.dravirix.app.GlideApp;
import de.dravirix.app.R;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.TKey;
import de.dravirix.app.seatmap.mgmodel.MgPriceCategory;
import de.dravirix.app.seatmap.mgmodel.MgPriceCategoryList;
import de.dravirix.app.seatmap.mgmodel.MgSeat;
import de.dravirix.app.seatmap.mgmodel.MgSeatGroup;
import de.dravirix.app.seatmap.mgmodel.MgSeatInfo;
import de.dravirix.app.seatmap.mgmodel.MgSeatmapInitialData;
import de.dravirix.app.seatmap.mgmodel.MgSelection;
import de.dravirix.app.seatmap.model.Block;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.GroupTicketRule;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapRule;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.model.ViewInfo;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.view.CrosshairView;
import de.dravirix.app.seatmap.view.GeneralAdmissionAreaView;
import de.dravirix.app.seatmap.view.GroupTicketDialog;
import de.dravirix.app.seatmap.view.IPKSelector;
import de.dravirix.app.seatmap.view.ISeatSelector;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.PriceCategoryDialogWillClose;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView;
import de.dravirix.app.seatmap.view.SeatMapToolbarView;
import de.dravirix.app.seatmap.view.SeatMapView;
import de.dravirix.app.seatmap.view.SeatView;
import de.dravirix.app.seatmap.view.StageIndicatorView;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.tooltips.TooltipHelper;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.utils.backpresshandling.DravirixOnBackPressCallback;
import de.dravirix.app.wallet.injection.DaggerKoinBridge;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Besides the activity lifecycle, the class answers four interfaces: setSeat takes a new ticket
 * count, setPKFilter a chosen price category, priceCategoryWillClose runs when the category dialog
 * closes, and the getters near the end expose base URL, refresh URL, expiry and the stored
 * hands-on transfer map. The price category dialog is built with this activity as its callback
 * target.
 */
public class SeatMapActivity extends ComponentContentActivity implements ISeatSelector, IPKSelector,
        SeatMapContextHandler, PriceCategoryDialogWillClose {
    public static final String INTENT_VENUE_NAME = "venueName";
    static final String PARAMS = "params";
    public static final String PAGE_TYPE_SEAT_MAP = "seatMap";
    /**
     * The base URL and the two ids are read from the launching intent. The event series id and
     * event id form the second and third parts of every stateService path this class reads or
     * writes, so they decide which stored transfer data and ticket counts belong to this screen.
     */
    public static final String SEAT_MAP_BASE_URL = "SEAT_MAP_BASE_URL";
    public static final String EVENT_SERIES_ID = "EVENT_SERIES_ID";
    public static final String EVENT_ID = "EVENT_ID";
    /**
     * Keys that may arrive among the initial-data params. openHelpOverlay looks the first three up
     * in initialDataMap to attach click and page tracking. SEATMAP_TRACKING_KEY is copied into
     * forwardTracking by setInitalDataMap, but only when its value is not a String.
     */
    private static final String OVERLAY_OUTSIDE_FRAME_TRACKING_KEY = "clickTrackingCloseOutsideFrame";
    private static final String OVERLAY_CLOSE_TRACKING_KEY = "clickTrackingClose";
    private static final String OVERLAY_PAGE_TRACKING_KEY = "templatePageTracking";
    private static final String SEATMAP_HELP_OVERLAY = "seatmap_help_overlay";
    private static final String SEATMAP_TRACKING_KEY = "forwardSeatmapTracking";
    /**
     * Both values are milliseconds. The stage indicator hides CROSSHAIR_HIDE_DELAY_MILLIS after a
     * drag or a selection change. An emptied, error-free selection waits DESELECTION_DELAY_MILLIS
     * before the info bar clears, and seatSelectionChanged cancels that wait at its start, so a
     * quick reselection keeps the bar.
     */
    public static final int CROSSHAIR_HIDE_DELAY_MILLIS = 2500;
    public static final int DESELECTION_DELAY_MILLIS = 1500;
    private static final String SELECTED_PRICE_CAT = "SEL_PRIC_CAT";
    private static final boolean LOG_SELECTED_SEAD = false;
    private static final boolean VERBOSE = false;
    private static final boolean VERBOSE_PICE_CAT = false;
    private static final boolean TIME_LOG = false;

    /**
     * The counter is static and shared by all instances, so each activity gets its own log tag
     * suffix: the first instance logs as SeatMapActivity_0, the next as SeatMapActivity_1.
     */
    private static AtomicInteger aInt = new AtomicInteger(0);
    private final String TAG = "SeatMapActivity_" + aInt.getAndIncrement();
    private final List<String> logIgnoreList = new ArrayList<String>(Arrays.asList(
            OVERLAY_OUTSIDE_FRAME_TRACKING_KEY,
            OVERLAY_CLOSE_TRACKING_KEY,
            OVERLAY_PAGE_TRACKING_KEY,
            SEATMAP_TRACKING_KEY));
    /**
     * These fields stay null until the inject call near the start of onCreate, so no injected
     * service may be touched before that call.
     */
    @Inject
    protected HintService hintService;
    @Inject
    protected L10NService l10NService;
    @Inject
    protected LanguageUtils languageUtils;
    @Inject
    SeatInfoService seatInfoService;
    @Inject
    DataLoader dataLoader;
    @Inject
    CookieService cookieService;
    @Inject
    NativeViewBuildService nativeViewBuildService;
    @Inject
    DaggerKoinBridge daggerKoinBridge;
    @Inject
    InAppNavigatorService inAppNavigatorService;
    /**
     * currentSeatMap is set in seatMapLoaded and cleared in onDestroy. loading is true from
     * seatMapWillLoad until seatMapLoaded finishes with a non-null map. While it is true, or while
     * no map is set, onDrag and stageDirectionChanged ignore their events.
     */
    private volatile SeatMap currentSeatMap;
    private volatile boolean loading;
    /**
     * This field is static, so its value outlives this instance and is shared with any other
     * instance. While it is true, onResume reloads the initial data. onComplete clears it after a
     * finished load, and onActivityResult sets it from what the returning screen reports.
     */
    private static boolean initData = true;
    private float density;

    /**
     * Both handlers bind to the looper of the thread that constructs the activity.
     * deselectionHandler holds the delayed info-bar reset from seatSelectionChanged.
     */
    private Handler crosshairHideHandler = new Handler();
    private Handler deselectionHandler = new Handler();
    /**
     * This is set when a returning screen asks for more tickets. The next onResume then keeps the
     * stored selection instead of clearing it, and resets the flag to false.
     */
    private boolean addMoreTickets = false;

    private ProgressBar seatmapLoadingSpinner;
    private SeatMapView mapView;
    private SeatMapToolbarView toolbar;
    /**
     * priceCategories is built from the raw list by setupSeatMapViewWithMgData, and setSeat and
     * setPKFilter walk it, so both expect the initial data to be processed first. A null
     * currentPriceCategory means no category filter is active.
     */
    private List<PriceCategory> priceCategories;
    private PriceCategory currentPriceCategory;
    private CrosshairView crosshairView;
    private StageIndicatorView stageIndicatorView;
    private ImageView seatInfoButton;
    private Button feeInfoButton;
    /**
     * This is set from the commissionLink param. The fee button appears after a selection only
     * while the link is non-null, and openCommissionLink opens it as a web page.
     */
    private String commissionLink;

    private AppCompatTextView seatmapInfoFeeTextView;
    private SeatMapSeatInfoView seatInfoView;

    private Drawable seatInfoUp;
    private Drawable seatInfoDown;
    /**
     * This becomes true at the first accepted or hinted selection and is never reset here.
     * onResume uses it to choose between a visible and an invisible info bar border.
     * onWindowFocusChanged uses it to decide whether the toolbar slides in again.
     */
    private boolean buttonBarShowed = false;
    /**
     * stopSubscriptions disposes these three subscriptions and sets them to null in onPause: the
     * initial load, the hands-on post, and the panorama debounce timer.
     */
    private Disposable disposableInit;
    private Disposable disposeValidate;
    private Disposable timerSubscription;
    private View infoBar;
    private View infoBarBorder;
    /**
     * This ensures the price category dialog opens by itself exactly once. It opens after the
     * first map load when no help overlay was shown, or otherwise when the help overlay returns
     * with request code 7110.
     */
    private boolean showPriceCatDialogOnStartup = true;
    /**
     * updateInfoBar stores the last background color it set. toggleSeatInfoView passes this color
     * on, so the expanded seat info panel matches the bar's current ok, warn or fail color.
     */
    private int setmapInfoBackgroundColor;
    private int infoBarColorOk;
    private int infoBarColorWarn;
    private int infoBarColorFaild;

    private String venueName;
    /**
     * Seat groups already held in the stored hands-on transfer data. setupSeatMapViewWithMgData
     * reloads them from state, and seatMapLoaded marks the ones on the current area as preselected
     * and removes the ones that area no longer has. setupHandsOn appends them to every new
     * submission.
     */
    private List<MgSeatGroup> blockedSeats;
    /**
     * This is true when any parsed price category carries a group-ticket rule. In that case the
     * ticket-count index is neither restored from state nor written back.
     */
    private boolean hasGroupTicket = false;
    private Map forwardTracking;

    /**
     * These are only created on phones. On tablets initBottomSheet leaves both null, and the back
     * handler checks bottomSheetBackground for null before reading its visibility.
     */
    private BottomSheetBehavior<CardView> bottomSheetBehavior;
    private FrameLayout bottomSheetBackground;

    private View.OnClickListener bottomSheetListener = view -> openBottomSheet();
    private View.OnClickListener helpListener = view -> {
        openHelpOverlay();
    };

    private View.OnClickListener categoryListener = view -> {
        startPriceCatFilter();
    };
    /**
     * panoramaDisabled turns true once the user swipes the 360 preview away. From then on
     * animatePanoramaPreview returns at once and clicks on the preview no longer open the
     * panorama. panoramaTouchEventX holds the raw x of the last touch-down and is reset to 0 on
     * release.
     */
    private boolean panoramaDisabled = false;
    private float panoramaTouchEventX;
    private float panoramaWidth;
    private float panoramaMargin;
    private AppCompatImageView panoramaPreview;
    private AppCompatImageView panoramaPreview360;
    /**
     * setPanoramaActive prepares this intent after seat info arrives, either for the OpenGL
     * panorama or for the image gallery. openPanoramaActivity launches it, or shows an error
     * snackbar while it is null.
     */
    private Intent panoramaIntent;
    /**
     * A state path holding a Boolean. When it is true after a cancelled result, the next resume
     * reloads. This activity sets it to false in onCreate and after every activity result.
     */
    private final List deleteState = new ArrayList(Arrays.asList(new String[]{"seatmapHandson", "ticketDeleted"}));
    /**
     * initialDataMap holds the parsed params by key. orderFeesMap holds the orderFee param. An
     * empty orderFeesMap means hasOrderFee is false, so no fee is calculated or shown.
     */
    private Map<String, Object> initialDataMap = new HashMap<>();
    private Map<String, Object> orderFeesMap = new HashMap<>();
    private View view;
    private final String PRICECATEGORIES = "priceCategories";
    private final String TOPLEVELZOOM = "topLevelZoom";
    private final String JACKETSEATRULE = "jacketSeatRule";
    private final String SEATMAPINITIAL = "seatmapInitial";
    private final String REDUCTIONHINTTEXT = "reductionHintText";
    private final String COMMISSION_LINK = "commissionLink";
    private final String SEATS = "seats";
    private final String FORWARDSEATMAPTRACKING = "forwardSeatmapTracking";
    private final String CTT_HINT_TEXT = "ctt_hint_text";
    private final String CTT_DETAIL_TEXT = "ctt_detailed_text";
    private final String ORDER_FEE = "orderFee";

    /**
     * seatSelectionChanged replaces selectedSeats on every change, and seatMapLoaded clears it.
     * Its selectables are set only for an error-free or row-rule-hint selection.
     * selectedSeatsForPanorama keeps the last non-empty selection whatever its error state and
     * feeds the panorama lookup.
     */
    private SeatMapActivity.SelectedSeats selectedSeats;
    private SeatMapActivity.SelectedSeats selectedSeatsForPanorama;
    /**
     * The state path of the stored ticket-count index. It is built from seatmapInitial's ids when
     * params are parsed and stays null until then.
     */
    private List ticketCountState = null;
    private MgSeatmapInitialData seatmapInitial;
    private Handler hapticFeedbackHandler;
    private Tooltip tooltip;
    private Handler toolTipHandler;
    private TooltipHelper tooltipHelper;
    /**
     * After parsing, the keys of initialDataMap must contain every one of these, or
     * setInitalDataMap reports the data as incomplete and no map is set up.
     */
    private Collection<String> initMapCollection = new ArrayList<String>(Arrays.asList(
            PRICECATEGORIES,
            TOPLEVELZOOM,
            JACKETSEATRULE,
            SEATMAPINITIAL,
            REDUCTIONHINTTEXT)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and come before any injected service is used, such
        // as l10NService below.
        Injector.INSTANCE.getApplicationComponent().inject(SeatMapActivity.this);
        Log.i(TAG, "--> onCreate " + this);

        // The content is laid out behind the status bar. On API levels above Q the
        // light-status-bar appearance is switched off, so the status bar icons are drawn light
        // over the dark backgroundAbyss color.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.backgroundAbyss));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());
            windowInsetsController.setAppearanceLightStatusBars(false);
        }
        // The layout is inflated without a parent, and its resource strings are replaced by
        // localized ones before it becomes the content view. The root is kept in the view field
        // because updateInfoBar and the toolbar's number slider look up children through it.
        view = LayoutInflater.from(SeatMapActivity.this).inflate(R.layout.activity_seatmap, null, false);
        view.setBackgroundColor(-1);
        l10NService.replaceResourceStrings(view);
        setContentView(view);
        // The screen density converts dp to pixels for the tablet layouts, for example 20dp
        // margins at density 3 become 60 px.
        density = getResources().getDisplayMetrics().density;

        toolbar = view.findViewById(R.id.seatmap_toolbar_view);

        setSupportActionBar(toolbar);
        // initBottomSheet must run after setContentView because it finds its views inside the
        // inflated layout. setDeleteStateFalse clears any leftover delete flag, so a later
        // cancelled result triggers a reload only if the next screen sets the flag again.
        initBottomSheet(view);
        setDeleteStateFalse();

        crosshairView = view.findViewById(R.id.seatmap_crosshair);

        stageIndicatorView = view.findViewById(R.id.seatmap_stage_indicator);

        stageIndicatorView.hide();

        // The spinner lookup is skipped when the layout is rendered in the layout editor's
        // preview.
        if (!view.isInEditMode()) {
            seatmapLoadingSpinner = view.findViewById(R.id.seatmap_loading_spinner);
            seatmapLoadingSpinner.setVisibility(View.GONE);
        }
        infoBarBorder = view.findViewById(R.id.seatmap_info_bar_border);
        infoBar = view.findViewById(R.id.seatmap_info_bar);
        infoBar.setOnClickListener((v) -> toggleSeatInfoView());
        // On tablets the info bar and the seat info panel get 20dp side margins and are each
        // placed below the given view. On phones their layout stays as inflated.
        setTabletMargin(infoBarBorder, R.id.seatmap_toolbar);

        infoBarColorOk = getResources().getColor(R.color.smInfoColorOk);
        infoBarColorWarn = getResources().getColor(R.color.smInfoColorWarn);
        infoBarColorFaild = getResources().getColor(R.color.smInfoColorFaild);

        seatInfoView = view.findViewById(R.id.seatmap_seatinfo_view);
        setTabletMargin(seatInfoView, R.id.seatmap_info_bar_border);

        seatInfoButton = view.findViewById(R.id.seatmap_seatinfo_button);
        // The seat info and fee buttons start hidden, and seatSelectionChanged shows them only for
        // a selection it accepts.
        seatInfoButton.setVisibility(View.GONE);
        seatInfoButton.setOnClickListener((v) -> toggleSeatInfoView());

        this.seatmapInfoFeeTextView = view.findViewById(R.id.seatmap_info_fee);
        this.seatmapInfoFeeTextView.setVisibility(View.GONE);
        this.feeInfoButton = view.findViewById(R.id.seatmap_info_fee_button);
        this.feeInfoButton.setVisibility(View.GONE);
        this.feeInfoButton.setText(l10NService.getString("ux_fees_button_text"));
        // Removing the transformation method stops the button's automatic all-caps styling, so the
        // localized text keeps its own case.
        this.feeInfoButton.setTransformationMethod(null);
        this.feeInfoButton.setOnClickListener((v) -> openCommissionLink());

        AppCompatButton continueBtn = view.findViewById(R.id.seatmap_continue_button);
        // The button starts disabled and only seatSelectionChanged enables it. On tablets its bar
        // gets a fixed width of 250dp, for example 750 px at density 3.
        continueBtn.setEnabled(false);
        continueBtn.setText(continueBtn.getText().toString().toUpperCase());
        if (deviceInfo.isTablet()) {
            view.findViewById(R.id.seatmap_continue_bar).getLayoutParams().width = (int) (250 * density);
        }
        continueBtn.setOnClickListener((view) -> {
            // The button is disabled at once, so a second tap cannot start a second submission
            // while one is running. Only the group ticket branch turns it back on.
            continueBtn.setEnabled(false);
            if (isSelectedSeats()) {
                trackingService.track(forwardTracking, TKey.SEATMAP_CONTINUE.getValue());
                // A row rule of -1 means the first selectable has no row rule. With a row rule, a
                // NONE state continues straight to setupHandsOn, while any other state, such as
                // ROW_RULE_HINT, opens the group ticket dialog instead. Without a row rule, a
                // block opens its area's map, or does nothing when it has no area id. Anything
                // else continues.
                if (selectedSeats.selectables.get(0).getRowRule() != -1) {
                    if (SeatMapSelectionError.NONE.equals(selectedSeats.currentSeatMapSelectionError)) {
                        setupHandsOn();
                    } else {
                        continueBtn.setEnabled(true);
                        trackingService.track(forwardTracking, TKey.GROUPTICKET_OVERLAY.getValue());
                        openGroupTicketDialog();
                    }

                } else if (selectedSeats.selectables.get(0) instanceof Block) {
                    Block b = (Block) selectedSeats.selectables.get(0);
                    if (b.getAreaId() != null) mapView.loadSeatMapWithId(b.getAreaId());
                } else {
                    setupHandsOn();
                }
            }
        });

        // With a null message, setMessage hides all three lines and the border, so the screen
        // starts with no info bar showing.
        setMessage(infoBarColorOk, null);

        // The map view is built in code and then added to seat map container, filling it, after
        // its listener is set.
        mapView = new SeatMapView(this);
        mapView.setListener(new SeatMapView.SeatMapViewListener() {

            private TimingLogger timingLogger = new TimingLogger(TAG, "onDraw");

            @Override
            public void seatMapWillLoad(String string) {
                loading = true;
                seatmapLoadingSpinner.setVisibility(View.VISIBLE);
                stageIndicatorView.hide();
                crosshairView.hide();
            }

            @Override
            public void seatMapLoaded(SeatMap seatMap) {
                crosshairView.setCrosshairColor(SeatMapSelectionError.NEUTRAL);
                if (mapView == null) {
                    Log.e(TAG, "seatMapLoaded: MapView is null !!");
                    return;
                }
                if (seatMap == null) {
                    seatmapLoadingSpinner.setVisibility(View.GONE);
                    return;
                }

                // The help overlay opens only on the very first map load, which is recorded in
                // SharedPreferences. When it opens, the automatic price dialog waits for the
                // overlay's result in onActivityResult instead of opening here.
                boolean helpOverlay = openHelpOverlayIfNeeded();
                currentSeatMap = seatMap;
                continueBtn.setEnabled(false);
                setMessage(infoBarColorOk, null);
                // A new map drops the previous selection. The continue button stays disabled until
                // the next selection event.
                selectedSeats = null;
                // This marks held seats that belong to the loaded area. Each general admission
                // entry adds one to its area's selected count, so an area listed three times shows
                // 3. Other seats are flagged selected and get a marker. Entries missing from this
                // map are removed from blockedSeats itself and set seatRemoved.
                if ((blockedSeats != null) && !blockedSeats.isEmpty()) {

                    Set<GeneralAdmissionArea> generalAdmissionAreaSet = new HashSet<>();
                    // set when a previously selected seat no longer exists on this map
                    boolean seatRemoved = false;
                    for (MgSeatGroup mgSeatGroup : blockedSeats) {

                        List<MgSeat> mgSeatList = mgSeatGroup.getSeats();
                        Iterator<MgSeat> mgSeatIterator = mgSeatList.iterator();

                        while (mgSeatIterator.hasNext()) {
                            MgSeat mgSeat = mgSeatIterator.next();

                            // Entries for other areas are skipped but stay in blockedSeats, so
                            // they are still submitted with the next selection.
                            if (!seatMap.getId().equals(mgSeat.getAreaId()))
                                continue;

                            if (mgSeat.isGa()) {
                                GeneralAdmissionArea generalAdmissionArea = seatMap.getGeneralAdmissionAreaForId(mgSeat.getId());
                                if (generalAdmissionArea != null) {
                                    generalAdmissionArea.incrementSelectedSeats();
                                    generalAdmissionAreaSet.add(generalAdmissionArea);
                                    continue;
                                } else {
                                    mgSeatIterator.remove();
                                }
                            } else {
                                Seat seat = seatMap.getSeatForSeatId(mgSeat.getId());
                                if (seat != null) {
                                    seat.setSelected(true);
                                    int seatSize = seatMap.getSeatSize();
                                    SeatView seatView = new SeatView(SeatMapActivity.this, seat, seatSize);
                                    mapView.addPreselectedMarker(seatView);
                                    continue;
                                } else {
                                    mgSeatIterator.remove();
                                }
                            }
                            // This line is reached only after an entry was removed because its
                            // seat or area no longer exists. Matched entries leave the loop
                            // through the continue statements above.
                            seatRemoved = true;
                        }
                    }

                    // Areas are gathered into a set first so that each general admission area gets
                    // one marker, after all its counts have been added.
                    for (GeneralAdmissionArea generalAdmissionArea : generalAdmissionAreaSet) {
                        GeneralAdmissionAreaView generalAdmissionAreaView = new GeneralAdmissionAreaView(SeatMapActivity.this, generalAdmissionArea);
                        mapView.addPreselectedMarker(generalAdmissionAreaView);
                    }
                    // If any held seat vanished, every selection mark and general admission count
                    // on this map is cleared, every price category is made available again, and a
                    // snackbar says the selection was lost.
                    if (seatRemoved) {

                        for (Block block : seatMap.getBlocks()) {
                            for (GeneralAdmissionArea generalAdmissionArea : block.getGeneralAdmissionAreas()) {
                                generalAdmissionArea.setSelectedSeats(0);
                            }
                            for (Row row : block.getRows()) {
                                List groups = row.getGroups();
                                for (Object o : groups) {
                                    for (Seat seat : ((Group) o).getSeats()) {
                                        seat.setSelected(false);
                                    }
                                }
                            }
                        }
                        for (PriceCategory priceCategory : seatMap.getPriceCategories()) {
                            priceCategory.setAvailable(true);
                        }
                        showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_selection_lost));
                    }
                }
                seatmapLoadingSpinner.setVisibility(View.GONE);
                loading = false;

                // The automatic price dialog is shown at most once, and only when no help overlay
                // opened in this same call.
                if (showPriceCatDialogOnStartup && !helpOverlay) {
                    showPriceCatDialogOnStartup = false;
                    startPriceCatFilter();
                }
            }

            // This returns true when the raw price category with the same id is flagged to show a
            // from-price. The total line is then phrased as a from-price. It returns false when no
            // price categories are parsed.
            private boolean hasFromPrice(PriceCategory priceCategory) {
                MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
                if (mgPriceCategoryList != null) {
                    for (MgPriceCategory mgPriceCategory : mgPriceCategoryList.getPriceCategoryList()) {
                        if (mgPriceCategory.getId().equals(priceCategory.getId())
                                && mgPriceCategory.isShowFromPrice()) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void seatSelectionChanged(SeatMap seatMap, List<Selectable> selectables, SeatMapSelectionError currentSeatMapSelectionError) {
                // Any pending deselection reset is cancelled first. A new selection inside
                // DESELECTION_DELAY_MILLIS therefore keeps its info bar instead of being cleared
                // by the earlier empty event.
                deselectionHandler.removeCallbacksAndMessages(null);

                if (mapView == null) {
                    return;
                }

                // Both buttons are hidden on every change. Only the branches below that accept the
                // selection show them again.
                seatInfoButton.setVisibility(View.GONE);
                feeInfoButton.setVisibility(View.GONE);

                String info = "";
                String error = "";
                int price = 0;
                int totalTickets = 0;
                // A fresh SelectedSeats is made for each change. Its selectables stay null unless
                // the selection is accepted or carries only the row-rule hint, which is the case
                // isSelectedSeats checks.
                selectedSeats = new SeatMapActivity.SelectedSeats();
                selectedSeats.currentSeatMapSelectionError = currentSeatMapSelectionError;
                boolean hasFromPrice = false;
                // A block has no price, so for a block selection info and error stay empty strings
                // and no price is computed. A null list is skipped the same way.
                if (selectables != null && !isBlock(selectables)) {
                    MgPriceCategoryList mgCategories = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
                    totalTickets = selectables.size();
                    // A general admission area is priced as the slider count times its category
                    // price, for example 4 tickets at 2500 give 10000. Otherwise the category
                    // prices of all picked seats are summed. Prices are minor units, because
                    // createPriceCategoryFromMgPc multiplies the amount by 100.
                    if (isGAA(selectables)) {
                        totalTickets = mapView.getTicketSelectionCount();
                        price = selectables.get(0).getPriceCategory().getPrice() * totalTickets;
                        hasFromPrice = hasFromPrice(selectables.get(0).getPriceCategory());
                    } else {
                        for (Selectable selectable : selectables) {
                            price += selectable.getPriceCategory().getPrice();
                            if (hasFromPrice(selectable.getPriceCategory())) {
                                hasFromPrice = true;
                            }
                        }
                    }
                    int totalPrice = price;
                    if (hasOrderFee()) {
                        List<String> priceCatIds = new ArrayList<>();
                        for (Selectable selectable : selectables) {
                            priceCatIds.add(selectable.getPriceCategory().getId());
                        }
                        // The calculator receives price * 10, which is minor units times ten. The
                        // fee values it returns are added as fee * 100 to a price held in minor
                        // units, so they are read as major units. Example: price 14970 is passed
                        // as 149700; a processing fee of 1.50 plus a fee sum of 2.00 adds 350,
                        // giving 15320. Any fraction of a minor unit is rounded. For a
                        // general admission area the id list holds one id while totalTickets is
                        // the slider count.
                        OrderFeeResult orderFeeResult = daggerKoinBridge.orderFeeCalculator().calculateOrderFees(price * 10, totalTickets, orderFeesMap, priceCatIds);
                        double fee = orderFeeResult.getProcessingFee() + orderFeeResult.getFeeSum();
                        totalPrice = (int) Math.round(fee * 100.0) + price;
                    }
                    // info becomes the total line and error the seat-count line. The seat-count
                    // string receives totalTickets for both of its format arguments. The
                    // from-price variant wraps the same total in the localized from-price text.
                    info = l10NService.getString(R.string.ux_app_seatmap_total, seatMap.getLocalizedPrice(totalPrice));
                    if (hasFromPrice) {
                        info = l10NService.getString(R.string.ux_app_seatmap_total, l10NService.getString(R.string.ux_ticket_price_from, seatMap.getLocalizedPrice(totalPrice)));
                    }
                    error = l10NService.getString(R.string.ux_app_seatmap_info_seats, totalTickets, totalTickets);
                }

                // Only a non-empty list replaces the panorama selection, so an emptied map keeps
                // the last seats. setPanoramaActive then restarts its one-second debounce.
                if ((selectables != null) && !selectables.isEmpty()) {
                    selectedSeatsForPanorama = new SelectedSeats();
                    selectedSeatsForPanorama.selectables = selectables;
                }
                setPanoramaActive();
                // The crosshair color reflects the current selection state, and the stage
                // indicator is hidden again after CROSSHAIR_HIDE_DELAY_MILLIS.
                crosshairView.setCrosshairColor(currentSeatMapSelectionError);
                stageIndicatorView.postDelayed(() -> {
                    stageIndicatorView.hide();
                }, CROSSHAIR_HIDE_DELAY_MILLIS);

                // An error-free selection enables continue and shows the total. With order fees,
                // showOrderFee adds the fee line. Without them the fee text stays hidden, and the
                // fee button appears only when commissionLink is set. The first such selection
                // also makes the info bar border visible for good.
                if ((selectables != null) && !selectables.isEmpty() &&
                        currentSeatMapSelectionError == SeatMapSelectionError.NONE) {
                    selectedSeats.selectables = selectables;
                    continueBtn.setEnabled(true);
                    if (!buttonBarShowed) {
                        buttonBarShowed = true;
                        infoBarBorder.setVisibility(View.VISIBLE);
                    }
                    // A block selection shows only a prompt to pick the block, with no total or
                    // count.
                    if (isBlock(selectables)) {
                        setMessage(infoBarColorOk, l10NService.getString(R.string.ux_app_seatmap_select_block));
                    } else if (isGAA(selectables)) {
                        if (hasOrderFee()) {
                            showOrderFee(price, totalTickets, selectables, info, error);
                        } else {
                            seatmapInfoFeeTextView.setVisibility(View.GONE);
                            seatInfoButton.setVisibility(View.VISIBLE);
                            feeInfoButton.setVisibility((commissionLink != null ? View.VISIBLE : View.GONE));
                            updateInfoBar(infoBarColorOk,
                                    info,
                                    error, null);
                        }
                    } else {
                        if (hasOrderFee()) {
                            showOrderFee(price, totalTickets, selectables, info, error);
                        } else {
                            seatInfoButton.setVisibility(View.VISIBLE);
                            seatmapInfoFeeTextView.setVisibility(View.GONE);
                            feeInfoButton.setVisibility((commissionLink != null ? View.VISIBLE : View.GONE));
                            updateInfoBar(infoBarColorOk, info, error, null);
                        }
                    }
                } else if ((selectables != null) && !selectables.isEmpty() &&
                        (currentSeatMapSelectionError == SeatMapSelectionError.ROW_RULE_HINT)) {

                    selectedSeats.selectables = selectables;
                    seatmapInfoFeeTextView.setVisibility(View.GONE);
                    continueBtn.setEnabled(true);
                    if (!buttonBarShowed) {
                        buttonBarShowed = true;
                        infoBarBorder.setVisibility(View.VISIBLE);
                    }
                    if (isBlock(selectables)) {
                        setMessage(infoBarColorOk, l10NService.getString(R.string.ux_app_seatmap_select_block));
                    } else if (isGAA(selectables)) {
                        seatInfoButton.setVisibility(View.VISIBLE);
                        feeInfoButton.setVisibility((commissionLink != null ? View.VISIBLE : View.GONE));
                        updateInfoBar(infoBarColorWarn,
                                info,
                                error, l10NService.getString(R.string.ux_app_seatmap_groupticket_hint));
                    } else {
                        seatInfoButton.setVisibility(View.VISIBLE);
                        feeInfoButton.setVisibility((commissionLink != null ? View.VISIBLE : View.GONE));
                        updateInfoBar(infoBarColorWarn, info, error,
                                l10NService.getString(R.string.ux_app_seatmap_groupticket_hint));
                    }
                } else {

                    // This branch handles an empty selection or a hard error. NONE with nothing
                    // selected clears the bar after the delay. The three rule violations disable
                    // continue and show their text in the failure color. Any other value, such as
                    // DIFFERENT_PRICE_CATEGORY or a row-rule hint with an empty list, is only
                    // logged.
                    switch (currentSeatMapSelectionError) {
                        case NONE:
                            deselectionHandler.postDelayed(() -> {
                                setMessage(infoBarColorOk, null);
                                continueBtn.setEnabled(false);
                            }, DESELECTION_DELAY_MILLIS);
                            break;
                        case NOT_ENOUGH_STANCES:
                        case JACKET_SEAT_RULE_VIOLATED:
                        case ARMAGEDDON_RULE_VIOLATED:
                            continueBtn.setEnabled(false);
                            seatmapInfoFeeTextView.setVisibility(View.GONE);
                            setMessage(infoBarColorFaild, getErrorText(currentSeatMapSelectionError));
                            break;
                        default:
                            Log.w(TAG, "Unknown error roule :" + currentSeatMapSelectionError);
                            break;
                    }
                }
            }

            // This returns true if any element is a general admission area. The price code then
            // treats the whole list as that one area and reads element 0's category. The caller
            // guarantees a non-null list.
            private boolean isGAA(List<Selectable> selectables) {
                for (Selectable sel : selectables) {
                    if (sel instanceof GeneralAdmissionArea) {
                        return true;
                    }
                }
                return false;
            }

            // Unlike isGAA, this accepts null and returns false for it, because
            // seatSelectionChanged calls it before its own null checks.
            private boolean isBlock(List<Selectable> selectables) {
                if (selectables == null) {
                    return false;
                }
                for (Selectable sel : selectables) {
                    if (sel instanceof Block) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onDrag(int x, int y) {
                if ((currentSeatMap == null) || loading) {
                    return;
                }

                crosshairView.show();

                if (currentSeatMap.getStage() != null) {
                    stageIndicatorView.show();
                    stageIndicatorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stageIndicatorView.hide();
                        }
                    }, CROSSHAIR_HIDE_DELAY_MILLIS);
                }

                crosshairHideHandler.removeCallbacksAndMessages(null);
                hideSeatInfoView();
            }

            @Override
            public void stageDirectionChanged(float distance, float angle) {
                if ((currentSeatMap == null) || loading) {
                    return;
                }

                stageIndicatorView.setRotate(angle);
                if (distance * mapView.getScale() < getResources().getDimensionPixelSize(R.dimen.stage_indicator_diameter) / 4) {
                    stageIndicatorView.hide();
                }
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The three centering rules place the map view in the middle of seat map container. The
        // view also fills the container through MATCH_PARENT.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout relativeLayout = findViewById(R.id.seatmap_map_container);
        relativeLayout.addView(mapView, lp);

        CardView sheet = view.findViewById(R.id.sm_bottom_sheet);
        // The bottom sheet starts hidden. On phones it is expanded only by openBottomSheet.
        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_HIDDEN);

        panoramaWidth = getResources().getDimension(R.dimen.seatmap_panorama_preview_width);
        panoramaMargin = getResources().getDimension(R.dimen.seatmap_panorama_preview_margin_left);
        // Both previews start parked off screen to the left by their width plus margin, for
        // example 120 and 16 give translationX -136. animatePanoramaPreview slides them in from,
        // and back out to, this position.
        float panoramaPreviewPositionX = -panoramaWidth - panoramaMargin;
        panoramaPreview = findViewById(R.id.seatmap_panorama_preview);
        panoramaPreview.setTranslationX(panoramaPreviewPositionX);

        panoramaPreview360 = findViewById(R.id.seatmap_panorama_preview_360);
        panoramaPreview360.setTranslationX(panoramaPreviewPositionX);
        panoramaPreview360.setOnClickListener((v) -> {
            {
                // A click opens the panorama only while the preview has not been swiped away.
                if (!panoramaDisabled) openPanoramaActivity();
            }
        });

        // A leftward move of more than 100 px from the touch-down point slides the preview out,
        // disables it for the rest of this activity and tracks the closing. The listener returns
        // the activity's own onTouchEvent result, not a value from the view.
        panoramaPreview360.setOnTouchListener((v, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    panoramaTouchEventX = 0;
                    break;
                case MotionEvent.ACTION_DOWN:
                    panoramaTouchEventX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if ((this.panoramaTouchEventX - event.getRawX()) > 100 && !panoramaDisabled) {
                        animatePanoramaPreview(false, true);
                        panoramaDisabled = true;
                        trackingService.trackClosePanoramaPreview();
                    }
                    break;
            }
            return super.onTouchEvent(event);
        });
        // On tablets both previews sit at the bottom of their parent, shifted up by the continue
        // button margin.
        if (deviceInfo.isTablet()) {
            ((RelativeLayout.LayoutParams) panoramaPreview.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) panoramaPreview360.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            panoramaPreview.setTranslationY(-getResources().getDimension(R.dimen.seatmap_continue_button_margin));
            panoramaPreview360.setTranslationY(-getResources().getDimension(R.dimen.seatmap_continue_button_margin));
        }
        viewModel.logCrashlytics(TAG);
        // The callback must be registered after the views it reads exist, because the back handler
        // touches bottomSheetBackground and mapView.
        registerOnBackPressedCallback();

    }

    private void registerOnBackPressedCallback() {
        SeatMapActivity seatMapActivity = this;
        DravirixOnBackPressCallback onBackPressedCallback = new DravirixOnBackPressCallback(true, () -> seatMapActivity.getOnBackPressedDispatcher()) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes an open bottom sheet, and goBackOneMap is not even called
                // then. Otherwise the map view is asked to step back one map. When it returns
                // false, the stored selection is cleared and the press passes on, leaving the
                // screen. When it returns true, pending further events still pass the press on,
                // and otherwise only the info panel collapses.
                boolean sheetOpen = bottomSheetBackground != null && bottomSheetBackground.getVisibility() == View.VISIBLE;
                boolean mapSteppedBack = !sheetOpen && mapView != null ? mapView.goBackOneMap() : false;
                if (sheetOpen) {
                    closeBottomSheet();
                } else if (!mapSteppedBack) {
                    cancelBackSub();
                    resetPreviousSelectedSeats();
                    invokeNextBackPressedCallback();
                } else {
                    cancelBackSub();
                    if (viewModel.getFurtherEvents() != null) {
                        invokeNextBackPressedCallback();
                    } else {
                        hideSeatInfoView();
                    }

                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * This does nothing once the preview is disabled, or when it already sits where asked: a
     * negative x counts as hidden and a positive x as shown. Hiding targets the parked translation
     * of minus width minus margin. Showing targets the current x plus one width. Both views
     * animate over 500 ms.
     */
    private void animatePanoramaPreview(boolean show, boolean cancelWithoutRequest) {
        if (panoramaDisabled ||
                (panoramaPreview.getX() < 0 && !show) ||
                (panoramaPreview.getX() > 0 && show)) {
            return;
        }
        float elementWidth = getResources().getDimension(R.dimen.seatmap_panorama_preview_width);
        float elementMargin = getResources().getDimension(R.dimen.seatmap_panorama_preview_margin_left);
        float animateX = show ?
                panoramaPreview.getX() + elementWidth :
                (-elementWidth - elementMargin);
        // A hide with cancelWithoutRequest false makes both views GONE at once, so that slide is
        // never seen. Every other call makes them visible before animating.
        if (!show && !cancelWithoutRequest) {
            panoramaPreview.setVisibility(View.GONE);
            panoramaPreview360.setVisibility(View.GONE);

        } else {

            panoramaPreview.setVisibility(View.VISIBLE);
            panoramaPreview360.setVisibility(View.VISIBLE);
        }
        panoramaPreview.animate().translationX(animateX).setDuration(500);
        panoramaPreview360.animate().translationX(animateX).setDuration(500);
    }

    /**
     * On tablets the view gets a full-width, wrap-height layout with 20dp side margins, below the
     * view with aboveId. The layout params are replaced, not merged, so any other rule from the
     * XML is dropped. Phones keep the inflated layout.
     */
    private void setTabletMargin(View view, int aboveId) {
        if (deviceInfo.isTablet()) {
            int margin = (int) (20f * density);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            params.addRule(RelativeLayout.BELOW, aboveId);
            view.setLayoutParams(params);
        }
    }

    private Disposable backSubscription;

    /**
     * This waits 3 s, then removes the detailB and fromHandson state, sets the pending further
     * events to the home detailBmain link, and presses back if the activity is still active. The
     * interval repeats every 3 s until cancelBackSub disposes it in onPause, on a back press, or
     * at the start of the next call.
     */
    public void backToDetailBMain() {
        cancelBackSub();
        try {
            backSubscription = Flowable.interval(3, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .observeOn(Log.androidMainScheduler())
                    .subscribe((t) -> {
                        stateService.remove(Arrays.asList("detailB", "fromHandson"));
                        viewModel.setFurtherEventsFromPath(inAppNavigatorService.createHomeUrlLink("detailBmain"));
                        if (isActive()) {
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    }, (e) -> {
                        Log.w(TAG, "Error in backToDetailBMain :", e);
                    });
        } catch (Exception e) {
            Log.e(TAG, "backToDetailBMain", e);
        }
    }

    /**
     * The snackbar is anchored to the map view. Nothing is shown once onDestroy has cleared the
     * map view, and any exception from building the snackbar is only logged.
     */
    void showSeatMapSnackBar(String message) {
        if (mapView != null) {
            try {
                Snackbar.make(mapView, message, Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
                Log.e(TAG, "showSnackBar " + mapView, e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unless the user returned to add more tickets, the stored groups and selection mode are
        // cleared, so the transfer data no longer carries the previous selection.
        if (!addMoreTickets) {
            resetPreviousSelectedSeats();
        }
        addMoreTickets = false;
        toolbar.setVisibility(View.VISIBLE);
        if (buttonBarShowed) {
            infoBarBorder.setVisibility(View.VISIBLE);
        } else {
            infoBarBorder.setVisibility(View.INVISIBLE);
        }

        // A full reload happens when the static flag asks for one or nothing has been parsed yet,
        // but not when the screen was opened from an in-app link. In every other case the existing
        // map is only refreshed.
        if (((initData) || initialDataMap == null || initialDataMap.size() == 0 || seatmapInitial == null)
                && !viewModel.isFromInAppLink()) {
            loadInitialData();
        } else if (mapView != null) {
            mapView.refresh();
        }
        try {
            trackingService.trackSeatmap();
        } catch (Exception e) {
            Log.e(TAG, "trackSeatmap", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 7100, an OK result whose int data is 42 sets addMoreTickets, so onResume
        // keeps the stored selection, and forces a reload. Any other OK result forces a reload
        // only if a pending further event is a ReloadPageEvent, or a NavigateBackEvent whose links
        // count as a reload. A cancel reloads only when the delete flag in state is true.
        if (requestCode == 7100) {
            if (resultCode == RESULT_OK) {
                if (intentBuilder.getResultIntData(data) == 42) {
                    addMoreTickets = true;
                    initData = true;
                } else if (viewModel.getFurtherEvents() != null) {
                    for (InAppNavigatorService.InAppNavigatorEvent event : viewModel.getFurtherEvents()) {
                        if (event.contextEvent instanceof ReloadPageEvent) {
                            initData = true;
                        } else if (event.contextEvent instanceof NavigateBackEvent) {
                            NavigateBackEvent navB = (NavigateBackEvent) event.contextEvent;
                            if (inAppNavigatorService.isReloadEvent(navB.getInAppLinkList()))
                                initData = true;
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (getDeleteState()) {
                    initData = true;
                } else {
                    initData = false;
                }
            }

        } else if (requestCode == 7110) {
            initData = false;
            if (showPriceCatDialogOnStartup) {
                showPriceCatDialogOnStartup = false;
                startPriceCatFilter();
            }
        }
        // The delete flag is reset after every result, so each returning screen must set it again
        // for a cancel to trigger a reload.
        setDeleteStateFalse();
    }

    @Override
    public void onBackPressedInvoked() {
        getOnBackPressedDispatcher().onBackPressed();

    }

    /**
     * This disposes the pending backToDetailBMain timer, if any. Nulling the field makes repeated
     * calls harmless.
     */
    private void cancelBackSub() {
        if (backSubscription != null) {
            backSubscription.dispose();
            backSubscription = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and nulled first. The listener callbacks check mapView for
        // null and return early if they still run afterwards. The parsed params are then cleared.
        currentSeatMap = null;

        if (mapView != null) {
            mapView.destroy();
            mapView = null;
        }
        if (seatInfoService != null) {
            seatInfoService.destroy();
        }

        if (initialDataMap != null) {
            initialDataMap.clear();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The pending back timer, seat info work and all three subscriptions stop here. A load
        // that has not finished yet delivers no result. Because onComplete then never ran,
        // initData stays set, and the next onResume starts a new load.
        cancelBackSub();

        if (seatInfoService != null) {
            seatInfoService.pause();
        }
        stopSubscriptions();
        super.onPause();
    }

    private void stopSubscriptions() {
        if (disposableInit != null) {
            disposableInit.dispose();
            disposableInit = null;
        }
        if (disposeValidate != null) {
            disposeValidate.dispose();
            disposeValidate = null;
        }
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mapView != null) {
            mapView.pause();
        }
        // The map view is paused, and the spinner is hidden so it is not still showing when the
        // screen comes back.
        seatmapLoadingSpinner.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The intent's base URL and ids are copied into the saved bundle under the same keys, and
        // each is copied only when present.
        super.onSaveInstanceState(outState);

        String loadUrl = getIntent().getStringExtra(SEAT_MAP_BASE_URL);
        if (loadUrl != null) {
            outState.putString(SEAT_MAP_BASE_URL, loadUrl);
        }
        String eventId = getIntent().getStringExtra(EVENT_ID);
        if (eventId != null) {
            outState.putString(EVENT_ID, eventId);
        }

        String eventSeriesId = getIntent().getStringExtra(EVENT_SERIES_ID);
        if (eventSeriesId != null) {
            outState.putString(EVENT_SERIES_ID, eventSeriesId);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getString(SEAT_MAP_BASE_URL);
    }

    /**
     * The up and down arrows are created once, tinted with SRC_ATOP so they take the
     * foregroundAbyss color, and cached in their fields for later toggles.
     */
    private Drawable getSeatInfoUpBitmap() {
        if (seatInfoUp == null) {
            seatInfoUp = AppCompatResources.getDrawable(SeatMapActivity.this, R.drawable.ic_arrow_drop_up);
            seatInfoUp.setColorFilter(getResources().getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);
        }
        return seatInfoUp;
    }

    private Drawable getSeatInfoDownBitmap() {
        if (seatInfoDown == null) {
            seatInfoDown = AppCompatResources.getDrawable(SeatMapActivity.this, R.drawable.ic_arrow_drop_down);
            seatInfoDown.setColorFilter(getResources().getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);
        }
        return seatInfoDown;
    }

    /**
     * The commission page opens with a localized title. This is only reachable through the fee
     * button, which is shown when commissionLink is set.
     */
    private void openCommissionLink() {
        nativeViewBuildService.showWebPage(getBaseContext(), this.commissionLink, l10NService.getString("ux_fees_title"));
    }

    private void toggleSeatInfoView() {
        // The panel acts only while the seat info button is visible, that is after an accepted or
        // hinted selection. An open panel closes. Otherwise a row-rule hint shows the category's
        // rule text in the panel, and another error is written into the info bar. An error-free
        // selection shows seat details with a fee breakdown.
        if (seatInfoButton.getVisibility() == View.VISIBLE) {
            if (seatInfoView.isVisible()) {
                hideSeatInfoView();
            } else {
                trackingService.track(forwardTracking, TKey.SELECTION_INFO.getValue());

                if (selectedSeats != null && selectedSeats.currentSeatMapSelectionError != null &&
                        selectedSeats.currentSeatMapSelectionError != SeatMapSelectionError.NONE) {
                    seatInfoButton.setImageDrawable(getSeatInfoUpBitmap());
                    feeInfoButton.setVisibility(View.GONE);
                    seatmapInfoFeeTextView.setVisibility(View.GONE);
                    String addText = null;
                    if (selectedSeats.currentSeatMapSelectionError.equals(SeatMapSelectionError.ROW_RULE_HINT)) {
                        if (isSelectedSeats()) {
                            addText = selectedSeats.selectables.get(0).getPriceCategory().getRuleText();
                        }
                        seatInfoView.showError(setmapInfoBackgroundColor, selectedSeats.currentSeatMapSelectionError, addText);
                    } else {
                        updateInfoBar(setmapInfoBackgroundColor,
                                null,
                                getErrorText(selectedSeats.currentSeatMapSelectionError), null);

                    }
                } else if (isSelectedSeats()) {
                    seatInfoButton.setImageDrawable(getSeatInfoUpBitmap());
                    OrderFeeResult cc = calculateOrderFeeResult();
                    // The panel receives the slider count and the fee result. That result is null
                    // without order fees. A failed seat info lookup shows a loading error and
                    // schedules the return to the event page.
                    seatInfoView.showSeatInfo(setmapInfoBackgroundColor,
                            SeatMapActivity.this,
                            currentSeatMap,
                            selectedSeats.selectables,
                            mapView.getTicketSelectionCount(),
                            cc,
                            new SeatInfoService.SeatInfoListener() {
                                @Override
                                public void onSeatInfoLoaded(List<SeatInfo> seatInfoList) {
                                }

                                @Override
                                public void onSeatInfoError(int errorType) {
                                    showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                                    backToDetailBMain();
                                }
                            });
                }
            }
        }
    }

    /**
     * This maps the three rule violations and DIFFERENT_PRICE_CATEGORY to localized texts. Every
     * other value, including NONE and ROW_RULE_HINT, gives an empty string, and an empty string
     * hides its info bar line.
     */
    private String getErrorText(SeatMapSelectionError currentSeatMapSelectionError) {
        switch (currentSeatMapSelectionError) {
            case NOT_ENOUGH_STANCES:
                return l10NService.getString(R.string.ux_app_seatmap_impossible_selection_gaa_too_small);
            case JACKET_SEAT_RULE_VIOLATED:
                return l10NService.getString(R.string.ux_app_seatmap_impossible_selection_jacket_seat);
            case ARMAGEDDON_RULE_VIOLATED:
                return l10NService.getString(R.string.ux_app_seatmap_impossible_selection_armageddon);
            case DIFFERENT_PRICE_CATEGORY:
                return l10NService.getString(R.string.ux_app_seatmap_impossible_selection_not_same_pk);
            default:
                return "";
        }
    }

    /**
     * This is true only when a selection has been accepted or hinted. Other states leave
     * selectables null, and a null selectedSeats also gives false.
     */
    private boolean isSelectedSeats() {
        return (selectedSeats != null) && (selectedSeats.selectables != null) && !selectedSeats.selectables.isEmpty();
    }

    private boolean hasOrderFee() {
        return !orderFeesMap.isEmpty();
    }

    /**
     * This makes the same fee call as seatSelectionChanged, but shows only the fee part. The
     * processing fee plus the fee sum, times 100, is formatted as minor units, for example 1.50
     * plus 2.00 gives 350. It shows the seat info button but not the commission fee button.
     */
    private OrderFeeResult showOrderFee(int price, int totalTickets, List<Selectable> selectables, String info, String error) {
        List<String> priceCatIds = new ArrayList<>();
        for (Selectable selectable : selectables) {
            priceCatIds.add(selectable.getPriceCategory().getId());
        }
        OrderFeeResult orderFeeResult = daggerKoinBridge.orderFeeCalculator().calculateOrderFees(price * 10, totalTickets, orderFeesMap, priceCatIds);
        double priceWithFee = orderFeeResult.getProcessingFee() + orderFeeResult.getFeeSum();
        String feeStr = currentSeatMap.getLocalizedPrice((int) Math.round(priceWithFee * 100d));

        String feeInfo = l10NService.getString(R.string.ux_fee_seatmap_head, feeStr);
        seatmapInfoFeeTextView.setText(feeInfo);

        seatmapInfoFeeTextView.setVisibility(View.VISIBLE);
        seatInfoButton.setVisibility(View.VISIBLE);
        updateInfoBar(infoBarColorOk,
                info,
                error, null);
        return orderFeeResult;
    }

    /**
     * Returns null when there are no order fees or no selection. Here the ticket count is the
     * number of selectables, or the slider count for a general admission area.
     */
    private OrderFeeResult calculateOrderFeeResult() {
        if (hasOrderFee() && selectedSeats != null && selectedSeats.selectables != null) {
            List<Selectable> selectables = selectedSeats.selectables;
            int totalTickets = selectables.size();
            int price = 0;
            // Seat prices are summed first. If any element is a general admission area, count and
            // price are replaced by the slider count times element 0's price. For example 3
            // tickets at 4000 give 12000, which is passed as 120000.
            for (Selectable selectable : selectables) {
                price += selectable.getPriceCategory().getPrice();
            }
            for (Selectable selectable : selectables) {
                if (selectable instanceof GeneralAdmissionArea) {
                    totalTickets = mapView.getTicketSelectionCount();
                    price = selectables.get(0).getPriceCategory().getPrice() * totalTickets;
                    break;
                }
            }
            List<String> priceCatIds = new ArrayList<>();
            for (Selectable selectable : selectables) {
                priceCatIds.add(selectable.getPriceCategory().getId());
            }
            OrderFeeResult orderFeeResult = daggerKoinBridge.orderFeeCalculator().calculateOrderFees(price * 10, totalTickets, orderFeesMap, priceCatIds);
            return orderFeeResult;
        }
        return null;
    }

    private void hideSeatInfoView() {
        // The seat info panel is hidden and the button flips to the down arrow, but only if the
        // panel was visible.
        if (seatInfoView.getVisibility() == View.VISIBLE) {
            seatInfoView.hide();
            seatInfoButton.setImageDrawable(getSeatInfoDownBitmap());
        }
    }

    private boolean supportsOpenGL2() {
        // Emulators whose build fingerprint starts with "generic" count as capable. Otherwise
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means ES 2.0,
        // and 0x30000 for 3.0 also passes.
        if (Build.FINGERPRINT.startsWith("generic")) {
            return true;
        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        boolean supported = info.reqGlEsVersion >= 0x20000;
        if (!supported)
            Log.w(TAG, "OpenGL ES 2.0 is not supported by this device!");
        return supported;
    }

    private void setupHandsOn() {
        // This builds the hands-on payload from the current selection and resolves seat details
        // before anything is sent. It needs the parsed price categories. Without them it logs and
        // returns before the spinner shows.
        if (!isSelectedSeats()) {
            return;
        }
        MgPriceCategoryList voPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
        if (voPriceCategoryList == null) {
            Log.e(TAG, "*** MgPriceCategoryList voPriceCategoryList == null");
            return;
        }

        seatmapLoadingSpinner.setVisibility(View.VISIBLE);
        MgPriceCategory[] voPriceCategory = voPriceCategoryList.getPriceCategoryList();

        // All group ids in one submission share one random prefix followed by the category id, so
        // each submission gets new group ids.
        String groupPreFix = "group" + Math.random();
        List<String> seatIds = new ArrayList<>();
        Map<String, MgSeatGroup> seatMap = new HashMap<>();
        String blockId = null;
        for (Selectable sel : selectedSeats.selectables) {

            // A general admission area expands to one MgSeat per ticket on the slider, all with
            // the area's id. For example, 3 tickets add three entries and three ids to seatIds,
            // while a seat adds one of each.
            int anzahlSeats = 1;
            boolean isGaa = (sel instanceof GeneralAdmissionArea);
            if (isGaa) {
                anzahlSeats = mapView.getTicketSelectionCount();
            }
            // The block id comes from the first selectable that resolves to one, and it is used
            // for the single seat info request.
            if (blockId == null) {
                blockId = currentSeatMap.getBlockIdForSeatId(sel.getId());
            }
            for (int i = 0; i < anzahlSeats; i++) {
                MgSeat mgSeat = new MgSeat();
                mgSeat.setId(sel.getId());
                seatIds.add(sel.getId());
                PriceCategory priceCategory = sel.getPriceCategory();
                for (MgPriceCategory mgPriceCategory : voPriceCategory) {
                    if (mgPriceCategory.getId().equals(priceCategory.getId()))
                        mgSeat.setPriceCategoryId(mgPriceCategory.getId());
                }
                mgSeat.setPriceCategoryId(priceCategory.getId());
                mgSeat.setAreaId(currentSeatMap.getId());
                mgSeat.setGa(isGaa);
                mgSeat.setHolds(sel.getHolds());

                // Seats are grouped by area and price category. Since the area is always the
                // current map here, this gives one group per category, for example two seats in
                // category A and one in B give groups of 2 and 1.
                String groupKeyId = "group_" + mgSeat.getAreaId() + "_" + mgSeat.getPriceCategoryId();
                if (!seatMap.containsKey(groupKeyId)) {
                    MgSeatGroup mgSeatGroup = new MgSeatGroup();
                    String id = groupPreFix + "_" + mgSeat.getPriceCategoryId();
                    mgSeatGroup.setId(id);
                    mgSeatGroup.setSeats(new ArrayList<>());
                    seatMap.put(groupKeyId, mgSeatGroup);
                }
                MgSeatGroup groupSeat = seatMap.get(groupKeyId);
                groupSeat.getSeats().add(mgSeat);
            }
        }
        List<MgSeatGroup> mgSeatGroupList = new ArrayList<>(seatMap.values());
        seatInfoService.getSeatInfo(SeatMapActivity.this,
                currentSeatMap,
                blockId,
                seatIds, true, new SeatInfoService.SeatInfoListener() {
                    @Override
                    public void onSeatInfoLoaded(List<SeatInfo> seatInfoList) {
                        // Each MgSeat whose id matches a returned seat info gets an MgSeatInfo
                        // built from it, so repeated general admission entries all get the same
                        // details. An empty or null list is treated like an error.
                        if ((seatInfoList != null) && !seatInfoList.isEmpty()) {

                            for (SeatInfo seatInfo : seatInfoList) {
                                for (MgSeatGroup mgSeatGroup : mgSeatGroupList) {
                                    for (MgSeat seat : mgSeatGroup.getSeats()) {
                                        if (seat.getId().equals(seatInfo.getId())) {
                                            MgSeatInfo mgSeatInfo = createMgSeatInfo(seatInfo);
                                            seat.setSeatInfo(mgSeatInfo);
                                        }
                                    }
                                }
                            }
                            // Held groups are appended after the new ones, so the posted list
                            // carries both the earlier and the current selection.
                            if (blockedSeats != null && !blockedSeats.isEmpty())
                                mgSeatGroupList.addAll(blockedSeats);

                            validateSelection(seatmapInitial.getHandsonUrl(), mgSeatGroupList);
                            seatmapLoadingSpinner.setVisibility(View.GONE);
                        } else {
                            seatmapLoadingSpinner.setVisibility(View.GONE);
                            showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                            backToDetailBMain();
                        }
                    }

                    @Override
                    public void onSeatInfoError(int errorType) {
                        seatmapLoadingSpinner.setVisibility(View.GONE);
                        showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                        trackingService.trackError("errorCode:" + errorType);
                        backToDetailBMain();
                    }
                });
    }

    private void validateSelection(String handSonURL, List<MgSeatGroup> mgSeatGroupList) {
        // The request body is the stored handsOnDTO, passed through Section.deepCloneMap, with
        // groups replaced by the given list and selectionMode set to Seatmap, all nested under
        // handsOnDTO. A missing or non-map stored entry is logged, and the body then holds only
        // these two keys.
        Map<String, Object> selectionDTO = new HashMap<>();
        selectionDTO.put("groups", mgSeatGroupList);
        Object handsOnDTO = getHandsonDTO().get("handsOnDTO");
        Map<String, Object> cache = null;
        if (handsOnDTO == null || !(handsOnDTO instanceof Map)) {
            Log.w(TAG, "handsOnDTO is null or not a Map " + handsOnDTO);
        } else {
            cache = Section.deepCloneMap((Map) handsOnDTO);
        }

        Map<String, Object> handsOnMap = new HashMap<>();

        if (cache != null) {
            handsOnMap.putAll(cache);
        }
        handsOnMap.putAll(selectionDTO);
        handsOnMap.put("selectionMode", "Seatmap");

        Map<String, Object> param = new HashMap<>();
        param.put("handsOnDTO", handsOnMap);

        // Success hides the spinner and the seat info panel. On failure the error handler decides,
        // and a true answer from its callback posts the same list again.
        disposeValidate = dataLoader.loadDataWithPost(handSonURL, param)
                .subscribe(htmlFile -> {
                    seatmapLoadingSpinner.setVisibility(View.GONE);
                    hideSeatInfoView();
                }, (e) -> {
                    seatmapLoadingSpinner.setVisibility(View.GONE);

                    errorHandler.handleError(this, e, (r) -> {
                        if (r) {
                            validateSelection(handSonURL, mgSeatGroupList);
                        }
                    });

                });
    }

    private MgSeatInfo createMgSeatInfo(SeatInfo info) {
        // This copies block name, entrance, row, number and table, and turns the notes list into a
        // String array. It dereferences the block info and the notes, so both must be non-null.
        MgSeatInfo mgSeatInfo = new MgSeatInfo();
        mgSeatInfo.setBlock(info.getBlockInfo().getName());
        mgSeatInfo.setEntrance(info.getEntrance());
        mgSeatInfo.setRow(info.getRow());
        mgSeatInfo.setSeatNumber(info.getNumber());
        mgSeatInfo.setTable(info.getTable());
        List notesList = info.getNotes();
        mgSeatInfo.setAdditionalInfo((String[]) notesList.toArray(new String[notesList.size()]));
        return mgSeatInfo;
    }

    /**
     * This reads groups from the stored transfer's handsOnDTO and wraps each map in an
     * MgSeatGroup. Missing groups give an empty list. The handsOnDTO entry itself must exist,
     * because it is dereferenced directly.
     */
    private List<MgSeatGroup> extractBlockedSeats() {
        List<MgSeatGroup> mgSeatGroups = new ArrayList<>();
        Map handsDTO = (Map) getHandsonDTO().get("handsOnDTO");
        List<Map> list = (List) handsDTO.get("groups");
        if (list != null) {
            for (Map m : list) {
                mgSeatGroups.add(new MgSeatGroup(m));
            }
        }
        return mgSeatGroups;
    }

    /**
     * This sets groups and selectionMode inside the event's stored handsOnDTO to null. These are
     * the two keys validateSelection puts into the posted copy.
     */
    public void resetPreviousSelectedSeats() {
        stateService.update(Arrays.asList("detB",
                        getIntent().getStringExtra(EVENT_SERIES_ID), getIntent().getStringExtra(EVENT_ID),
                        "transfer", "handsOnDTO", "groups"),
                null);
        stateService.update(Arrays.asList("detB",
                        getIntent().getStringExtra(EVENT_SERIES_ID), getIntent().getStringExtra(EVENT_ID),
                        "transfer", "handsOnDTO", "selectionMode"),
                null);
    }

    /**
     * Earlier parse results are cleared first, so setInitalDataMap starts from empty maps, and the
     * stored transfer map becomes the POST body. The request runs on a new thread and its results
     * arrive on the main thread. Without a base URL nothing loads.
     */
    private void loadInitialData() {
        String loadUrl = getIntent().getStringExtra(SEAT_MAP_BASE_URL);

        if (loadUrl == null) {
            Log.e(TAG, "TODO Base Url is null ");
            return;
        }
        try {
            seatmapLoadingSpinner.setVisibility(View.VISIBLE);
            initialDataMap.clear();
            orderFeesMap.clear();
            if (priceCategories != null) {
                priceCategories.clear();
            }
            disposableInit = dataLoader.loadDataWithPost(loadUrl, getHandsonDTO())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe((gsonObj) -> onNext(gsonObj),
                            (e) -> onError(e),
                            () -> onComplete()
                    );
        } catch (Exception e) {
            Log.e(TAG, "Load data :", e);
        }
    }

    /**
     * The group-ticket flag is reset before parsing, because setInitalDataMap sets it again. On
     * success the toolbar slider gets the ticket-count values and the restored index, and then the
     * map is configured. Incomplete data only shows a loading error.
     */
    private void onNext(Object gsonObj) {
        seatmapLoadingSpinner.setVisibility(View.GONE);
        hasGroupTicket = false;
        if (setInitalDataMap(gsonObj)) {
            String[] selValues = seatmapInitial.getSelection().getValues();
            toolbar.initNumberSlider(view, SeatMapActivity.this,
                    selValues,
                    getSelectedPkState(),
                    seatmapInitial.getPopupText(),
                    helpListener, categoryListener, bottomSheetListener, false, forwardTracking);
            setupSeatMapViewWithMgData();
        } else {
            Log.w(TAG, " inititalData not compleat " + gsonObj);
            showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
        }
    }

    /**
     * A finished load clears the static flag, so later resumes only refresh the map unless a
     * returning screen sets the flag again.
     */
    private void onComplete() {
        initData = false;
    }

    public SeatMap getCurrentSeatMap() {
        return currentSeatMap;
    }

    private void setDeleteStateFalse() {
        stateService.update(deleteState,
                false);
    }

    /**
     * This returns the stored delete flag when it is a Boolean. A missing value or any other type
     * counts as false.
     */
    private boolean getDeleteState() {
        Object delObj = stateService.get(deleteState);
        if (delObj == null) return false;
        if (delObj instanceof Boolean)
            return (Boolean) delObj;
        return false;
    }

    private void setPanoramaActive() {
        // This debounces: each call disposes the pending timer and, if a selection exists, looks
        // up seat info for it one second later. Without a selection the preview hides and is set
        // to GONE.
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
        if (selectedSeatsForPanorama == null || selectedSeatsForPanorama.selectables == null ||
                selectedSeatsForPanorama.selectables.isEmpty()) {
            animatePanoramaPreview(false, false);
        } else {
            timerSubscription = Flowable.timer(1, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe((tick) -> {
                        //get image url from seatinfo
                        List<String> seatIds = new ArrayList<>();
                        String blockId = null;
                        for (Selectable sel : selectedSeatsForPanorama.selectables) {
                            if (blockId == null) {
                                blockId = currentSeatMap.getBlockIdForSeatId(sel.getId());
                            }
                            seatIds.add(sel.getId());
                        }
                        // Without a block id the preview hides. Otherwise the reply picks the
                        // first seat with a panorama view. If there is none, the seats with
                        // picture views go to the gallery. If there is neither, the preview hides.
                        if (blockId != null) {
                            seatInfoService.getSeatInfo(SeatMapActivity.this, currentSeatMap, blockId, seatIds, true, new SeatInfoService.SeatInfoListener() {
                                @Override
                                public void onSeatInfoLoaded(List<SeatInfo> seatInfoList) {
                                    panoramaIntent = null;
                                    if ((seatInfoList != null) && !seatInfoList.isEmpty()) {
                                        String url = null;
                                        List<SeatInfo> pic360Seats = new ArrayList<>();
                                        for (SeatInfo seatInfo : seatInfoList) {
                                            if (seatInfo.getViewInfo() == null) continue;
                                            if (seatInfo.getViewInfo().getType() == ViewInfo.ViewInfoType.PANORAMA) {
                                                url = seatInfo.getViewInfo().getUrl();
                                                break;
                                            } else if (seatInfo.getViewInfo().getType() == ViewInfo.ViewInfoType.PICTURE) {
                                                pic360Seats.add(seatInfo);
                                            }
                                        }
                                        if (url == null && pic360Seats.isEmpty()) {
                                            animatePanoramaPreview(false, false);
                                        }
                                        // load preview data and download it
                                        if (url != null) {
                                            panoramaIntent = new Intent(SeatMapActivity.this, SeatMapOpenGLPanoramaActivity.class);
                                            panoramaIntent.putExtra("panoramaUrl", url);
                                            // The intent is stored even when the preview is
                                            // disabled, but then no preview image is loaded. The
                                            // image comes from the panorama URL plus "/512/f.jpg",
                                            // scaled to the preview's current size. The preview
                                            // slides in once the image is set, and a failed load
                                            // hides it.
                                            if (!panoramaDisabled) {
                                                GlideApp
                                                        .with(SeatMapActivity.this)
                                                        .asBitmap()
                                                        .load(url + "/512/f.jpg")
                                                        .override(panoramaPreview.getWidth(), panoramaPreview.getHeight())
                                                        .centerCrop()
                                                        .into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                                panoramaPreview.setImageBitmap(resource);
                                                                animatePanoramaPreview(true, true);
                                                            }

                                                            @Override
                                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                                animatePanoramaPreview(false, false);
                                                            }
                                                        });
                                            }
                                        } else if (pic360Seats.size() > 0) {
                                            Log.w(TAG, "SeatMapImageGalleryActivity");
                                            seatmapLoadingSpinner.setVisibility(View.GONE);
                                            panoramaIntent = new Intent(SeatMapActivity.this, SeatMapImageGalleryActivity.class);
                                            panoramaIntent.putExtra("seatInfoList", pic360Seats.toArray());
                                            animatePanoramaPreview(true, true);
                                        }

                                    }
                                }

                                @Override
                                public void onSeatInfoError(int errorType) {
                                    panoramaIntent = null;
                                    showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                                    trackingService.trackError(l10NService.getString(R.string.ux_app_seatmap_loading_error) + " code:" + errorType);
                                    backToDetailBMain();
                                }
                            });
                        } else {
                            animatePanoramaPreview(false, false);
                        }
                    });
        }
    }

    /**
     * This stores the toolbar's selected index as a Double under ticketCountState, which
     * getSelectedPkState reads back through intValue. Nothing is stored when group tickets exist.
     */
    private void setSelectedPkState() {
        if (!hasGroupTicket)
            stateService.update(ticketCountState,
                    Double.valueOf(toolbar.getSelected()));
    }

    private int getSelectedPkState() {
        // The result starts from the server's selected index. An empty value list shows the popup
        // text and returns 0. Without group tickets, a stored index within range replaces it, for
        // example 2.0 with values [1,2,3,4] gives 2, while 7.0 keeps the server's index. With no
        // stored value, 0 is returned instead of the server's index.
        MgSelection mgSelection = seatmapInitial.getSelection();
        String[] ticketArray = mgSelection.getValues();
        int state = seatmapInitial.getSelected();
        if (ticketArray != null && ticketArray.length == 0) {
            showSeatMapSnackBar(seatmapInitial.getPopupText());
            return 0;
        }
        if (!hasGroupTicket) {
            Object pkStateObj = stateService.get(ticketCountState);
            if (pkStateObj == null) {
                Log.w(TAG, "NO state ticketCount set " + pkStateObj);
                return 0;
            } else {
                try {
                    int newPk = ((Double) pkStateObj).intValue();
                    if (newPk < ticketArray.length && newPk >= 0)
                        state = newPk;
                } catch (Exception e) {
                    Log.w(TAG, "Get ticketCount from state " + pkStateObj, e);
                }
            }
        }
        return state;
    }

    /**
     * This maps the selected index to its value string, for example index 1 of ["1","2","3","4"]
     * gives 2. An empty list or an unparsable value gives 0.
     */
    private int getSelectedTicketCount() {

        MgSelection mgSelection = seatmapInitial.getSelection();
        int selected = getSelectedPkState();
        if (selected >= 0 && mgSelection.getValues().length > 0) {
            int count = getInt(mgSelection.getValues()[selected]);
            return count;
        }
        return 0;
    }

    /**
     * A failed initial load shows an error, tracks the message, and schedules the return to the
     * event page after 3 s.
     */
    private void onError(Throwable e) {

        seatmapLoadingSpinner.setVisibility(View.GONE);
        Log.w(TAG, "** Initial request load error ;" + e.toString());
        showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
        trackingService.trackError(e.getMessage());
        backToDetailBMain();

    }

    /**
     * This reads the reply's params map and handles each key in turn. It returns false when params
     * is missing, when any step throws, or when a required key is still absent at the end. The
     * maps are only added to here, not cleared, because loadInitialData clears them first.
     */
    private boolean setInitalDataMap(Object gsonObj) {
        try {
            Gson gson = new GsonBuilder().create();
            Map<String, Object> VoMap = Type.asMap(gsonObj);
            if (VoMap == null || VoMap.get(PARAMS) == null)
                return false;

            Map<String, Object> params = Type.asMap(VoMap.get(PARAMS));
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (PRICECATEGORIES.equals(entry.getKey())) {
                    MgPriceCategoryList mgPriceCategoryList = new MgPriceCategoryList();
                    ArrayList<MgPriceCategory> mgPriceCategoryArrayList = new ArrayList<>();
                    // Each raw element goes through a Gson tree into an MgPriceCategory. A single
                    // element that fails to parse is logged and rethrown, which makes the whole
                    // parse return false.
                    ArrayList arrayList = Type.asArrayList(entry.getValue(), MgPriceCategory.class);
                    for (Object o : arrayList) {
                        MgPriceCategory mgPriceCategory = null;
                        try {
                            JsonElement je = gson.toJsonTree(o);
                            mgPriceCategory = gson.fromJson(je, MgPriceCategory.class);
                            mgPriceCategoryArrayList.add(mgPriceCategory);
                        } catch (Exception e) {
                            Log.e(TAG, "Error parsing the o : " + o);
                            throw e;
                        }
                    }
                    mgPriceCategoryList.setPriceCategoryList(mgPriceCategoryArrayList.toArray(new MgPriceCategory[arrayList.size()]));
                    initialDataMap.put(PRICECATEGORIES, mgPriceCategoryList);
                    MgPriceCategoryList mgPriceCategoryList2 = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
                    if (mgPriceCategoryList2 != null) {
                        for (MgPriceCategory mgPriceCategory : mgPriceCategoryList2.getPriceCategoryList()) {
                            // Any category with a group-ticket rule sets hasGroupTicket, which
                            // turns off the ticket-count state for this screen.
                            if (mgPriceCategory.getGroupTicketRule() != null) {
                                hasGroupTicket = true;
                            }
                        }
                    }
                } else if (TOPLEVELZOOM.equals(entry.getKey())) {
                    initialDataMap.put(TOPLEVELZOOM, entry.getValue());
                } else if (COMMISSION_LINK.equals(entry.getKey())) {
                    // The fee button appears as soon as the link is parsed, before any selection.
                    commissionLink = (String) params.get(COMMISSION_LINK);
                    this.feeInfoButton.setVisibility(View.VISIBLE);
                } else if (SEATMAPINITIAL.equals(entry.getKey())) {
                    seatmapInitial = gson.fromJson(gson.toJson(entry.getValue()), MgSeatmapInitialData.class);

                    // The ticket-count path uses the ids as Double values, unlike the String
                    // intent ids that key the transfer path.
                    ticketCountState = new ArrayList(
                            Arrays.asList("detB",
                                    new Double(seatmapInitial.getEventSeriesId()),
                                    new Double(seatmapInitial.getEventId()),
                                    "ticketCounterSelectedIndex"));
                    initialDataMap.put(SEATMAPINITIAL, seatmapInitial);
                } else if (JACKETSEATRULE.equals(entry.getKey())) {
                    // The rule number is parsed as a Double and stored as an int, for example 2.0
                    // becomes 2. setupSeatMapViewWithMgData maps 2 to ARMAGEDDON.
                    JsonElement je = gson.toJsonTree(entry.getValue());
                    Double value = gson.fromJson(je, Double.class);
                    if (value != null) {
                        initialDataMap.put(JACKETSEATRULE, value.intValue());
                    }
                } else if (REDUCTIONHINTTEXT.equals(entry.getKey())) {
                    initialDataMap.put(REDUCTIONHINTTEXT, entry.getValue());
                } else if (ORDER_FEE.equals(entry.getKey())) {
                    // The fee settings are merged into orderFeesMap. A non-map value gives null
                    // from Type.asMap and leaves the fees empty.
                    Map<String, Object> tmpOrderFee = Type.asMap(entry.getValue());
                    if (tmpOrderFee != null) {
                        orderFeesMap.putAll(tmpOrderFee);
                    }
                } else if (entry.getValue() instanceof String) {
                    initialDataMap.put(entry.getKey(), entry.getValue().toString());
                } else if (SEATMAP_TRACKING_KEY.equals(entry.getKey())) {
                    forwardTracking = Type.asMap(entry.getValue());
                } else {
                    // Any remaining non-null value is stored: lists go through Type.asList, and
                    // every other value ends up in the map as given. Null values are skipped, so
                    // they cannot satisfy a required key.
                    Object obj = entry.getValue();
                    if (obj != null) {
                        if (obj instanceof Map) {
                            Map hsTmp = new HashMap();
                            hsTmp.putAll(Type.asMap(obj));
                            initialDataMap.put(entry.getKey(), hsTmp);
                        }
                        if (obj instanceof List) {
                            initialDataMap.put(entry.getKey(), Type.asList(obj));
                        } else {
                            initialDataMap.put(entry.getKey(), obj);
                        }
                    }
                }
            }  //end for
            if (!initialDataMap.keySet().containsAll(initMapCollection)) {
                return false;
            }

        } catch (Exception e) {
            Log.e(TAG, "setInitalDataMap" + gsonObj, e);
            return false;
        }
        return true;
    }

    /**
     * This converts the raw categories and marks which can be selected at the restored ticket
     * count. A category is available when one of its quantity strings equals the count, for
     * example quantities [2,4] with count 4. While no filter is set, a category with a
     * group-ticket rule is also available. Held seats are reloaded from state. Jacket rule 1 maps
     * to JACKET_SEAT, 2 to ARMAGEDDON, and anything else to NONE.
     */
    private void setupSeatMapViewWithMgData() {

        int ticketCount = getSelectedTicketCount();
        blockedSeats = extractBlockedSeats();
        MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
        MgPriceCategory[] mgPriceCategoryArray = mgPriceCategoryList.getPriceCategoryList();
        priceCategories = new ArrayList<>(mgPriceCategoryArray.length);
        for (MgPriceCategory mgPriceCategory : mgPriceCategoryArray) {
            PriceCategory priceCategory = createPriceCategoryFromMgPc(mgPriceCategory);
            priceCategory.setAvailable(false);
            if (currentPriceCategory == null && priceCategory.getGroupTicketRule() != null) {
                priceCategory.setAvailable(true);
            }
            String[] quantities = mgPriceCategory.getQuantity();
            if (quantities != null) {
                for (String qua : quantities) {
                    if (ticketCount == getInt(qua)) {
                        priceCategory.setAvailable(true);
                        break;
                    }
                }
            }
            priceCategories.add(priceCategory);
        }

        SeatMapRule seatMapRule = SeatMapRule.NONE;
        if (initialDataMap.get(JACKETSEATRULE) != null) {
            int rule = (Integer) initialDataMap.get(JACKETSEATRULE);
            if (rule == 1)
                seatMapRule = SeatMapRule.JACKET_SEAT;
            else if (rule == 2)
                seatMapRule = SeatMapRule.ARMAGEDDON;
        }

        venueName = seatmapInitial.getVenueName();
        if (StringUtil.isEmpty(cookieService.getWebshopSessionID())) {
            String.format("%s_NO_SESSION", seatmapInitial.getAffiliate());
        }

        // mapView is null after onDestroy, and then the map setup stops here.
        if (mapView == null) {
            Log.e(TAG, "ERROR mapView ist nullllll");
            return;
        }
        // All settings go to the view before loadSeatMap starts loading the start area named in
        // seatmapInitial.
        mapView.setCurrentPriceCategory(currentPriceCategory);
        mapView.setTicketSelectionCount(ticketCount);
        mapView.setPriceCategories(priceCategories);
        mapView.setSeatMapRule(seatMapRule);
        mapView.loadSeatMap(seatmapInitial.getAreaId());
    }

    /**
     * Prices become minor units through BigDecimal, for example an amount of 12.34 gives 1234, and
     * intValue drops anything beyond that. Colors go through createColor, so a malformed triple
     * gives 0. Any group-ticket rule is copied into a new GroupTicketRule object.
     */
    private PriceCategory createPriceCategoryFromMgPc(MgPriceCategory mgPriceCategory) {
        PriceCategory priceCategory = new PriceCategory();
        priceCategory.setId(mgPriceCategory.getId());
        priceCategory.setName(new String(mgPriceCategory.getName()));
        priceCategory.setCategoryNumber(mgPriceCategory.getCategory());
        priceCategory.setBackgroundColor(createColor(mgPriceCategory.getBackGroundColor()));
        priceCategory.setTextColor(createColor(mgPriceCategory.getTextColor()));
        priceCategory.setPrice(BigDecimal.valueOf((mgPriceCategory.getAmount())).multiply(new BigDecimal(100)).intValue());
        priceCategory.setCurrencyFormat(mgPriceCategory.getCurrencyFormat());
        priceCategory.setDecimalFormatSymbols(mgPriceCategory.getDecimalFormatSymbols());
        priceCategory.setFormattedPrice(mgPriceCategory.getPrice());
        priceCategory.setHasCttRules(mgPriceCategory.isHasCttRules());
        if (mgPriceCategory.getRuleText() != null) {
            priceCategory.setRuleText(new String(mgPriceCategory.getRuleText()));
        } else {
            priceCategory.setRuleText(null);
        }

        if (mgPriceCategory.getGroupTicketRule() != null) {
            GroupTicketRule groupTicketRule = new GroupTicketRule();
            groupTicketRule.setGroupBy(mgPriceCategory.getGroupTicketRule().getGroupBy());
            groupTicketRule.setMaxTickets(mgPriceCategory.getGroupTicketRule().getMaxTickets());
            groupTicketRule.setMinTickets(mgPriceCategory.getGroupTicketRule().getMinTickets());
            priceCategory.setGroupTicketRule(groupTicketRule);
        } else {
            priceCategory.setGroupTicketRule(null);
        }
        return priceCategory;
    }

    /**
     * This expects exactly three channel values, for example [255,128,0] gives 0xFFFF8000 with
     * full alpha. A null array or a wrong length is logged and gives 0, which is fully transparent
     * black.
     */
    public int createColor(int[] rgb) {
        if (rgb == null || rgb.length != 3) {
            Log.w(TAG, "createColor is wrong rgb :" + Arrays.toString(rgb));
            return 0;
        }
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seatmap;
    }

    /**
     * The panorama screen is launched with the venue name under request code 4211. In
     * onActivityResult that code matches neither branch, so only the delete flag reset runs when
     * it returns.
     */
    private void openPanoramaActivity() {
        if (panoramaIntent != null) {
            seatmapLoadingSpinner.setVisibility(View.VISIBLE);
            trackingService.track(forwardTracking, TKey.PANORAMAVIEW.getValue());
            panoramaIntent.putExtra(INTENT_VENUE_NAME, venueName);
            startActivityForResult(panoramaIntent, 4211);
        } else {
            showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_panorama_error));
        }
    }

    /**
     * The overlay is shown only while the "seatmap" preferences lack the flag. The flag is then
     * written with apply, which saves asynchronously, and the true result tells seatMapLoaded to
     * hold back the price dialog.
     */
    private boolean openHelpOverlayIfNeeded() {
        SharedPreferences UserStatePreference = getSharedPreferences("seatmap", MODE_PRIVATE);
        if (!UserStatePreference.getBoolean(SEATMAP_HELP_OVERLAY, false)) {
            openHelpOverlay();
            //save it
            SharedPreferences.Editor editor = UserStatePreference.edit();
            editor.putBoolean(SEATMAP_HELP_OVERLAY, true);
            editor.apply();
            return true;
        }
        return false;
    }

    private void openGroupTicketDialog() {
        // The dialog gets the map's categories, the slider values, the restored index and the
        // current selection. Any failure while building or showing it is logged, not thrown.
        String[] selValues = seatmapInitial.getSelection().getValues();
        try {
            GroupTicketDialog groupTicketDialog = new GroupTicketDialog(this,
                    currentSeatMap.getPriceCategories(),
                    selValues,
                    getSelectedPkState(),
                    seatmapInitial.getPopupText(),
                    selectedSeats, forwardTracking);
            groupTicketDialog.show();
        } catch (Exception e) {
            Log.w(TAG, "Show GroupTicketDialog", e);
        }
    }

    /**
     * This pairs a selection with its error state. It is a non-static inner class, so each
     * instance belongs to an activity instance.
     */
    public class SelectedSeats {
        public List<Selectable> selectables;
        public SeatMapSelectionError currentSeatMapSelectionError;

        public SelectedSeats() {
        }

        public SelectedSeats(List<Selectable> selectables, SeatMapSelectionError currentSeatMapSelectionError) {
            this.selectables = selectables;
            this.currentSeatMapSelectionError = currentSeatMapSelectionError;
        }

        @Override
        public String toString() {
            return "SelectedSeats{" +
                    "selectables=" + selectables +
                    ", currentSeatMapSelectionError=" + currentSeatMapSelectionError +
                    '}';
        }
    }

    /**
     * This replaces the current selection with the given one and submits it exactly as the
     * continue button's direct path does.
     */
    public void handsOnFunction(SeatMapActivity.SelectedSeats selSeats) {
        selectedSeats = selSeats;
        setupHandsOn();
    }

    private void openHelpOverlay() {
        // This builds a four-page help overlay in the order zoom, double tap, block and seat. Each
        // image field holds a drawable resource id as text. Tracking maps are attached only when
        // the params supplied them. The result returns under request code 7110.
        Overlay overlay = new Overlay();
        if (initialDataMap != null && initialDataMap.get(OVERLAY_OUTSIDE_FRAME_TRACKING_KEY) != null) {
            overlay.setClickTracking(Type.asMap(initialDataMap.get(OVERLAY_OUTSIDE_FRAME_TRACKING_KEY)));
        }

        OverlayButton cancelButton = new OverlayButton();
        cancelButton.setText(l10NService.getString(R.string.ux_button_close_modal));
        if (initialDataMap != null && initialDataMap.get(OVERLAY_CLOSE_TRACKING_KEY) != null) {
            cancelButton.setClickTracking(Type.asMap(initialDataMap.get(OVERLAY_CLOSE_TRACKING_KEY)));
        }
        overlay.setCancelButton(cancelButton);

        OverlayPage helpPage1 = new OverlayPage();
        helpPage1.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_1));
        helpPage1.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_1));
        helpPage1.setImageURL(String.valueOf(R.drawable.help_overlay_zoom_in));

        OverlayPage helpPage4 = new OverlayPage();
        helpPage4.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_4));
        helpPage4.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_4));
        helpPage4.setImageURL(String.valueOf(R.drawable.seatmap_hint_doubletap));

        OverlayPage helpPage2 = new OverlayPage();
        helpPage2.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_2));
        helpPage2.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_2));
        helpPage2.setImageURL(String.valueOf(R.drawable.help_overlay_select_block));

        OverlayPage helpPage3 = new OverlayPage();
        helpPage3.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_3));
        helpPage3.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_3));
        helpPage3.setImageURL(String.valueOf(R.drawable.help_overlay_select_seat));

        // All four pages share the same page-tracking map when it exists.
        if (initialDataMap != null && Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)) != null) {
            helpPage1.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
            helpPage4.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
            helpPage2.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
            helpPage3.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
        }

        overlay.setPages(new OverlayPage[]{helpPage1, helpPage4, helpPage2, helpPage3});

        Intent intent = new Intent(this, OverlayActivity.class);
        intent.putExtra("NoSectionContent", "NoSectionContent");
        intent.putExtra("overlay", overlay);

        startActivityForResult(intent, 7110);
    }

    /**
     * setSeat runs before the field is set here. When called from setPKFilter the field already
     * holds the new category, so setSeat recomputes availability against it, and then the map view
     * gets the same category.
     */
    private void setCurrentPriceCategory(PriceCategory priceCategory) {
        setSeat(mapView.getTicketSelectionCount());
        this.currentPriceCategory = priceCategory;
        mapView.setCurrentPriceCategory(priceCategory);
    }

    /**
     * The color is remembered for toggleSeatInfoView. Each line is shown only when non-empty, and
     * the first line is fixed at 14dp. With all three lines empty the whole bar border is hidden.
     */
    private void updateInfoBar(int backgroundColor, String line1, String line2, String line3) {
        setmapInfoBackgroundColor = backgroundColor;
        infoBar.setBackgroundColor(backgroundColor);
        AppCompatTextView line1View = view.findViewById(R.id.seatmap_info_line1);
        line1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        line1View.setText(line1);
        line1View.setVisibility(StringUtil.isNotEmpty(line1) ? View.VISIBLE : View.GONE);
        AppCompatTextView line2View = view.findViewById(R.id.seatmap_info_line2);
        line2View.setText(line2);
        line2View.setVisibility(StringUtil.isNotEmpty(line2) ? View.VISIBLE : View.GONE);
        AppCompatTextView line3View = view.findViewById(R.id.seatmap_info_line3);
        line3View.setText(line3);
        line3View.setVisibility(StringUtil.isNotEmpty(line3) ? View.VISIBLE : View.GONE);
        if (StringUtil.isEmpty(line1) && StringUtil.isEmpty(line2) && StringUtil.isEmpty(line3)) {
            infoBarBorder.setVisibility(View.GONE);
        } else {
            infoBarBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This shows a single message as the third line, with the first two lines hidden.
     */
    private void setMessage(int backgroundColor, String message) {
        updateInfoBar(backgroundColor, null, null, message);
    }

    private void initBottomSheet(View view) {
        // Tablets skip the sheet setup entirely, so bottomSheetBehavior and bottomSheetBackground
        // stay null there.
        CardView cardView = view.findViewById(R.id.sm_bottom_sheet);
        if (deviceInfo.isTablet()) {
            Log.d(TAG, "is Tablet :" + deviceInfo.isTablet());
        } else {
            bottomSheetBehavior = BottomSheetBehavior.from(cardView);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    // When the user drags the sheet to hidden, closeBottomSheet also fades out the
                    // dimming background, keeping both in step.
                    if (i == BottomSheetBehavior.STATE_HIDDEN) {
                        closeBottomSheet();
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                }
            });

            view.findViewById(R.id.seatmap_menu_categories).setOnClickListener((View v) -> {
                startPriceCatFilter();
                closeBottomSheet();
            });
            view.findViewById(R.id.seatmap_menu_help).setOnClickListener((View v) -> {
                closeBottomSheet();
                openHelpOverlay();
            });
            bottomSheetBackground = view.findViewById(R.id.bottom_sheet_background);
            bottomSheetBackground.setOnClickListener((View v) -> {
                closeBottomSheet();
            });
        }
    }

    /**
     * The dimming background fades in over 300 ms, and only when the fade ends is the sheet
     * expanded.
     */
    private void openBottomSheet() {
        trackingService.track(forwardTracking, TKey.MORE_MENUE.getValue());
        bottomSheetBackground.setAlpha(0f);
        bottomSheetBackground.setVisibility(View.VISIBLE);
        bottomSheetBackground
                .animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                });
    }

    /**
     * The sheet hides at once, while the background fades out over 300 ms and only then becomes
     * GONE. The back handler reads the background's visibility, so during the fade it still counts
     * the sheet as open.
     */
    private void closeBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        bottomSheetBackground
                .animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomSheetBackground.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    public void setSeat(int pkFilterID) {
        MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
        if (mgPriceCategoryList == null) {
            Log.e(TAG, "setSeat mgPriceCategoryList is null");
            return;
        }
        MgPriceCategory[] voPriceCategoryArray = mgPriceCategoryList.getPriceCategoryList();
        if (voPriceCategoryArray == null) {
            Log.e(TAG, "setSeat priceCategoryList is null");
            return;
        }
        String[] quantities;
        // This snapshot lines up index by index with priceCategories, so the later loop can tell
        // whether any availability flag changed.
        boolean[] available = new boolean[priceCategories.size()];
        int ii = 0;

        for (PriceCategory priceCategory : priceCategories) {
            available[ii] = priceCategory.isAvailable();
            ii++;
            priceCategory.setAvailable(false);
            quantities = null;
            for (final MgPriceCategory voMgPriceCategory : voPriceCategoryArray) {
                if (priceCategory.getId().equals(voMgPriceCategory.getId())) {
                    quantities = voMgPriceCategory.getQuantity();
                    break;
                }
            }
            if ((currentPriceCategory == null) && (priceCategory.getGroupTicketRule() != null)) {
                priceCategory.setAvailable(true);
            } else if ((currentPriceCategory != null) &&
                    (priceCategory.getId().equals(currentPriceCategory.getId())
                            && priceCategory.getGroupTicketRule() != null)) {
                priceCategory.setAvailable(true);
            }
            if (quantities != null) {
                for (String qua : quantities) {
                    if (pkFilterID == getInt(qua)) {
                        if (currentPriceCategory == null) {
                            priceCategory.setAvailable(true);
                        } else if (currentPriceCategory.getId().equals(priceCategory.getId())) {
                            priceCategory.setAvailable(true);
                        }
                        break;
                    }
                }
            }
        }
        boolean anyChanged = false;

        ii = 0;
        for (PriceCategory priceCategory : priceCategories) {
            if (available[ii] != priceCategory.isAvailable()) {
                anyChanged = true;
                break;
            }
            ii++;
        }
        mapView.setTicketSelectionCount(pkFilterID);
        if (anyChanged) {
            mapView.updateAfterSeatChange();
        } else {
            mapView.updateSelection();
        }
        // The slider index is written to state, and an open seat info panel is closed because its
        // totals no longer match.
        setSelectedPkState();
        if (seatInfoView.isVisible()) hideSeatInfoView();
    }

    private void startPriceCatFilter() {
        // The dialog is built on the UI thread and does nothing without a loaded map. The
        // reduction hint is passed only when state says reductions exist for this event. Tablets
        // use the variant with the extra true flag and place it at x -380 at the toolbar's y.
        // Errors are logged.
        runOnUiThread(() -> {

            try {
                if (currentSeatMap != null) {
                    String eventId = getIntent().getStringExtra(EVENT_ID);
                    String eventSerieId = getIntent().getStringExtra(EVENT_SERIES_ID);

                    String reductionHintText = null;
                    if (initialDataMap.get(REDUCTIONHINTTEXT) != null) {
                        reductionHintText = initialDataMap.get(REDUCTIONHINTTEXT).toString();
                    }
                    Object reductionsExist = stateService.get(Arrays
                            .asList("detB",
                                    eventSerieId, eventId,
                                    "reductionsExist"));
                    if (reductionsExist == null || (reductionsExist instanceof Boolean && !(Boolean) reductionsExist))
                        reductionHintText = null;

                    List labelPaths = new ArrayList(Arrays
                            .asList("detB",
                                    new Double(seatmapInitial.getEventSeriesId()),
                                    new Double(seatmapInitial.getEventId()),
                                    "labels", "memberclubText"));

                    PriceCategoryDialog priceCatSelector = null;
                    if (deviceInfo.isTablet())
                        priceCatSelector = new PriceCategoryDialog(this, SeatMapActivity.this, currentPriceCategory, currentSeatMap.getPriceCategories(),
                                reductionHintText, true, forwardTracking, this, currentSeatMap, (String) initialDataMap.get(CTT_HINT_TEXT), (String) initialDataMap.get(CTT_DETAIL_TEXT), labelPaths, commissionLink, orderFeesMap);
                    else
                        priceCatSelector = new PriceCategoryDialog(this, SeatMapActivity.this, currentPriceCategory, currentSeatMap.getPriceCategories(),
                                reductionHintText, forwardTracking, this, currentSeatMap, (String) initialDataMap.get(CTT_HINT_TEXT), (String) initialDataMap.get(CTT_DETAIL_TEXT), labelPaths, commissionLink, orderFeesMap);

                    if (deviceInfo.isTablet()) priceCatSelector.setPosition(-380, (int) toolbar.getY());
                    priceCatSelector.show();
                } else {
                    Log.e(TAG, "currentSeatMap is null");
                }
            } catch (Exception e) {
                Log.w(TAG, "startPriceCatFilter", e);
            }
        });
    }

    @Override
    public void setPKFilter(PriceCategory priceCategory) {
        this.currentPriceCategory = priceCategory;
        if (priceCategory == null) {
            setCurrentPriceCategory(null);
        } else {
            for (PriceCategory cat : priceCategories) {
                if (priceCategory.getId().equals(cat.getId())) {
                    setCurrentPriceCategory(cat);
                    break;
                }
            }
        }
    }

    /**
     * This parses a decimal integer. Null, empty or non-numeric text is logged and gives 0, so
     * such a value matches a ticket count of 0.
     */
    private int getInt(String intAsString) {
        try {
            return Integer.parseInt(intAsString);
        } catch (Exception e) {
            Log.w(TAG, "Cannot parse '" + intAsString + "' to int", e);
        }
        return 0;
    }

    @Override
    public void priceCategoryWillClose() {
        if (!deviceInfo.isTablet()) {
            String textRef = l10NService.getString("ux_app_tooltip_seatmap_more");
            tooltip = new Tooltip(textRef, "more", "more", 3, 0, false, languageUtils.isRTL());
            if (hintService.allowTooltipByRules(tooltip) && toolbar != null) {
                View anchor = toolbar.findViewById(R.id.seatmap_more);
                showTooltip(anchor);
            } else showTooltipForPanoramaPreview();
        } else showTooltipForPanoramaPreview();
    }

    /**
     * The tooltip is positioned from the anchor's screen location. Top and bottom tooltips also
     * get a pin offset computed from anchor width, x and screen width, mirrored for right-to-left
     * layouts. Tapping the balloon or outside it dismisses it after the helper's delay and moves
     * on to the panorama tooltip.
     */
    private TooltipHelper prepareTooltip(View anchorView) {
        TooltipHelper tooltipHelper = new TooltipHelper(tooltip);

        tooltipHelper.calculateTextHeightInDp();
        int[] locationInWindow = new int[2];
        anchorView.getLocationOnScreen(locationInWindow);

        tooltip.setViewPosition(locationInWindow[0], locationInWindow[1]);
        tooltip.setLifecycleOwner(this);

        if (tooltip.getPosition() == Tooltip.Position.BOTTOM || tooltip.getPosition() == Tooltip.Position.TOP) {

            float scaledWidth = tooltip.getRelativeWidth();

            tooltip.setPinPosition(TooltipHelper.calculateRelativePinPosition(
                    anchorView.getWidth(),
                    locationInWindow[0],
                    deviceInfo.getWidthInPx(),
                    scaledWidth,
                    languageUtils.isRTL()));
        }

        tooltip.setOnBalloonClickListener(view -> {
            tooltipHelper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
            showTooltipForPanoramaPreview();
        });


        tooltip.setOnBalloonOutsideTouchListener((view, motionEvent) -> {
            tooltipHelper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
            showTooltipForPanoramaPreview();
        });

        return tooltipHelper;
    }

    /**
     * The balloon is shown only if the hint rules still allow it at this moment. A 30 ms haptic
     * pulse follows 110 ms later, and the shown type is recorded through hintService. Any failure
     * is logged.
     */
    private void initTooltip(View anchorView) {
        try {
            if (tooltip != null && hintService.allowTooltipByRules(tooltip)) {
                this.tooltipHelper = prepareTooltip(anchorView);
                this.tooltipHelper.finishBalloon();
                this.tooltipHelper.showBalloon(anchorView);

                hapticFeedbackHandler = new Handler();
                hapticFeedbackHandler.postDelayed(() -> {
                    hintService.hapticFeedback(30);
                }, 110L);
                hintService.updateTooltipPreferences(tooltipHelper.getTooltip().getType());
            }
        } catch (Exception e) {
            Log.e(TAG,"initTooltip",e);
        }
    }

    /**
     * Showing waits one second, which gives the anchor time to be laid out before its position is
     * read.
     */
    private void showTooltip(View anchorView) {
        toolTipHandler = new Handler();
        toolTipHandler.postDelayed(() -> {
            initTooltip(anchorView);
        }, 1000L);
    }

    /**
     * Until the first selection, each focus gain drops the toolbar in from above. It is placed at
     * minus its height plus 30dp, then animated after 300 ms to end at 16dp. For example, at
     * density 3 with a 168 px toolbar it starts at -258 and ends at 48.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !buttonBarShowed) {

            int onDp = getResources().getDimensionPixelOffset(R.dimen.one_dp);
            float offset = onDp * 30 + toolbar.getHeight();
            toolbar.setY(-offset);
            toolbar.post(() -> {
                toolbar.animate().setStartDelay(300).y(toolbar.getY() + offset + (onDp * 16)).start();
            });
        }
    }

    /**
     * This shows the panorama tooltip only once the 360 preview has slid in, that is when its
     * translationX is not negative, and only when the current tooltip is not already the panorama
     * one.
     */
    private void showTooltipForPanoramaPreview() {
        if (panoramaPreview360 == null || panoramaPreview360.getTranslationX() < 0) {
            return;
        }
        if (tooltip == null || tooltip.getId() != "panorama_preview_button") {
            String textRef = l10NService.getString("ux_app_tooltip_panorama_preview");
            tooltip = new Tooltip(textRef, "panorama_preview_button", "panorama_preview", 0, 1, false, languageUtils.isRTL());
            if (hintService.allowTooltipByRules(tooltip)) {
                showTooltip(panoramaPreview360);
            }
        }
    }

    @Override
    public void setRefreshedTokenData(String baseURL,
                                      Long expiryTime) {
        if (baseURL != null) {
            this.seatmapInitial.setSeatmapBaseUrl(baseURL);
            if (this.currentSeatMap != null) {
                this.currentSeatMap.setBaseUrl(baseURL);
            }
        }
        if (expiryTime != null) {
            this.seatmapInitial.setExpiryTime(expiryTime);
        }
    }

    @Override
    public String getBaseUrl() {
        return seatmapInitial.getSeatmapBaseUrl();
    }

    @Override
    public String getRefreshUrl() {
        return seatmapInitial.getRefreshUrl();
    }

    @Override
    public Long getExpiryTime() {
        return seatmapInitial.getExpiryTime();
    }

    @Override
    public Map<String, Object> getHandsonDTO() {
        String eventId = getIntent().getStringExtra(EVENT_ID);
        String eventSerieId = getIntent().getStringExtra(EVENT_SERIES_ID);
        Object handsObj = stateService.get(Arrays.asList("detB",
                eventSerieId, eventId,
                "transfer"));
        Map<String, Object> handsOnobjDTO = new HashMap<>();
        if (handsObj != null) {
            handsOnobjDTO = Type.asMap(handsObj);
        }
        return handsOnobjDTO;
    }

    @Override
    public boolean isSeatMapActivity() {
        return true;
    }
}
