/*
 * Puts the device's most recent last known position into the shared state, without asking for a
 * fresh fix. checkInitializeApiClient does nothing until at least one of the two location
 * permissions is granted, so it can be called again once the user has allowed location. The
 * position then comes from whichever enabled provider reported most recently.
 */
package de.dravirix.app.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.utils.Log;

/**
 * The device location for pages that show nearby events: once location is permitted, the last
 * known position goes into the state (["location", "latitude"|"longitude"]).
 */
@Singleton
public class GpsService {

    private static final String TAG = "GpsService";

    private final Context appContext;
    private final StateService stateService;

    @Inject
    public GpsService(Context appContext, StateService stateService) {
        this.appContext = appContext;
        this.stateService = stateService;
    }

    public String[] getNeededPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Either permission is enough, so a user who grants only coarse location still gets a
     * position.
     */
    private boolean isPermitted() {
        for (String permission : getNeededPermissions()) {
            if (appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Reads the position when location is permitted (again after the location settings). */
    @SuppressLint("MissingPermission")
    public void checkInitializeApiClient() {
        if (!isPermitted()) {
            return;
        }
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, and each may have no cached fix and
        // return null, which is skipped. The newest fix by time wins: a network fix from 10 s ago
        // beats a GPS fix from 5 minutes ago.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // With no fix from any provider, the latitude and longitude already in the state stay as
        // they are.
        if (best != null) {
            stateService.update(Arrays.asList("location", "latitude"), best.getLatitude());
            stateService.update(Arrays.asList("location", "longitude"), best.getLongitude());
        } else {
            Log.d(TAG, "no known location");
        }
    }
}
