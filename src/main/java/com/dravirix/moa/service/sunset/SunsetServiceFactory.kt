package com.dravirix.moa.service.sunset

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.service.sunset.internal.SunsetServiceImpl

object SunsetServiceFactory {

    private val service: SunsetService by lazy { SunsetServiceImpl(CoreSDK.pelriVanService()) }

    /**
     * One shared instance; the remote flag is read once, when it is first asked for.
     */
    fun sunsetService(): SunsetService = service
}
