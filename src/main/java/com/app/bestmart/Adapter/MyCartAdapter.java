/*
 * Shows cart items in a RecyclerView with name, image, quantity and line total, plus buttons to
 * lower, raise or delete. The buttons change neither the list nor the shown count. They hand the
 * item and a requested new quantity, or the item to delete, to the callback set through
 * callMyCartAdapterInterface, and a row changes only when it is rebound. The line total is the
 * quantity times the discounted price, formatted through LoginPrefManager.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.GetCart.CartItem;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.MyCartAdapterViewHolder> {

    private Context context;
    /**
     * The caller's list; this adapter only reads it.
     */
    private List<CartItem> cartItems;
    /**
     * Formats each line total; made once for each adapter.
     */
    private LoginPrefManager loginPrefManager;

    public MyCartAdapter(Context context,List<CartItem> cartItems){
        this.context = context;
        this.cartItems = cartItems;
        loginPrefManager = new LoginPrefManager(context);
    }

    @NonNull
    @Override
    public MyCartAdapter.MyCartAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCartAdapter.MyCartAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCartAdapter.MyCartAdapterViewHolder holder, final int position) {

        // Any exception, such as a non-numeric quantity or price, is only logged. It can only come
        // from the line total, which is bound last.
        try {

            // When the load fails, Glide shows plain white in place of the image.
            Glide.with(context).load(cartItems.get(position).getProductImage()).centerCrop().error(R.color.colorWhite).into(holder.my_cart_item_prod_img_view);

            holder.my_cart_item_prod_name_txt_view.setText(cartItems.get(position).getProductName());

            // The buttons read this text back, so it is the count they work from.
            holder.my_cart_item_prod_count_txt_view.setText(""+cartItems.get(position).getQuantity());

            holder.my_cart_item_prod_minus_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myCartAdapterInterface != null){

                        // The count is read from the view as shown, not from the model: a shown
                        // "3" requests 2. No lower bound is applied, so at "1" the request is 0.
                        // Text that is not an int throws NumberFormatException inside onClick,
                        // where the bind's try does not reach.
                        int prodCount = Integer.parseInt(holder.my_cart_item_prod_count_txt_view.getText().toString());

                        myCartAdapterInterface.myCartAdapterProdReduCount(cartItems.get(position),prodCount-1);
                    }
                }
            });

            holder.my_cart_item_prod_plus_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myCartAdapterInterface != null){

                        int prodCount = Integer.parseInt(holder.my_cart_item_prod_count_txt_view.getText().toString());

                        // A shown "3" requests 4; no upper limit is applied here.
                        myCartAdapterInterface.myCartAdapterProdIncrCount(cartItems.get(position),prodCount+1);
                    }
                }
            });

            holder.my_cart_prod_item_dele_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myCartAdapterInterface != null){

                        Integer.parseInt(holder.my_cart_item_prod_count_txt_view.getText().toString());

                        // Only the item is passed; the callback gets no position.
                        myCartAdapterInterface.myCartAdapterDeleteProd(cartItems.get(position));
                    }
                }
            });

            // The line total comes last and is cleared first, so a price that fails to parse leaves
            // the count and buttons set and no other item's total.
            holder.my_cart_item_prod_cost_txt_view.setText("");
            // Line total: quantity times discounted unit price
            Float prodCost = Float.parseFloat(String.valueOf(Double.parseDouble(String.valueOf(Float.parseFloat(""+cartItems.get(position).getQuantity())*Float.parseFloat(cartItems.get(position).getDiscountPrice())))));

            // For example, quantity 2 and discount price "4.50" give 9.0, which LoginPrefManager
            // then formats.
            holder.my_cart_item_prod_cost_txt_view.setText(""+ loginPrefManager.getFormatCurrencyValue(""+loginPrefManager.GetEngDecimalFormatValues(prodCost)));

        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public class MyCartAdapterViewHolder extends RecyclerView.ViewHolder{

        private ImageView my_cart_item_prod_img_view,my_cart_item_prod_minus_img_view,
                my_cart_item_prod_plus_img_view,my_cart_prod_item_dele_img_view;
        private TextView my_cart_item_prod_name_txt_view,my_cart_item_prod_cost_txt_view,
                my_cart_item_prod_count_txt_view;

        public MyCartAdapterViewHolder(View itemView) {
            super(itemView);

            my_cart_item_prod_img_view = itemView.findViewById(R.id.my_cart_item_prod_img_view);
            my_cart_item_prod_name_txt_view = itemView.findViewById(R.id.my_cart_item_prod_name_txt_view);
            my_cart_item_prod_cost_txt_view = itemView.findViewById(R.id.my_cart_item_prod_cost_txt_view);
            my_cart_item_prod_minus_img_view = itemView.findViewById(R.id.my_cart_item_prod_minus_img_view);
            my_cart_item_prod_count_txt_view = itemView.findViewById(R.id.my_cart_item_prod_count_txt_view);
            my_cart_item_prod_plus_img_view = itemView.findViewById(R.id.my_cart_item_prod_plus_img_view);
            my_cart_prod_item_dele_img_view = itemView.findViewById(R.id.my_cart_prod_item_dele_img_view);
        }
    }

    public interface MyCartAdapterInterface{
        void myCartAdapterProdReduCount(CartItem cartItem, int currentProdCount);
        void myCartAdapterProdIncrCount(CartItem cartItem, int currentProdCount);
        void myCartAdapterDeleteProd(CartItem cartItem);
    }

    /**
     * Null until callMyCartAdapterInterface is called; while it is null, all three buttons do
     * nothing.
     */
    public MyCartAdapterInterface myCartAdapterInterface;

    public void callMyCartAdapterInterface(MyCartAdapterInterface myCartAdapterCallInterface){
        this.myCartAdapterInterface = myCartAdapterCallInterface;
    }

}
