/*
 * Shows favourite products in a RecyclerView and reports a tap on a row's heart through a
 * callback. Each bind reads the item at the row's position and fills in the image, discount label,
 * name, weight with unit and both prices, formatting the prices through LoginPrefManager. The
 * callback is set with callFavProdAdaptInterface. The adapter removes an item only when
 * RemoveFavProdMethod is called, and that rebinds every row.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.Favourite.FavouritesProductsList;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FavouriteProductAdapter extends RecyclerView.Adapter<FavouriteProductAdapter.FavouriteProductAdapterViewHolder> {

    /**
     * Used to inflate rows, load images with Glide and read string resources; the constructor also
     * builds the LoginPrefManager from it.
     */
    public Context context;

    /**
     * Holds the list object the caller passed in, so RemoveFavProdMethod changes the caller's list
     * as well.
     */
    public ArrayList<FavouritesProductsList> productsLists;

    /**
     * Formats every price shown; it is made once for each adapter.
     */
    private LoginPrefManager loginPrefManager;

    public FavouriteProductAdapter(Context context,ArrayList<FavouritesProductsList> productsLists){
        this.context = context;
        this.productsLists = productsLists;
        loginPrefManager = new LoginPrefManager(context);
    }

    @NonNull
    @Override
    public FavouriteProductAdapter.FavouriteProductAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new FavouriteProductAdapter.FavouriteProductAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.fav_product_list_view_row_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FavouriteProductAdapter.FavouriteProductAdapterViewHolder holder, final int position) {

        // Any exception, such as a null field or an unparsable price, is only logged. Binding
        // stops at that step, so the views after it, but not the heart, keep what a recycled row
        // last showed.
        try{

            // The heart is set first, so an item that fails further down cannot keep the previous
            // item's.
            holder.fav_prod_adap_item_fav_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a callback set after binding still gets
                    // taps; while it is null, taps do nothing.
                    if (favProdAdaptInterrface != null){
                        // position is the index from this row's last bind. It stays in step
                        // because removals call notifyDataSetChanged, which rebinds every row.
                        favProdAdaptInterrface.callUnFavApiRequMethod(productsLists.get(position),position);
                    }
                }
            });

            // Glide cancels any earlier load into this ImageView, so a recycled row does not end
            // up showing the previous item's image.
            Glide.with(context).load(productsLists.get(position).getProductImage()).centerCrop().into(holder.fav_prod_adap_item_prod_img_view);

            // Only the exact string "0" hides the label. Any other value, such as "10", shows that
            // value followed by the off text resource. A null discount throws and ends binding
            // here.
            if (productsLists.get(position).getProduct_discount().equals("0")){
                holder.fav_prod_adap_item_off_txt_view.setVisibility(View.GONE);
            }else {
                holder.fav_prod_adap_item_off_txt_view.setVisibility(View.VISIBLE);
                holder.fav_prod_adap_item_off_txt_view.setText(productsLists.get(position).getProduct_discount()+context.getString(R.string.avarage_off_txt));
            }

            // The "" + prefix shows a null name as the text "null".
            holder.fav_prod_adap_item_prod_name_txt_view.setText(""+productsLists.get(position).getProductName());

            // The two values are joined with no separator, so "500" and "g" give "500g".
            holder.fav_prod_adap_item_prod_unit_txt_view.setText(productsLists.get(position).getWeight()+productsLists.get(position).getUnit());

            // This view shows the discounted price, the one charged. A value that Float.parseFloat
            // cannot read throws NumberFormatException, which the catch below logs.
            holder.fav_prod_adap_item_orig_pri_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productsLists.get(position).getDiscountPrice()))));

            // The original price is only shown, struck through, when a discount applies
            if (productsLists.get(position).getDiscountPrice().equals(productsLists.get(position).getOriginalPrice())){
                // The two prices are compared as text, not as numbers, and equal strings hide this
                // view.
                holder.fav_prod_adap_item_dis_pri_txt_view.setVisibility(View.GONE);
            }else {
                holder.fav_prod_adap_item_dis_pri_txt_view.setVisibility(View.VISIBLE);
                holder.fav_prod_adap_item_dis_pri_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productsLists.get(position).getOriginalPrice()))));
                // setPaintFlags replaces the whole flag set with strike-through; it does not add
                // to the existing flags.
                holder.fav_prod_adap_item_dis_pri_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size of the live list, so the count matches the data at the next notify.
        return productsLists.size();
    }

    /**
     * Removes the item at pos and rebinds every row. A pos outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void RemoveFavProdMethod(int pos){
        productsLists.remove(pos);
        notifyDataSetChanged();
    }

    public class FavouriteProductAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found once when a row is inflated, so later binds reuse the references
         * instead of searching the layout again.
         */
        private ImageView fav_prod_adap_item_prod_img_view,fav_prod_adap_item_fav_img_view;
        private TextView fav_prod_adap_item_off_txt_view,fav_prod_adap_item_prod_name_txt_view,
                fav_prod_adap_item_prod_unit_txt_view,fav_prod_adap_item_dis_pri_txt_view,
                fav_prod_adap_item_orig_pri_txt_view;
        public FavouriteProductAdapterViewHolder(View itemView) {
            super(itemView);
            fav_prod_adap_item_prod_img_view = itemView.findViewById(R.id.fav_prod_adap_item_prod_img_view);
            fav_prod_adap_item_off_txt_view = itemView.findViewById(R.id.fav_prod_adap_item_off_txt_view);
            fav_prod_adap_item_fav_img_view = itemView.findViewById(R.id.fav_prod_adap_item_fav_img_view);
            fav_prod_adap_item_prod_name_txt_view = itemView.findViewById(R.id.fav_prod_adap_item_prod_name_txt_view);
            fav_prod_adap_item_prod_unit_txt_view = itemView.findViewById(R.id.fav_prod_adap_item_prod_unit_txt_view);
            fav_prod_adap_item_dis_pri_txt_view = itemView.findViewById(R.id.fav_prod_adap_item_dis_pri_txt_view);
            fav_prod_adap_item_orig_pri_txt_view = itemView.findViewById(R.id.fav_prod_adap_item_orig_pri_txt_view);
        }
    }

    /**
     * Receives the item whose heart was tapped and that item's index in productsLists.
     */
    public interface FavProdAdaptInterrface{
        void callUnFavApiRequMethod(FavouritesProductsList favouritesProductList, int pos);
    }

    /**
     * Null until callFavProdAdaptInterface is called.
     */
    public FavouriteProductAdapter.FavProdAdaptInterrface favProdAdaptInterrface;

    /**
     * Replaces any earlier callback; passing null stops taps from being reported.
     */
    public void callFavProdAdaptInterface(FavouriteProductAdapter.FavProdAdaptInterrface favProdAdaptInterrface){
        this.favProdAdaptInterrface = favProdAdaptInterrface;
    }
}
