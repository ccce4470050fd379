/*
 * Keeps the cart as rows of one SQLite table. addToCart inserts a row, and getCarts reads all rows
 * back in insertion order. updateCart and deleteFromCart find a row by its generated id, and
 * cleanCart empties the table. Callers must pass ids that getCarts returned, because addToCart
 * drops the Order's own id. Quantity and price are stored as text.
 */
package com.teldevan.a1restro.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teldevan.a1restro.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * The local cart, kept in SQLite until the order is placed.
 */
public class Database extends SQLiteOpenHelper {

    private static final String TABLE = "cart";

    public Database(Context context) {
        // This is version 1, and onUpgrade does nothing, so raising the version would leave the
        // old table as it is.
        super(context, "cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so an old id can never
        // match a newer row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT,"
                + " item_name TEXT, quantity TEXT, price TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Order> getCarts() {
        List<Order> carts = new ArrayList<>();
        // Sorting by id gives insertion order. The try-with-resources closes the cursor even when
        // reading fails.
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"id", "product_id", "item_name", "quantity", "price"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // The column indexes 0 to 4 follow the order of the projection array above.
                carts.add(new Order(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return carts;
    }

    /**
     * The table makes the row's id; the order's own id is not stored.
     */
    public void addToCart(Order order) {
        ContentValues values = new ContentValues();
        values.put("product_id", order.getProductId());
        values.put("item_name", order.getItemName());
        values.put("quantity", order.getQuantity());
        values.put("price", order.getPrice());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void updateCart(int id, String quantity) {
        ContentValues values = new ContentValues();
        values.put("quantity", quantity);
        // Only the quantity changes; an id that matches no row updates nothing.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteFromCart(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void cleanCart() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
