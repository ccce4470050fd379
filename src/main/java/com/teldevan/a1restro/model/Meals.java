/*
 * Gson fills meals from the JSON array of the same name. Each Meal keeps the API's snake_case
 * field names, because the default Gson matches fields by name.
 */
package com.teldevan.a1restro.model;

import java.util.List;

/**
 * The restaurant's meals, as the API lists them.
 */
public class Meals {
    private List<Meal> meals;

    public List<Meal> getMeals() {
        return meals;
    }

    public static class Meal {
        private int id;
        private String item_name;
        /**
         * Both prices arrive as text; HomeActivity parses them with Double.parseDouble, which
         * throws on blank or non-numeric text.
         */
        private String item_half_price;
        private String item_full_price;
        private String item_description;

        public int getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_half_price() {
            return item_half_price;
        }

        public String getItem_full_price() {
            return item_full_price;
        }

        public String getItem_description() {
            return item_description;
        }
    }
}
