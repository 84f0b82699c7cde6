// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

/** What GoogleMap.addTileOverlay draws: the tiles of a TileProvider. */
public final class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
