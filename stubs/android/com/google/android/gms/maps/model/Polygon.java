// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A filled outline drawn on a GoogleMap; remove() takes it off the map's list. */
public final class Polygon {
    private final List<Polygon> drawnOn;
    private final List<LatLng> points;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;

    /** Made by GoogleMap.addPolygon: drawnOn is the map's list of polygons. */
    public Polygon(PolygonOptions options, List<Polygon> drawnOn) {
        this.drawnOn = drawnOn;
        this.points = new ArrayList<>(options.points);
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        drawnOn.add(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        drawnOn.remove(this);
    }
}
