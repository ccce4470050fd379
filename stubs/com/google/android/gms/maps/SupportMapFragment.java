/*
 * Stand-in for the Google Maps SDK of Play services (it needs the Play services app and its map
 * renderer): a map with a real camera and overlays, drawn as a plain placeholder.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap googleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(200, 230, 201));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("Map");
        return placeholder;
    }

    /**
     * Hands the map on from the main thread's queue, as the real fragment does once it is up.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (googleMap == null) googleMap = new GoogleMap(getContext());
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }
}
