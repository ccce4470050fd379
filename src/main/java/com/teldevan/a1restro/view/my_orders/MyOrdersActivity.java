/*
 * Shows the signed-in user's past and current orders in two lists. onCreate binds the views,
 * creates the progress dialog and the presenter, then starts both requests with the user id from
 * SharedPrefManager. The presenter answers through this class's view callbacks: each list callback
 * builds a fresh adapter for its own RecyclerView, and failures arrive as a toast.
 */
package com.teldevan.a1restro.view.my_orders;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.adapter.OrdersAdapter;
import com.teldevan.a1restro.model.MyOrder;
import com.teldevan.a1restro.storage.SharedPrefManager;

import java.util.List;

public class MyOrdersActivity extends AppCompatActivity implements MyOrdersView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewCurrentOrders)
    RecyclerView recyclerViewCurrentOrders;
    ProgressDialog dialog;
    MyOrdersPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        // The dialog must exist before the presenter calls showLoading, which happens
        // synchronously inside getMyOrders.
        dialog = new ProgressDialog(this);
        Log.e("user id", "onCreate: " + SharedPrefManager.getInstance(this).getUser().getId());
        presenter = new MyOrdersPresenter(this, this);
        // Both requests run at the same time and share one dialog; whichever answers first calls
        // hideLoading and dismisses it.
        presenter.getMyOrders(SharedPrefManager.getInstance(this).getUser().getId());
        presenter.getMyCurrentOrders(SharedPrefManager.getInstance(this).getUser().getId());
    }

    @Override
    public void showLoading() {
        // The single dialog is reused, so title and message are set again on every show.
        dialog.setTitle("Your Orders");
        dialog.setMessage("Loading please wait...");
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void setMyOrders(List<MyOrder> myOrders) {
        OrdersAdapter adapter = new OrdersAdapter(myOrders, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((v, dataModel, position) -> {
            // The toast shows the first menu item's name. This needs a non-empty menu list.
            Toast.makeText(MyOrdersActivity.this, dataModel.getMenu().get(0).getMenuName(), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void setMyCurrentOrders(List<MyOrder> myCurrentOrders) {
        // This list's adapter gets the application context, while the past-orders adapter gets the
        // activity.
        OrdersAdapter adapter = new OrdersAdapter(myCurrentOrders, getApplicationContext());
        recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCurrentOrders.setHasFixedSize(true);
        recyclerViewCurrentOrders.setAdapter(adapter);

        adapter.setOnItemClickListener((v, dataModel, position) -> {
            Toast.makeText(MyOrdersActivity.this, dataModel.getMenu().get(0).getMenuName(), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onErrorLoading(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
