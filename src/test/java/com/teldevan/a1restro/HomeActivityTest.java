/*
 * Checks the home screen's meal list and header pager against the test data, and the extras that a
 * tapped meal passes to the dish screen. It also checks logging in through LoginActivity with
 * right and wrong details, and the menu's login gate. Loading and logging in finish after the
 * click, so those tests poll with waitFor before asserting.
 */
package com.teldevan.a1restro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.detail.DishDetailsActivity;
import com.teldevan.a1restro.view.home.HomeActivity;
import com.teldevan.a1restro.view.login.LoginActivity;
import com.teldevan.a1restro.view.my_orders.MyOrdersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Browsing the meals, and logging in and out. */
public class HomeActivityTest extends AppTestCase {

    @Test
    public void listsTheMealsAndOpensTheTappedDish() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView meals = home.findViewById(R.id.recyclerMeals);
        // The adapter is set only once the meals have loaded, so its presence marks the end of
        // loading.
        waitFor(() -> meals.getAdapter() != null);
        assertEquals(3, meals.getAdapter().getItemCount());
        ViewPager header = home.findViewById(R.id.viewPagerHeader);
        assertEquals(3, header.getAdapter().getCount());

        // Row 1 is the second meal, and its price shows the rupee sign before the half price, 150.
        View chilliPaneer = row(meals, 1);
        assertEquals("Chilli Paneer", text(chilliPaneer, R.id.mealName));
        assertEquals("\u20B9150", text(chilliPaneer, R.id.mealPrice));
        chilliPaneer.performClick();

        Intent dish = nextStarted(home);
        assertEquals(DishDetailsActivity.class.getName(), dish.getComponent().getClassName());
        assertEquals("Chilli Paneer", dish.getStringExtra("detail"));
        // The id goes as an int and both prices as doubles, half 150 and full 280, which the dish
        // screen reads back.
        assertEquals(2, dish.getIntExtra("id", -1));
        assertEquals(150.0, dish.getDoubleExtra("halfprice", 0), 0);
        assertEquals(280.0, dish.getDoubleExtra("fullprice", 0), 0);

        // A header page also opens the dish screen.
        header.getChildAt(0).performClick();
        assertEquals(DishDetailsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /**
     * Fills the login screen's two fields and taps login. The screen itself is not kept, so
     * results are read from the application.
     */
    private static void logInWith(String login, String password) {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.inputEmail)).setText(login);
        ((EditText) screen.findViewById(R.id.inputPassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void logsInAndOpensHomeAsANewTask() throws Exception {
        // A phone number is accepted in the field whose id names email.
        logInWith("9000000001", "asha123");

        // The login screen starts home through the application, so the test waits on the
        // application's start queue rather than on an activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The clear-task flag leaves the login screen out of the back stack under home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1, SharedPrefManager.getInstance(app).getUser().getId());
    }

    @Test
    public void wrongDetailsLeaveTheUserLoggedOutWithTheServersMessage() throws Exception {
        logInWith("asha@example.com", "wrong");

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // The toast carries the message and no user is stored.
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
    }

    @Test
    public void theMenuSendsALoggedOutUserToLoginAndLogoutClears() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // While logged out, my orders leads to login. After logIn it opens MyOrdersActivity, and
        // the login item then logs out without starting a screen.
        shadowOf(home).clickMenuItem(R.id.action_my_orders);
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        logIn();
        shadowOf(home).clickMenuItem(R.id.action_my_orders);
        assertEquals(MyOrdersActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_login);
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
        assertNull(nextStarted(home));
    }
}
