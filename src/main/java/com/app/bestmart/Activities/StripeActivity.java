/*
 * Stand-in for the card payment provider (Stripe), which can't be had here. It charges nothing and
 * places no order: it shows the amount due and says that no card was charged (the payment stays
 * unpaid).
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.R;

public class StripeActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe);

        Toolbar stripe_toolbar = findViewById(R.id.stripe_toolbar);
        stripe_toolbar.setTitle(getString(R.string.stripe_toolbar_title));
        stripe_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(stripe_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        stripe_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The amount due as CreditCartFrag shows it: the coupon's total pay, or the checkout total.
        CheckOutPlaOrd checkOutPlaOrd = (CheckOutPlaOrd) getIntent().getSerializableExtra("checkOutPlaOrd");
        String total = checkOutPlaOrd.isPromo_code_apply() ? checkOutPlaOrd.getApplied_coupDet().getTotalPay() : checkOutPlaOrd.getCheckDetResp().getTotal();
        TextView stripe_amt_txt_view = findViewById(R.id.stripe_amt_txt_view);
        stripe_amt_txt_view.setText(getString(R.string.stripe_amount_due_txt,
                loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(total)))));
    }
}
