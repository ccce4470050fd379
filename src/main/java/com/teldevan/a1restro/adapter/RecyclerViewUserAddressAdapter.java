/*
 * Shows saved addresses from a list as layout_delivery_address rows, with their views bound
 * through ButterKnife. onBindViewHolder captures the row's Address once and passes that object,
 * with its position, to the listener when the row's root is tapped. The listener is read at tap
 * time, so one set after binding still receives taps.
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
import com.teldevan.a1restro.model.Address;

import java.util.List;

/**
 * Lists saved delivery addresses with save-as label, location and landmark. A tap hands the chosen
 * Address to the adapter's listener.
 */
public class RecyclerViewUserAddressAdapter extends RecyclerView.Adapter<RecyclerViewUserAddressAdapter.RecyclerViewHolder> {

    private static final String TAG = "RecyclerViewUserAddress";

    private List<Address> addresses;
    private Context context;
    /**
     * Each instance's own, which goes with the adapter and its screen; replaced by each
     * setOnItemClickListener call, and may be null.
     */
    private ClickListener clickListener;

    public RecyclerViewUserAddressAdapter(Context context, List<Address> addresses) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at its own position;
        // every type inflates the same layout.
        return position;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_delivery_address, parent, false);
        return new RecyclerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        // The address is captured at bind time, so the click below reports this object even if the
        // list later changes.
        final Address address = addresses.get(position);

        holder.txtAddress.setText(address.getLocation());
        holder.txtAddressRef.setText(address.getSaveas());
        holder.txtLandmark.setText(address.getLandmark());

        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemClickListener has supplied a listener.
                if (clickListener != null) {
                    clickListener.onClick(view, address, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for a tapped address row, given the root view, its Address and the bind-time
     * position.
     */
    public interface ClickListener {
        void onClick(View view, Address address, int position);
    }

    /**
     * Fields stay non-private because the binding class in this package assigns them.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAddressRef) TextView txtAddressRef;
        @BindView(R.id.txtAddress) TextView txtAddress;
        @BindView(R.id.txtLandmark)  TextView txtLandmark;
        @BindView(R.id.parent_layout) View parent_layout;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
