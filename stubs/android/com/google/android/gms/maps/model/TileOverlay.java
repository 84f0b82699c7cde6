// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

import java.util.List;

/** A tile layer (here the heat map) on a GoogleMap; remove() takes it off the map's list. */
public final class TileOverlay {
    private final List<TileOverlay> drawnOn;
    private final TileProvider tileProvider;

    /** Made by GoogleMap.addTileOverlay: drawnOn is the map's list of tile overlays. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> drawnOn) {
        if (options.tileProvider == null) throw new IllegalArgumentException("no tile provider set on TileOverlayOptions");
        this.drawnOn = drawnOn;
        this.tileProvider = options.tileProvider;
        drawnOn.add(this);
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void remove() {
        drawnOn.remove(this);
    }
}
