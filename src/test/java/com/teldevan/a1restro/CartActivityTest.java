/*
 * Drives CartActivity under Robolectric against a live local API server set up by AppTestCase.
 * Each test seeds the cart database, opens the screen, and checks amounts, quantity steps, the
 * remove dialog, the address list, the place-picker flow and order placement. Requests reach the
 * server one at a time and their callbacks are posted to the main looper, so tests call waitFor to
 * idle that looper before reading results. openCart logs in before seeding, just as HomeActivity
 * opens the cart only for a stored user.
 */
package com.teldevan.a1restro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.teldevan.a1restro.model.Address;
import com.teldevan.a1restro.model.Meals;
import com.teldevan.a1restro.model.MyOrder;
import com.teldevan.a1restro.model.Order;
import com.teldevan.a1restro.storage.Database;
import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.cart.CartActivity;
import com.teldevan.a1restro.view.home.HomeActivity;
import com.teldevan.a1restro.view.maps.PlacePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivityTest extends AppTestCase {

    /**
     * The rows alternate name and price. openCart("A", "90.0", "B", "70.0") adds two rows at
     * quantity 1 with product ids "0" and "2"; addToCart ignores the -1 id.
     */
    private CartActivity openCart(String... rows) {
        logIn();
        for (int i = 0; i < rows.length; i += 2) {
            new Database(app).addToCart(new Order(-1, "" + i, rows[i], "1", rows[i + 1]));
        }
        // setupActivity runs create, start and resume, so the list and totals are already bound on
        // return.
        return Robolectric.setupActivity(CartActivity.class);
    }

    private static String shown(Activity cart, int id) {
        // Searches from the decor view, so an id anywhere in the window is found.
        return text(cart.getWindow().getDecorView(), id);
    }

    /** Presses the minus (0) or plus (2) of a row's quantity button. */
    private static void step(CartActivity cart, int position, int button) {
        // row lays the list out first, so the view holder for the position exists before the
        // button is looked up.
        View count = row(cart.findViewById(R.id.listCart), position).findViewById(R.id.elegant_count);
        ((ViewGroup) count).getChildAt(button).performClick();
    }

    /** Answers the remove dialog with REMOVE or CANCEL. */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on to
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Address saveAddressOnServer() throws Exception {
        // execute runs on the test thread and blocks, so the address exists on the server before
        // any screen asks for it.
        Utils.getApi().saveAddress(1, "12 MG Road, Pune", "4B", "Near City Mall", "Home", 18.52, 73.85).execute();
        // get(0) assumes the address just saved is listed first for user 1.
        return Utils.getApi().getAddress("1").execute().body().getAddress().get(0);
    }

    /**
     * Checks every shown amount together with payableAmount: a subtotal of 160 and delivery of 30
     * expect 190.0 payable.
     */
    private static void assertMoney(CartActivity cart, double subtotal, double delivery) {
        assertEquals(rupees(subtotal), shown(cart, R.id.txtTotalPrice));
        assertEquals(rupees(delivery), shown(cart, R.id.txtDelivery));
        assertEquals(rupees(subtotal + delivery), shown(cart, R.id.txtFinalAmount));
        // A delta of 0 works because these sums are whole rupees, which a double holds exactly.
        assertEquals(subtotal + delivery, cart.payableAmount, 0);
    }

    @Test
    public void showsTheRowsWithSubtotalDeliveryAndPayableAmount() {
        // Two rows at quantity 1 give a subtotal of 90 + 70 = 160. That is below 500, so delivery
        // costs 30.
        CartActivity cart = openCart("Veg Hakka Noodles", "90.0", "Manchow Soup", "70.0");
        RecyclerView list = cart.findViewById(R.id.listCart);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows keep insertion order, so the second seeded item is at position 1.
        assertEquals("Manchow Soup", text(row(list, 1), R.id.txtName));
        assertEquals(rupees(70), text(row(list, 1), R.id.txtPrice));
        assertMoney(cart, 160, 30);

        // Pressing plus on the first row gives quantity 2, and 2 × 90 + 70 = 250, still charged
        // 30.
        step(cart, 0, 2);
        // The step is written to the database at once, not only shown on screen.
        assertEquals("2", new Database(app).getCarts().get(0).getQuantity());
        assertMoney(cart, 250, 30);

        // Scrolled off and back, the row is bound again and counts on from the stored quantity.
        list.getAdapter().notifyItemChanged(0);
        // Rebinding must restore the stored count, so the next plus gives 3 and not 2.
        assertEquals("2", ((ElegantNumberButton) row(list, 0).findViewById(R.id.elegant_count)).getNumber());
        step(cart, 0, 2);
        assertEquals("3", new Database(app).getCarts().get(0).getQuantity());
    }

    @Test
    public void deliveryIsChargedUpTo499AndFreeFrom500() {
        // A subtotal of 1 + 498 = 499 is the highest amount that is still charged for delivery.
        CartActivity cart = openCart("Spring Roll", "1.0", "Family Platter", "498.0");
        assertMoney(cart, 499, 30);
        // Pressing plus on the 1.0 row makes 500, where delivery drops to 0. Pressing minus brings
        // back 499 and the 30 charge.
        step(cart, 0, 2);
        assertMoney(cart, 500, 0);
        step(cart, 0, 0);
        assertMoney(cart, 499, 30);
    }

    @Test
    public void zeroAsksToRemoveCancelKeepsTheRowAndAnEmptyCartShowsItsView() {
        CartActivity cart = openCart("Spring Roll", "100.0", "Family Platter", "498.0");
        // Pressing minus at quantity 1 would reach 0, so the screen asks before removing the row
        // instead of storing 0.
        step(cart, 1, 0);
        // Cancelling keeps the count at 1 and both rows in the database.
        answer(DialogInterface.BUTTON_NEGATIVE);
        View count = row(cart.findViewById(R.id.listCart), 1).findViewById(R.id.elegant_count);
        assertEquals("1", ((ElegantNumberButton) count).getNumber());
        assertEquals(2, new Database(app).getCarts().size());

        step(cart, 1, 0);
        // Confirming deletes the 498.0 row: only the 100.0 item remains, plus 30 for delivery.
        answer(DialogInterface.BUTTON_POSITIVE);
        List<Order> left = new Database(app).getCarts();
        assertEquals(1, left.size());
        assertEquals("Spring Roll", left.get(0).getItemName());
        assertMoney(cart, 100, 30);

        step(cart, 0, 0);
        // Removing the last row hides the cart layout and shows the empty-cart view.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, cart.findViewById(R.id.mainLayout).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptycartlayout).getVisibility());
    }

    @Test
    public void listsTheUsersAddressesAndAPickIsSavedAndShown() throws Exception {
        // The address is saved before the screen opens, so the screen's address request finds it.
        saveAddressOnServer();
        CartActivity cart = openCart("Veg Hakka Noodles", "90.0");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutAddress).getVisibility());
        RecyclerView addresses = cart.findViewById(R.id.recyclerAddress);
        // The adapter is set only when the address reply arrives, so waiting for it waits for the
        // call.
        waitFor(() -> addresses.getAdapter() != null);
        cart.findViewById(R.id.btnSelectAddress).performClick();

        View home = row(addresses, 0);
        assertEquals("Near City Mall", text(home, R.id.txtLandmark));
        // Picking the row saves it to preferences and shows its saveas and location. It also swaps
        // the address panel for the place-order panel.
        home.performClick();
        assertEquals("Home", SharedPrefManager.getInstance(app).getAddress().getSaveas());
        assertEquals("Home", shown(cart, R.id.txtAddressRef));
        assertEquals("12 MG Road, Pune", shown(cart, R.id.txtLandmark));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutPlaceOrder).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.layoutAddress).getVisibility());
    }

    @Test
    public void withNoAddressTheLocationPermissionDecidesWhetherPlacePickerOpens() throws Exception {
        // With no address and no location permission, the screen shows a toast and starts no
        // picker.
        CartActivity denied = openCart("Veg Hakka Noodles", "90.0");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Location permissions are not allowed, to allow go to settings", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(denied).peekNextStartedActivityForResult());

        // Permissions are granted before a new screen is built, so this screen goes on to open
        // PlacePicker for a result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<CartActivity> screen = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = screen.get();
        // The picker is started once a reply arrives, so the test waits on the for-result queue.
        waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
        // get takes the intent off the queue, so the later peek sees only new starts.
        Intent picker = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.class.getName(), picker.getComponent().getClassName());

        // It opens once, and not again when the screen comes back still without an address.
        screen.pause().resume();
        // Lets any address request sent on resume be answered, so a picker it caused would already
        // be queued.
        waitForEarlierCalls();
        assertNull(shadowOf(cart).peekNextStartedActivityForResult());

        // What PlacePicker returns is saved through the API and listed.
        Intent picked = new Intent().putExtra("location_lat", 18.52).putExtra("location_lng", 73.85)
                .putExtra("location_address", "12 MG Road, Pune").putExtra("houseno", "4B")
                .putExtra("landmark", "Near City Mall").putExtra("saveas", "Work");
        // Delivers the result as PlacePicker would. The screen saves the address through the API
        // and reloads the list, which shows "Work" first.
        shadowOf(cart).receiveResult(picker, Activity.RESULT_OK, picked);
        RecyclerView addresses = cart.findViewById(R.id.recyclerAddress);
        waitFor(() -> addresses.getAdapter() != null);
        assertEquals("Work", text(row(addresses, 0), R.id.txtAddressRef));
        assertEquals("12 MG Road, Pune", text(row(addresses, 0), R.id.txtAddress));
    }

    @Test
    public void theUnpaidPaymentPlacesNoOrderAndOnlyAPaidOnePlacesIt() throws Exception {
        // The address is saved on the server and chosen in preferences, so the screen has an
        // address to deliver the order to.
        SharedPrefManager.getInstance(app).saveAddress(saveAddressOnServer());
        CartActivity cart = openCart("Veg Hakka Noodles", "90.0", "Manchow Soup", "70.0");
        // Pressing the button alone is reported as a failed payment, and the server's
        // current-order count stays at 2.
        cart.findViewById(R.id.btnPlaceOrder).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        assertEquals(2, currentOrders().size());

        // Calls the success callback directly with a transaction id, as a completed payment would.
        cart.onPaymentSuccess("pay_test_1");
        // After success, HomeActivity is started on the application context and the local cart is
        // emptied.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new Database(app).getCarts().isEmpty());
        List<MyOrder> orders = currentOrders();
        // The newly placed order is the last one in the list.
        MyOrder placed = orders.get(orders.size() - 1);
        // 90 + 70 + 30 delivery gives the 190 final price stored by the server.
        assertEquals(190.0, Double.parseDouble(placed.getFinal_price()), 0);
        assertEquals("Manchow Soup", placed.getMenu().get(1).getMenuName());
        // The order carries the chosen address, which the test identifies by its landmark.
        assertEquals("Near City Mall", placed.getAddress().get(0).getLandmark());
    }

    /** Waits until the API has answered every call sent before this one: it answers them in order. */
    private static void waitForEarlierCalls() throws InterruptedException {
        // Set from either callback, so a failed call also ends the wait.
        AtomicBoolean answered = new AtomicBoolean();
        // Meals needs no user. With a single request allowed at a time, its callback is queued
        // behind those of every earlier call.
        Utils.getApi().getMeals().enqueue(new Callback<Meals>() {
            @Override
            public void onResponse(Call<Meals> call, Response<Meals> response) {
                answered.set(true);
            }

            @Override
            public void onFailure(Call<Meals> call, Throwable t) {
                answered.set(true);
            }
        });
        waitFor(answered::get);
    }

    private static List<MyOrder> currentOrders() throws Exception {
        // Runs on the test thread and blocks; user 1 matches the user that logIn stores.
        return Utils.getApi().getMyCurrentOrders(1).execute().body().getMyOrders();
    }
}
