// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** What GoogleMap.addPolygon draws: the outline, stroke width in pixels and ARGB colours. */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    float strokeWidth = 10f;
    int strokeColor = 0xff000000;
    int fillColor = 0;

    public PolygonOptions() {
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
