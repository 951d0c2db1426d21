package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in (see MapView): the placeholder map needs no set-up.
 */
public class MapsInitializer {
    public static int initialize(Context context) {
        // Always 0; no set-up runs.
        return 0;
    }
}
