/*
 * Stand-in for Google Play services (not served; it needs the Play services app on a device):
 * only the members that this app calls.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Object API = new Object();

    public static class SettingsApi {
        /**
         * The stand-in's location settings always satisfy the request.
         */
        public static PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                                  LocationSettingsRequest request) {
            return new PendingResult<>(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS)));
        }
    }
}
