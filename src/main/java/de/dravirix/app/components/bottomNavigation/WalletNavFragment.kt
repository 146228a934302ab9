/*
 * Hosts the wallet's Compose screens as one bottom-navigation tab and answers the tab contract
 * with fixed values or by forwarding to the hosting ComponentContentActivity. onCreateView builds
 * a ComposeView that takes the activity-scoped wallet view model, launches each login intent the
 * model emits through an activity-result launcher, and hands the result back to the model.
 * setFurtherEvents keeps the whole event list in the private TabViewModel. It also emits every
 * event keyed as a wallet deep link and carrying a WalletDeepLinkEvent on the NavigationEventBus.
 * TabViewModel only stores tab info, events and model and loads nothing.
 */
package de.dravirix.app.components.bottomNavigation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.dravirix.moa.walletui.wallet.WalletHost
import de.dravirix.app.Component
import de.dravirix.app.activities.ComponentContentActivity
import de.dravirix.app.activities.contexthandler.ContextUIInterface
import de.dravirix.app.bus.OpenBrowserEvent
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModelInterface
import de.dravirix.app.explorefeed.BaseNavComponentInterface
import de.dravirix.app.services.InAppLinkContent
import de.dravirix.app.services.InAppNavigatorService
import de.dravirix.app.utils.Log
import de.dravirix.app.wallet.WalletAppViewModelImpl
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinActivityViewModel
import org.koin.java.KoinJavaComponent.get
import java.util.ArrayList

/** Bottom-navigation tab "myTicketsTab": the wallet's screens (WalletHost) in a Compose view. */
class WalletNavFragment : Fragment(), BaseNavComponentInterface {

    companion object {
        /**
         * Log tag for screen visits, also returned by getTAG.
         */
        private const val TAG = "WalletNavFragment"

        /**
         * Only the fragment's own field is set here, so getViewModel().getTabInfo() stays null
         * until setTabInfo is called.
         */
        @JvmStatic
        fun newInstance(tabInfo: TabInfo): WalletNavFragment {
            val fragment = WalletNavFragment()
            fragment.tabInfo = tabInfo
            return fragment
        }
    }

