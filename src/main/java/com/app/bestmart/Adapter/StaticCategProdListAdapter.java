/*
 * Binds a paged list of products to cards showing image, name, unit, discount badge and prices.
 * Taps, add-to-cart clicks and reaching the last row are all reported to one
 * StaticCategProdListAdaptInterface listener. The caller's list is held and changed in place:
 * UpdateProductArrayList appends more products and ClearSubCategProductList empties it, each
 * followed by a full refresh. A caller can answer onBottomReachedListener by fetching more
 * products and passing them to UpdateProductArrayList. The listener is set through
 * CallStaticCategProdListAdaptIntFace or the public field, and until then taps and the bottom
 * signal are dropped.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.MobHomePage.ProductDetails;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class StaticCategProdListAdapter extends RecyclerView.Adapter<StaticCategProdListAdapter.StaticCategProdListAdapterViewHolder> {
    private Context context;
    private List<ProductDetails> productDetailses;
    private LoginPrefManager loginPrefManager;
    /**
     * Public and also set by CallStaticCategProdListAdaptIntFace; every use checks it for null.
     */
    public StaticCategProdListAdaptInterface staticCategProdListAdaptInterface;


    /**
     * The list is kept by reference, so the append and clear methods below change the caller's
     * list.
     */
    public StaticCategProdListAdapter(Context context, List<ProductDetails> productDetailses) {
        this.context = context;
        this.productDetailses = productDetailses;
        loginPrefManager = new LoginPrefManager(context);
    }

    /**
     * Product taps, add-to-cart taps and the last-row signal all go to this one implementation.
     */
    public interface StaticCategProdListAdaptInterface {
        void StaticCategProdAdaptInterface(ProductDetails productDetails);
        void StaticCategProdAddToCartClickInterface(ProductDetails productDetails);
        /**
         * Called each time the last position is bound, including when the user scrolls back to it,
         * so the implementer must guard against loading the same page twice.
         */
        void onBottomReachedListener();
    }

    @Override
    public StaticCategProdListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the inflated card itself, so it is not attached to the parent
        // here.
        return new StaticCategProdListAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final StaticCategProdListAdapterViewHolder holder, final int position) {
        // Any failure is logged and ends the bind early: a null field, an empty variant list or a
        // non-numeric price. The unit and price cells stay cleared and the listeners are set.
        try {
            // Unit and prices are cleared and listeners set first, so a product that fails further
            // down keeps nothing of the previous product's.
            holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText("");
            holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            holder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
            /* ClickListener tap prod item*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is read from the list when the tap
                    // happens.
                    if (staticCategProdListAdaptInterface != null) {
                        staticCategProdListAdaptInterface.StaticCategProdAdaptInterface(productDetailses.get(position));
                    }
                }
            });
            /* ClickListener add to cart button in list items*/
            holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (staticCategProdListAdaptInterface != null) {
                        staticCategProdListAdaptInterface.StaticCategProdAddToCartClickInterface(productDetailses.get(position));
                    }
                }
            });
            // The check runs before the product's own fields are read, so it fires even when this
            // product fails to bind. For example, with 20 products, binding position 19 fires it.
            if (position == productDetailses.size() - 1) {
                if (staticCategProdListAdaptInterface != null) {
                    staticCategProdListAdaptInterface.onBottomReachedListener();
                }
            }
            // A discount of exactly "0", empty or missing hides the badge. INVISIBLE keeps its space
            // so rows align.
            if (TextUtils.isEmpty(productDetailses.get(position).getProductDiscount()) || productDetailses.get(position).getProductDiscount().equals("0")) {
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            } else {
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(productDetailses.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt));
            }
            // On a failed load Glide shows the app background color in the image view.
            Glide.with(context)
                    .load(productDetailses.get(position).getProductImage())
                    .centerCrop()
                    .error(R.color.app_background_color)
                    .into(holder.ho_pa_categ_sub_item_prod_img_view);
            holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(productDetailses.get(position).getProductName());
            // Multi-price products read unit and prices from variant 0 only, so an empty variant
            // list throws and leaves the cleared cells.
            if (productDetailses.get(position).getIsMultiPrice()) {
                holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(productDetailses.get(position).getVariants().get(0).getWeightValue() + productDetailses.get(position).getVariants().get(0).getUnit());
                // Only the exact string "0" hides the original price. For example "99.5" is parsed
                // to 99.5, formatted and struck through.
                if (!productDetailses.get(position).getVariants().get(0).getOriginalPrice().equals("0")) {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getVariants().get(0).getOriginalPrice()))));
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                } else {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                }
                // The discounted price is always shown; a value Float.parseFloat cannot read
                // throws, and the cell stays empty.
                holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getVariants().get(0).getDiscountPrice()))));

            } else {
                // Weight and unit are joined with no separator.
                holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(productDetailses.get(position).getWeight() + productDetailses.get(position).getUnit());
                if (!productDetailses.get(position).getOriginalPrice().equals("0")) {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getOriginalPrice()))));
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                } else {
                    holder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                }
                holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetailses.get(position).getDiscountPrice()))));
            }


        } catch (Exception e) {
            // Only the message is logged; views set before the failure keep their values.
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The caller's list size, so it grows with each UpdateProductArrayList call.
        return productDetailses.size();
    }

    /**
     * Appends to the caller's list and redraws every row, not only the new ones.
     */
    public void UpdateProductArrayList(List<ProductDetails> moreProductDetails) {
        productDetailses.addAll(moreProductDetails);
        notifyDataSetChanged();
    }


    /**
     * Empties the caller's list too, so a new set of products can be loaded from position 0.
     */
    public void ClearSubCategProductList(){
        productDetailses.clear();
        notifyDataSetChanged();
    }

    public class StaticCategProdListAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view, ho_pa_categ_sub_item_prod_name_txt_view, ho_pa_categ_sub_item_prod_unit_txt_view, ho_pa_categ_sub_item_orig_price_txt_view, ho_pa_categ_sub_item_off_price_txt_view, ho_pa_categ_sub_item_add_to_cart_prod_btn;
        private ImageView ho_pa_categ_sub_item_prod_img_view;

        public StaticCategProdListAdapterViewHolder(View itemView) {
            super(itemView);

            ho_pa_categ_sub_item_prod_off_avg_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);

            ho_pa_categ_sub_item_prod_name_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            // The bold font is applied once when the holder is built.
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));
            ho_pa_categ_sub_item_prod_unit_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn = itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);

        }
    }

    /**
     * Creates a new Typeface from the app assets on every call.
     */
    public Typeface getBoldFontTupeface(Context context) {

        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }

    /**
     * Same effect as assigning the public field; passing null stops every callback.
     */
    public void CallStaticCategProdListAdaptIntFace(StaticCategProdListAdaptInterface staticCategProdListAdaptInterface) {
        this.staticCategProdListAdaptInterface = staticCategProdListAdaptInterface;
    }
}
