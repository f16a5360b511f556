/*
 * Drives the shop's home screen: a toolbar with a navigation drawer, a banner slider, three
 * horizontal product rows (great deals, most popular, new arrivals), a category list, a product
 * search box and a cart badge. onCreate binds the drawer, then onViewCreatedMethod binds the home
 * views and fires the banner and home page Retrofit requests, whose callbacks build adapters and
 * show or hide each section. The adapters call back through the implemented interfaces, which open
 * other screens or post add-to-cart requests. The cart count is refetched on every onResume and
 * after each successful add, then drawn by setupBadge once the menu exists.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.CategWithSubCategProdListActivity;
import com.app.bestmart.Activities.FavouritesAcitivity;
import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.MarketPlaceVendorActivity;
import com.app.bestmart.Activities.MyAccountActivity;
import com.app.bestmart.Activities.MyCartActivity;
import com.app.bestmart.Activities.OfferActivity;
import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.Activities.StaticCatagProdListActivity;
import com.app.bestmart.Adapter.ProductSearchAdapter;
import com.app.bestmart.AppControler.ActivityTracker;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.CustomSliderView;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.NotifListItemOffsetDeco;
import com.app.bestmart.RequestModels.AddToCart.AddToCartReq;
import com.app.bestmart.RequestModels.BannerList;
import com.app.bestmart.RequestModels.BannersReq;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.MobHomePage.Category;
import com.app.bestmart.RequestModels.MobHomePage.MobHomePageReq;
import com.app.bestmart.RequestModels.MobHomePage.ProductDetails;
import com.app.bestmart.RequestModels.ProductSearchinHome.ProductSearch;
import com.app.bestmart.RequestModels.ProductSearchinHome.ProductSearchProducts;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for drawer menu items, for both rows of NavMenuAdapter, for
 * HomePageCategAdapter taps and for product taps in the three horizontal rows. Each adapter gets
 * this activity registered right after it is built in the home page response.
 */
