/*
 * Shows brands as checkbox rows for a multi-select filter. It tracks selected brand ids in the
 * list the caller passes in, and brand titles in its own list. Binding checks a row when its id,
 * as a string, is in the id list, and adds or removes its title to match. A click flips the
 * checkbox and updates both lists directly, with no rebind. Callers read the results through the
 * two getters.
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
import com.app.bestmart.RequestModels.Filters.Brand;

import java.util.ArrayList;
import java.util.List;

public class AdapterFilBrandsDialList extends RecyclerView.Adapter<AdapterFilBrandsDialList.AdaptFilBranDialListViewHolder> {

    private Context context;
    private List<Brand> brands;

    /**
     * This is the caller's own list, changed in place, so the caller sees every selection change
     * even without calling the getter.
     */
    private ArrayList<String> selected_brands_id;
    /**
     * Titles are added only as rows bind or are clicked. A preselected brand whose row has not
     * been bound yet has its id in the id list but no title here.
     */
    private ArrayList<String> selected_brands_neme = new ArrayList<>();

    public AdapterFilBrandsDialList(Context context, List<Brand> brands, ArrayList<String> selected_brands_id) {
        this.context = context;
        this.brands = brands;
        this.selected_brands_id = selected_brands_id;
    }

    @Override
    public AdaptFilBranDialListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptFilBranDialListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fil_brand_dial_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AdaptFilBranDialListViewHolder holder, final int position) {
        try {

            holder.fil_item_name_txt_view.setText(brands.get(position).getTitle());

            // Ids are compared by their toString form, so the caller's list must hold ids in that
            // same string form.
            if (selected_brands_id.contains(brands.get(position).getId().toString())) {
                holder.fil_item_checkbox.setChecked(true);
                // The contains check stops repeated binds of the same row from adding its title
                // twice.
                if (!selected_brands_neme.contains(brands.get(position).getTitle())) {
                    selected_brands_neme.add(brands.get(position).getTitle());
                }
            } else {
                holder.fil_item_checkbox.setChecked(false);
                // ArrayList.remove with an object drops only the first equal entry and does
                // nothing when the title is absent.
                selected_brands_neme.remove(brands.get(position).getTitle());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current checkbox state decides the direction of the toggle. The lists
                    // are brought back in line with it on the next bind.
                    if (holder.fil_item_checkbox.isChecked()) {
                        holder.fil_item_checkbox.setChecked(false);
                        selected_brands_id.remove(brands.get(position).getId().toString());
                        selected_brands_neme.remove(brands.get(position).getTitle());
                    } else {
                        holder.fil_item_checkbox.setChecked(true);
                        // Adding without a contains check relies on an unchecked box meaning the
                        // id is not already in the list.
                        selected_brands_id.add(brands.get(position).getId().toString());
                        selected_brands_neme.add(brands.get(position).getTitle());
                    }
                }
            });

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    /**
     * Returns the same list object the constructor received, not a copy.
     */
    public ArrayList<String> getSelectedBrandsIdArrayList() {
        return selected_brands_id;
    }

    public ArrayList<String> getSelectedBrandsNameArrayList() {
        return selected_brands_neme;
    }

    public class AdaptFilBranDialListViewHolder extends RecyclerView.ViewHolder {

        private TextView fil_item_name_txt_view;
        private CheckBox fil_item_checkbox;

        public AdaptFilBranDialListViewHolder(View itemView) {
            super(itemView);
            fil_item_name_txt_view = itemView.findViewById(R.id.fil_item_name_txt_view);
            fil_item_checkbox = itemView.findViewById(R.id.fil_item_checkbox);
        }
    }

}
