/*
 * Shows product subcategories as cells with a circular, centre-cropped image and the name followed
 * by a count in brackets. A tap passes the subcategory at that position to the listener set
 * through callAdaptSubCategInterface. Binding has no try/catch, so an exception while binding
 * propagates to the RecyclerView.
 */
package com.app.bestmart.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.CustomViews.CircleImageView.CircleImageView;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.ProdSubCateg.ProductsSubcategory;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterSubCategList extends RecyclerView.Adapter<AdapterSubCategList.AdaptSubCategListViewHolder> {

   private Context context;
   /**
    * Held by reference; its size is the item count and it is read by index on bind and tap.
    */
   private List<ProductsSubcategory>productsSubcategories;
   /**
    * Null until callAdaptSubCategInterface is called; taps are ignored until then.
    */
   public AdaptSubCategListInterface adaptSubCategListInterface;

    public AdapterSubCategList(Context context,List<ProductsSubcategory>productsSubcategories){
        this.context = context;
        this.productsSubcategories = productsSubcategories;
    }

    @NonNull
    @Override
    public AdaptSubCategListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdaptSubCategListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sub_categ_list_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptSubCategListViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Loads the white variant of the category image, and the app background colour is shown if
        // loading fails.
        Glide.with(context).load(productsSubcategories.get(position).getCategoryWhiteImage()).centerCrop().error(R.color.app_background_color).into(holder.sub_categ_logo_img_view);
        // Name and count are joined as "name (count)", so "Fruits" with 12 items shows "Fruits
        // (12)".
        holder.sub_categ_name_txt_view.setText(productsSubcategories.get(position).getCategoryName() + " (" + productsSubcategories.get(position).getTotalcount() + ")");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adaptSubCategListInterface != null){
                    // The captured position selects the subcategory from the list when the cell is
                    // tapped.
                    adaptSubCategListInterface.subCategClickEvent(productsSubcategories.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productsSubcategories.size();
    }

    public class AdaptSubCategListViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView sub_categ_logo_img_view;
        private TextView sub_categ_name_txt_view;

        public AdaptSubCategListViewHolder(@NonNull View itemView) {
            super(itemView);

            sub_categ_logo_img_view = itemView.findViewById(R.id.sub_categ_logo_img_view);
            sub_categ_name_txt_view = itemView.findViewById(R.id.sub_categ_name_txt_view);
        }
    }

    public interface AdaptSubCategListInterface {
       void subCategClickEvent(ProductsSubcategory productsSubcategory);
    }

    /**
     * Replaces any earlier listener; null turns off tap handling.
     */
    public void callAdaptSubCategInterface(AdaptSubCategListInterface adaptSubCategListInterface){
        this.adaptSubCategListInterface = adaptSubCategListInterface;
    }

}
