package de.dravirix.app.explorefeed

import de.dravirix.app.Component
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModelInterface

/**
 * The view model of the explore feed tab. The feed is a Compose screen, not a section, so the
 * section-loading part of a tab's view model has nothing to do here.
 */
interface ExploreFeedViewModelInterface : BottomNavFragmentViewModelInterface {

    fun onCreate()

    fun onResume(hasPushPermission: Boolean)

    fun onPause()

    fun setCalledFromErrorScreen(isFromErrorScreen: Boolean)

    override fun setContextHandler(contextHandler: BottomNavFragmentInterface) {}

    override fun loadContentAndDisplay(contentUrl: String, contentId: String, component: Component) {}

    override fun sendRunFurtherEventsIfExist() {}

    override fun setSectionUrl(sectionUrl: String) {}

    override fun cancelSubscriptions() {}
}
