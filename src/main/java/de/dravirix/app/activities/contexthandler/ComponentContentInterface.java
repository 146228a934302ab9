/*
 * Lists everything a ComponentContentViewModel may ask of its screen: content and lifecycle,
 * alerts, spinners, snackbars and toasts, page and browser navigation, activity starts with
 * transitions, login and logout, keyboard and sleep mode, broadcast receivers and start-for-result
 * observers. Several methods share name and signature with Activity and Context (getIntent,
 * finish, registerReceiver, unregisterReceiver), so an activity implementing the interface gets
 * them from its superclass. getContextUIInterface leads to the observable spinner and snackbar
 * state.
 */
package de.dravirix.app.activities.contexthandler;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dravirix.moa.android.core.connect.navigation.BasketType;

import java.util.ArrayList;
import java.util.Map;

import de.dravirix.app.Component;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import io.reactivex.rxjava3.core.Emitter;

/**
 * The screen a ComponentContentViewModel drives: an activity showing a section, or a bottom
 * navigation tab inside one.
 */
public interface ComponentContentInterface {

    Component getRootComponent();

    Intent getIntent();

    void finish();

    boolean isActive();

    void onLoadSection();

    void updateComponentContent(Section section, AbstractComponent component, boolean animate);

    void refreshComponents();

    void resetPage();

    void restartApp();

    void onBackPressedInvoked();

    void handleError(Throwable throwable, CallbackFunctionalInterface errorCallback);

    void setActivityResult(int resultCode, Intent data);

    void handleWaitOnResume(Expression expression, Environment env);

    void dismissDialog();

    /**
     * Three overloads of showLoadingIndicator: text with a dark-mode flag, a whole SpinnerInfo, or
     * visibility alone.
     */
    void showLoadingIndicator(String text, boolean darkMode);

    void showLoadingIndicator(SpinnerInfo spinnerInfo);

    void showLoadingIndicator(boolean visible);

    void showAlert(Map<String, Object> message, Emitter<Void> emitter, boolean cancelable, boolean isErrorMessage);

    void showSnackBar(String message);

    void showToast(String message);

    void showDialog(String sectionUrl, Map<String, Object> model);

    void showWebPage(ShowWebPageEvent showWebPageData);

    void showBasketPage(String basketType, String referer, BasketType basketPage, String domain);

    void showDebugMenu();

    void showConsentManagerScreen(Boolean onlyIfMissingConsent);

    void showSystemPushSettings();

    void showArtistSyncView(MediaStatus status);

    void startPushOrDailyOverlay(String message);

    void openBrowserWithUrl(OpenBrowserEvent openBrowserEvent);

    Intent buildActivityIntent(Section section);

    void startActivityForResultWithAnimation(Intent intent, int requestCode);

    /**
     * Takes the section, the view the animation starts from and an int animation type alongside
     * the intent, unlike startActivityForResultWithAnimation, which only takes a request code.
     */
    void startActivityWithAnimation(Section section, View animationParent, Intent intent, int animationType);

    void startExternalActivity(Intent intent);

    void startActionChooser(Intent intent);

    void prepareTransition();

    void addReturnTransition();

    void startPostponedEnterTransition();

    void requestLogin(CallbackFunctionalInterface handleLoginResult);

    /**
     * Four independent inputs: whether the previous session is cleared first, the client, a site
     * id and a parking flag.
     */
    void oAuthLogin(boolean clearLastSession, String client, String siteId, boolean openParking);

    void oAuthLogout();

    void toggleKeyboard(boolean visible, View focussableView);

    void toggleSleepMode(boolean sleepmode);

    boolean isSeatMapActivity();

    boolean isDetailAActivity();

    boolean isDetailBActivity();

    String getPackageNameLowerCase();

    /**
     * Same signatures as Context.registerReceiver, which returns the first matching sticky intent
     * or null; a receiver registered here is released through unregisterReceiver.
     */
    Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter);

    Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags);

    void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * Paired with removeObserver, which takes the same observer instance.
     */
    void registerObserver(StartForResultLifecycleObserver observer);

    void removeObserver(StartForResultLifecycleObserver observer);

    void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents);

    ContextUIInterface getContextUIInterface();
}
