/*
 * Holds the Explore Feed tab's UI state as StateFlows (visibility, a reselection counter,
 * connectivity, and a pending contextual navigation) for observers to collect. Navigation requests
 * reach it two ways: ShowExploreFeedEvents from the RxBus, and a "showExploreFeed" entry passed to
 * setFurtherEvents. Both end in triggerContextualExploreFeedNavigation, which stores the context
 * until the observer calls onContextualExploreFeedNavigationConsumed. Several interface overrides
 * only delegate to ExploreFeedViewModelInterface or do nothing. The bus subscription lives from
 * construction until onCleared.
 */
package de.dravirix.app.explorefeed

import com.dravirix.moa.android.features.explorefeed.ExploreFeedAppViewModel
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext

import de.dravirix.app.Component
import de.dravirix.app.bus.RxBus
import de.dravirix.app.bus.ShowExploreFeedEvent
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface
import de.dravirix.app.components.bottomNavigation.TabInfo
import de.dravirix.app.services.InAppLinkContent
import de.dravirix.app.utils.Log

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ExploreFeedNavFragmentViewModel(
    networkService: NetworkService,
    bus: RxBus
) : ExploreFeedAppViewModel(), ExploreFeedViewModelInterface {

    companion object {
        /**
         * Shared by all instances, so each new view model gets the next number as its tag suffix
         * (0, 1, 2, ...).
         */
        private val instanceCounter = AtomicInteger(0)
    }

    private var model: Map<*, *>? = null

    private val _isExploreFeedVisible = MutableStateFlow(true)
    val isExploreFeedVisible: StateFlow<Boolean> = _isExploreFeedVisible

    /**
     * Holds a counter rather than a flag: StateFlow skips values equal to the current one, and
     * incrementing makes every reselection a new value.
     */
    private val _tabReselected = MutableStateFlow(0)
    val tabReselected: StateFlow<Int> = _tabReselected

    val hasInternetConnection: StateFlow<ConnectivityStatus> = networkService.watchConnectivityStatus()

    var tag = "ExploreFeedNavFragmentViewModel_${instanceCounter.getAndIncrement()}"

    /**
     * Placeholder until setTabInfo is called; isExploreFeedTab compares against it.
     */
    private var tabInfo: TabInfo = TabInfo(null, null, null, null, null, null, true, false)
    /**
     * Null means no navigation is pending.
     */
    private val _pendingContextualExploreFeedNavigation = MutableStateFlow<ExploreFeedContext?>(null)
    val pendingContextualExploreFeedNavigation: StateFlow<ExploreFeedContext?> = _pendingContextualExploreFeedNavigation

    /**
     * Subscribed during construction and disposed in onCleared; each event replaces any pending
     * context.
     */
    private val showExploreFeedEventSubscription: Disposable = bus.subscribeFor(
        ShowExploreFeedEvent::class.java,
        Consumer { showExploreFeedEvent -> setPendingShowExploreFeedEvent(showExploreFeedEvent) }
    )

    override fun cancelSubscriptions() {
        // The qualified super calls ExploreFeedViewModelInterface's implementation, not
        // ExploreFeedAppViewModel's.
        super<ExploreFeedViewModelInterface>.cancelSubscriptions()
    }

    override fun onCreate() {}

    override fun onResume(hasPushPermission: Boolean) {}

    override fun onPause() {}

    override fun loadContentAndDisplay(contentUrl: String, contentId: String, component: Component) {
        super<ExploreFeedViewModelInterface>.loadContentAndDisplay(contentUrl, contentId, component)
    }

    override fun sendRunFurtherEventsIfExist() {
        super<ExploreFeedViewModelInterface>.sendRunFurtherEventsIfExist()
    }

    override fun setContextHandler(contextHandler: BottomNavFragmentInterface) {
        super<ExploreFeedViewModelInterface>.setContextHandler(contextHandler)
    }

    override fun setCalledFromErrorScreen(isFromErrorScreen: Boolean) {}

    override fun setSectionUrl(sectionUrl: String) {
        super<ExploreFeedViewModelInterface>.setSectionUrl(sectionUrl)
    }

    /** Counts reselections of the Explore Feed tab so observers of [tabReselected] can react. */
    override fun onNavigationItemReselected(itemId: Int?) {
        // Null ids and ids of other tabs leave the counter unchanged.
        if (itemId == null || !isExploreFeedTab(itemId)) {
            return
        }
        // For example, three reselections move the value 0 → 1 → 2 → 3, and each step emits.
        _tabReselected.update { it + 1 }
    }

    /**
     * If the stored type is "explorefeedtab", every item id passes, whatever its value.
     */
    private fun isExploreFeedTab(itemId: Int): Boolean =
        tabInfo.itemId == itemId || tabInfo.type == "explorefeedtab"

    override fun setFurtherEvents(furtherEventsIn: ArrayList<InAppLinkContent>?) {
        // Only the first matching entry is used; a null list or no match returns without changes.
        val showExploreFeedEvent = furtherEventsIn?.firstOrNull { it.key == "showExploreFeed" } ?: return
        val obj = showExploreFeedEvent.obj
        if (obj is Map<*, *>) {
            // A missing or non-String context drops the event; the three ids may be null; an obj
            // that is not a Map is ignored.
            val context = obj["context"] as? String ?: return
            val categoryId = obj["categoryId"] as? String
            val subcategoryId = obj["subcategoryId"] as? String
            val cityId = obj["cityId"] as? String
            setPendingShowExploreFeedEvent(ShowExploreFeedEvent.fromRoutingValues(context, categoryId, subcategoryId, cityId))
        }
    }

    override fun getFurtherEvents(): ArrayList<InAppLinkContent>? = null

    override fun getSectionUrl(): String = ""

    override fun getModel(): Map<*, *>? = model

    override fun setModel(model: Map<*, *>?) {}

    override fun getTabInfo(): TabInfo = tabInfo

    fun setExploreFeedVisible(visible: Boolean) {
        _isExploreFeedVisible.value = visible
    }

    fun setPendingShowExploreFeedEvent(event: ShowExploreFeedEvent) {
        Log.i(tag, "ShowExploreFeedEvent received")
        // The bus path and the setFurtherEvents path both end here.
        triggerContextualExploreFeedNavigation(event.exploreFeedContext)
    }

    fun triggerContextualExploreFeedNavigation(context: ExploreFeedContext) {
        // Overwrites any context still pending, so the latest request wins.
        _pendingContextualExploreFeedNavigation.value = context
    }

    /**
     * The observer must call this after navigating, or the same context stays pending for later
     * collectors.
     */
    fun onContextualExploreFeedNavigationConsumed() {
        _pendingContextualExploreFeedNavigation.value = null
    }

    override fun setTabInfo(tabInfo: TabInfo) {
        this.tabInfo = tabInfo
    }

    override fun onCleared() {
        // Stops bus delivery before the base class clears its own state.
        showExploreFeedEventSubscription.dispose()
        super.onCleared()
    }
}
