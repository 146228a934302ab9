package de.dravirix.app.components.bottomNavigation;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dravirix.moa.android.core.connect.navigation.BasketType;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModelInterface;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * bottom navigation fragment, to be bound to specific tabs
 */
public class BottomNavFragment extends Fragment implements ComponentContentInterface, BottomNavFragmentInterface {

  /**
   * any user content to be passed into the section
   */
  private static final String SECTION_MODEL = "model";

  /**
   * where the fragment is supposed to be bound to
   */
  private static final String SECTION_URL = "section";

  /**
   * An internal counter to assign unique tags to each instance of this class
   */
  protected static final AtomicInteger aaInt = new AtomicInteger(0);

  /**
   * view model to be used as the persistent storage
   */
  private BottomNavFragmentViewModelInterface viewModel;


  /**
   * this fragment's logging tag serving as the unique identifier across all instances of this class
   */
  private String TAG = null;

  /**
   * the url to which a tab is to be bound
   */
  private final String bottomTabAddress = null;

  /**
   * the content view of this fragment
   */
  private ViewGroup view;

  /**
   * the root object of this fragment's content
   */
  private Component rootComponent;

  /**
   * information about a bottom tab specific for this fragment
   */
  private TabInfo tabInfo;

  /**
   * to save other parameters coming from a deeplink, until they can be handed to the viewModel
   */
  private ArrayList<InAppLinkContent> furtherEvents;

  /**
   * this fragment's bottom component
   */
  private Component bottomComponent;

  /**
   * constructor
   */
  public BottomNavFragment() {
    // The static counter makes every instance's tag unique within the process, e.g.
    // "BottomNavFragment_0", then "_1". getSimpleName yields the runtime class, so subclasses get
    // their own prefix.
    TAG = getClass().getSimpleName() + "_" + aaInt.getAndIncrement();
  }

  /**
   * factory function
   *
   * @param tabInfo the tabInfo
   * @param model   any user content to be passed into the section
   * @return an instantiated fragment
   */
  public static BottomNavFragment newInstance(TabInfo tabInfo, Map<String, Object> model) {
    BottomNavFragment bottomNavFragment = new BottomNavFragment();
    // tabInfo is kept only in a field, not in the arguments. Only the root URL and the model
    // survive when the system recreates the fragment from its Bundle.
    bottomNavFragment.setTabInfo(tabInfo);
    Bundle args = new Bundle();
    args.putSerializable(SECTION_URL, tabInfo.getRootUrl());
    if (model != null)
      args.putSerializable(SECTION_MODEL, new HashMap<>(model));
    bottomNavFragment.setArguments(args);
    return bottomNavFragment;
  }

  /**
   * factory function
   *
   * @param section section to which this fragment is to be bound
   * @param model   any user content to be passed into the section
   * @return an instantiated fragment
   */
  public static BottomNavFragment newInstance(String section, Map<String, Object> model) {
    // This overload sets no tabInfo, so createViewModel passes none to the view model.
    BottomNavFragment bottomNavFragment = new BottomNavFragment();
    Bundle args = new Bundle();
    args.putSerializable(SECTION_URL, section);
    if (model != null)
      args.putSerializable(SECTION_MODEL, new HashMap<>(model));
    bottomNavFragment.setArguments(args);
    return bottomNavFragment;
  }

