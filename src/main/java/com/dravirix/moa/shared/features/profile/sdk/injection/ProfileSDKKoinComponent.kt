package com.dravirix.moa.shared.features.profile.sdk.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Reaches the profile SDK's own Koin container instead of the app's global one. */
public interface ProfileSDKKoinComponent : KoinComponent {

    override fun getKoin(): Koin = IsolatedProfileSDKContext.koin
}
