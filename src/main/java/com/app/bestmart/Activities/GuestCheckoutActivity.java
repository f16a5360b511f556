/*
 * Runs the guest checkout screen. On creation it binds the views, wires the click listeners and
 * requests the checkout details with a "guest" flag. When that returns it fills the address,
 * contact details, cart items, totals and delivery slots. Tapping a slot opens a time dialog whose
 * choice is stored in avaliSlotMob and time. A second request applies a promo code, and removing
 * one resets that state locally. checkDetResp from the first request is read by the promo request
 * and by proceed-to-pay, so both only work after the details have loaded. Proceeding bundles
 * everything into a CheckOutPlaOrd and opens PlaceOrderActivity.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterCheckCartItemList;
import com.app.bestmart.Adapter.AdapterCheckDelivSlotList;
import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.CustomViews.CheckDelivTime.CheckDelivTimeDialog;
import com.app.bestmart.ExpandableLayout.ExpandableRelativeLayout;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.CheckAddrItemOffsetDeco;
import com.app.bestmart.RecyclerDividerView.CheckDelivSlotItemOffsetDeco;
import com.app.bestmart.RequestModels.CheckDet.AddrList;
import com.app.bestmart.RequestModels.CheckDet.AvaliSlotMob;
import com.app.bestmart.RequestModels.CheckDet.CheckDetReq;
import com.app.bestmart.RequestModels.CheckDet.CheckDetResp;
import com.app.bestmart.RequestModels.CheckDet.Time;
import com.app.bestmart.RequestModels.UpdPromo.CoupDet;
import com.app.bestmart.RequestModels.UpdPromo.UpdPromoReq;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for both the slot adapter, which reports the tapped day, and the
 * time dialog, which reports the chosen day and time.
 */
public class GuestCheckoutActivity extends BaseNoActionBarActivity implements AdapterCheckDelivSlotList.AdaptCheckDelivSlotInterface, CheckDelivTimeDialog.CheckDelivTimeDialogInterface {

    /*Init Views*/
    private Toolbar guest_check_toolbar;
    private NestedScrollView checkout_nested_scroll_view;
    private TextView guest_check_shipp_addr_head_txt_view, guest_check_sipp_addr_txt_view, guest_check_user_det_head_txt_view, guest_check_full_name_txt_view, guest_check_email_txt_view, guest_check_phone_txt_view;
    private TextView guest_check_deliv_time_head_txt_view, guest_check_deliv_slot_txt_view;
    private ExpandableRelativeLayout guest_check_expand_rela_layout;
    private RecyclerView guest_check_deliv_slot_recy_view, guest_check_prod_list_recy_view;
    private EditText guest_check_addi_nots_edt_txt_view;
    private TextView guest_check_your_ord_txt_view, guest_check_sub_total_txt_view, guest_check_deliv_fee_txt_view, guest_check_total_and_gst_txt_view, guest_check_total_txt_view, guest_check_coupon_amt_txt_view, guest_check_amt_to_pay_txt_view,
            guest_check_coupon_appl_txt_view;
    private TableRow guest_check_sub_total_tab_row_layout, guest_check_deliv_fee_tab_row_layout, guest_check_total_tab_row_layout, guest_check_coupon_tab_row_layout, guest_check_amt_to_pay_tab_row_layout;
    private LinearLayout guest_check_coupon_apply_layout, guest_check_coupon_remove_layout;
    private EditText guest_check_coupon_edt_txt_view;
    private Button guest_check_coupon_apply_btn, guest_check_coupon_remove_btn, guest_check_procd_to_pay_btn;

