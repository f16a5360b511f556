/*
 * Loads the address list from the server into a RecyclerView, and shows an empty-state message
 * when the list comes back empty. The activity registers itself with the adapter, so a delete tap
 * on a row comes back here; after confirmation, the delete request is sent and the row is removed
 * locally on success. Tapping the add label opens the add screen for a result, and a RESULT_OK
 * return reloads the list from the server. A shared progressDialog is shown before each request
 * and dismissed in the callbacks.
 */
package com.app.bestmart.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.MyAddressListAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.app.bestmart.RequestModels.DeleteAddress.DeleteAddressReq;
import com.app.bestmart.RequestModels.GetAddressList.AddressList;
import com.app.bestmart.RequestModels.GetAddressList.AddressListing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's saved addresses. New ones are added through AddNewAddrMethodActivity, and entries are
 * deleted only after a confirmation dialog.
 */
public class AddressListingActivity extends BaseActionBarActivity implements MyAddressListAdapter.MyAddrListAdaptInterface {

    private Toolbar my_addr_toolbar;
    private TextView add_new_address_txt_view;
    private RecyclerView my_addr_recycler_view;
    private TextView my_addr_recy_empty_msg_txt_view;
    private MyAddressListAdapter myaddressAdapter;
    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the add
     * screen's return.
     */
    public int REQUEST_CODE = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_list);
        my_addr_toolbar = findViewById(R.id.my_addr_toolbar);
        my_addr_toolbar.setTitle("" + getString(R.string.my_address_toolbar_title));
        my_addr_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(my_addr_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        my_addr_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        InitializeAddressview();
    }

    private void InitializeAddressview() {
        add_new_address_txt_view = findViewById(R.id.add_new_address_txt_view);
        my_addr_recy_empty_msg_txt_view = findViewById(R.id.my_addr_recy_empty_msg_txt_view);

        AddAddressClickActionCall();


        Spannable wordToSpan = new SpannableString("" + getString(R.string.add_address_text));
        // The colour span covers the whole label, from 0 to its length. The space added by concat
        // below sits outside the span.
        wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_text_home)), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        add_new_address_txt_view.setText(TextUtils.concat(wordToSpan, " "));


        my_addr_recycler_view = findViewById(R.id.my_addr_recycler_view);
        // A vertical, non-reversed list with a divider decoration between rows.
        my_addr_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        my_addr_recycler_view.addItemDecoration(new RecyDrawDivItemDeco(this));

        // First load of the list, made during onCreate.
        callAddressListReqMethod();
    }

    private void AddAddressClickActionCall() {
        add_new_address_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addAddressIntent = new Intent(AddressListingActivity.this, AddNewAddrMethodActivity.class);
                // Started for a result so that RESULT_OK from the add screen triggers a reload in
                // onActivityResult.
                startActivityForResult(addAddressIntent, REQUEST_CODE);
            }
        });
    }

    private void callAddressListReqMethod() {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            Call<AddressList> addressListReqCall = apiService.getAddrlistApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken());
            addressListReqCall.enqueue(new Callback<AddressList>() {
                @Override
                public void onResponse(Call<AddressList> call, Response<AddressList> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Replies other than 200 leave the list and the empty message as they
                        // were.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // A non-empty list builds a new adapter from the fresh data each time,
                            // with this activity as the row callback, replacing the previous
                            // adapter. An empty list only shows the message, and any adapter
                            // already attached stays.
                            if (!response.body().getResponse().getAddressList().isEmpty()) {
                                myaddressAdapter = new MyAddressListAdapter(AddressListingActivity.this, response.body().getResponse().getAddressList());
                                myaddressAdapter.callMyAddrListAdapterInterface(AddressListingActivity.this);
                                my_addr_recycler_view.setAdapter(myaddressAdapter);
                                my_addr_recy_empty_msg_txt_view.setVisibility(View.GONE);
                            } else {
                                my_addr_recy_empty_msg_txt_view.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddressList> call, Throwable t) {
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
    public void callDeleteAddrApiReqInterfaceMethod(AddressListing addressListing, int position) {
        DialogInterface.OnClickListener mAlertDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The positive button sends the delete request and closes the dialog; the
                        // negative button only closes it.
                        callDeleteAddrApiReqMethod(addressListing, position);
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        showAlertDialog(AddressListingActivity.this, getString(R.string.delete_alert_msg_txt), mAlertDialogListener, true);
    }


    private void callDeleteAddrApiReqMethod(AddressListing addressListing, int position) {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The address id is turned into a string by concatenating it with an empty string.
            Call<DeleteAddressReq> deleteAddressReqCall = apiService.deleteAddressApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(), "" + addressListing.getAddressId());

            deleteAddressReqCall.enqueue(new Callback<DeleteAddressReq>() {
                @Override
                public void onResponse(Call<DeleteAddressReq> call, Response<DeleteAddressReq> response) {
                    try {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // On 200 the row at the given position is removed from the adapter, and
                        // the empty message appears once no rows remain or no adapter exists. On
                        // 400 only the server message is shown, and other codes show nothing.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            if (myaddressAdapter != null) {
                                myaddressAdapter.DeleteAddressMethod(position);
                            }
                            if (myaddressAdapter == null || myaddressAdapter.getItemCount() == 0) {
                                my_addr_recy_empty_msg_txt_view.setVisibility(View.VISIBLE);
                            }
                            showShortToastMessage(response.body().getResponse().getMessage());
                        } else if (response.body().getResponse().getHttpCode() == 400) {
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
                public void onFailure(Call<DeleteAddressReq> call, Throwable t) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's RESULT_OK reloads the list; a cancelled or backed-out add screen
        // leaves it unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                callAddressListReqMethod();
            }
        }
    }

    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }

    @Override
    public void showAlertDialog(Context context, String message, DialogInterface.OnClickListener yesBtnALertListener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(context, message, yesBtnALertListener, isPositiveAndNegativeButton);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
