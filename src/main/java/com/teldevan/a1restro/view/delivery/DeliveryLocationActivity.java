/*
 * Reads the order id from the launching intent, puts it in the toolbar title and asks the map
 * fragment for its map. Only when the map is ready does it request the order's delivery location,
 * so the callback always has a map to draw on. A reply with both coordinates centres and zooms the
 * map and circles the point. Any other reply toasts the server's message, or the HTTP status
 * message when there is no body.
 */
package com.teldevan.a1restro.view.delivery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.teldevan.a1restro.R;
import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.model.DeliveryLocationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows where an order is on its way to: OrdersAdapter's Track passes its id as "order_id".
 */
public class DeliveryLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_location);
        // Read as a String extra; if it is missing, the value is null and the title shows "Order
        // #null".
        orderId = getIntent().getStringExtra("order_id");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Order #" + orderId);
        Utils.setSystemBarColor(this);

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Utils.getApi posts callbacks to the main thread, so the map and toasts can be used
        // directly in them.
        Utils.getApi().getDeliveryLocation(orderId).enqueue(new Callback<DeliveryLocationResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeliveryLocationResponse> call, @NonNull Response<DeliveryLocationResponse> response) {
                DeliveryLocationResponse body = response.body();
                // A null coordinate means the server holds no position. The toast then takes its
                // text from the body if one was parsed, otherwise from the HTTP status line.
                if (body == null || body.getLatitude() == null || body.getLongitude() == null) {
                    Toast.makeText(DeliveryLocationActivity.this, body != null ? body.getMessage() : response.message(),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                LatLng latLng = new LatLng(body.getLatitude(), body.getLongitude());
                // The camera moves first and then animates to zoom level 15 around the point.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                // Marks the point with a circle 50 metres in radius instead of a marker.
                googleMap.addCircle(new CircleOptions().center(latLng).radius(50).strokeWidth(4)
                        .strokeColor(ContextCompat.getColor(DeliveryLocationActivity.this, android.R.color.holo_blue_light)));
            }

            @Override
            public void onFailure(@NonNull Call<DeliveryLocationResponse> call, @NonNull Throwable t) {
                // On a network or parsing failure the map stays where it was and only the error
                // text is shown.
                Toast.makeText(DeliveryLocationActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
