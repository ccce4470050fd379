/*
 * Lists a user's past orders, one row per MyOrder, each labelled with the name of the first menu
 * item in that order. Tapping the name passes the order and its position to the listener set
 * through setOnItemClickListener, if one is set.
 */
package com.teldevan.a1restro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.model.MyOrder;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {
    private Context context;
    private List<MyOrder> orderList;
    /**
     * Static, so it is shared by every instance and the last listener set applies to all.
     */
    private static MyOrdersAdapter.ClickListener clickListener;

    public MyOrdersAdapter(Context context, List<MyOrder> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_design_my_orders, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // get(0) needs at least one menu item, so an order with an empty menu list throws
        // IndexOutOfBoundsException here.
        holder.mealName.setText(orderList.get(position).getMenu().get(0).getMenuName());
        // The listener is read at click time, so one set after binding still receives taps.
        holder.mealName.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.onClick(view, orderList.get(position), position);
        });

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public void setOnItemClickListener(ClickListener itemClickListener) {
        MyOrdersAdapter.clickListener = itemClickListener;
    }

    public interface ClickListener {
        void onClick(View v, MyOrder o, int p);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mealName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills mealName from the row, using the ID in its annotation.
            ButterKnife.bind(this, itemView);
        }
    }
}
