/*
 * Shows one dish whose name, id and half and full prices arrive as intent extras, and lets the
 * user pick a portion, change a quantity and add the line to the cart. The radio listeners and the
 * click handler share three fields: quantity, selected unit price and running total. Every change
 * recomputes total as unit price times quantity and shows it. Add to cart writes an Order through
 * Database, and the options menu switches between Login and Logout from SharedPrefManager's state.
 */
package com.teldevan.a1restro.view.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.model.Order;
import com.teldevan.a1restro.storage.Database;
import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.cart.CartActivity;
import com.teldevan.a1restro.view.login.LoginActivity;

public class DishDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtAdd)
    Button txtAdd;
    @BindView(R.id.lladd)
    LinearLayout lladd;
    @BindView(R.id.ibAdd)
    ImageButton ibAdd;
    @BindView(R.id.ibRemove)
    ImageButton ibRemove;
    @BindView(R.id.txtQuantity)
    TextView txtQuantity;
    @BindView(R.id.rbFull)
    RadioButton rbFull;
    @BindView(R.id.rbHalf)
    RadioButton rbHalf;
    @BindView(R.id.nestedScrollView)
    View nestedScrollView;
    @BindView(R.id.btnAddToCart)
    Button btnAddToCart;
    @BindView(R.id.btnViewCart)
    Button btnViewCart;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    /**
     * Attached to nestedScrollView in onCreate; expanded whenever quantity rises, collapsed with
     * zero peek height once quantity drops below 1.
     */
    private BottomSheetBehavior mBottomSheetBehaviour;
    private String name;
    private int id;
    /**
     * Filled from intent extras; -1 when the extra is absent.
     */
    private double half_price, full_price;
    /**
     * Quantity starts at 0, so the total and the add-to-cart guard both start at zero.
     */
    private int qty = 0;
    private double selectedDishPrice = 0;
    /**
     * Kept equal to selectedDishPrice * qty after each handler, e.g. full price 150 and qty 2 give
     * 300.0.
     */
    double totalPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_details);
        ButterKnife.bind(this);
        initToolbar();
        // Must follow ButterKnife.bind, since nestedScrollView is only assigned by binding.
        mBottomSheetBehaviour = BottomSheetBehavior.from(nestedScrollView);
        initRadioButtons();
        txtAdd.setOnClickListener(this);
        ibAdd.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        btnViewCart.setOnClickListener(this);
        ibRemove.setOnClickListener(this);

        // Keys "detail", "id", "halfprice" and "fullprice" are read here; a missing id becomes -1
        // and is stored in the cart row as "-1".
        Intent intent = getIntent();
        name = intent.getStringExtra("detail");
        id = intent.getIntExtra("id", -1);
        Log.e("ID : ", "onCreate: " + id);
        half_price = intent.getDoubleExtra("halfprice", -1);
        full_price = intent.getDoubleExtra("fullprice", -1);
        // Shows "0.0" because the total is still zero at this point.
        txtTotalAmount.setText(totalPrice + "");

        txtName.setText(name);
        txtPrice.setText(half_price + "");
        // The half price is the unit price until rbFull's listener reports a check.
        selectedDishPrice = half_price;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null because setSupportActionBar ran just above.
        getSupportActionBar().setTitle("A1 Chinese");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.setSystemBarColor(this);
    }

    private void initRadioButtons() {
        // The unchecked callback is ignored, so only the newly chosen portion sets the price.
        rbFull.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                txtPrice.setText(full_price + "");
                selectedDishPrice = full_price;
                // Recomputed with the current quantity: qty 3 at full price 120 gives 360.0, and
                // qty 0 gives 0.0.
                totalPrice = selectedDishPrice * qty;
                txtTotalAmount.setText(totalPrice+"");
            }
        });

        rbHalf.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                txtPrice.setText(half_price + "");
                selectedDishPrice = half_price;
                totalPrice = selectedDishPrice * qty;
                txtTotalAmount.setText(totalPrice+"");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first tap swaps the single add button for the plus/minus row and moves quantity
            // from 0 to 1.
            case R.id.txtAdd:
                lladd.setVisibility(View.VISIBLE);
                txtAdd.setVisibility(View.GONE);
                qty = qty + 1;
                txtQuantity.setText(qty + "");
                totalPrice = selectedDishPrice * qty;
                txtTotalAmount.setText(totalPrice+"");
                mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.ibAdd:
                qty = qty + 1;
                txtQuantity.setText(qty + "");
                txtTotalAmount.setText(totalPrice+"");
                totalPrice = selectedDishPrice * qty;
                txtTotalAmount.setText(totalPrice+"");

                mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.ibRemove:
                // Quantity has no lower bound here; the total follows it, so qty 0 gives 0.0.
                qty = qty - 1;
                txtQuantity.setText(qty + "");
                totalPrice = selectedDishPrice * qty;
                txtTotalAmount.setText(totalPrice+"");
                // Below 1 the screen returns to its initial look: add button back, sheet
                // collapsed.
                if (qty < 1) {
                    // Zero peek height hides the collapsed sheet entirely instead of leaving a
                    // strip visible.
                    mBottomSheetBehaviour.setPeekHeight(0);
                    lladd.setVisibility(View.GONE);
                    txtAdd.setVisibility(View.VISIBLE);
                    mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.btnAddToCart:
                // A zero total means quantity 0 or a zero unit price; either case only shows the
                // warning toast.
                if (totalPrice != 0) {
                    // Stores the unit price, not the total, all as strings: qty 2 at 150 writes
                    // "2" and "150.0".
                    new Database(this).addToCart(new Order(-1, id + "", name, qty + "", selectedDishPrice + ""));
                    Toast.makeText(this, "Added To Cart", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Make Sure Menu Item Selected", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnViewCart:
                // Opens the cart without the login check that the menu's cart item applies.
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);
        // Runs on each menu build, so invalidateOptionsMenu after logout refreshes this title.
        if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
            menu.findItem(R.id.action_login).setTitle("Logout");
        } else {
            menu.findItem(R.id.action_login).setTitle("Login");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cart:
                // Cart access requires a logged-in session; otherwise the login screen opens
                // instead.
                if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.action_login:
                // Logout clears whatever SharedPrefManager keeps and rebuilds the menu title; Login
                // opens the login screen.
                if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    SharedPrefManager.getInstance(getApplicationContext()).clear();
                    invalidateOptionsMenu();
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
        }
        // Every item, handled or not, also goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
