/*
 * Lets the user pick a delivery spot by panning a map, fill in house number, landmark and a label,
 * and hand these back to the caller as the activity result. onCreate binds the views and puts one
 * text watcher on all four inputs. When Play services are available, it also requests the map
 * asynchronously and starts location updates that keep the latest fix in latLng. onMapReady
 * centres on that fix if one has arrived and installs a camera-idle listener that reverse-geocodes
 * the map centre into the location field. checkFieldsForEmptyValues gates the save button, whose
 * click returns the camera target rather than latLng.
 */
package com.teldevan.a1restro.view.maps;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.teldevan.a1restro.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlacePicker extends FragmentActivity implements LocationListener, OnMapReadyCallback {
    /**
     * Request code that onRequestPermissionsResult matches before deciding to recreate the screen.
     */
    private static final int LOCATION_PERMISSION = 11;
    boolean isLocationSet = false;
    /**
     * Trimmed copies of the inputs, refreshed by checkFieldsForEmptyValues on every edit; they
     * stay null until the first edit, which is why the click handler substitutes "" for null.
     */
    String location, landmark, houseno, saveAs;
    @BindView(R.id.btnAddDeliveryLocation)
    Button btnAddDeliveryLocation;
    @BindView(R.id.inputLocation)
    EditText inputLocation;
    @BindView(R.id.inputSaveAs)
    EditText inputSaveAs;
    @BindView(R.id.inputHouseNo)
    EditText inputHouseNo;
    @BindView(R.id.inputLandMark)
    EditText inputLandMark;
    /**
     * Latest device position written by onLocationChanged; null until a fix arrives, and read only
     * by onMapReady for the first centring.
     */
    private LatLng latLng;
    /**
     * Assigned only in onMapReady, so it is null until the asynchronous map callback has run.
     */
    private GoogleMap googleMap;
    private View nestedScrollView;
    /**
     * Sheet wrapping nestedScrollView; the camera-idle listener expands it once an address is
     * found.
     */
    private BottomSheetBehavior mBottomSheetBehaviour;
    /**
     * One watcher is shared by all four inputs, so any edit in any of them reruns the full
     * validation.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFieldsForEmptyValues();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_picker_layout);
        // Fills the @BindView fields; it must run before the listeners below touch those fields.
        ButterKnife.bind(this);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        mBottomSheetBehaviour = BottomSheetBehavior.from(nestedScrollView);
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        inputHouseNo.addTextChangedListener(textWatcher);
        inputLandMark.addTextChangedListener(textWatcher);
        inputLocation.addTextChangedListener(textWatcher);
        inputSaveAs.addTextChangedListener(textWatcher);
        // Without Play services an error dialog with request code 10 is shown, and the map,
        // location updates and save-button click handler are all skipped.
        if (status != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
                    requestCode);
            dialog.show();
        } else {
            // In a new instance this field is still null here, because only onMapReady assigns it.
            // So the map is requested on every creation, including after recreate().
            if (googleMap == null)

                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id
                        .map)).getMapAsync(this);
            LocationManager locationManager =
                    (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Passing true limits the choice to providers that are currently enabled; with location
            // off there is none.
            String bestProvider = locationManager.getBestProvider(new Criteria(), true);

            // Without either location permission it is asked for, and no location updates are
            // requested; the screen starts again once it is granted.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION);
            } else if (bestProvider != null) {
                // Seeding latLng from the last known fix lets onMapReady, which runs later, centre
                // the camera before any fresh update arrives.
                Location location = locationManager.getLastKnownLocation(bestProvider);
                if (location != null)
                    onLocationChanged(location);
                // Updates every 100 ms with no minimum distance, until the screen is destroyed. Each
                // one only overwrites latLng and never moves the camera.
                locationManager.requestLocationUpdates(bestProvider, 100, 0, this);
            }

            btnAddDeliveryLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The starting intent is reused as the result, so any extras it already
                    // carried go back along with these.
                    Intent returnIntent = getIntent();
                    // Coordinates are the camera target, the centre the user panned to, not the
                    // device position in latLng.
                    returnIntent.putExtra("location_lat", googleMap.getCameraPosition().target.latitude);
                    returnIntent.putExtra("location_lng", googleMap.getCameraPosition().target.longitude);
                    // Each getAddress call geocodes the centre again and redraws the circle; a
                    // null address is sent as an empty string.
                    returnIntent.putExtra("location_address", getAddress(googleMap) != null ? getAddress(googleMap) : "");
                    returnIntent.putExtra("houseno", houseno != null ? houseno : "");
                    returnIntent.putExtra("landmark", landmark != null ? landmark : "");
                    returnIntent.putExtra("saveas", saveAs != null ? saveAs : "");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first entry, fine location, recreates the activity so onCreate runs
        // again with the permission; otherwise the screen stays without location updates.
        if (requestCode == LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            recreate();
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        latLng = new LatLng(currentLatitude, currentLongitude);
    }

    /**
     * These provider callbacks are required by LocationListener and do nothing here.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept for the save click and the idle listener, which both read the camera target.
        this.googleMap = googleMap;
        // The my-location layer needs a location permission, or the map throws.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            this.googleMap.setMyLocationEnabled(true);

        // latLng is null when no last known fix existed, and then the camera keeps its default
        // position. Otherwise it jumps to the fix and then animates to zoom level 15.
        if (this.googleMap != null && latLng != null)
            try {
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        this.googleMap.getMaxZoomLevel();
        // Runs each time a pan or zoom settles. A found address is put into the location field,
        // which also fires the text watcher and revalidates. A null result leaves the field and
        // sheet as they are.
        this.googleMap.setOnCameraIdleListener(() -> {
            String address = getAddress(this.googleMap);
            if (address != null) {
                inputLocation.setText(address);
                mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Returns the first address line for the map centre, or null when nothing is found or the
     * geocoder throws IOException, which is then shown in a toast. As a side effect, when an
     * address is found, it clears the map and marks the centre with a circle. getFromLocation
     * blocks the calling thread until it answers.
     */
    private String getAddress(GoogleMap googleMap) {
        // Stays null when the geocoder returns no match.
        String address = null;
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());

            // maxResults is 1, so at most one candidate comes back and only its first address line
            // is used.
            addresses = geocoder.getFromLocation(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
                // Clearing first removes every earlier overlay, so at most one centre circle is
                // shown at a time.
                googleMap.clear();
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(new LatLng(googleMap.getCameraPosition().target.latitude,
                        googleMap.getCameraPosition().target.longitude));
                // The radius is in metres, so the circle marks about 50 m around the centre,
                // outlined 4 px wide.
                circleOptions.radius(50);
                circleOptions.strokeWidth(4);
                circleOptions.strokeColor(ContextCompat.getColor(this,
                        android.R.color.holo_blue_light));
                googleMap.addCircle(circleOptions);
            }
            return address;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        return address;
    }

    /**
     * Enables the save button only when landmark, house number and label are all non-empty; the
     * location text is not part of that condition. While any of them is empty, it walks location,
     * house number, landmark and label in that order, showing an error icon on each empty one. It
     * stops early after an empty location, house number or label. Example: location "Main St",
     * house number "" and landmark "" marks house number and returns, leaving the landmark icon
     * unchanged.
     */
    private void checkFieldsForEmptyValues() {

        location = inputLocation.getText().toString().trim();
        landmark = inputLandMark.getText().toString().trim();
        houseno = inputHouseNo.getText().toString().trim();
        saveAs = inputSaveAs.getText().toString().trim();
        if (landmark.isEmpty() || houseno.isEmpty()
                || saveAs.isEmpty()) {
            btnAddDeliveryLocation.setEnabled(false);
            btnAddDeliveryLocation.setText("ENTER REQUIRED FIELDS!");
            if (location.isEmpty()) {
                inputLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_black_24dp, 0);
                return;
            } else {
                inputLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (houseno.isEmpty()) {
                inputHouseNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_black_24dp, 0);
                return;
            } else {
                inputHouseNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (landmark.isEmpty()) {
                inputLandMark.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_black_24dp, 0);
            } else {
                inputLandMark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (saveAs.isEmpty()) {
                inputSaveAs.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_black_24dp, 0);
                return;
            }
            // Reached only when location, house number and label are filled, so the landmark is
            // the single missing field here.
            Log.e("PlacePicker", "checkFieldsForEmptyValues: " );
        }else{
            // The icons of the filled fields are cleared; an empty location keeps its own.
            if (!location.isEmpty())
                inputLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            inputHouseNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            inputLandMark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            inputSaveAs.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            btnAddDeliveryLocation.setEnabled(true);
            btnAddDeliveryLocation.setText("SAVE DELIVERY ADDRESS");
        }
    }
}
