/*
 * Drives the dish screen under Robolectric with one fixed dish whose half price is 90 and full
 * price 160. The tests check the running total, what reaches the cart database, the zero-quantity
 * case and the menu's login gate. Each test builds a fresh screen with open(), and the cart and
 * login state are read back through Database and SharedPrefManager on the test application.
 */
package com.teldevan.a1restro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.teldevan.a1restro.model.Order;
import com.teldevan.a1restro.storage.Database;
import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.cart.CartActivity;
import com.teldevan.a1restro.view.detail.DishDetailsActivity;
import com.teldevan.a1restro.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DishDetailsActivityTest extends AppTestCase {

    /**
     * Starts the screen through setup(), so it is created, started and resumed, with the extras
     * the home list sends: the name under detail, the id, and both prices as doubles.
     */
    private DishDetailsActivity open() {
        Intent intent = new Intent(app, DishDetailsActivity.class)
                .putExtra("detail", "Veg Hakka Noodles").putExtra("id", 1)
                .putExtra("halfprice", 90.0).putExtra("fullprice", 160.0);
        return Robolectric.buildActivity(DishDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void addsTheChosenSizeAndQuantityToTheCart() {
        DishDetailsActivity dish = open();
        assertEquals("Veg Hakka Noodles", text(dish.getWindow().getDecorView(), R.id.txtName));
        // Add shows a quantity of 1 and plus raises it to 2. Half is the size chosen at start, so
        // the total is 2 × 90 = 180.0.
        dish.findViewById(R.id.txtAdd).performClick();
        dish.findViewById(R.id.ibAdd).performClick();
        assertEquals("180.0", text(dish.getWindow().getDecorView(), R.id.txtTotalAmount));

        dish.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("Added To Cart", ShadowToast.getTextOfLatestToast());
        List<Order> cart = new Database(app).getCarts();
        assertEquals(1, cart.size());
        assertEquals("Veg Hakka Noodles", cart.get(0).getItemName());
        assertEquals("2", cart.get(0).getQuantity());
        // The cart row keeps the unit price of the chosen size, not the 180.0 total, and both
        // quantity and price are stored as strings.
        assertEquals("90.0", cart.get(0).getPrice());

        dish.findViewById(R.id.btnViewCart).performClick();
        assertEquals(CartActivity.class.getName(), nextStarted(dish).getComponent().getClassName());
    }

    @Test
    public void switchingSizeRecomputesTheTotalAndTheUnitPriceIsStored() {
        DishDetailsActivity dish = open();
        View root = dish.getWindow().getDecorView();
        dish.findViewById(R.id.txtAdd).performClick();
        dish.findViewById(R.id.ibAdd).performClick();
        // Full makes the total 2 × 160 = 320.0, and going back to half gives 180.0 again, so the
        // total follows the size while the quantity stays at 2.
        dish.findViewById(R.id.rbFull).performClick();
        assertEquals("160.0", text(root, R.id.txtPrice));
        assertEquals("320.0", text(root, R.id.txtTotalAmount));
        dish.findViewById(R.id.rbHalf).performClick();
        assertEquals("180.0", text(root, R.id.txtTotalAmount));
        dish.findViewById(R.id.rbFull).performClick();

        // Saved with full chosen last, the row holds 160.0, the full unit price.
        dish.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("160.0", new Database(app).getCarts().get(0).getPrice());
    }

    @Test
    public void minusToZeroBringsAddBackAndAZeroTotalStoresNothing() {
        DishDetailsActivity dish = open();
        dish.findViewById(R.id.txtAdd).performClick();
        // Minus from 1 brings the quantity to 0, which hides the quantity controls and shows the
        // add button again.
        dish.findViewById(R.id.ibRemove).performClick();
        assertEquals(View.GONE, dish.findViewById(R.id.lladd).getVisibility());
        assertEquals(View.VISIBLE, dish.findViewById(R.id.txtAdd).getVisibility());

        // With nothing chosen, the button only shows a toast and writes no row.
        dish.findViewById(R.id.btnAddToCart).performClick();
        assertEquals("Make Sure Menu Item Selected", ShadowToast.getTextOfLatestToast());
        assertTrue(new Database(app).getCarts().isEmpty());
    }

    @Test
    public void theCartItemNeedsALoginAndTheLoginItemLogsInOrOut() {
        DishDetailsActivity dish = open();
        // While logged out, both the cart and the login items lead to LoginActivity. Each
        // nextStarted call reads the intent from the click just before it, so the order of clicks
        // and checks matters.
        shadowOf(dish).clickMenuItem(R.id.action_cart);
        assertEquals(LoginActivity.class.getName(), nextStarted(dish).getComponent().getClassName());
        shadowOf(dish).clickMenuItem(R.id.action_login);
        assertEquals(LoginActivity.class.getName(), nextStarted(dish).getComponent().getClassName());
        logIn();
        shadowOf(dish).clickMenuItem(R.id.action_cart);
        assertEquals(CartActivity.class.getName(), nextStarted(dish).getComponent().getClassName());
        // Once logged in, the login item logs out instead and starts no screen.
        shadowOf(dish).clickMenuItem(R.id.action_login);
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
        assertNull(nextStarted(dish));
    }
}
