/*
 * Shows the amount due for a cash-on-delivery order. When the place-order button is pressed or the
 * OTP dialog callback fires, it turns the CheckOutPlaOrd from the fragment arguments into a JSON
 * order body and posts it with Retrofit. onCreate reads the checkout data and onViewCreated
 * renders the amount and wires the button. GenCODPayJsonFormatValues builds the body and
 * callOffLinePaymentApiReqMethod sends it, showing and hiding the progressDialog inherited from
 * BaseFragment. A 200 code inside the response body opens OrderConfirmActivity with the order id
 * and closes the host activity; any other code shows the server message.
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
import com.app.bestmart.CustomViews.OTPDailog.CashOnDelivOTPDialog;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.OffPay.OffLinePayReq;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashOnDelivFrag extends BaseFragment implements CashOnDelivOTPDialog.CashOnDelivOTPDialInterface {

    private TextView frag_cash_on_deliv_content_txt_view;
    private Button frag_cash_on_deliv_pla_ord_btn;
    /**
     * Set only in onCreate from the "checkOutPlaOrd" argument and stays null when no arguments
     * were given; the later methods use it without a null check, so the fragment needs that
     * argument.
     */
    private CheckOutPlaOrd checkOutPlaOrd = null;
    private JSONObject pay_jsonObject = null;
    private JSONArray item_JsonArray = null;
    private CashOnDelivOTPDialog cashOnDelivOTPDialog;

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
        return inflater.inflate(R.layout.fragmetn_cash_on_deliv_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        frag_cash_on_deliv_content_txt_view = view.findViewById(R.id.frag_cash_on_deliv_content_txt_view);

        String frag_cash_on_deliv_content_str;
        // Shows the coupon's total pay when a promo is applied, otherwise the checkout total. For
        // example, with a total of 120 and a coupon total pay of 100 the text shows 100. The value
        // goes through Float.valueOf and is then formatted by loginPrefManager.
        if (checkOutPlaOrd.isPromo_code_apply()) {
            frag_cash_on_deliv_content_str = String.format(getResources().getString(R.string.pla_ord_cod_frag_cont_msg_txt), loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.valueOf(checkOutPlaOrd.getApplied_coupDet().getTotalPay()))));
        } else {
            frag_cash_on_deliv_content_str = String.format(getResources().getString(R.string.pla_ord_cod_frag_cont_msg_txt), loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.valueOf(checkOutPlaOrd.getCheckDetResp().getTotal()))));
        }
        // The resource string is a format pattern, and the filled-in result is parsed with
        // Html.fromHtml so any markup it holds is rendered.
        frag_cash_on_deliv_content_txt_view.setText(Html.fromHtml(frag_cash_on_deliv_content_str));

        frag_cash_on_deliv_pla_ord_btn = view.findViewById(R.id.frag_cash_on_deliv_pla_ord_btn);
        frag_cash_on_deliv_pla_ord_btn.setTypeface(getBoldFontTupeface(getContext()));

        clickEvents();

    }

    private void clickEvents() {
        frag_cash_on_deliv_pla_ord_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GenCODPayJsonFormatValues();
            }
        });
    }

    @Override
    public void OTPVerficationSucessMethod() {
        GenCODPayJsonFormatValues();
    }

    /**
     * Builds the order body from checkOutPlaOrd, sending every value except user_id as a string.
     * Any exception here, such as a missing slot or an empty list, is only logged, and then no
     * request is sent and the user sees nothing.
     */
    private void GenCODPayJsonFormatValues() {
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
            // coupon_id is "0" when no promo is applied.
            if (checkOutPlaOrd.isPromo_code_apply()) {
                pay_jsonObject.put("coupon_id", "" + checkOutPlaOrd.getApplied_coupDet().getCouponId());
            } else {
                pay_jsonObject.put("coupon_id", "0");
            }
            // Only the first cart item's cart id is sent, so the cart list must not be empty.
            pay_jsonObject.put("cart_id", "" + checkOutPlaOrd.getCheckDetResp().getCartItems().get(0).getCartId());
            // Uses the second entry of the gateway list, so the list needs at least two entries or
            // the catch below takes the exception.
            pay_jsonObject.put("payment_gateway_id", "" + checkOutPlaOrd.getCheckDetResp().getGatewayList().get(1).getPaymentGatewayId());
            callOffLinePaymentApiReqMethod(pay_jsonObject.toString());
        } catch (Exception e) {
            Log.e("payjson COD Exception", "" + e.getMessage());
        }
    }

    private void callOffLinePaymentApiReqMethod(String payment_array) {
        try {
            Log.e("payment_array", "- " + payment_array);
            // The guard keeps an already visible dialog from being shown a second time.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // enqueue returns at once and the callbacks run later.
            Call<OffLinePayReq> call = apiService.offlinePayApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(), payment_array);
            call.enqueue(new Callback<OffLinePayReq>() {
                @Override
                public void onResponse(Call<OffLinePayReq> call, Response<OffLinePayReq> response) {
                    try {
                        Log.e("offlinepay req", "---" + response.raw().toString());


                        if (Log.isLoggable("ip offline payapi", Log.DEBUG)) {  // the request holds the user id and token
                            Log.e("ip offline payapi", "---" + new Gson().toJson(response.raw().request()));

                            Log.e("op offline payapi", "---" + new Gson().toJson(response.body()));
                        }

                        // The dialog is dismissed before the body is read, so it closes even if
                        // the checks below throw, for example when body() is null.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Success is judged by the httpCode inside the body, not by the HTTP
                        // status of the response.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                            intent.putExtra("order_id", response.body().getResponse().getOrderId().toString());
                            intent.putExtra("title", "cash");
                            startActivity(intent);
                            // Finishing the host activity takes the checkout screen off the back
                            // stack once OrderConfirmActivity starts.
                            getActivity().finish();
                        } else {
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e(" offline pay req Exc", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<OffLinePayReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(" on failure COD Exc", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
