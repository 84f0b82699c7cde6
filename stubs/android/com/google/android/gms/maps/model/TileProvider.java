// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps.model;

/** Gives the tile at x, y for a zoom level; NO_TILE where there is nothing to draw. */
public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
