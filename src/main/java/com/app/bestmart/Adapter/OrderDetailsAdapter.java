/*
 * Binds each item of one order into a recycled row showing SKU, product image, name, unit cost,
 * quantity and line total. The adapter reads from the list passed to its constructor and formats
 * money through a LoginPrefManager built from the same context. All row filling for a position
 * happens in onBindViewHolder inside one try block, so the first failing step logs the exception
 * and leaves the remaining views of that row as they were.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.OrderDetails.OrderItem;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsAdapterViewHolder> {
    public Context context;
    private List<OrderItem> orderItems;
    private LoginPrefManager loginPrefManager;

    public OrderDetailsAdapter(Context context, List<OrderItem> orderItems) {
        this.context = context;
        this.orderItems = orderItems;
        // One formatter instance is created per adapter and reused for every bound row.
        loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    public OrderDetailsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.order_details_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderDetailsAdapterViewHolder holder, int position) {
        try {
            holder.ord_det_item_sku_txt_view.setText(orderItems.get(position).getSku() + "");
            // Glide loads the image asynchronously and scales it to fill the view with centerCrop;
            // the request is tied to the adapter's context.
            Glide.with(context)
                    .load(orderItems.get(position).getProductImage())
                    .centerCrop()
                    .into(holder.ord_det_item_prod_img_view);
            holder.ord_det_item_prod_name_txt_view.setText(orderItems.get(position).getProductName());
            // Cost arrives as a string and is parsed to float before formatting, so a non-numeric
            // value throws here. A null or empty cost leaves the cell blank.
            holder.ord_det_item_orig_amt_txt_view.setText(TextUtils.isEmpty(orderItems.get(position).getItemCost()) ? "" : loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(orderItems.get(position).getItemCost()))));
            // Quantity is set through toString, so a null unit throws and the total below is
            // skipped for this row.
            holder.ord_det_item_qut_txt_view.setText(orderItems.get(position).getItemUnit().toString());

            // Line total is cost times unit, e.g. cost "2.50" with unit 4 gives 10.0 before
            // formatting. Visibility is set in both branches because a recycled holder may still
            // carry the state of the row it showed before.
            if (orderItems.get(position).getItemCost() != null && !orderItems.get(position).getItemCost().isEmpty()) {
                float tot_amount = Float.parseFloat(orderItems.get(position).getItemCost()) * orderItems.get(position).getItemUnit();
                holder.ord_det_item_tot_amt_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(tot_amount)) + "");
                holder.ord_det_item_tot_amt_txt_view.setVisibility(View.VISIBLE);
            } else {
                holder.ord_det_item_tot_amt_txt_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Every failure in the bind, including parse and null errors, ends here and nothing is
            // rethrown.
            Log.e("Exception", e.getMessage() + "");
        }
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    /**
     * Looks up the six row views once when the holder is created, so binding only sets their
     * content.
     */
    public class OrderDetailsAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView ord_det_item_sku_txt_view, ord_det_item_prod_name_txt_view, ord_det_item_orig_amt_txt_view, ord_det_item_qut_txt_view, ord_det_item_tot_amt_txt_view;
        private ImageView ord_det_item_prod_img_view;

        public OrderDetailsAdapterViewHolder(View itemView) {
            super(itemView);

            ord_det_item_sku_txt_view = itemView.findViewById(R.id.ord_det_item_sku_txt_view);
            ord_det_item_prod_img_view = itemView.findViewById(R.id.ord_det_item_prod_img_view);
            ord_det_item_prod_name_txt_view = itemView.findViewById(R.id.ord_det_item_prod_name_txt_view);
            ord_det_item_orig_amt_txt_view = itemView.findViewById(R.id.ord_det_item_orig_amt_txt_view);
            ord_det_item_qut_txt_view = itemView.findViewById(R.id.ord_det_item_qut_txt_view);
            ord_det_item_tot_amt_txt_view = itemView.findViewById(R.id.ord_det_item_tot_amt_txt_view);
        }
    }
}
