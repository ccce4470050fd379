/*
 * Runs the address picker under Robolectric with a shadow geocoder, a simulated GPS fix and
 * controlled location permission. The tests check that the location field is filled from the
 * geocoder, and that the save button stays off until the required fields are filled and marks the
 * first one missing. They also check that saving returns every field as a result extra, and that
 * the screen asks for permission, listens for location updates while alive and stops at destroy.
 * Each test opens its own screen; openAt grants permission and sets the fix before the screen
 * starts.
 */
package com.teldevan.a1restro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.teldevan.a1restro.view.maps.PlacePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Registering the shadow here replaces Geocoder.getFromLocation for every test in the class, so no
 * geocoding backend is needed.
 */
@Config(shadows = PlacePickerTest.StreetGeocoder.class)
public class PlacePickerTest extends AppTestCase {

    /** A geocoder that names the street at any point by its coordinates. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Street at " + latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * Permission and the fix are set before setupActivity, so the screen finds them as it starts.
     */
    private PlacePicker openAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return Robolectric.setupActivity(PlacePicker.class);
    }

    private static void type(Activity picker, int id, String text) {
        ((EditText) picker.findViewById(id)).setText(text);
    }

    @Test
    public void fillsTheLocationFromTheCameraAndReturnsEveryExtra() throws Exception {
        PlacePicker picker = openAt(18.52, 73.85);
        // The address arrives after the screen is up, so the test waits until the field is no
        // longer empty.
        waitFor(() -> !text(picker.getWindow().getDecorView(), R.id.inputLocation).isEmpty());
        assertEquals("Street at 18.52,73.85", text(picker.getWindow().getDecorView(), R.id.inputLocation));

        type(picker, R.id.inputHouseNo, "4B");
        type(picker, R.id.inputLandMark, "Near City Mall");
        type(picker, R.id.inputSaveAs, "Home");
        picker.findViewById(R.id.btnAddDeliveryLocation).performClick();

        // Saving sets RESULT_OK and finishes the screen. It hands back the coordinates, the
        // geocoded address and the three typed fields as extras.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(18.52, result.getDoubleExtra("location_lat", 0), 0);
        assertEquals(73.85, result.getDoubleExtra("location_lng", 0), 0);
        assertEquals("Street at 18.52,73.85", result.getStringExtra("location_address"));
        assertEquals("4B", result.getStringExtra("houseno"));
        assertEquals("Near City Mall", result.getStringExtra("landmark"));
        assertEquals("Home", result.getStringExtra("saveas"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theButtonWaitsForTheRequiredFieldsAndMarksTheFirstMissing() {
        PlacePicker picker = openAt(18.52, 73.85);
        Button save = picker.findViewById(R.id.btnAddDeliveryLocation);
        EditText location = picker.findViewById(R.id.inputLocation);
        EditText houseNo = picker.findViewById(R.id.inputHouseNo);
        // With the picked location cleared and save-as filled, required fields are still empty, so
        // the button is off and its text asks for them.
        location.setText("");
        type(picker, R.id.inputSaveAs, "Home");
        assertFalse(save.isEnabled());
        assertEquals("ENTER REQUIRED FIELDS!", save.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which serves as the
        // missing-field mark.
        assertNotNull(location.getCompoundDrawables()[2]);

        type(picker, R.id.inputLocation, "12 MG Road");
        // Once the location is typed, the mark leaves it and moves to house number, the next empty
        // field, so only the first missing field is marked.
        assertNull(location.getCompoundDrawables()[2]);
        assertNotNull(houseNo.getCompoundDrawables()[2]);

        type(picker, R.id.inputHouseNo, "4B");
        type(picker, R.id.inputLandMark, "Near City Mall");
        // With location, house number and landmark filled, the button turns on and its text
        // changes to the save label.
        assertTrue(save.isEnabled());
        assertEquals("SAVE DELIVERY ADDRESS", save.getText().toString());
    }

    @Test
    public void withoutLocationPermissionItAsksForItAndStillSavesTheAddress() {
        // No permission is granted here, so the screen asks for it. Idling the main looper lets
        // the request go out before it is read.
        PlacePicker picker = Robolectric.setupActivity(PlacePicker.class);
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        type(picker, R.id.inputHouseNo, "4B");
        type(picker, R.id.inputLandMark, "Near City Mall");
        type(picker, R.id.inputSaveAs, "Home");
        // Saving still works without permission and returns the typed house number.
        picker.findViewById(R.id.btnAddDeliveryLocation).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("4B", shadowOf(picker).getResultIntent().getStringExtra("houseno"));

        // Once granted, the screen starts again and follows the location.
        PlacePicker again = Robolectric.setupActivity(PlacePicker.class);
        // Permission is granted in the shadow before the callback runs, so the screen's own
        // permission checks pass when it starts listening.
        shadowOf(app).grantPermissions(asked);
        // Passes the screen's own request code back, so the callback matches its request.
        again.onRequestPermissionsResult(shadowOf(again).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // After the grant, at least one listener is registered for location updates.
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationUpdatesEndWithTheScreenAndLocationOffStillOpensIt() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<PlacePicker> screen = Robolectric.buildActivity(PlacePicker.class).setup();
        // The activity itself is the listener. It is registered during setup and removed by the
        // time destroy has run.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(screen.get()));

        // With location turned off, the screen still opens but registers no listener.
        shadowOf(locationManager).setLocationEnabled(false);
        PlacePicker off = Robolectric.setupActivity(PlacePicker.class);
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(off));
    }
}
