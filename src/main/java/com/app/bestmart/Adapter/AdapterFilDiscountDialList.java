/*
 * Shows discount options as checkbox rows and keeps two parallel selections. One is the discount
 * ids held in a caller-supplied list. The other is the discount labels held in a list owned by the
 * adapter. Binding syncs each row's checkbox and label entry with whether its id string is in the
 * id list. A click toggles the box and both lists at once without a rebind.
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
import com.app.bestmart.RequestModels.Filters.Discount;

import java.util.ArrayList;
import java.util.List;

public class AdapterFilDiscountDialList extends RecyclerView.Adapter<AdapterFilDiscountDialList.AdaptFilDiscountDialListViewHolder> {

    private Context context;
    private List<Discount> discounts;

    /**
     * The caller's list, changed in place. Its contents before construction decide which rows
     * start out checked.
     */
    private ArrayList<String> selec_discount_id_array;
    /**
     * Starts empty and fills only as checked rows are bound or clicked, so labels of selected
     * discounts whose rows were never bound are not listed.
     */
    private ArrayList<String> selec_discount_name_array = new ArrayList<>();

    public AdapterFilDiscountDialList(Context context, List<Discount> discounts, ArrayList<String> selec_discount_id_array) {
        this.context = context;
        this.discounts = discounts;
        this.selec_discount_id_array = selec_discount_id_array;
    }

    @Override
    public AdaptFilDiscountDialListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the brand filter, so the holder looks up the same view ids.
        return new AdaptFilDiscountDialListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fil_brand_dial_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AdaptFilDiscountDialListViewHolder holder, final int position) {
        try {
            holder.fil_item_name_txt_view.setText(discounts.get(position).getDiscountLabel());

            // The discount id is compared through toString. For example, an id of 5 matches only
            // the string "5" in the list.
            if (selec_discount_id_array.contains(discounts.get(position).getDiscountId().toString())) {
                holder.fil_item_checkbox.setChecked(true);
                // Skips adding a label that is already present, since a row can be bound many
                // times while scrolling.
                if (!selec_discount_name_array.contains(discounts.get(position).getDiscountLabel())) {
                    selec_discount_name_array.add(discounts.get(position).getDiscountLabel());
                }
            } else {
                holder.fil_item_checkbox.setChecked(false);
                // Dropping the label for an unselected row keeps the label list in step with the
                // id list after the caller changes ids and rebinds.
                selec_discount_name_array.remove(discounts.get(position).getDiscountLabel());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles based on what the checkbox shows now, updating the box, the id and
                    // the label together.
                    if (holder.fil_item_checkbox.isChecked()) {
                        holder.fil_item_checkbox.setChecked(false);
                        // remove(Object) takes out one matching entry, and nothing happens if
                        // there is none.
                        selec_discount_id_array.remove(discounts.get(position).getDiscountId().toString());
                        selec_discount_name_array.remove(discounts.get(position).getDiscountLabel());
                    } else {
                        holder.fil_item_checkbox.setChecked(true);
                        selec_discount_id_array.add(discounts.get(position).getDiscountId().toString());
                        selec_discount_name_array.add(discounts.get(position).getDiscountLabel());
                    }
                }
            });

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }

    /**
     * Returns the very list passed to the constructor, including any changes made by clicks.
     */
    public ArrayList<String> getSelectedDiscountIdArrayList() {
        return selec_discount_id_array;
    }

    /**
     * Two discounts that share a label would share one entry here during binding, because of the
     * contains check.
     */
    public ArrayList<String> getSelectedDiscountNamesArrayList() {
        return selec_discount_name_array;
    }

    public class AdaptFilDiscountDialListViewHolder extends RecyclerView.ViewHolder {

        private TextView fil_item_name_txt_view;
        private CheckBox fil_item_checkbox;

        public AdaptFilDiscountDialListViewHolder(View itemView) {
            super(itemView);
            fil_item_name_txt_view = itemView.findViewById(R.id.fil_item_name_txt_view);
            fil_item_checkbox = itemView.findViewById(R.id.fil_item_checkbox);
        }
    }

}
