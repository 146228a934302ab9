/*
 * Fills the version info from the package manager, BuildConfig and android.os.Build. Every
 * property is recomputed on each read rather than cached.
 */
package com.dravirix.moa.core.data.public_

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.dravirix.moa.core.data.BuildConfig
import splitties.init.appCtx

class AppVersionInfoProviderImpl : AppVersionInfoProvider {

  /**
   * Falls back to "Unknown" when the package manager or the package info is null, or when
   * versionName is null.
   */
  override val appVersionName: String
    get() = packageInfo?.versionName ?: "Unknown"

  private val packageInfo: PackageInfo?
    get() = appCtx.packageManager?.getPackageInfo(appCtx.packageName, 0)

  override val isDebugVersion: Boolean
    get() = BuildConfig.DEBUG

  override fun osVersion(): String {
    return Build.VERSION.RELEASE
  }

  /**
   * Returns the same value as the default implementation would through osVersion().
   */
  override fun featureToggleOsVersion(): String {
    return Build.VERSION.RELEASE
  }

  override fun deviceInfo(): String {
    // Null Build fields are dropped before joining, so a missing field leaves no empty slot:
    // non-null MODEL and DEVICE with a null BRAND give "MODEL; DEVICE".
    return listOf(Build.MODEL, Build.BRAND, Build.DEVICE)
      .filterNotNull()
      .joinToString("; ")
  }
}
