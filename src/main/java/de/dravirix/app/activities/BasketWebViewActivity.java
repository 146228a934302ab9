/*
 * Hosts the shop basket, checkout and related web pages in a WebView on top of the base web view
 * activity, and reacts to where the pages navigate. loadContent picks the start URL from the
 * intent extras. loadUrlWithConsent adds UTM data, an affiliate parameter and consent information
 * to it. shouldOverrideUrlLoading then sends each navigation to the order-success screen, a popup,
 * a PDF download, an external or in-app browser, or lets the WebView load it. After each page,
 * onPageFinished sets the title and injects a script that forwards page events to window.Android
 * bridge calls. The routing pattern lists and flags such as isRevenueTracked are shared across
 * these callbacks, and lifecycle methods sync cookies, schedule or cancel the reservation alarm
 * and clear pending work.
 */
package de.dravirix.app.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dravirix.moa.android.core.connect.navigation.BasketType;
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder;
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService;
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.activities.viewmodel.BasketAppFrameViewModel;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.InternalActionEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShareNativeEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.BasketBroadcastReceiver;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.HTMLDialog;

import io.embrace.android.embracesdk.Embrace;
import io.embrace.android.embracesdk.Severity;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONTokener;
import org.koin.java.KoinJavaComponent;

/**
 * Implements the web view interface callbacks (order tracking, custom events, login, share,
 * profile update, customer-data close) using the WebView, basket type and services it inherits
 * from the base activity.
 */
public class BasketWebViewActivity extends BasicWebViewActivity implements WebViewInterface {

  /** The view model as the basket's own type (the same instance as viewModel). */
  private BasketAppFrameViewModel basketVm;

  /**
   * Intent extra holding raw HTML; loadContent renders it with an empty base URL when neither URL
   * extra is set.
   */
  public static final String INTENT_WEB_CONTENT = "INTENT_WEB_CONTENT";
  /**
   * Intent extra with the URL to show; it takes priority over "INTENT_WEB_URL" in both loadContent
   * and getInitialUrl.
   */
  public static final String INTENT_SHOW_URL = "INTENT_SHOW_URL";
  /**
   * Marker searched for in navigated URLs; the injected script appends it as a query value, and
   * shouldOverrideUrlLoading treats a match after index 0 as a finished order.
   */
  private static final String TRACKIO_PROTOCOL = "evetrackio";
  /**
   * Path segment that marks a URL as checkout for the app bar title, matched by
   * containsPathSegment in the path or fragment.
   */
  private static final String CHECKOUT_PATH_SEGMENT = "checkout";
  private static final String ERROR_PATH_SEGMENT = "error";
  /**
   * Query parameter which, when non-empty on a URL whose path contains the error segment, also
   * counts as a checkout redirect.
   */
  private static final String ERROR_CODE_QUERY_PARAMETER = "errorcode";
  /**
   * Host that addAffiliateIfMissing always leaves untouched, even when it would match the base
   * host.
   */
  private static final String TYPO3_STAGING_HOST = "typo-staging.ticketshop.example";
  /**
   * Tick interval of the app bar countdown, one second.
   */
  private static final long millis = 1000L;
  /**
   * Shared across instances so each activity gets a distinct log tag, for example the second
   * instance created uses "BasketWebViewActivity_1".
   */
  private static AtomicInteger instanceCount = new AtomicInteger(0);
  /**
   * Switch for the app bar countdown; while false, onCreateOptionsMenu never starts it and
   * startCountDownTime only logs.
   */
  final static Boolean SHOW_APP_BAR_TIMER = false;

  @Inject
  BrainTreePaymentService brainTreePaymentService;
  @Inject
  LoginService loginService;
  @Inject
  DataLoader dataLoader;
  @Inject
  ImageService imageService;
  @Inject
  OAuthService oAuthService;
  @Inject
  InAppNavigatorService inAppNavigatorService;

  private final String TAG = "BasketWebViewActivity_" + instanceCount.getAndIncrement();
  private FrameLayout emptyBasketLayout;
  /**
   * True only when the intent carried neither web content nor "INTENT_WEB_URL"; set in loadContent
   * and used for empty-basket and back handling.
   */
  private boolean isBasketTab = false;
  /**
   * Cleared by the home button so that leaving through it does not also track a back-from-shopping
   * event.
   */
  private boolean trackBack = true;
  /**
   * Set by every navigation button; onBackPressedInvoked then skips setting its own home result.
   */
  private boolean intentResultSet = false;
  /**
   * True only for the basket tab of shop types; checked after a PDF download to reset history when
   * the basket has become empty.
   */
  private boolean checkEmptyBasket = false;
  /**
   * When true, onPageFinished clears the WebView history after every page load.
   */
  private boolean killHistory = false;
  /**
   * Guards against counting the same order twice, since both the bridge callback and the marker
   * URL can report it; setEmptyBasket(true) resets it.
   */
  private boolean isRevenueTracked = false;
  /**
   * Ensures RefreshKMP is posted at most once per activity instance, however often the marker URL
   * is hit.
   */
  private boolean hasPostedRefreshKMP = false; // Track if RefreshKMP has been posted
  /**
   * Substring patterns that route matching URLs; setJavaScriptCustomEvent grows them, onDestroy
   * clears them, and the browser list starts with one default entry.
   */
  private List<String> openAsPopupList = new ArrayList<>();
  private List<String> openInBrowserList = new ArrayList<>(List.of("fansale"));
  protected List<String> openInAppBrowserList = new ArrayList<>();
  private final static boolean VERBOSE_DEBUG = true;
  /**
   * Set to null after a PDF download empties the basket tab; onRestart shows the empty state only
   * while it is null.
   */
  private String resumeURL = "";
  /**
   * Assigned in onCreateOptionsMenu; setItemCountTitle writes to it, so it must be created before
   * any countdown tick.
   */
  private MenuItem menuItemCounter;
  private CountDownTimer countDownTimer;
  /**
   * Main-looper handler used to debounce profile syncs from onUpsUpdate; onDestroy removes
   * everything queued on it.
   */
  private final Handler upsHandler = new Handler(Looper.getMainLooper());
  private Runnable upsSyncRunnable;
  /**
   * Countdown length in milliseconds: 162,000 ms is 2 × 60,000 + 42,000, shown as "00:02:42".
   */
  private final long timer = 162_000L; // 2 minutes and 42 seconds
  /**
   * Lead time subtracted from the reservation end to decide when the expiry alarm fires.
   */
  private final Long minReservationDuration = (3 * 60_000L); // 3 minutes
  /**
   * Ensures the reservation alarm is scheduled at most once; the success screen clears it so no
   * alarm is set after an order.
   */
  private boolean alarmTimerNotStarted = true;
  /**
   * Evaluates to the first h1's text, or to undefined, which evaluateJavascript reports as the
   * string "null".
   */
  private static final String WEB_PAGE_TITLE_SCRIPT =
      "document.querySelector('h1')?.innerText";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so the injected fields are set before any overridden hook the
    // base setup calls.
    Injector.INSTANCE.getApplicationComponent().inject(this);
    super.onCreate(savedInstanceState);
    // Drops any pending reservation alarm when the screen opens; onPause schedules it again via
    // checkReservationTime.
    cancelReservationTimer();
    // basketVm is assigned only in createViewModel, which must have run by this point;
    // repersonalisation baskets ask for confirmation before the user leaves.
    if (type == BasketType.REPERSONALISATION_BASKET) {
      basketVm.enableExitConfirmation();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume so a payment flow that switched to an external browser is picked up
    // on return.
    brainTreePaymentService.checkBrowserSwitch(this);
  }

