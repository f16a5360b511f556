/*
 * Loads the user's cart from the server when the screen opens and renders it as a product list
 * plus subtotal, delivery fee, total and a free-shipping hint. The adapter calls back into this
 * activity for quantity changes and removals, and each of those sends an update or delete request.
 * Every successful cart response, from any of the three requests, is passed to
 * UpdateCartDetailsApiMethod, which redraws the whole screen from it. That method stores the
 * minimum order amount, total and subtotal in fields that showOfferPriceText then reads. Each
 * request shows the shared progress dialog first and its callbacks close it, and checkout opens
 * directly for a logged-in user and goes through the login screen otherwise.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.MyCartAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.app.bestmart.RequestModels.GetCart.CartItem;
import com.app.bestmart.RequestModels.GetCart.GetCartReq;
import com.app.bestmart.RequestModels.GetCart.GetCartResp;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements the adapter's callback interface so that row actions in the list reach the request
 * methods below.
 */
public class MyCartActivity extends BaseActionBarActivity implements MyCartAdapter.MyCartAdapterInterface {

    private TextView my_cart_empty_msg_txt_view, txv_min_order_amount;
    private RecyclerView my_cart_prod_recy_view;
    private MyCartAdapter myCartAdapter;
    private TableRow my_cart_sub_total_table_row, my_cart_deliv_fee_table_row;
    private TextView my_cart_sub_total_txt_view, my_cart_deliv_fee_txt_view, my_cart_total_amt_txt_view;
    private View my_cart_check_out_layout_view;
    /**
     * Set from the latest cart response by UpdateCartDetailsApiMethod and read by
     * showOfferPriceText; all three stay 0 until the first response has been parsed.
     */
    private float min_order_amt,total_amt,sub_total;
    /**
     * Request code sent with the login screen when checkout is tapped by a user who isn't logged
     * in.
     */
    private int activity_request_code = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);

        // Initialize here
        initialize();
    }

    // Initialize here
    private void initialize() {
        my_cart_empty_msg_txt_view = findViewById(R.id.my_cart_empty_msg_txt_view);
        txv_min_order_amount = findViewById(R.id.txv_min_order_amount);

        // Recycler view details binding here
        my_cart_prod_recy_view = findViewById(R.id.my_cart_prod_recy_view);
        my_cart_prod_recy_view.setHasFixedSize(true);
        my_cart_prod_recy_view.setLayoutManager(new LinearLayoutManager(MyCartActivity.this, RecyclerView.VERTICAL, false));
        my_cart_prod_recy_view.addItemDecoration(new RecyDrawDivItemDeco(MyCartActivity.this));

        my_cart_sub_total_table_row = findViewById(R.id.my_cart_sub_total_table_row);
        my_cart_sub_total_txt_view = findViewById(R.id.my_cart_sub_total_txt_view);

        my_cart_deliv_fee_table_row = findViewById(R.id.my_cart_deliv_fee_table_row);
        my_cart_deliv_fee_txt_view = findViewById(R.id.my_cart_deliv_fee_txt_view);

        my_cart_check_out_layout_view = findViewById(R.id.my_cart_check_out_layout_view);
        my_cart_total_amt_txt_view = findViewById(R.id.my_cart_total_amt_txt_view);

        // Set Check out action here
        my_cart_check_out_layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The login state is read on each tap rather than once at startup, so the
                    // choice follows whatever is stored at that moment.
                    if (loginPrefManager.getUserLoggedIn()) {
                        Intent CheckOutIntent = new Intent(MyCartActivity.this, CheckoutActivity.class);
                        startActivity(CheckOutIntent);

                    } else {
                        // Handle the login flow here
                        Intent SignInTabIntent = new Intent(MyCartActivity.this, LoginTabActivity.class);
                        // Extras passed to the login screen that mark this as the login flow with
                        // checkout as the deep-link target; the screen is started for a result
                        // under activity_request_code.
                        SignInTabIntent.putExtra("login_flow", "1");
                        SignInTabIntent.putExtra("DeepLink", "CheckOut");
                        startActivityForResult(SignInTabIntent, activity_request_code);
                    }
            }
        });

        // Call get cart api method
        callGetCartApiReqMethod();
    }

    // Call get cart api method
    private void callGetCartApiReqMethod() {
        try {
            // Shows the dialog only if it isn't already up, so overlapping requests don't call
            // show twice.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());
            // Language code, user id and token from preferences go with the request; Retrofit runs
            // it asynchronously and, on Android, delivers the callbacks on the main thread, where
            // the views below are touched.
            Call<GetCartReq> cartReqCall = apiService.getCartListApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken());
            cartReqCall.enqueue(new Callback<GetCartReq>() {
                @Override
                public void onResponse(@NonNull Call<GetCartReq> call, @NonNull retrofit2.Response<GetCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // Dismissed before the body is read, so the dialog closes even when
                        // reading the body below throws.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The status tested is the httpCode field inside the body, not the HTTP
                        // status. A null body, which Retrofit gives for an error status, throws
                        // here, and the catch below only logs it.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // Must run before showOfferPriceText below, because that call reads
                            // the min_order_amt and sub_total fields this method sets.
                            UpdateCartDetailsApiMethod(response.body().getResponse());

                            int min_order_amount = response.body().getResponse().getMinimumOrderAmount();
                            Float ordered_amount = response.body().getResponse().getSubTotal();
                            Log.e("min order amount","---"+min_order_amount);
                            Log.e("ordered amount","----"+ordered_amount);


                            // A minimum of 0 means every order qualifies, so the fixed
                            // free-delivery text is written. Otherwise the hint is recomputed from
                            // the stored fields. Either way this write replaces the one
                            // UpdateCartDetailsApiMethod just made.
                            if (min_order_amount == 0) {
                                txv_min_order_amount.setText("Order will be delivered free");
                            } else {
                                // Update the min amount here
                                showOfferPriceText(min_order_amt, sub_total);
                            }


                        } else {
                            // For any other code only the server's message is toasted; the list
                            // and prices keep whatever they last showed.
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());

                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetCartReq> call, @NonNull Throwable t) {
                    // A network or conversion failure only closes the dialog; the screen keeps its
                    // previous content and no message is shown.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while building or enqueueing the call and closes the
            // dialog that was just shown.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Applies one cart response to the whole screen. It stores the amounts, swaps in a new adapter
     * or the empty-cart text, then writes the free-shipping hint and the three price lines. It is
     * called after each successful get, update or delete.
     */
    public void UpdateCartDetailsApiMethod(GetCartResp getCartResp) {
        try {
            // Amounts are converted through toString and Float.parseFloat. A null amount throws a
            // NullPointerException, and the catch at the end then skips every later step, leaving
            // the list and prices as they were.
            min_order_amt=Float.parseFloat(getCartResp.getMinimumOrderAmount().toString());
            total_amt = Float.parseFloat(getCartResp.getTotal().toString());
            sub_total=getCartResp.getSubTotal();


            Log.e("sub total","----"+sub_total);
            Log.e("Minimum order amount","----"+min_order_amt);
            Log.e("Total amount","----"+total_amt);


            // Checking the Cart details data has not empty
            if (getCartResp.getCartItems().size() != 0) {
                myCartAdapter = new MyCartAdapter(MyCartActivity.this, getCartResp.getCartItems());
                // Set adapter interface listener
                myCartAdapter.callMyCartAdapterInterface(MyCartActivity.this);
                my_cart_prod_recy_view.setAdapter(myCartAdapter);
                my_cart_empty_msg_txt_view.setVisibility(View.GONE);
            } else {
                my_cart_prod_recy_view.setAdapter(null);
                my_cart_empty_msg_txt_view.setText(getString(R.string.my_carts_empty_txt_view));
                my_cart_empty_msg_txt_view.setVisibility(View.VISIBLE);
            }


            // In the get-cart path the handler writes the hint again right after this method
            // returns, so its text is the one that stays.
            showOfferPriceText(min_order_amt,sub_total);
            // Each price goes through two loginPrefManager steps, GetEngDecimalFormatValues and
            // then getFormatCurrencyValue. The subtotal, delivery cost and total are each parsed
            // from the response's own values, not from the stored fields.
            my_cart_sub_total_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(getCartResp.getSubTotal().toString()))));
            my_cart_deliv_fee_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(getCartResp.getDeliveryCost().toString()))));
            my_cart_total_amt_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(getCartResp.getTotal().toString()))));
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    // Adding count for the products
    @Override
    public void myCartAdapterProdIncrCount(CartItem getCartItem, int position) {
        // Increment and reduce send the same request; the adapter passes the new count (shown count
        // plus or minus one) in the position slot.
        myCartUpdateProductCountApiReqMethod("" + getCartItem.getCartId(), "" + getCartItem.getCartDetailId(), "" + position);
    }

    // Reducing count for the products
    @Override
    public void myCartAdapterProdReduCount(CartItem getCartItem, int position) {
        // Shares the update request with the increment path, so only the server decides the
        // resulting quantity, and the screen is redrawn from its reply.
        myCartUpdateProductCountApiReqMethod("" + getCartItem.getCartId(), "" + getCartItem.getCartDetailId(), "" + position);
    }

    // Delete the particular product
    @Override
    public void myCartAdapterDeleteProd(CartItem getCartItem) {
        // Removal uses the separate delete request with "0" in the count slot; on success the
        // server message is toasted before the cart is redrawn.
        myCartDeleteProductCountApiReqMethod("" + getCartItem.getCartId(), "" + getCartItem.getCartDetailId(), "0");
    }

    // Adding count for the products in Update cart api method
    public void myCartUpdateProductCountApiReqMethod(String id, String det_id, String position) {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            Call<GetCartReq> updateCartReqCall = apiService.UpdateCartProdCountApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), id, det_id, position);
            updateCartReqCall.enqueue(new Callback<GetCartReq>() {
                @Override
                public void onResponse(@NonNull Call<GetCartReq> call, @NonNull retrofit2.Response<GetCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.body().getResponse().getHttpCode() == 200) {
                            UpdateCartDetailsApiMethod(response.body().getResponse());
                        } else {
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        // This handler also closes the dialog when reading the response throws, in
                        // case the throw came before the dismissal above.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetCartReq> call, @NonNull Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // Delete the particular product in delete cart api method
    public void myCartDeleteProductCountApiReqMethod(String id, String det_id, String position) {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            Call<GetCartReq> deleteCartReqCall = apiService.DeleteCartProdCountApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), id, det_id, position);
            deleteCartReqCall.enqueue(new Callback<GetCartReq>() {
                @Override
                public void onResponse(@NonNull Call<GetCartReq> call, @NonNull retrofit2.Response<GetCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            UpdateCartDetailsApiMethod(response.body().getResponse());
                        } else {
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetCartReq> call, @NonNull Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showShortToastMessage(String showShortToastMessage) {
        super.showShortToastMessage(showShortToastMessage);
    }

    @Override
    public void showAlertDialog(Context activity, String title, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(activity, title, onClickListener, isPositiveAndNegativeButton);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Writes the free-shipping hint from a minimum and a subtotal. With minimum 500 and subtotal
     * 320 it shows the formatted 180 as the distance to free shipping; at a subtotal of 500 or
     * more it shows the free-delivery text. If either value is NaN neither branch matches and the
     * text stays unchanged.
     */
    public void showOfferPriceText(float minamt, float sub_total) {

        if(sub_total<minamt){
            Float left_off_amt=minamt-sub_total;
            txv_min_order_amount.setText("You are "+loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(left_off_amt))+" away from free shipping");
        }else if(sub_total>=minamt){
            txv_min_order_amount.setText("Order will be delivered free");
        }

    }

}
