/*
 * Stand-in for the Google Maps SDK of Play services (it needs the Play services app and its map
 * renderer): a map with a real camera and overlays, drawn as a plain placeholder.
 */
package com.google.android.gms.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
