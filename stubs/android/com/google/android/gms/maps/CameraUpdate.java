// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move made by CameraUpdateFactory, applied by GoogleMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final CameraPosition position; // newCameraPosition
    private final LatLng target;           // newLatLng, newLatLngZoom
    private final float zoom;              // NaN keeps the current zoom
    private final LatLngBounds bounds;     // newLatLngBounds
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera after this move. Bounds are centred, with tilt and bearing reset; their zoom fits them
     * into width x height pixels (the map's size less its padding) less this update's padding on each side,
     * and stays as it was while the map has no size.
     */
    CameraPosition applyTo(CameraPosition current, int width, int height, float density) {
        if (position != null) return position;
        if (target != null) {
            return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
        }
        float fitted = fitZoom(bounds, (width - 2f * padding) / density, (height - 2f * padding) / density);
        return new CameraPosition(bounds.getCenter(), Float.isNaN(fitted) ? current.zoom : fitted, 0f, 0f);
    }

    /** Web Mercator: at zoom z the world is 256 * 2^z dp wide. */
    private static float fitZoom(LatLngBounds bounds, float widthDp, float heightDp) {
        if (widthDp <= 0 || heightDp <= 0) return Float.NaN;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360.0;
        double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double zoomX = lngSpan == 0 ? MAX_ZOOM : log2(widthDp * 360.0 / (256.0 * lngSpan));
        double zoomY = latSpan == 0 ? MAX_ZOOM : log2(heightDp * 2 * Math.PI / (256.0 * latSpan));
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + radians / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
