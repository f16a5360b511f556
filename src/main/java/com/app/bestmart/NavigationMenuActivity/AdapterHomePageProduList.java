/*
 * Turns a list of ProductDetails into product cards for a RecyclerView, and sizes each card to
 * half the screen width. The constructor reads the screen metrics from the host activity, and the
 * holder uses them when it is built. onBindViewHolder fills in the discount label, the image, the
 * name, the unit and the prices. For multi-price products these come from the first variant,
 * otherwise from the product's own fields. Taps on a card and on its add-to-cart view go to the
 * listener set through callHomePageProdListAdaotInterface, and they do nothing while no listener
 * is set.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.app.bestmart.RequestModels.MobHomePage.ProductDetails;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterHomePageProduList extends RecyclerView.Adapter<AdapterHomePageProduList.AdapterProdListHolder>{

    private Context context;
    /**
     * Filled once in the constructor, then read by every holder to size its card.
     */
    private DisplayMetrics displaymetrics = new DisplayMetrics();
    private List<ProductDetails> productDetailses;
    private LoginPrefManager loginPrefManager;

    public AdapterHomePageProduList(Context context, List<ProductDetails> productDetailses) {
        this.context=context;
        this.productDetailses=productDetailses;
        loginPrefManager=new LoginPrefManager(context);
        ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @NonNull
    @Override
    public AdapterProdListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterProdListHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterProdListHolder holder, final int position) {
        try {

            // The check is an exact string match, so "0" hides the label while "0.0" would still
            // show it. A null discount throws NullPointerException, which the catch below logs,
            // and the row's remaining fields then stay unbound.
            if (productDetailses.get(position).getProductDiscount().equals("0")) {

                // INVISIBLE rather than GONE, so the label keeps its space in the card.
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            }
            else {

                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                // The raw discount value is joined with a string resource, for example "10"
                // followed by the text of avarage_off_txt.
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(productDetailses.get(position).getProductDiscount()+context.getString(R.string.avarage_off_txt));
            }

            Glide.with(context)
                    .load(productDetailses.get(position).getProductImage())
                    .centerCrop()
                    .error(R.color.app_background_color)
                    .into(holder.ho_pa_categ_sub_item_prod_img_view);

            holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(productDetailses.get(position).getProductName());


            if(productDetailses.get(position).getIsMultiPrice()) {

                // Only variant 0 is shown. An empty variants list throws
                // IndexOutOfBoundsException, which is caught, and the prices stay unbound. Weight
                // and unit are joined with no space between them.
                holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(productDetailses.get(position).getVariants().get(0).getWeightValue() + productDetailses.get(position).getVariants().get(0).getUnit());

                if (!productDetailses.get(position).getVariants().get(0).getOriginalPrice().equals("0")) {

                    // The price string is parsed to a float, formatted by
                    // GetEngDecimalFormatValues, turned back into a string and passed to
                    // getFormatCurrencyValue. A non-numeric price throws NumberFormatException,
                    // which the catch logs.
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getVariants().get(0).getOriginalPrice()))+""));
                    // setPaintFlags sets the whole flag set to strike-through, crossing out the
                    // original price next to the discounted one.
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                }
                else {

                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                }

                 // The discounted price is set whatever the original price is, so it shows even
                 // when the original is hidden.
                 holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getVariants().get(0).getDiscountPrice()))+""));
            }
            else {

                // The product's own weight and unit are joined directly, for example "500" and "g"
                // give "500g".
                holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(productDetailses.get(position).getWeight()+productDetailses.get(position).getUnit());

                if(!productDetailses.get(position).getOriginalPrice().equals("0")) {

                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getOriginalPrice()))+""));
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                }
                else {

                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                }

                holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getDiscountPrice()))+""));
            }

            // The listener field is read at tap time and not at bind time, so a listener
            // registered after binding still gets the taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(homePageProdListAdaptInterface!=null){

                        homePageProdListAdaptInterface.callProductDetailsPageMethod(productDetailses.get(position));
                    }
                }
            });

            holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(homePageProdListAdaptInterface!=null){

                        homePageProdListAdaptInterface.callProdAddToCartApiMethod(productDetailses.get(position));
                    }
                }
            });

        }
        catch (Exception e){

            // Appending "" turns a null exception message into the text "null".
            Log.e("Exception",e.getMessage()+"");
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null. An empty list shows no cards.
        return productDetailses.size();
    }

    // Font Bold
    public Typeface getBoldFontTupeface(Context context){

        // Loads the font from assets again on every call. It is called once per holder creation.
        return Typeface.createFromAsset(context.getAssets(),"NotoSans-Bold.ttf");
    }

    public class AdapterProdListHolder extends RecyclerView.ViewHolder{

        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
        private ImageView ho_pa_categ_sub_item_prod_img_view;
        private TextView ho_pa_categ_sub_item_prod_name_txt_view;
        private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
        private TextView ho_pa_categ_sub_item_orig_price_txt_view;
        private TextView ho_pa_categ_sub_item_off_price_txt_view;
        private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;

        public AdapterProdListHolder(@NonNull View itemView) {
            super(itemView);

            // The layout params exist because the view was inflated against the parent. For
            // example, a screen 1080 px wide gives 540 px cards, so two cards fit side by side.
            itemView.getLayoutParams().width=displaymetrics.widthPixels/2;

            ho_pa_categ_sub_item_prod_off_avg_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
            ho_pa_categ_sub_item_prod_name_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);

            // Only the name is set in the bold asset font, and this happens once when the holder
            // is created, not on each bind.
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));

            ho_pa_categ_sub_item_prod_unit_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn=itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);
        }
    }

    /**
     * Stays null until callHomePageProdListAdaotInterface is called. The click handlers check it
     * for null before use.
     */
    private HomePageProdListAdaptInterface homePageProdListAdaptInterface;

    public interface HomePageProdListAdaptInterface{

         void callProductDetailsPageMethod(ProductDetails productDetails);
         void callProdAddToCartApiMethod(ProductDetails productDetails);
    }

    /**
     * Replaces any earlier listener. Passing null makes both click handlers do nothing.
     */
    public void callHomePageProdListAdaotInterface(HomePageProdListAdaptInterface homePageProdListAdaptInterface){

        this.homePageProdListAdaptInterface=homePageProdListAdaptInterface;
    }
}
