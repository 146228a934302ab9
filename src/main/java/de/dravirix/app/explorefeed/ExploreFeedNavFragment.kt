/*
 * Hosts the Explore Feed Compose navigation inside a bottom-navigation tab and links the
 * fragment's lifecycle to a view model scoped to the activity. Tab info and pending in-app link
 * events are first stored on the fragment (through newInstance, setTabInfo and setFurtherEvents),
 * then handed to the view model in onCreate, onResume or when the tab is shown. The Compose
 * content collects the view model's state flows and passes them to ExploreFeedNavHost, so
 * visibility, reselection, connectivity and pending navigation reach the UI only through the view
 * model. Most interface overrides log and then forward to the hosting ComponentContentActivity.
 */
package de.dravirix.app.explorefeed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.explorefeed.ExploreFeedNavHost
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import de.dravirix.app.Component
import de.dravirix.app.activities.ComponentContentActivity
import de.dravirix.app.activities.contexthandler.ContextUIInterface
import de.dravirix.app.bus.OpenBrowserEvent
import de.dravirix.app.bus.RunFurtherEventsEvent
import de.dravirix.app.bus.RxBus
import de.dravirix.app.components.bottomNavigation.TabInfo
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModelInterface
import de.dravirix.app.core.observability.StartupSpanHolder
import de.dravirix.app.services.InAppLinkContent
import de.dravirix.app.utils.Log
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Bottom-navigation tab hosting the Explore Feed Compose NavHost.
 */
class ExploreFeedNavFragment : Fragment(), BaseNavComponentInterface {

    companion object {
        /**
         * Shared by every instance in the process; each new fragment takes the next value for its
         * log tag, so the first gets ExploreFeedNavFragment_0 and the second
         * ExploreFeedNavFragment_1.
         */
        protected val counter = AtomicInteger(0)

        /**
         * The tab info is only kept on the field here and reaches the view model in onCreate, so
         * it must be set before the fragment is created.
         */
        fun newInstance(tabInfo: TabInfo): ExploreFeedNavFragment {
            val fragment = ExploreFeedNavFragment()
            fragment.tabInfo = tabInfo
            return fragment
        }
    }

    private val tag = "ExploreFeedNavFragment_" + counter.getAndIncrement()
    private val bus: RxBus by inject()
    private val activityViewModel: ExploreFeedNavFragmentViewModel by activityViewModel()
    /**
     * Resolves lazily to the same activity-scoped instance, so state written here outlives this
     * fragment's view and is shared within the activity.
     */
    private val exploreViewModel: ExploreFeedNavFragmentViewModel by lazy { activityViewModel }

    private var rootComponent: Component? = null
    private var bottomComponent: Component? = null
    /**
     * Placeholder used until newInstance or setTabInfo replaces it.
     */
    private var tabInfo: TabInfo = TabInfo(null, null, null, null, null, null, true, false)
    /**
     * Pending link events; null means nothing is waiting, and each hand-off to the view model
     * clears it so the same list is not delivered twice.
     */
    private var furtherEvents: ArrayList<InAppLinkContent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exploreViewModel.setTabInfo(tabInfo)
        // Events set before creation go to the view model now and are cleared, so onResume and
        // onHiddenChanged will not forward them again.
        furtherEvents?.let { events ->
            exploreViewModel.setFurtherEvents(events)
            furtherEvents = null
        }
        furtherEvents = null

