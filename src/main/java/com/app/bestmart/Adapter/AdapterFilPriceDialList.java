/*
 * Shows price ranges as checkbox rows for a multi-select filter. Each row's checked state comes
 * from whether its price id string is in a list supplied by the caller. The adapter keeps the
 * matching price labels in a list of its own. Clicks flip the checkbox and add or remove the id
 * and the label directly, and the getters expose both lists for reading the result.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.Filters.Price;

import java.util.ArrayList;
import java.util.List;

public class AdapterFilPriceDialList extends RecyclerView.Adapter<AdapterFilPriceDialList.AdaptFilPriceDialListViewHolder> {

    private Context context;
    private List<Price> prices;

    /**
     * Owned by this adapter and built up only from rows that have been bound or clicked. It can
     * therefore hold fewer entries than the id list.
     */
    private ArrayList<String> selected_price_neme = new ArrayList<>();
    /**
     * Shared with the caller and changed in place as the user toggles rows.
     */
    private ArrayList<String> selec_price_id_array;

    public AdapterFilPriceDialList(Context context, List<Price> prices, ArrayList<String> selec_price_id_array) {
        this.context = context;
        this.prices = prices;
        this.selec_price_id_array = selec_price_id_array;
    }

    @Override
    public AdaptFilPriceDialListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the brand filter's row layout, which supplies both the label view and the
        // checkbox.
        return new AdaptFilPriceDialListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fil_brand_dial_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AdaptFilPriceDialListViewHolder holder, final int position) {
        try {

            holder.fil_item_name_txt_view.setText(prices.get(position).getPriceLabel());

            // A match needs the exact string form of the price id, because contains uses String
            // equality.
            if (selec_price_id_array.contains(prices.get(position).getPriceId().toString())) {
                holder.fil_item_checkbox.setChecked(true);
                // Guards against adding the same label again when a recycled row is rebound at
                // this position.
                if (!selected_price_neme.contains(prices.get(position).getPriceLabel())) {
                    selected_price_neme.add(prices.get(position).getPriceLabel());
                }
            } else {
                holder.fil_item_checkbox.setChecked(false);
                // Keeps the label list in step when a row is bound unchecked. If the label is
                // absent, this does nothing.
                selected_price_neme.remove(prices.get(position).getPriceLabel());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicks do not call notify. The checkbox is updated in place, and the two
                    // lists change to match it.
                    if (holder.fil_item_checkbox.isChecked()) {
                        holder.fil_item_checkbox.setChecked(false);
                        selec_price_id_array.remove(prices.get(position).getPriceId().toString());
                        selected_price_neme.remove(prices.get(position).getPriceLabel());
                    } else {
                        holder.fil_item_checkbox.setChecked(true);
                        // An unchecked box is taken to mean the id is absent, so it is added
                        // without a duplicate check.
                        selec_price_id_array.add(prices.get(position).getPriceId().toString());
                        selected_price_neme.add(prices.get(position).getPriceLabel());
                    }
                }
            });

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * Returns the constructor's list itself, not a copy.
     */
    public ArrayList<String> getSelectedPriceIdArrayList() {
        return selec_price_id_array;
    }

    public ArrayList<String> getSelectedPriceNamesArrayList() {
        return selected_price_neme;
    }

    public class AdaptFilPriceDialListViewHolder extends RecyclerView.ViewHolder {

        private TextView fil_item_name_txt_view;
        private CheckBox fil_item_checkbox;

        public AdaptFilPriceDialListViewHolder(View itemView) {
            super(itemView);
            fil_item_name_txt_view = itemView.findViewById(R.id.fil_item_name_txt_view);
            fil_item_checkbox = itemView.findViewById(R.id.fil_item_checkbox);
        }
    }

}