  @Override
  protected void initView() {
    // Inflated without a parent; resource strings are localised in place and the title stays empty
    // until a page or intent supplies one.
    view = LayoutInflater.from(this).inflate(R.layout.activity_webview, null, false);
    l10NService.replaceResourceStrings(view);
    emptyBasketLayout = view.findViewById(R.id.empty_basket_layout);
    title = "";
  }

  @Override
  protected void initAppBar() {
    // Sets a title from the start URL before anything loads, then wires the empty-basket buttons;
    // the early return when "cdnEnabled" is set hides search and skips its listener.
    super.initAppBar();
    updateInitialAppBarTitle(getInitialUrl(getIntent()));
    Button btn = view.findViewById(R.id.empty_basket_button_home);
    setOnClickListenerForHomeNavigation(btn);

    if (contextService.getBoolean("cdnEnabled")) {
      final View viewById = view.findViewById(R.id.empty_basket_button_search);
      if (viewById != null) {
        viewById.setVisibility(View.GONE);
      }
      return;
    }

    btn = view.findViewById(R.id.empty_basket_button_search);
    setOnClickListenerForSearchNavigation(btn);
    btn.setVisibility(View.VISIBLE);
  }

  @Override
  public void trackOrderConfirmation(int revenue, int orderId, String currencyIso) {
    if (!isRevenueTracked) {
      isRevenueTracked = true;
      trackingService.trackOrderConfirmation(revenue, "" + orderId, currencyIso);
      basketOk(orderId);
    }
  }

  @SuppressLint("CheckResult")
  private void basketOk(int orderId) {
    try {
      final Map<String, Object> postData = new HashMap<>();
      postData.put("orderId", orderId);
      dataLoader
          .loadDataWithPost(contextService.getBasketOkUrl(), postData)
          .subscribeOn(Schedulers.io())
          .subscribe(
              result -> Log.d(TAG, "basketOk : " + result),
              throwable -> Log.e(TAG, "basketOk", throwable));
    } catch (Exception ex) {
      Log.e(TAG, "BasketOk", ex);
    }
  }

  /**
   * For main-frame GET requests, reloads the URL with the affiliate parameter and the original
   * headers when it was missing, cancelling the first load. The rewritten URL already has the
   * parameter, so it passes unchanged next time and returns false. Sub-frames and non-GET requests
   * are never rewritten.
   */
  @TargetApi(Build.VERSION_CODES.N)
  @Override
  protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    if (super.shouldOverrideUrlLoading(view, request)) {
      return true;
    }

