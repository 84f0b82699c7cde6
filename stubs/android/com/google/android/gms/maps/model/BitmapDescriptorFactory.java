// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes the marker images the app uses: a tinted default pin, a drawable resource or a bitmap. */
public final class BitmapDescriptorFactory {
    public static final float HUE_GREEN = 120.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor("defaultMarker hue=" + hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource 0x" + Integer.toHexString(resourceId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return new BitmapDescriptor("bitmap " + image.getWidth() + "x" + image.getHeight());
    }
}
