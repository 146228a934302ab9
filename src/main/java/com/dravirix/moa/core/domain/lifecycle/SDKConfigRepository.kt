package com.dravirix.moa.core.domain.lifecycle

import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature

/** Holds what the host app hands the SDK: its configuration, its delegates and the server language. */
interface SDKConfigRepository {
    /** Null until the host app has stored a configuration. */
    fun getSDKConfiguration(): SDKConfiguration?
    fun setSDKConfiguration(configuration: SDKConfiguration)

    /** Null until the host app has set its delegates. */
    fun getDelegateProvider(): DelegateProvider?
    fun setDelegateProvider(delegateProvider: DelegateProvider)

    /** False while no configuration is stored. */
    fun hasFeature(feature: SDKFeature): Boolean

    fun getServerLanguage(): String
    fun setServerLanguage(language: String)
}
