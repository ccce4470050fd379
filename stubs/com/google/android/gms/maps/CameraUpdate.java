/*
 * Stand-in for the Google Maps SDK of Play services (it needs the Play services app and its map
 * renderer): a map with a real camera and overlays, drawn as a plain placeholder.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A move of the camera: from one position to the next.
 */
public interface CameraUpdate {
    CameraPosition apply(CameraPosition from);
}
