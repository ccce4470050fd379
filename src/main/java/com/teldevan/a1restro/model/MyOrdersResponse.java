/*
 * Holds the server's message and the orders list, which Gson reads from the myorders field.
 */
package com.teldevan.a1restro.model;

import java.util.List;

public class MyOrdersResponse {
    private String message;
    private List<MyOrder> myorders;

    public String getMessage() {
        return message;
    }

    public List<MyOrder> getMyOrders() {
        return myorders;
    }
}
