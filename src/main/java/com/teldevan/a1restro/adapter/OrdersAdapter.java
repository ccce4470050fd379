/*
 * Shows the order list as cards, each with the customer, a formatted price, the first delivery
 * address, the status and a nested list of the order's menu items. onCreateViewHolder inflates
 * design_orders, and the holder binds its views through ButterKnife. onBindViewHolder fills those
 * views and wires every button of the row. Taps on the card go to the listener set through
 * setOnItemClickListener, while the track and call buttons start activities directly from the
 * stored context. The expand arrow flips the order's expanded flag and animates the hidden detail
 * area.
 */
package com.teldevan.a1restro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.model.Customer;
import com.teldevan.a1restro.model.MyOrder;
import com.teldevan.a1restro.model.OrderAddress;
import com.teldevan.a1restro.utils.Tools;
import com.teldevan.a1restro.utils.ViewAnimation;
import com.teldevan.a1restro.view.delivery.DeliveryLocationActivity;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.RecyclerViewHolder> {

    public Context context;
    private List<MyOrder> orders;
    /**
     * Each OrdersAdapter instance keeps its own listener, which goes with the adapter and its
     * screen; the latest setOnItemClickListener call wins.
     */
    private ClickListener clickListener;
    /**
     * One currency formatter for the en-IN locale, reused for every row.
     */
    NumberFormat fmt;

    public OrdersAdapter(List<MyOrder> orders, Context context) {
        this.orders = orders;
        this.context = context;
        fmt = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // made for; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.design_orders, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

        // Even rows (0, 2, 4) get the light green background; odd rows keep the layout's own
        // color.
        if(position%2 == 0){
            holder.cardView.setBackgroundColor(context.getResources().getColor(R.color.green_50));
        }

        final MyOrder order = orders.get(position);
        // Only the first customer and the first address are shown, and an empty list throws
        // IndexOutOfBoundsException.
        Customer customer = order.getCustomer().get(0);
        holder.tvUsername.setText(customer.getName());
        // The price arrives as text: "1234.5" parses to 1234.5 and prints as a rupee amount with
        // two decimals, while non-numeric text throws NumberFormatException.
        holder.tvPrice.setText(fmt.format(Double.parseDouble(order.getFinal_price())));
        holder.tvAddress.setText("Address : " + order.getAddress().get(0).getLocation());
        holder.tvLandmark.setText("Landmark : " + order.getAddress().get(0).getLandmark());
        holder.tvStatus.setText("Status : " + order.getStatus());

        if(order.getStatus().equals("On The Way")) {
            holder.btnTrack.setVisibility(View.VISIBLE);
        } else {
            holder.btnTrack.setVisibility(View.GONE);
        }

        // A new nested adapter is made on each bind to list this order's menu; its layout manager
        // was set in the holder constructor.
        InOrdersAdapter inOrdersAdapter = new InOrdersAdapter(context, order.getMenu());
        holder.menuRecyclerView.setAdapter(inOrdersAdapter);
        inOrdersAdapter.notifyDataSetChanged();

        // Trace: expanded false gives show true, so the area expands and the flag becomes true;
        // the next tap collapses it and stores false. The bind-time position points at the same
        // order as long as the list is unchanged.
        holder.bt_expand.setOnClickListener(view -> {
            boolean show = toggleLayoutExpand(!order.expanded, view, holder.lyt_expand);
            orders.get(position).expanded = show;
        });

        holder.btnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( context, DeliveryLocationActivity.class);
                intent.putExtra("order_id", order.getOrderId() + "");
                // NEW_TASK lets the start succeed when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.cardView.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.onClick(view, order, position);
        });

        holder.btnAccept.setOnClickListener(view -> {
            Log.e("Button ", "onClick: Accept Clicked " + position);
        });

        holder.btnReject.setOnClickListener(view -> {
            Log.e("Button ", "onClick: Reject Clicked " + position);
        });

        holder.btnCall.setOnClickListener(view -> {
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission, otherwise
            // startActivity throws SecurityException.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "+910000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Rows already bound pick up a listener set later, since the click handlers read this field at
     * tap time.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View view, MyOrder order, int position);
    }

    /**
     * Fields stay non-private so the binding class in this package can assign them.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUserName)    TextView tvUsername;
        @BindView(R.id.btnTrack)      Button btnTrack;
        @BindView(R.id.tvStatus)      TextView tvStatus;
        @BindView(R.id.tvPrice)       TextView tvPrice;
        @BindView(R.id.parent_layout) CardView cardView;
        @BindView(R.id.tvAddress)     TextView tvAddress;
        @BindView(R.id.tvLandmark)    TextView tvLandmark;
        @BindView(R.id.bt_expand)     public ImageView bt_expand;
        @BindView(R.id.lyt_expand)    public View lyt_expand;

        @BindView(R.id.btnAccept) public Button btnAccept;
        @BindView(R.id.btnReject) public Button btnReject;
        @BindView(R.id.btnCall) public ImageButton btnCall;

        @BindView(R.id.menuRecyclerview)  RecyclerView menuRecyclerView;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // This must run before menuRecyclerView is used below, since it is what fills that
            // field.
            ButterKnife.bind(this, itemView);

            menuRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            menuRecyclerView.setHasFixedSize(true);
        }
    }

    /**
     * Turns the arrow, expands or collapses the area according to show, and returns show unchanged
     * for the caller to store.
     */
    private boolean toggleLayoutExpand(boolean show, View view, View lyt_expand) {
        Tools.toggleArrow(show, view);
        if (show) {
            ViewAnimation.expand(lyt_expand);
        } else {
            ViewAnimation.collapse(lyt_expand);
        }
        return show;
    }
}
