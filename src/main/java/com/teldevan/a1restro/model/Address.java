package com.teldevan.a1restro.model;

/**
 * A saved delivery address of the user, as the API returns it.
 */
public class Address {
    private int id;
    private String saveas;
    private String location;
    private String landmark;

    public int getId() {
        return id;
    }

    public String getSaveas() {
        return saveas;
    }

    public String getLocation() {
        return location;
    }

    public String getLandmark() {
        return landmark;
    }
}
