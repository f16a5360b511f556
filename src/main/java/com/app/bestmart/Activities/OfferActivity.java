/*
 * Shows the offers from the server in a two-column grid under a toolbar whose back arrow returns
 * to the previous screen. onCreate initializes the Facebook SDK, inflates the layout, sets up the
 * toolbar and the grid, and then requests the offer list for the stored language. Only a response
 * whose httpCode is 200 fills the grid, through a new adapter.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.MyOfferAdapter;
import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.offer.Offer;
import com.facebook.FacebookSdk;

import retrofit2.Call;
import retrofit2.Callback;

public class OfferActivity extends BaseNoActionBarActivity {

    private MyOfferAdapter myOfferAdapter;
    private RecyclerView my_offer_recycler_view;
    private Toolbar my_acc_toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initializes the Facebook SDK with the application context before the layout is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_my_offer);

        my_acc_toolbar = findViewById(R.id.my_acc_toolbar);

        // Set title to the toolbar
        my_acc_toolbar.setTitle(getString(R.string.nav_my_offer_text));
        my_acc_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(my_acc_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        my_acc_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The grid gets its layout manager first, so it is ready by the time the asynchronous
        // response sets an adapter.
        InitializeMyOfferView();
        offerListReqMethod();
    }

    // Initialize the recycler view here
    private void InitializeMyOfferView() {
        my_offer_recycler_view = findViewById(R.id.my_offer_recycler_view);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(OfferActivity.this, 2, GridLayoutManager.VERTICAL, false);
        my_offer_recycler_view.setLayoutManager(layoutManager);
    }


    // Call offer list api method
    private void offerListReqMethod() {
        // Shown whenever the dialog exists, without checking whether it is already up; both
        // callbacks dismiss it.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // Only the language code is sent, turned into a String by concatenating it with an empty
        // string.
        Call<Offer> offerListCall = apiService.getOfferList(""+loginPrefManager.getLangCode());
        offerListCall.enqueue(new Callback<Offer>() {
            @Override
            public void onResponse(@NonNull Call<Offer> call, @NonNull retrofit2.Response<Offer> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onResponse", "" + response.raw().toString());
                // An HTTP error status brings no body to read.
                if (response.body() == null) {
                    return;
                }
                // Any other httpCode leaves the grid empty and shows no message.
                if (response.body().getResponse().getHttpCode() == 200) {
                    myOfferAdapter = new MyOfferAdapter(OfferActivity.this, response.body().getResponse().getData());
                    my_offer_recycler_view.setAdapter(myOfferAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Offer> call, @NonNull Throwable t) {
                // A failed call only closes the dialog and leaves the grid empty.
                Log.e("onFailure", "" + t.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