  /**
   * Called to do initial creation of a fragment; creates the view model and passes the arguments to it.
   *
   * @param savedInstance If the fragment is being re-created from a previous saved state, this is the state.
   */
  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Must come first: everything below dereferences viewModel.
    createViewModel();
    // furtherEvents set before the view model existed are handed over now
    if (furtherEvents != null) {
      viewModel.setFurtherEvents(furtherEvents);
      furtherEvents = null;
    }
    furtherEvents = null;
    // Arguments are absent when the fragment is built by its plain constructor. The view model
    // then keeps its current section URL and model. The model is null when newInstance got no
    // model.
    if (getArguments() != null) {
      viewModel.setSectionUrl(getArguments().getString(SECTION_URL));
      //noinspection unchecked
      viewModel.setModel((Map<String, Object>) getArguments().getSerializable(SECTION_MODEL));
    }
    // Cleared again in onDestroy, so the view model never keeps a reference to a destroyed
    // fragment.
    viewModel.setContextHandler(this);
  }

  /**
   * gets fired as soon as the contents of this fragment are to be drawn
   *
   * @param inflater           a renderer
   * @param container          the content of this container
   * @param savedInstanceState a saved state of this fragment's previous instance
   * @return the contents for this fragment
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the FragmentManager attaches the returned view itself.
    view = (ViewGroup) inflater.inflate(R.layout.fragment_bottom_nav_fragement, container, false);
    return view;
  }

  /**
   * gets fired each time a fragment is being resumed
   */
  @Override
  public void onResume() {
    super.onResume();
    // delegate pending furtherEvents to the viewModel
    if (furtherEvents != null) {
      viewModel.setFurtherEvents(furtherEvents);
      furtherEvents = null;
    }
    try {
      FragmentStackManager fragmentStackManager = FragmentStackManager.getInstance();
      if(fragmentStackManager != null) {
        BottomNavFragmentInterface visFrag = fragmentStackManager.getVisibleFragment();
        // Content is loaded only when no fragment is marked visible or this one is.
        // Fragment.hashCode is identity-based, so this compares instances.
        if (visFrag == null || hashCode() == visFrag.hashCode()) {
          viewModel.loadContentAndDisplay(viewModel.getSectionUrl(), bottomTabAddress, bottomComponent);
        }
      }
    } catch (Exception e) {
      // Any failure while locating the stack manager or loading is logged, and the resume
      // continues.
      Log.e(TAG, "Get BottomNavFragment", e);
    }
  }

  /**
   * resumes the root component, if not already resumed, and hands pending furtherEvents to the viewModel
   */
  @Override
  public void onResumeChildComponent() {
    if (rootComponent != null) {
      // Guards against resuming the root component twice. onPauseChildComponent mirrors this for
      // pausing.
      if (!rootComponent.isResumed()) {
        rootComponent.onResume();
      } else {
        Log.w(TAG, "rootComponent all ready resumed");
      }
    }
    if (furtherEvents != null) {
      viewModel.setFurtherEvents(furtherEvents);
      furtherEvents = null;
    }
  }

  /**
   * @param tabInfo tab data specific for this fragment
   */
  @Override
  public void setTabInfo(TabInfo tabInfo) {
    this.tabInfo = tabInfo;
  }

  /**
   * @param component the bottom component to be set for this fragment
   */
  @Override
  public void setBottomComponent(Component component) {
    bottomComponent = component;
    // Only a root component already set at this point is reparented. setRootComponent does not
    // apply the bottom component.
    if (rootComponent != null) {
      rootComponent.setParent(bottomComponent);
    }
  }

  /**
   * invoke {@link AbstractComponent#updateView()}
   */
  @Override
  public void updateChildComponentView() {
    if (rootComponent != null)
      rootComponent.updateView();
  }

  /**
   * delegates start action of the section in this fragment to its root component
   */
  @Override
  public void executeStartActionChildComponent() {
    if (rootComponent != null)
      rootComponent.executeStartAction();
  }

  /**
   * only calls the superclass; the root component is paused by onPauseChildComponent()
   */
  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * pauses the root component, if it is resumed
   */
  @Override
  public void onPauseChildComponent() {
    if (rootComponent != null) {
      if (rootComponent.isResumed()) {
        rootComponent.onPause();
      } else {
        Log.w(TAG, "rootComponent not resumed !!");
      }
    }
  }

  /**
   * destroys the root component and cancels the view model's subscriptions
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    onDestroyChildComponent();
    // Runs after the root component is destroyed, so no pending subscription delivers into it.
    viewModel.cancelSubscriptions();
    // The view model is scoped through ViewModelProvider and can outlive this instance across
    // configuration changes. Clearing the handler drops its reference to this fragment.
    viewModel.setContextHandler(null);
  }

  /**
   * informs the rootComponent about {@link #onDestroy()}
   */
  @Override
  public void onDestroyChildComponent() {
    if (rootComponent != null) {
      if (rootComponent.isResumed()) {
        // Still resumed means onPauseChildComponent was skipped. This is only logged; the destroy
        // goes ahead.
        Log.w(TAG, "rootComponent not paused !!");
      }
      rootComponent.onDestroy();
    }
  }

  /**
   * creates the view model via {@link ViewModelProvider}, if not yet present
   */
  private void createViewModel() {
    // A view model supplied through setViewModel is kept as is. tabInfo is then not passed to it
    // here.
    if (viewModel == null) {
      viewModel = new ViewModelProvider(this).get(BottomNavFragmentViewModel.class);
      if (tabInfo != null)
        viewModel.setTabInfo(tabInfo);
    }
  }

  /**
   * setter
   *
   * @param viewModel the view model to use
   */
  public void setViewModel(BottomNavFragmentViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * @return the view model of this fragment
   */
  @Override
  public BottomNavFragmentViewModelInterface getViewModel() {
    return viewModel;
  }

  /**
   * delegates call to {@link BottomNavFragmentViewModelInterface}
   *
   * @return the retrieved data
   */
  @Override
  public String getSectionUrl() {
    return viewModel.getSectionUrl();
  }

  /**
   * clears any contents of this fragment and bind the new view onto this fragment's content view
   *
   * @param view the contents to bind
   */
  @Override
  public void onSectionLoaded(View view) {
    // Requires onCreateView to have run; view is null before that.
    this.view.removeAllViews();
    this.view.addView(view);
  }

  /**
   * resets the fragment's content view
   */
  @Override
  public void showLoadingView() {
    this.view.removeAllViews();
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   */
  @Override
  public void dismissDialog() {
    getCCActivity().dismissDialog();
  }

  /**
   * setter
   *
   * @param rootComponent the component to serve as the root for this fragment
   */
  @Override
  public void setRootComponent(Component rootComponent) {
    this.rootComponent = rootComponent;
  }

  /**
   * @return the root component this fragment's content is composed from
   */
  @Override
  public Component getRootComponent() {
    return rootComponent;
  }

  /**
   * does nothing here
   */
  @Override
  public void addReturnTransition() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void finish() {
    /*nop*/
  }

  /**
   * {@link de.dravirix.app.activities.contexthandler.ComponentContentInterface#getIntent()}
   */
  @Override
  public Intent getIntent() {
    return getCCActivity().getIntent();
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   *
   * @param openBrowserEvent openbrowser data
   */
  @Override
  public void openBrowserWithUrl(OpenBrowserEvent openBrowserEvent) {
    getCCActivity().openBrowserWithUrl(openBrowserEvent);
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   *
   * @param message to show
   */
  @Override
  public void showSnackBar(String message) {
    getCCActivity().showSnackBar(message);
  }

  /**
   * does nothing here
   */
  @Override
  public boolean isSeatMapActivity() {
    /*nop*/
    return false;
  }

  /**
   * does nothing here
   */
  @Override
  public boolean isDetailAActivity() {
    /*nop*/
    return false;
  }

  /**
   * does nothing here
   */
  @Override
  public boolean isDetailBActivity() {
    /*nop*/
    return false;
  }

  /**
   * does nothing here
   */
  @Override
  public void resetPage() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public boolean isActive() {
    /*nop*/
    return false;
  }

  /**
   * does nothing here
   */
  @Override
  public void restartApp() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void refreshComponents() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void onLoadSection() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void onBackPressedInvoked() {
    /*nop*/
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   */
  @Override
  public void toggleSleepMode(boolean sleepmode) {
    getCCActivity().toggleSleepMode(sleepmode);
  }

  /**
   * does nothing here
   */
  @Override
  public void showWebPage(ShowWebPageEvent showWebPageData) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void startPushOrDailyOverlay(String message) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public ContextUIInterface getContextUIInterface() {
    /*nop*/
    return null;
  }

  /**
   * does nothing here
   */
  @Override
  public void showAlert(Map<String, Object> message, Emitter<Void> emitter, boolean cancelable, boolean isErrorMessage) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void handleError(Throwable throwable, CallbackFunctionalInterface errorCallback) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void setActivityResult(int resultCode, Intent data) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void handleWaitOnResume(Expression expression, Environment env) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showLoadingIndicator(String text, boolean darkMode) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showLoadingIndicator(SpinnerInfo spinnerInfo) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showLoadingIndicator(boolean visible) {
    /*nop*/
  }

  /**
   * @return the packagename of this app
   */
  @Override
  public String getPackageNameLowerCase() {
    return getCCActivity().getPackageNameLowerCase();
  }

  /**
   * does nothing here
   */
  @Override
  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    /*nop*/
    return null;
  }

  /**
   * does nothing here
   */
  @Override
  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
    /*nop*/
    return null;
  }

  /**
   * does nothing here
   */
  @Override
  public void unregisterReceiver(BroadcastReceiver receiver) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void startActivityForResultWithAnimation(Intent intent, int activityClass) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void startActivityWithAnimation(Section section, View animationParent, Intent activityClass, int animationType) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void startExternalActivity(Intent intent) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void startActionChooser(Intent intent) {
    /*nop*/
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   */
  @Override
  public void requestLogin(CallbackFunctionalInterface handleLoginResult) {
    getCCActivity().requestLogin(handleLoginResult);
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   */
  @Override
  public void toggleKeyboard(boolean visible, View focussableView) {
    getCCActivity().toggleKeyboard(visible, focussableView);
  }

  /**
   * does nothing here
   */
  @Override
  public void updateComponentContent(Section section, AbstractComponent component, boolean animate) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void oAuthLogin(boolean clearLastSession, String client, String siteId, boolean openParking) {
    /*nop*/
  }

  /**
   * delegates call to {@link ComponentContentActivity}
   */
  @Override
  public void oAuthLogout() {
    getCCActivity().oAuthLogout();
  }

  /**
   * does nothing here
   */
  @Override
  public void showConsentManagerScreen(Boolean onlyIfMissingConsent) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showSystemPushSettings() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showToast(String message) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showDebugMenu() {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showBasketPage(String basketType, String referer, BasketType basketPage, String domain) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void registerObserver(StartForResultLifecycleObserver startForResultLifecycleObserver) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void removeObserver(StartForResultLifecycleObserver startForResultLifecycleObserver) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public void showArtistSyncView(MediaStatus status) {
    /*nop*/
  }

  /**
   * does nothing here
   */
  @Override
  public Intent buildActivityIntent(Section section) {
    /*nop*/
    return null;
  }

  /**
   * does nothing here
   */
  @Override
  public void showDialog(String sectionUrl, Map<String, Object> model) {
    /*nop*/
  }

  /**
   * implementation for handing other things
   *
   * @param furtherEvents further events
   */
  @Override
  public void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents) {
    this.furtherEvents = furtherEvents;
  }

  /**
   * does nothing here
   */
  @Override
  public void prepareTransition() {
    /*nop*/
  }

  /**
   * @return the activity this fragment is bound to, on a cast to {@link ComponentContentActivity}
   */
  @Override
  public ComponentContentActivity getCCActivity() {
    // Returns null while detached. The cast fails if the host activity is not a
    // ComponentContentActivity. Every delegating method here depends on this.
    return (ComponentContentActivity) getActivity();
  }

  /**
   * getter
   *
   * @return this fragment's tag, its instance counter mixed with its class name
   */
  @Override
  public String getTAG() {
    return TAG;
  }

  /**
   * @return this class's string representation
   */
  @Override
  public String toString() {
    return TAG
            + ", rootComponent: "
            + rootComponent
            + ", bottomTabAddress='"
            + bottomTabAddress
            + '\'';
  }
}
