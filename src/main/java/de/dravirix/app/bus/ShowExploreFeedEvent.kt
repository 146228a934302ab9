/*
 * Bus event asking the app to show the explore feed for a given context, built directly or from
 * routing values.
 */
package de.dravirix.app.bus

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext

class ShowExploreFeedEvent(val exploreFeedContext: ExploreFeedContext) : RxBus.Event {

  /**
   * Log text is the class name plus the context's own string form.
   */
  override fun getEventInfo(): String? {
      return javaClass.simpleName +
              ", exploreFeedContext: " + exploreFeedContext
  }

  companion object {

    const val ROUTING_KEY: String = "showExploreFeed"

    const val EXPLORE_FEED_CONTEXT_KEY: String = "context"

    const val CATEGORY_ID_KEY: String = "categoryId"

    const val SUBCATEGORY_ID_KEY: String = "subcategoryId"

    const val CITY_ID_KEY: String = "cityId"

    /**
     * Wraps the four routing values into one context; the ids may be null.
     */
    @JvmStatic
    fun fromRoutingValues(contextPath: String, categoryId: String?, subcategoryId: String?, cityId: String?): ShowExploreFeedEvent {
        return ShowExploreFeedEvent(
                ExploreFeedContext(contextPath, categoryId, subcategoryId, cityId)
        )
    }
}
}
