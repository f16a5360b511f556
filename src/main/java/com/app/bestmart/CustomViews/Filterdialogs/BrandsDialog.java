/*
 * Presents the brand filter options in a full-width list pinned to the top of the screen and hands
 * the user's choice back to the caller. The constructor stores the brands and the earlier
 * selection, and onCreate passes both to AdapterFilBrandsDialList, which holds the selection while
 * the dialog is open. Apply forwards the adapter's selected ids and names to the
 * BrandsDialogInterface set through callBrandsDialogInterface, then closes. Cancel closes without
 * reporting anything.
 */
package com.app.bestmart.CustomViews.Filterdialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterFilBrandsDialList;
import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.FiltDialogItemOffsetDeco;
import com.app.bestmart.RequestModels.Filters.Brand;

import java.util.ArrayList;
import java.util.List;

public class BrandsDialog extends BaseDialog {

    private Context context;

    private List<Brand> brands;
    private RecyclerView dia_fil_bra_recy_view;
    private AdapterFilBrandsDialList adapterFilBrandsDialList;

    private TextView dia_fil_bra_canc_btn_txt_view, dia_fil_bra_apply_btn_txt_view;

    /* Selected brands */

    private ArrayList<String> selec_brands_array;

    /**
     * Only this constructor fills context, brands and the selection; the other two leave them
     * null, and onCreate passes all three on.
     */
    public BrandsDialog(@NonNull Context context, List<Brand> brands, ArrayList<String> selec_brands_array) {
        super(context);
        this.context = context;
        this.brands = brands;
        this.selec_brands_array = selec_brands_array;
    }

    public BrandsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BrandsDialog(@NonNull Context context, boolean cancelable,
                           @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_filter_brands_layout);

        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the dialog to the top edge of the screen instead of the default centre.
        this.getWindow().setGravity(Gravity.TOP);

        dia_fil_bra_recy_view = findViewById(R.id.dia_fil_bra_recy_view);
        dia_fil_bra_recy_view.setHasFixedSize(true);
        dia_fil_bra_recy_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dia_fil_bra_recy_view.addItemDecoration(new FiltDialogItemOffsetDeco(context, R.dimen.use_2dp));
        adapterFilBrandsDialList = new AdapterFilBrandsDialList(context, brands, selec_brands_array);
        dia_fil_bra_recy_view.setAdapter(adapterFilBrandsDialList);

        dia_fil_bra_canc_btn_txt_view = findViewById(R.id.dia_fil_bra_canc_btn_txt_view);
        dia_fil_bra_apply_btn_txt_view = findViewById(R.id.dia_fil_bra_apply_btn_txt_view);

        dia_fil_bra_canc_btn_txt_view.setOnClickListener(view -> dismiss());
        // Apply reports only when both a listener and the adapter exist, yet it dismisses in every
        // case, so closing never depends on a listener.
        dia_fil_bra_apply_btn_txt_view.setOnClickListener(view -> {
            if(brandsDialogInterface != null && adapterFilBrandsDialList != null){
                brandsDialogInterface.ApplyBrandsInterface(adapterFilBrandsDialList.getSelectedBrandsIdArrayList(),
                        adapterFilBrandsDialList.getSelectedBrandsNameArrayList());
            }

            dismiss();
        });
    }

    public BrandsDialogInterface brandsDialogInterface;

    public interface BrandsDialogInterface{
        /**
         * The first list carries the selected brand ids and the second their names, both read from
         * the adapter when Apply is pressed.
         */
        void ApplyBrandsInterface(ArrayList<String> selectedBrandArrayListId, ArrayList<String> selectedBrandsArryListName);
    }

    public void callBrandsDialogInterface(BrandsDialogInterface brandsDialogInterface){
        this.brandsDialogInterface = brandsDialogInterface;
    }
}
