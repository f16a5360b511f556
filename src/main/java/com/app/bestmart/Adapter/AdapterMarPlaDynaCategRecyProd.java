/*
 * Draws one horizontal strip of product cards: image, bold name, weight and unit, an optional
 * discount badge, a struck-through original price and the current price. Each price is parsed to a
 * float, passed through LoginPrefManager's GetEngDecimalFormatValues, turned into a string and
 * then given to getFormatCurrencyValue. Card taps and add-to-cart taps go to
 * AdaptMarPlaDynaCategRecyProdInterface, which in the shown code AdapterMarPlaDynaCategProd sets
 * right after building each strip. Every card is sized to half the screen width, read once in the
 * constructor.
 */
package com.app.bestmart.Adapter;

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
import com.app.bestmart.RequestModels.StoInfoMob.Product;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterMarPlaDynaCategRecyProd extends RecyclerView.Adapter<AdapterMarPlaDynaCategRecyProd.AdaptMarPlaDynaCategRecyProdViewHolder> {
    private Context context;
    private List<Product> products;
    /**
     * Filled once by the constructor; each holder reads widthPixels from it to size its card.
     */
    private DisplayMetrics displaymetrics = new DisplayMetrics();
    private LoginPrefManager loginPrefManager;
    /**
     * Null until callAdaptMarPlaDynaCategRecyProdInterface is called; both tap listeners check it
     * at tap time, so a listener set later still works for cards already bound.
     */
    public AdaptMarPlaDynaCategRecyProdInterface adaptMarPlaDynaCategRecyProdInterface;
    /**
     * The cast in the body means context must be an AppCompatActivity, otherwise construction
     * fails with ClassCastException.
     */
    public AdapterMarPlaDynaCategRecyProd(Context context,List<Product> products) {
        this.context=context;
        this.loginPrefManager= new LoginPrefManager(context);
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.products=products;
    }

    @NonNull
    @Override
    public AdaptMarPlaDynaCategRecyProdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdaptMarPlaDynaCategRecyProdViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptMarPlaDynaCategRecyProdViewHolder holder, int position) {
        try{
            // Reset to GONE first; the discount branch below then sets INVISIBLE or VISIBLE, so
            // GONE remains only if an exception ends the bind before that branch.
            holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.GONE);
            // Prices are cleared and listeners set first, so a product that fails further down
            // keeps nothing of the previous product's.
            holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
            // Both listeners are replaced on each bind, so a recycled card never reports the
            // product it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adaptMarPlaDynaCategRecyProdInterface!=null){
                        // The product is read from the list when tapped, at the position captured
                        // by this bind.
                        adaptMarPlaDynaCategRecyProdInterface.AdaptMarPlaDynaCategRecyProdItemClicK(products.get(position));
                    }
                }
            });
            holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(adaptMarPlaDynaCategRecyProdInterface!=null){
                        adaptMarPlaDynaCategRecyProdInterface.AdaptMarPlaDynaCategRecyProdAddToCardClick(products.get(position));
                    }
                }
            });
            // A discount of "0", empty or missing, makes the badge INVISIBLE rather than GONE, so the
            // badge keeps its space on every card.
            if(TextUtils.isEmpty(products.get(position).getProduct_discount())||products.get(position).getProduct_discount().equals("0")){
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            }else{
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                // Badge text is the raw discount string followed directly by the resource text,
                // e.g. a discount of "15" gives "15" and then the text of
                // R.string.avarage_off_txt.
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(products.get(position).getProduct_discount() + context.getString(R.string.avarage_off_txt));
            }
            // A failed load shows the app background color in place of the image.
            Glide.with(context)
                    .load(products.get(position).getProductImage())
                    .fitCenter()
                    .error(R.color.app_background_color)
                    .into(holder.ho_pa_categ_sub_item_prod_img_view);
            holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(products.get(position).getProductName());
            holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(products.get(position).getWeight()+products.get(position).getUnit());
            // An original price of "0" hides the struck-through old price. Text that is not a
            // number makes Float.parseFloat throw NumberFormatException, and the price cells stay
            // cleared.
            if(!products.get(position).getOriginalPrice().equals("0")){
                // Example: an original price of "120.5" is parsed to 120.5f, formatted by
                // GetEngDecimalFormatValues, joined to "" to make a string, and then passed to
                // getFormatCurrencyValue for display.
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(""
                        +loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(products.get(position).getOriginalPrice()))));
                // The strike-through flag is OR-ed into the view's existing paint flags, so any
                // other flags stay set.
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(holder.ho_pa_categ_sub_item_orig_price_txt_view.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
            }else{
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            }
            // The current price is always set, whether or not an original price is shown; if its
            // text does not parse, the cell keeps the empty text set at the start of the bind.
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(""
                    +loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(products.get(position).getDiscountPrice()))));
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // products must be non-null, since its size is read directly.
        return products.size();
    }

    public class AdaptMarPlaDynaCategRecyProdViewHolder extends RecyclerView.ViewHolder{
        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
        private ImageView ho_pa_categ_sub_item_prod_img_view;
        private TextView ho_pa_categ_sub_item_prod_name_txt_view;
        private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
        private TextView ho_pa_categ_sub_item_orig_price_txt_view;
        private TextView ho_pa_categ_sub_item_off_price_txt_view;
        private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;
        public AdaptMarPlaDynaCategRecyProdViewHolder(@NonNull View itemView) {
            super(itemView);
            // Integer half of the screen width in pixels: 1080 gives 540, and 1081 also gives 540.
            // Writing it into the layout params fixes every card to that width.
            int width=displaymetrics.widthPixels/2;
            // Inflating with the parent and attachToRoot false gives the view layout params from
            // that parent, so they are present here.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width;

            ho_pa_categ_sub_item_prod_off_avg_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
            ho_pa_categ_sub_item_prod_name_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            // Runs once per holder, so a new Typeface is loaded from the asset each time a holder
            // is created, not on every bind.
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));
            ho_pa_categ_sub_item_prod_unit_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn=itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);
        }
    }

    /**
     * Implemented by AdapterMarPlaDynaCategProd in the shown code, which relays both events up to
     * its own listener.
     */
    public interface AdaptMarPlaDynaCategRecyProdInterface{
        void AdaptMarPlaDynaCategRecyProdItemClicK(Product product);
        void AdaptMarPlaDynaCategRecyProdAddToCardClick(Product product);
    }
    public void callAdaptMarPlaDynaCategRecyProdInterface(AdaptMarPlaDynaCategRecyProdInterface adaptMarPlaDynaCategRecyProdInterface){
        this.adaptMarPlaDynaCategRecyProdInterface=adaptMarPlaDynaCategRecyProdInterface;
    }
    /**
     * Loads the bold font from the app's assets on every call; no instance is cached.
     */
    public Typeface getBoldFontTupeface(Context context){
        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }
}