        exploreViewModel.setContextHandler(this)
        exploreViewModel.onCreate()
        exploreViewModel.setCalledFromErrorScreen(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, which stops the state
            // collection below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                EDSAppTheme {
                    val connectivityStatus by exploreViewModel.hasInternetConnection.collectAsState()
                    val isExploreFeedVisible by exploreViewModel.isExploreFeedVisible.collectAsState()
                    val tabReselected by exploreViewModel.tabReselected.collectAsState()
                    val pendingNavigation by exploreViewModel.pendingContextualExploreFeedNavigation.collectAsState()
                    // As an expression this when must cover every ConnectivityStatus case, so it
                    // reduces the status to a plain flag for the nav host.
                    val hasInternetConnection = when (connectivityStatus) {
                        is ConnectivityStatus.Connected -> true
                        is ConnectivityStatus.Disconnected -> false
                    }
                    val viewModel = exploreViewModel
                    // Keyed on the view model, this keeps one function reference across
                    // recompositions, so ExploreFeedNavHost receives an equal callback each time.
                    val onNavigationConsumed = remember(viewModel) {
                        viewModel::onContextualExploreFeedNavigationConsumed
                    }
                    ExploreFeedNavHost(
                        tabReselected,
                        isExploreFeedVisible,
                        hasInternetConnection,
                        pendingNavigation,
                        onNavigationConsumed,
                    )
                }
            }
        }
    }

    /**
     * Called when a transaction shows or hides this tab; the visibility flag flows back into the
     * composition through isExploreFeedVisible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(tag, "onHiddenChanged hidden=$hidden")
        exploreViewModel.setExploreFeedVisible(!hidden)

        if (!hidden) {
            // Explore Feed became visible
            furtherEvents?.let {
                Log.d(tag, "Processing furtherEvents on show: $it")
                exploreViewModel.setFurtherEvents(it)
                furtherEvents = null
                // The list is captured by the lambda before the field is cleared, and the bus post
                // is queued on the main looper so it runs after this callback returns.
                Handler(Looper.getMainLooper()).post {
                    Log.d(tag, "Dispatching RunFurtherEventsEvent: $it")
                    bus.post(RunFurtherEventsEvent(it))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StartupSpanHolder.endRootSpan()
        Log.d(tag, "--> onResume")

        furtherEvents?.let {
            exploreViewModel.setFurtherEvents(it)
            furtherEvents = null
        }

        exploreViewModel.onResume(true)

        try {
            // A failure while finding the visible fragment is logged and becomes null, which lets
            // the pending events be sent below.
            val fragment = runCatching { FragmentStackManager.getInstance().visibleFragment }
                .onFailure { e -> Log.e(tag, "Error on VisibleFragment Evaluation", e) }
                .getOrNull()

            // Fragment's hashCode is identity-based, so this returns early when another fragment
            // is on top; only the visible tab, or an unknown one, asks the view model to send
            // pending events.
            if (fragment != null && this.hashCode() != fragment.hashCode()) {
                return
            }
            exploreViewModel.sendRunFurtherEventsIfExist()
        } catch (e: Exception) {
            Log.e(tag, "Get BottomNavFragment", e)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(tag, "==> onPause ")
        exploreViewModel.onPause()
    }

    // region Interface overrides, mostly delegating to the activity

    override fun getContextUIInterface(): ContextUIInterface? = null
    /**
     * The hosting activity must be a ComponentContentActivity; if it is another type, or the
     * fragment is detached, this cast throws, and so does every method that delegates through it.
     */
    override fun getCCActivity(): ComponentContentActivity {
        Log.d(tag, "==> getCCActivity ")
        return activity as ComponentContentActivity
    }
    override fun toggleSleepMode(activated: Boolean) = getCCActivity().toggleSleepMode(activated)
    override fun getRootComponent(): Component? {
        Log.d(tag, "==> getRootComponent ")
        return rootComponent
    }
    override fun setRootComponent(component: Component?) {
        Log.d(tag, "--> setRootComponent rootComponent $component")
        rootComponent = component
    }
    override fun executeStartActionChildComponent() {
        Log.d(tag, "--> executeStartActionChildComponent")
        rootComponent?.executeStartAction()
    }

    override fun setTabInfo(tabInfo: TabInfo) {
        Log.d(tag, "--> setTabInfo : $tabInfo")
        this.tabInfo = tabInfo
    }

    /**
     * Re-parents only a root component that is already set; a root assigned later through
     * setRootComponent is not linked here.
     */
    override fun setBottomComponent(component: Component) {
        Log.d(tag, "--> setBottomComponent $component")
        this.bottomComponent = component
        rootComponent?.setParent(component)
    }

    /**
     * Only stores the list; forwarding waits for onCreate, onResume or the tab being shown.
     */
    override fun setFurtherEvents(furtherEvents: ArrayList<InAppLinkContent>?) {
        Log.d(tag, "--> setFurtherEvents")
        this.furtherEvents = furtherEvents
    }

    override fun getViewModel(): BottomNavFragmentViewModelInterface {
        Log.d(tag, "--> getViewModel ${exploreViewModel.tag}")
        return exploreViewModel
    }

    override fun getSectionUrl(): String {
        Log.d(tag, "--> getSectionUrl")
        return ""
    }

    override fun getTAG(): String = tag

    override fun isDetailAActivity(): Boolean = false
    override fun isDetailBActivity(): Boolean = false

    /**
     * Returns the host activity's intent, not one owned by this fragment.
     */
    override fun getIntent(): Intent {
        Log.d(tag, "--> getIntent")
        return getCCActivity().getIntent()
    }

    override fun openBrowserWithUrl(event: OpenBrowserEvent) {
        Log.d(tag, "--> openBrowserWithUrl")
        getCCActivity().openBrowserWithUrl(event)
    }

    override fun oAuthLogout() { getCCActivity().oAuthLogout() }
    override fun isActive(): Boolean = false
    override fun isSeatMapActivity(): Boolean {
        Log.d(tag, "--> isSeatMapActivity false")
        return false
    }

    override fun toggleKeyboard(show: Boolean, view: View) = getCCActivity().toggleKeyboard(show, view)
    override fun getPackageNameLowerCase(): String = getCCActivity().getPackageNameLowerCase()
    override fun showDebugMenu() {}

    // endregion
}
