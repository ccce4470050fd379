/*
 * Requests the meal list once, in onCreate. When it arrives, the same list feeds a header pager
 * and a vertical list, and a tap in either opens the dish screen with the meal's name, id and
 * parsed prices. The options menu depends on the stored login. With no user saved, Cart and My
 * Orders both lead to the login screen. With a user saved, the login item reads Logout and clears
 * the preferences. Callbacks arrive on the main thread, so they may set views directly.
 */
package com.teldevan.a1restro.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.adapter.RecyclerViewMealByCategory;
import com.teldevan.a1restro.adapter.ViewPagerHeaderAdapter;
import com.teldevan.a1restro.model.Meals;
import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.cart.CartActivity;
import com.teldevan.a1restro.view.detail.DishDetailsActivity;
import com.teldevan.a1restro.view.login.LoginActivity;
import com.teldevan.a1restro.view.my_orders.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the restaurant's meals in a pager header and a list; a tap opens the dish.
 */
public class HomeActivity extends AppCompatActivity {

    private ViewPager viewPagerHeader;
    private RecyclerView recyclerMeals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPagerHeader = findViewById(R.id.viewPagerHeader);
        recyclerMeals = findViewById(R.id.recyclerMeals);
        initToolbar();

        // The meals are requested only on creation, and a failed load is not retried on this
        // screen.
        Utils.getApi().getMeals().enqueue(new Callback<Meals>() {
            @Override
            public void onResponse(@NonNull Call<Meals> call, @NonNull Response<Meals> response) {
                // A success status with no body is treated as a failure, and the status message is
                // toasted.
                if (response.isSuccessful() && response.body() != null) {
                    setMeals(response.body());
                } else {
                    Toast.makeText(HomeActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Meals> call, @NonNull Throwable t) {
                // Transport and parsing failures show a dialog rather than a toast.
                Utils.showDialogMessage(HomeActivity.this, "Title", t.getLocalizedMessage());
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("A1 Chinese");
        Utils.setSystemBarColor(this);
    }

    private void setMeals(Meals meals) {
        // Both adapters get the same list, so the header and the list show the same meals in the
        // same order.
        ViewPagerHeaderAdapter headerAdapter = new ViewPagerHeaderAdapter(meals.getMeals(), this);
        viewPagerHeader.setAdapter(headerAdapter);
        // The header and the list share openDish, so a tap in either starts the same screen with
        // the same extras.
        headerAdapter.setOnItemClickListener((view, meal, position) -> openDish(meal));

        RecyclerViewMealByCategory adapter = new RecyclerViewMealByCategory(this, meals.getMeals());
        recyclerMeals.setLayoutManager(new LinearLayoutManager(this));
        recyclerMeals.setAdapter(adapter);
        adapter.setOnItemClickListener((view, meal, position) -> openDish(meal));
    }

    private void openDish(Meals.Meal meal) {
        Intent intent = new Intent(this, DishDetailsActivity.class);
        intent.putExtra("detail", meal.getItem_name());
        intent.putExtra("id", meal.getId());
        // Prices come as text: "90.0" becomes 90.0. Blank or non-numeric text throws
        // NumberFormatException, and null throws NullPointerException.
        intent.putExtra("halfprice", Double.parseDouble(meal.getItem_half_price()));
        intent.putExtra("fullprice", Double.parseDouble(meal.getItem_full_price()));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The title is set whenever the menu is built. invalidateOptionsMenu after logout rebuilds
        // it, so the title switches back to Login.
        menu.findItem(R.id.action_login).setTitle(
                SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn() ? "Logout" : "Login");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read once per tap; every branch below depends on this value.
        boolean loggedIn = SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn();
        switch (item.getItemId()) {
            case R.id.action_cart:
                // Without a stored user the cart is never opened; the login screen comes first.
                startActivity(new Intent(this, loggedIn ? CartActivity.class : LoginActivity.class));
                break;
            case R.id.action_my_orders:
                // My Orders needs a stored user in the same way, or it shows the login screen.
                startActivity(new Intent(this, loggedIn ? MyOrdersActivity.class : LoginActivity.class));
                break;
            case R.id.action_login:
                if (loggedIn) {
                    // clear removes both the user and the saved delivery address. The menu is then
                    // rebuilt so it reads Login.
                    SharedPrefManager.getInstance(getApplicationContext()).clear();
                    invalidateOptionsMenu();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
        // The super call runs for every item, handled or not, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
