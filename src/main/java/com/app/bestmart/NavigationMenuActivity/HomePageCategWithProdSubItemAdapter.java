/*
 * Fills a nested horizontal list with a fixed five cards that use the same layout as
 * AdapterHomePageProduList. Each card's width is set to half the screen on every bind. The views
 * are looked up in the holder, but no product data is bound into them. Tapping any card starts
 * ProductDetailsActivity with no extras.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.R;

public class HomePageCategWithProdSubItemAdapter extends RecyclerView.Adapter<HomePageCategWithProdSubItemAdapter.HomePageCategWithProdSubItemAdaptViewHolder> {

    private Context context;
    private DisplayMetrics displaymetrics = new DisplayMetrics();

    public HomePageCategWithProdSubItemAdapter(Context context) {
        this.context=context;
        ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @NonNull
    @Override
    public HomePageCategWithProdSubItemAdaptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomePageCategWithProdSubItemAdaptViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageCategWithProdSubItemAdaptViewHolder holder, int position) {
        // Width is reset on every bind and not once per holder. For example, a screen 720 px wide
        // gives 360 px cards.
        holder.Item_View.getLayoutParams().width=displaymetrics.widthPixels/2;

        // A new listener replaces the old one each time a holder is rebound.
        holder.Item_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every card opens the same details screen.
                Intent i=new Intent(context, ProductDetailsActivity.class);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the constant 5, so every nested list shows five cards.
        return 5;
    }

    public class HomePageCategWithProdSubItemAdaptViewHolder extends RecyclerView.ViewHolder{

        /**
         * Kept so onBindViewHolder can size the card and attach the tap listener.
         */
        private View Item_View;
        private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
        private ImageView ho_pa_categ_sub_item_prod_img_view;
        private TextView ho_pa_categ_sub_item_prod_name_txt_view;
        private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
        private TextView ho_pa_categ_sub_item_orig_price_txt_view;
        private TextView ho_pa_categ_sub_item_off_price_txt_view;
        private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;

        public HomePageCategWithProdSubItemAdaptViewHolder(@NonNull View itemView) {
            super(itemView);

            Item_View=itemView;

            ho_pa_categ_sub_item_prod_off_avg_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
            ho_pa_categ_sub_item_prod_img_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
            ho_pa_categ_sub_item_prod_name_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
            ho_pa_categ_sub_item_prod_unit_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
            ho_pa_categ_sub_item_orig_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
            ho_pa_categ_sub_item_off_price_txt_view=itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
            ho_pa_categ_sub_item_add_to_cart_prod_btn=itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);
        }
    }
}
