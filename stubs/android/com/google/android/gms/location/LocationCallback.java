// Stand-in for Google Play services' location API, written from the app's callers; not the vendor's code.
package com.google.android.gms.location;

/** What FusedLocationProviderClient.requestLocationUpdates calls with each delivery of fixes. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