    /*Init Data*/
    private CheckDetResp checkDetResp;
    private AdapterCheckCartItemList adapterguest_CheckCartItemList;
    private AdapterCheckDelivSlotList adapterGuest_CheckDelivSlotList;
    private CheckDelivTimeDialog checkDelivTimeDialog;
    /**
     * Both stay null until UpdateDelivSlotTime runs, and procToPayValiMethod passes them to the
     * order as they are.
     */
    private AvaliSlotMob avaliSlotMob = null;
    private Time time = null;
    /**
     * Set together in UpdatePromoCodeAmountDet and cleared together in RemovePromoCodeAmountMeth,
     * then handed on with the order.
     */
    private boolean promo_code_apply = false;
    private CoupDet applied_coupDet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before InitView, or every findViewById there returns null.
        setContentView(R.layout.activity_guest_checkout_layout);


        guest_check_toolbar = findViewById(R.id.guest_check_toolbar);
        guest_check_toolbar.setTitle(getString(R.string.guest_check_txt));
        guest_check_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        // Must come before getSupportActionBar, which returns null until a toolbar is installed as
        // the action bar.
        setSupportActionBar(guest_check_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        /*Back Arrow*/
        guest_check_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through the overridden onBackPressed, so the arrow also
                // gets the guest cleanup and navigation reset.
                onBackPressed();
            }
        });

        /*Init Views  With Data*/
        InitView();


    }

    /*Init View*/
    private void InitView() {
        checkout_nested_scroll_view = findViewById(R.id.checkout_nested_scroll_view);

        guest_check_shipp_addr_head_txt_view = findViewById(R.id.guest_check_shipp_addr_head_txt_view);
        guest_check_shipp_addr_head_txt_view.setTypeface(getBoldFontTupeface(this));
        guest_check_sipp_addr_txt_view = findViewById(R.id.guest_check_sipp_addr_txt_view);

        guest_check_user_det_head_txt_view = findViewById(R.id.guest_check_user_det_head_txt_view);
        guest_check_user_det_head_txt_view.setTypeface(getBoldFontTupeface(this));
        guest_check_full_name_txt_view = findViewById(R.id.guest_check_full_name_txt_view);
        guest_check_email_txt_view = findViewById(R.id.guest_check_email_txt_view);
        guest_check_phone_txt_view = findViewById(R.id.guest_check_phone_txt_view);

        /*Delivery Time*/
        guest_check_deliv_time_head_txt_view = findViewById(R.id.guest_check_deliv_time_head_txt_view);
        guest_check_deliv_time_head_txt_view.setTypeface(getBoldFontTupeface(this));
        guest_check_deliv_slot_txt_view = findViewById(R.id.guest_check_deliv_slot_txt_view);
        guest_check_expand_rela_layout = findViewById(R.id.guest_check_expand_rela_layout);
        guest_check_deliv_slot_recy_view = findViewById(R.id.guest_check_deliv_slot_recy_view);
        // Fixed size lets the list skip relayout of its parent when adapter contents change.
        guest_check_deliv_slot_recy_view.setHasFixedSize(true);
        guest_check_deliv_slot_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        guest_check_deliv_slot_recy_view.addItemDecoration(new CheckDelivSlotItemOffsetDeco(this, R.dimen.use_2dp));
        guest_check_addi_nots_edt_txt_view = findViewById(R.id.guest_check_addi_nots_edt_txt_view);

        /*Prod List*/
        guest_check_your_ord_txt_view = findViewById(R.id.guest_check_your_ord_txt_view);
        guest_check_your_ord_txt_view.setTypeface(getBoldFontTupeface(this));
        guest_check_prod_list_recy_view = findViewById(R.id.guest_check_prod_list_recy_view);
        guest_check_prod_list_recy_view.setHasFixedSize(true);
        guest_check_prod_list_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        guest_check_prod_list_recy_view.addItemDecoration(new CheckAddrItemOffsetDeco(this, R.dimen.use_2dp));


        guest_check_sub_total_tab_row_layout = findViewById(R.id.guest_check_sub_total_tab_row_layout);
        guest_check_sub_total_txt_view = findViewById(R.id.guest_check_sub_total_txt_view);
        guest_check_deliv_fee_tab_row_layout = findViewById(R.id.guest_check_deliv_fee_tab_row_layout);
        guest_check_deliv_fee_txt_view = findViewById(R.id.guest_check_deliv_fee_txt_view);
        guest_check_total_tab_row_layout = findViewById(R.id.guest_check_total_tab_row_layout);
        guest_check_total_and_gst_txt_view = findViewById(R.id.guest_check_total_and_gst_txt_view);
        guest_check_total_txt_view = findViewById(R.id.guest_check_total_txt_view);

        /*Coupon*/
        guest_check_coupon_tab_row_layout = findViewById(R.id.guest_check_coupon_tab_row_layout);
        guest_check_coupon_amt_txt_view = findViewById(R.id.guest_check_coupon_amt_txt_view);
        guest_check_amt_to_pay_tab_row_layout = findViewById(R.id.guest_check_amt_to_pay_tab_row_layout);
        guest_check_amt_to_pay_txt_view = findViewById(R.id.guest_check_amt_to_pay_txt_view);
        guest_check_coupon_apply_layout = findViewById(R.id.guest_check_coupon_apply_layout);
        guest_check_coupon_edt_txt_view = findViewById(R.id.guest_check_coupon_edt_txt_view);

        /*Making edit Text uppercase*/
        guest_check_coupon_edt_txt_view.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Apply sends the code trimmed, but the empty check in callApplyPromocodeApiReqMethod runs
        // on the untrimmed text.
        guest_check_coupon_apply_btn = findViewById(R.id.guest_check_coupon_apply_btn);
        guest_check_coupon_apply_btn.setTypeface(getBoldFontTupeface(this));

        guest_check_coupon_remove_layout = findViewById(R.id.guest_check_coupon_remove_layout);
        guest_check_coupon_appl_txt_view = findViewById(R.id.guest_check_coupon_appl_txt_view);
        guest_check_coupon_remove_btn = findViewById(R.id.guest_check_coupon_remove_btn);
        guest_check_coupon_remove_btn.setTypeface(getBoldFontTupeface(this));

        guest_check_procd_to_pay_btn = findViewById(R.id.guest_check_procd_to_pay_btn);
        guest_check_procd_to_pay_btn.setTypeface(getBoldFontTupeface(this));


        // Called last because clickEvents attaches listeners to the views bound above and then
        // starts the checkout request.
        clickEvents();

    }

    /**
     * Registers every listener before firing the checkout request, so the buttons are live while
     * the request is still pending.
     */
    private void clickEvents() {
        /*Expand Layout*/
        guest_check_deliv_slot_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot label acts as a toggle, and UpdateDelivSlotTime flips the same layout
                // again after a time is picked.
                if (guest_check_expand_rela_layout.isExpanded()) {
                    guest_check_expand_rela_layout.collapse();
                } else {
                    guest_check_expand_rela_layout.expand();
                }
            }
        });

        /*Coupon Code*/
        guest_check_coupon_apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApplyPromocodeApiReqMethod();
            }
        });

        guest_check_coupon_remove_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemovePromoCodeAmountMeth();
            }
        });

        /*Proceed To Pay*/
        guest_check_procd_to_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                procToPayValiMethod();
            }
        });


        /*Call Api*/
        callCheckoutApiReq();

    }

    private void callCheckoutApiReq() {
        try {
            // Shows the dialog only if it is not already visible, so repeated calls do not stack
            // dialogs, and each exit path below dismisses it.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // User id, token and language come from stored preferences, and the fixed "guest"
            // argument marks this as the guest variant of the request.
            Call<CheckDetReq> call = apiService.getCheckoutApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(), "guest");
            // Retrofit runs the call in the background and delivers onResponse or onFailure on the
            // main thread, so views can be updated directly there.
            call.enqueue(new Callback<CheckDetReq>() {
                @Override
                public void onResponse(Call<CheckDetReq> call, Response<CheckDetReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Only a body httpCode of 200 stores the response; any other code leaves
                        // the screen unfilled with no message. A null body throws, and the catch
                        // below dismisses the progress dialog.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            checkDetResp = response.body().getResponse();
                            updateCheckoutDetailsMethod();
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }


                }

                @Override
                public void onFailure(Call<CheckDetReq> call, Throwable t) {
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

    /*Update Checkout Details In Respective Areas*/
    private void updateCheckoutDetailsMethod() {
        try {
            /*Address*/
            if (checkDetResp.getAddressList().size() != 0) {
                UpdateAddres(checkDetResp.getAddressList().get(0));
            }

            guest_check_full_name_txt_view.setText(checkDetResp.getUserDetails().getFirstName() + " " + checkDetResp.getUserDetails().getLastName());
            guest_check_email_txt_view.setText(checkDetResp.getUserDetails().getEmail());
            guest_check_phone_txt_view.setText(checkDetResp.getUserDetails().getMobile());

            /*Prod List*/
            adapterguest_CheckCartItemList = new AdapterCheckCartItemList(this, checkDetResp.getCartItems());
            guest_check_prod_list_recy_view.setAdapter(adapterguest_CheckCartItemList);


            // Amounts arrive as strings and are parsed with Float.parseFloat. A non-numeric value
            // throws into the catch below, which skips every later step, including the slot list.
            guest_check_sub_total_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkDetResp.getSubTotal()))));
            guest_check_deliv_fee_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkDetResp.getDeliveryCost()))));
            // The tax value is inserted raw, so a tax of 7 gives the total label followed by "
            // inclusive 7% GST".
            guest_check_total_and_gst_txt_view.setText(getString(R.string.check_total_txt) + " inclusive " + checkDetResp.getTax() + "% GST");

            /*Decimal*/
            guest_check_total_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(checkDetResp.getTotal()))));

            /*Slot*/
            adapterGuest_CheckDelivSlotList = new AdapterCheckDelivSlotList(this, checkDetResp.getAvaliableSlotMob());
            // Registering this activity makes a slot tap call AdaptCheckSelectedDelivSlot.
            adapterGuest_CheckDelivSlotList.callAdaptCheckDelivSlotInterface(this);
            guest_check_deliv_slot_recy_view.setAdapter(adapterGuest_CheckDelivSlotList);

            /*Scroll To Top*/
            checkout_nested_scroll_view.scrollTo(0, 0);

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /*Update Address*/
    private void UpdateAddres(AddrList addrList) {
        // Joins the non-empty parts in a fixed order: block, unit prefixed with "#", street,
        // postal code, building. For example, block "12", unit "03", street "Main Rd" and empty
        // others give "12, #03, Main Rd". A null part throws into the caller's catch.
        ArrayList<String> addrDetails = new ArrayList<>();
        if (!addrList.getBlock().isEmpty())
            addrDetails.add(addrList.getBlock().toString());

        if (!addrList.getUnit().isEmpty())
            addrDetails.add("#" + addrList.getUnit().toString());

        if (!addrList.getStreetName().isEmpty())
            addrDetails.add(addrList.getStreetName().toString());

        if (!addrList.getPostalCode().isEmpty())
            addrDetails.add(addrList.getPostalCode().toString());

        if (!addrList.getBuilding().isEmpty())
            addrDetails.add(addrList.getBuilding().toString());

        /*Set Data*/
        guest_check_sipp_addr_txt_view.setText(getAddresFields(addrDetails));
        // The list is local to this call, so clearing it only drops the strings after the text has
        // been set.
        addrDetails.clear();
    }

    /*Put All Fields To Address*/
    public String getAddresFields(ArrayList<String> addrDetails) {
        // An empty list joins to an empty string, and a single item is returned without a
        // separator.
        return TextUtils.join(", ", addrDetails);
    }

    /*On Show Dialog To choose Time Of Deliv*/
    @Override
    public void AdaptCheckSelectedDelivSlot(AvaliSlotMob avaliSlotMob) {
        try {
            // Builds a new dialog on every tap, replacing the previous reference; its choice comes
            // back through UpdateDelivSlotTime.
            checkDelivTimeDialog = new CheckDelivTimeDialog(this, avaliSlotMob);
            checkDelivTimeDialog.callCheckDelivTimeDialogInterface(this);
            checkDelivTimeDialog.show();
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public void UpdateDelivSlotTime(AvaliSlotMob avaliSlotMob, Time time) {
        // Kept so that procToPayValiMethod can put the chosen day and time into the order.
        this.avaliSlotMob = avaliSlotMob;
        this.time = time;

        // The label reads "<day> <weekDate> - <weekMobTime>". A non-empty label is what
        // procToPayValiMethod treats as a chosen slot.
        guest_check_deliv_slot_txt_view.setText(avaliSlotMob.getDay() + " " + avaliSlotMob.getWeekDate() + " - " + time.getWeekMobTime());

        /*Expand Layout*/
        if (guest_check_expand_rela_layout.isExpanded()) {
            guest_check_expand_rela_layout.collapse();
        } else {
            guest_check_expand_rela_layout.expand();
        }
    }

    /*Call Apply Promocode Api Req Method*/
    private void callApplyPromocodeApiReqMethod() {
        try {
            // Only a completely empty field is rejected here; whitespace alone passes and is sent
            // trimmed to an empty code.
            if (guest_check_coupon_edt_txt_view.getText().toString().isEmpty()) {
                showShortToastMessage(getString(R.string.check_ent_promo_err_msg_txt));
            } else {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Sends the loaded order total with the code. This depends on checkDetResp from
                // the checkout request; if that is still null, the catch below logs and dismisses.
                Call<UpdPromoReq> call = apiService.updatePromoCodeApiReq(loginPrefManager.getLangCode(),
                        loginPrefManager.getUserId(), loginPrefManager.getUserToken(), checkDetResp.getTotal().trim(), guest_check_coupon_edt_txt_view.getText().toString().trim());
                call.enqueue(new Callback<UpdPromoReq>() {
                    @Override
                    public void onResponse(Call<UpdPromoReq> call, Response<UpdPromoReq> response) {
                        try {
                            Log.e("onResponse", "" + response.raw().toString());

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // On a body code of 200 the coupon details update the totals;
                            // otherwise the server message is shown as a toast.
                            if (response.body().getResponse().getHttpCode() == 200) {
                                UpdatePromoCodeAmountDet(response.body().getResponse().getCouponDetails());
                            } else {
                                showShortToastMessage(response.body().getResponse().getMessage());
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "" + e.getMessage());
                             /*To Hide Progress Dialog*/
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }


                        }

                    }

                    @Override
                    public void onFailure(Call<UpdPromoReq> call, Throwable t) {
                        Log.e("onFailure", "" + t.getMessage());
                             /*To Hide Progress Dialog*/
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
                 /*To Hide Progress Dialog*/
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


        }
    }

    /*Update Promo Code Amount Details*/
    private void UpdatePromoCodeAmountDet(CoupDet coupDet) {
        try {

            // Recorded for the order bundle so PlaceOrderActivity sees which coupon was applied.
            promo_code_apply = true;
            applied_coupDet = coupDet;

            /*Coupon Tab Row*/
            guest_check_coupon_tab_row_layout.setVisibility(View.VISIBLE);
            // Uses the same parse-and-format path as the totals, so the offer amount is shown with
            // the same decimals and currency.
            guest_check_coupon_amt_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(coupDet.getOfferAmount()))));

            /*Amt To Pay*/
            guest_check_amt_to_pay_tab_row_layout.setVisibility(View.VISIBLE);
            // The amount to pay comes from the server's coupon details, not from local arithmetic
            // on the total.
            guest_check_amt_to_pay_txt_view.setText("" + loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(coupDet.getTotalPay()))));

            /*Showing Buttons Accordingly*/
            guest_check_coupon_apply_layout.setVisibility(View.GONE);
            guest_check_coupon_remove_layout.setVisibility(View.VISIBLE);
            guest_check_coupon_appl_txt_view.setText(coupDet.getCouponCode());

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /*Remove Applied Promo Code*/
    private void RemovePromoCodeAmountMeth() {
        // Resets purely on the client: no request is sent, and the coupon row and amount-to-pay
        // row are hidden again.
        try {
            promo_code_apply = false;
            applied_coupDet = null;
            /*Coupon Tab Row*/
            guest_check_coupon_tab_row_layout.setVisibility(View.GONE);
            guest_check_coupon_amt_txt_view.setText("");

            /*Amt To Pay*/
            guest_check_amt_to_pay_tab_row_layout.setVisibility(View.GONE);
            guest_check_amt_to_pay_txt_view.setText("");

            /*Showing Buttons Accordingly*/
            guest_check_coupon_apply_layout.setVisibility(View.VISIBLE);
            guest_check_coupon_remove_layout.setVisibility(View.GONE);
            guest_check_coupon_appl_txt_view.setText("");

            // Empties the entry field, so the next apply needs a newly typed code.
            guest_check_coupon_edt_txt_view.setText("");


        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    public void procToPayValiMethod() {
        try {
            // Treats a non-empty slot label as a chosen slot; the label is filled by
            // UpdateDelivSlotTime.
            if (guest_check_deliv_slot_txt_view.getText().toString().isEmpty()) {
                showShortToastMessage(getString(R.string.check_sele_deliv_time_err_msg_txt));
            } else {
                // Collects the first address, the slot, the notes, the promo state and the full
                // checkout response into a single object for the next screen.
                CheckOutPlaOrd checkOutPlaOrd = new CheckOutPlaOrd();
                checkOutPlaOrd.setSelected_addr(checkDetResp.getAddressList().get(0));
                checkOutPlaOrd.setAvaliSlotMob(avaliSlotMob);
                checkOutPlaOrd.setTime(time);

                /*EditText*/

                checkOutPlaOrd.setCheck_addi_nots(guest_check_addi_nots_edt_txt_view.getText().toString());

                checkOutPlaOrd.setPromo_code_apply(promo_code_apply);
                checkOutPlaOrd.setApplied_coupDet(applied_coupDet);

                checkOutPlaOrd.setCheckDetResp(checkDetResp);

                Intent checko_intent = new Intent(this, PlaceOrderActivity.class);
                // putExtra with an object needs CheckOutPlaOrd to be Serializable or Parcelable,
                // and so must everything stored in it.
                checko_intent.putExtra("checkOutPlaOrd", checkOutPlaOrd);
                startActivity(checko_intent);
            }

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Only guest sessions are reset; a signed-in user keeps their stored credentials.
        if(loginPrefManager.getBooleanValue("guest_user")){
            /*Make user Id And User Token Empty*/
            loginPrefManager.setStringValue("user_id","");
            loginPrefManager.setStringValue("user_token","");
            loginPrefManager.setStringValue("user_image","");
            loginPrefManager.setStringValue("login_password","");
            loginPrefManager.setUserLoggedIn(false);
            // Must come after the clearing above, since user_id is first emptied and then replaced
            // with the stored temp_user_id.
            loginPrefManager.setStringValue("user_id",loginPrefManager.getStringValue("temp_user_id"));
        }

        Intent intent = new Intent(GuestCheckoutActivity.this, NavigationMenuActivity.class);
        // Clearing the task means Back from the menu cannot return to this checkout; finish() also
        // ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Delegates unchanged to the base class, keeping it public for callers that hold this
     * activity.
     */
    @Override
    public void showShortToastMessage(String msg) {
        super.showShortToastMessage(msg);
    }

    /**
     * Delegates unchanged to the base class.
     */
    @Override
    public void showAlertDialog(Context context, String message, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(context, message, onClickListener, isPositiveAndNegativeButton);
    }

}
