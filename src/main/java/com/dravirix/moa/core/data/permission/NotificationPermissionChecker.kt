/*
 * Declares a suspendable check of whether the app may currently post notifications.
 */
package com.dravirix.moa.core.data.permission

interface NotificationPermissionChecker {
    suspend fun isGranted(): Boolean
}
