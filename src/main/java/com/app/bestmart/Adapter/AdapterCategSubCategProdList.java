/*
 * Fills a product list from ProductDatum rows and reports taps back through a listener. Each bind
 * sets the row and add-to-cart click handlers, then the discount label, image, name, unit and
 * prices. Multi-price products take their unit and prices from their first variant, and the rest
 * take them from the product itself. Prices are parsed to float and passed through
 * LoginPrefManager's decimal and currency formatting. The owner sets the listener with
 * callAdaptCategSubCategProdListInterface, and can grow the list with UpdateSubCategProdList or
 * empty it with ClearSubCategProductList.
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
import com.app.bestmart.RequestModels.CategOrSubCategProdList.ProductDatum;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterCategSubCategProdList extends RecyclerView.Adapter<AdapterCategSubCategProdList.AdaptCategSubCategProdListViewHolder> {
    private Context context;
    private List<ProductDatum> productData;
    /**
     * Stays null until callAdaptCategSubCategProdListInterface is called; taps made before then
     * are ignored.
     */
    public AdaptCategSubCategProdListInterface adaptCategSubCategProdListInterface;
    private LoginPrefManager loginPrefManager;


    public AdapterCategSubCategProdList(Context context, List<ProductDatum> productData) {
        this.context = context;
        this.productData = productData;
        // Used only to format the displayed prices.
        loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    public AdaptCategSubCategProdListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptCategSubCategProdListViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdaptCategSubCategProdListViewHolder viewHolder, final int position) {
        // Any exception, such as a non-numeric price in Float.parseFloat or an empty variant list,
        // is only logged. The listeners are set and the unit and price cells cleared before it.
        try {
            // Listeners are set first, so a product that fails further down cannot keep the
            // previous product's.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adaptCategSubCategProdListInterface != null) {
                        // At click time, the product is looked up by the position captured when
                        // the row was bound.
                        adaptCategSubCategProdListInterface.callProdListItemListEvent(productData.get(position));
                    }
                }
            });

            viewHolder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adaptCategSubCategProdListInterface != null) {
                        adaptCategSubCategProdListInterface.callAddToCartProdEvent(productData.get(position));
                    }
                }
            });
            // Logged at error level for every bound row.
            Log.e("position", "-----" + productData.get(position).getProductDiscount());
            // An empty or missing discount hides the label as "0" does, so a recycled row does not
            // keep its previous state.
            if (!TextUtils.isEmpty(productData.get(position).getProductDiscount())) {


                // A discount of "0" hides the label with INVISIBLE, which keeps its space in the
                // layout, unlike GONE.
                if (productData.get(position).getProductDiscount().equals("0")) {
                    viewHolder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.VISIBLE);
                    // The label is the raw discount string with the average-off text appended; for
                    // example, a discount of "15" becomes "15" followed by that resource string.
                    viewHolder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(
                            (productData.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt)));
                }
            } else {
                viewHolder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setVisibility(View.INVISIBLE);
            }


            // Glide loads the product image into the image view, replacing what a recycled row
            // showed.
            Glide.with(context).load(productData.get(position).getProductImage()).into(viewHolder.ho_pa_categ_sub_item_prod_img_view);
            viewHolder.ho_pa_categ_sub_item_prod_name_txt_view.setText((productData.get(position).getProductName()));
            viewHolder.ho_pa_categ_sub_item_prod_unit_txt_view.setText("");
            viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
            viewHolder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
            // For a multi-price product the first variant stands for the product: its weight is
            // joined to the product unit, so "500" and "g" give "500g", and its prices are shown.
            if (productData.get(position).getIsMultiPrice()) {
                viewHolder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(
                        (productData.get(position).getVariants().get(0).getWeightValue() + productData.get(position).getUnit()));

                // Whether the struck-through original price shows is decided by the product-level
                // original price, while the text shown comes from the first variant.
                if (productData.get(position).getOriginalPrice().equals("0")) {
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                } else {
                    // The price string is parsed to a float, formatted by
                    // GetEngDecimalFormatValues, turned back into a string, and then passed to
                    // getFormatCurrencyValue.
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setText(
                            loginPrefManager.getFormatCurrencyValue((loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat((productData.get(position).getVariants().get(0).getOriginalPrice()))) + "")));
                    // setPaintFlags replaces the view's paint flags with strike-through alone
                    // rather than adding it to them.
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                }

                // The offer price is set in both branches. An unparseable value throws here and
                // leaves the cell blank from the reset above.
                viewHolder.ho_pa_categ_sub_item_off_price_txt_view.setText(
                        loginPrefManager.getFormatCurrencyValue((loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productData.get(position).getVariants().get(0).getDiscountPrice())) + "")));

            } else {
                // Single-price products use their own weight and unit; for example, "1" and "kg"
                // give "1kg".
                viewHolder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(
                        (productData.get(position).getWeight() + productData.get(position).getUnit()));

                if (productData.get(position).getOriginalPrice().equals("0")) {
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.GONE);
                } else {
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setText(
                            loginPrefManager.getFormatCurrencyValue((loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productData.get(position).getOriginalPrice())) + "")));
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.ho_pa_categ_sub_item_orig_price_txt_view.setVisibility(View.VISIBLE);
                }

                viewHolder.ho_pa_categ_sub_item_off_price_txt_view.setText(
                        loginPrefManager.getFormatCurrencyValue((loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productData.get(position).getDiscountPrice())) + "")));
            }


        } catch (Exception ex) {
            Log.e("Exception", "" + ex.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return productData.size();
    }

    /**
     * Appends to the very list passed to the constructor and redraws all rows. Call
     * ClearSubCategProductList first to replace the contents instead.
     */
    public void UpdateSubCategProdList(List<ProductDatum> product_data) {
        productData.addAll(product_data);
        notifyDataSetChanged();
    }

    /**
     * Empties that same list object, so the caller's list is emptied too.
     */
    public void ClearSubCategProductList() {
        productData.clear();
        notifyDataSetChanged();
    }

    /**
     * Loads the bold font from the app assets on each call, and every view holder calls it once.
     */
    public Typeface getBoldFontTupeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
    }


    public void callAdaptCategSubCategProdListInterface(AdaptCategSubCategProdListInterface adaptCategSubCategProdListInterface) {
        this.adaptCategSubCategProdListInterface = adaptCategSubCategProdListInterface;
    }

    /**
     * Implemented by the screen that hosts the list: one callback for a tap on a row and one for
     * its add-to-cart button, each given the tapped product.
     */
    public interface AdaptCategSubCategProdListInterface {
        void callProdListItemListEvent(ProductDatum productDatum);

        void callAddToCartProdEvent(ProductDatum productDatum);
    }

    public class AdaptCategSubCategProdListViewHolder extends RecyclerView.ViewHolder {

        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
        private ImageView ho_pa_categ_sub_item_prod_img_view;
        private TextView ho_pa_categ_sub_item_prod_name_txt_view;
        private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
        private TextView ho_pa_categ_sub_item_orig_price_txt_view;
        private TextView ho_pa_categ_sub_item_off_price_txt_view;
        private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;

        public AdaptCategSubCategProdListViewHolder(View itemView) {
            super(itemView);

            ho_pa_categ_sub_item_prod_off_avg_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
            ho_pa_categ_sub_item_prod_name_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            // The name view gets the bold font once, when the holder is made, rather than on each
            // bind.
            ho_pa_categ_sub_item_prod_name_txt_view.setTypeface(getBoldFontTupeface(context));
            ho_pa_categ_sub_item_prod_unit_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn = itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);
        }
    }
}
