/*
 * Stand-in for the phone's Google Play services, for tests and local runs (registered in
 * src/test/resources/robolectric.properties). Robolectric's phone has no Play services APK, so
 * GoogleApiAvailability would answer SERVICE_MISSING and show Google's dialog on every home
 * resume; the other Play services stand-ins (maps, fused location) are in stubs/android.
 */
package com.valvitix.driver.device;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    /** Play services are installed and up to date on this phone. */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
