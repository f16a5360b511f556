/*
 * Shows the confirmation screen for a placed order. It reads an order id and a payment title from
 * the launching intent, fetches that order's details from the API, and fills in the product list,
 * amounts and delivery fields. onCreate must bind the views in InitlizeView and read order_id
 * before calling callOrderDetaApiReqMethod, because the request sends order_id and the callback
 * writes into the bound views. The callback stores the reply in ordDetResp, and
 * UpdateOrderDetailsMthod reads it from there. progressDialog, apiService and loginPrefManager are
 * inherited from the base activity.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.OrderDetailsAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.app.bestmart.RequestModels.OrderDetails.OrdDetReq;
import com.app.bestmart.RequestModels.OrderDetails.OrdDetResp;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderConfirmActivity extends BaseActionBarActivity {

    private static final String TAG = "OrderConfirmActivity";
    private TextView ord_conf_ord_sum_txt_view, ord_conf_ord_det_txt_view;
    private Toolbar ord_conf_toolbar;
    private RecyclerView ord_conf_prod_list_recy_view;
    private TableRow ord_conf_del_addr_tab_row_lay,ord_conf_del_time_tab_row_lay,
            ord_conf_pay_meth_tab_row_lay,ord_conf_del_meth_tab_row_lay;
    private TextView ord_conf_tot_txt_view,ord_conf_tot_and_gst_txt_view,ord_conf_deliv_fee_txt_view,
            ord_conf_sub_tot_amt_txt_view;
    private TextView ord_conf_del_addr_pla_hold_txt_view, ord_conf_del_addr_txt_view;
    private TextView ord_conf_pay_meth_pla_hold_txt_view, ord_conf_pay_meth_txt_view;
    private TextView ord_conf_del_time_pla_hold_txt_view, ord_conf_del_time_txt_view;
    private TextView ord_conf_del_meth_pla_hold_txt_view, ord_conf_del_meth_txt_view;
    /**
     * Only one of these two blocks is visible at a time, chosen in onCreate from the intent's
     * "title" extra.
     */
    private LinearLayout ll_mpesa_delivery,ll_cash_on_delivery;

    private OrderDetailsAdapter orderDetailsAdapter;

    /**
     * Set only when the response's own httpCode is 200, and read only by UpdateOrderDetailsMthod
     * right after that.
     */
    private OrdDetResp ordDetResp;
    /**
     * Both start empty and are replaced by the intent extras, so the request sends whatever
     * "order_id" extra was supplied.
     */
    private String order_id = "",title_id = "";
    /**
     * Derived from total, delivery charge and coupon amount, and kept only for display.
     */
    private float sub_total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_layout);
        ord_conf_toolbar = findViewById(R.id.ord_conf_toolbar);
        ord_conf_toolbar.setTitle("" + getString(R.string.ord_conf_ord_conf_txt));
        ord_conf_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(ord_conf_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        ord_conf_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through the overridden onBackPressed, so it behaves
                // exactly like the device back button.
                OrderConfirmActivity.this.onBackPressed();
            }
        });

        // Must run before the intent block below, which toggles ll_cash_on_delivery and
        // ll_mpesa_delivery.
        InitlizeView();

        if (getIntent() != null) {
            Log.e(TAG, "order_id: " + getIntent().getStringExtra("order_id"));
            order_id = getIntent().getStringExtra("order_id");
            title_id = getIntent().getStringExtra("title");
            // The match is exact and case-sensitive: only "cash" shows the cash-on-delivery block,
            // and any other title shows the M-Pesa block instead.
            if(title_id.equals("cash")){
                ll_cash_on_delivery.setVisibility(View.VISIBLE);
                ll_mpesa_delivery.setVisibility(View.GONE);
            }else {
                ll_cash_on_delivery.setVisibility(View.GONE);
                ll_mpesa_delivery.setVisibility(View.VISIBLE);
            }
        }

        // Requested only once order_id has been read from the intent
        callOrderDetaApiReqMethod();
    }

    // Init Method of this class.
    private void InitlizeView() {

        ord_conf_ord_sum_txt_view = findViewById(R.id.ord_conf_ord_sum_txt_view);
        ord_conf_ord_sum_txt_view.setTypeface(getBoldFontTupeface(this));
        ord_conf_prod_list_recy_view = findViewById(R.id.ord_conf_prod_list_recy_view);
        ord_conf_prod_list_recy_view.setHasFixedSize(true);
        ord_conf_prod_list_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ord_conf_prod_list_recy_view.addItemDecoration(new RecyDrawDivItemDeco(this));
        ord_conf_sub_tot_amt_txt_view = findViewById(R.id.ord_conf_sub_tot_amt_txt_view);
        ord_conf_deliv_fee_txt_view = findViewById(R.id.ord_conf_deliv_fee_txt_view);
        ord_conf_tot_and_gst_txt_view = findViewById(R.id.ord_conf_tot_and_gst_txt_view);
        ord_conf_tot_txt_view = findViewById(R.id.ord_conf_tot_txt_view);

        ord_conf_ord_det_txt_view = findViewById(R.id.ord_conf_ord_det_txt_view);
        ord_conf_ord_det_txt_view.setTypeface(getBoldFontTupeface(this));
        ord_conf_del_addr_tab_row_lay = findViewById(R.id.ord_conf_del_addr_tab_row_lay);
        ord_conf_del_addr_pla_hold_txt_view = findViewById(R.id.ord_conf_del_addr_pla_hold_txt_view);
        ord_conf_del_addr_txt_view = findViewById(R.id.ord_conf_del_addr_txt_view);
        ord_conf_del_time_tab_row_lay = findViewById(R.id.ord_conf_del_time_tab_row_lay);
        ord_conf_del_time_pla_hold_txt_view = findViewById(R.id.ord_conf_del_time_pla_hold_txt_view);
        ord_conf_del_time_txt_view = findViewById(R.id.ord_conf_del_time_txt_view);
        ord_conf_pay_meth_tab_row_lay = findViewById(R.id.ord_conf_pay_meth_tab_row_lay);
        ord_conf_pay_meth_pla_hold_txt_view = findViewById(R.id.ord_conf_pay_meth_pla_hold_txt_view);
        ord_conf_pay_meth_txt_view = findViewById(R.id.ord_conf_pay_meth_txt_view);
        ord_conf_del_meth_tab_row_lay = findViewById(R.id.ord_conf_del_meth_tab_row_lay);
        ord_conf_del_meth_pla_hold_txt_view = findViewById(R.id.ord_conf_del_meth_pla_hold_txt_view);
        ord_conf_del_meth_txt_view = findViewById(R.id.ord_conf_del_meth_txt_view);

        ll_cash_on_delivery = findViewById(R.id.ll_cash_on_delivery);
        ll_mpesa_delivery = findViewById(R.id.ll_mpesa_delivery);
    }

    // Get order details api data
    private void callOrderDetaApiReqMethod() {
        try {
            // The null check lets the request go ahead with no dialog at all, and the isShowing
            // check keeps an already visible dialog from being shown again.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The request is identified by the stored language code, user id and token plus the
            // order_id read from the intent.
            Call<OrdDetReq> ordDetReqCall = apiService.getOrderDetapiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), order_id);
            // enqueue is asynchronous; Retrofit on Android delivers onResponse and onFailure on
            // the main thread, so the views can be updated directly there.
            ordDetReqCall.enqueue(new Callback<OrdDetReq>() {
                @Override
                public void onResponse(Call<OrdDetReq> call, Response<OrdDetReq> response) {
                    try {
                        Log.e("ord confrm page", "---" + response.raw().toString());
                        if (Log.isLoggable("ip ord det api", Log.DEBUG)) {  // the request holds the user id and token
                            Log.e("ip ord det api", "----" + new Gson().toJson((response.raw().request())));
                            Log.e("o ord det api", "----" + new Gson().toJson((response.body())));
                        }

                        // The dialog is dismissed before the reply is inspected, so it closes even
                        // when httpCode is not 200.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Success is judged by the httpCode field inside the body, not the HTTP
                        // status. A null body throws into the catch below, which dismisses the
                        // dialog but also skips the guest cleanup.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            ordDetResp = response.body().getResponse();

                            UpdateOrderDetailsMthod();
                        }

                        // Guest user: clear the session and restore the temporary user id
                        if (!loginPrefManager.getUserLoggedIn() && loginPrefManager.getBooleanValue("guest_user")) {
                            loginPrefManager.setStringValue("user_id", "");
                            loginPrefManager.setStringValue("user_token", "");
                            loginPrefManager.setStringValue("user_image", "");
                            loginPrefManager.setStringValue("login_password", "");
                            loginPrefManager.setUserLoggedIn(false);
                            // user_id was blanked above, but this line overwrites it, so its final
                            // value is the stored temp_user_id.
                            loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("temp_user_id"));
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrdDetReq> call, Throwable t) {
                    // Covers network and conversion failures; it only logs and closes the dialog,
                    // with no retry and no message to the user.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building or enqueuing the call, before any callback
            // could run.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // Update OrderDetails Method
    private void UpdateOrderDetailsMthod() {
        // Every step shares one try, so the first exception leaves all later fields with their
        // layout defaults.
        try {

            // setting up order details adapter in recyclerview
            orderDetailsAdapter = new OrderDetailsAdapter(this, ordDetResp.getOrderItems().getItems());
            ord_conf_prod_list_recy_view.setAdapter(orderDetailsAdapter);

            // Setting subtotal value in text view
            if (ordDetResp.getOrderInfo().getTotalAmount() != null && ordDetResp.getOrderInfo().getDeliveryCharge() != null && ordDetResp.getOrderInfo().getCouponAmount() != null) {

                // Subtotal is the total less delivery, with the coupon added back, e.g. total "120.00",
                // delivery "10.00" and coupon "5.00" give 120 - (10 - 5) = 115.00.
                sub_total = Float.parseFloat(ordDetResp.getOrderInfo().getTotalAmount())
                        - (Float.parseFloat(ordDetResp.getOrderInfo().getDeliveryCharge()) - Float.parseFloat(ordDetResp.getOrderInfo().getCouponAmount()));
                // The float is formatted by GetEngDecimalFormatValues and then wrapped by
                // getFormatCurrencyValue before display.
                ord_conf_sub_tot_amt_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue(loginPrefManager.
                        GetEngDecimalFormatValues(sub_total)));
            } else {
                Log.e("SubTotal Calculation", "Some values comming null");
                ord_conf_sub_tot_amt_txt_view.setVisibility(View.GONE);
            }


            // The delivery charge is parsed again here outside the null check above. A null value
            // makes parseFloat throw, so the total, address, time, payment and delivery method
            // fields are never set.
            ord_conf_deliv_fee_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue(loginPrefManager.
                    GetEngDecimalFormatValues(Float.parseFloat(ordDetResp.getOrderInfo().getDeliveryCharge()))));

            ord_conf_tot_and_gst_txt_view.setText(ord_conf_tot_and_gst_txt_view.getText().toString());

            // Only the colour of this label changes; its text stays as loaded from the layout.
            ord_conf_tot_and_gst_txt_view.setTextColor(getResources().getColor(R.color.colorPrimary));

            // Shows the server's total amount as sent, not recomputed from the subtotal.
            ord_conf_tot_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue(loginPrefManager.
                    GetEngDecimalFormatValues(Float.parseFloat(ordDetResp.getOrderInfo().getTotalAmount()))));

            ord_conf_del_addr_txt_view.setText(ordDetResp.getDeliveryDetails().getDelivery_address());

            ord_conf_del_time_txt_view.setText(ordDetResp.getDeliveryDetails().getDelivery_time());

            // The payment method row shows the name field from the delivery details.
            ord_conf_pay_meth_txt_view.setText(ordDetResp.getDeliveryDetails().getName());

            // Only slot type 2 gets the deliver-to-your-address text; every other value leaves the
            // field empty.
            if (ordDetResp.getDeliveryDetails().getDeliverySlotType() == 2) {
                ord_conf_del_meth_txt_view.setText(getString(R.string.ord_det_deliv_to_your_addr_txt));
            } else {
                ord_conf_del_meth_txt_view.setText("");
            }

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    // Back press returns to the navigation menu in a fresh task
    @Override
    public void onBackPressed() {
        // CLEAR_TASK with NEW_TASK starts the navigation menu as the only activity in a fresh
        // task, so back cannot return to this screen.
        Intent intent = new Intent(this, NavigationMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showShortToastMessage(String msg) {
        // Only delegates to the base class implementation.
        super.showShortToastMessage(msg);
    }

    @Override
    public void showAlertDialog(Context context, String msg, DialogInterface.OnClickListener listener, boolean isPositiveAndNegativeButton) {
        // Passes every argument unchanged to the base class dialog.
        super.showAlertDialog(context, msg, listener, isPositiveAndNegativeButton);
    }


    @Override
    public void onLowMemory() {
        // Adds nothing beyond the base class behaviour.
        super.onLowMemory();
    }
}
