/*
 * Shows a list of orders as rows with the formatted order key, delivery date, order date, total
 * amount and a coloured status label, and reports a tapped row to a listener. The listener is
 * registered through callOrderHistoryAdaptIntef and may be absent, in which case taps do nothing.
 * Each bind converts the date strings with fixed English patterns and formats the amount through
 * LoginPrefManager, all inside one try block that logs any failure.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.Orders.OrderList;
import com.app.bestmart.Utils.LoginPrefManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryAdapterViewHolder> {
    private Context context;
    private List<OrderList> orderList;
    private Typeface order_id_txt_typeface;
    private LoginPrefManager loginPrefManager;
    public OrderHistoryAdaptInterface orderHistoryAdaptInterface;
    /**
     * Input and output patterns are paired: the old_ formats parse what the list holds and the
     * new_ formats produce the shown text. Locale.ENGLISH keeps month abbreviations and digits in
     * English whatever the device locale.
     */
    private SimpleDateFormat old_deliv_date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private SimpleDateFormat new_deliv_date_format = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);

    private SimpleDateFormat old_created_date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private SimpleDateFormat new_created_date_format = new SimpleDateFormat("MMM dd", Locale.ENGLISH);

    public OrderHistoryAdapter(Context context, List<OrderList> orderList) {
        this.context = context;
        // Loaded once per adapter and shared by every holder, rather than per row.
        this.order_id_txt_typeface = Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
        this.orderList = orderList;
        loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    public OrderHistoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHistoryAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.order_history_row_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHistoryAdapterViewHolder holder, final int position) {
        try {
            // The listener is replaced first on every bind and uses the position captured now, so
            // the list must be re-bound after it changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderHistoryAdaptInterface != null) {
                        orderHistoryAdaptInterface.OrderHistAdaptItemClick(orderList.get(position));
                    }
                }
            });
            holder.ord_hist_adpt_item_ord_id_txt_view.setText(orderList.get(position).getOrderKeyFormated());

            // isEmpty is called directly, so a null date throws and skips the rest of the row. A
            // non-empty value must match yyyy-MM-dd or parse throws ParseException; a match is
            // shown as abbreviated month, two-digit day and four-digit year.
            if (!orderList.get(position).getDeliveryDate().isEmpty()) {
                Date deliv_date = old_deliv_date_format.parse(orderList.get(position).getDeliveryDate() + "");
                holder.ord_hist_adpt_item_deliv_date_txt_view.setText(new_deliv_date_format.format(deliv_date) + "");
            } else {
                holder.ord_hist_adpt_item_deliv_date_txt_view.setText("");
            }

            // The created value carries a time of day; the output keeps only the abbreviated month
            // and two-digit day, dropping both the time and the year.
            if (!orderList.get(position).getCreatedDate().isEmpty()) {
                Date date_created = old_created_date_format.parse(orderList.get(position).getCreatedDate() + "");
                holder.ord_hist_adapt_item_ordered_date_txt_view.setText(new_created_date_format.format(date_created) + "");
            } else {
                holder.ord_hist_adapt_item_ordered_date_txt_view.setText("");
            }

            // The total amount is a string parsed as float. A non-numeric value throws, so the
            // status and colour are not set for this row.
            holder.ord_hist_adapt_item_ord_amt_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(orderList.get(position).getTotalAmount()))));
            holder.ord_hist_adapt_item_ord_status_txt_view.setText(orderList.get(position).getStatusName() + "");
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as an
            // empty code; appending "" turns a null code into the text null, which also throws,
            // and the catch below leaves the status colour as it was for this bind.
            holder.ord_hist_adapt_item_ord_status_txt_view.setTextColor(Color.parseColor(orderList.get(position).getColorCode() + ""));


        } catch (Exception e) {
            Log.e("Exception", e.getMessage() + "");
        }
    }


    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported, since onClick
     * checks for null at tap time.
     */
    public void callOrderHistoryAdaptIntef(OrderHistoryAdaptInterface orderHistoryAdaptInterface) {
        this.orderHistoryAdaptInterface = orderHistoryAdaptInterface;
    }

    /**
     * Receives the OrderList of the tapped row, read from the list at the position captured when
     * that row was bound.
     */
    public interface OrderHistoryAdaptInterface {
        public void OrderHistAdaptItemClick(OrderList orderList);
    }


    public class OrderHistoryAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView ord_hist_adpt_item_ord_id_txt_view, ord_hist_adpt_item_deliv_date_txt_view, ord_hist_adapt_item_ordered_date_txt_view;
        private TextView ord_hist_adapt_item_ord_amt_txt_view, ord_hist_adapt_item_ord_status_txt_view;

        public OrderHistoryAdapterViewHolder(View itemView) {
            super(itemView);

            ord_hist_adpt_item_ord_id_txt_view = itemView.findViewById(R.id.ord_hist_adpt_item_ord_id_txt_view);
            // Applied here rather than in onBindViewHolder because a holder keeps its typeface
            // across rebinds.
            ord_hist_adpt_item_ord_id_txt_view.setTypeface(order_id_txt_typeface);
            ord_hist_adpt_item_deliv_date_txt_view = itemView.findViewById(R.id.ord_hist_adpt_item_deliv_date_txt_view);
            ord_hist_adapt_item_ordered_date_txt_view = itemView.findViewById(R.id.ord_hist_adapt_item_ordered_date_txt_view);
            ord_hist_adapt_item_ord_amt_txt_view = itemView.findViewById(R.id.ord_hist_adapt_item_ord_amt_txt_view);
            ord_hist_adapt_item_ord_status_txt_view = itemView.findViewById(R.id.ord_hist_adapt_item_ord_status_txt_view);
        }
    }
}
