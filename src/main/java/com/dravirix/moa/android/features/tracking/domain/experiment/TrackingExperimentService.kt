package com.dravirix.moa.android.features.tracking.domain.experiment

/**
 * A service that provides information about experiment flags related to tracking.
 * Experiment flags are used to enable or disable certain features.
 */
interface TrackingExperimentService {

    /**
     * Checks if Mixpanel is enabled via an experiment flag.
     * @return true if Mixpanel is enabled, false otherwise.
     */
    fun isMixpanelEnabled(): Boolean

    /**
     * Checks if Braze is enabled via an experiment flag.
     * @return true if Braze is enabled, false otherwise.
     */
    fun isBrazeEnabled(): Boolean

    /**
     * Checks if Evsatec is enabled via an experiment flag.
     * @return true if Evsatec is enabled, false otherwise.
     */
    fun isEvsatecEnabled(): Boolean
}
