/*
 * Fills a list of product cards from ProdListDatum entries, using the same card layout as the
 * category strip and the same discount, price and tap rules. Each price is parsed, passed through
 * LoginPrefManager's GetEngDecimalFormatValues and then getFormatCurrencyValue. Card taps and
 * add-to-cart taps go to AdaptMarPlaDynaProdCategInterface once a listener is set with
 * callAdaptMarPlaDynamicProdCategInterface. Unlike the strip, cards are not resized here and keep
 * the width the inflated layout gives them. ClearSubCategProductList empties the backing list in
 * place and redraws.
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
import com.app.bestmart.RequestModels.ProductList.ProdListDatum;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterMarPlaDynaProdList extends RecyclerView.Adapter<AdapterMarPlaDynaProdList.DynamicProductListViewHolder>{
    private Context context;
    /**
     * Kept by reference, not copied, so ClearSubCategProductList also empties the caller's list,
     * and entries the caller adds appear after a notify call.
     */
    private List<ProdListDatum> prodListDatumList;
    private DisplayMetrics displaymetrics = new DisplayMetrics();
    private LoginPrefManager loginPrefManager;
    public AdaptMarPlaDynaProdCategInterface adaptMarPlaDynaProdCategInterface;
    /**
     * context must be an AppCompatActivity, since the body casts it to read the display metrics;
     * any other Context fails with ClassCastException.
     */
    public AdapterMarPlaDynaProdList(Context context, List<ProdListDatum> prodListDatumList) {
        this.context=context;
        this.loginPrefManager= new LoginPrefManager(context);
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.prodListDatumList=prodListDatumList;
    }

    @NonNull
    @Override
    public DynamicProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DynamicProductListViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicProductListViewHolder holder, int position) {
        // Any exception in the bind is logged and swallowed, so the card keeps whatever was set up
        // to that point.
        try{
            // Prices are cleared and listeners set first, so a product that fails further down
            // keeps nothing of the previous product's.
            holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
            // Each bind replaces both listeners, so a recycled card reports the entry now shown at
            // this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adaptMarPlaDynaProdCategInterface!=null){
                        adaptMarPlaDynaProdCategInterface.MarPlaCategDynaProdOnClickInterfcate(prodListDatumList.get(position));
                    }
                }
            });
            holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(adaptMarPlaDynaProdCategInterface!=null){
                        adaptMarPlaDynaProdCategInterface.MarPlaCategDynaProdAddToCartInterface(prodListDatumList.get(position));
                    }
                }
            });
            // Same rule as the strip: "0", empty or missing keeps the badge INVISIBLE but still
            // takes space. Unlike the strip adapter, the badge is not first set to GONE.
            if(TextUtils.isEmpty(prodListDatumList.get(position).getProductDiscount())||prodListDatumList.get(position).getProductDiscount().equals("0")){
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            }else{
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                // Example: a discount of "20" shows "20" followed directly by the text of
                // R.string.avarage_off_txt.
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(prodListDatumList.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt));
            }

            // This list crops the image to fill the view and falls back to white, whereas the
            // strip fits the image inside the view and falls back to the app background color.
            Glide.with(context)
                    .load(prodListDatumList.get(position).getProductImage())
                    .centerCrop()
                    .error(R.color.colorWhite)
                    .into(holder.ho_pa_categ_sub_item_prod_img_view);
            holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(prodListDatumList.get(position).getProductName());
            holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(prodListDatumList.get(position).getWeight()+prodListDatumList.get(position).getUnit());
            // An original price of "0" hides the struck-through price. Text that is not a number
            // throws in Float.parseFloat, and the price cells stay cleared for this card.
            if(!prodListDatumList.get(position).getOriginalPrice().equals("0")){
                // Example: "99" parses to 99.0f, which GetEngDecimalFormatValues formats and
                // getFormatCurrencyValue turns into the shown price; a null original price throws
                // at the equals check above and is caught below.
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(""
                        +loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(prodListDatumList.get(position).getOriginalPrice()))));
                // Sets the paint flags to strike-through alone, rather than adding it to the
                // existing flags as the strip adapter does.
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
            }else{
                holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            }
            // The current price is set last; if parsing throws, the cell keeps the empty text set
            // at the start of the bind.
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(""
                    +loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(prodListDatumList.get(position).getDiscountPrice()))));
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Read directly, so the list must be non-null; after ClearSubCategProductList this returns
        // 0 and no cards are drawn.
        return prodListDatumList.size();
    }

    public class DynamicProductListViewHolder extends RecyclerView.ViewHolder{
        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
        private ImageView ho_pa_categ_sub_item_prod_img_view;
        private TextView ho_pa_categ_sub_item_prod_name_txt_view;
        private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
        private TextView ho_pa_categ_sub_item_orig_price_txt_view;
        private TextView ho_pa_categ_sub_item_off_price_txt_view;
        private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;
        public DynamicProductListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout is the same one the strip inflates, so these ids match
            // AdaptMarPlaDynaCategRecyProdViewHolder's, but no card width is set here.
            ho_pa_categ_sub_item_prod_off_avg_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
            ho_pa_categ_sub_item_prod_name_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));
            ho_pa_categ_sub_item_prod_unit_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn=itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);
        }
    }

    /**
     * Both calls pass the tapped entry itself, read from the list at tap time.
     */
    public interface AdaptMarPlaDynaProdCategInterface{
        void MarPlaCategDynaProdOnClickInterfcate(ProdListDatum products);
        void MarPlaCategDynaProdAddToCartInterface(ProdListDatum products);
    }
    public Typeface getBoldFontTupeface(Context context){
        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }

    /**
     * Clears the shared list in place and redraws everything with notifyDataSetChanged; an
     * unmodifiable list would make clear throw UnsupportedOperationException.
     */
    public void ClearSubCategProductList(){
        prodListDatumList.clear();
        notifyDataSetChanged();
    }
    /**
     * Until this is called, card and add-to-cart taps do nothing.
     */
    public void callAdaptMarPlaDynamicProdCategInterface(AdaptMarPlaDynaProdCategInterface adaptMarPlaDynaProdCategInterface){
        this.adaptMarPlaDynaProdCategInterface=adaptMarPlaDynaProdCategInterface;
    }
}
