/*
 * Shows the card payment amount for the checkout passed in the fragment arguments. When the
 * place-order button is pressed, it hands that same CheckOutPlaOrd to StripeActivity, and no order
 * request is sent from here.
 */
package com.app.bestmart.Fragments.Payments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.bestmart.Activities.StripeActivity;
import com.app.bestmart.BaseActivity.BaseFragment;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.R;

public class CreditCartFrag extends BaseFragment {

    private TextView frag_credit_cart_content_txt_view;
    private Button frag_credit_cart_pla_ord_btn;
    /**
     * Read only in onCreate. onViewCreated and the click handler use it without a null check, so
     * the fragment must be created with a "checkOutPlaOrd" argument.
     */
    private CheckOutPlaOrd checkOutPlaOrd = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkOutPlaOrd = (CheckOutPlaOrd) getArguments().getSerializable("checkOutPlaOrd");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_cart_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        frag_credit_cart_content_txt_view = view.findViewById(R.id.frag_credit_cart_content_txt_view);

        String frag_credit_cart_content_str;
        // Shows the coupon's total pay when a promo is applied and the checkout total otherwise.
        // The string resource is a format pattern, and its filled-in result is rendered as HTML.
        if (checkOutPlaOrd.isPromo_code_apply()) {
            frag_credit_cart_content_str = String.format(getResources().getString(R.string.pla_ord_cc_frag_cont_msg_txt), loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.valueOf(checkOutPlaOrd.getApplied_coupDet().getTotalPay()))));
        } else {
            frag_credit_cart_content_str = String.format(getResources().getString(R.string.pla_ord_cc_frag_cont_msg_txt), loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.valueOf(checkOutPlaOrd.getCheckDetResp().getTotal()))));
        }
        frag_credit_cart_content_txt_view.setText(Html.fromHtml(frag_credit_cart_content_str));

        frag_credit_cart_pla_ord_btn = view.findViewById(R.id.frag_credit_cart_pla_ord_btn);
        frag_credit_cart_pla_ord_btn.setTypeface(getBoldFontTupeface(getContext()));

        frag_credit_cart_pla_ord_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole checkout object goes into the intent as a Serializable extra, under
                // the same key it arrived with. The hosting activity is not finished, so it stays
                // on the back stack.
                Intent intent = new Intent(getActivity(), StripeActivity.class);
                intent.putExtra("checkOutPlaOrd", checkOutPlaOrd);
                startActivity(intent);
            }
        });
    }
}
