/*
 * Lets the user pick discount filters from a top-anchored, full-width list and reports the picks
 * to whoever registered a DiscountDialogInterface. The discounts and the ids already selected come
 * in through the constructor. onCreate gives both to AdapterFilDiscountDialList, which tracks the
 * choices while the dialog is shown. Apply reads the selected ids and names from that adapter,
 * passes them to the listener if one is set, and always dismisses. Cancel dismisses without a
 * callback.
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

import com.app.bestmart.Adapter.AdapterFilDiscountDialList;
import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.FiltDialogItemOffsetDeco;
import com.app.bestmart.RequestModels.Filters.Discount;

import java.util.ArrayList;
import java.util.List;

public class DiscountDialog extends BaseDialog {

    private Context context;

    private List<Discount> discounts;
    private RecyclerView dia_fil_discount_recy_view;
    private AdapterFilDiscountDialList adapterFilDiscountDialList;

    /* Selected Discount */
    private ArrayList<String> selec_discount_id_array;

    private TextView dia_fil_discount_canc_btn_txt_view, dia_fil_discount_apply_btn_txt_view;

    /**
     * This is the only constructor that sets context, the discount list and the earlier ids;
     * onCreate needs all three.
     */
    public DiscountDialog(@NonNull Context context, List<Discount> discounts, ArrayList<String> selec_discount_id_array) {
        super(context);
        this.context = context;
        this.discounts = discounts;
        this.selec_discount_id_array = selec_discount_id_array;
    }

    public DiscountDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected DiscountDialog(@NonNull Context context, boolean cancelable,
                             @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_filter_discount_layout);

        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Combined with the MATCH_PARENT width above, the dialog sits as a full-width panel at the
        // top of the screen.
        this.getWindow().setGravity(Gravity.TOP);

        dia_fil_discount_recy_view = findViewById(R.id.dia_fil_discount_recy_view);
        dia_fil_discount_recy_view.setHasFixedSize(true);
        dia_fil_discount_recy_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dia_fil_discount_recy_view.addItemDecoration(new FiltDialogItemOffsetDeco(context, R.dimen.use_2dp));
        adapterFilDiscountDialList = new AdapterFilDiscountDialList(context, discounts, selec_discount_id_array);
        dia_fil_discount_recy_view.setAdapter(adapterFilDiscountDialList);

        dia_fil_discount_canc_btn_txt_view = findViewById(R.id.dia_fil_discount_canc_btn_txt_view);
        dia_fil_discount_canc_btn_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dia_fil_discount_apply_btn_txt_view = findViewById(R.id.dia_fil_discount_apply_btn_txt_view);
        dia_fil_discount_apply_btn_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is registered, the selection is simply dropped, but the dialog
                // still closes below.
                if(discountDialogInterface != null && adapterFilDiscountDialList != null){
                    discountDialogInterface.ApplyDiscountInterface(adapterFilDiscountDialList.getSelectedDiscountIdArrayList(),
                            adapterFilDiscountDialList.getSelectedDiscountNamesArrayList());
                }
                dismiss();
            }
        });
    }

    public DiscountDialogInterface discountDialogInterface;

    public interface DiscountDialogInterface{
        /**
         * Both lists come from the adapter at the moment Apply is tapped: selected discount ids
         * first, then their display names.
         */
        void ApplyDiscountInterface(ArrayList<String> selectedDiscountArrayListId, ArrayList<String> selectedDiscountArrayListName);
    }

    /**
     * Stores the listener that the Apply handler reads on each click, so it can be set at any time
     * before the user taps Apply.
     */
    public void callDiscountDialogInterface(DiscountDialogInterface discountDialogInterface){
        this.discountDialogInterface = discountDialogInterface;
    }
}
