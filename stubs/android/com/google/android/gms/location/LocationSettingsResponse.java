// Stand-in for Google Play services' location API, written from the app's callers; not the vendor's code.
package com.google.android.gms.location;

/** The success of SettingsClient.checkLocationSettings; the app reads nothing from it. */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
