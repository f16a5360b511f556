/*
 * Lists categories as rows with a Glide-loaded image and a name, serving as the nested list inside
 * the navigation menu's expandable section. A tap hands the Category at that row to the listener
 * set through NavMenuSubItemViewInterfaceCallMethod; with no listener the tap does nothing. The
 * list is held by reference, so its size at layout time sets the row count.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.MobHomePage.Category;
import com.bumptech.glide.Glide;

import java.util.List;

public class NavMenuSubAdapter extends RecyclerView.Adapter<NavMenuSubAdapter.NavMenuSubAdapterViewHolder> {
    private Context context;
    private List<Category> categoryList;


    /**
     * Null until registered; NavMenuAdapter registers itself, so taps reach its
     * NavMenuSubItemView.
     */
    public NavMenuSubItemViewClickInterface navMenuSubItemViewClickInterface;

    public interface NavMenuSubItemViewClickInterface {
        void NavMenuSubItemView(Category category);
    }

    public void NavMenuSubItemViewInterfaceCallMethod(NavMenuSubItemViewClickInterface navMenuSubItemViewClickInterface) {
        this.navMenuSubItemViewClickInterface = navMenuSubItemViewClickInterface;
    }

    public NavMenuSubAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public NavMenuSubAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NavMenuSubAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_menu_sub_item_row_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavMenuSubAdapterViewHolder holder, final int i) {
        try {
            // The image is center-cropped and sized to 45 by 45 pixels; any exception while
            // binding is caught and logged, leaving the row as far as it got.
            Glide.with(context).load(categoryList.get(i).getCategory_white_image())
                    .centerCrop()
                    .override(45, 45).into(holder.nav_menu_sub_item_drawable_ic_view);
            // String concatenation turns a null name into the text "null" instead of throwing.
            holder.nav_menu_sub_item_name_txt_view.setText(""+categoryList.get(i).getCategoryName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At tap time the listener reads categoryList at the index from this bind, so
                    // it passes whatever the list holds at that index then.
                    if (navMenuSubItemViewClickInterface != null)
                        navMenuSubItemViewClickInterface.NavMenuSubItemView(categoryList.get(i));
                }
            });
        }catch (Exception e){
            Log.e("Exception","-"+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; the navigation menu passes the same list it received.
        return categoryList.size();
    }

    public class NavMenuSubAdapterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout nav_menu_sub_item_view_layout;
        private ImageView nav_menu_sub_item_up_down_arrow_ic_view;
        private ImageView nav_menu_sub_item_drawable_ic_view;
        private TextView nav_menu_sub_item_name_txt_view;

        public NavMenuSubAdapterViewHolder(@NonNull View view) {
            super(view);
            nav_menu_sub_item_view_layout = view.findViewById(R.id.nav_menu_sub_item_view_layout);
            nav_menu_sub_item_drawable_ic_view = view.findViewById(R.id.nav_menu_sub_item_drawable_ic_view);
            nav_menu_sub_item_name_txt_view = view.findViewById(R.id.nav_menu_sub_item_name_txt_view);
            nav_menu_sub_item_up_down_arrow_ic_view = view.findViewById(R.id.nav_menu_sub_item_up_down_arrow_ic_view);
        }
    }
}
