/*
 * Points every KoinComponent lookup at the isolated container, so get() never reaches global Koin.
 */
package com.dravirix.moa.whitelabel.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

public interface WhitelabelSDKComponent: KoinComponent {

    override fun getKoin(): Koin = IsolatedWhitelabelSDKContext.koin

}
