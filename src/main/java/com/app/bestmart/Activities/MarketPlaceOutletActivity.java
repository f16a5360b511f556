/*
 * Shows the outlets of one market, received through the intent extra "market_outlets", in a
 * two-column grid, and opens the product category screen for the outlet the user taps. onCreate
 * sets up the toolbar and reads the Market, and InitView then builds the grid from its outlet
 * list. Each onResume asks the API for the cart count as a member or a guest, stores the reply in
 * mCartItemCount and draws it with setupBadge. The badge view only exists once onCreateOptionsMenu
 * has run, so both that method and the API reply call setupBadge, and whichever comes second shows
 * the count.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterMarketPlaceOutlet;
import com.app.bestmart.AppControler.ActivityTracker;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.StaticCategProdItemDeco;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.MarketPlace.Market;
import com.app.bestmart.RequestModels.MarketPlace.Outlet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketPlaceOutletActivity extends BaseActionBarActivity implements AdapterMarketPlaceOutlet.AdaptMarketPlaOutletViewHolderInterface {

    private Toolbar mar_pla_outlet_toolbar;
    private TextView mar_plac_outlet_empty_recy_msg_txt_view;
    private RecyclerView mar_pla_outlet_recy_view;
    /**
     * Set once in onCreate from the intent and read by InitView for the title and the outlet list.
     */
    private Market market;
    private AdapterMarketPlaceOutlet adapterMarketPlaceOutlet;


    /**
     * Stays null until onCreateOptionsMenu finds the badge inside the cart item's action view;
     * setupBadge checks for that.
     */
    TextView textCartItemCount;
    /**
     * Last cart count from the API; it starts at 0, so the badge stays hidden until a reply with a
     * non-zero count arrives.
     */
    int mCartItemCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place_outlet_layout);

        mar_pla_outlet_toolbar = findViewById(R.id.mar_pla_outlet_toolbar);
        mar_pla_outlet_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        mar_pla_outlet_toolbar.setTitle("");
        setSupportActionBar(mar_pla_outlet_toolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns this toolbar's action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        mar_pla_outlet_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            // The key must match the one MarketPlaceVendorActivity uses when it starts this screen
            // with a market that has more than one outlet.
            market = (Market) getIntent().getSerializableExtra("market_outlets");
        }

        // InitView must run after the Market is read, because it takes the title and the outlets
        // from it.
        InitView();

    }

    private void InitView() {
        // Concatenating with "" turns a null vendor name into the text "null" instead of throwing.
        mar_pla_outlet_toolbar.setTitle("" + market.getVendorName());
        mar_plac_outlet_empty_recy_msg_txt_view = findViewById(R.id.mar_plac_outlet_empty_recy_msg_txt_view);
        mar_pla_outlet_recy_view = findViewById(R.id.mar_pla_outlet_recy_view);

        mar_pla_outlet_recy_view.setHasFixedSize(true);
        mar_pla_outlet_recy_view.setLayoutManager(new GridLayoutManager(this, 2));
        mar_pla_outlet_recy_view.addItemDecoration(new StaticCategProdItemDeco(this, R.dimen.use_1dp));

        adapterMarketPlaceOutlet = new AdapterMarketPlaceOutlet(this, market.getOutlets());
        adapterMarketPlaceOutlet.callAdaptMarketPlaOutletInterface(this);
        mar_pla_outlet_recy_view.setAdapter(adapterMarketPlaceOutlet);
        // The list is not changed after this point, so the empty message is decided once: it shows
        // only when the market has no outlets.
        mar_plac_outlet_empty_recy_msg_txt_view.setVisibility(market.getOutlets().isEmpty() ? View.VISIBLE : View.GONE);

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
    public void AdaptMarketPlaceInterface(Outlet outlet) {
        Intent intent = new Intent(MarketPlaceOutletActivity.this, MarketPlaOutletProdCategActivity.class);
        intent.putExtra("Outlet", outlet);
        startActivity(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_carts) {
            startActivity(new Intent(MarketPlaceOutletActivity.this, MyCartActivity.class));
            // Returning true marks the cart item as handled, so the base class does not also
            // process it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_cart_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        // The cart item uses a custom action view. Taps on such a view do not reach
        // onOptionsItemSelected by themselves, so the listener below forwards them.
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        // Draws any count that arrived before the menu existed.
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login flag decides which user type is sent with the cart-count request.
        if (loginPrefManager.getUserLoggedIn() == true) {
            getCartCountApiReqMethod("member");
        } else {
            getCartCountApiReqMethod("guest");
        }
    }

    private void getCartCountApiReqMethod(String user_type) {
        try {
            // The request is asynchronous. The badge updates later on the callback, and an
            // exception thrown while building the call is only logged.
            Call<CartCountReq> call = apiService.getCartCountApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(), user_type);
            call.enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());

                        // This checks the code inside the response body, not the transport status.
                        // A missing body throws, the exception is logged, and the badge keeps its
                        // old count.
                        if (response.body().getResponse().getHttpCode().intValue() == 200) {
                            // The count is parsed from its string form, for example "3" becomes 3.
                            // A non-numeric value throws and is caught below.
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
     * Hides the badge when the count is 0. Otherwise it shows the count capped at 99, so 5 shows
     * "5" and 150 shows "99". Visibility is only set when it differs from the current state.
     * Nothing happens while the badge view is still null.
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
}
