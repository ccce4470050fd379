/*
 * One ordered item, as Gson reads it. Quantity and price stay text, and the getters rename the
 * JSON fields.
 */
package com.teldevan.a1restro.model;

/**
 * One item of a placed order.
 */
public class Menu {
    private String menu_name;
    private String qty;
    private String menu_price;

    public String getMenuName() {
        return menu_name;
    }

    public String getQty() {
        return qty;
    }

    public String getMenuPrice() {
        return menu_price;
    }
}
