/*
 * Loads the list of markets from the API once, when the screen is created, and shows them in a
 * two-column grid with a toolbar search box that filters them by vendor name. marketArrayList
 * holds the full list from the last successful reply. The adapter is given either that list or a
 * filtered copy through setFilter, and the empty-message view is updated after each change to what
 * the grid shows. Tapping a market opens its product categories directly when it has exactly one
 * outlet; otherwise it opens MarketPlaceOutletActivity with the whole Market. Each onResume
 * refreshes the cart count, which setupBadge draws once the menu's badge view exists.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterMarketPlaceVendor;
import com.app.bestmart.AppControler.ActivityTracker;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.StaticCategProdItemDeco;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.MarketPlace.Market;
import com.app.bestmart.RequestModels.MarketPlace.MarketPlacResq;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketPlaceVendorActivity extends BaseActionBarActivity implements AdapterMarketPlaceVendor.AdaptMarkPlaceVendInterface, SearchView.OnQueryTextListener {
    private Toolbar mar_pla_toolbar;
    private TextView mar_plac_empty_recy_msg_txt_view;
    private RecyclerView mar_pla_prod_recy_view;
    /**
     * Null until the first reply that contains at least one market. The search callbacks check for
     * null, so they do nothing before that.
     */
    private AdapterMarketPlaceVendor adapterMarketPlaceVendor;

    /**
     * Starts empty and is replaced by the market list from a successful non-empty reply. Searches
     * always filter this full list.
     */
    private List<Market> marketArrayList = new ArrayList<>();


    TextView textCartItemCount;
    int mCartItemCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place_vendor_layout);

        mar_pla_toolbar = findViewById(R.id.mar_pla_toolbar);
        mar_pla_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        mar_pla_toolbar.setTitle("" + getString(R.string.mar_pla_tit_txt));
        setSupportActionBar(mar_pla_toolbar);
        // setSupportActionBar has just run, so getSupportActionBar is the toolbar's action bar
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        mar_pla_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        InitialView();
    }

    /**
     * Sets up the grid without an adapter. The adapter is attached only in the API callback, once
     * markets have arrived.
     */
    private void InitialView() {
        mar_plac_empty_recy_msg_txt_view = findViewById(R.id.mar_plac_empty_recy_msg_txt_view);
        mar_pla_prod_recy_view = findViewById(R.id.mar_pla_prod_recy_view);

        mar_pla_prod_recy_view.setHasFixedSize(true);
        mar_pla_prod_recy_view.setLayoutManager(new GridLayoutManager(this, 2));
        mar_pla_prod_recy_view.addItemDecoration(new StaticCategProdItemDeco(this, R.dimen.use_1dp));

        // The request starts only from onCreate, so the market list is not reloaded when the
        // screen resumes.
        callMarketPlaceApiReqMethod();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_carts) {
            startActivity(new Intent(MarketPlaceVendorActivity.this, MyCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mar_search_cart_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // The badge view exists only from here on. setupBadge draws any count that came back
        // before the menu was built.
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        setupBadge();
        // The cart item's custom action view does not route taps to onOptionsItemSelected on its
        // own, so they are forwarded here.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });


        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item's action view is cast to the appcompat SearchView, which must match the
        // menu resource.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // search_src_text is the id of the SearchView's internal text field in appcompat; it is
        // restyled here with a background, colours, hint and a 12sp text size.
        EditText edtSeach = searchView.findViewById(R.id.search_src_text);
        edtSeach.setBackground(getDrawable(R.drawable.mar_pla_search_bar_bg));
        edtSeach.setTextColor(getResources().getColor(R.color.colorWhite));
        edtSeach.setHint(getString(R.string.store_list_search_hint));
        edtSeach.setHintTextColor(getResources().getColor(R.color.colorWhite));
        edtSeach.setTextSize(12);
        // Reset the cursor drawable through reflection
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(edtSeach, 0);
        } catch (Exception e) {
            // When the field cannot be found or set, the error is only logged and the rest of the
            // menu setup still runs.
            Log.e("Exception Cursor", "" + e.getMessage());
        }
        // This activity receives both submit and text-change events; filtering happens only on
        // submit.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Each submit filters the full list, not the previous result, so searches do not narrow
        // each other.
        List<Market> filterList = searchFilter(marketArrayList, s);
        // Skipped before the markets load or when none came back; then the grid and empty message
        // stay as they are.
        if (adapterMarketPlaceVendor != null && marketArrayList.size() != 0) {
            adapterMarketPlaceVendor.setFilter(filterList);
            ShowSearchEmptyViewMethod(filterList.size());
        }
        // Returning false lets the SearchView also carry out its own default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does not filter. Only clearing the box restores the full list and updates the
        // empty message for its size.
        if (s.isEmpty()) {
            if (adapterMarketPlaceVendor != null) {
                adapterMarketPlaceVendor.setFilter(marketArrayList);
                ShowSearchEmptyViewMethod(marketArrayList.size());
            }
        }
        return false;
    }

    /**
     * Case-insensitive substring match on the vendor name that keeps the original order. For
     * example, the query "MAR" becomes "mar" and matches a vendor named "Farmers Market", but not
     * one named "Corner Store".
     */
    private List<Market> searchFilter(List<Market> marketList, String query) {
        query = query.toLowerCase();
        final List<Market> filteredModeList = new ArrayList<>();
        for (Market model : marketList) {

            final String text = model.getVendorName().toLowerCase();
            if (text.contains(query)) {
                filteredModeList.add(model);
            }
        }
        return filteredModeList;
    }


    private void callMarketPlaceApiReqMethod() {
        try {
            // Shows the dialog only if it is not already showing, so a second show is never
            // stacked.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            Call<MarketPlacResq> call = apiService.getMarketPlacesApiReq(loginPrefManager.getLangCode(), "", "");
            call.enqueue(new Callback<MarketPlacResq>() {
                @Override
                public void onResponse(Call<MarketPlacResq> call, Response<MarketPlacResq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // The dialog is dismissed before the body is read, so a malformed reply
                        // that throws below still clears it.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.body().getResponse().getHttpCode().intValue() == 200) {
                            // An empty reply creates no adapter, which leaves the search callbacks
                            // inactive; the empty message is still shown by the call below.
                            if (response.body().getResponse().getMarkets().size() != 0) {
                                marketArrayList = response.body().getResponse().getMarkets();
                                adapterMarketPlaceVendor = new AdapterMarketPlaceVendor(MarketPlaceVendorActivity.this, response.body().getResponse().getMarkets());
                                adapterMarketPlaceVendor.callAdaptMarketPlaceVendorInterface(MarketPlaceVendorActivity.this);
                                mar_pla_prod_recy_view.setAdapter(adapterMarketPlaceVendor);
                            }
                            // Runs for any reply with code 200, so zero markets shows the empty
                            // message and one or more hides it.
                            ShowSearchEmptyViewMethod(response.body().getResponse().getMarkets().size());
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MarketPlacResq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    // On a network failure the dialog is cleared, but the empty message is not
                    // shown, so the grid is simply blank.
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

    /**
     * One message serves both an empty load and a search with no matches. For example, a size of 0
     * shows it and a size of 4 hides it.
     */
    private void ShowSearchEmptyViewMethod(int listItemSize) {
        if (listItemSize == 0) {
            mar_plac_empty_recy_msg_txt_view.setText(getString(R.string.err_msg_empty_store_list_search_txt));
            mar_plac_empty_recy_msg_txt_view.setVisibility(View.VISIBLE);
        } else
            mar_plac_empty_recy_msg_txt_view.setVisibility(View.GONE);
    }

    @Override
    public void AdapterMarketPlaceVendClickMethod(Market market) {
        // For example, one outlet opens the product categories for outlets[0], while three outlets
        // open the outlet grid. Zero outlets also go to the outlet grid, which then shows its
        // empty message.
        if (market.getOutlets().size() == 1) {
            Intent intent = new Intent(MarketPlaceVendorActivity.this, MarketPlaOutletProdCategActivity.class);
            intent.putExtra("Outlet", market.getOutlets().get(0));
            startActivity(intent);
        } else {
            Intent intent = new Intent(MarketPlaceVendorActivity.this, MarketPlaceOutletActivity.class);
            // The Market is passed under "market_outlets", the key MarketPlaceOutletActivity reads
            // in onCreate.
            intent.putExtra("market_outlets", market);
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge also reflects cart changes made on
        // other screens.
        if (loginPrefManager.getUserLoggedIn() == true) {
            getCartCountApiReqMethod("member");
        } else {
            getCartCountApiReqMethod("guest");
        }
    }

    private void getCartCountApiReqMethod(String user_type) {
        try {
            Call<CartCountReq> call = apiService.getCartCountApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(), user_type);
            call.enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());

                        // This checks the code in the body, not the transport status. A missing
                        // body or an unparsable count throws, is logged, and leaves the old count
                        // in place.
                        if (response.body().getResponse().getHttpCode().intValue() == 200) {
                            mCartItemCount = Integer.parseInt(response.body().getResponse().getCartCount().toString());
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
     * A count of 0 hides the badge; any other count is shown capped at 99, so 120 appears as "99".
     * Nothing happens until onCreateOptionsMenu has set the badge view.
     */
    private void setupBadge() {
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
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

    @Override
    protected void onStart() {
        super.onStart();
        // Counted on every start, as onStop uncounts it on every stop.
        ActivityTracker.getInstance().activityStart(getLocalClassName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance().activityStop(getLocalClassName());
    }

    @Override
    public void showShortToastMessage(String messageString) {
        super.showShortToastMessage(messageString);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
