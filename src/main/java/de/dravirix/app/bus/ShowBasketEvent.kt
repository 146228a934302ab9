package de.dravirix.app.bus

import com.dravirix.moa.android.core.connect.navigation.BasketType

/** Opens the basket web view (or another web page of [basketType]) with [url]. */
class ShowBasketEvent @JvmOverloads constructor(
    val url: String? = null,
    val title: String? = null,
    val basketType: BasketType? = BasketType.BASKET,
    val updateSequenceUrl: String? = null,
) : RxBus.Event {

    val type: BasketType?
        get() = basketType

    override fun getEventInfo(): String =
        "ShowBasketEvent url=$url, title=$title, type=$basketType, updateSequenceUrl=$updateSequenceUrl"
}
