package com.dravirix.moa.shared.features.onboarding.sdk.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Reaches the onboarding SDK's own Koin container instead of the app's global one. */
public interface OnboardingSDKKoinComponent : KoinComponent {

    override fun getKoin(): Koin = IsolatedOnBoardingSDKContext.koin
}
