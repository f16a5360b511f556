/*
 * Shows a list of Category rows, each with a name, a banner image and a product count. Taps on a
 * row go to the listener set through HomePageCategAdapterInterfaceCall, which can also be assigned
 * directly through the public field.
 */
package com.app.bestmart.NavigationMenuActivity;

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
import com.app.bestmart.RequestModels.MobHomePage.Category;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomePageCategAdapter extends RecyclerView.Adapter<HomePageCategAdapter.HomePageCategAdapterViewHolder>  {

    private Context context;
    private List<Category> categoryList;

    public HomePageCategAdapter(Context context, List<Category> categoryList) {
        this.context=context;
        this.categoryList=categoryList;
    }

    @NonNull
    @Override
    public HomePageCategAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomePageCategAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_adapter_layout,parent,false));
    }

    /**
     * Any exception during the bind is caught and logged. The rest of that row is then left
     * unbound. A null product count leaves the count empty.
     */
    @Override
    public void onBindViewHolder(@NonNull HomePageCategAdapterViewHolder holder, final int position) {
        try {

            holder.home_page_categ_adap_prod_item_name_txt_view.setText(categoryList.get(position).getCategoryName());
            // If the banner fails to load, Glide shows the app background color in its place.
            // centerCrop fills the image view.
            Glide.with(context)
                    .load(categoryList.get(position).getMobileBannerImage())
                    .centerCrop()
                    .error(R.color.app_background_color)
                    .into(holder.home_page_categ_adap_item_img_view);

            // A count of 12 becomes "12 " followed by the home_page_products_txt string.
            holder.home_page_categ_adap_prod_item_count_txt_view.setText(categoryList.get(position).getProductCount()==null ? "" : categoryList.get(position).getProductCount().toString()+" "+context.getString(R.string.home_page_products_txt));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is read when the tap happens, so a listener set after binding
                    // still receives it. Without one, taps are ignored.
                    if (homePageCategAdapterInterface!=null){

                        homePageCategAdapterInterface.HomePageCatgeAdaptClick(categoryList.get(position));
                    }
                }
            });
        }
        catch (Exception e){

            Log.e("Exception",e.getMessage()+"");
        }
    }



    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null. An empty list shows no rows.
        return categoryList.size();
    }

    public class HomePageCategAdapterViewHolder extends RecyclerView.ViewHolder{

        private TextView home_page_categ_adap_prod_item_name_txt_view;
        private TextView home_page_categ_adap_prod_item_count_txt_view;
        private ImageView home_page_categ_adap_item_img_view;

        public HomePageCategAdapterViewHolder(@NonNull View itemView) {
            super(itemView);

            home_page_categ_adap_prod_item_name_txt_view=itemView.findViewById(R.id.home_page_categ_adap_prod_item_name_txt_view);
            home_page_categ_adap_prod_item_count_txt_view=itemView.findViewById(R.id.home_page_categ_adap_prod_item_count_txt_view);
            home_page_categ_adap_item_img_view=itemView.findViewById(R.id.home_page_categ_adap_item_img_view);
        }
    }

    /**
     * Public and null until set. This setter and direct assignment have the same effect.
     */
    public HomePageCategAdapterInterface homePageCategAdapterInterface;

    public interface HomePageCategAdapterInterface{

        void HomePageCatgeAdaptClick(Category category);
    }

    /**
     * Replaces any earlier listener. Passing null turns off row taps.
     */
    public void HomePageCategAdapterInterfaceCall(HomePageCategAdapterInterface homePageCategAdapterInterface){

        this.homePageCategAdapterInterface=homePageCategAdapterInterface;
    }


}
