/*
 * Declares the restaurant's endpoints as Retrofit calls. Login, address saves and orders go as
 * form-encoded POST fields, and meals, addresses, orders and a delivery location are read with GET
 * and query parameters. Each method returns an unsent Call: the screens enqueue it, and tests may
 * execute it directly.
 */
package com.teldevan.a1restro.api;

import com.teldevan.a1restro.model.DefaultResponse;
import com.teldevan.a1restro.model.DeliveryLocationResponse;
import com.teldevan.a1restro.model.GetAddressResponse;
import com.teldevan.a1restro.model.LoginResponse;
import com.teldevan.a1restro.model.Meals;
import com.teldevan.a1restro.model.MyOrdersResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The restaurant's API; Utils.getApi() builds it against the configured server.
 */
public interface ApiInterface {

    /**
     * LoginActivity trims only the email before sending, so the password reaches the server
     * exactly as it was typed.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> userLogin(@Field("email") String email, @Field("password") String password);

    /**
     * Needs no user, so HomeActivity calls it before anyone logs in.
     */
    @GET("meals")
    Call<Meals> getMeals();

    /**
     * The user id goes as text here, while saveAddress and the order queries take an int.
     */
    @GET("address")
    Call<GetAddressResponse> getAddress(@Query("user_id") String userId);

    /**
     * Sends seven form fields; lat and lng are written out as decimal numbers.
     */
    @FormUrlEncoded
    @POST("address")
    Call<DefaultResponse> saveAddress(@Field("user_id") int userId, @Field("address") String address,
                                      @Field("houseno") String houseNo, @Field("landmark") String landmark,
                                      @Field("saveas") String saveAs, @Field("lat") double lat, @Field("lng") double lng);

    /**
     * The orders field carries the cart rows as one JSON string, and transaction holds the
     * payment's id.
     */
    @FormUrlEncoded
    @POST("orders")
    Call<DefaultResponse> placeOrder(@Field("user_id") int userId, @Field("orders") String orders,
                                     @Field("total") Double total, @Field("delivery_charge") double deliveryCharge,
                                     @Field("address_id") int addressId, @Field("comment") String comment,
                                     @Field("transaction") String transaction);

    /**
     * Returns the same type as getMyCurrentOrders, so both lists are parsed the same way.
     */
    @GET("orders")
    Call<MyOrdersResponse> getMyOrders(@Query("user_id") int userId);

    /**
     * The test reads this list to count the orders placed before and after a payment.
     */
    @GET("orders/current")
    Call<MyOrdersResponse> getMyCurrentOrders(@Query("user_id") int userId);

    /**
     * The order id goes as text, just as DeliveryLocationActivity receives it from its intent.
     */
    @GET("orders/location")
    Call<DeliveryLocationResponse> getDeliveryLocation(@Query("order_id") String orderId);
}
