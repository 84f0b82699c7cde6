// Stand-in for Google Play services' location API, written from the app's callers; not the vendor's code.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** The status code of the ApiException a failed settings check gives. */
public final class LocationSettingsStatusCodes {
    /** The user can change the settings: the exception is a ResolvableApiException. */
    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;

    private LocationSettingsStatusCodes() {
    }
}
