package de.dravirix.app.core.basket

import com.dravirix.moa.android.core.connect.basket.BasketService
import de.dravirix.app.services.CookieService
import de.dravirix.app.services.StateService
import de.dravirix.app.utils.Type

/** The number of items in the web shop basket (its cookie, copied into the app state). */
class BasketServiceImpl(
    private val cookieService: CookieService,
    private val stateService: StateService,
) : BasketService {
    override fun getBasketCount(): Int {
        cookieService.checkBasketCountFromCookie()
        return Type.asInt(stateService.get(listOf("basket", "count")), 0)
    }
}
