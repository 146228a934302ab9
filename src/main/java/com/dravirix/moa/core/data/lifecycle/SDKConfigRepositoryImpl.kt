/*
 * Holds the SDK configuration and delegate provider set by the host app, and answers feature
 * checks from them. Both start as null, so the getters return null and hasFeature returns false
 * until the setters have run. The server language instead goes to the database on every call, on
 * the caller's thread.
 */
package com.dravirix.moa.core.data.lifecycle

import com.dravirix.moa.core.AppDatabase
import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.lifecycle.SDKConfiguration
import com.dravirix.moa.core.api.lifecycle.feature.SDKFeature
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

/**
 * Configuration and delegates live in memory for the process; the server language is kept in the
 * device data row, so it survives a restart.
 */
internal class SDKConfigRepositoryImpl(
    private val db: AppDatabase,
) : SDKConfigRepository {
    @Volatile
    private var sdkConfiguration: SDKConfiguration? = null

    @Volatile
    private var delegateProvider: DelegateProvider? = null

    override fun getSDKConfiguration(): SDKConfiguration? = sdkConfiguration

    override fun setSDKConfiguration(configuration: SDKConfiguration) {
        sdkConfiguration = configuration
    }

    override fun getDelegateProvider(): DelegateProvider? = delegateProvider

    override fun setDelegateProvider(delegateProvider: DelegateProvider) {
        this.delegateProvider = delegateProvider
    }

    /**
     * Returns false while the configuration, its feature config or its feature set is absent, as
     * before setSDKConfiguration is called.
     */
    override fun hasFeature(feature: SDKFeature): Boolean =
        sdkConfiguration?.featureConfig?.features?.contains(feature) == true

    /**
     * executeAsOne throws when the query returns no row, so the device data row has to exist
     * before the language is read.
     */
    override fun getServerLanguage(): String =
        db.deviceDataSQLQueries.selectServerLanguage().executeAsOne()

    override fun setServerLanguage(language: String) {
        db.deviceDataSQLQueries.updateServerLanguage(language)
    }
}
