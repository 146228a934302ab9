/*
 * Drives a single bottom-navigation tab fragment: it loads the tab's section, builds its root
 * component and hands that component to the fragment through BottomNavFragmentInterface. Each load
 * first resolves the OAuth login state and may rewrite a search URL to the tab's root URL. It then
 * either reuses the cached mainSection or loads the section again through SectionLoader. The
 * fields mainSection, lastExpandedUrl and lastIsLoggedIn carry the cache decision from one load to
 * the next. setContextHandler should be called before loading, or rendering is skipped. tabInfo
 * must be set before a "/combotabshome" URL with search parameters is loaded.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import dagger.Lazy;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.RunFurtherEventsEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class BottomNavFragmentViewModel extends ViewModel implements
    BottomNavFragmentViewModelInterface {
  /**
   * Shared by all instances so each one gets its own log tag suffix, e.g. the first gets "_0" and
   * the next "_1".
   */
  private static final AtomicInteger instanceCounter = new AtomicInteger(0);
  public static final boolean DEBUG_VERBOSE = false;
  public String TAG = "BottomNavFragmentViewModel_"
      + instanceCounter.getAndIncrement();
  /**
   * The fragment to render into; it is set to null in onCleared and is only used after
   * getValidContextHandler has checked it.
   */
  private BottomNavFragmentInterface contextHandler;
  @Inject
  Context appContext;
  @Inject
  ContextService contextService;
  @Inject
  ErrorHandler errorHandler;
  private Disposable loadLoginStateDisposable;
  @Inject
  Lazy<OAuthService> lazyOAuthService;
  @Inject
  RxBus bus;
  @Inject
  SectionLoader sectionLoader;
  private Disposable contentDisposable;

  /**
   * Login flag stored at the last successful load; when the next load computes a different flag,
   * the cached section is not reused.
   */
  private boolean lastIsLoggedIn = false;
  private String sectionUrl;
  private Map model;

  private Section mainSection;
  /**
   * Created on the first cache-bust token; its pending callbacks are removed in onCleared.
   */
  private Handler cacheBustHandler;
  /**
   * Queued actions that are posted once the section is shown, then dropped.
   */
  ArrayList<InAppLinkContent> furtherEvents;
  @Inject
  StateService stateService;
  /**
   * Absolute, sequence-modified URL of the last successfully loaded section; it is the cache key
   * that the reuse check compares against.
   */
  private String lastExpandedUrl;
  private TabInfo tabInfo;
  @Inject
  ComponentFactory componentFactory;
  private Disposable initialLoginStateDisposable;
  @Inject
  InAppNavigatorService inAppNavigatorService;
  @Inject
  StyleRegistry styleRegistry;
  @Inject
  MacroRegistry macroRegistry;

  /**
   * Injection must run first, because lazyOAuthService is null until inject() fills it.
   */
  public BottomNavFragmentViewModel() {
    Injector.INSTANCE.getApplicationComponent().inject(this);
    initialLoginStateDisposable = lazyOAuthService.get().getLoginState()
        .observeOn(AndroidSchedulers.mainThread()).subscribe(
            loginState -> {
              // Keep the "initial login state" in sync even before markup loading starts.
              lastIsLoggedIn = !loginState.isLoginBroken();
            },
            throwable -> Log.e(TAG, "Failed to initialize login state", throwable));
  }

  @Override
  public void setContextHandler(BottomNavFragmentInterface contextHandler) {
    this.contextHandler = contextHandler;
  }

  @Override
  public void loadContentAndDisplay(String url, String bottomTabAddressToSelect,
      Component rootComponent) {
    if (StringUtil.isEmpty(url)) {
      return;
    }
    // Only the newest request keeps a login-state subscription, so an older request's URL can't
    // trigger a load; each login-state emission runs the load again.
    dispose(loadLoginStateDisposable);
    loadLoginStateDisposable = lazyOAuthService.get().getLoginState()
        .observeOn(AndroidSchedulers.mainThread()).subscribe(loginState -> {
            boolean isLoggedIn = !loginState.hasValidOAuthLogin();
            // The first argument is true when the freshly computed flag differs from the stored
            // one, which forces a real load instead of reuse.
            loadContentAndDisplay(lastIsLoggedIn != isLoggedIn, isLoggedIn, url, bottomTabAddressToSelect, rootComponent);
          }
          , throwable -> {
            Log.e(TAG, "loadContentAndDisplay ", throwable);
            // When the login state can't be read, the load is treated as changed so that the
            // section is always loaded fresh.
            loadContentAndDisplay(true, true, url, bottomTabAddressToSelect, rootComponent);
          });
  }

  private void loadContentAndDisplay(boolean loginStateChanged, boolean isLoggedIn, String url, String bottomTabAddressToSelect,
      Component rootComponent) {
    String urlToLoad = check4SearchAndManipulateURL(url);

    // True only when check4SearchAndManipulateURL replaced the URL with the tab's root URL, which
    // also rules out reuse below.
    boolean isUrlChanged = !url.equals(urlToLoad);
    String absoluteUrl = SectionLoader.absoluteUrl(
        stateService.modifySequenceLink(urlToLoad, new ConcurrentHashMap<>()));
    // section for this url is already loaded: reuse it instead of loading it again
    if (this.mainSection != null && !isUrlChanged && absoluteUrl
        .equals(lastExpandedUrl) && !loginStateChanged) {
      // No loading dialog was shown on this path, so none needs dismissing.
      BottomNavFragmentInterface handler = getValidContextHandler(false);
      if (handler == null) {
        return;
      }
      // firsttime add
      if (handler.getRootComponent() == null) {
        Component componentToDisplay = componentFactory.build(handler.getContext(),
            mainSection, rootComponent);
        if (componentToDisplay != null) {
          handler.setRootComponent(componentToDisplay);
          View tabView = componentToDisplay.getView();
          componentToDisplay.updateView();
          componentToDisplay.checkForTooltip();
          handler.onSectionLoaded(tabView);
          handler.onResumeChildComponent();
          handler.executeStartActionChildComponent();
        }
      } else { //tab add the second+ time
        if (handler.getRootComponent() != null) {
          // we just need onResume and start action in this case
          handler.onResumeChildComponent();
          handler.executeStartActionChildComponent();
        }
      }

      // Tab switching and further events run on the main looper 400 ms later rather than right
      // away.
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          if (StringUtil.isNotEmpty(bottomTabAddressToSelect)) {
            bus.post(new SwitchBottomNavTabEvent(bottomTabAddressToSelect, true));
          }
          sendRunFurtherEventsIfExist();
        }
      }, 400);

      return;
    }
    // Every outcome below posts DismissDialogEvent: directly, or through
    // getValidContextHandler(true) when the fragment is gone.
    bus.post(new ShowLoadingIndicatorEvent());
    dispose(contentDisposable);
    contentDisposable = sectionLoader.loadSection(urlToLoad, true).subscribe(sect -> {
      // TODO: this part here is highly in need of an independant refactoring: the component has to send events for actions instead of controlling all these stuff
      // if we have a context handler, we can display the content, otherwise we skip rendering
      // the context handler is the fragment that we want to manipulate. It is kept seperate in order to avoid lifecycle leaks
      BottomNavFragmentInterface contextHandler = this.getValidContextHandler(true);
      if (contextHandler == null) {
        return;
      }

      // The cache key is recorded only after a successful load, so a failed load is never reused.
      this.lastExpandedUrl = absoluteUrl;
      String bustToken = this.stateService.getCacheBustToken();
      if (bustToken != null) {
        if (cacheBustHandler == null) {
          cacheBustHandler = new Handler(Looper.getMainLooper());
        }
        Handler handler = cacheBustHandler;
        // After 3 s the token is cleared only if it is still the same one, so a newer token set in
        // the meantime is left in place.
        handler.postDelayed(
            () -> {
              if (bustToken.equals(stateService.getCacheBustToken())) {
                stateService.setCacheBustToken(null);
                // clear the bust token and recompute the cache key, so this component gets a chance to reload.
                lastExpandedUrl = SectionLoader.absoluteUrl(
                    stateService.modifySequenceLink(urlToLoad,
                        new ConcurrentHashMap<>()));
              }
            }, 3000);
      }
      // These three fields form the cache state that the reuse check reads on the next call.
      this.sectionUrl = urlToLoad;
      this.lastIsLoggedIn = isLoggedIn;
      this.mainSection = sect;

      // since we prepare the view and then let it reappear later
      // we need to recycle the existing component in any case (let's just postpone the whole creating a view stuff on reappearance)
      if (contextHandler.getRootComponent() != null) {
        contextHandler.onPauseChildComponent();
        // clean up & recycle after destroy
        contextHandler.onDestroyChildComponent();
        // we can (must) set it to null, since it gets rebuilt anyway.
        contextHandler.setRootComponent(null);
      }

      // Tab model values are copied into the section's own model and overwrite any keys they
      // share; if the section has no model, the tab model is used as it is.
      if (model != null) {
        if (sect.getModel() != null) {
          Map mapModel = new HashMap();
          mapModel.putAll(sect.getModel());
          mapModel.putAll(model);
          sect.getModel().putAll(model);
        } else {
          // if our current section model is null, we just add the tab model as it is
          sect.setModel(model);
        }
      }
      Component componentToDisplay = componentFactory.build(contextHandler.getContext(), sect,
          rootComponent);
      //Dismiss loading dialog
      bus.post(new DismissDialogEvent());
      if (componentToDisplay != null) {
        // this sets the view to show up and let's the css-do-it-style magic happen
        contextHandler.setRootComponent(componentToDisplay);
        View tabView = componentToDisplay.getView();
        componentToDisplay.updateView();
        componentToDisplay.checkForTooltip();
        contextHandler.onSectionLoaded(tabView);
        contextHandler.onResumeChildComponent();
        contextHandler.executeStartActionChildComponent();
      }
      if (StringUtil.isNotEmpty(bottomTabAddressToSelect)) {
        bus.post(new SwitchBottomNavTabEvent(bottomTabAddressToSelect, true));
      }
      // When the URL was rewritten to the tab root, the search state is written again and
      // "defineContainerContent" is posted; rootComponent must be an AbstractComponent here
      // because of the cast.
      if (isUrlChanged) {
        setSearchStates(url);
        bus.post(new CustomActionEvent("defineContainerContent",
            ((AbstractComponent) rootComponent).getContext(), null));
      }
      // Runs after rendering, so queued events act on the new component.
      sendRunFurtherEventsIfExist();
    }, throwable -> {
      Log.w(TAG, "failed loading section", throwable);
      bus.post(new DismissDialogEvent());
      // The dialog was already dismissed one line above, so false avoids posting it twice.
      BottomNavFragmentInterface contextHandler = getValidContextHandler(false);
      if (contextHandler == null) {
        return;
      }
      // For a ServerResponseExceptionWarn with status code 4, the component is dropped and the
      // tab's error URL, if any, is loaded through the public entry point, so the login state is
      // resolved again.
      if ((throwable instanceof ServerResponseExceptionWarn && ((ServerResponseExceptionWarn)throwable).getStatus().getCode() == 4)) {
        contextHandler.onPauseChildComponent();
        contextHandler.setRootComponent(null);
        if (tabInfo != null && StringUtil.isNotEmpty(tabInfo.getErrorUrl())) {
          loadContentAndDisplay(tabInfo.getErrorUrl(), bottomTabAddressToSelect, rootComponent);
        }
      } else {
        if (contextHandler.getCCActivity() == null) {
          Log.w(TAG, "Skip bottom navigation error handling because fragment activity is no longer available.");
          return;
        }
        // The error handler decides on a retry; a retry reloads the original, unrewritten URL.
        errorHandler.handleError(contextHandler.getCCActivity(), throwable,
            (reloadPage) -> {
              if (reloadPage) {
                loadContentAndDisplay(url, bottomTabAddressToSelect, rootComponent);
              }
            });
      }
    });
  }

  /**
   * Returns true when any query parameter name is one of the six search keys, e.g.
   * "?searchString=x" gives true and "?page=2" gives false; a parse error is logged and gives
   * false.
   */
  private boolean hasSearchParams(String url) {
    try {
      Uri uri = Uri.parse(url);
      Set<String> givenParams = new HashSet<>(Arrays.asList("searchString", "fromDate", "toDate", "mainCat", "subCat", "locations"));
      for (String name : uri.getQueryParameterNames()) {
        if(givenParams.contains(name)) {
          return true;
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "hasSearchParams "+url, e);
    }
    return false;
  }

  private String check4SearchAndManipulateURL(String url){
    // Short-circuit order means tabInfo is only read after the URL check and the parameter check
    // pass; when all three hold, the search parameters go into state and the tab's root URL is
    // loaded instead.
    if (url.contains("/combotabshome") && hasSearchParams(url) && "searchtab".equals(tabInfo.getType())) {
        setSearchStates(url);
        return tabInfo.getRootUrl();
    }
    return url;
  }

  private void setSearchStates(String url){
    try {
      Uri uri = Uri.parse(url);
      String searchString = uri.getQueryParameter("searchString");
      // Takes the query part including '?', e.g. "/combotabshome?searchString=a" gives
      // "?searchString=a"; without a '?' after position 0 it takes the raw searchString value.
      String paramString = url.indexOf('?') > 0 ? url.substring(url.indexOf('?')) : searchString;
      // Old search page, filter and city list entries are removed first, so filters missing from
      // this URL don't carry over.
      stateService.remove(List.of("searchInitPage"));
      stateService.remove(Arrays.asList("search", "filter", "cityList"));
      stateService.update(Arrays.asList("search", "searchString"), searchString);
      stateService.update(Arrays.asList("search", "paramString"), paramString);
      stateService.update(Arrays.asList("search", "filter", "mainCat"), uri.getQueryParameter("mainCat"));
      stateService.update(Arrays.asList("search", "filter", "subCat"), uri.getQueryParameter("subCat"));
      // selectedCategory becomes "Show" when mainCat or subCat is present, and null when both are
      // missing.
      if (uri.getQueryParameter("mainCat") == null && uri.getQueryParameter("subCat") == null) {
        stateService.update(Arrays.asList("search", "filter", "selectedCategory"), null);
      } else {
        stateService.update(Arrays.asList("search", "filter", "selectedCategory"), "Show");
      }
      stateService.update(Arrays.asList("search", "filter", "from"), uri.getQueryParameter("fromDate"));
      stateService.update(Arrays.asList("search", "filter", "to"), uri.getQueryParameter("toDate"));
      stateService.update(Arrays.asList("search", "lastSearchUrl"), null);
      stateService.init(Arrays.asList("search", "openKeyboard"), false);
    } catch (Exception e) {
      Log.e(TAG, "setSearchStates " + url, e);
    }
  }

  @Override
  public void sendRunFurtherEventsIfExist() {
    // The list is set to null after posting, so the same events are never posted twice.
    if (furtherEvents != null && furtherEvents.size() > 0) {
      bus.post(new RunFurtherEventsEvent(furtherEvents));
      furtherEvents = null;
    }
  }

  @Override
  public void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents) {
    // Stores a copy, so later changes to the caller's list don't affect it; a null argument throws
    // NullPointerException from addAll.
    this.furtherEvents = new ArrayList<>();
    this.furtherEvents.addAll(furtherEvents);
  }

  @Override
  public ArrayList<InAppLinkContent> getFurtherEvents() {
    return furtherEvents;
  }

  @Override
  public void cancelSubscriptions() {
    dispose(loadLoginStateDisposable);
    dispose(contentDisposable);
  }

  @Override
  public void setSectionUrl(String url) {
    this.sectionUrl = url;
  }

  @Override
  public String getSectionUrl() {
    return sectionUrl;
  }

  @Override
  public void setModel(Map model) {
    this.model = model;
  }

  @Override
  public Map getModel() {
    return model;
  }

  @Override
  public TabInfo getTabInfo() {
    return tabInfo;
  }

  @Override
  public void setTabInfo(TabInfo tabInfo) {
    this.tabInfo = tabInfo;
  }

  @Override
  public void onNavigationItemReselected(Integer tabId) {
    // TODO: we could handle a reselection action here (like scrolling the current tab into
    // the topmost position)
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Pending cache-bust callbacks are removed so that none of them touches state after the
    // ViewModel is cleared.
    if (cacheBustHandler != null) {
      cacheBustHandler.removeCallbacksAndMessages(null);
    }
    cancelSubscriptions();
    dispose(initialLoginStateDisposable);
    // unlink context handle, in any case
    this.contextHandler = null;
  }


  /**
   * Returns the fragment only when it exists, its context is a FragmentActivity, and that activity
   * is neither finishing nor destroyed; otherwise it logs, optionally dismisses the dialog and
   * returns null.
   */
  private BottomNavFragmentInterface getValidContextHandler(boolean dismissDialog) {
    BottomNavFragmentInterface handler = contextHandler;
    if (handler == null) {
      handleInvalidContextHandler(dismissDialog);
      return null;
    }
    Context context = handler.getContext();
    if (!(context instanceof FragmentActivity)) {
      handleInvalidContextHandler(dismissDialog);
      return null;
    }
    FragmentActivity activity = (FragmentActivity) context;
    if (activity.isFinishing() || activity.isDestroyed()) {
      handleInvalidContextHandler(dismissDialog);
      return null;
    }
    return handler;
  }

  private void handleInvalidContextHandler(boolean dismissDialog) {
    Log.w(TAG, "Skip bottom navigation rendering because fragment handler is no longer valid.");
    if (dismissDialog) {
      bus.post(new DismissDialogEvent());
    }
  }

  /**
   * Null-safe dispose helper for RxJava subscriptions.
   */
  private void dispose(Disposable disposable) {
    // Any field that holds the same reference is set to null, so passing a field's value also
    // clears that field.
    if (disposable != null) {
      disposable.dispose();
    }
    if (disposable == loadLoginStateDisposable) {
      loadLoginStateDisposable = null;
    }
    if (disposable == contentDisposable) {
      contentDisposable = null;
    }
    if (disposable == initialLoginStateDisposable) {
      initialLoginStateDisposable = null;
    }
  }

}