    if (request.isForMainFrame() && "GET".equalsIgnoreCase(request.getMethod())) {
      String url = request.getUrl().toString();
      String modified = addAffiliateIfMissing(url, "IPM", getString(R.string.inapp_link_host));
      if (!modified.equals(url)) {
        view.loadUrl(modified, request.getRequestHeaders());
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  @Override
  protected boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (super.shouldOverrideUrlLoading(view, url)) {
      return true;
    }

    // Order success: records revenue once, posts the refresh once, clears history so back cannot
    // re-enter checkout, shows the success buttons and plays confetti.
    if (url.indexOf(TRACKIO_PROTOCOL) > 0) {
      if (!isRevenueTracked) {
        isRevenueTracked = true;
        trackingService.trackOrderConfirmation(url, TRACKIO_PROTOCOL);
        try {
          Uri uri = Uri.parse(url);
          // The order id comes from the query parameter named here; a missing value skips
          // basketOk, and a non-numeric one throws and is logged.
          String orderID = uri.getQueryParameter("oderid");
          if (StringUtil.isNotEmpty(orderID)) {
            basketOk(Integer.parseInt(orderID));
          }
        } catch (Exception e) {
          Log.e(TAG,  "basketOk :" + url, e);
        }
      }
      if (!hasPostedRefreshKMP) {
        hasPostedRefreshKMP = true;
        bus.post(new InternalActionEvent("RefreshKMP", null));
      }
      webView.clearHistory();

      LinearLayout layout = findViewById(R.id.success_basket_button_home_layout);
      layout.setVisibility(View.VISIBLE);
      Button myEventsBtn = findViewById(R.id.success_basket_button_my_events);
      setOnClickListenerForMyEventsNavigation(myEventsBtn);
      // The "my events" button is shown only with bottom navigation; otherwise just the home
      // button remains.
      myEventsBtn.setVisibility(contextService.isBottomNavigation() ? View.VISIBLE : View.GONE);
      Button homeBtn = findViewById(R.id.success_basket_button_home);
      setOnClickListenerForHomeNavigation(homeBtn);

      // increase spacing/margins on tablets when two buttons are displayed.
      if (deviceInfo.isTablet() && contextService.isBottomNavigation()) {

        layout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams homeBtnLayoutParams = (LinearLayout.LayoutParams) homeBtn.getLayoutParams();
        LinearLayout.LayoutParams myEventsBtnLayoutParams = (LinearLayout.LayoutParams) myEventsBtn.getLayoutParams();

        // equal width for both buttons
        homeBtnLayoutParams.weight = 1;
        homeBtn.setLayoutParams(homeBtnLayoutParams);
        myEventsBtnLayoutParams.weight = 1;

        // margin 32dp
        int sizeInDp = 32; // margin in dp
        float scale = getBaseContext().getResources().getDisplayMetrics().density;
        // Converts 32 dp to pixels, for example a density of 2.0 gives a 64 px margin.
        int margin = (int) (sizeInDp * scale);
        myEventsBtnLayoutParams.setMargins(margin, margin, 0, margin);
        myEventsBtn.setLayoutParams(myEventsBtnLayoutParams);
        homeBtnLayoutParams.topMargin = margin;

      }

      // no reservation alarm once the success screen is displayed
      alarmTimerNotStarted = false;
      cancelReservationTimer();
      Drawable drawable = ContextCompat.getDrawable(getApplicationContext(),
          R.drawable.ic_star_konfetti);
      Shape.DrawableShape shape = new Shape.DrawableShape(drawable, true);

      KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
      // Emits for 5 seconds at 25 particles per second, about 125 particles in all, from a
      // relative position spanning the full top edge.
      EmitterConfig emitterConfig =
          new Emitter(
              5L, TimeUnit.SECONDS).perSecond(25);
      final List<Integer> colors = Arrays.asList(getResources().getColor(R.color.foregroundUltramarine),
          getResources().getColor(R.color.foregroundHoney),
          getResources().getColor(R.color.abyss));
      //create a party with the calculated emitter configuration
      Party party =
          new PartyFactory(emitterConfig)
              .angle(270)
              .spread(1)
              .setSpeedBetween(1f, 5f)
              .timeToLive(2500L)
              .shapes(shape)
              .sizes(new Size(24, 5f, 0.2f))
              .position(0.0, 0.0, 1.0, 0.0)
              .colors(colors)
              .build();

      //start rendering the confetti with the specified party settings
      konfettiView.start(party);
      // Consumes the marker URL so the WebView never tries to load it.
      return true;
    }

    // Handle CTS affiliate
    if (url.contains("ctsaffiliate=")) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      try {
        startActivity(intent);
      } catch (Exception e) {
        Log.e(TAG, "ActionView" + url);
      }
      return true;
    }

    // Popup URLs open in an HTMLDialog built on the parent activity when one exists, with full
    // width and a 16 dp horizontal margin scaled by that context's density.
    if (url.contains("doc=popup") || url.contains("lipa=popup")) {
      String $url = new String(url);
      runOnUiThread(
          () -> {
            try {
              HTMLDialog popup;
              float scale;
              if (getParent() != null) {
                popup = new HTMLDialog(BasketWebViewActivity.this, getParent(), $url);
                scale = getParent().getResources().getDisplayMetrics().density;
              } else {
                popup = new HTMLDialog(BasketWebViewActivity.this, BasketWebViewActivity.this, $url);
                scale = getResources().getDisplayMetrics().density;
              }

              WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
              layoutParams.copyFrom(popup.getWindow().getAttributes());
              layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
              layoutParams.horizontalMargin = 16 * scale;

              popup.show();
              // Attributes are applied to the dialog's window after show().
              popup.getWindow().setAttributes(layoutParams);
            } catch (Exception ex) {
              Log.e(TAG, "show HTMLDialog " + $url, ex);
            }
          });
      return true;
    } else if (url.endsWith("error.html")) {
      // error.html is logged and left for the WebView to load.
      Log.w(WEB_VIEW_CLIENT_TAG, " URL ends with error.html");
      return false;
    } else if (url.contains("fun=express_ticket")
        || url.contains("lipa=pdf")) { // download/print pdf
      // PDF links are downloaded with their order number, which may be null; the WebView itself
      // does not navigate.
      final Uri uri = Uri.parse(url);
      final String orderNumber = uri.getQueryParameter("ordernummer");
      dataLoader
          .downloadPDF(this, url, orderNumber)
          .subscribeOn(Schedulers.newThread())
          .subscribe(val -> {
          }, (throwable -> Log.e(TAG, "can't load pdf!", throwable)));
      // If the download emptied the basket tab, history and the flags are reset, and resumeURL is
      // nulled so onRestart will show the empty state.
      if (isBasketTab && checkEmptyBasket && stateService.basketIsEmpty()) {
        webView.clearHistory();
        killHistory = false;
        checkEmptyBasket = false;
        resumeURL = null;
      }
      return true;
    } else if (isUrlInPopUpList(url)) {
      nativeViewBuildService.showWebPage(getBaseContext(), url, null);
      return true;
    } else if (isOpenInBrowser(url)) {
      openBrowser(url);
      return true;
    } else if (isOpenInAppBrowser(url)) {
      bus.post(new ShowWebPageEvent(url, null, true, false, null));
      return true;
    } else if (url.endsWith(".pkpass")) {
      nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
      return true;
    } else if (url.contains("eticket/api/google")) {
      nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
      return true;
    }
    return false;
  }

