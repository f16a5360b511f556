/*
 * Offers the price filter options in a list shown as a full-width panel at the top of the screen
 * and returns the chosen ranges to the caller. The constructor keeps the price list and the
 * previously selected entries. onCreate wires both into AdapterFilPriceDialList, which keeps the
 * selection for as long as the dialog is open. Tapping Apply sends the adapter's selected ids and
 * names to the PriceDialogInterface registered via callPriceDialogInterface and closes the dialog.
 * Cancel just closes it.
 */
package com.app.bestmart.CustomViews.Filterdialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterFilPriceDialList;
import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.FiltDialogItemOffsetDeco;
import com.app.bestmart.RequestModels.Filters.Price;

import java.util.ArrayList;
import java.util.List;

public class PriceDialog extends BaseDialog {

    private Context context;

    private List<Price> prices;

    private RecyclerView dia_fil_price_recy_view;
    private AdapterFilPriceDialList adapterFilPriceDialList;

    private TextView dia_fil_price_canc_btn_txt_view, dia_fil_price_apply_btn_txt_view;

    /* Selected Price array */

    private ArrayList<String> selec_price_array;

    /**
     * onCreate passes context, prices and the earlier selection on to the adapter, and only this
     * constructor assigns them.
     */
    public PriceDialog(@NonNull Context context, List<Price> prices, ArrayList<String> selec_price_array) {
        super(context);
        this.context = context;
        this.prices = prices;
        this.selec_price_array = selec_price_array;
    }

    public PriceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PriceDialog(@NonNull Context context, boolean cancelable,
                          @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_filter_price_layout);

        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pins the dialog to the top edge; the window's width was set to fill the screen on the
        // line before.
        this.getWindow().setGravity(Gravity.TOP);

        dia_fil_price_recy_view = findViewById(R.id.dia_fil_price_recy_view);
        dia_fil_price_recy_view.setHasFixedSize(true);
        dia_fil_price_recy_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dia_fil_price_recy_view.addItemDecoration(new FiltDialogItemOffsetDeco(context, R.dimen.use_2dp));
        // Selection state lives in the adapter from here on; the Apply handler asks it for the
        // result instead of keeping its own copy.
        adapterFilPriceDialList = new AdapterFilPriceDialList(context, prices, selec_price_array);
        dia_fil_price_recy_view.setAdapter(adapterFilPriceDialList);

        dia_fil_price_canc_btn_txt_view = findViewById(R.id.dia_fil_price_canc_btn_txt_view);
        dia_fil_price_canc_btn_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dia_fil_price_apply_btn_txt_view = findViewById(R.id.dia_fil_price_apply_btn_txt_view);
        dia_fil_price_apply_btn_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback fires only if both the listener and the adapter are present;
                // otherwise the choice is not reported.
                if(priceDialogInterface != null && adapterFilPriceDialList != null){
                    priceDialogInterface.ApplyPriceInterface(adapterFilPriceDialList.getSelectedPriceIdArrayList(),
                            adapterFilPriceDialList.getSelectedPriceNamesArrayList());
                }

                // Runs whether or not the callback fired, so Apply always closes the dialog.
                dismiss();
            }
        });
    }

    public PriceDialogInterface priceDialogInterface;

    public interface PriceDialogInterface{
        /**
         * Receives the selected price ids and the matching names, both taken from the adapter when
         * Apply is clicked.
         */
        void ApplyPriceInterface(ArrayList<String> selectedPriceArrayListId, ArrayList<String> selectedPriceArrayListName);
    }

    public void callPriceDialogInterface(PriceDialogInterface priceDialogInterface){
        this.priceDialogInterface = priceDialogInterface;
    }
}
