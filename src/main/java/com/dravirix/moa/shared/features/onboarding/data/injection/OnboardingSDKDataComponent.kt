package com.dravirix.moa.shared.features.onboarding.data.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Reaches the onboarding data layer's own Koin container. */
public interface OnboardingSDKDataComponent : KoinComponent {

    override fun getKoin(): Koin = IsolatedOnBoardingSDKDataKoinContext.koin
}
