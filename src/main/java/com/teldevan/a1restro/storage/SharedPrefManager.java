/*
 * Holds one instance per process over the app's private preferences. The user and the address are
 * written as Gson JSON under fixed keys and read back the same way. isLoggedIn and isAddressSaved
 * only check whether a key is present. clear removes both keys at once, and HomeActivity uses it
 * to log out.
 */
package com.teldevan.a1restro.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teldevan.a1restro.model.Address;
import com.teldevan.a1restro.model.User;

/**
 * Keeps the logged-in user and the chosen delivery address across starts, as JSON in preferences.
 */
public class SharedPrefManager {

    private static final String USER = "user";
    private static final String ADDRESS = "address";
    /**
     * Created by the first getInstance call; the synchronized method keeps two threads from each
     * creating one.
     */
    private static SharedPrefManager instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPrefManager(Context context) {
        // Uses the application context, so the singleton never holds on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("a1restro", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefManager(context);
        }
        return instance;
    }

    public void saveUser(User user) {
        // apply writes to disk later, but reads in this process see the new value at once.
        preferences.edit().putString(USER, gson.toJson(user)).apply();
    }

    public boolean isLoggedIn() {
        return preferences.contains(USER);
    }

    public User getUser() {
        // With no stored user, the JSON is null and Gson returns null, so check isLoggedIn first.
        return gson.fromJson(preferences.getString(USER, null), User.class);
    }

    public void saveAddress(Address address) {
        preferences.edit().putString(ADDRESS, gson.toJson(address)).apply();
    }

    public boolean isAddressSaved() {
        return preferences.contains(ADDRESS);
    }

    public Address getAddress() {
        // Returns null when no address is stored; isAddressSaved tells the two cases apart.
        return gson.fromJson(preferences.getString(ADDRESS, null), Address.class);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
