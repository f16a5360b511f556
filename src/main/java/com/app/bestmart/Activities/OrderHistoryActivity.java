/*
 * Shows the signed-in user's past orders in a vertical list and opens an order's detail screen
 * when one is tapped. onCreate sets up the toolbar, then InitializeOrderHistoryView prepares the
 * RecyclerView and fires the single network request in getOrderHistApiReqMethod. That request uses
 * the language code, user id and token from the inherited loginPrefManager, and shows the
 * inherited progressDialog until the reply or a failure arrives. The reply either fills a new
 * adapter or reveals the empty-message text, and item taps come back through
 * OrderHistAdaptItemClick.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.OrderHistoryAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.app.bestmart.RequestModels.Orders.OrderList;
import com.app.bestmart.RequestModels.Orders.OrdersReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback interface so that row taps are delivered to this activity once
 * it is registered on the adapter.
 */
public class OrderHistoryActivity extends BaseActionBarActivity implements OrderHistoryAdapter.OrderHistoryAdaptInterface {

    private Toolbar ord_hist_toolbar;

    private TextView ord_hist_empt_msg_txt_view;
    private RecyclerView ord_hist_recy_view;
    /**
     * Replaced by a fresh adapter each time a non-empty list arrives, so it is null until the
     * first successful load.
     */
    private OrderHistoryAdapter orderHistoryAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ord_hist_toolbar = findViewById(R.id.ord_hist_toolbar);
        ord_hist_toolbar.setTitle(""+getString(R.string.nav_my_orders));
        ord_hist_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(ord_hist_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        ord_hist_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
      });

        InitializeOrderHistoryView();
    }

    private void InitializeOrderHistoryView() {
        ord_hist_empt_msg_txt_view = findViewById(R.id.ord_hist_empt_msg_txt_view);
        ord_hist_recy_view = findViewById(R.id.ord_hist_recy_view);
        // Builds a top-to-bottom list with no reversed layout, with a divider drawn between rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OrderHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        ord_hist_recy_view.setLayoutManager(layoutManager);
        ord_hist_recy_view.addItemDecoration(new RecyDrawDivItemDeco(OrderHistoryActivity.this));

        getOrderHistApiReqMethod();
    }

    /**
     * Calls are asynchronous: this returns right after enqueueing, and Retrofit later runs
     * onResponse or onFailure on the main thread.
     */
    public void getOrderHistApiReqMethod(){
        try{
            // The show is skipped when the dialog is already up, so a repeated call does not stack
            // dialogs.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            // The three user values are read at call time, so a change of language or login before
            // this runs is picked up.
            Call<OrdersReq> ordersReqCall  = apiService.getOrdersListApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken());
            ordersReqCall.enqueue(new Callback<OrdersReq>() {
                @Override
                public void onResponse(Call<OrdersReq> call, Response<OrdersReq> response) {
                    try{

                        Log.e("onResponse", ""+ response.raw().toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // A null body or a null inner response throws here and lands in the catch
                        // below, which only logs and closes the dialog. Any code other than 200
                        // leaves both the list and the empty message untouched.
                        if(response.body().getResponse().getHttpCode()==200){
                            // An empty list shows the localized empty message instead of an
                            // adapter, so the RecyclerView keeps whatever adapter it had.
                            if(response.body().getResponse().getOrderList().size()!=0){
                                orderHistoryAdapter = new OrderHistoryAdapter(OrderHistoryActivity.this, response.body().getResponse().getOrderList());
                                // Without this registration, taps on rows would not reach
                                // OrderHistAdaptItemClick.
                                orderHistoryAdapter.callOrderHistoryAdaptIntef(OrderHistoryActivity.this);
                                ord_hist_recy_view.setAdapter(orderHistoryAdapter);
                                ord_hist_empt_msg_txt_view.setVisibility(View.GONE);
                            }else {
                                ord_hist_empt_msg_txt_view.setText(""+ getString(R.string.order_history_empty_msg_txt));
                                ord_hist_empt_msg_txt_view.setVisibility(View.VISIBLE);
                            }
                        }


                    }catch (Exception e){
                        Log.e("Exception", ""+ e.getMessage());

                        // The dialog is dismissed here as well, since an exception thrown before
                        // the earlier dismiss would otherwise leave it on screen.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
                @Override
                public void onFailure(Call<OrdersReq> call, Throwable t) {

                    Log.e("onFailure", ""+ t.getMessage());

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        }catch (Exception e){
            // Catches exceptions thrown while building or enqueueing the call, such as a null
            // apiService, so the dialog does not stay open.
            Log.e("Exception", ""+ e.getMessage());

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    @Override
    public void OrderHistAdaptItemClick(OrderList orderList) {
        Intent orderDetailIntent = new Intent(OrderHistoryActivity.this, OrderDetailsActivity.class);
        // The id is sent as a String under the key "order_id", so the receiving screen has to read
        // it with getStringExtra. For example, an id of 42 is sent as "42".
        orderDetailIntent.putExtra("order_id", ""+ orderList.getId());
        startActivity(orderDetailIntent);
    }
}
