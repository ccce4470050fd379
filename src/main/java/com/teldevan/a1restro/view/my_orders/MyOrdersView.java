/*
 * Callbacks through which MyOrdersPresenter drives the screen: loading state, the two order lists
 * and error messages.
 */
package com.teldevan.a1restro.view.my_orders;

import com.teldevan.a1restro.model.MyOrder;

import java.util.List;

public interface MyOrdersView {
    void showLoading();
    void hideLoading();
    void setMyOrders(List<MyOrder> myOrders);
    void setMyCurrentOrders(List<MyOrder> myOrders);
    void onErrorLoading(String message);
}
