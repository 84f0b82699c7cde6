// Stand-in for Google Play services' maps API, written from the app's callers; not the vendor's code.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty FrameLayout holding a GoogleMap; getMapAsync answers at once on the calling thread. */
public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the given map (SupportMapFragment's) instead of one of its own. */
    void setMap(GoogleMap map) {
        this.map = map;
        map.setView(this);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) setMap(new GoogleMap());
        callback.onMapReady(map);
    }

    // The lifecycle the host passes on; there is nothing to start or stop here.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
