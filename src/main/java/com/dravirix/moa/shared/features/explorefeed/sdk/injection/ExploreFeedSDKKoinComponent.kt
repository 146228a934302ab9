package com.dravirix.moa.shared.features.explorefeed.sdk.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Reaches the explore feed SDK's own Koin container instead of the app's global one. */
interface ExploreFeedSDKKoinComponent : KoinComponent {

    override fun getKoin(): Koin = IsolatedExploreFeedSDKContext.getKoin()
}
