package com.dravirix.moa.core.api.lifecycle

import com.dravirix.moa.core.api.delegate.DelegateProvider
import com.dravirix.moa.core.api.logging.LoggingService

/**
 * Initial service to keep a connection to the larger app and
 * get lifecycle events from it, and application resources.
 */
interface SDKLifecycleService {
  /** When registered, the Device notification Id will be stored on the backend. */
  fun storeDeviceId(deviceId: String)

  /**
   * The host app calls these two methods as it moves between foreground and background.
   */
  fun onForegrounding()
  fun onBackgrounding()

  /** Set this only once! It is meant for the super-app's configuration. */
  fun storeSDKConfiguration(config: SDKConfiguration)
  fun getSDKConfiguration(): SDKConfiguration
  fun loggingService(): LoggingService?
  fun setDelegateService(service: DelegateProvider)
}
