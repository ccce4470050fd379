/*
 * Shows the menu items of an order, one row each, with the item name, a "QTY : " label and the
 * price formatted as Indian rupees. The adapter only reads menuList. onCreateViewHolder inflates a
 * row whose holder binds the three text views, and onBindViewHolder fills them from the item at
 * that position.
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
import com.teldevan.a1restro.model.Menu;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class InOrdersAdapter extends RecyclerView.Adapter<InOrdersAdapter.ViewHolder> {
    private Context context;
    private List<Menu> menuList;
    private static ClickListener clickListener;
    NumberFormat fmt;

    public InOrdersAdapter(Context context, List<Menu> menuList) {
        this.context = context;
        this.menuList = menuList;
        // One formatter is made here and reused for every row.
        fmt = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.design_inorder_menu, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mealName.setText(menuList.get(position).getMenuName());
        holder.txtQty.setText("QTY : " + menuList.get(position).getQty());
        // The price is stored as a string, so a value that is not a number makes
        // Double.parseDouble throw.
        holder.tvPrice.setText(fmt.format(Double.parseDouble(menuList.get(position).getMenuPrice())));

    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public void setOnItemClickListener(ClickListener itemClickListener) {
        // The listener is static, so one setting applies to every instance of this adapter.
        InOrdersAdapter.clickListener = itemClickListener;
    }


    public interface ClickListener {
        void onClick(View v, Menu o, int p);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView mealName;

        @BindView(R.id.txtQty)
        TextView txtQty;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields from the row view, using the IDs in their annotations.
            ButterKnife.bind(this, itemView);
        }
    }


}
