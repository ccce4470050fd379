/*
 * Stand-in for the Google Maps SDK of Play services (it needs the Play services app and its map
 * renderer): a map with a real camera and overlays, drawn as a plain placeholder.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLng(LatLng latLng) {
        return from -> new CameraPosition(latLng, from.zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return from -> new CameraPosition(from.target, zoom);
    }
}
