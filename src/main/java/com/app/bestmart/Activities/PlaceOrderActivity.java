/*
 * Checkout payment screen that shows the amount to pay and offers payment methods as swipeable
 * tabs. onCreate reads the CheckOutPlaOrd passed by the previous screen, prints either the
 * coupon-adjusted total or the plain total, then builds the tab pager. setUpViewPager hands the
 * same checkout object to each payment fragment through one shared argument Bundle. The nested
 * ViewPagerAdapter keeps fragments and their tab titles in two parallel lists.
 */
package com.app.bestmart.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.Fragments.Payments.CashOnDelivFrag;
import com.app.bestmart.Fragments.Payments.CreditCartFrag;
import com.app.bestmart.Fragments.Payments.Mpesafragment;
import com.app.bestmart.Fragments.Payments.PaypalFrag;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderActivity extends BaseActionBarActivity{

    private Toolbar pla_ord_toolbar;

    private ViewPager pla_ord_view_pager;
    private TabLayout pla_ord_tab_layout;

    private TextView pla_ord_pay_amt_txt_view;

    /**
     * Comes from the "checkOutPlaOrd" serializable extra, and is read straight away below without
     * a null check. Opening the screen without this extra therefore crashes in onCreate.
     */
    private CheckOutPlaOrd checkOutPlaOrd;

    private CashOnDelivFrag cashOnDelivFrag;
    private CreditCartFrag creditCartFrag;
    private PaypalFrag paypalFrag;
    private Mpesafragment mpesafragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_layout);
        pla_ord_toolbar = findViewById(R.id.pla_ord_toolbar);
        pla_ord_toolbar.setTitle(getString(R.string.pla_ord_txt));
        pla_ord_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);

        setSupportActionBar(pla_ord_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        pla_ord_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if(getIntent() != null){
            checkOutPlaOrd = (CheckOutPlaOrd)getIntent().getSerializableExtra("checkOutPlaOrd");
        }

        pla_ord_pay_amt_txt_view = findViewById(R.id.pla_ord_pay_amt_txt_view);
        // When a promo code was applied, the coupon details' total is shown; otherwise the
        // checkout response's total is shown. Either string must parse as a float, or parseFloat
        // throws NumberFormatException. The number is then passed through the English decimal
        // formatter and the currency formatter.
        if(checkOutPlaOrd.isPromo_code_apply()==true){
            pla_ord_pay_amt_txt_view.setText(""+  loginPrefManager.getFormatCurrencyValue(""+loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkOutPlaOrd.getApplied_coupDet().getTotalPay()))));
        }else {
            pla_ord_pay_amt_txt_view.setText(""+  loginPrefManager.getFormatCurrencyValue(""+loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkOutPlaOrd.getCheckDetResp().getTotal()))));
        }
        pla_ord_tab_layout = findViewById(R.id.pla_ord_tab_layout);
        // The indicator colour is opaque white in hex form.
        pla_ord_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"));
        pla_ord_view_pager = findViewById(R.id.pla_ord_view_pager);
        // The adapter must be on the pager before setupWithViewPager, because the tabs are built
        // from the adapter's page titles at that moment.
        setUpViewPager(pla_ord_view_pager);
        pla_ord_tab_layout.setupWithViewPager(pla_ord_view_pager);
    }

    private void setUpViewPager(ViewPager viewPager) {

        // A single Bundle instance is given to every fragment, so each one receives the same
        // checkOutPlaOrd object reference.
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkOutPlaOrd", checkOutPlaOrd);

        mpesafragment = new Mpesafragment();
        mpesafragment.setArguments(bundle);

        paypalFrag = new PaypalFrag();
        paypalFrag.setArguments(bundle);

        creditCartFrag = new CreditCartFrag();
        creditCartFrag.setArguments(bundle);

        cashOnDelivFrag = new CashOnDelivFrag();
        cashOnDelivFrag.setArguments(bundle);

        // only M-Pesa and cash on delivery are offered as tabs
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFrag calls sets the tab order: M-Pesa at position 0 and cash on delivery
        // at position 1.
        adapter.addFrag(mpesafragment, getResources().getString(R.string.mpesa_txt));
        adapter.addFrag(cashOnDelivFrag, getResources().getString(R.string.cash_on_delivery_txt));
        viewPager.setAdapter(adapter);

    }

    /**
     * The fragment list and the title list grow together in addFrag, so the same index always
     * refers to a fragment and its title.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position must lie between 0 and getCount() minus 1. Otherwise the list throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * These three overrides only forward to the base activity and add no behaviour of their own.
     */
    @Override
    public void showLongToastShortMessage(String message) {
        super.showLongToastShortMessage(message);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }
}
