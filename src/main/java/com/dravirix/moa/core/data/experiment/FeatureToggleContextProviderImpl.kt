/*
 * Supplies the feature toggle service with app version, OS version, OS type, environment and
 * platform; environment and platform are read from the SDK configuration on each call and are null
 * whenever getSDKConfiguration returns null.
 */
package com.dravirix.moa.core.data.experiment

import com.dravirix.moa.core.api.lifecycle.SDKEnvironment
import com.dravirix.moa.core.data.getPlatform
import com.dravirix.moa.core.data.public_.AppVersionInfoProvider
import com.dravirix.moa.core.domain.experiment.FeatureToggleContextProvider
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

internal class FeatureToggleContextProviderImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val appVersionInfoProvider: AppVersionInfoProvider,
) : FeatureToggleContextProvider {

    override fun appVersion(): String =
        appVersionInfoProvider.appVersionName

    override fun osVersion(): String =
        appVersionInfoProvider.featureToggleOsVersion()

    override fun osType(): String =
        getPlatform().osType.osName

    override fun environment(): SDKEnvironment? =
        sdkConfigRepository.getSDKConfiguration()?.environment

    /**
     * Only a case-insensitive match on "fnac" is rewritten, so "Fnac" becomes "FR" while any other
     * platform string passes through unchanged.
     */
    override fun platform(): String? =
        sdkConfigRepository.getSDKConfiguration()
            ?.platform
            ?.toFeatureToggleServicePlatform()

    // The feature toggle service expects "FR" for the fnac platform
    private fun String.toFeatureToggleServicePlatform(): String =
        if (equals(other = "fnac", ignoreCase = true)) "FR" else this
}
