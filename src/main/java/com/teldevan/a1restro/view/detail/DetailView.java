/*
 * Callbacks a dish detail screen implements: loading toggles, one meal, error text.
 */
package com.teldevan.a1restro.view.detail;

import com.teldevan.a1restro.model.Meals;

public interface DetailView {
    void showLoading();

    void hideLoading();

    void setMeals(Meals.Meal meals);

    void onErrorMessage(String error);
}
