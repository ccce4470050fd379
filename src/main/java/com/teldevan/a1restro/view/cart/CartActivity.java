/*
 * Runs the cart screen: it lists the cart stored in the local database, lets the logged-in user
 * pick or add a delivery address, takes payment through Razorpay Checkout, and then posts the
 * order to the server. CartPresenter feeds it through the CartView methods, answering setCart at
 * once and setAddresses later from the network, and again on each onResume. The chosen address is
 * kept in SharedPrefManager, where onPaymentSuccess reads it back. startPayment must run before a
 * payment result arrives, because it fills the fields that onPaymentSuccess sends. New addresses
 * come from PlacePicker, which opens for result once location permission is granted.
 */
package com.teldevan.a1restro.view.cart;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.teldevan.a1restro.R;
import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.adapter.CartAdapter;
import com.teldevan.a1restro.adapter.RecyclerViewUserAddressAdapter;
import com.teldevan.a1restro.model.Address;
import com.teldevan.a1restro.model.DefaultResponse;
import com.teldevan.a1restro.model.Order;
import com.teldevan.a1restro.model.User;
import com.teldevan.a1restro.storage.Database;
import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.category.CategoryActivity;
import com.teldevan.a1restro.view.home.HomeActivity;
import com.teldevan.a1restro.view.login.LoginActivity;
import com.teldevan.a1restro.view.maps.PlacePicker;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends AppCompatActivity implements CartView, View.OnClickListener, PaymentResultListener ,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    private static final String TAG = CategoryActivity.class.getSimpleName();
    CartPresenter presenter;
    private BottomSheetBehavior mBottomSheetBehaviour;

    /**
     * Rupee amount that startPayment charges through Checkout. Nothing in this class assigns it
     * beyond the initial 0.0, so whatever sets it must do so before startPayment runs, or 0.0 is
     * sent.
     */
    public double payableAmount = 0.0;
    /**
     * Order total that startPayment parses from its string argument and that onPaymentSuccess
     * sends as the order total.
     */
    private double tmpTotal=0.0;

    @BindView(R.id.btnPlaceOrder) public Button btnPlaceOrder;
    @BindView(R.id.txtTotalPrice) public TextView txtTotalPrice;
    @BindView(R.id.txtFinalAmount) public TextView txtFinalAmount;
    @BindView(R.id.txtDelivery) public TextView txtDelivery;
    @BindView(R.id.listCart) RecyclerView recyclerView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.nestedScrollView) View nestedScrollView;
    @BindView(R.id.btnSelectAddress) Button btnSelectAddress;
    @BindView(R.id.btnAddAddress) Button btnAddAddress;
    @BindView(R.id.recyclerAddress) RecyclerView recyclerViewAddress;
    @BindView(R.id.txtChangeAddress) TextView txtChangeAddress;
    @BindView(R.id.txtAddressRef) TextView txtAddressRef;
    @BindView(R.id.txtLandmark) TextView txtLandMark;
    @BindView(R.id.layoutPlaceOrder) View layoutPlaceOrder;
    @BindView(R.id.layoutAddress) View layoutAddress;
    @BindView(R.id.btnAddAddresBottom) Button btnAddAddresBottom;
    @BindView(R.id.mainLayout) View mainLayout;
    @BindView(R.id.emptycartlayout) View emptycartlayout;

    /**
     * Delivery charge and order details are kept from startPayment until onPaymentSuccess.
     * orderDetails stays null until startPayment has run.
     */
    private double delivery_charge = 0.0;
    private String orderDetails = null;
    private User user;

    /**
     * Request code that ties the PlacePicker launch in checkLocationPermissions to its result in
     * onActivityResult.
     */
    private int MAP = 2;
    /**
     * Read from SharedPrefManager in onCreate only when an address is saved. Later picks in
     * setAddresses are written straight to SharedPrefManager instead.
     */
    private Address selectedAddress;
    public double amount =0.0;
    /**
     * Set once the location permission flow has opened for a list with no addresses, so the
     * answers of later fetches (on resume, or after backing out of PlacePicker) don't open it again.
     */
    private boolean addressPromptShown = false;

    /**
     * Created once by initmap; its null check stops repeat calls from building a second client.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Builds and connects a Play services client, then asks whether the device location settings
     * meet a high-accuracy request with a 30 s interval and a 5 s fastest interval. The answer
     * arrives asynchronously in the lambda. With RESOLUTION_REQUIRED the system dialog is started
     * for result under request code 1000, and the other status codes do nothing.
     */
    private void initmap() {

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // always show the enable-location dialog
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

            result.setResultCallback(settingsResult -> {

                final Status status = settingsResult.getStatus();
                final LocationSettingsStates state = settingsResult.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(CartActivity.this, 1000);

                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            });

        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since the bindings look views up in the window's
        // decor view.
        ButterKnife.bind(this);

        btnSelectAddress.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        txtChangeAddress.setOnClickListener(this);
        btnAddAddresBottom.setOnClickListener(this);


        initToolbar();

        // The sheet holds the address list. onClick expands it, picking an address hides it, and
        // back collapses it.
        mBottomSheetBehaviour = BottomSheetBehavior.from(nestedScrollView);

        // Warms up Razorpay Checkout ahead of the later startPayment call.
        Checkout.preload(this);

        presenter = new CartPresenter(this,this);
        // getCart reads the database synchronously, so setCart has already run before the login
        // check below.
        presenter.getCart();




        // Only a logged-in user has addresses to fetch. Otherwise the login screen opens on top,
        // and this activity is not finished.
        if(SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()){
            user = SharedPrefManager.getInstance(getApplicationContext()).getUser();
            presenter.getAddresses();

        }else {
            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
        }

        // With a saved address the screen goes straight to the place-order layout, showing the
        // address's label and location. Without one, the add-address layout is shown instead.
        if(SharedPrefManager.getInstance(getApplicationContext()).isAddressSaved()){

            selectedAddress = SharedPrefManager.getInstance(getApplicationContext()).getAddress();
            layoutPlaceOrder.setVisibility(View.VISIBLE);
            layoutAddress.setVisibility(View.GONE);

            txtAddressRef.setText(selectedAddress.getSaveas());
            txtLandMark.setText(selectedAddress.getLocation());

        }else {
            layoutAddress.setVisibility(View.VISIBLE);
            layoutPlaceOrder.setVisibility(View.GONE);
        }

    }


    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setCart(List<Order> cart) {

        // An empty list hides the main layout and shows the empty-cart view. The adapter below is
        // still built.
        if(cart.size()>0){
            mainLayout.setVisibility(View.VISIBLE);
            emptycartlayout.setVisibility(View.GONE);
        }else {
            mainLayout.setVisibility(View.GONE);
            emptycartlayout.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each call, replacing the previous list.
        CartAdapter adapter = new CartAdapter(cart,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // implement setOnItemClickListener event on item view.
        adapter.setOnItemClickListener((view, obj, pos) ->
                Log.e(""+pos, "onClick: " +obj.getItemName() )
        );

    }

    @Override
    public void setAddresses(List<Address> addresses) {

        // With no saved addresses on the server, the user goes straight to the location permission
        // flow to add one, the first time only.
        if(addresses.size()>0){
            // Each fetch, including the one in onResume, builds a fresh adapter, so the list
            // always reflects the latest server answer.
            RecyclerViewUserAddressAdapter adapter = new RecyclerViewUserAddressAdapter(this,addresses);
            recyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewAddress.setHasFixedSize(true);
            recyclerViewAddress.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            // implement setOnItemClickListener event on item view.
            adapter.setOnItemClickListener((view, obj, pos) -> {
                mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN);

                SharedPrefManager.getInstance(getApplicationContext()).saveAddress(obj);
                txtAddressRef.setText(obj.getSaveas());
                txtLandMark.setText(obj.getLocation());

                layoutPlaceOrder.setVisibility(View.VISIBLE);
                layoutAddress.setVisibility(View.GONE);

            });


        }else if (!addressPromptShown){
            addressPromptShown = true;
            checkLocationPermissions();
        }

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("A1 Chinese");
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Utils.setSystemBarColor(this);
    }

    @Override
    public void onErrorLoading(String message) {
        Utils.showDialogMessage(this, "Title", message);
    }

    @Override
    public void onClick(View view) {

        // Both add-address buttons start the permission flow that leads to PlacePicker. Select and
        // change open the address sheet.
        switch (view.getId()){
            case R.id.btnAddAddresBottom:
                checkLocationPermissions();
                break;

            case R.id.btnAddAddress:
                checkLocationPermissions();

                break;
            case R.id.btnSelectAddress:
                mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);


                break;
            case R.id.txtChangeAddress:
                mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;


        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        try {
            // paymentId is the Razorpay payment id and is sent as the transaction. The other
            // values come from the fields set in startPayment. Any exception is only logged, and
            // no order is placed.
            placeOrder(orderDetails,user.getId(),tmpTotal,delivery_charge,"No Comment", SharedPrefManager.getInstance(this).getAddress().getId(),paymentId);


        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String description) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + description, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs right after onCreate, so a logged-in user's addresses are fetched twice
        // on first launch, and again after returning from PlacePicker or Checkout.
        presenter.getAddresses();

    }

    //Payment method starts from here
    public void startPayment(String o, String total, double delCharge) {

        // parseDouble sits outside the try below, so a non-numeric total throws
        // NumberFormatException and Checkout never opens. The three fields are set before opening
        // so that onPaymentSuccess can read them.
        tmpTotal =Double.parseDouble(total);

       orderDetails=o;
        delivery_charge = delCharge;
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /**
         * Set your logo here
         */
        checkout.setImage(R.drawable.logo);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", getString(R.string.app_name));
            options.put("description", "Order #" + "123456");
            options.put("currency", "INR");

            // Checkout takes the amount in paise, so payableAmount is multiplied by 100 and sent
            // as text. For example, 250.5 becomes "25050.0".
            double payment = payableAmount * 100;
            options.put("amount", "" + payment);

            // Checkout reports back to this activity, as the PaymentResultListener, through
            // onPaymentSuccess or onPaymentError.
            checkout.open(this, options);

        } catch (Exception e) {
            // Any JSON or Checkout error is only logged, with no message to the user.
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only PlacePicker results are handled. A cancelled pick or a missing data intent does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == MAP && data != null) {


            // These unboxing casts throw NullPointerException if location_lat or location_lng is
            // absent from the extras.
            double lat = (Double) data.getExtras().get("location_lat");
            double lng = (Double) data.getExtras().get("location_lng");
            String address = (String) data.getExtras().get("location_address");

            String houseNo = (String) data.getExtras().get("houseno");
            String landmark = (String) data.getExtras().get("landmark");
            String saveas = (String) data.getExtras().get("saveas");


            // addNewAddress reports its own outcome by toast or error dialog. The getAddresses
            // call that follows rebuilds the address list through setAddresses.
            presenter.addNewAddress(user.getId(),address,houseNo,landmark,saveas,lat,lng);

            presenter.getAddresses();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;

            case R.id.action_login:
                // The item is titled Login or Logout in onCreateOptionsMenu: Logout clears stored
                // preferences and retitles it, Login opens the login screen.
                if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    SharedPrefManager.getInstance(getApplicationContext()).clear();
                    invalidateOptionsMenu();
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
        }
        // Every item, handled or not, still goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back first collapses an expanded address sheet, and leaves the screen only when the
        // sheet is not expanded.
        if(mBottomSheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED){
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_basic, menu);
        // onOptionsItemSelected calls invalidateOptionsMenu after logout, which reruns this method
        // and resets the title from the login state.
        if(SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()){
            menu.findItem(R.id.action_login).setTitle("Logout");
        }else {
            menu.findItem(R.id.action_login).setTitle("Login");
        }

        // The cart action is hidden on this screen.
        menu.findItem(R.id.action_cart).setVisible(false);
        return true;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    /**
     * Posts the order asynchronously through Retrofit, which runs the callbacks on the main
     * thread, so they can show toasts and start activities.
     */
    public void placeOrder(String orders, int user_id, Double total, double delivery_charge, String comment, int address_id, String transaction) {

        Utils.getApi().placeOrder(user_id, orders, total, delivery_charge, address_id, comment, transaction).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {
                // A non-2xx response or an empty body shows nothing.
                if (response.isSuccessful() && response.body() != null) {

                    // Success is judged only by the message text. A message containing "placed
                    // successfully" clears the local cart and restarts at HomeActivity with
                    // NEW_TASK and CLEAR_TASK, which drops this screen and the back stack. Any
                    // other message is only toasted.
                    if (response.body().getMessage().contains("placed successfully")) {
                        new Database(CartActivity.this).cleanCart();
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                    Toast.makeText(CartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                Toast.makeText(CartActivity.this,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for fine and coarse location through the Permissions library, which shows rationale and
     * settings dialogs with the given titles. PlacePicker opens for result under MAP only when
     * permission is granted.
     */
    private void checkLocationPermissions() {
        Permissions.check(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}
                , "You need to allow location permissions", new Permissions.Options()
                        .setRationaleDialogTitle("Location Permission")
                        .setSettingsDialogTitle("Warning"), new PermissionHandler() {
            @Override
            public void onGranted() {

                startActivityForResult(new Intent(getApplicationContext(),
                        PlacePicker.class), MAP);

            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                Toast.makeText(context, "Location permissions are not allowed, to allow go to settings", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
