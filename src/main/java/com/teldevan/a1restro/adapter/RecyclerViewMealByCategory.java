/*
 * Turns a list of meals into item_recycler_meal cards, with one holder per row bound through
 * ButterKnife. onBindViewHolder reads the meal at the row's position for each text view and
 * installs a card click handler. That handler reads the list again at tap time and forwards the
 * meal to whichever listener is set at that moment.
 */
package com.teldevan.a1restro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.model.Meals;

import java.util.List;

/**
 * Lists the meals of one category with name, half-portion price and description. A tap passes the
 * meal to the adapter's listener.
 */
public class RecyclerViewMealByCategory extends RecyclerView.Adapter<RecyclerViewMealByCategory.RecyclerViewHolder> {

    private static final String TAG = "RecyclerViewMealByCateg";

    /**
     * The list is read both when binding and when a card is tapped, so it must still hold the
     * row's position at tap time.
     */
    private List<Meals.Meal> meals;
    private Context context;
    /**
     * Each instance keeps its own listener, which goes with the adapter and its screen; each
     * setOnItemClickListener call replaces it.
     */
    private ClickListener clickListener;

    public RecyclerViewMealByCategory(Context context, List<Meals.Meal> meals) {
        this.meals = meals;
        this.context = context;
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_meal, parent, false);
        return new RecyclerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

        holder.mealName.setText(meals.get(position).getItem_name());
        // The currency-sign escape is prepended to the half price exactly as the model returns it,
        // with no number formatting.
        holder.mealPrice.setText("\u20B9" + meals.get(position).getItem_half_price());
        holder.mealDesc.setText(meals.get(position).getItem_description());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing.
                if (clickListener != null) {
                    clickListener.onClick(view, meals.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View view, Meals.Meal meal, int position);
    }

    /**
     * Field names are what the binding class assigns, so they stay non-private.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout) CardView cardView;
        @BindView(R.id.mealName) TextView mealName;
        @BindView(R.id.mealPrice)  TextView mealPrice;
        @BindView(R.id.mealDescription) TextView mealDesc;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
