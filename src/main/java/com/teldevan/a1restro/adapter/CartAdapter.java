/*
 * Lists the stored cart orders in the cart screen and keeps that screen's subtotal, delivery
 * charge and payable amount in step with them. The constructor sums price times quantity over the
 * given orders, picks the delivery charge from the subtotal, writes the three figures and
 * CartActivity.payableAmount, and wires the place-order button. Each row's count button then
 * writes the new quantity to Database, or deletes the item after a confirmation dialog when the
 * count reaches zero. Either way it repeats the same total and delivery calculation over the rows
 * Database returns. The fields tmpTotal and delivery_charge hold the latest figures, which the
 * place-order button sends on.
 */
package com.teldevan.a1restro.adapter;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.teldevan.a1restro.R;
import com.teldevan.a1restro.model.Order;
import com.teldevan.a1restro.storage.Database;
import com.teldevan.a1restro.view.cart.CartActivity;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.RecyclerViewHolder> {

    private CartActivity cart;
    private List<Order> orders;
    /**
     * Static, so one listener is shared by every CartAdapter instance, and setOnItemClickListener
     * replaces it for all of them.
     */
    private static ClickListener clickListener;
    /**
     * Latest subtotal, rewritten by the constructor and by each count change or removal; the
     * place-order button reads it at click time.
     */
    double tmpTotal = 0;
   /**
    * Either 30 or 0, set together with tmpTotal by the same threshold test.
    */
   double delivery_charge=0;
    public CartAdapter(List<Order> orders, final CartActivity cart) {
        this.orders = orders;
        this.cart = cart;

        // Prices are formatted as Indian rupees; price and quantity are strings, and
        // Double.parseDouble throws on any that is not a number.
        NumberFormat fmt = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        double total = 0;
        for (Order o : orders)
            total += (Double.parseDouble(o.getPrice()) * Double.parseDouble(o.getQuantity()));
        cart.txtTotalPrice.setText(fmt.format(total));
        tmpTotal=total;
        // Orders up to 499 pay a flat delivery charge of 30
        if(tmpTotal<=499)
        {
           String delivery= fmt.format(30);
            cart.txtDelivery.setText(delivery);
            // For example, a subtotal of 450 gives a payable amount of 480, while 500 takes the
            // else branch and stays 500 with no charge.
            double plAmount=total+30;
            String payamt=fmt.format(plAmount);
            cart.txtFinalAmount.setText(payamt);
            cart.payableAmount=plAmount;
            delivery_charge=30;

        }
        else
        {
            String delivery=fmt.format(0);
            cart.txtDelivery.setText(delivery);
            cart.txtFinalAmount.setText(fmt.format(total));
            cart.payableAmount=total;
            delivery_charge=0;
        }

        // The cart is reloaded from Database at click time, as it is stored. The subtotal and
        // delivery charge go to startPayment separately.
        cart.btnPlaceOrder.setOnClickListener(view -> {
            // A subtotal of zero, as with an empty cart, shows a toast instead of starting
            // payment.
            if (tmpTotal > 0) {
                List<Order> carts = new Database(cart).getCarts();
                Gson gson = new Gson();
                JsonArray addToCartObject = gson.toJsonTree(carts).getAsJsonArray();
                Log.e("From Card Adapter","onClick: "+addToCartObject);
                cart.startPayment(addToCartObject+"",tmpTotal+"",delivery_charge);
            } else Toast.makeText(cart, "Make sure there is item in cart or not", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    @NonNull
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(cart);
        // Passing false inflates the row with the parent's layout parameters without adding it,
        // since RecyclerView attaches it itself.
        View layout = inflater.inflate(R.layout.item_recycler_cart_layout, viewGroup, false);
        return new RecyclerViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int position) {
        NumberFormat fmt = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

        Order o = orders.get(position);
        String name = o.getItemName();
        recyclerViewHolder.mealName.setText(name);
        recyclerViewHolder.mealPrice.setText(fmt.format(Double.parseDouble(o.getPrice())));
        recyclerViewHolder.countbutton.setNumber(o.getQuantity() + "");
        recyclerViewHolder.countbutton.setOnClickListener(v -> {
            double price = Double.parseDouble(o.getPrice());
            // The count button reports its value as a string, which is parsed here as an int.
            int count = Integer.parseInt(recyclerViewHolder.countbutton.getNumber());
            // Reaching zero asks before removing the item, while any positive count is saved
            // straight away.
            if (count <= 0) {
                AlertDialog.Builder deleteCart = new AlertDialog.Builder(cart);
                deleteCart.setTitle("Remove " + o.getItemName() + " From Cart?");
                deleteCart.setPositiveButton("REMOVE", (dialogInterface, which) -> {
                    // The item is deleted by its id and the remaining rows are read back, so the
                    // subtotal excludes it; an empty cart gives a subtotal of 0, which still takes
                    // the 30 charge.
                    new Database(cart).deleteFromCart(o.getId());
                    List<Order> carts = new Database(cart).getCarts();
                    double total = 0;
                    for (Order x : carts) {
                        total += (Double.parseDouble(x.getPrice()) * Double.parseDouble(x.getQuantity()));
                    }
                    // CartActivity receives the reloaded list so the removed row leaves the
                    // screen.
                    cart.setCart(carts);
                    cart.txtTotalPrice.setText(fmt.format(total));
                    tmpTotal=total;
                    if(tmpTotal<=499)
                    {
                        String delivery= fmt.format(30);
                        cart.txtDelivery.setText(delivery);
                        double plAmount=total+30;
                        String payamt=fmt.format(plAmount);
                        cart.txtFinalAmount.setText(payamt);
                        cart.payableAmount=plAmount;
                        delivery_charge=30;

                    }
                    else
                    {
                        String delivery=fmt.format(0);
                        cart.txtDelivery.setText(delivery);
                        cart.txtFinalAmount.setText(fmt.format(total));
                        cart.payableAmount=total;
                        delivery_charge=0;
                    }

                });
                deleteCart.setNegativeButton("CANCEL", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    // Cancelling puts the displayed count back to 1; nothing is written to
                    // Database on this path.
                    recyclerViewHolder.countbutton.setNumber("1");
                });
                // Not cancelable, so the dialog closes only through one of its two buttons.
                deleteCart.setCancelable(false);
                deleteCart.show();
            } else {
                // Quantity is stored as a string, and kept in the row's order so a rebind shows it.
                new Database(cart).updateCart(o.getId(), "" + count);
                o.setQuantity("" + count);

                // The subtotal is summed from the database, which holds every row's quantity.
                List<Order> carts = new Database(cart).getCarts();
                double total = 0;
                for (Order x : carts) {
                    total += (Double.parseDouble(x.getPrice()) * Double.parseDouble(x.getQuantity()));
                }
                cart.txtTotalPrice.setText(fmt.format(total));

                tmpTotal = total;
                if(tmpTotal<=499)
                {
                    String delivery= fmt.format(30);
                    cart.txtDelivery.setText(delivery);
                    double plAmount=total+30;
                    String payamt=fmt.format(plAmount);
                    cart.txtFinalAmount.setText(payamt);
                    cart.payableAmount=plAmount;
                    delivery_charge=30;

                }
                else
                {
                    String delivery=fmt.format(0);
                    cart.txtDelivery.setText(delivery);
                    cart.txtFinalAmount.setText(fmt.format(total));
                    cart.payableAmount=total;
                    delivery_charge=0;
                }
            }
        });

        // The listener gets the order at the position captured when this row was bound.
        recyclerViewHolder.cardView.setOnClickListener(v -> {
                    if (clickListener != null)
                        clickListener.onClick(v, orders.get(position), position);
                }
        );
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the position
        // it was created for.
        return position;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // Stored in the static field, so the last call wins across all adapters.
        CartAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View v, Order order, int p);
    }


    /**
     * Holds one cart row's views; ButterKnife.bind fills the four annotated fields from the
     * inflated row, using the IDs in the annotations.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView mealName;

        @BindView(R.id.txtPrice)
        TextView mealPrice;

        @BindView(R.id.elegant_count)
        ElegantNumberButton countbutton;

        @BindView(R.id.parent_layout)
        CardView cardView;


        RecyclerViewHolder(@NonNull View layout) {
            super(layout);
            ButterKnife.bind(this, layout);
        }
    }

    private void showAlertDialog(CartActivity cart, Order o) {

    }
}
