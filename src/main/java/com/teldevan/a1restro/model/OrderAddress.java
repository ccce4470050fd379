/*
 * Holds the location and landmark of an order's delivery address, as Gson reads them.
 */
package com.teldevan.a1restro.model;

public class OrderAddress {
    private String location;
    private String landmark;

    public String getLocation() {
        return location;
    }

    public String getLandmark() {
        return landmark;
    }
}
