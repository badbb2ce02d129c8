/*
 * Stand-in for Play services' location settings check on the Robolectric host: it succeeds when
 * Android's LocationManager has GPS or the network provider enabled, fails with an ApiException of
 * status SETTINGS_CHANGE_UNAVAILABLE when the device has neither provider, and otherwise fails
 * with a ResolvableApiException of status RESOLUTION_REQUIRED, as Play services does.
 */
package com.evdarel.hawa.host;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SettingsClient.class)
public class ShadowSettingsClient {

    @RealObject
    private SettingsClient realClient;

    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) realClient.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!manager.hasProvider(LocationManager.GPS_PROVIDER)
                && !manager.hasProvider(LocationManager.NETWORK_PROVIDER)) {
            return Tasks.forException(new ApiException(new Status(
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "No location provider")));
        }
        if (!gps && !network) {
            return Tasks.forException(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off")));
        }
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS,
                new LocationSettingsStates(gps, network, false, true, true, false)));
        return Tasks.forResult(response);
    }
}
