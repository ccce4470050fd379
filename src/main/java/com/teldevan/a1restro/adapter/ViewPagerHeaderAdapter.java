/*
 * Shows one page per meal, each inflated from item_view_pager_header with the meal's name.
 * instantiateItem builds and adds the page, then returns the page view itself as its key.
 * isViewFromObject and destroyItem rely on that key being the view. A tap on a page goes to the
 * listener set through setOnItemClickListener.
 */
package com.teldevan.a1restro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.model.Meals;

import java.util.List;

public class ViewPagerHeaderAdapter extends PagerAdapter {

    private List<Meals.Meal> meals;
    private Context context;
    /**
     * Each instance keeps its own listener, which goes with the adapter and its screen.
     */
    private ViewPagerHeaderAdapter.ClickListener clickListener;

    public ViewPagerHeaderAdapter(List<Meals.Meal> meals, Context context) {
        this.meals = meals;
        this.context = context;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return meals.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_view_pager_header, container, false);
        ImageView mealThumb  = view.findViewById(R.id.mealThumb);
        TextView mealName = view.findViewById(R.id.mealName);
        mealName.setText(meals.get(position).getItem_name());

        // The listener is called with no null check, so setOnItemClickListener has to run before
        // any page can be tapped. The meal is read from the list at tap time.
        view.setOnClickListener(clickView -> {
            clickListener.onClick(clickView, meals.get(position), position);
        });
        // Index 0 puts the new page first among the container's children.
        container.addView(view, 0);
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface ClickListener {
        void onClick(View view, Meals.Meal meal, int position);
    }
}
