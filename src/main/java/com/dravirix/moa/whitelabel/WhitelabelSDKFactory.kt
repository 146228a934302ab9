/*
 * Resolves the SDK's date formatters from the private Koin container that WhitelabelSDKComponent
 * points get() at.
 */
package com.dravirix.moa.whitelabel

import com.dravirix.moa.whitelabel.api.util.CustomDateFormatter
import com.dravirix.moa.whitelabel.api.util.MessageHubDetailDateFormatter
import com.dravirix.moa.whitelabel.injection.WhitelabelSDKComponent
import org.koin.core.component.get

object WhitelabelSDKFactory : WhitelabelSDKComponent {

    fun customDateFormatter(): CustomDateFormatter = get()

    /**
     * Each call builds a new instance, since whitelabelModule registers this type as a factory.
     */
    fun messageHubDetailDateFormatter(): MessageHubDetailDateFormatter = get()

}
