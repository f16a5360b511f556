/*
 * Shows most-sold products in cells that are each half the screen wide. Each cell has an image, a
 * name, a weight and unit, an average-discount badge, an optional struck-through original price
 * and a discounted price. The constructor reads the display metrics once, and every view holder
 * sizes its cell from them. onBindViewHolder fills a cell from the product at its position. It
 * also wires the cell and its add-to-cart view to the listener registered through
 * callAdaptMarPlaProdCategInterface, and taps do nothing until one is registered. Both prices are
 * formatted by LoginPrefManager.
 */
package com.app.bestmart.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.StoInfoMob.MostSellProduct;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterMarPlaProdCategMostSold extends RecyclerView.Adapter<AdapterMarPlaProdCategMostSold.AdaptMarPlaProdCategMostSoldViewHolder> {

   private Context context;
   private LoginPrefManager loginPrefManager;
   /**
    * Filled once in the constructor and read by every view holder constructor, so a later change
    * of screen size is only seen by a new adapter.
    */
   private DisplayMetrics displaymetrics = new DisplayMetrics();
   /**
    * Held by reference, not copied; its size is the item count, and each bind and each tap reads
    * from it by index.
    */
   private List<MostSellProduct>mostSellProducts;
   /**
    * Null until callAdaptMarPlaProdCategInterface is called; both click listeners check it on each
    * tap.
    */
   public AdaptMarPlaProdCategInterface adaptMarPlaProdCategInterface;

   /**
    * The context is cast to AppCompatActivity to reach its window manager, so any other kind of
    * context throws ClassCastException here.
    */
   public AdapterMarPlaProdCategMostSold(Context context,List<MostSellProduct>mostSellProducts){

       this.context = context;
       loginPrefManager = new LoginPrefManager(context);
       ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
       this.mostSellProducts = mostSellProducts;
   }

    @NonNull
    @Override
    public AdaptMarPlaProdCategMostSoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching gives the cell layout params from the
        // parent, which the view holder then changes to set the half-screen width.
        return new AdaptMarPlaProdCategMostSoldViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout,parent,false));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdaptMarPlaProdCategMostSoldViewHolder holder, int position) {

        try {
            // Prices are cleared and listeners set first, so a product that fails further down
            // keeps nothing of the previous product's.
            holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
            // The listener captures the position it was bound with and reads the product at that
            // index from the list when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adaptMarPlaProdCategInterface != null) {
                        adaptMarPlaProdCategInterface.MarPlaCategProdOnClickInterfcate(mostSellProducts.get(position));
                    }
                }
            });

            holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adaptMarPlaProdCategInterface != null){
                        adaptMarPlaProdCategInterface.MarPlaCategProdAddToCartInterface(mostSellProducts.get(position));
                    }
                }
            });
            // Only the exact string "0", or an empty or missing discount, hides the badge, so "0.00"
            // would still show it. INVISIBLE keeps the badge's space so cells stay the same height.
            if (TextUtils.isEmpty(mostSellProducts.get(position).getProduct_discount()) || mostSellProducts.get(position).getProduct_discount().equals("0")){
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            } else {
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                // A discount of "20" shows as "20" followed directly by the avarage_off_txt
                // string, with no separator added here.
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(mostSellProducts.get(position).getProduct_discount() + context.getString(R.string.avarage_off_txt));
            }

            // fitCenter keeps the whole image visible, and if loading fails the app background
            // colour is shown instead.
            Glide.with(context).load(mostSellProducts.get(position).getProductImage())
                    .fitCenter().error(R.color.app_background_color).into(holder.ho_pa_categ_sub_item_prod_img_view);

            holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(mostSellProducts.get(position).getProductName());
            // Weight and unit are joined with no space, so "500" and "g" show as "500g".
            holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(mostSellProducts.get(position).getWeight() + mostSellProducts.get(position).getUnit());
            // The original price is struck through only when it is not "0". GONE removes its space
            // so the discounted price takes its place. parseFloat throws on non-numeric text, and
            // the catch below only logs it; the price cells stay cleared.
            if (!mostSellProducts.get(position).getOriginalPrice().equals("0")){
                // The price string is parsed to a float, passed through GetEngDecimalFormatValues,
                // turned back into a string and then passed to getFormatCurrencyValue. For
                // example, "12.5" is parsed to 12.5f before formatting.
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(mostSellProducts.get(position).getOriginalPrice()))));
                // setPaintFlags replaces every paint flag on this view with strike-through alone;
                // it does not add strike-through to the existing flags.
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
            } else {
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            }
            // The discounted price is set whatever the original price is. A null value makes
            // Float.parseFloat throw NullPointerException, which the catch below logs.
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(mostSellProducts.get(position).getDiscountPrice()))));

        } catch (Exception e){
            // A failure part-way through binding is only logged. Views set before it keep their
            // new values; the price cells stay cleared.
            Log.e("Exception", "" + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return mostSellProducts.size();
    }

    public class AdaptMarPlaProdCategMostSoldViewHolder extends RecyclerView.ViewHolder {

       private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view,ho_pa_categ_sub_item_prod_name_txt_view,
               ho_pa_categ_sub_item_prod_unit_txt_view,ho_pa_categ_sub_item_orig_price_txt_view,
               ho_pa_categ_sub_item_off_price_txt_view,ho_pa_categ_sub_item_add_to_cart_prod_btn;

       private ImageView ho_pa_categ_sub_item_prod_img_view;

        public AdaptMarPlaProdCategMostSoldViewHolder(@NonNull View itemView) {
            super(itemView);

            // Half the screen width in pixels, so a 1080-pixel-wide screen gives 540-pixel cells
            // and two cells fill one screen width.
            int width = displaymetrics.widthPixels / 2;
            itemView.getLayoutParams().width = width;
            ho_pa_categ_sub_item_prod_off_avg_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
            ho_pa_categ_sub_item_prod_name_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            // Each new view holder loads its own Typeface from assets.
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));
            ho_pa_categ_sub_item_prod_unit_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn = itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);

        }
    }

    /**
     * Reads NotoSans-Bold.ttf from the app's assets and builds a new Typeface on every call, with
     * no caching.
     */
    public Typeface getBoldFontTupeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }

    /**
     * A tap on the cell goes to the first method and a tap on the add-to-cart view goes to the
     * second. Both receive the product at the tapped cell's position.
     */
    public interface AdaptMarPlaProdCategInterface {
       void MarPlaCategProdOnClickInterfcate(MostSellProduct mostSellProduct);
       void MarPlaCategProdAddToCartInterface(MostSellProduct mostSellProduct);
    }

    /**
     * Replaces any earlier listener; passing null makes both taps do nothing.
     */
    public void callAdaptMarPlaProdCategInterface(AdaptMarPlaProdCategInterface adaptMarPlaProdCategInterface){
        this.adaptMarPlaProdCategInterface = adaptMarPlaProdCategInterface;
    }

}
