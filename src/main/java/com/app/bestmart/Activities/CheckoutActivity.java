/*
 * Drives the checkout screen. On creation it binds the views and fetches checkout details for the
 * logged-in user, then fills the address list, cart items, price totals and available delivery
 * slots from the response. Tapping a slot opens a time dialog, and its choice is stored here and
 * shown in the slot text. A promo code can be applied through a second request, which shows the
 * discount and amount to pay, or removed to restore the plain totals. Proceeding to pay checks for
 * an address and a slot, then passes them, the notes, coupon state and checkout response to the
 * order screen.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterCheckAddrList;
import com.app.bestmart.Adapter.AdapterCheckCartItemList;
import com.app.bestmart.Adapter.AdapterCheckDelivSlotList;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.CheckDelivTime.CheckDelivTimeDialog;
import com.app.bestmart.ExpandableLayout.ExpandableRelativeLayout;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.CheckAddrItemOffsetDeco;
import com.app.bestmart.RecyclerDividerView.CheckDelivSlotItemOffsetDeco;
import com.app.bestmart.RequestModels.CheckDet.AvaliSlotMob;
import com.app.bestmart.RequestModels.CheckDet.CheckDetReq;
import com.app.bestmart.RequestModels.CheckDet.CheckDetResp;
import com.app.bestmart.RequestModels.CheckDet.Time;
import com.app.bestmart.RequestModels.UpdPromo.CoupDet;
import com.app.bestmart.RequestModels.UpdPromo.UpdPromoReq;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the slot-list callback, which reports the tapped day, and the time-dialog callback,
 * which reports the chosen time, so both report back into this activity.
 */
