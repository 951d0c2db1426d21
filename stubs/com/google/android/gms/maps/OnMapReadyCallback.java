package com.google.android.gms.maps;

/**
 * Stand-in (see MapView): given the map once it is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
