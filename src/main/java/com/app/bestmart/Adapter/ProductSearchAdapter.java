/*
 * Feeds product search results, each row showing a name and an icon, to a filterable list, and
 * opens ProductDetailsActivity with the product id when a row is tapped. The constructor keeps the
 * caller's list and makes two copies: tempproductSearchProductsList holds the full set and
 * suggestions serves as the working list. The filter does not narrow by the typed text: for any
 * non-null constraint it publishes the whole saved set, and publishResults replaces the rows only
 * when that set is not empty. clearData empties all three lists without refreshing the view.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.ProductSearchinHome.ProductSearchProducts;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchAdapter extends ArrayAdapter<ProductSearchProducts> {

    private Context mContext;
    /**
     * The first is the caller's list, the second a snapshot taken at construction, and the third
     * is refilled from that snapshot on each filter pass.
     */
    private List<ProductSearchProducts> productSearchProductsList, tempproductSearchProductsList, suggestions;


    @NonNull
    @Override
    public View getView(final int position, @Nullable View v, @NonNull ViewGroup parent) {
        // The name comes from getItem while the icon and the tapped id come from
        // productSearchProductsList at the same position.
        ProductSearchProducts productSearchProducts = getItem(position);
        // A recycled row view is reused and only inflated when none is given.
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.product_search_item, parent, false);
        }
        TextView tvProductName = v.findViewById(R.id.tv_product_search);
        ImageView ivProductIcon = v.findViewById(R.id.iv_product_search);
        tvProductName.setText("" + productSearchProducts.getProductName());
        Glide.with(mContext).load(productSearchProductsList.get(position).getProductIcon()).centerCrop().into(ivProductIcon);
        // Every row gets the same background color.
        v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.even));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a String by appending "", so the details screen receives
                // it as a string extra named "product_id".
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("product_id", productSearchProductsList.get(position).getProductId() + "");
                mContext.startActivity(intent);
            }
        });
        return v;
    }
    public ProductSearchAdapter(Context context, List<ProductSearchProducts> mProductSearchProductsList) {
        super(context, android.R.layout.simple_list_item_1, mProductSearchProductsList);
        mContext = context;
        productSearchProductsList = mProductSearchProductsList;
        // Both copies hold the items present at construction; items added to the caller's list
        // later never reach the filter.
        tempproductSearchProductsList = new ArrayList<>(productSearchProductsList);
        suggestions = new ArrayList<>(productSearchProductsList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return CustomFilter;
    }

    private Filter CustomFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text a chosen result turns into is its product name.
            return ((ProductSearchProducts) resultValue).getProductName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                suggestions.clear();
                suggestions.addAll(tempproductSearchProductsList);
                FilterResults filterResults = new FilterResults();
                // A copy, so the next pass can refill suggestions while these results are published.
                filterResults.values = new ArrayList<>(suggestions);
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ProductSearchProducts> filterList = (ArrayList<ProductSearchProducts>) results.values;
            // With a count of 0 the current rows are kept.
            if (results.count > 0) {
                clear();
                for (ProductSearchProducts searchProductses : filterList) {
                    add(searchProductses);
                    notifyDataSetChanged();
                }
            }

        }
    };

    /**
     * productSearchProductsList is the caller's own list, so the caller's data is emptied too.
     */
    public void clearData(){
        productSearchProductsList.clear();
        suggestions.clear();
        tempproductSearchProductsList.clear();
    }
}
