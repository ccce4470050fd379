package com.teldevan.a1restro.utils;

import android.view.View;

/**
 * Shows and hides an expandable panel.
 */
public class ViewAnimation {

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
