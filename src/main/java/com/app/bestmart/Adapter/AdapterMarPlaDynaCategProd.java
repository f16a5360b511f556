/*
 * Shows a vertical list of category rows, each with its name, a "view all" area and a horizontal
 * strip of that category's products drawn by AdapterMarPlaDynaCategRecyProd. Each bind builds a
 * fresh strip adapter for the row and registers this adapter as its listener. Product taps and
 * add-to-cart taps therefore climb from the strip through this class to whoever set
 * AdaptMarPlaDynaCategProdInterface. The "view all" tap passes the row's category together with
 * the out_let_url given at construction. Until a listener is set, all three taps do nothing.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.NavigationMenuActivity.HoPagCategWithProdSubItemAdapItemOffDec;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.StoInfoMob.CategoryList;
import com.app.bestmart.RequestModels.StoInfoMob.Product;

import java.util.List;

public class AdapterMarPlaDynaCategProd extends RecyclerView.Adapter<AdapterMarPlaDynaCategProd.AdapterMarPlaDynaCateProdViewHolder>
implements AdapterMarPlaDynaCategRecyProd.AdaptMarPlaDynaCategRecyProdInterface
{
    private Context context;
    /**
     * Stored as given, not copied; getItemCount reads its size directly, so it must be non-null,
     * and changes the caller makes show only after a notify call on this adapter.
     */
    private List<CategoryList> categoryList;
    private String out_let_url="";
    /**
     * Holds only the strip adapter built by the latest bind; each bind replaces it, so it does not
     * point at any particular row's strip.
     */
    private AdapterMarPlaDynaCategRecyProd adapterMarPlaDynaCategRecyProd;
    /**
     * Receives the three events this adapter forwards; null until
     * callAdaptMarPlaDynaCategProdIntface is called.
     */
    public AdaptMarPlaDynaCategProdInterface adaptMarPlaDynaCategProdInterface;
    public AdapterMarPlaDynaCategProd(Context context,List<CategoryList> categoryList,String out_let_url) {
        this.context=context;
        this.categoryList=categoryList;
        this.out_let_url=out_let_url;
    }

    @NonNull
    @Override
    public AdapterMarPlaDynaCateProdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterMarPlaDynaCateProdViewHolder(LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_adap_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMarPlaDynaCateProdViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, leaving the row with whatever was
        // set before the failure.
        try{
            holder.home_page_categ_prod_adap_item_categ_name_txt_view.setText(categoryList.get(position).getCategoryName());
            holder.home_page_categ_prod_adap_item_view_all_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(adaptMarPlaDynaCategProdInterface!=null){
                        // The category is looked up when the tap happens, at the position captured
                        // by this bind.
                        adaptMarPlaDynaCategProdInterface.callAdaptMarPlaDynaCategViewAll(categoryList.get(position),out_let_url);
                    }
                }
            });

            // A category with no products, or a null product list, hides its strip (GONE), so the
            // row takes no space for it.
            if(categoryList.get(position).getProducts()!=null&&categoryList.get(position).getProducts().size()!=0){
                holder.home_page_categ_prod_adap_item_prod_recy_view.setVisibility(View.VISIBLE);
                // A new strip adapter is built on every bind, including a recycled row, so the
                // strip shows the current category's products.
                adapterMarPlaDynaCategRecyProd= new AdapterMarPlaDynaCategRecyProd(context,categoryList.get(position).getProducts());
                // Registering this adapter as the strip's listener is what links product taps to
                // the two relay methods below; without it the strip's taps are dropped.
                adapterMarPlaDynaCategRecyProd.callAdaptMarPlaDynaCategRecyProdInterface(this);
                holder.home_page_categ_prod_adap_item_prod_recy_view.setAdapter(adapterMarPlaDynaCategRecyProd);
            }else{
                holder.home_page_categ_prod_adap_item_prod_recy_view.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void AdaptMarPlaDynaCategRecyProdItemClicK(Product product) {
        if(adaptMarPlaDynaCategProdInterface!=null){
            adaptMarPlaDynaCategProdInterface.callAdaptMarPlaDynaCategProdItemClick(product);
        }
    }



    @Override
    public void AdaptMarPlaDynaCategRecyProdAddToCardClick(Product product) {
        if(adaptMarPlaDynaCategProdInterface!=null){
            adaptMarPlaDynaCategProdInterface.callAdaptMarPlaDynaCategProdAddToCart(product);
        }
    }

    public class AdapterMarPlaDynaCateProdViewHolder extends RecyclerView.ViewHolder{
        private TextView home_page_categ_prod_adap_item_categ_name_txt_view;
        private RecyclerView home_page_categ_prod_adap_item_prod_recy_view;
        private View home_page_categ_prod_adap_item_view_all_lay;
        public AdapterMarPlaDynaCateProdViewHolder(@NonNull View itemView) {
            super(itemView);
            home_page_categ_prod_adap_item_view_all_lay=itemView.findViewById(R.id.home_page_categ_prod_adap_item_view_all_lay);
            home_page_categ_prod_adap_item_categ_name_txt_view=itemView.findViewById(R.id.home_page_categ_prod_adap_item_categ_name_txt_view);
            home_page_categ_prod_adap_item_prod_recy_view=itemView.findViewById(R.id.home_page_categ_prod_adap_item_prod_recy_view);
            // Fixed size, layout manager and item decoration are set once per holder here rather
            // than in onBindViewHolder, so a recycled row does not gain an extra decoration each
            // time it is bound.
            home_page_categ_prod_adap_item_prod_recy_view.setHasFixedSize(true);
            home_page_categ_prod_adap_item_prod_recy_view.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            home_page_categ_prod_adap_item_prod_recy_view.addItemDecoration(new HoPagCategWithProdSubItemAdapItemOffDec(context,R.dimen.use_2dp));
        }
    }
    /**
     * Implemented by the screen that hosts this list and set through
     * callAdaptMarPlaDynaCategProdIntface.
     */
    public interface AdaptMarPlaDynaCategProdInterface{
        void callAdaptMarPlaDynaCategProdItemClick(Product product);
        void callAdaptMarPlaDynaCategProdAddToCart(Product product);
        void callAdaptMarPlaDynaCategViewAll(CategoryList categoryList, String out_let_url);
    }
    public void callAdaptMarPlaDynaCategProdIntface(AdaptMarPlaDynaCategProdInterface adaptMarPlaDynaCategProdInterface){
        this.adaptMarPlaDynaCategProdInterface=adaptMarPlaDynaCategProdInterface;
    }
}
