/*
 * Binds a list of Myaccount items to rows of the about_us_list_row_item layout, one row per item.
 * The item name goes in the first text view and the account name in the second, and the row count
 * follows the list passed in.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.ModelClass.Myaccount;
import com.app.bestmart.R;

import java.util.ArrayList;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutAdapterViewHolder> {
    public Context context;
    public ArrayList<Myaccount> textItems;

    public AboutAdapter(Context context, ArrayList<Myaccount> textItems) {
        this.context = context;
        this.textItems = textItems;
    }

    @Override
    public AboutAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AboutAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.about_us_list_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AboutAdapterViewHolder holder, int position) {
        // The empty-string prefix turns each value into text, so a null name shows as the word
        // null instead of failing.
        holder.tv_version.setText("" + textItems.get(position).getItemName());
        holder.tv_value.setText("" + textItems.get(position).getMyaccountname());
    }

    @Override
    public int getItemCount() {
        return textItems.size();
    }

    public class AboutAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder and reused on each rebind.
         */
        private TextView tv_version, tv_value;

        public AboutAdapterViewHolder(View itemView) {
            super(itemView);
            tv_version = itemView.findViewById(R.id.tv_version);
            tv_value = itemView.findViewById(R.id.tv_value);

        }

    }

}
