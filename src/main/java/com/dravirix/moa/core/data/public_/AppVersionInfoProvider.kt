/*
 * Exposes app version, debug flag, OS version and device description. The toggle OS version
 * defaults to the plain OS version.
 */
package com.dravirix.moa.core.data.public_

interface AppVersionInfoProvider {
  val appVersionName: String
  val isDebugVersion: Boolean

  fun osVersion(): String
  fun featureToggleOsVersion(): String = osVersion()
  fun deviceInfo(): String
}
