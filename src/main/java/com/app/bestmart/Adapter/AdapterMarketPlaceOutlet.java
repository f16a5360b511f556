/*
 * Shows outlets as cells with a centre-cropped logo, a bold name, a category and a contact
 * address. onBindViewHolder fills each cell from the outlet at its position and attaches a tap
 * listener. That listener hands the outlet to whatever callAdaptMarketPlaOutletInterface
 * registered, or does nothing while nothing is registered. Any exception during binding is logged,
 * and the cell keeps whatever was set before the failure.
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
import com.app.bestmart.RequestModels.MarketPlace.Outlet;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterMarketPlaceOutlet extends RecyclerView.Adapter<AdapterMarketPlaceOutlet.AdapterMarketPlaOutletViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; it gives the item count and is read by index on each bind and
     * tap.
     */
    private List<Outlet>outlets;
    /**
     * Null until callAdaptMarketPlaOutletInterface is called.
     */
    public AdaptMarketPlaOutletViewHolderInterface adaptMarketPlaOutletViewHolderInterface;

    public AdapterMarketPlaceOutlet(Context context,List<Outlet>outlets){
        this.context = context;
        this.outlets = outlets;
    }

    @NonNull
    @Override
    public AdapterMarketPlaOutletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterMarketPlaOutletViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_market_pla_outlet_layout,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterMarketPlaOutletViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {

            // centerCrop fills the logo view and trims overflow, and the app background colour is
            // shown if loading fails.
            Glide.with(context).load(outlets.get(position).getLogoImage())
                    .centerCrop().error(R.color.app_background_color).into(holder.mar_plac_outlet_fea_img_view);
            holder.mar_plac_outlet_name_txt_view.setText(outlets.get(position).getOutletName());
            holder.mar_plac_outlet_categ_type_txt_view.setText(outlets.get(position).getOutlets_category());
            holder.mar_pla_outlet_categ_addr_txt_view.setText(outlets.get(position).getContact_address());

            // The tap listener is set after the text views, so a failure while setting text leaves
            // this cell's tap listener from its previous binding, or with none.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adaptMarketPlaOutletViewHolderInterface != null) {
                        // The captured position selects the outlet from the list at tap time.
                        adaptMarketPlaOutletViewHolderInterface.AdaptMarketPlaceInterface(outlets.get(position));
                    }
                }
            });

        } catch (Exception e) {
            // Only the message is logged, prefixed with "" so that a null message is written as
            // "null" text.
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return outlets.size();
    }

    public class AdapterMarketPlaOutletViewHolder extends RecyclerView.ViewHolder {

        private ImageView mar_plac_outlet_fea_img_view;
        private TextView mar_plac_outlet_name_txt_view,mar_plac_outlet_categ_type_txt_view,
                mar_pla_outlet_categ_addr_txt_view;

        public AdapterMarketPlaOutletViewHolder(@NonNull View itemView) {
            super(itemView);

            mar_plac_outlet_fea_img_view = itemView.findViewById(R.id.mar_plac_outlet_fea_img_view);
            mar_plac_outlet_name_txt_view = itemView.findViewById(R.id.mar_plac_outlet_name_txt_view);
            // Each view holder builds its own bold Typeface from assets.
            mar_plac_outlet_name_txt_view.setTypeface(getBoldFontTupeface(context));
            mar_plac_outlet_categ_type_txt_view = itemView.findViewById(R.id.mar_plac_outlet_categ_type_txt_view);
            mar_pla_outlet_categ_addr_txt_view = itemView.findViewById(R.id.mar_pla_outlet_categ_addr_txt_view);

        }
    }

    /**
     * Creates a new Typeface from NotoSans-Bold.ttf in assets on every call.
     */
    public Typeface getBoldFontTupeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }

    public interface AdaptMarketPlaOutletViewHolderInterface {
       void AdaptMarketPlaceInterface(Outlet outlet);
    }

    /**
     * Replaces any earlier listener; null turns off tap handling.
     */
    public void callAdaptMarketPlaOutletInterface(AdaptMarketPlaOutletViewHolderInterface adaptMarketPlaOutletViewHolderInterface){
        this.adaptMarketPlaOutletViewHolderInterface = adaptMarketPlaOutletViewHolderInterface;
    }
}