public class CheckoutActivity extends BaseActionBarActivity implements
        AdapterCheckDelivSlotList.AdaptCheckDelivSlotInterface, CheckDelivTimeDialog.CheckDelivTimeDialogInterface {

    private Toolbar checkout_toolbar;

    private TextView check_deliv_head_txt_view;
    private View check_add_addr_layout;
    private RecyclerView check_addr_recy_view;
    private TextView check_deliv_time_head_txt_view;
    private TextView check_deliv_slot_txt_view;
    private EditText check_addi_nots_edt_txt_view;
    private RecyclerView check_deliv_slot_recy_view;
    private TextView check_your_ord_txt_view;
    private RecyclerView check_prod_list_recy_view;
    private TableRow check_coupon_tab_row_layout;
    private TextView check_coupon_amt_txt_view;
    private TableRow check_amt_to_pay_tab_row_layout;
    private TextView check_amt_to_pay_txt_view;
    private LinearLayout check_coupon_apply_layout, check_coupon_remove_layout;
    private EditText check_coupon_edt_txt_view;
    private Button check_coupon_apply_btn;
    private TextView check_coupon_appl_txt_view;
    private Button check_coupon_remove_btn;
    private Button check_procd_to_pay_btn;

    /**
     * Request code for launching AddNewAddrMethodActivity; onActivityResult compares against it before
     * reloading.
     */
    public int REQUEST_CODE = 1;

    private AdapterCheckAddrList adapterCheckAddrList;
    private AdapterCheckDelivSlotList adapterCheckDelivSlotList;
    private AdapterCheckCartItemList adapterCheckCartItemList;

    /**
     * Latest checkout response accepted with http code 200; null until the first such reply
     * arrives. The promo request reads its total, so applying a code before then ends in that
     * method's catch block.
     */
    private CheckDetResp checkDetResp;

    private ExpandableRelativeLayout check_expand_rela_layout;

    private TextView check_sub_total_txt_view, check_deliv_fee_txt_view;
    private TextView check_total_and_gst_txt_view, check_total_txt_view;

    private CheckDelivTimeDialog checkDelivTimeDialog;

    private int activity_request_code = 100;

    /**
     * Day and time picked in the dialog; both stay null until UpdateDelivSlotTime runs and are
     * handed as is to the order screen.
     */
    private AvaliSlotMob avaliSlotMob = null;
    private Time time = null;

    /**
     * Coupon state set by UpdatePromoCodeAmountDet and cleared by RemovePromoCodeAmountMeth; both
     * methods change the two fields together, so applied_coupDet is non-null exactly when
     * promo_code_apply is true.
     */
    private boolean promo_code_apply = false;
    private CoupDet applied_coupDet;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_checkout_layout);

        //  Toolbar
        checkout_toolbar = findViewById(R.id.checkout_toolbar);
        checkout_toolbar.setTitle(getString(R.string.checkout_txt) + "");
        checkout_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        this.setSupportActionBar(checkout_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        //  Toolbar
        checkout_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        InitView();
    }

    /**
     * Looks up and configures every view, then starts the details request last, so the adapters
     * and text views its callback fills already exist.
     */
    private void InitView() {
        check_deliv_head_txt_view = findViewById(R.id.check_deliv_head_txt_view);
        check_deliv_head_txt_view.setTypeface(getBoldFontTupeface(this));

        check_add_addr_layout = findViewById(R.id.check_add_addr_layout);
        check_add_addr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add_addr_activity = new Intent(CheckoutActivity.this, AddNewAddrMethodActivity.class);
                // The result comes back in onActivityResult under REQUEST_CODE, where a successful
                // add reloads the details.
                startActivityForResult(add_addr_activity, REQUEST_CODE);
            }
        });

        check_addr_recy_view = findViewById(R.id.check_addr_recy_view);
        check_addr_recy_view.setHasFixedSize(true);
        check_addr_recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        check_addr_recy_view.addItemDecoration(new CheckAddrItemOffsetDeco(this, R.dimen.use_2dp));

        check_deliv_time_head_txt_view = findViewById(R.id.check_deliv_time_head_txt_view);
        check_deliv_time_head_txt_view.setTypeface(getBoldFontTupeface(this));

        check_deliv_slot_txt_view = findViewById(R.id.check_deliv_slot_txt_view);
        check_deliv_slot_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expandable layout is assigned further down, after this listener; the
                // listener only reads it on click, by which time InitView has finished.
                if (check_expand_rela_layout.isExpanded()) {
                    check_expand_rela_layout.collapse();
                } else {
                    check_expand_rela_layout.expand();
                }
            }
        });

        check_expand_rela_layout = findViewById(R.id.check_expand_rela_layout);
        check_deliv_slot_recy_view = findViewById(R.id.check_deliv_slot_recy_view);
        check_deliv_slot_recy_view.setHasFixedSize(true);
        check_deliv_slot_recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        check_deliv_slot_recy_view.addItemDecoration(new CheckDelivSlotItemOffsetDeco(this, R.dimen.use_2dp));

        check_addi_nots_edt_txt_view = findViewById(R.id.check_addi_nots_edt_txt_view);

        check_your_ord_txt_view = findViewById(R.id.check_your_ord_txt_view);
        check_your_ord_txt_view.setTypeface(getBoldFontTupeface(this));

        check_prod_list_recy_view = findViewById(R.id.check_prod_list_recy_view);
        check_prod_list_recy_view.setHasFixedSize(true);
        check_prod_list_recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        check_prod_list_recy_view.addItemDecoration(new CheckAddrItemOffsetDeco(this, R.dimen.use_2dp));

        check_sub_total_txt_view = findViewById(R.id.check_sub_total_txt_view);
        check_deliv_fee_txt_view = findViewById(R.id.check_deliv_fee_txt_view);
        check_total_and_gst_txt_view = findViewById(R.id.check_total_and_gst_txt_view);
        check_total_txt_view = findViewById(R.id.check_total_txt_view);

        check_coupon_tab_row_layout = findViewById(R.id.check_coupon_tab_row_layout);
        check_coupon_amt_txt_view = findViewById(R.id.check_coupon_amt_txt_view);
        check_amt_to_pay_tab_row_layout = findViewById(R.id.check_amt_to_pay_tab_row_layout);
        check_amt_to_pay_txt_view = findViewById(R.id.check_amt_to_pay_txt_view);

        check_coupon_apply_layout = findViewById(R.id.check_coupon_apply_layout);
        check_coupon_edt_txt_view = findViewById(R.id.check_coupon_edt_txt_view);
        // Upper-cases the code as typed, e.g. "save10" becomes "SAVE10", so the value sent to the
        // server is already in capitals.
        check_coupon_edt_txt_view.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        check_coupon_apply_btn = findViewById(R.id.check_coupon_apply_btn);
        check_coupon_apply_btn.setTypeface(getBoldFontTupeface(this));
        check_coupon_apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApplyPromocodeApiReqMethod();
            }
        });

        check_coupon_remove_layout = findViewById(R.id.check_coupon_remove_layout);
        check_coupon_appl_txt_view = findViewById(R.id.check_coupon_appl_txt_view);
        check_coupon_remove_btn = findViewById(R.id.check_coupon_remove_btn);
        check_coupon_remove_btn.setTypeface(getBoldFontTupeface(this));
        check_coupon_remove_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemovePromoCodeAmountMeth();
            }
        });

        check_procd_to_pay_btn = findViewById(R.id.check_procd_to_pay_btn);
        check_procd_to_pay_btn.setTypeface(getBoldFontTupeface(this));
        check_procd_to_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                procToPayValiMethod();
            }
        });

        callCheckoutApiReq();
    }

    /**
     * Shows the progress dialog, then asks the API for the checkout details using language, user
     * id, token and the fixed type "member". Every exit path dismisses the dialog: success, an
     * exception in the callback, a network failure, or an exception while building the call. Only
     * a body with http code 200 replaces checkDetResp and refreshes the screen; other codes leave
     * the previous details shown with no message.
     */
    private void callCheckoutApiReq() {
        try {
            // The dialog comes from the base class and may be null, so every show and dismiss is
            // guarded.
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            Call<CheckDetReq> call = apiService.getCheckoutApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), "" + "member");
            call.enqueue(new Callback<CheckDetReq>() {
                @Override
                public void onResponse(Call<CheckDetReq> call, Response<CheckDetReq> response) {
                    try {
                        Log.e("checkout api", "----" + response.raw().toString());
                        // The request holds the user id and token, so these dumps stay out of the log unless the tag is enabled.
                        if (Log.isLoggable("checkout api", Log.DEBUG)) {
                            Log.e("ip checkout", "----" + (new Gson().toJson(response.raw().request())));
                            Log.e("op checkout", "----" + (new Gson().toJson(response.body())));
                        }

                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        // A null body or response throws here and lands in the catch below, which
                        // only logs and dismisses the dialog.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            checkDetResp = response.body().getResponse();
                            updateCheckoutDetailsMethod();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckDetReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Rebuilds the address, cart and slot adapters from checkDetResp, so after a reload any
     * selection held by the previous address adapter is discarded with it. If an amount string
     * fails to parse, the catch ends the method at that point and the adapters set after it are
     * not updated.
     */
    private void updateCheckoutDetailsMethod() {
        try {
            adapterCheckAddrList = new AdapterCheckAddrList(this, checkDetResp.getAddressList());
            check_addr_recy_view.setAdapter(adapterCheckAddrList);

            adapterCheckCartItemList = new AdapterCheckCartItemList(this, checkDetResp.getCartItems());
            check_prod_list_recy_view.setAdapter(adapterCheckCartItemList);

            // Amounts arrive as strings: each is parsed to a float, formatted by
            // GetEngDecimalFormatValues, then wrapped by getFormatCurrencyValue; e.g. "12.5"
            // becomes 12.5f before both formatters run.
            check_sub_total_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkDetResp.getSubTotal()))) + "");
            check_deliv_fee_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkDetResp.getDeliveryCost()))) + "");

            // The tax value is shown unformatted as a percentage, e.g. a tax of "5" gives the
            // total label followed by "inclusive 5% GST".
            check_total_and_gst_txt_view.setText(getString(R.string.check_total_txt) + " inclusive " + checkDetResp.getTax() + "% GST");
            check_total_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkDetResp.getTotal()))) + "");

            adapterCheckDelivSlotList = new AdapterCheckDelivSlotList(this, checkDetResp.getAvaliableSlotMob());
            // Registers this activity so a tapped slot reaches AdaptCheckSelectedDelivSlot.
            adapterCheckDelivSlotList.callAdaptCheckDelivSlotInterface(this);
            check_deliv_slot_recy_view.setAdapter(adapterCheckDelivSlotList);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public void AdaptCheckSelectedDelivSlot(AvaliSlotMob avaliSlotMob) {
        try {
            checkDelivTimeDialog = new CheckDelivTimeDialog(this, avaliSlotMob);
            checkDelivTimeDialog.callCheckDelivTimeDialogInterface(this);
            checkDelivTimeDialog.show();
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public void UpdateDelivSlotTime(AvaliSlotMob avaliSlotMob, Time time) {
        this.avaliSlotMob = avaliSlotMob;
        this.time = time;
        check_deliv_slot_txt_view.setText(avaliSlotMob.getDay() + " " + avaliSlotMob.getWeekDate() + " - " + time.getWeekMobTime() + "");
        if (check_expand_rela_layout.isExpanded()) {
            check_expand_rela_layout.collapse();
        } else {
            check_expand_rela_layout.expand();
        }
    }

    /**
     * Rejects an empty field with a toast. Otherwise it sends the current checkout total and the
     * trimmed code. A 200 reply applies the returned coupon; any other code shows the server's
     * message; a network failure only dismisses the dialog.
     */
    private void callApplyPromocodeApiReqMethod() {
        try {
            if (check_coupon_edt_txt_view.getText().toString().isEmpty()) {
                showShortToastMessage(getString(R.string.check_ent_promo_err_msg_txt) + "");
            } else {
                if (progressDialog != null) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
                Log.e("getLangCode", "" + loginPrefManager.getLangCode());
                Log.e("getUserId", "" + loginPrefManager.getUserId());
                Log.e("checkcouponedttxtview", "" + check_coupon_edt_txt_view.getText().toString());

                Call<UpdPromoReq> call = apiService.updatePromoCodeApiReq(loginPrefManager.getLangCode(),
                        loginPrefManager.getUserId(), loginPrefManager.getUserToken(), "" + checkDetResp.getTotal(),
                        check_coupon_edt_txt_view.getText().toString().trim());
                call.enqueue(new Callback<UpdPromoReq>() {
                    @Override
                    public void onResponse(Call<UpdPromoReq> call, Response<UpdPromoReq> response) {
                        try {
                            Log.e("onResponse", "" + response.raw().toString());

                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            if (response.body().getResponse().getHttpCode() == 200) {
                                UpdatePromoCodeAmountDet(response.body().getResponse().getCouponDetails());
                            } else {
                                showShortToastMessage(response.body().getResponse().getMessage());
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "" + e.getMessage());
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdPromoReq> call, Throwable t) {
                        Log.e("onFailure", "" + t.getMessage());
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Marks the coupon as applied and fills the discount and amount-to-pay rows from the coupon's
     * own figures rather than from the checkout totals. It then swaps the apply panel for the
     * remove panel, which shows the accepted code.
     */
    private void UpdatePromoCodeAmountDet(CoupDet coupDet) {
        try {
            promo_code_apply = true;
            applied_coupDet = coupDet;
            check_coupon_tab_row_layout.setVisibility(View.VISIBLE);
            check_coupon_amt_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(coupDet.getOfferAmount())))+"");

            check_amt_to_pay_tab_row_layout.setVisibility(View.VISIBLE);
            check_amt_to_pay_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(coupDet.getTotalPay())))+"");

            check_coupon_apply_layout.setVisibility(View.GONE);
            check_coupon_remove_layout.setVisibility(View.VISIBLE);
            check_coupon_appl_txt_view.setText(coupDet.getCouponCode());
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Reverses UpdatePromoCodeAmountDet locally with no network call: clears the coupon state,
     * hides both amount rows, swaps the panels back and empties the input so a new code can be
     * typed.
     */
    private void RemovePromoCodeAmountMeth() {
        try {
            promo_code_apply = false;
            applied_coupDet = null;
            check_coupon_tab_row_layout.setVisibility(View.GONE);
            check_coupon_amt_txt_view.setText("");

            check_amt_to_pay_tab_row_layout.setVisibility(View.GONE);
            check_amt_to_pay_txt_view.setText("");

            check_coupon_apply_layout.setVisibility(View.VISIBLE);
            check_coupon_remove_layout.setVisibility(View.GONE);
            check_coupon_appl_txt_view.setText("");

            check_coupon_edt_txt_view.setText("");
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Requires an address only when the address adapter exists, and a slot only by the slot text
     * being non-empty. When both pass, it gathers everything the order screen needs into one
     * object and starts that screen.
     */
    public void procToPayValiMethod() {
        try {
            if (adapterCheckAddrList != null) {
                if (adapterCheckAddrList.addrIsNotSelected()) {
                    showShortToastMessage(getString(R.string.check_plea_sele_addr_err_msg_txt));
                    return;
                }
            }
            if (check_deliv_slot_txt_view.getText().toString().isEmpty()) {
                showShortToastMessage(getString(R.string.check_sele_deliv_time_err_msg_txt));
            } else {
                CheckOutPlaOrd checkOutPlaOrd = new CheckOutPlaOrd();
                checkOutPlaOrd.setSelected_addr(adapterCheckAddrList.getSelectedAddrDetails());
                checkOutPlaOrd.setAvaliSlotMob(avaliSlotMob);
                checkOutPlaOrd.setTime(time);
                checkOutPlaOrd.setCheck_addi_nots(check_addi_nots_edt_txt_view.getText().toString());
                checkOutPlaOrd.setPromo_code_apply(promo_code_apply);
                checkOutPlaOrd.setApplied_coupDet(applied_coupDet);
                checkOutPlaOrd.setCheckDetResp(checkDetResp);

                Intent check_pla_ord_intent = new Intent(this, PlaceOrderActivity.class);
                // putExtra accepts this object only as a Serializable or Parcelable, so every
                // value set on it travels inside the intent.
                check_pla_ord_intent.putExtra("checkOutPlaOrd", checkOutPlaOrd);
                startActivity(check_pla_ord_intent);
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload checkout details after a new address was added
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            callCheckoutApiReq();
        }
    }

    @Override
    public void showShortToastMessage(String show_str_msg) {
        super.showShortToastMessage(show_str_msg);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