public class NavigationMenuActivity extends BaseActionBarActivity implements NavigationView.OnNavigationItemSelectedListener,
        NavMenuAdapter.NavMenuAdaptInterface, HomePageCategAdapter.HomePageCategAdapterInterface,
        AdapterHomePageProduList.HomePageProdListAdaptInterface {

    private Toolbar home_page_toolbar;
    private NavigationView navigationView;
    private AutoCompleteTextView autocompleted_product_search;
    private ProductSearchAdapter productSearchAdapter;
    List<ProductSearchProducts> productSearchProductsList;

    /**
     * Request code used when starting the login screen from UserLoginAleart; onActivityResult
     * matches results against it.
     */
    private int activity_request_code = 100;

    private LayerDrawable cart_count_icon;

    private DrawerLayout nav_DrawerLayout;
    private RecyclerView nav_menu_recy_view;
    /**
     * Built only from a successful home page response with a non-empty category list, so the
     * drawer list shows nothing until then.
     */
    private NavMenuAdapter navMenuAdapter;

    /**
     * The horizontal product rows switch this view's nested scrolling off and on from their scroll
     * listeners.
     */
    private NestedScrollView home_page_nested_scroll_view;

    /**
     * Made visible on a 200 banner response and INVISIBLE on any other code; on a failed call it
     * keeps its layout state.
     */
    private FrameLayout home_page_banner_frame_layout;
    private SliderLayout home_page_banner_slider_layout;
    private TextView home_page_banner_empty_msg_txt_view;

    /**
     * Each product section container is set VISIBLE when its list in the home page response has
     * items and GONE when the list is empty.
     */
    private LinearLayout home_page_great_detals_categ_lay;
    private View home_page_great_detals_view_all_lay;
    private TextView home_page_great_detals_categ_name_txt_view;
    private TextView home_page_great_detals_view_all_txt_view;
    private ImageView home_page_great_detals_view_all_arrow_img_view;
    private RecyclerView home_page_great_detals_recy_view;
    private AdapterHomePageProduList adapterHomePageGreatDeal;

    private LinearLayout home_page_most_popular_categ_lay;
    private View home_page_most_popular_view_all_lay;
    private TextView home_page_most_popular_categ_name_txt_view;
    private TextView home_page_most_popular_view_all_txt_view;
    private ImageView home_page_most_popular_view_all_arrow_img_view;
    private RecyclerView home_page_most_popular_recy_view;
    private AdapterHomePageProduList adapterHomePageMostPopular;

    private LinearLayout home_page_new_arrivals_categ_lay;
    private View home_page_new_arrivals_view_all_lay;
    private TextView home_page_new_arrivals_categ_name_txt_view;
    private TextView home_page_new_arrivals_view_all_txt_view;
    private ImageView home_page_new_arrivals_view_all_arrow_img_view;
    private RecyclerView home_page_new_arrivals_recy_view;
    private AdapterHomePageProduList adapterHomePageNewArrival;

    private LinearLayout home_page_categ_lay;
    private RecyclerView home_page_categ_recy_view;
    private HomePageCategAdapter homePageCategAdapter;

    /**
     * Set just before UserLoginAleart: empty for My Account and "Favourites" for the favourites
     * entry. It is read when the dialog's positive button is pressed and sent to the login screen
     * as the "DeepLink" extra.
     */
    private String deepLink;

    /**
     * The same instance must be passed to unregisterReceiver in onDestroy, so it is kept as a
     * field.
     */
    private BroadcastReceiver product_fav_brod_receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or they would all return
        // null.
        setContentView(R.layout.activity_navigation_menu);

        home_page_toolbar = findViewById(R.id.home_page_toolbar);
        // The empty title is applied before the toolbar becomes the support action bar.
        home_page_toolbar.setTitle("");
        setSupportActionBar(home_page_toolbar);

        nav_DrawerLayout = findViewById(R.id.drawer_layout);
        // Passing the toolbar makes the toggle draw the drawer icon on it; syncState then matches
        // that icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, nav_DrawerLayout, home_page_toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        nav_DrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        // Every NavigationView item selection goes to onNavigationItemSelected, which only closes
        // the drawer.
        navigationView.setNavigationItemSelectedListener(this);

        productSearchProductsList = new ArrayList<>();
        autocompleted_product_search = findViewById(R.id.autocompleted_product_search);
        nav_menu_recy_view = findViewById(R.id.nav_menu_recy_view);
        nav_menu_recy_view.setHasFixedSize(true);
        // Must be set up before onViewCreatedMethod, because the home page response attaches
        // navMenuAdapter to this list.
        nav_menu_recy_view.setLayoutManager(new LinearLayoutManager(this));

        product_fav_brod_receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
        // Registered with LocalBroadcastManager, so only in-process broadcasts with the action
        // "product_fav_brod_receiver" sent through that manager reach it; onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(product_fav_brod_receiver, new IntentFilter("product_fav_brod_receiver"));
        // Runs last so the drawer list and search field are already bound when the home page views
        // and requests are set up.
        onViewCreatedMethod();
    }

    /**
     * Binds every home page view, starts the banner request, sets up the three horizontal rows and
     * the category list, wires the view-all clicks, starts the home page request and attaches the
     * search listeners. Each request is only started after the views its callback touches have
     * been bound.
     */
    public void onViewCreatedMethod() {

        home_page_nested_scroll_view = findViewById(R.id.home_page_nested_scroll_view);

        home_page_banner_frame_layout = findViewById(R.id.home_page_banner_frame_layout);
        home_page_banner_slider_layout = findViewById(R.id.home_page_banner_slider_layout);
        home_page_banner_empty_msg_txt_view = findViewById(R.id.home_page_banner_empty_msg_txt_view);
        // Fired as soon as the three banner views are bound, since its callback reads all of them;
        // the response arrives later on the main thread.
        GetBannersReqMethod();

        home_page_great_detals_categ_lay = findViewById(R.id.home_page_great_detals_categ_lay);
        home_page_great_detals_view_all_lay = findViewById(R.id.home_page_great_detals_view_all_lay);
        home_page_great_detals_categ_name_txt_view = findViewById(R.id.home_page_great_detals_categ_name_txt_view);
        home_page_great_detals_view_all_txt_view = findViewById(R.id.home_page_great_detals_view_all_txt_view);
        home_page_great_detals_view_all_arrow_img_view = findViewById(R.id.home_page_great_detals_view_all_arrow_img_view);
        home_page_great_detals_recy_view = findViewById(R.id.home_page_great_detals_recy_view);
        home_page_great_detals_recy_view.setHasFixedSize(true);
        home_page_great_detals_recy_view.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Adds an item decoration built from the use_2dp dimension resource between the cards of
        // this row.
        home_page_great_detals_recy_view.addItemDecoration(
                new HoPagCategWithProdSubItemAdapItemOffDec(this, R.dimen.use_2dp));
        home_page_great_detals_recy_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Let the horizontal list take the gesture while the user drags it
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    home_page_nested_scroll_view.setNestedScrollingEnabled(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                home_page_nested_scroll_view.setNestedScrollingEnabled(true);
            }
        });

        home_page_most_popular_categ_lay = findViewById(R.id.home_page_most_popular_categ_lay);
        home_page_most_popular_view_all_lay = findViewById(R.id.home_page_most_popular_view_all_lay);
        home_page_most_popular_categ_name_txt_view = findViewById(R.id.home_page_most_popular_categ_name_txt_view);
        home_page_most_popular_view_all_txt_view = findViewById(R.id.home_page_most_popular_view_all_txt_view);
        home_page_most_popular_view_all_arrow_img_view = findViewById(R.id.home_page_most_popular_view_all_arrow_img_view);
        home_page_most_popular_recy_view = findViewById(R.id.home_page_most_popular_recy_view);
        home_page_most_popular_recy_view.setHasFixedSize(true);
        home_page_most_popular_recy_view.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        home_page_most_popular_recy_view.addItemDecoration(
                new HoPagCategWithProdSubItemAdapItemOffDec(this, R.dimen.use_2dp));
        // Same drag handling as the great deals row, applied to the most popular row.
        home_page_most_popular_recy_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    home_page_nested_scroll_view.setNestedScrollingEnabled(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                home_page_nested_scroll_view.setNestedScrollingEnabled(true);
            }
        });

        home_page_new_arrivals_categ_lay = findViewById(R.id.home_page_new_arrivals_categ_lay);
        home_page_new_arrivals_view_all_lay = findViewById(R.id.home_page_new_arrivals_view_all_lay);
        home_page_new_arrivals_categ_name_txt_view = findViewById(R.id.home_page_new_arrivals_categ_name_txt_view);
        home_page_new_arrivals_view_all_txt_view = findViewById(R.id.home_page_new_arrivals_view_all_txt_view);
        home_page_new_arrivals_view_all_arrow_img_view = findViewById(R.id.home_page_new_arrivals_view_all_arrow_img_view);
        home_page_new_arrivals_recy_view = findViewById(R.id.home_page_new_arrivals_recy_view);
        home_page_new_arrivals_recy_view.setHasFixedSize(true);
        home_page_new_arrivals_recy_view.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Unlike the first two rows, this row gets no scroll listener, so the outer view keeps
        // nested scrolling on while it is dragged.
        home_page_new_arrivals_recy_view.addItemDecoration(
                new HoPagCategWithProdSubItemAdapItemOffDec(this, R.dimen.use_2dp));

        home_page_categ_lay = findViewById(R.id.home_page_categ_lay);
        home_page_categ_recy_view = findViewById(R.id.home_page_categ_recy_view);
        home_page_categ_recy_view.setHasFixedSize(true);
        home_page_categ_recy_view.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The vertical category list uses a separate decoration sized by
        // home_categ_list_big_div_height_size.
        home_page_categ_recy_view.addItemDecoration(
                new NotifListItemOffsetDeco(this, R.dimen.home_categ_list_big_div_height_size));

        ViewClickMethod();
        // The home page request starts only after all section views and click handlers are in
        // place, since its callback sets their visibility and adapters.
        GetAllHomePageCategReqMethod();

        // Only afterTextChanged acts. Each edit clears the current suggestions, and a request is
        // sent only when the text has at least two characters. For example, typing "a" just
        // clears, and typing "ab" clears and then queries "ab". Each keystroke from then on sends
        // its own request, and each response replaces the adapter, so the list shown comes from
        // whichever response arrived last.
        autocompleted_product_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 2) {
                    // productSearchAdapter stays null until the first search that returns
                    // products, so both branches check it before clearing.
                    if (productSearchAdapter != null) {
                        productSearchAdapter.clearData();
                    }
                    productSearchFilter();
                } else {
                    if (productSearchAdapter != null) {
                        productSearchAdapter.clearData();
                    }
                }
            }
        });
        // Enter searches whatever text is in the box, bypassing the two-character rule. Returning
        // true consumes the key-down so the view does not act on it; key-up and every other key
        // return false and keep their normal handling.
        autocompleted_product_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    productSearchFilter();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Drawer position 2 (Explore) opens the marketplace vendor screen.
     */
    private void ExploreClickMethod() {
        MarketPlaceClickMethod();
    }

    /**
     * Each view-all row builds the same bundle shape: a screen title from resources, a
     * "categ_type" filter key, "page_count" as the string "1", and "boolean_next_page" set to
     * true. The receiving screen gets the bundle through CallStaticCategoryIntent.
     */
    private void ViewClickMethod() {
        home_page_great_detals_view_all_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_name", getString(R.string.home_page_great_deals_txt));
                bundle.putString("categ_type", "great_deals_filter");
                bundle.putString("page_count", "1");
                bundle.putBoolean("boolean_next_page", true);
                CallStaticCategoryIntent(bundle);
            }
        });

        home_page_most_popular_view_all_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_name", getString(R.string.home_page_most_popular_txt));
                bundle.putString("categ_type", "most_popular_filter");
                bundle.putString("page_count", "1");
                bundle.putBoolean("boolean_next_page", true);
                CallStaticCategoryIntent(bundle);
            }
        });

        home_page_new_arrivals_view_all_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_name", getString(R.string.home_page_new_araivals_txt));
                bundle.putString("categ_type", "new_arrivals_filter");
                bundle.putString("page_count", "1");
                bundle.putBoolean("boolean_next_page", true);
                CallStaticCategoryIntent(bundle);
            }
        });
    }

    /**
     * The bundle is nested under the "prod_categ_bundle_values" extra, so
     * StaticCatagProdListActivity must read that key and then the individual values inside it.
     */
    private void CallStaticCategoryIntent(Bundle activitiBundle) {
        Intent intent = new Intent(this, StaticCatagProdListActivity.class);
        intent.putExtra("prod_categ_bundle_values", activitiBundle);
        startActivity(intent);
    }

    /**
     * Requests banners for the current language and the banner type string from resources. On a
     * 200 code it shows the frame, pauses auto-cycling, adds one slide per distinct banner title
     * and restarts cycling. Any other code hides the frame, and a failed call only logs.
     */
    private void GetBannersReqMethod() {
        try {
            Call<BannersReq> bannersReqCall = apiService.getBannersApiReq(
                    loginPrefManager.getLangCode(),
                    "" + getString(R.string.home_page_banner_type_value));
            bannersReqCall.enqueue(new Callback<BannersReq>() {
                @Override
                public void onResponse(Call<BannersReq> call, Response<BannersReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // On an HTTP error status Retrofit leaves body() null, so this line throws
                        // into the catch below and the banner frame keeps its current visibility.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            home_page_banner_frame_layout.setVisibility(View.VISIBLE);
                            // Auto-cycling is paused while slides are added and restarted once all
                            // of them are in.
                            home_page_banner_slider_layout.stopAutoCycle();
                            ArrayList<BannerList> bannerList = (ArrayList<BannerList>) response.body().getResponse().getBannerList();

                            // Keys are " " plus the upper-cased title, so titles that differ only
                            // in case collapse into one slide. For example, "Sale" then "sale"
                            // both map to " SALE": the LinkedHashMap keeps the first insertion
                            // position and the second image. A null title throws here; the catch
                            // logs it and no slides are added, though the frame is already
                            // visible.
                            LinkedHashMap<String, String> url_maps = new LinkedHashMap<String, String>();
                            for (int i = 0; i < bannerList.size(); i++) {
                                url_maps.put(" " + bannerList.get(i).getBannerTitle().toUpperCase(),
                                        "" + bannerList.get(i).getBannerImage());
                            }

                            // LinkedHashMap iterates in insertion order, so slides appear in the
                            // server's order, minus merged duplicates.
                            for (String name : url_maps.keySet()) {
                                CustomSliderView customSliderView = new CustomSliderView(NavigationMenuActivity.this);
                                customSliderView.image(url_maps.get(name))
                                        .setScaleType(BaseSliderView.ScaleType.Fit);
                                home_page_banner_slider_layout.addSlider(customSliderView);
                            }
                            home_page_banner_slider_layout.startAutoCycle();

                        } else {
                            // INVISIBLE keeps the frame's space in the layout, unlike the GONE
                            // used for empty product sections.
                            home_page_banner_frame_layout.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BannersReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Shows the progress dialog, then requests the home page data with the language code, user id
     * and user token. On a 200 code it fills the great deals, most popular, new arrivals and
     * category sections in that order. A section whose list is empty is set GONE. Any other code
     * changes nothing on screen except closing the dialog.
     */
    public void GetAllHomePageCategReqMethod() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());
            Call<MobHomePageReq> mobHomePageReqCall = apiService.homePageApiReq(
                    "" + loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken());
            mobHomePageReqCall.enqueue(new Callback<MobHomePageReq>() {
                @Override
                public void onResponse(Call<MobHomePageReq> call, Response<MobHomePageReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // The dialog is closed before parsing, so it goes away even when the code
                        // is not 200; the catch and onFailure close it too.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.body().getResponse().getHttpCode() == 200) {

                            // A null list here throws into the catch, and the sections after it in
                            // this order are then left untouched.
                            if (response.body().getResponse().getGreatDeals().size() != 0) {
                                home_page_great_detals_categ_lay.setVisibility(View.VISIBLE);

                                // A new adapter is built on every successful response. Registering
                                // this activity routes taps in the row to
                                // callProductDetailsPageMethod and callProdAddToCartApiMethod.
                                adapterHomePageGreatDeal = new AdapterHomePageProduList(
                                        NavigationMenuActivity.this,
                                        response.body().getResponse().getGreatDeals());
                                adapterHomePageGreatDeal.callHomePageProdListAdaotInterface(
                                        NavigationMenuActivity.this);
                                home_page_great_detals_recy_view.setAdapter(adapterHomePageGreatDeal);
                            } else {
                                home_page_great_detals_categ_lay.setVisibility(View.GONE);
                            }

                            if (response.body().getResponse().getMostPopular().size() != 0) {
                                home_page_most_popular_categ_lay.setVisibility(View.VISIBLE);

                                adapterHomePageMostPopular = new AdapterHomePageProduList(
                                        NavigationMenuActivity.this,
                                        response.body().getResponse().getMostPopular());
                                adapterHomePageMostPopular.callHomePageProdListAdaotInterface(
                                        NavigationMenuActivity.this);
                                home_page_most_popular_recy_view.setAdapter(adapterHomePageMostPopular);
                            } else {
                                home_page_most_popular_categ_lay.setVisibility(View.GONE);
                            }

                            if (response.body().getResponse().getNewArrivals().size() != 0) {
                                home_page_new_arrivals_categ_lay.setVisibility(View.VISIBLE);

                                adapterHomePageNewArrival = new AdapterHomePageProduList(
                                        NavigationMenuActivity.this,
                                        response.body().getResponse().getNewArrivals());
                                adapterHomePageNewArrival.callHomePageProdListAdaotInterface(
                                        NavigationMenuActivity.this);
                                home_page_new_arrivals_recy_view.setAdapter(adapterHomePageNewArrival);
                            } else {
                                home_page_new_arrivals_categ_lay.setVisibility(View.GONE);
                            }

                            // The categories list feeds both the drawer menu and the home category
                            // list. When it is empty, the home list is hidden and the drawer list
                            // gets no adapter.
                            if (response.body().getResponse().getCategories().size() != 0) {
                                home_page_categ_lay.setVisibility(View.VISIBLE);

                                navMenuAdapter = new NavMenuAdapter(
                                        NavigationMenuActivity.this,
                                        response.body().getResponse().getCategories());
                                navMenuAdapter.NavMenuAdaptInterfaceCallMethod(
                                        NavigationMenuActivity.this);
                                // Only here does the drawer list receive an adapter; before this
                                // response it has none.
                                nav_menu_recy_view.setAdapter(navMenuAdapter);

                                homePageCategAdapter = new HomePageCategAdapter(
                                        NavigationMenuActivity.this,
                                        response.body().getResponse().getCategories());
                                homePageCategAdapter.HomePageCategAdapterInterfaceCall(
                                        NavigationMenuActivity.this);
                                home_page_categ_recy_view.setAdapter(homePageCategAdapter);

                            } else {
                                home_page_categ_lay.setVisibility(View.GONE);
                            }


                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MobHomePageReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the search field's text as it is when this runs, not the text at the keystroke that
     * triggered it. A 200 response with products replaces the dropdown adapter and opens the
     * dropdown. An empty product list leaves the dropdown as the text watcher left it, already
     * cleared.
     */
    private void productSearchFilter() {
        try {
            Call<ProductSearch> productSearchCall = apiService.getProdSearchApiReq(
                    autocompleted_product_search.getText().toString());
            productSearchCall.enqueue(new Callback<ProductSearch>() {
                @Override
                public void onResponse(Call<ProductSearch> call, Response<ProductSearch> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            if (response.body().getResponse().getData().getProducts().size() != 0) {
                                Log.e("getProducts", ""
                                        + response.body().getResponse().getData().getProducts().size());
                                productSearchAdapter = new ProductSearchAdapter(NavigationMenuActivity.this,
                                        response.body().getResponse().getData().getProducts());
                                autocompleted_product_search.setAdapter(productSearchAdapter);
                                if (productSearchAdapter != null) {
                                    autocompleted_product_search.showDropDown();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ProductSearch> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Every item selection only closes the drawer; returning true marks the item as selected.
     * Drawer actions are handled by NavMenuAdaptItemViewClickInterface instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavigationMenuCloseMethod();
        return true;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * 0 = My Accounts
     * 1 = My Cart
     * 2 = Explore
     * 3 = On Sale
     * 4 = New
     * 5 = Favourites
     * 6 = FeedBack
     *
     * @param menuListItemPosition
     */
    @Override
    public void NavMenuAdaptItemViewClickInterface(int menuListItemPosition) {
        // Positions outside 0 to 6 match no case and do nothing, but the drawer is still closed
        // below.
        switch (menuListItemPosition) {
            case 0:
                MyAccountsClickMethod();
                break;
            case 1:
                MyCartClickMethod();
                break;
            case 2:
                ExploreClickMethod();
                break;
            case 3:
                OnSaleClickMethod();
                break;
            case 4:
                NewClickMethod();
                break;
            case 5:
                FavouritesClickMethod();
                break;
            case 6:
                FeedBackClickMethod();
                break;
        }
        NavigationMenuCloseMethod();
    }

    /**
     * Logged-in users go straight to the account screen. Otherwise deepLink is cleared before the
     * login prompt, so a value left by an earlier favourites prompt is not sent.
     */
    private void MyAccountsClickMethod() {
        if (loginPrefManager.getUserLoggedIn()) {
            startActivity(new Intent(this, MyAccountActivity.class));
        } else {
            deepLink = "";
            UserLoginAleart();
        }
    }

    private void MyCartClickMethod() {
        startActivity(new Intent(this, MyCartActivity.class));
    }

    /**
     * Builds the same bundle as the great deals view-all row, so "On Sale" in the drawer and that
     * row open identical lists.
     */
    private void OnSaleClickMethod() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", getString(R.string.home_page_great_deals_txt));
        bundle.putString("categ_type", "great_deals_filter");
        bundle.putString("page_count", "1");
        bundle.putBoolean("boolean_next_page", true);
        CallStaticCategoryIntent(bundle);
    }

    /**
     * Builds the same bundle as the new arrivals view-all row.
     */
    private void NewClickMethod() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", getString(R.string.home_page_new_araivals_txt));
        bundle.putString("categ_type", "new_arrivals_filter");
        bundle.putString("page_count", "1");
        bundle.putBoolean("boolean_next_page", true);
        CallStaticCategoryIntent(bundle);
    }

    private void MarketPlaceClickMethod() {
        startActivity(new Intent(this, MarketPlaceVendorActivity.class));
    }

    /**
     * Guests get the login prompt with deepLink set to "Favourites", which the login screen
     * receives as its "DeepLink" extra.
     */
    private void FavouritesClickMethod() {
        if (loginPrefManager.getUserLoggedIn()) {
            startActivity(new Intent(this, FavouritesAcitivity.class));
        } else {
            deepLink = "Favourites";
            UserLoginAleart();
        }
    }

    /**
     * Drawer position 6 opens OfferActivity.
     */
    private void FeedBackClickMethod() {
        startActivity(new Intent(this, OfferActivity.class));
    }

    /**
     * The product id is sent as a string; a null id would become the text "null".
     */
    @Override
    public void callProductDetailsPageMethod(ProductDetails productDetails) {
        Intent intent = new Intent(this, ProductDetailsActivity.class);
        intent.putExtra("product_id", "" + productDetails.getProductId());
        startActivity(intent);
    }

    /**
     * Multi-price products are added with count "1", the id of their first variant and the flag
     * "1". If the variant list is empty, no request is sent and nothing is shown. Single-price
     * products send an empty variant id and the flag "0".
     */
    @Override
    public void callProdAddToCartApiMethod(ProductDetails productDetails) {
        if (productDetails.getIsMultiPrice()) {
            if (productDetails.getVariants().size() != 0)
                AddtoCartApiReqMethod(productDetails, "1",
                        "" + productDetails.getVariants().get(0).getVariantId(), "1");
        } else {
            AddtoCartApiReqMethod(productDetails, "1", "", "0");
        }
    }

    /**
     * Posts one add-to-cart request with the user's language, id and token, the product's vendor,
     * outlet and product ids, the count and the variant id. The last argument carries the "1" or
     * "0" multi-price flag chosen by callProdAddToCartApiMethod. The progress dialog is shown only
     * if it is not already up, so quick repeated taps do not re-show it.
     */
    private void AddtoCartApiReqMethod(ProductDetails productDetails,
                                       String prodCount, String prodVarientId,
                                       String multi_prod_varient_id) {
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());
            Log.e("getVendorId", "" + productDetails.getVendorId());
            Log.e("getOutletId", "" + productDetails.getOutletId());
            Log.e("getProductId", "" + productDetails.getProductId());
            Log.e("prod_count", "" + prodCount);
            Log.e("varient_id", "" + prodVarientId);
            Log.e("is_multi_varient_id", "" + multi_prod_varient_id);

            Call<AddToCartReq> addToCartReqCall = apiService.addToCartApiReq(
                    loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    "" + productDetails.getVendorId(),
                    "" + productDetails.getOutletId(),
                    "" + productDetails.getProductId(),
                    prodCount, "" + prodVarientId,
                    multi_prod_varient_id);
            addToCartReqCall.enqueue(new Callback<AddToCartReq>() {
                @Override
                public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // On a 200 code the server's message is shown, and onResume() is called to
                        // rerun the cart count request so the badge includes the added item. Other
                        // codes close the dialog silently.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            onResume();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddToCartReq> call, Throwable t) {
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
     * A tap in the home category list opens the same category screen as the drawer, without
     * touching the drawer.
     */
    @Override
    public void HomePageCatgeAdaptClick(Category category) {
        callProdCategSubCategActivityMethod(category);
    }

    /**
     * A category tap from the drawer opens the category screen and then closes the drawer.
     */
    @Override
    public void NavMenuAdaptSubItemViewClickInterface(Category category) {
        callProdCategSubCategActivityMethod(category);
        NavigationMenuCloseMethod();
    }


    /**
     * Packs the category into the "categ_sub_categ_bundle" extra. Id and product count are
     * stringified, so null values arrive as "null". Paging starts from "page_no" "1", a different
     * key from the "page_count" used by CallStaticCategoryIntent.
     */
    private void callProdCategSubCategActivityMethod(Category category) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", category.getCategoryName());
        bundle.putString("main_categ_id", "" + category.getCategoryId());
        bundle.putString("prod_count", "" + category.getProductCount());
        bundle.putString("page_no", "1");
        bundle.putBoolean("boolean_next_page", true);
        Intent intent = new Intent(this, CategWithSubCategProdListActivity.class);
        intent.putExtra("categ_sub_categ_bundle", bundle);
        startActivity(intent);
    }

    private void NavigationMenuCloseMethod() {
        // Looks up the same drawer_layout view that nav_DrawerLayout already holds.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Shows the login prompt, passing true for isPositiveAndNegativeButton. Negative only
     * dismisses it. Positive starts LoginTabActivity for a result with "login_flow" "1" and the
     * deepLink value current at the moment of the click.
     */
    private void UserLoginAleart() {
        showAlertDialog(this,
                getString(R.string.log_aleart_dia_tit_txt),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialogInterface.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent(NavigationMenuActivity.this, LoginTabActivity.class);
                                intent.putExtra("login_flow", "1");
                                intent.putExtra("DeepLink", deepLink);
                                startActivityForResult(intent, activity_request_code);
                                dialogInterface.dismiss();
                                break;
                        }
                    }
                }, true);
    }

    /**
     * Results from the login screen arrive here under activity_request_code. The cart badge is
     * refreshed by onResume, which runs after this when the activity returns to the foreground.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == activity_request_code) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The cart icon opens the cart screen; other items fall through to the base class.
        if (item.getItemId() == R.id.action_my_cart) {
            startActivity(new Intent(this, MyCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Last cart count from the server, 0 until the first successful response; the count callback
     * writes it and setupBadge reads it.
     */
    int mCartItemCount = 0;

    /**
     * The cart item uses a custom action view, which takes its own clicks, so the listener
     * forwards them to onOptionsItemSelected. setupBadge runs here because a count that arrived
     * before the menu existed could not be drawn yet.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_my_cart);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    /**
     * Null until onCreateOptionsMenu binds the badge view, so setupBadge does nothing before the
     * menu exists.
     */
    TextView textCartItemCount;

    /**
     * Hides the badge for a count of 0 and otherwise shows the count capped at 99. For example, 7
     * shows "7" and 150 shows "99". Visibility is only changed when it differs from the current
     * state.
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

    /**
     * Refreshes the cart count each time the activity comes to the foreground, as "member" for
     * logged-in users and "guest" otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loginPrefManager.getUserLoggedIn()) {
            getCartCountApiReqMethod("member");
        } else {
            getCartCountApiReqMethod("guest");
        }
    }

    private void getCartCountApiReqMethod(String user_type) {
        try {
            Call<CartCountReq> cartCountReqCall = apiService.getCartCountApiReq(
                    loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    user_type);
            cartCountReqCall.enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // The count is turned into text and parsed, so 3 becomes "3" and then
                            // 3. A value that is not a plain integer, such as "3.0", throws
                            // NumberFormatException into the catch and the badge keeps its old
                            // count.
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

    @Override
    public void showShortToastMessage(String msg) {
        super.showShortToastMessage(msg);
    }

    @Override
    public void showAlertDialog(Context activityContext, String msg,
                                DialogInterface.OnClickListener onClickListener,
                                boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(activityContext, msg, onClickListener, isPositiveAndNegativeButton);
    }

    @Override
    public void hideKeyboard(Context context) {
        super.hideKeyboard(context);
    }

    /**
     * Back first closes an open drawer. With the drawer closed it asks for exit confirmation, and
     * only the positive button calls finish().
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showAlertDialog(this, getString(R.string.are_you_sure_exit_txt),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialogInterface.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    NavigationMenuActivity.this.finish();
                                    dialogInterface.dismiss();
                                    break;
                            }
                        }
                    }, true);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void finish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counted on every start, as onStop uncounts it on every stop.
        ActivityTracker.getInstance().activityStart(getLocalClassName());
    }

    /**
     * Pairs with onStart under the same getLocalClassName() key.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance().activityStop(getLocalClassName());
    }

    /**
     * Undoes the registration made in onCreate, using the same receiver instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(product_fav_brod_receiver);
    }
}
