/*
 * Stand-in for Google Play services on the Robolectric host: Play services counts as present and
 * up to date, so the place picker's intent can be built.
 */
package com.evdarel.hawa.host;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailabilityLight.class)
public class ShadowGoogleApiAvailabilityLight {

    @Implementation
    protected void verifyGooglePlayServicesIsAvailable(Context context, int minApkVersion) {
    }
}
