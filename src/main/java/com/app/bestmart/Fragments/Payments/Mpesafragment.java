/*
 * Shows the amount due and runs an M-Pesa payment. The place-order button opens a MpesaDialog, and
 * the dialog reports a phone number back through mPesaVerifyOTPCallMethod. The fragment then
 * builds a JSON order body and posts it with Retrofit. The body carries the same checkout fields
 * as the cash-on-delivery request plus total_amount and mobile_number, and it uses the first
 * payment gateway entry. The order counts as placed only when the body's httpCode is 200 and its
 * M-Pesa status is "success"; then OrderConfirmActivity opens and the host activity finishes.
 */
package com.app.bestmart.Fragments.Payments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.bestmart.Activities.OrderConfirmActivity;
import com.app.bestmart.BaseActivity.BaseFragment;
import com.app.bestmart.CustomViews.OTPDailog.MpesaDialog;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.MpesaReq.mpesaAPIReq;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mpesafragment extends BaseFragment implements MpesaDialog.MpesaOTPDialogInterface {


    public static final String TAG = "Mpesafragment";
    private TextView frag_cash_on_deliv_content_txt_view;
    private Button frag_cash_on_deliv_pla_ord_btn;
    /**
     * Filled in onCreate from the "checkOutPlaOrd" argument and used later without a null check.
     */
    private CheckOutPlaOrd checkOutPlaOrd = null;
    private JSONObject pay_jsonObject = null;
    private JSONArray item_JsonArray = null;
    private MpesaDialog mpesaDialog;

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
        // Uses the cash-on-delivery layout and, below, its message string, so the view ids and
        // text match that screen.
        return inflater.inflate(R.layout.fragmetn_cash_on_deliv_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        frag_cash_on_deliv_content_txt_view = view.findViewById(R.id.frag_cash_on_deliv_content_txt_view);

        String frag_cash_on_deliv_content_str;
        // Shows the coupon's total pay with a promo and the checkout total otherwise. The value
        // goes through Float.valueOf and is formatted by loginPrefManager before the HTML-rendered
        // message is set.
        if (checkOutPlaOrd.isPromo_code_apply()) {
            frag_cash_on_deliv_content_str = String.format(getResources().getString(R.string.pla_ord_cod_frag_cont_msg_txt), loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.valueOf(checkOutPlaOrd.getApplied_coupDet().getTotalPay()))));
        } else {
            frag_cash_on_deliv_content_str = String.format(getResources().getString(R.string.pla_ord_cod_frag_cont_msg_txt), loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.valueOf(checkOutPlaOrd.getCheckDetResp().getTotal()))));
        }
        frag_cash_on_deliv_content_txt_view.setText(Html.fromHtml(frag_cash_on_deliv_content_str));

        frag_cash_on_deliv_pla_ord_btn = view.findViewById(R.id.frag_cash_on_deliv_pla_ord_btn);
        frag_cash_on_deliv_pla_ord_btn.setTypeface(getBoldFontTupeface(getContext()));

        clickEvents();

    }

    private void clickEvents() {
        frag_cash_on_deliv_pla_ord_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog and registers this fragment as its callback, so
                // the result comes back through mPesaVerifyOTPCallMethod.
                mpesaDialog = new MpesaDialog(getContext());
                mpesaDialog.setMpesaRef(Mpesafragment.this);
                mpesaDialog.show();
            }
        });
    }
    /**
     * Builds the M-Pesa order body. Any exception, such as an empty cart or gateway list, is only
     * logged, and then no request is sent.
     */
    private void GenPayJsonFormatValues() {
        try {
            pay_jsonObject = new JSONObject();
            pay_jsonObject.put("user_id", loginPrefManager.getUserId());
            pay_jsonObject.put("checkout_type", "member");
            pay_jsonObject.put("delivery_address", "" + checkOutPlaOrd.getSelected_addr().getAddressId());
            pay_jsonObject.put("delivery_instructions", "" + checkOutPlaOrd.getCheck_addi_nots());
            pay_jsonObject.put("order_type", "1");
            pay_jsonObject.put("delivery_date", "" + checkOutPlaOrd.getAvaliSlotMob().getWeekDate());
            pay_jsonObject.put("delivery_slot", "" + checkOutPlaOrd.getTime().getSlotId());
            pay_jsonObject.put("delivery_slot_type", "2");
            if (checkOutPlaOrd.isPromo_code_apply()) {
                pay_jsonObject.put("coupon_id", "" + checkOutPlaOrd.getApplied_coupDet().getCouponId());
            } else {
                pay_jsonObject.put("coupon_id", "0");
            }
            pay_jsonObject.put("cart_id", "" + checkOutPlaOrd.getCheckDetResp().getCartItems().get(0).getCartId());
            // Takes the first gateway entry, so the list must not be empty.
            pay_jsonObject.put("payment_gateway_id", "" + checkOutPlaOrd.getCheckDetResp().getGatewayList().get(0).getPaymentGatewayId());
            // total_amount is the amount shown on screen: the coupon's total pay when a promo
            // applies, else the checkout total.
            pay_jsonObject.put("total_amount", "" + (checkOutPlaOrd.isPromo_code_apply() ? checkOutPlaOrd.getApplied_coupDet().getTotalPay() : checkOutPlaOrd.getCheckDetResp().getTotal()));
            // Read from loginPrefManager.getPhoneNumber(). mPesaVerifyOTPCallMethod stores the
            // dialog's number through setPhoneNumber just before calling this method.
            pay_jsonObject.put("mobile_number", "" + loginPrefManager.getPhoneNumber());
            callOnLinePaymentApiReqMethod(pay_jsonObject.toString());
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    private void callOnLinePaymentApiReqMethod(String payment_array) {
        try {
            Log.e("payment_array", "- " + payment_array);
            Log.e("resp", "- " + "2");
            Log.e("payment_array", "- " + payment_array);
            // The guard keeps an already visible dialog from being shown a second time.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The second argument is the literal "2". enqueue returns at once and the callbacks
            // run later.
            Call<mpesaAPIReq> call = apiService.mpesaPaymentAPIReq(loginPrefManager.getLangCode(), "2", loginPrefManager.getUserToken(), payment_array);
            call.enqueue(new Callback<mpesaAPIReq>() {
                @Override
                public void onResponse(Call<mpesaAPIReq> call, Response<mpesaAPIReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // The dialog is dismissed before the body is read, so it closes even if
                        // reading the response below throws.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Two checks must pass: the body's httpCode must be 200 and the M-Pesa
                        // status must equal "success". For example, httpCode 200 with any other
                        // status shows the M-Pesa message instead of confirming the order.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            if (response.body().getResponse().getMpesaResponse().getStatus().equals("success")) {
                                Log.e(TAG, "onResponse: "+response.body().getResponse().getMpesaResponse().getOrderId() );
                                Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                                intent.putExtra("order_id", "" + response.body().getResponse().getMpesaResponse().getOrderId().toString());
                                intent.putExtra("title", "mpesa");
                                startActivity(intent);
                                // Finishing the host activity takes the checkout screen off the
                                // back stack once OrderConfirmActivity starts.
                                getActivity().finish();
                            } else {
                                showShortToastMessage(response.body().getResponse().getMpesaResponse().getMessage());
                            }
                        } else {
                            // This branch also reads its message from the M-Pesa part of the
                            // response. If that part or the body is absent, the exception is
                            // caught and only logged.
                            showShortToastMessage(response.body().getResponse().getMpesaResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<mpesaAPIReq> call, Throwable t) {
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
    public void mPesaVerifyOTPCallMethod(String mpesa_phone_number) {
        loginPrefManager.setPhoneNumber("phn_number",mpesa_phone_number);
        GenPayJsonFormatValues();

    }
}
