/*
 * Checks the my-orders screen for a logged-in user: the current and past order lists, the fields
 * and buttons of an order card, the start of tracking and calling, and the delivery map's camera
 * for an order with and without a stored location. open() logs in before the screen starts and
 * waits until both lists have adapters, because the orders load after the screen is shown. mapOf()
 * builds the delivery screen for one order id and waits for its map.
 */
package com.teldevan.a1restro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.teldevan.a1restro.view.delivery.DeliveryLocationActivity;
import com.teldevan.a1restro.view.my_orders.MyOrdersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My orders, and tracking an order on its way. */
public class MyOrdersActivityTest extends AppTestCase {

    private MyOrdersActivity open() throws Exception {
        logIn();
        MyOrdersActivity orders = Robolectric.setupActivity(MyOrdersActivity.class);
        RecyclerView current = orders.findViewById(R.id.recyclerViewCurrentOrders);
        RecyclerView past = orders.findViewById(R.id.recyclerView);
        waitFor(() -> current.getAdapter() != null && past.getAdapter() != null);
        return orders;
    }

    @Test
    public void showsPastAndCurrentOrdersAsCards() throws Exception {
        MyOrdersActivity orders = open();
        RecyclerView current = orders.findViewById(R.id.recyclerViewCurrentOrders);
        // The test data holds two current orders and one past order.
        assertEquals(2, current.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        View onTheWay = row(current, 0);
        assertEquals("Asha Rao", text(onTheWay, R.id.tvUserName));
        // rupees() builds the price text the card is expected to show for 210.
        assertEquals(rupees(210), text(onTheWay, R.id.tvPrice));
        // Each card field shows its label before the value.
        assertEquals("Address : 12 MG Road, Pune", text(onTheWay, R.id.tvAddress));
        assertEquals("Landmark : Near City Mall", text(onTheWay, R.id.tvLandmark));
        assertEquals("Status : On The Way", text(onTheWay, R.id.tvStatus));
        // Track shows only on the order that is on its way; the second current order hides it.
        assertEquals(View.VISIBLE, onTheWay.findViewById(R.id.btnTrack).getVisibility());
        assertEquals(View.GONE, row(current, 1).findViewById(R.id.btnTrack).getVisibility());

        RecyclerView items = onTheWay.findViewById(R.id.menuRecyclerview);
        // Each card holds its own list of dishes, with the quantity labelled.
        assertEquals("QTY : 2", text(row(items, 0), R.id.txtQty));
        // The expand button toggles the detail area: one tap shows it and the next hides it again.
        onTheWay.findViewById(R.id.bt_expand).performClick();
        assertEquals(View.VISIBLE, onTheWay.findViewById(R.id.lyt_expand).getVisibility());
        onTheWay.findViewById(R.id.bt_expand).performClick();
        assertEquals(View.GONE, onTheWay.findViewById(R.id.lyt_expand).getVisibility());

        // Tapping the card body toasts the dish name, Veg Hakka Noodles here.
        onTheWay.performClick();
        assertEquals("Veg Hakka Noodles", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackAndCallStartTheirScreensFromCurrentOrders() throws Exception {
        MyOrdersActivity orders = open();
        View onTheWay = row(orders.findViewById(R.id.recyclerViewCurrentOrders), 0);
        onTheWay.findViewById(R.id.btnTrack).performClick();
        // The card starts the delivery screen through the application, so the start is read there,
        // with the order id passed as a string.
        Intent track = shadowOf(app).getNextStartedActivity();
        assertEquals(DeliveryLocationActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("2", track.getStringExtra("order_id"));

        onTheWay.findViewById(R.id.btnCall).performClick();
        // Call uses ACTION_CALL, which dials at once rather than opening the dialler.
        assertEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Starts the delivery screen for the given order and returns its map once getMapAsync delivers
     * it. The one-element array lets the lambda store the map.
     */
    private GoogleMap mapOf(String orderId) throws Exception {
        DeliveryLocationActivity delivery = Robolectric.buildActivity(DeliveryLocationActivity.class,
                new Intent(app, DeliveryLocationActivity.class).putExtra("order_id", orderId)).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) delivery.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void centresTheMapOnTheOrdersDeliveryLocation() throws Exception {
        GoogleMap map = mapOf("2");
        // The camera moves only after the location arrives, so the test waits for a non-zero
        // latitude before checking the exact point and zoom 15.
        waitFor(() -> map.getCameraPosition().target.latitude != 0);
        assertEquals(18.5204, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(73.8567, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void anOrderWithoutALocationShowsTheServersMessage() throws Exception {
        GoogleMap map = mapOf("3");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No delivery location for order 3 yet", ShadowToast.getTextOfLatestToast());
        // Without a location the camera is never moved and stays at latitude 0.
        assertEquals(0, map.getCameraPosition().target.latitude, 0);
    }
}
