/*
 * Binds a list of similar products to cards that are each half the screen wide, showing image,
 * name, unit, discount badge and prices. The constructor reads the display metrics from the
 * hosting activity once, and every view holder created later sizes its card from them, so the
 * context must be an AppCompatActivity. Taps on a card or on its add-to-cart button go to a
 * listener registered through callProdDetSimiProdItemAdaptInterface, and while none is set they do
 * nothing. Multi-price products take unit and prices from their first variant, the others from
 * their own fields, and both are formatted through LoginPrefManager.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.ProductDetail.SimiProd;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProdDetSimiProdItemAdapt extends RecyclerView.Adapter<ProdDetSimiProdItemAdapt.ProdDetSimiProdItemAdaptViewHolder> {
    private Context context;
    private List<SimiProd> similarProducts;
    private LoginPrefManager loginPrefManager;
    /**
     * Filled once in the constructor; each new view holder reads widthPixels from it, so it must
     * be filled before the first onCreateViewHolder.
     */
    private DisplayMetrics displaymetrics = new DisplayMetrics();
    /**
     * Null until callProdDetSimiProdItemAdaptInterface is called; both click handlers check it, so
     * taps made before then are ignored.
     */
    private ProdDetSimiProdItemAdaptInterface prodDetSimiProdItemAdaptInterface;

    public ProdDetSimiProdItemAdapt(Context context, List<SimiProd> similarProducts) {
        this.context = context;
        this.similarProducts = similarProducts;
        // The metrics call just below casts the context to AppCompatActivity, so any other Context
        // type throws ClassCastException at construction.
        loginPrefManager = new LoginPrefManager(context);
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    }

    /**
     * Implemented by the screen that owns the list; each method receives the SimiProd at the
     * tapped card's bound position.
     */
    public interface ProdDetSimiProdItemAdaptInterface {
        void callProductDetailsPageMethod(SimiProd simiProduct);

        void callProdAddToCartApiMethod(SimiProd simiProduct);
    }

    @Override
    public ProdDetSimiProdItemAdaptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        return new ProdDetSimiProdItemAdaptViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProdDetSimiProdItemAdaptViewHolder holder, final int position) {
        // Any failure is logged and ends the bind early: a null field, an empty variant list or a
        // non-numeric price. The unit and price cells stay cleared and the listeners are set.
        try {
            // Unit and prices are cleared and listeners set first, so an item that fails further
            // down keeps nothing of the previous item's.
            holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText("");
            holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
            // The listener captures the position passed to this bind and reads the list when the
            // tap happens, so it reports whatever item sits at that index by then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prodDetSimiProdItemAdaptInterface != null) {
                        prodDetSimiProdItemAdaptInterface.callProductDetailsPageMethod(similarProducts.get(position));
                    }
                }
            });

            holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prodDetSimiProdItemAdaptInterface != null) {
                        prodDetSimiProdItemAdaptInterface.callProdAddToCartApiMethod(similarProducts.get(position));
                    }
                }
            });

            // A discount of exactly "0", empty or missing hides the badge. INVISIBLE keeps its space,
            // so cards stay aligned.
            if (TextUtils.isEmpty(similarProducts.get(position).getProductDiscount()) || similarProducts.get(position).getProductDiscount().equals("0")) {
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            } else {
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(similarProducts.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt));
            }
            // Glide crops the image to fill the view and shows the app background color if the
            // load fails.
            Glide.with(context)
                    .load(similarProducts.get(position).getProductImage())
                    .centerCrop()
                    .error(R.color.app_background_color)
                    .into(holder.ho_pa_categ_sub_item_prod_img_view);
            holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(similarProducts.get(position).getProductName());
            // Multi-price products read everything from variant 0, so an empty variant list throws
            // here and the unit and prices stay blank.
            if (similarProducts.get(position).getIsMultiPrice()) {
                holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(similarProducts.get(position).getVariants().get(0).getWeightValue() + similarProducts.get(position).getVariants().get(0).getUnit());
                // Only the exact string "0" hides the struck-through original price. For example
                // "150" is parsed to 150.0, formatted and shown, and "0.00" is shown as well.
                if (!similarProducts.get(position).getVariants().get(0).getOriginalPrice().equals("0")) {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(similarProducts.get(position).getVariants().get(0).getOriginalPrice()))));
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                } else {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                }
                // The discounted price is always shown; text that Float.parseFloat cannot read
                // throws, and the cell stays cleared.
                holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(similarProducts.get(position).getVariants().get(0).getDiscountPrice()))));
            } else {
                // Weight and unit are joined with no space, so "500" and "g" show as "500g".
                holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(similarProducts.get(position).getWeight() + similarProducts.get(position).getUnit());
                if (!similarProducts.get(position).getOriginalPrice().equals("0")) {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(similarProducts.get(position).getOriginalPrice()))));
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                } else {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                }
                holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(similarProducts.get(position).getDiscountPrice()))));
            }

        } catch (Exception e) {
            // Only the message is logged; views already set for this item stay as they are.
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list itself, so items the caller adds or removes show up after a
        // notify call.
        return similarProducts.size();
    }

    public class ProdDetSimiProdItemAdaptViewHolder extends RecyclerView.ViewHolder {
        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view, ho_pa_categ_sub_item_prod_name_txt_view, ho_pa_categ_sub_item_prod_unit_txt_view, ho_pa_categ_sub_item_orig_price_txt_view, ho_pa_categ_sub_item_off_price_txt_view, ho_pa_categ_sub_item_add_to_cart_prod_btn;
        private ImageView ho_pa_categ_sub_item_prod_img_view;

        public ProdDetSimiProdItemAdaptViewHolder(View itemView) {
            super(itemView);

            // Half the screen width in pixels: on a 1080 px wide screen each card is 540 px, so
            // two cards fill the width.
            int width = displaymetrics.widthPixels / 2;
            itemView.getLayoutParams().width = width;
            ho_pa_categ_sub_item_prod_off_avg_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);

            ho_pa_categ_sub_item_prod_name_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            // The bold typeface is set once per view holder, not on every bind.
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));

            ho_pa_categ_sub_item_prod_unit_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn = itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);

        }
    }

    /**
     * Loads the font from the app assets on every call, which here is once per created view
     * holder.
     */
    public Typeface getBoldFontTupeface(Context context) {

        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }

    /**
     * Registers the listener that both click handlers forward to; passing null turns the taps off
     * again.
     */
    public void callProdDetSimiProdItemAdaptInterface(ProdDetSimiProdItemAdaptInterface prodDetSimiProdItemAdaptInterfaceMethod) {
        this.prodDetSimiProdItemAdaptInterface = prodDetSimiProdItemAdaptInterfaceMethod;
    }
}
