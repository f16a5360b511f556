/*
 * Shows a fixed three rows, and each row holds a horizontal nested RecyclerView. On each bind that
 * nested list gets a fresh HomePageCategWithProdSubItemAdapter. There is no data list, so all
 * three rows look the same. The holder constructor sets up the layout manager, the fixed size and
 * the item spacing once per holder, so a bind only swaps the adapter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;

public class HomePageCategWithProdAdapter extends RecyclerView.Adapter<HomePageCategWithProdAdapter.HomePageCategWithProdAdapViewHolder> {

    private Context context;

    public HomePageCategWithProdAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public HomePageCategWithProdAdapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomePageCategWithProdAdapViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_adap_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageCategWithProdAdapViewHolder holder, int position) {

        try {
            // A new sub-adapter is made on every bind. It casts the context to AppCompatActivity,
            // and a ClassCastException from that cast is caught and logged here, leaving the
            // nested list empty.
            holder.home_page_categ_prod_adap_item_prod_recy_view.setAdapter(new HomePageCategWithProdSubItemAdapter(context));

        }
        catch (Exception e){

            Log.e("Exception",e.getMessage()+"");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the constant 3 and does not depend on any data.
        return 3;
    }

    public class HomePageCategWithProdAdapViewHolder extends RecyclerView.ViewHolder{

        private View Item_View;
        private TextView home_page_categ_prod_adap_item_categ_name_txt_view;
        private TextView home_page_categ_prod_adap_item_view_all_txt_view;
        private ImageView home_page_categ_prod_adap_item_view_all_arrow_img_view;
        private RecyclerView home_page_categ_prod_adap_item_prod_recy_view;

        public HomePageCategWithProdAdapViewHolder(@NonNull View itemView) {
            super(itemView);

            Item_View=itemView;

            home_page_categ_prod_adap_item_categ_name_txt_view=itemView.findViewById(R.id.home_page_categ_prod_adap_item_categ_name_txt_view);
            home_page_categ_prod_adap_item_prod_recy_view=itemView.findViewById(R.id.home_page_categ_prod_adap_item_prod_recy_view);
            // This tells the RecyclerView that adapter changes do not change its own size.
            home_page_categ_prod_adap_item_prod_recy_view.setHasFixedSize(true);
            home_page_categ_prod_adap_item_prod_recy_view.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            // The spacing decoration is added once per holder. Adding it on every bind would stack
            // the offsets each time a holder is reused.
            home_page_categ_prod_adap_item_prod_recy_view.addItemDecoration(new HoPagCategWithProdSubItemAdapItemOffDec(context,R.dimen.use_2dp));
        }
    }
}
