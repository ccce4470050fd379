/*
 * Subclasses AppCompatActivity and adds no behaviour of its own.
 */
package com.teldevan.a1restro.view.category;

import android.support.v7.app.AppCompatActivity;

public class CategoryActivity extends AppCompatActivity {
}
