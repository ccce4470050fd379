package com.teldevan.a1restro.utils;

import android.view.View;

public class Tools {

    /**
     * Turns the expand arrow over while its panel shows, and back when it does not.
     */
    public static void toggleArrow(boolean show, View view) {
        view.animate().setDuration(200).rotation(show ? 180 : 0);
    }
}
