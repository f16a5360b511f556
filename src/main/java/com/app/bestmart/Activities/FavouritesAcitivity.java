/*
 * Shows two lists, favourite products and favourite stores, each fetched by its own request when
 * the screen is created and bound to its own RecyclerView. Each adapter calls back into this
 * activity when a heart is tapped. The activity then sends the server's toggle request for that
 * product or outlet and, on a 200 reply, removes the row at the tapped position and rechecks that
 * list's empty message. Both list requests share one progress dialog, so whichever reply arrives
 * first dismisses it. Every request carries the language code, user id and token from the login
 * preferences.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.FavouriteProductAdapter;
import com.app.bestmart.Adapter.FavouriteStoreAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.AddToFav.AddToFavProdReq;
import com.app.bestmart.RequestModels.FavStores.Datum;
import com.app.bestmart.RequestModels.FavStores.FavStoresReq;
import com.app.bestmart.RequestModels.Favourite.FavouritesProducts;
import com.app.bestmart.RequestModels.Favourite.FavouritesProductsList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's favourite products and stores. A heart tap un-favourites through the
 * server's toggle and the row goes.
 */
public class FavouritesAcitivity extends BaseActionBarActivity implements FavouriteProductAdapter.FavProdAdaptInterrface,
        FavouriteStoreAdapter.FavourtesStoreInterface {

    private Toolbar fav_toolbar;
    private RecyclerView fav_prod_recycler_view, fav_store_recycler_view;
    private TextView fav_prod_empty_txt_view, fav_store_empty_txt_view;
    /**
     * Both adapters stay null until their list request returns 200; showEmptyMsg treats null as an
     * empty list.
     */
    private FavouriteProductAdapter favouriteProductAdapter;
    private FavouriteStoreAdapter favouriteStoreAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);

        fav_toolbar = findViewById(R.id.fav_toolbar);
        fav_toolbar.setTitle(getString(R.string.nav_favourites_txt));
        fav_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(fav_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fav_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fav_prod_empty_txt_view = findViewById(R.id.fav_prod_empty_txt_view);
        fav_store_empty_txt_view = findViewById(R.id.fav_store_empty_txt_view);
        fav_prod_recycler_view = findViewById(R.id.fav_prod_recycler_view);
        fav_prod_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        fav_store_recycler_view = findViewById(R.id.fav_store_recycler_view);
        fav_store_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The two requests run at once and neither waits for the other; each touches only its own
        // adapter, list and empty message.
        favProdListReqMethod();
        favStoreListReqMethod();
    }

    /**
     * show() is skipped when the dialog is already up, so the second request started in onCreate
     * does not show it twice.
     */
    private void favProdListReqMethod() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        apiService.getFavprodApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken()).enqueue(new Callback<FavouritesProducts>() {
            @Override
            public void onResponse(Call<FavouritesProducts> call, Response<FavouritesProducts> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Any reply other than 200 leaves the list without an adapter; a missing body
                    // throws a NullPointerException, which the catch below logs.
                    if (response.body().getResponse().getHttpCode() == 200) {
                        // The data is copied into a new ArrayList that the adapter then holds, so
                        // removing a row does not touch the response object.
                        favouriteProductAdapter = new FavouriteProductAdapter(FavouritesAcitivity.this, new ArrayList<>(response.body().getResponse().getData()));
                        favouriteProductAdapter.callFavProdAdaptInterface(FavouritesAcitivity.this);
                        fav_prod_recycler_view.setAdapter(favouriteProductAdapter);
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
                // Runs after the try, so the empty message is updated even when parsing threw: it
                // shows with no adapter or with zero items, and hides otherwise.
                showEmptyMsg(fav_prod_empty_txt_view, favouriteProductAdapter);
            }

            @Override
            public void onFailure(Call<FavouritesProducts> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure is only logged; the list stays without an adapter and the
                // empty message keeps the visibility it had.
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    /**
     * Same flow as favProdListReqMethod, for stores: a 200 reply binds a FavouriteStoreAdapter,
     * and anything else leaves the store list bare.
     */
    private void favStoreListReqMethod() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        apiService.getFavouriteStoresApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken()).enqueue(new Callback<FavStoresReq>() {
            @Override
            public void onResponse(Call<FavStoresReq> call, Response<FavStoresReq> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body().getResponse().getHttpCode() == 200) {
                        favouriteStoreAdapter = new FavouriteStoreAdapter(FavouritesAcitivity.this, new ArrayList<>(response.body().getResponse().getData()));
                        favouriteStoreAdapter.callFavourtesStoreInterface(FavouritesAcitivity.this);
                        fav_store_recycler_view.setAdapter(favouriteStoreAdapter);
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
                showEmptyMsg(fav_store_empty_txt_view, favouriteStoreAdapter);
            }

            @Override
            public void onFailure(Call<FavStoresReq> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    // add_fav_product toggles, so on a favourite it removes it.
    @Override
    public void callUnFavApiRequMethod(FavouritesProductsList favouritesProductList, final int pos) {
        // Sends the product id as a string; the row is removed only after the server confirms with
        // 200, so a failed call leaves the list as it was.
        apiService.addAndRemoveFavProdReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                "" + favouritesProductList.getProductId()).enqueue(new Callback<AddToFavProdReq>() {
            @Override
            public void onResponse(Call<AddToFavProdReq> call, Response<AddToFavProdReq> response) {
                try {
                    if (response.body().getResponse().getHttpCode() == 200) {
                        // pos is the adapter position captured when the heart was tapped, before
                        // the request went out.
                        favouriteProductAdapter.RemoveFavProdMethod(pos);
                        showEmptyMsg(fav_prod_empty_txt_view, favouriteProductAdapter);
                    }
                    // The server's message is shown on success and on failure alike, as long as a
                    // body came back.
                    showShortToastMessage(response.body().getResponse().getMessage());
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddToFavProdReq> call, Throwable t) {
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    // addto_favourite toggles, so on a favourite store it removes it.
    @Override
    public void callFavourtesStoreInterfaceMethod(Datum datum, final int pos) {
        // Same as the product toggle, but keyed by the store's outlet id.
        apiService.addAndRemoveFavStoReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                "" + datum.getOutletsId()).enqueue(new Callback<AddToFavProdReq>() {
            @Override
            public void onResponse(Call<AddToFavProdReq> call, Response<AddToFavProdReq> response) {
                try {
                    if (response.body().getResponse().getHttpCode() == 200) {
                        favouriteStoreAdapter.RemoveFavStoreMethod(pos);
                        showEmptyMsg(fav_store_empty_txt_view, favouriteStoreAdapter);
                    }
                    showShortToastMessage(response.body().getResponse().getMessage());
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddToFavProdReq> call, Throwable t) {
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    /**
     * Shows the empty message when there is no adapter yet or it holds no rows. For example,
     * removing the only favourite leaves a count of 0 and the message appears.
     */
    private void showEmptyMsg(TextView emptyMsg, RecyclerView.Adapter<?> adapter) {
        emptyMsg.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
