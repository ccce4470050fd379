/*
 * Callbacks through which CartPresenter drives the cart screen: spinner state, cart and address
 * lists, and error messages.
 */
package com.teldevan.a1restro.view.cart;

import com.teldevan.a1restro.model.Address;
import com.teldevan.a1restro.model.Order;

import java.util.List;

public interface CartView {

    void showLoading();
    void hideLoading();

    void setCart(List<Order> orders);
    void setAddresses(List<Address> addresses);

    void onErrorLoading(String message);


}
