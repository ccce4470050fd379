package com.teldevan.a1restro.model;

import java.util.List;

/**
 * A placed order with its customer, delivery address and items; expanded is the card's UI state.
 */
public class MyOrder {
    private int order_id;
    private String status;
    private String final_price;
    private List<Customer> customer;
    private List<OrderAddress> address;
    private List<Menu> menu;
    public boolean expanded;

    public int getOrderId() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getFinal_price() {
        return final_price;
    }

    public List<Customer> getCustomer() {
        return customer;
    }

    public List<OrderAddress> getAddress() {
        return address;
    }

    public List<Menu> getMenu() {
        return menu;
    }
}
