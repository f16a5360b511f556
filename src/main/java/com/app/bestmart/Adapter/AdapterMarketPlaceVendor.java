/*
 * Shows market vendors as cells with a centre-cropped listing image, a bold vendor name and a
 * category, and reports taps through the listener set by callAdaptMarketPlaceVendorInterface.
 * setFilter swaps the shown list for a copy of the given one and redraws every cell. Until the
 * first setFilter call the adapter reads the constructor's list directly. After that call it reads
 * its own copy, so later edits to the passed list are not shown.
 */
package com.app.bestmart.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.MarketPlace.Market;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AdapterMarketPlaceVendor extends RecyclerView.Adapter<AdapterMarketPlaceVendor.AdaptMarkPlaceVendViewHolder> {

    private Context context;
    /**
     * Starts as the caller's list; setFilter replaces it with a new list that only this adapter
     * holds.
     */
    private List<Market>markets;
    public AdaptMarkPlaceVendInterface adaptMarkPlaceVendInterface;


    public AdapterMarketPlaceVendor(Context context, List<Market>markets){
        this.context = context;
        this.markets = markets;
    }

    @NonNull
    @Override
    public AdaptMarkPlaceVendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdaptMarkPlaceVendViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_markert_pla_vendor_layout,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdaptMarkPlaceVendViewHolder holder, @SuppressLint("RecyclerView") int position) {

        try {

            // centerCrop fills the image view, and the app background colour replaces an image
            // that fails to load.
            Glide.with(context).load(markets.get(position).getListingImage())
                    .centerCrop().error(R.color.app_background_color).into(holder.mar_plac_vend_fea_img_view);
            holder.mar_plac_vend_name_txt_view.setText(markets.get(position).getVendorName());
            holder.mar_plac_vend_categ_type_txt_view.setText(markets.get(position).getVendor_category());

            // Set after the text, so an exception while binding text leaves the cell's earlier tap
            // listener in place.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adaptMarkPlaceVendInterface != null) {
                        // The captured position picks the market from the current list when the
                        // cell is tapped.
                        adaptMarkPlaceVendInterface.AdapterMarketPlaceVendClickMethod(markets.get(position));
                    }
                }
            });

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    /**
     * Copies the items into a fresh ArrayList, so clearing or changing the argument afterwards
     * does not change what is shown. For example, passing a three-item search result makes
     * getItemCount return 3. notifyDataSetChanged then rebinds every visible cell.
     */
    public void setFilter(List<Market> list){

        markets = new ArrayList<>();
        markets.addAll(list);
        notifyDataSetChanged();
    }

    public class AdaptMarkPlaceVendViewHolder extends RecyclerView.ViewHolder {

        private ImageView mar_plac_vend_fea_img_view;
        private TextView mar_plac_vend_name_txt_view,mar_plac_vend_categ_type_txt_view;

        public AdaptMarkPlaceVendViewHolder(@NonNull View itemView) {
            super(itemView);

            mar_plac_vend_fea_img_view = itemView.findViewById(R.id.mar_plac_vend_fea_img_view);
            mar_plac_vend_name_txt_view = itemView.findViewById(R.id.mar_plac_vend_name_txt_view);
            // Each view holder loads its own bold Typeface from assets.
            mar_plac_vend_name_txt_view.setTypeface(getBoldFontTupeface(context));
            mar_plac_vend_categ_type_txt_view = itemView.findViewById(R.id.mar_plac_vend_categ_type_txt_view);

        }
    }

    /**
     * Builds a new Typeface from NotoSans-Bold.ttf in assets on every call.
     */
    public Typeface getBoldFontTupeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }

    public interface AdaptMarkPlaceVendInterface {
       void AdapterMarketPlaceVendClickMethod(Market market);
    }

    /**
     * Replaces any earlier listener; null turns off tap handling.
     */
    public void callAdaptMarketPlaceVendorInterface(AdaptMarkPlaceVendInterface adaptMarkPlaceVendInterface){
        this.adaptMarkPlaceVendInterface = adaptMarkPlaceVendInterface;
    }
}
