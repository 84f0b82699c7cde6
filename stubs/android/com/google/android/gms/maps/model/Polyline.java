// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line drawn on a GoogleMap; remove() takes it off the map's list. */
public final class Polyline {
    private final List<Polyline> drawnOn;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    /** Made by GoogleMap.addPolyline: drawnOn is the map's list of polylines. */
    public Polyline(PolylineOptions options, List<Polyline> drawnOn) {
        this.drawnOn = drawnOn;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        drawnOn.add(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        drawnOn.remove(this);
    }
}
