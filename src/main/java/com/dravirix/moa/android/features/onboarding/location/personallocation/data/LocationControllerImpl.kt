/*
 * Fetches the device location through the platform network provider and wraps the outcome in a
 * Result. The public method checks, in order, the coarse-location permission, the location
 * service, whether location is enabled and whether the network provider is enabled. Only after all
 * four pass does it try a cached last-known fix, then a single fresh request bounded by a timeout.
 * The injected clock decides whether a cached fix is recent enough.
 */
package com.dravirix.moa.android.features.onboarding.location.personallocation.data

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.LocationServicesDisabledException

import kotlin.coroutines.resume
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LocationControllerImpl(
    private val context: Context,
    private val clock: Clock
) : LocationController {
    @SuppressLint("MissingPermission") // Permission is checked before using location
    override suspend fun getUserLocation(): Result<Location> {
        if (!hasAccessCoarseLocationPermission()) {
            return Result.failure(SecurityException("ACCESS_COARSE_LOCATION permission missing"))
        }
        // A missing LocationManager is reported with the same exception as disabled location, so
        // callers cannot tell the two apart.
        val locationManager = context.getSystemService(LocationManager::class.java)
            ?: return Result.failure(
                LocationServicesDisabledException()
            )

        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            return Result.failure(
                LocationServicesDisabledException()
            )
        }

        // Only the network provider is used for the location requests below, so this check fails
        // the call regardless of other providers.
        val isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
       if (!isNetworkProviderEnabled) {
            return Result.failure(IllegalStateException("Location not available"))
        }


        // 1. Try LastKnownLocation first
        getLastKnownRecentLocation(locationManager)?.let { location ->
            return Result.success(location)
        }

        // 2. If no recent last known location, try to get a fresh one
        val freshLocation = getCurrentLocationProvider(locationManager)

        // Both ways the fresh request can fail, timeout or a null fix, come back as the same
        // generic exception.
        return freshLocation.fold(
            onSuccess = { location ->
                Result.success(location)
            },
            onFailure = {
                Result.failure(IllegalStateException("Location not available"))
            }
        )
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownRecentLocation(locationManager: LocationManager): Location? {
        val lastKnownLocation =
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

        if (lastKnownLocation != null) {

            // Age of the fix in milliseconds. With now at 1,000,000 and a fix time of 700,000, the
            // age is 300,000 ms (5 minutes), which is accepted.
            val duration = clock.now().toEpochMilliseconds() - lastKnownLocation.time

            // A fix stamped later than the clock's now gives a negative age and is dropped instead
            // of being returned.
            if (duration < 0) return null

            // The range is inclusive, so a fix exactly 600,000 ms (10 minutes) old still counts as
            // recent.
            if (duration in 0..10.minutes.inWholeMilliseconds) {
                return lastKnownLocation
            }
        }
        return null
    }

    @SuppressLint("MissingPermission")
    private suspend fun getCurrentLocationProvider(locationManager: LocationManager): Result<Location> {
        // If no fix arrives within 10 seconds, withTimeoutOrNull cancels the inner coroutine and
        // yields null, which becomes the failure below.
        return withTimeoutOrNull(10.seconds) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val cancellationSignal = CancellationSignal()
                // Cancellation, including the one triggered by the timeout, reaches the platform
                // request through the signal.
                continuation.invokeOnCancellation { cancellationSignal.cancel() }
                // The callback runs on the main executor and may deliver null when no fix can be
                // found. Resuming with null also produces the failure result.
                LocationManagerCompat.getCurrentLocation(
                    locationManager,
                    LocationManager.NETWORK_PROVIDER,
                    cancellationSignal,
                    ContextCompat.getMainExecutor(context)
                ) { location -> continuation.resume(location) }
            }
        }?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("Location not available"))
    }

    /**
     * Only the coarse permission is examined, which matches the network-provider requests made in
     * this class.
     */
    private fun hasAccessCoarseLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
