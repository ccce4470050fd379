package com.teldevan.a1restro.model;

/**
 * One cart row as the local Database stores it; CartAdapter sends the rows to the API as JSON.
 */
public class Order {
    private int id;
    private String productId;
    private String itemName;
    private String quantity;
    private String price;

    public Order(int id, String productId, String itemName, String quantity, String price) {
        this.id = id;
        this.productId = productId;
        this.itemName = itemName;
        this.quantity = quantity;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }
}