    private var tabInfo: TabInfo? = null
    /**
     * Written by setBottomComponent and read nowhere in this class.
     */
    private var bottomComponent: Component? = null
    /**
     * One per fragment instance and returned by getViewModel, so the bottom navigation reads and
     * writes this object rather than a loaded section model.
     */
    private val tabViewModel = TabViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so the wallet UI lives as long as
            // the fragment's view and not just while the view is attached to a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DynamicWalletAppTheme {
                    // The wallet's login page is started here, in the activity, for its redirect.
                    val walletAppViewModel = koinActivityViewModel<WalletAppViewModel>() as WalletAppViewModelImpl
                    // The callback passes the result code and the possibly null result intent back
                    // to the view model, which closes the loop started by loginIntents.
                    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        walletAppViewModel.onLoginResult(it.resultCode, it.data)
                    }
                    // Keyed on the view model, so collection restarts only if the instance
                    // changes, and it stops when the composition is disposed. Each emitted intent
                    // opens one login activity.
                    LaunchedEffect(walletAppViewModel) { walletAppViewModel.loginIntents.collect { loginLauncher.launch(it) } }
                    // Screen visits are only logged, and the empty navigationHandling means no
                    // wallet navigation is forwarded to the app from here.
                    WalletHost(
                        onScreenVisit = { screen -> Log.d(TAG, "screen visit $screen") },
                        modifier = Modifier.fillMaxSize(),
                        navigationHandling = {},
                    )
                }
            }
        }

    override fun getContextUIInterface(): ContextUIInterface? = null
    /**
     * Throws when the fragment is detached or hosted by another activity type; getIntent,
     * openBrowserWithUrl, oAuthLogout, toggleSleepMode, toggleKeyboard and getPackageNameLowerCase
     * all go through it.
     */
    override fun getCCActivity(): ComponentContentActivity = activity as ComponentContentActivity
    override fun getRootComponent(): Component? = null
    override fun setRootComponent(component: Component?) {}
    override fun setBottomComponent(component: Component?) {
        bottomComponent = component
    }
    override fun setTabInfo(tabInfo: TabInfo?) {
        // Updates both the fragment's copy and the view model's copy, which newInstance does not
        // do.
        this.tabInfo = tabInfo
        tabViewModel.setTabInfo(tabInfo)
    }
    /** The wallet's deep links among them (e.g. a ticket claim) go to the wallet's navigation. */
    override fun setFurtherEvents(furtherEvents: ArrayList<InAppLinkContent>?) {
        tabViewModel.setFurtherEvents(furtherEvents)
        // A null list counts as empty. Example: three events, two keyed as wallet links but one
        // carrying another object type, give one WalletDeepLinkEvent.
        val walletLinks = furtherEvents.orEmpty().filter { it.key == InAppNavigatorService.WALLET_DEEP_LINK_KEY }.mapNotNull { it.obj as? WalletDeepLinkEvent }
        // One coroutine per link in the fragment's lifecycleScope, cancelled when the fragment is
        // destroyed; the bus is fetched from Koin for each event.
        walletLinks.forEach { event -> lifecycleScope.launch { get<NavigationEventBus>(NavigationEventBus::class.java).emit(event) } }
    }
    override fun getViewModel(): BottomNavFragmentViewModelInterface = tabViewModel
    override fun getSectionUrl(): String = ""
    override fun getTAG(): String = TAG
    override fun executeStartActionChildComponent() {}
    override fun getIntent(): Intent = getCCActivity().intent
    override fun openBrowserWithUrl(event: OpenBrowserEvent) = getCCActivity().openBrowserWithUrl(event)
    override fun oAuthLogout() = getCCActivity().oAuthLogout()
    /**
     * Active only between onResume and onPause of this fragment.
     */
    override fun isActive(): Boolean = isResumed
    override fun isSeatMapActivity(): Boolean = false
    override fun isDetailAActivity(): Boolean = false
    override fun isDetailBActivity(): Boolean = false
    override fun toggleSleepMode(activated: Boolean) = getCCActivity().toggleSleepMode(activated)
    override fun toggleKeyboard(show: Boolean, view: View?) = getCCActivity().toggleKeyboard(show, view)
    override fun getPackageNameLowerCase(): String = getCCActivity().getPackageNameLowerCase()
    override fun showDebugMenu() {}

    /** The tab's state for the bottom navigation; the wallet loads no section. */
    private class TabViewModel : BottomNavFragmentViewModelInterface {
        /**
         * Plain holders; nothing here derives or validates them.
         */
        private var tabInfo: TabInfo? = null
        private var furtherEvents: ArrayList<InAppLinkContent>? = null
        private var model: Map<*, *>? = null

        /**
         * Loading, running further events and cancelling are no-ops, so stored events are only
         * read back through getFurtherEvents.
         */
        override fun setContextHandler(contextHandler: BottomNavFragmentInterface?) {}
        override fun loadContentAndDisplay(url: String?, bottomTabAddressToSelect: String?, bottomComponent: Component?) {}
        override fun sendRunFurtherEventsIfExist() {}
        override fun setFurtherEvents(furtherEvents: ArrayList<InAppLinkContent>?) {
            this.furtherEvents = furtherEvents
        }
        override fun getFurtherEvents(): ArrayList<InAppLinkContent>? = furtherEvents
        override fun cancelSubscriptions() {}
        override fun setSectionUrl(url: String?) {}
        override fun getSectionUrl(): String = ""
        override fun setModel(model: Map<*, *>?) {
            this.model = model
        }
        override fun getModel(): Map<*, *>? = model
        override fun getTabInfo(): TabInfo? = tabInfo
        override fun setTabInfo(tabInfo: TabInfo?) {
            this.tabInfo = tabInfo
        }
        override fun onNavigationItemReselected(tabId: Int?) {}
    }
}
