/*
 * Loads the data behind the cart screen and hands it to a CartView. getCart reads the cart from
 * the local Database and answers synchronously. getAddresses and addNewAddress call the server
 * through Retrofit, whose callbacks answer later on the main thread. getCart and getAddresses show
 * the view's spinner first and hide it once the answer or error is in.
 */
package com.teldevan.a1restro.view.cart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.model.DefaultResponse;
import com.teldevan.a1restro.model.GetAddressResponse;
import com.teldevan.a1restro.storage.Database;
import com.teldevan.a1restro.storage.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPresenter {
    private CartView view;
    private Context ctx;
    public CartPresenter(CartView view, Context ctx){
        this.view = view;
        this.ctx = ctx;
    }

    /**
     * An exception from the database read goes to onErrorLoading as its message, and the spinner
     * is hidden in either case.
     */
    void getCart(){
        view.showLoading();
        try {
            view.setCart(new Database(ctx).getCarts());

        }catch (Exception e){
            view.onErrorLoading(e.getLocalizedMessage());

        }
        view.hideLoading();
    }

    void getAddresses(){
        view.showLoading();
try {
    // The user id is sent as a string. If the lookup fails before the call is queued, the spinner
    // is hidden and the view is told, as in getCart.
    Utils.getApi().getAddress("" + SharedPrefManager.getInstance(ctx).getUser().getId())
            .enqueue(new Callback<GetAddressResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetAddressResponse> call, @NonNull Response<GetAddressResponse> response) {
                    view.hideLoading();
                    // A non-2xx response or a network failure is only logged. setAddresses is not
                    // called, so the view keeps its previous list and no empty-address prompt
                    // opens.
                    if (response.isSuccessful() && response.body() != null)
                        view.setAddresses(response.body().getAddress());
                    else
                        Log.e("Constraints", "onResponse: " + response.message());

                }

                @Override
                public void onFailure(@NonNull Call<GetAddressResponse> call, @NonNull Throwable t) {
                    view.hideLoading();

                    Log.e("Constraints", "onFailure: " + t.getLocalizedMessage());
                }
            });
}catch (Exception e){
    Log.e("Constraints", "getAddresses: "+e );
    view.hideLoading();
    view.onErrorLoading(e.getLocalizedMessage());
}
    }

    /**
     * Saves a new address for the given user id without showing the spinner. It toasts the
     * server's message on success and passes HTTP or network errors to onErrorLoading.
     */
    void addNewAddress(int id, String address, String houseNo, String landmark, String saveAs, double lat, double lng) {

        Utils.getApi().saveAddress(id,address,houseNo,landmark,saveAs,lat,lng)
                .enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {

                        if(response.isSuccessful() && response.body()!=null){
                           Toast.makeText(ctx,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                        }else {
                            view.onErrorLoading(response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DefaultResponse> call, @NonNull Throwable t) {
                        view.onErrorLoading(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Shows the message as a short toast using the stored context.
     */
    void onError(String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }
}
