/*
 * Builds the side navigation menu rows from two parallel resource arrays of icons and name
 * strings, with row 7 acting as an expandable section whose nested list shows the categories
 * through NavMenuSubAdapter. Plain rows report their position to the registered
 * NavMenuAdaptInterface. A tap on a category sub-row comes back through NavMenuSubItemView, which
 * toggles the section and forwards the Category. The row-7 holder is kept in a field so the toggle
 * can reach it from either path.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.ExpandableLayout.ExpandableRelativeLayout;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.MobHomePage.Category;

import java.util.List;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.NevMenuViewHolder>
        implements NavMenuSubAdapter.NavMenuSubItemViewClickInterface {
    private Context context;

    /**
     * Set only when row 7 is bound; SubMenuItemVisibleOrInvisible dereferences it, so it stays
     * null until that row has been bound.
     */
    private NevMenuViewHolder holder;

    /**
     * Resource ids copied from the icon and name arrays; an entry that is not a resource becomes
     * 0.
     */
    private int[] nav_menu_icon_array;
    private int[] nav_menu_name_array;

    private List<Category> categoryList;

    /**
     * Null until NavMenuAdaptInterfaceCallMethod is called; until then row and sub-item clicks are
     * ignored.
     */
    public NavMenuAdaptInterface navMenuAdaptInterface;
    /**
     * Plain rows report their adapter position, while category sub-rows report the Category object
     * taken from the list.
     */
    public interface NavMenuAdaptInterface {
        void NavMenuAdaptItemViewClickInterface(int position);
        void NavMenuAdaptSubItemViewClickInterface(Category category);
    }

    public void NavMenuAdaptInterfaceCallMethod(NavMenuAdaptInterface navMenuAdaptInterface) {
        this.navMenuAdaptInterface = navMenuAdaptInterface;
    }

    public NavMenuAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;

        // Both arrays' resource ids are read once here, and the TypedArrays recycled; every row
        // reads them by position, so their entries must stay in the same order.
        TypedArray icons = context.getResources().obtainTypedArray(R.array.nav_menu_icon_array);
        TypedArray names = context.getResources().obtainTypedArray(R.array.nav_menu_name_array);
        nav_menu_icon_array = new int[icons.length()];
        nav_menu_name_array = new int[names.length()];
        for (int i = 0; i < nav_menu_icon_array.length; i++) {
            nav_menu_icon_array[i] = icons.getResourceId(i, 0);
        }
        for (int i = 0; i < nav_menu_name_array.length; i++) {
            nav_menu_name_array[i] = names.getResourceId(i, 0);
        }
        icons.recycle();
        names.recycle();
    }

    @NonNull
    @Override
    public NevMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NevMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_menu_item_row_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final NevMenuViewHolder holder, final int position) {
        // Both lookups index by position, so the name array needs at least as many entries as the
        // icon array, whose length sets the item count.
        holder.nav_menu_drawable_ic_view.setImageResource(nav_menu_icon_array[position]);
        holder.nav_menu_tit_txt_view.setText(context.getString(nav_menu_name_array[position]));

        // Row 7 is the expandable categories entry
        if (position != 7) {
            holder.nav_menu_up_down_arrow_ic_view.setVisibility(View.INVISIBLE);

            // The callback receives the position captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navMenuAdaptInterface != null) {
                        navMenuAdaptInterface.NavMenuAdaptItemViewClickInterface(position);
                    }
                }
            });
        } else {
            // Remembered so that sub-item clicks, which arrive without a holder, can toggle this
            // same section.
            this.holder = holder;

            holder.nav_menu_up_down_arrow_ic_view.setVisibility(View.VISIBLE);

            holder.nav_menu_item_view_layout.setBackgroundResource(R.drawable.nav_menu_category_divider);

            // A new sub adapter is built on each bind of row 7, over the same category list object
            // this adapter was given, with this adapter as its click listener.
            NavMenuSubAdapter navMenuSubAdapter = new NavMenuSubAdapter(context, categoryList);
            navMenuSubAdapter.NavMenuSubItemViewInterfaceCallMethod(NavMenuAdapter.this);

            holder.nav_menu_exp_sub_menu_recy_view.setAdapter(navMenuSubAdapter);

            holder.nav_menu_item_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs the shared toggle on the stored holder, then reads this holder's
                    // expanded state again to collapse or expand it and set the matching arrow.
                    SubMenuItemVisibleOrInvisible();

                    if (holder.nav_menu_expandable_relative_layout.isExpanded()) {
                        holder.nav_menu_expandable_relative_layout.collapse();
                        holder.nav_menu_up_down_arrow_ic_view.setImageResource(R.drawable.nav_side_menu_right_gray_arrow_36dp);
                    } else {
                        holder.nav_menu_expandable_relative_layout.expand();
                        holder.nav_menu_up_down_arrow_ic_view.setImageResource(R.drawable.nav_side_menu_down_gray_arrow_36dp);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The icon array alone decides how many rows exist.
        return nav_menu_icon_array.length;
    }

    @Override
    public void NavMenuSubItemView(Category category) {
        SubMenuItemVisibleOrInvisible();

        if (navMenuAdaptInterface != null) {
            navMenuAdaptInterface.NavMenuAdaptSubItemViewClickInterface(category);
        }
    }

    /**
     * Flips the stored row-7 holder between collapsed, with the right-pointing arrow, and
     * expanded, with the down arrow; it needs row 7 to have been bound first.
     */
    public void SubMenuItemVisibleOrInvisible() {
        if (holder.nav_menu_expandable_relative_layout.isExpanded()) {
            holder.nav_menu_expandable_relative_layout.collapse();
            holder.nav_menu_up_down_arrow_ic_view.setImageResource(R.drawable.nav_side_menu_right_gray_arrow_36dp);
        } else {
            holder.nav_menu_expandable_relative_layout.expand();
            holder.nav_menu_up_down_arrow_ic_view.setImageResource(R.drawable.nav_side_menu_down_gray_arrow_36dp);
        }
    }

    public class NevMenuViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private ImageView nav_menu_drawable_ic_view;
        private TextView nav_menu_tit_txt_view;
        private ImageView nav_menu_up_down_arrow_ic_view;
        private LinearLayout nav_menu_item_view_layout;
        public ExpandableRelativeLayout nav_menu_expandable_relative_layout;
        private RecyclerView nav_menu_exp_sub_menu_recy_view;

        public NevMenuViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            nav_menu_drawable_ic_view = itemView.findViewById(R.id.nav_menu_drawable_ic_view);
            nav_menu_tit_txt_view = itemView.findViewById(R.id.nav_menu_tit_txt_view);
            nav_menu_up_down_arrow_ic_view = itemView.findViewById(R.id.nav_menu_up_down_arrow_ic_view);
            nav_menu_item_view_layout = itemView.findViewById(R.id.nav_menu_item_view_layout);
            nav_menu_expandable_relative_layout = itemView.findViewById(R.id.nav_menu_expandable_relative_layout);
            nav_menu_exp_sub_menu_recy_view = itemView.findViewById(R.id.nav_menu_exp_sub_menu_recy_view);

            // Decoration, layout manager and fixed size are set once per holder here rather than
            // on each bind, so decorations do not stack when a holder is reused.
            nav_menu_exp_sub_menu_recy_view.addItemDecoration(new SideNavMenuItemDec(context, R.dimen.recycler_view_divider_line_size));

            nav_menu_exp_sub_menu_recy_view.setLayoutManager(new LinearLayoutManager(context));
            nav_menu_exp_sub_menu_recy_view.setHasFixedSize(true);
        }
    }
}
