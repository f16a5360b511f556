/*
 * Shows one past order: onCreate reads the order id and store name from the launching intent,
 * binds the views and fetches the order details, then fills the header, item list, price breakdown
 * and delivery rows from the reply. The reply is kept in ordDetResp, so the invoice button does
 * nothing until that fetch has succeeded. The reorder button posts the same order id, and on
 * success the cart count is fetched again. The toolbar cart badge is driven by mCartItemCount,
 * which onResume and the reorder path refresh from the server. onCreateOptionsMenu binds the badge
 * view, and setupBadge draws it.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.OrderDetailsAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.OrderDetails.OrdDetReq;
import com.app.bestmart.RequestModels.OrderDetails.OrdDetResp;
import com.app.bestmart.RequestModels.ReOrder.ReOrderReq;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Id of the order on screen, sent with both the details and the reorder request;
     * getStringExtra returns null when the extra is absent, so this can become null despite the ""
     * default.
     */
    private String order_id="";
    private Toolbar ord_det_toolbar;
    /**
     * Derived subtotal, set only when total, delivery charge and coupon amount are all present;
     * otherwise it keeps its previous value (0 at first).
     */
    private float sub_total;
    private TextView ord_det_sto_ord_id_txt_view
            ,ord_det_sto_name_txt_view, ord_det_ord_date_txt_view
            ,ord_det_ord_amt_txt_view, ord_det_ord_stat_txt_view
            ,ord_det_ord_sum_txt_view, ord_det_sub_tot_amt_txt_view
            ,ord_det_deliv_fee_txt_view, ord_det_tot_and_gst_txt_view
            ,ord_det_tot_txt_view, ord_det_ord_det_txt_view
            ,ord_det_del_addr_pla_hold_txt_view, ord_det_del_addr_txt_view
            ,ord_det_del_time_pla_hold_txt_view, ord_det_del_time_txt_view
            ,ord_det_pay_meth_pla_hold_txt_view, ord_det_pay_meth_txt_view
            ,ord_det_del_meth_pla_hold_txt_view, ord_det_del_meth_txt_view;
    /**
     * Parses the server's created-date text and re-formats it as an English short month and
     * two-digit day; the year and time of day are dropped.
     */
    private SimpleDateFormat old_creat_date_format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            ,new_creat_date_format=new SimpleDateFormat("MMM dd", Locale.ENGLISH);
    private RecyclerView ord_det_prod_item_recy_view;
    private OrderDetailsAdapter orderDetailsAdapter;
    private TableRow ord_det_del_addr_tab_row_lay, ord_det_del_time_tab_row_lay
            , ord_det_pay_meth_tab_row_lay, ord_det_del_meth_tab_row_lay;
    private Button ord_det_invo_btn, ord_det_re_ord_btn, ord_det_tra_btn;
    /**
     * Last successful order details reply; stays null until the details call returns HTTP code
     * 200, which the invoice click checks before reading it.
     */
    private OrdDetResp ordDetResp;
    /**
     * Cart item count last read from the server; 0 hides the badge.
     */
    private int mCartItemCount = 0;
    /**
     * Badge view inside the cart menu item's action layout; null until onCreateOptionsMenu runs,
     * so setupBadge must tolerate null.
     */
    private TextView textCartItemCount;//menu related
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        ord_det_toolbar = findViewById(R.id.ord_det_toolbar);
        ord_det_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        ord_det_toolbar.setTitle(""+getString(R.string.order_detail_toolbar_title));
        setSupportActionBar(ord_det_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Toolbar back arrow behaves like the system back key.
        ord_det_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before InitializeOrderDetailView, which starts the details request using
        // order_id.
        if (getIntent() != null){
            order_id=getIntent().getStringExtra("order_id");
        }

        InitializeOrderDetailView();
    }

    /**
     * Binds every view, sets up the item list and button listeners, then starts the details
     * request last, so the callback finds all views already bound.
     */
    private void InitializeOrderDetailView() {
        ord_det_sto_ord_id_txt_view = findViewById(R.id.ord_det_sto_ord_id_txt_view);
        ord_det_sto_name_txt_view = findViewById(R.id.ord_det_sto_name_txt_view);
        // Store name comes straight from the intent, not from the server reply, so it appears
        // before the details request finishes.
        ord_det_sto_name_txt_view.setText(getIntent().getStringExtra("store_name"));
        ord_det_ord_date_txt_view = findViewById(R.id.ord_det_ord_date_txt_view);
        ord_det_ord_amt_txt_view = findViewById(R.id.ord_det_ord_amt_txt_view);
        ord_det_ord_stat_txt_view = findViewById(R.id.ord_det_ord_stat_txt_view);
        ord_det_ord_sum_txt_view = findViewById(R.id.ord_det_ord_sum_txt_view);
        ord_det_ord_sum_txt_view.setTypeface(getBoldFontTupeface(this));

        ord_det_prod_item_recy_view = findViewById(R.id.ord_det_prod_item_recy_view);
        // Fixed size lets the RecyclerView skip re-measuring itself when its adapter changes; the
        // list is given a new adapter when details load.
        ord_det_prod_item_recy_view.setHasFixedSize(true);
        ord_det_prod_item_recy_view.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this,
                LinearLayoutManager.VERTICAL, false));
        ord_det_prod_item_recy_view.addItemDecoration(new RecyDrawDivItemDeco(this));
        ord_det_sub_tot_amt_txt_view = findViewById(R.id.ord_det_sub_tot_amt_txt_view);
        ord_det_deliv_fee_txt_view = findViewById(R.id.ord_det_deliv_fee_txt_view);
        ord_det_tot_and_gst_txt_view = findViewById(R.id.ord_det_tot_and_gst_txt_view);
        ord_det_tot_txt_view = findViewById(R.id.ord_det_tot_txt_view);
        ord_det_ord_det_txt_view = findViewById(R.id.ord_det_ord_det_txt_view);
        ord_det_ord_det_txt_view.setTypeface(getBoldFontTupeface(this));

        ord_det_del_addr_tab_row_lay = findViewById(R.id.ord_det_del_addr_tab_row_lay);
        ord_det_del_addr_pla_hold_txt_view = findViewById(R.id.ord_det_del_addr_pla_hold_txt_view);
        ord_det_del_addr_txt_view = findViewById(R.id.ord_det_del_addr_txt_view);
        ord_det_del_time_tab_row_lay = findViewById(R.id.ord_det_del_time_tab_row_lay);
        ord_det_del_time_pla_hold_txt_view = findViewById(R.id.ord_det_del_time_pla_hold_txt_view);
        ord_det_del_time_txt_view = findViewById(R.id.ord_det_del_time_txt_view);
        ord_det_pay_meth_tab_row_lay = findViewById(R.id.ord_det_pay_meth_tab_row_lay);
        ord_det_pay_meth_pla_hold_txt_view = findViewById(R.id.ord_det_pay_meth_pla_hold_txt_view);
        ord_det_pay_meth_txt_view = findViewById(R.id.ord_det_pay_meth_txt_view);
        ord_det_del_meth_tab_row_lay = findViewById(R.id.ord_det_del_meth_tab_row_lay);
        ord_det_del_meth_pla_hold_txt_view = findViewById(R.id.ord_det_del_meth_pla_hold_txt_view);
        ord_det_del_meth_txt_view = findViewById(R.id.ord_det_del_meth_txt_view);

        ord_det_invo_btn = findViewById(R.id.ord_det_invo_btn);
        ord_det_tra_btn = findViewById(R.id.ord_det_tra_btn);
        // The tracking button is hidden here and onClick has no case for it, so a click on it
        // would fall to default and do nothing.
        ord_det_tra_btn.setVisibility(View.GONE);
        ord_det_re_ord_btn = findViewById(R.id.ord_det_re_ord_btn);

        ord_det_invo_btn.setOnClickListener(this);
        ord_det_tra_btn.setOnClickListener(this);
        ord_det_re_ord_btn.setOnClickListener(this);


        callOrderDetaApiReqMethod();

    }

    /**
     * One listener for the invoice, tracking and reorder buttons, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ord_det_invo_btn:
                // Details not loaded yet (request pending or failed), so there is no invoice
                // address to open.
                if (ordDetResp == null) {
                    break;
                }
                Intent intent=new Intent(OrderDetailsActivity.this, OrderInvoiceActivity.class);
                // String concatenation turns a null invoice value into the text "null" instead of
                // passing null.
                intent.putExtra("invoice_url",""+ordDetResp.getOrderInfo().getInvoice());
                startActivity(intent);
                break;

            // Reorder only needs order_id, so it works even if the details request failed.
            case R.id.ord_det_re_ord_btn:
                callReorderApiReqMethod();
                break;
            default:
                break;
        }
    }

    /**
     * Sends language code, user id, token and order id, and on HTTP code 200 stores the reply and
     * fills the screen; any other reply leaves the screen as initially bound.
     */
    private void callOrderDetaApiReqMethod() {
        Log.e("loginPrefManager", ""+loginPrefManager.getLangCode());
        Log.e("getUserId", ""+loginPrefManager.getUserId());
        Log.e("order_id", ""+order_id);
        try{
            // Show the shared progress dialog only if it is not already up, so a second request
            // does not show it twice.
            if (progressDialog != null && !progressDialog.isShowing()){
                progressDialog.show();
            }

            apiService.getOrderDetapiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    order_id).enqueue(new Callback<OrdDetReq>() {
                @Override
                public void onResponse(Call<OrdDetReq> call, Response<OrdDetReq> response) {
                    try{
                        if (Log.isLoggable("ip", Log.DEBUG)) {  // the request holds the user id and token
                            Log.e("ip", new Gson().toJson(response.raw().request()));
                            Log.e("op", new Gson().toJson(response.body()));
                        }
                        Log.e("Url", new Gson().toJson(response.raw().request().url()));
                        // Dismissed before the body is checked, so the dialog closes whether or
                        // not the reply is usable.
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Retrofit's body() is null for a non-2xx HTTP status; the resulting
                        // NullPointerException is caught below and only logged.
                        if (response.body().getResponse().getHttpCode() == 200){
                            ordDetResp=response.body().getResponse();
                            UpdateOrderDetailsMthod();
                        }
                    }
                    catch (Exception e){
                        Log.e("Exception", ""+e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<OrdDetReq> call, Throwable t) {
                    Log.e("onFailure2", ""+t.getCause());
                    Log.e("onFailure2", ""+t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
        }
        catch (Exception e){
            Log.e("Exception", ""+e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }



    /**
     * Fills every view from ordDetResp; runs in one try block, so the first exception (null
     * section, bad number or bad date text) stops all later fields, while fields already set stay
     * filled.
     */
    private void UpdateOrderDetailsMthod() {
        try {
            ord_det_sto_ord_id_txt_view.setText(ordDetResp.getOrderInfo().getOrder_id_formatted());

            // Null or empty created date shows an empty date instead of letting the parse throw.
            if (ordDetResp.getOrderInfo().getCreatedDate() != null
                    && !ordDetResp.getOrderInfo().getCreatedDate().isEmpty()){
                // A date text not in "yyyy-MM-dd HH:mm:ss" throws ParseException here, which skips
                // every field after it.
                Date date=old_creat_date_format.parse(ordDetResp.getOrderInfo().getCreatedDate());
                ord_det_ord_date_txt_view.setText(""+new_creat_date_format.format(date));
            }
            else {
                ord_det_ord_date_txt_view.setText("");
            }

            if (ordDetResp.getOrderInfo().getTotalAmount() != null) {
                // Amount text is parsed to float, formatted to English decimals, then as currency;
                // non-numeric text throws NumberFormatException into the catch below.
                ord_det_ord_amt_txt_view.setText(""+loginPrefManager
                        .getFormatCurrencyValue(loginPrefManager
                                .GetEngDecimalFormatValues(Float.parseFloat(ordDetResp.getOrderInfo().getTotalAmount()))));
            }

            ord_det_ord_stat_txt_view.setText(ordDetResp.getOrderInfo().getName());
            // A new adapter is built from the reply's item list each time details load.
            orderDetailsAdapter=new OrderDetailsAdapter(OrderDetailsActivity.this, ordDetResp.getOrderItems().getItems());
            ord_det_prod_item_recy_view.setAdapter(orderDetailsAdapter);

            if (ordDetResp.getOrderInfo().getTotalAmount() != null
                    && ordDetResp.getOrderInfo().getDeliveryCharge() != null
                    && ordDetResp.getOrderInfo().getCouponAmount() != null){
                // Subtotal is the total less the delivery charge, with the coupon amount added back.
                // For example, total "120.00", delivery "20.00" and coupon "5.00" give 120 - (20 -
                // 5) = 105.0.
                sub_total= (Float.parseFloat(ordDetResp.getOrderInfo().getTotalAmount()) -
                        (Float.parseFloat(ordDetResp.getOrderInfo().getDeliveryCharge())
                        -Float.parseFloat(ordDetResp.getOrderInfo().getCouponAmount())));
                ord_det_sub_tot_amt_txt_view.setText(
                        ""+loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(sub_total)));
            }
            else {
                Log.e("SubTotal Calculation", "Some values comming null");
                // Only the amount view is hidden; its label elsewhere in the layout is left as is.
                ord_det_sub_tot_amt_txt_view.setVisibility(View.GONE);
            }
            // Parsed without a null check; Float.parseFloat throws NullPointerException on null,
            // which jumps to the catch and leaves the address, time, payment and method rows at
            // their layout defaults.
            ord_det_deliv_fee_txt_view.setText(""+loginPrefManager
                    .getFormatCurrencyValue(loginPrefManager
                            .GetEngDecimalFormatValues(Float.parseFloat(ordDetResp.getOrderInfo().getDeliveryCharge()))));
            // Re-sets the view's current text unchanged; only the colour on the next line changes
            // how the row looks.
            ord_det_tot_and_gst_txt_view.setText(ord_det_tot_and_gst_txt_view.getText().toString());
            ord_det_tot_and_gst_txt_view.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (ordDetResp.getOrderInfo().getTotalAmount() != null) {
                ord_det_tot_txt_view.setText(""+loginPrefManager
                        .getFormatCurrencyValue(loginPrefManager
                                .GetEngDecimalFormatValues(Float.parseFloat(ordDetResp.getOrderInfo().getTotalAmount()))));
            }

            ord_det_del_addr_txt_view.setText(ordDetResp.getDeliveryDetails().getDelivery_address());
            ord_det_del_time_txt_view.setText(ordDetResp.getDeliveryDetails().getDelivery_time());
            ord_det_pay_meth_txt_view.setText(ordDetResp.getDeliveryDetails().getName());

            // Delivery slot type 2 shows the fixed "deliver to your address" text; any other type
            // shows an empty method.
            if (ordDetResp.getDeliveryDetails().getDeliverySlotType() == 2){
                ord_det_del_meth_txt_view.setText(getString(R.string.ord_det_deliv_to_your_addr_txt));
            }
            else {
                ord_det_del_meth_txt_view.setText("");
            }
        }
        catch (Exception e){
            Log.e("Exception", ""+e.getMessage());
        }
    }

    /**
     * Posts a reorder for order_id; on HTTP code 200 it refreshes the cart badge and shows the
     * server's message, otherwise it only closes the dialog.
     */
    private void callReorderApiReqMethod() {
        try{
            if (progressDialog != null && !progressDialog.isShowing()){
                progressDialog.show();
            }

            apiService.reOrderApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    order_id).enqueue(new Callback<ReOrderReq>() {
                @Override
                public void onResponse(Call<ReOrderReq> call, Response<ReOrderReq> response) {
                    try{
                        Log.e("onResponse", ""+response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        if (response.body().getResponse().getHttpCode() == 200){
                            // Cart count is requested as "member" or "guest" to match the login
                            // state, the same rule onResume uses.
                            if (loginPrefManager.getUserLoggedIn()) {
                                getCartCountApiReqMethod("member");
                            }
                            else {
                                getCartCountApiReqMethod("guest");
                            }

                            // Toast text comes from the server reply, not from app resources.
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    }
                    catch (Exception e){
                        Log.e("Exception", ""+e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReOrderReq> call, Throwable t) {
                    Log.e("onFailure", ""+t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
        }
        catch (Exception e){
            Log.e("Exception", ""+e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Overrides only to call the base toast helper, giving the inner callback a direct method of
     * this class to call.
     */
    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Inflates the cart menu and binds the badge, then draws it with whatever count is already
     * known, since the count request can finish before or after the menu exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_cart_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        setupBadge();
        // A custom action view does not route its clicks to onOptionsItemSelected on its own, so
        // the click is forwarded by hand.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_carts) {
            Intent intent=new Intent(OrderDetailsActivity.this, MyCartActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the badge each time the screen comes to the front, for example after returning
     * from the cart screen where items may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loginPrefManager.getUserLoggedIn()) {
            getCartCountApiReqMethod("member");
        }
        else {
            getCartCountApiReqMethod("guest");
        }
    }

    /**
     * Fetches the cart count for the given user type and redraws the badge on HTTP code 200;
     * failures only log and leave the old count.
     */
    private void getCartCountApiReqMethod(String user_type) {
        try {
            apiService.getCartCountApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(), user_type).enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // The count is turned into text and parsed as an int, so a non-integer
                            // value such as "3.0" throws, and the catch keeps the old count.
                            mCartItemCount = Integer.parseInt(response.body().getResponse().getCartCount().toString());
                            // setupBadge ignores the call if the menu is not created yet;
                            // onCreateOptionsMenu draws the stored count later.
                            setupBadge();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CartCountReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }


    /**
     * Hides the badge for a count of 0; otherwise shows the count capped at 99, so 5 shows "5" and
     * 150 shows "99". A negative count is not 0, so it would be shown as is.
     */
    private void setupBadge() {

        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                // Visibility is changed only when it differs, avoiding a needless layout pass.
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
