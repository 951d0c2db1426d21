package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * Stand-in (see MapView): the map keeps the style it is given.
 */
public class GoogleMap {
    /** The last style given, read by tests. */
    public MapStyleOptions mapStyle;

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // Always true, even for bad JSON.
        return true;
    }
}
