/*
 * Shows a product's variants as a single-choice list of radio buttons labelled with weight and
 * unit, and reports the chosen variant to a listener. Selection lives only in selected_pos, which
 * starts at 0 so the first variant is checked on first display; tapping a row stores its position
 * and rebinds every row.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.ProductDetail.Variants;

import java.util.List;

public class ProdDetProdUnitAdapter extends RecyclerView.Adapter<ProdDetProdUnitAdapter.ProdDetProdUnitAdaptViewHolder>{
    private Context context;
    private List<Variants> variants;
    private int selected_pos = 0;
    public ProdDetProdWeightAdapInterface prodDetProdWeightAdapInterface;

    public ProdDetProdUnitAdapter(Context context,List<Variants> variants) {
        this.context=context;
        this.variants=variants;

    }

    @NonNull
    @Override
    public ProdDetProdUnitAdaptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProdDetProdUnitAdaptViewHolder(LayoutInflater.from(context).inflate(R.layout.prod_det_prod_unit_adap_item_layout,parent,false));
    }



    /**
     * The listener fires whenever the selected row is bound, not only on a tap, so it can be
     * called repeatedly for the same variant as rows scroll back into view; it must be set before
     * the first bind to learn the default selection.
     */
    @Override
    public void onBindViewHolder(@NonNull ProdDetProdUnitAdaptViewHolder holder, final int position) {

        if(selected_pos==position){
            holder.prod_deta_weight_adapt_radio_btn.setChecked(true);
            if(prodDetProdWeightAdapInterface!=null){
                prodDetProdWeightAdapInterface.ProdDetProdWeightInterface(variants.get(position));
            }
        } else{
            holder.prod_deta_weight_adapt_radio_btn.setChecked(false);
        }

        // Weight value and unit are joined with no space, e.g. 500 and g give 500g.
        holder.prod_deta_weight_adapt_radio_btn.setText(variants.get(position).getWeightValue()+variants.get(position).getUnit());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_pos=position;
                // Rebinding all rows unchecks the previously selected one and checks the new one,
                // which also fires the listener for it.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return variants.size();
    }


    public void CallProdDetProdWeightAdapIntefaceMethod(ProdDetProdWeightAdapInterface prodDetProdWeightAdapInterface) {
        this.prodDetProdWeightAdapInterface = prodDetProdWeightAdapInterface;
    }

    public interface ProdDetProdWeightAdapInterface {

        public void ProdDetProdWeightInterface(Variants variants);
    }

    public class ProdDetProdUnitAdaptViewHolder extends RecyclerView.ViewHolder{

        private RadioButton prod_deta_weight_adapt_radio_btn;

        public ProdDetProdUnitAdaptViewHolder(@NonNull View itemView) {
            super(itemView);

            prod_deta_weight_adapt_radio_btn=itemView.findViewById(R.id.prod_deta_weight_adapt_radio_btn);

        }
    }
}
