/*
 * Binds each cart item to a row that shows its product name and a line total equal to the discount
 * price times the quantity. The total is formatted through LoginPrefManager. Any exception during
 * binding is logged, and the row keeps whatever text was set before the failure.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.CheckDet.CartItem;
import com.app.bestmart.Utils.LoginPrefManager;

import java.util.List;

public class AdapterCheckCartItemList extends RecyclerView.Adapter<AdapterCheckCartItemList.AdaptCheckCartItemViewHolder> {

    private Context context;

    private List<CartItem> cartItems;
    /**
     * Built from the adapter's context in the constructor and used only to format the line total
     * in onBindViewHolder.
     */
    private LoginPrefManager loginPrefManager;

    public AdapterCheckCartItemList(Context context, List<CartItem> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
        loginPrefManager = new LoginPrefManager(context);
    }

    @Override
    public AdaptCheckCartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptCheckCartItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_check_cart_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(AdaptCheckCartItemViewHolder holder, int position) {
        try {

            // The name is set before the price logic, so a failure in the price parsing below
            // still leaves the name shown.
            holder.adapt_check_cart_item_name_txt_view.setText(cartItems.get(position).getProductName());

            // The line total is computed only when both the discount price and the quantity are
            // present. It is cleared first so a reused row never shows another item's total.
            holder.adapt_check_cart_item_price_txt_view.setText("");
            if (cartItems.get(position).getDiscountPrice() != null && cartItems.get(position).getQuantity() != null) {
                // The discount price arrives as a string and the quantity as a boxed number, which
                // is unboxed here. For example, "2.50" times 3 gives 7.5. A non-numeric price
                // makes parseFloat throw, and the row then keeps the empty price set above.
                float price = Float.parseFloat(cartItems.get(position).getDiscountPrice()) * cartItems.get(position).getQuantity();
                // The float is passed to GetEngDecimalFormatValues, and that result is turned into
                // a string and passed to getFormatCurrencyValue, whose result becomes the row
                // text.
                holder.adapt_check_cart_item_price_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(price)));
            }

        } catch (Exception e) {
            // Logs only the message and does not rethrow, so one bad item does not stop the other
            // rows from binding.
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list handed to the constructor, so a null list would fail
        // here.
        return cartItems.size();
    }

    public class AdaptCheckCartItemViewHolder extends RecyclerView.ViewHolder {

        private TextView adapt_check_cart_item_name_txt_view, adapt_check_cart_item_price_txt_view;

        public AdaptCheckCartItemViewHolder(View itemView) {
            super(itemView);
            adapt_check_cart_item_name_txt_view = itemView.findViewById(R.id.adapt_check_cart_item_name_txt_view);
            adapt_check_cart_item_price_txt_view = itemView.findViewById(R.id.adapt_check_cart_item_price_txt_view);
        }
    }

}
