/*
 * Holds a customer name from an order's customer list, as Gson reads it.
 */
package com.teldevan.a1restro.model;

public class Customer {
    private String name;

    public String getName() {
        return name;
    }
}