  /**
   * Substring test against each pattern; an empty pattern would match every URL, and an empty list
   * matches none.
   */
  private boolean isUrlInPopUpList(String currentURL) {
    for (String openAsPopupURL : openAsPopupList) {
      if (currentURL.contains(openAsPopupURL)) {
        return true;
      }
    }
    return false;
  }

  private boolean isOpenInBrowser(String currentURL) {
    for (String openInBrowser : openInBrowserList) {
      if (currentURL.contains(openInBrowser)) {
        return true;
      }
    }
    return false;
  }

  protected boolean isOpenInAppBrowser(String currentURL) {
    for (String openInAppBrowser : openInAppBrowserList) {
      if (currentURL.contains(openInAppBrowser)) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void onPageFinished(WebView view, String url) {
    updateAppBarTitle(view, url);
    setEmptyBasket(false);
    cookieService.checkBasketCountFromCookie();
    // Bundled asset pages wipe history and stop further clearing.
    if (url.contains("android_asset")) {
      view.clearHistory();
      killHistory = false;
    }
    if (isReceiptUrl(url)) {
      basketVm.disableExitConfirmation();
    }
    if (killHistory) {
      view.clearHistory();
    }

    // ### AdjustIO START
    StringBuilder jscript = new StringBuilder();
    jscript.append("javascript: ");
    jscript.append(" if (document.getElementById('trackAdjustIO')) {");
    jscript.append("     var src=document.getElementById('trackAdjustIO').src + '&trackAdjustIO=evetrackio';");
    jscript.append("    window.location.href=src;");
    jscript.append(" } else {");
    jscript.append(" if (typeof window._adjustIOEventRegistered === 'undefined') {");
    jscript.append(" window._adjustIOEventRegistered = true;");
    jscript.append(" window.addEventListener('AdjustIOEvent', function(event) {");
    jscript.append(" window.location.href = event.href;");
    jscript.append(" }, { once: true });");
    jscript.append(" } };");
    jscript.append(" if (typeof appTrackingFunc === 'undefined') {");
    jscript.append("var appTrackingFunc = function(event) {");
    jscript.append("    var rev = event.detail.revenue;");
    jscript.append("    var orderId = event.detail.orderid;");
    jscript.append("    var currencyIso = event.detail.currencyIso;");
    jscript.append("    window.Android.AppTracking(rev, orderId, currencyIso);");
    jscript.append("};");
    jscript.append("   window.removeEventListener('AppTracking', appTrackingFunc, true);");
    jscript.append("  window.addEventListener('AppTracking', appTrackingFunc );");
    jscript.append(" try  { appTracking(); } catch(e) {};}");
    jscript.append("if (typeof checkoutPaymentEventFunc === 'undefined') {");
    jscript.append("var checkoutPaymentEventFunc = function(event) {");
    jscript.append("    var str = JSON.stringify(event.detail);");
    jscript.append("    window.Android.CheckoutPaymentEvent( str);");
    jscript.append("};");
    jscript.append("   window.removeEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc, true);");
    jscript.append("  window.addEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc );");
    jscript.append("}");
    // Appends the feature check function so the page can ask which features the app supports.
    jscript.append(createFeatureToggleScript());
    jscript.append("if (typeof triggerAppEventFunc === 'undefined') {");
    jscript.append("var triggerAppEventFunc = function(event) {");
    jscript.append("    var str = JSON.stringify(event.detail);");
    jscript.append("    window.Android.TriggerAppEvent( str);");
    jscript.append("};");
    jscript.append("   window.removeEventListener('TriggerAppEvent', triggerAppEventFunc, true);");
    jscript.append("  window.addEventListener('TriggerAppEvent', triggerAppEventFunc, false);");
    jscript.append("}");
    jscript.append("if (typeof triggerTrackingEventFunc === 'undefined') {");
    jscript.append("var triggerTrackingEventFunc = function(event) {");
    jscript.append("    var str = JSON.stringify(event.detail);");
    jscript.append("    console.log('--> triggerTrackingEventFunc detail: ' + str);");
    jscript.append("    window.Android.TrackingEvent(str);");
    jscript.append("};");
    jscript.append("   window.removeEventListener('TrackingEvent', triggerTrackingEventFunc, true);");
    jscript.append("  window.addEventListener('TrackingEvent', triggerTrackingEventFunc, false);");
    jscript.append("}");
    jscript.append("if (typeof moaAndroidMOAUPSUpdate === 'undefined') {");
    jscript.append("  var moaAndroidMOAUPSUpdate = function(event) { window.Android.MOAUPSUpdate(); };");
    jscript.append("  window.addEventListener('MOAUPSUpdate', moaAndroidMOAUPSUpdate, false);");
    jscript.append("}");
    String jscriptStr = jscript.toString();
    // Runs in the current document via a javascript: URL and dispatches MOABridgeReady last, once
    // all listeners exist.
    view.loadUrl(jscriptStr + " window.dispatchEvent(new CustomEvent('MOABridgeReady'));");
    // ### AdjustIO END

    super.onPageFinished(view, url);
  }

  /**
   * Priority is INTENT_SHOW_URL, then INTENT_WEB_URL, then the basket URL, the last only when no
   * HTML content was given; with content alone, the empty or null value is returned.
   */
  private String getInitialUrl(Intent intent) {
    String url = intent.getStringExtra(INTENT_SHOW_URL);
    if (StringUtil.isEmpty(url)) {
      url = intent.getStringExtra("INTENT_WEB_URL");
    }
    if (StringUtil.isEmpty(url) && StringUtil.isEmpty(intent.getStringExtra(INTENT_WEB_CONTENT))) {
      url = contextService.getUrl("basket");
    }
    return url;
  }

  private void updateInitialAppBarTitle(String url) {
    if (isCheckoutTitleUrl(url)) {
      setAppBarTitle(getCheckoutTitle());
    } else {
      setAppBarTitle(getFallbackTitle());
    }
  }

  /**
   * Checkout URLs get a fixed title; any other page takes its h1 text asynchronously.
   */
  private void updateAppBarTitle(WebView view, String url) {
    if (isCheckoutTitleUrl(url)) {
      setAppBarTitle(getCheckoutTitle());
      return;
    }
    updateAppBarTitleFromWebPage(view, url);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void updateAppBarTitleFromWebPage(WebView view, String url) {
    final String fallbackTitle = getFallbackTitle();
    view.evaluateJavascript(
        WEB_PAGE_TITLE_SCRIPT,
        result ->
            runOnUiThread(
                () -> {
                  if (!StringUtil.stringEquals(view.getUrl(), url)) {
                    return;
                  }
                  String webPageTitle = parseEvaluateJavascriptStringResult(result);
                  setAppBarTitle(
                      StringUtil.isNotEmpty(webPageTitle) ? webPageTitle : fallbackTitle);
                }));
  }

  /**
   * Also stores the title in the inherited field; nothing is shown if there is no action bar.
   */
  private void setAppBarTitle(String title) {
    this.title = title;
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(this.title);
    }
  }

  /**
   * Uses the intent title if non-empty, then the localised basket title for the two basket types,
   * else an empty string.
   */
  private String getCheckoutTitle() {
    final String title = getIntent().getStringExtra("INTENT_TITLE");
    if (StringUtil.isNotEmpty(title)) {
      return title;
    }
    if (isBasketTitleFallbackType()) {
      return l10NService.getString(R.string.ux_title_basket);
    }
    return "";
  }

  private String getFallbackTitle() {
    final String title = getIntent().getStringExtra("INTENT_TITLE");
    // Only null is replaced, so an empty intent title stays empty.
    if (title != null) {
      return title;
    }
    return "";
  }

  /**
   * evaluateJavascript returns JSON text, so "\" My Basket \"" becomes "My Basket"; "null",
   * numbers and objects yield null.
   */
  private String parseEvaluateJavascriptStringResult(String result) {
    if (StringUtil.isEmpty(result) || "null".equals(result)) {
      return null;
    }
    try {
      Object value = new JSONTokener(result).nextValue();
      if (value instanceof String) {
        return ((String) value).trim();
      }
    } catch (JSONException e) {
      Log.e(TAG, "Failed to parse web page title", e);
    }
    return null;
  }

  /**
   * Checks the path and the fragment, where single-page routes after # live, and also error
   * redirects that carry an error code.
   */
  private boolean isCheckoutTitleUrl(String url) {
    if (StringUtil.isEmpty(url)) {
      return false;
    }
    final Uri uri = Uri.parse(url);
    return containsPathSegment(uri.getPath(), CHECKOUT_PATH_SEGMENT)
        || containsPathSegment(uri.getFragment(), CHECKOUT_PATH_SEGMENT)
        || isCheckoutRedirectUrl(uri);
  }

  private boolean isCheckoutRedirectUrl(String url) {
    if (StringUtil.isEmpty(url)) {
      return false;
    }
    return isCheckoutRedirectUrl(Uri.parse(url));
  }

  private boolean isCheckoutRedirectUrl(Uri uri) {
    return containsPathSegment(uri.getPath(), ERROR_PATH_SEGMENT)
        && StringUtil.isNotEmpty(uri.getQueryParameter(ERROR_CODE_QUERY_PARAMETER));
  }

  private boolean isBasketTitleFallbackType() {
    return type == BasketType.BASKET || type == BasketType.REPERSONALISATION_BASKET;
  }

  /**
   * Normalises slashes and then requires the segment as a whole name: "/shop/checkout/" and
   * "checkout.html" match "/checkout", but "/checkouts" does not.
   */
  private boolean containsPathSegment(String path, String segment) {
    if (StringUtil.isEmpty(path)) {
      return false;
    }
    while (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    if (!path.startsWith("/")) {
      path = "/" + path;
    }
    final String pathSegment = "/" + segment;
    return path.equals(pathSegment)
        || path.endsWith(pathSegment)
        || path.contains(pathSegment + "/")
        || path.contains(pathSegment + ".");
  }

  /**
   * Both markers must be present, for example checkout.html#/receipt/123.
   */
  private boolean isReceiptUrl(String url) {
    return (url.contains("checkout.html") && url.contains("#/receipt/"));
  }

  @Override
  protected void loadContent(Intent intent) {
    String content = intent.getStringExtra(INTENT_WEB_CONTENT);
    String internURL = intent.getStringExtra("INTENT_WEB_URL");

    if (content == null && internURL == null) {
      isBasketTab = true;
    } else {
      isBasketTab = false;
    }

    // Customer data and fan report pages never show the empty basket and each track their own
    // view.
    if (type == BasketType.CUSTOMER_DATA || type == BasketType.FANREPORT) {
      checkEmptyBasket = false;
      setEmptyBasket(false);
      if (type == BasketType.FANREPORT) {
        trackingService.trackFanReportWebView();
      } else {
        trackingService.trackCustomerDataWebView();
      }
    } else {
      if (isBasketTab) {
        checkEmptyBasket = true;
        setEmptyBasket(stateService.basketIsEmpty());
      } else {
        checkEmptyBasket = false;
        setEmptyBasket(false);
      }
    }

    if (intent.getStringExtra(INTENT_SHOW_URL) != null) {
      // A URL to show is skipped entirely while the basket is empty, leaving the empty state
      // visible.
      if (!stateService.basketIsEmpty()) {
        String url = stateService.modifySequenceLink(intent.getStringExtra(INTENT_SHOW_URL));
        // URLs for the JS app also get the app version, OS and tracking instance id appended.
        if (url.contains("clientAPI=") && url.contains("webViewVersion=")) {
          // JS App app_instance_id
          url =
              url
                  + "&av=6.15.1&os=android&app_instance_id="
                  + trackingService.getAppInstanceId();
        }
        viewModel.logCrashlytics(TAG + " : " + url);
        loadUrlWithConsent(webView, url);
      }
    } else if (internURL != null) {
      String url = stateService.modifySequenceLink(intent.getStringExtra("INTENT_WEB_URL"));
      loadUrlWithConsent(webView, url);
    } else if (content != null) {
      webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    } else {
      String url = stateService.modifySequenceLink(contextService.getUrl("basket"));
      loadUrlWithConsent(webView, url);
    }
  }

  /**
   * Loads a URL into the WebView after enriching it with additional consent information and
   * affiliate parameters. This method applies modifications to the URL before loading it.
   *
   * @param view The WebView instance to load the URL into
   * @param url  The original URL to be modified and loaded
   */
  private void loadUrlWithConsent(WebView view, String url) {
    // A null URL is reported to Embrace and nothing loads; LinkageError is caught too, so a
    // failing SDK class cannot crash the screen.
    if (url == null) {
      try {
        Map<String, Object> details = Map.of("webViewUrl", view.getUrl() != null ? view.getUrl() : "");
        Embrace.INSTANCE.logMessage("BasketWebViewActivity: url is null in loadUrlWithConsent", Severity.ERROR, details);
      } catch (Exception | LinkageError e) {
        Log.e(TAG, "Unable to report null url to Embrace", e);
      }
      return;
    }
    DeeplinkUtmHolder utmHolder = KoinJavaComponent.<DeeplinkUtmHolder>get(DeeplinkUtmHolder.class);
    TrackingConsentService consentService = KoinJavaComponent.<TrackingConsentService>get(TrackingConsentService.class);
    String affiliateValue = "IPM";
    String base = getString(R.string.inapp_link_host);
    // UTM data is added first, then the affiliate, and consent information is applied last to the
    // result.
    String modifiedUrl = utmHolder.injectInto(url);
    modifiedUrl = consentService.enrichUrlWithConsentSDKInfo(addAffiliateIfMissing(modifiedUrl, affiliateValue, base));
    view.loadUrl(modifiedUrl);
  }

  /**
   * Adds an affiliate parameter to the URL if it's missing and the host matches. Uses HttpUrl API
   * to safely parse and modify query parameters.
   */
  static String addAffiliateIfMissing(String urlString, String affiliateValue, String baseUrl) {
    if (affiliateValue == null || affiliateValue.isEmpty()) {
      return urlString;
    }

    HttpUrl url = HttpUrl.parse(urlString);
    HttpUrl base = HttpUrl.parse("https://" + baseUrl);

    if (url == null || base == null) {
      return urlString;
    }

    String urlHost = url.host();
    String baseHost = base.host();

    // Safety net: remove trailing dots if present
    String cleanUrlHost = urlHost.endsWith(".") ? urlHost.substring(0, urlHost.length() - 1) : urlHost;
    String cleanBaseHost = baseHost.endsWith(".") ? baseHost.substring(0, baseHost.length() - 1) : baseHost;

    if (TYPO3_STAGING_HOST.equals(cleanUrlHost)) { // skip staging host
      return urlString;
    }

    // Check if URL host matches base host exactly or is a subdomain
    boolean isCorrectHost = cleanUrlHost.equals(cleanBaseHost)
        || cleanUrlHost.endsWith("." + cleanBaseHost);

    if (!isCorrectHost) {
      return urlString;
    }

    // Check if "affiliate" parameter already exists
    if (url.queryParameterNames().contains("affiliate")) {
      return urlString;
    }

    // Rebuild URL with affiliate parameter
    return url.newBuilder()
        .addQueryParameter("affiliate", affiliateValue)
        .build()
        .toString();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The Back key steps through WebView history first and only then falls through to the base
    // handling.
    dumpWebViewStack();
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void stopCountDownTimer() {
    // Safe to call repeatedly; the field is nulled so a later start creates a fresh timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  private void startCountDownTime(long timerValue) {
    stopCountDownTimer();
    if (SHOW_APP_BAR_TIMER) {
      countDownTimer =
          new CountDownTimer(timerValue, millis) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
              // Splits the remaining time into hours, minutes and seconds, for example 162,000 ms
              // gives "00:02:42".
              String hms =
                  String.format(
                      "%1$02d:%2$02d:%3$02d",
                      TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                      TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                          - TimeUnit.HOURS.toMinutes(
                          TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                      TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                          - TimeUnit.MINUTES.toSeconds(
                          TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
              setItemCountTitle(hms);
            }

            @Override
            public void onFinish() {
              setItemCountTitle("done!");
            }
          }
              .start();
    } else {
      Log.i(TAG, "App Bar timer is off !!");
    }
  }

  private void setItemCountTitle(String hms) {
    menuItemCounter.setTitle(hms);
  }

  private void setEmptyBasket(boolean isEmpty) {
    // The empty state shows the placeholder, hides the WebView and resets the revenue flag so the
    // next order can be tracked.
    if (isEmpty) {
      trackingService.trackEmptyCheckout();
      emptyBasketLayout.setVisibility(View.VISIBLE);
      ImageView image = findViewById(R.id.noContentBackground);
      int color = Type.asBackgroundColor("bgNoContentShade", this);
      imageService.loadImageInto("resource:no_content_event", "resource:no_content_event", image,
          true, color, color
      );
      ImageView iconImage = view.findViewById(R.id.image_tickets_no_content);
      iconImage.setImageResource(R.drawable.ic_tickets_no_content);
      webView.setVisibility(View.GONE);
      isRevenueTracked = false;
    } else {
      emptyBasketLayout.setVisibility(View.GONE);
      webView.setVisibility(View.VISIBLE);
    }
  }

  private void setOnClickListenerForHomeNavigation(Button btn) {
    // Each button builds an in-app link list starting with home, marks the result as set and
    // navigates back with it; only this one tracks and disables back tracking.
    btn.setOnClickListener(
        (View v) -> {
          ArrayList<InAppLinkContent> links = inAppNavigatorService.createHomeUrlLink("home");
          if (contextService.isBottomNavigation()) { // Go home
            links.add(inAppNavigatorService.gotoBottomNavTab("homeTab"));
          } else {
            links.add(inAppNavigatorService.gotoTab("tabHomeHighlights"));
          }
          intentResultSet = true;
          trackingService.trackBackFromSuccessShopping();
          trackBack = false;
          bus.post(new NavigateBackEvent().setInAppLinkList(links));
        });
  }

  private void setOnClickListenerForMyEventsNavigation(Button btn) {
    btn.setOnClickListener(
        (View v) -> {
          ArrayList<InAppLinkContent> links = inAppNavigatorService.createHomeUrlLink("home");
          links.addAll(inAppNavigatorService.goToWalletAndOpenOverview());
          intentResultSet = true;
          bus.post(new NavigateBackEvent().setInAppLinkList(links));
        });
  }

  private void setOnClickListenerForSearchNavigation(Button btn) {
    btn.setOnClickListener(
        (View v) -> {
          ArrayList<InAppLinkContent> links = inAppNavigatorService.createHomeUrlLink("home");
          if (contextService.isBottomNavigation()) {
            links.add(inAppNavigatorService.gotoBottomNavTab("searchTab"));
            links.add(inAppNavigatorService.gotoBottomComboSearch());
          } else {
            links.add(inAppNavigatorService.gotoComboSearch());
          }
          intentResultSet = true;
          bus.post(new NavigateBackEvent().setInAppLinkList(links));
        });
  }

  /**
   * Check for the reservation Start an alarm manager as per the remaining Reservation time, Leave 3
   * mins before the reservation time to inform user about the expiration
   */
  private void checkReservationTime() {
    Long reservationTime = stateService.getReservationDuration();
    Long inAppTimeAlert = reservationTime - minReservationDuration;
    if (reservationTime > 0 && (inAppTimeAlert - System.currentTimeMillis()) > 0) {
      if (alarmTimerNotStarted) {
        alarmTimerNotStarted = false;
        BasketBroadcastReceiver.startJob(
            getApplicationContext(), intentBuilder, inAppTimeAlert, reservationTime);
      }
    }
  }

  /**
   * Cancels the reservation alarm
   */
  private void cancelReservationTimer() {
    BasketBroadcastReceiver.cancelAlarm(BasketWebViewActivity.this);
  }

  @Override
  public void setJavaScriptCustomEvent(JavaScriptCustomEvent cb) {
    if ("openAsPopup".equals(cb.getAction())) {
      openAsPopupList.addAll(cb.getPatternList());
    } else if ("openInBrowser".equals(cb.getAction())) {
      openInBrowserList.addAll(cb.getPatternList());
    } else if ("openInAppBrowser".equals(cb.getAction())) {
      openInAppBrowserList.addAll(cb.getPatternList());
    }
  }

  @Override
  public void onUpsUpdate() {
    // Bump cache bust token immediately
    stateService.setCacheBustToken(UUID.randomUUID().toString());

    // Debounce the profile sync
    upsHandler.post(() -> {
      if (upsSyncRunnable != null) {
        upsHandler.removeCallbacks(upsSyncRunnable);
      }
      upsSyncRunnable = () -> {
        try {
          ProfileSDK.INSTANCE.triggerProfileSync();
        } catch (Exception e) {
          Log.e(TAG, "triggerProfileSync", e);
        }
      };
      upsHandler.postDelayed(upsSyncRunnable, 1500L);
    });
  }

  @Override
  public void closeCustomerDataWebView(JavaScriptCustomEvent cb) {
    oAuthService.setNeedsRefreshToken();
    finish();
  }

  @Override
  public void handleLogin(JavaScriptCustomEvent cb) {
    // Only detail web views honour the page's no-refresh flag and sync the shop cookie afterwards;
    // other types always pass TRUE.
    boolean synchronizeWebShopSession = shouldSynchronizeWebShopSession(type);
    Boolean noRefresh = synchronizeWebShopSession ? cb.getNoRefresh() : Boolean.TRUE;
    oAuthService.trigger_WebSSOLogin(cb.getProvider(), cb.getIdToken(), noRefresh, this)
        .doOnError(
            t -> {
            })
        .flatMap(
            code -> {
              // A successful login then refreshes the shop cookie and maps to 0 or 2 via
              // completeWebSSOLogin; a refresh error is logged and becomes 2.
              if (code == 0 && synchronizeWebShopSession) {
                return cookieService.forceWebShopCookieRefresh()
                    .map(result -> completeWebSSOLogin(result, cookieService.hasWebShopCookieWithLoggedInState()))
                    .doOnError(webShopException -> {
                      try {
                        Embrace.INSTANCE.logMessage("BasketWebViewActivity: forceWebShopCookieRefresh failed", Severity.ERROR, null);
                      } catch (Exception e) {
                      }
                    })
                    .onErrorReturnItem(2);
              }
              return Flowable.just(code);
            })
        .observeOn(Log.androidMainScheduler())
        .map(
            statusCode -> {
              // The status is sent to the page on the main thread; a failure of the whole chain
              // dismisses any dialog instead.
              triggerSSOLoginResultEvent(statusCode);
              return statusCode;
            })
        .subscribe(
            o -> {
              //do nothing
            },
            tt -> {
              Log.e(TAG, "SSO Login : subscribe on error", tt);
              bus.post(new DismissDialogEvent());
            });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Merges the new intent into the current one before the base handling runs.
    intentBuilder.mergeIntent(intent, getIntent());
    super.onNewIntent(intent);
  }

  @Override
  protected void onPause() {
    // Flushes cookies, updates the basket count, schedules the reservation alarm and stops the
    // countdown before cookie syncing stops.
    super.onPause();
    CookieSyncManager.getInstance().sync();
    cookieService.checkBasketCountFromCookie();
    checkReservationTime();
    stopCountDownTimer();
    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Returning to an emptied basket tab shows the empty state again; customer data and fan report
    // pages always hide it.
    if (type == BasketType.CUSTOMER_DATA || type == BasketType.FANREPORT) {
      setEmptyBasket(false);
    } else {
      if (isBasketTab && stateService.basketIsEmpty() && resumeURL == null) {
        setEmptyBasket(true);
      }
    }
  }

  @Override
  public void handleShare(JavaScriptCustomEvent cb) {
    // An empty link aborts with a warning; the map keys are used exactly as written when posted on
    // the UI thread.
    String title = cb.getTitle();
    String link = cb.getUrl();
    if (StringUtil.isEmpty(link)) {
      Log.w(TAG, "TriggerAppEvent share: url is empty");
      return;
    }
    final Map<String, Object> shareData = new HashMap<>();
    shareData.put("titel", title);
    shareData.put("link", link);
    runOnUiThread(
        () -> {
          bus.post(new ShareNativeEvent(shareData));
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops any pending profile sync so it cannot run after the activity is gone.
    upsHandler.removeCallbacksAndMessages(null);
    openAsPopupList.clear();
    openInBrowserList.clear();
    openInAppBrowserList.clear();
  }

  @Override
  public void onBackPressedInvoked() {
    // When the handson flag is set on the basket tab and no button set a result, the flag is
    // consumed and a home link is returned; back tracking follows unless the home button disabled
    // it.
    cookieService.checkBasketCountFromCookie();
    // You need to process the back-link before the result is processed!
    if (Type.asBool(
        stateService.get(Arrays.asList("detailB", "fromHandson")),
        false)
        && isBasketTab
        && !intentResultSet) {
      stateService.remove(Arrays.asList("detailB", "fromHandson"));
      setResult(
          Activity.RESULT_OK,
          intentBuilder.addInAppLink2Intent(getIntent(),
              inAppNavigatorService.createHomeUrlLink("detailBmain")));
    }
    if (isBasketTab && trackBack) {
      trackingService.trackBackFromShopping();
    }
    getOnBackPressedDispatcher().onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    // For detail web views, the Up button goes back in WebView history unless
    // shouldInterceptGoBack applies; otherwise it closes the screen.
    if (itemId == android.R.id.home) {
      if (type == BasketType.DETAIL_WEBVIEW && webView != null && webView.canGoBack() && !shouldInterceptGoBack()) {
        webView.goBack();
        return true;
      }
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_counter, menu);

    // The counter item starts with an empty title and gets a countdown only when the switch is on.
    menuItemCounter = menu.findItem(R.id.counter);
    setItemCountTitle("");
    if (SHOW_APP_BAR_TIMER) {
      startCountDownTime(timer);
    }
    return true;
  }

  public void triggerSSOLoginResultEvent(Integer errorCode) {
      // Sends the login result to the page as a signOn event, where 0 means success and 2 failure;
      // a null code is written as null. It must run on the main thread, which handleLogin ensures.
      String jsScript =
          "javascript:"
              + "try {"
              + "        var appPaymentEventResult = new CustomEvent('TriggerWebEvent', {"
              + "            detail: {"
              + "                action: \"signOn\","
              + "                errorCode: "
              + errorCode
              + "            }"
              + "        });"
              + "        window.dispatchEvent(appPaymentEventResult);"
              + "    } catch(e) {"
              + "        window.Android.log('Error TriggerWebEvent :');"
              + "        window.Android.log(e);"
              + "   };";

      webView.evaluateJavascript(jsScript, null);
  }
  public void dumpWebViewStack() {
  }

  // Feature toggles implemented by the app client
  static String createFeatureToggleScript() {
    // The page can call this function to ask whether a named feature is in the app's fixed list.
    return "function featureIsEnabledInApp(feature) { "
        + "        const implementedFeatures = [\"paypal_checkout_available_2\", \"paypal_vault_available_2\", \"pp_braintree_cc\", "
        + "            \"paypal_plus_available_2\", \"klarna_whitelist\", \"sign_on\", \"app_tracking\"];"
        + "         return implementedFeatures.includes(feature);"
        + "      }";
  }

  static boolean shouldSynchronizeWebShopSession(BasketType type) {
    // Only detail web views synchronise the shop session after login.
    return type == BasketType.DETAIL_WEBVIEW;
  }

  static boolean isSuccessfulWebShopCookieRefresh(Object refreshResult) {
    // Only Boolean.FALSE or an empty string counts as failure; null or any other object counts as
    // success.
    if (Boolean.FALSE.equals(refreshResult)) {
      return false;
    }
    return !(refreshResult instanceof String value) || !value.isEmpty();
  }

  static int completeWebSSOLogin(Object refreshResult, boolean hasLoggedInState) {
    // Success needs both a successful refresh and a logged-in cookie, giving 0; anything else
    // gives 2.
    return isSuccessfulWebShopCookieRefresh(refreshResult) && hasLoggedInState
        ? 0
        : 2;
  }

  /** Intercepts going back from the checkout shopping cart when the basket is empty. */
  @Override
  protected boolean shouldInterceptGoBack() {
    // A null URL never intercepts; the checkout shopping-cart route intercepts only while the
    // basket is empty.
    String url = webView.getUrl();
    return url != null
        && url.contains("checkout.html")
        && url.contains("/shopping-cart")
        && stateService.basketIsEmpty();
  }

  @Override
  protected void createViewModel() {
    // One instance is stored in both fields, so the basket-specific calls and the base class share
    // the same state.
    basketVm = new ViewModelProvider(this).get(BasketAppFrameViewModel.class);
    this.viewModel = basketVm;
  }

}
