/*
 * Loads a user's past and current orders through the shared API and pushes the results into a
 * MyOrdersView. Both methods follow the same path: show loading, enqueue the call, then hide
 * loading on every outcome. A successful response with a body toasts the server message and passes
 * the list on, and a network failure reports the throwable's message.
 */
package com.teldevan.a1restro.view.my_orders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.model.MyOrdersResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersPresenter {
    private MyOrdersView view;
    /**
     * Used only to show the server message toasts.
     */
    private Context context;

    public MyOrdersPresenter(MyOrdersView view,Context context) {
        this.view = view;
        this.context = context;
    }

    void getMyOrders(int id) {
        view.showLoading();
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // where the view can be updated.
        Call<MyOrdersResponse> myOrdersResponseCall = Utils.getApi().getMyOrders(id);
        myOrdersResponseCall.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(@NonNull Call<MyOrdersResponse> call, @NonNull Response<MyOrdersResponse> response) {
                view.hideLoading();
                // An HTTP error status or an empty body only dismisses loading; onErrorLoading is
                // not called.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    view.setMyOrders(response.body().getMyOrders());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyOrdersResponse> call, @NonNull Throwable t) {
                view.hideLoading();
                view.onErrorLoading(t.getLocalizedMessage());
            }
        });
    }

    void getMyCurrentOrders(int id) {
        view.showLoading();
        // The current-orders endpoint returns the same response type, so its list is read through
        // getMyOrders too.
        Call<MyOrdersResponse> myOrdersResponseCall = Utils.getApi().getMyCurrentOrders(id);
        myOrdersResponseCall.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(@NonNull Call<MyOrdersResponse> call, @NonNull Response<MyOrdersResponse> response) {
                view.hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    view.setMyCurrentOrders(response.body().getMyOrders());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyOrdersResponse> call, @NonNull Throwable t) {
                view.hideLoading();
                view.onErrorLoading(t.getLocalizedMessage());
            }
        });
    }
}
