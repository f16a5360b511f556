/*
 * Shows one main category's products in a two-column paged grid, with a three-column grid of its
 * sub categories above it and brand, discount and price filters. onCreate reads the caller's
 * bundle, then InitView wires the views, starts the filter-options request and requests the sub
 * categories. That response enqueues page one of the products, and scrolling to the bottom asks
 * for the next page. The bundle stores the paging state ("page_no", "boolean_next_page"), which is
 * shared by scrolling, sub category taps and filter changes. The cart badge count is refetched on
 * each onResume and after each successful add to cart.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterCategSubCategProdList;
import com.app.bestmart.Adapter.AdapterSubCategList;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.Filterdialogs.BrandsDialog;
import com.app.bestmart.CustomViews.Filterdialogs.DiscountDialog;
import com.app.bestmart.CustomViews.Filterdialogs.PriceDialog;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.StaticCategProdItemDeco;
import com.app.bestmart.RecyclerDividerView.SubCategListItemDeco;
import com.app.bestmart.RequestModels.AddToCart.AddToCartReq;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.CategOrSubCategProdList.ProductDatum;
import com.app.bestmart.RequestModels.CategOrSubCategProdList.subCategProdListReq;
import com.app.bestmart.RequestModels.Filters.Brand;
import com.app.bestmart.RequestModels.Filters.Discount;
import com.app.bestmart.RequestModels.Filters.FiltersReq;
import com.app.bestmart.RequestModels.Filters.Price;
import com.app.bestmart.RequestModels.ProdSubCateg.ProductsSubcategory;
import com.app.bestmart.RequestModels.ProdSubCateg.SubCategReq;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both adapters and all three filter dialogs, so every tap or filter
 * choice comes back here and ends in a product reload.
 */
public class CategWithSubCategProdListActivity extends BaseActionBarActivity implements AdapterSubCategList.AdaptSubCategListInterface,
        AdapterCategSubCategProdList.AdaptCategSubCategProdListInterface, BrandsDialog.BrandsDialogInterface, PriceDialog.PriceDialogInterface, DiscountDialog.DiscountDialogInterface {

    private Toolbar sta_categ_sub_caterg_prod_list_toolbar;
    private RecyclerView sub_categ_list_recy_view, sub_categ_prod_list_recy_view;
    private TextView sub_categ_prod_list_empty_msg_txt_view;
    private NestedScrollView sub_categ_prod_list_nested_scroll_view;

    /**
     * Holds the caller's extras ("activity_name", "prod_count", "main_categ_id") and also serves
     * as the store for the paging keys, which this class writes back into it.
     */
    private Bundle categ_sub_categ_bundle;
    /**
     * Starts empty and is changed only when a sub category is tapped; every product request sends
     * its current value.
     */
    private String sub_cageg_id = "";

    private AdapterSubCategList adapterSubCategList;
    private AdapterCategSubCategProdList adapterCategSubCategProdList;

    private View filter_brands_layout, filter_discount_layout, filter_price_layout;
    private TextView filter_brands_value_txt_view, filter_disc_value_txt_view, filter_price_value_txt_view;

    private BrandsDialog brandsDialog;
    private PriceDialog priceDialog;
    private DiscountDialog discountDialog;

    /**
     * These lists stay null until the filter-options response succeeds, so until then tapping a
     * filter row opens nothing.
     */
    private List<Brand> brands = null;
    private List<Price> prices = null;
    private List<Discount> discounts = null;

    /**
     * Each id list and its name list are filled side by side by the matching dialog. The id lists
     * go to the server and the name lists fill the row labels.
     */
    private ArrayList<String> selec_brands_id_array = new ArrayList<>();
    private ArrayList<String> selec_brands_name_array = new ArrayList<>();
    private ArrayList<String> selec_discount_id_array = new ArrayList<>();
    private ArrayList<String> selec_discount_name_array = new ArrayList<>();
    private ArrayList<String> selec_price_id_array = new ArrayList<>();
    private ArrayList<String> selec_price_name_array = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categ_with_sub_categ_prod_list_layout);

        sta_categ_sub_caterg_prod_list_toolbar = findViewById(R.id.sta_categ_sub_caterg_prod_list_toolbar);
        // The toolbar title is blanked before the action bar is attached. It is set for real once
        // the bundle has been read.
        sta_categ_sub_caterg_prod_list_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        sta_categ_sub_caterg_prod_list_toolbar.setTitle("");
        setSupportActionBar(sta_categ_sub_caterg_prod_list_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        sta_categ_sub_caterg_prod_list_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The title comes from the bundle, e.g. activity_name "Fruits" and prod_count "42" give
        // "Fruits (42)".
        if (getIntent() != null) {
            categ_sub_categ_bundle = getIntent().getBundleExtra("categ_sub_categ_bundle");
            sta_categ_sub_caterg_prod_list_toolbar.setTitle(categ_sub_categ_bundle.getString("activity_name") + " (" + categ_sub_categ_bundle.getString("prod_count") + ")");
        }

        // InitView reads "main_categ_id" from categ_sub_categ_bundle, so the bundle must be read
        // first.
        InitView();
    }

    private void InitView() {

        filter_brands_layout = findViewById(R.id.filter_brands_layout);
        filter_brands_value_txt_view = findViewById(R.id.filter_brands_value_txt_view);
        filter_brands_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A dialog opens only when there are options to show. It is handed the currently
                // selected ids so earlier choices appear pre-checked.
                if (brands != null && brands.size() != 0) {
                    brandsDialog = new BrandsDialog(CategWithSubCategProdListActivity.this, brands, selec_brands_id_array);
                    brandsDialog.callBrandsDialogInterface(CategWithSubCategProdListActivity.this);
                    brandsDialog.show();
                }
            }
        });
        // Fired here, without the progress dialog. Its response fills brands, prices and discounts
        // for all three filter rows at once.
        getBrandsApiReqMethod();
        filter_discount_layout = findViewById(R.id.filter_discount_layout);
        filter_disc_value_txt_view = findViewById(R.id.filter_disc_value_txt_view);
        filter_discount_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (discounts != null && discounts.size() != 0) {
                    discountDialog = new DiscountDialog(CategWithSubCategProdListActivity.this, discounts, selec_discount_id_array);
                    discountDialog.callDiscountDialogInterface(CategWithSubCategProdListActivity.this);
                    discountDialog.show();
                }
            }
        });
        filter_price_layout = findViewById(R.id.filter_price_layout);
        filter_price_value_txt_view = findViewById(R.id.filter_price_value_txt_view);
        filter_price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prices != null && prices.size() != 0) {
                    priceDialog = new PriceDialog(CategWithSubCategProdListActivity.this, prices, selec_price_id_array);
                    priceDialog.callPriceDialogInterface(CategWithSubCategProdListActivity.this);
                    priceDialog.show();
                }
            }
        });

        sub_categ_prod_list_empty_msg_txt_view = findViewById(R.id.sub_categ_prod_list_empty_msg_txt_view);

        sub_categ_prod_list_nested_scroll_view = findViewById(R.id.sub_categ_prod_list_nested_scroll_view);
        sub_categ_prod_list_nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY == 0) {
                    Log.i("onScrollChange", "TOP SCROLL");
                }

                // Equality holds only when the view is scrolled all the way down, i.e. scroll
                // offset equals content height minus viewport height (e.g. 2400 − 1800 = 600).
                // Reaching it asks for the next page, and
                // callCategAndSubCageApiPullToRefreshMethod does nothing once the last page is
                // loaded.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    callCategAndSubCageApiPullToRefreshMethod();
                }

            }
        });

        sub_categ_list_recy_view = findViewById(R.id.sub_categ_list_recy_view);
        sub_categ_list_recy_view.setHasFixedSize(true);
        // Sub categories are laid out three per row. Their adapter is attached later, when the sub
        // category response arrives.
        sub_categ_list_recy_view.setLayoutManager(new GridLayoutManager(this, 3));
        sub_categ_list_recy_view.addItemDecoration(new SubCategListItemDeco(this, R.dimen.use_2dp));

        sub_categ_prod_list_recy_view = findViewById(R.id.sub_categ_prod_list_recy_view);
        sub_categ_prod_list_recy_view.setHasFixedSize(true);
        sub_categ_prod_list_recy_view.setLayoutManager(new GridLayoutManager(this, 2));
        sub_categ_prod_list_recy_view.addItemDecoration(new StaticCategProdItemDeco(this, R.dimen.use_1dp));

        // The product adapter starts with an empty list. Pages are added through
        // UpdateSubCategProdList, and ClearSubCategProductList empties it again on a reload.
        adapterCategSubCategProdList = new AdapterCategSubCategProdList(this, new ArrayList<ProductDatum>());
        adapterCategSubCategProdList.callAdaptCategSubCategProdListInterface(CategWithSubCategProdListActivity.this);
        sub_categ_prod_list_recy_view.setAdapter(adapterCategSubCategProdList);

        // load category and sub category product details method
        sunCategApiReqMethod(categ_sub_categ_bundle.getString("main_categ_id"));

    }

    /**
     * Loads brand, price and discount options in one call. Any failure, non-200 code or missing
     * body only logs, and the lists keep their previous values.
     */
    private void getBrandsApiReqMethod() {
        try {
            apiService.getFiltersListApiReq().enqueue(new Callback<FiltersReq>() {
                @Override
                public void onResponse(Call<FiltersReq> call, Response<FiltersReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // The status checked is the httpCode inside the body, not the HTTP status.
                        // A null body throws here and is caught below.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            brands = response.body().getResponse().getBrands();
                            prices = response.body().getResponse().getPrices();
                            discounts = response.body().getResponse().getDiscounts();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FiltersReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public void ApplyBrandsInterface(ArrayList<String> selec_brands_id_array, ArrayList<String> selec_brands_name_array) {
        this.selec_brands_id_array = selec_brands_id_array;
        this.selec_brands_name_array = selec_brands_name_array;
        if (selec_brands_id_array.size() == 0) {
            filter_brands_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_brands_value_txt_view.setText(getSelectedBrandsName());
        }
        clearAndReloadProductListMethod();
    }

    @Override
    public void ApplyDiscountInterface(ArrayList<String> selec_discount_id_array, ArrayList<String> selec_discount_name_array) {
        this.selec_discount_id_array = selec_discount_id_array;
        this.selec_discount_name_array = selec_discount_name_array;
        if (selec_discount_id_array.size() == 0) {
            filter_disc_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_disc_value_txt_view.setText(getSelectedDiscountName());
        }
        clearAndReloadProductListMethod();
    }

    @Override
    public void ApplyPriceInterface(ArrayList<String> selec_price_id_array, ArrayList<String> selec_price_name_array) {
        this.selec_price_id_array = selec_price_id_array;
        this.selec_price_name_array = selec_price_name_array;
        if (selec_price_id_array.size() == 0) {
            filter_price_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_price_value_txt_view.setText(getSelectedPriceName());
        }
        clearAndReloadProductListMethod();
    }

    /**
     * Joins with commas and no spaces, e.g. ids 3 and 7 become "3,7". An empty list joins to an
     * empty string, and that string is sent as is.
     */
    public String getSelectdBrandsId() {
        return TextUtils.join(",", selec_brands_id_array);
    }

    public String getSelectedBrandsName() {
        return TextUtils.join(",", selec_brands_name_array);
    }

    public String getSelectdDiscountId() {
        return TextUtils.join(",", selec_discount_id_array);
    }

    public String getSelectedDiscountName() {
        return TextUtils.join(",", selec_discount_name_array);
    }

    public String getSelectdPriceId() {
        return TextUtils.join(",", selec_price_id_array);
    }

    public String getSelectedPriceName() {
        return TextUtils.join(",", selec_price_name_array);
    }

    /* ----------------------------- Category and SubCategory Product Details ----------------------------------- */
    private void sunCategApiReqMethod(String main_categ_id) {
        try {
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
            apiService.getSubCategApiReq(
                    loginPrefManager.getLangCode(),
                    main_categ_id
            ).enqueue(new Callback<SubCategReq>() {
                @Override
                public void onResponse(Call<SubCategReq> call, Response<SubCategReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // The dialog is closed here even though the product request that follows
                        // may reopen it. A failure at any step still leaves it dismissed.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (response.body().getResponse().getHttpCode() == 200) {

                            // A new sub category adapter is built for each response. The product
                            // request is enqueued right after; its answer decides the empty message.
                            adapterSubCategList = new AdapterSubCategList(CategWithSubCategProdListActivity.this, response.body().getResponse().getProductsSubcategories());
                            adapterSubCategList.callAdaptSubCategInterface(CategWithSubCategProdListActivity.this);
                            sub_categ_list_recy_view.setAdapter(adapterSubCategList);

                            // Category product list details
                            callCategAndSubCageApiPullToRefreshMethod();

                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<SubCategReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /* --------------------- Sub category product list recy view item Click Event ---------------------- */
    @Override
    public void subCategClickEvent(ProductsSubcategory productsSubcategory) {
        // Retitles the screen with the tapped sub category name and count, e.g. "Apples (12)". It
        // also stores that sub category's id for later product requests and reloads from page one.
        sta_categ_sub_caterg_prod_list_toolbar.setTitle(productsSubcategory.getCategoryName() + " (" + productsSubcategory.getTotalcount() + ")");
        sub_cageg_id = "" + productsSubcategory.getSubCategoryId();
        clearAndReloadProductListMethod();
    }

    /**
     * Resets paging to page one and re-enables paging before clearing the adapter, so the request
     * that follows is always sent and its page replaces the old rows instead of adding to them.
     */
    private void clearAndReloadProductListMethod() {
        categ_sub_categ_bundle.putBoolean("boolean_next_page", true);
        categ_sub_categ_bundle.putString("page_no", "1");
        if (adapterCategSubCategProdList != null) {
            adapterCategSubCategProdList.ClearSubCategProductList();
        }
        callCategAndSubCageApiPullToRefreshMethod();
    }

    /**
     * Used for both the first load and scroll paging. It sends a request only while the bundle
     * says more pages remain, and the page number comes from the bundle rather than from the
     * caller.
     */
    public void callCategAndSubCageApiPullToRefreshMethod() {
        if (categ_sub_categ_bundle.getBoolean("boolean_next_page")) {
            CategAndSubCategProdListApiReqMethod(categ_sub_categ_bundle.getString("page_no"));
        }
    }

    /**
     * Sends the language, user id, token, page, main category, sub category and the three
     * comma-joined filter id strings. On success it appends the page to the grid and advances the
     * stored paging state.
     */
    public void CategAndSubCategProdListApiReqMethod(String page_no) {
        try {
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();

            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());
            Log.e("page_no", "" + page_no);
            Log.e("main_categ_id", "-  " + categ_sub_categ_bundle.getString("main_categ_id"));
            Log.e("sub_cageg_id", "-  " + sub_cageg_id);
            Log.e("getSelectdBrandsId", "-  " + getSelectdBrandsId());
            Log.e("getSelectdDiscountId", "-  " + getSelectdDiscountId());
            Log.e("getSelectdPriceId", "-  " + getSelectdPriceId());
            apiService.getSubCategProdListApiReq(
                    loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    page_no,
                    categ_sub_categ_bundle.getString("main_categ_id"),
                    sub_cageg_id,
                    getSelectdBrandsId(),
                    getSelectdDiscountId(),
                    getSelectdPriceId()
            ).enqueue(new Callback<subCategProdListReq>() {
                @Override
                public void onResponse(Call<subCategProdListReq> call, Response<subCategProdListReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());

                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (response.body().getResponse().getHttpCode() == 200) {

                            /* ----------------------- Page Data ------------------------ */
                            if (Integer.parseInt(page_no) < response.body().getResponse().getPageData().getLastPage()) {
                                categ_sub_categ_bundle.putString("page_no", "" + (Integer.parseInt(page_no) + 1));
                                categ_sub_categ_bundle.putBoolean("boolean_next_page", true);
                            } else {
                                categ_sub_categ_bundle.putBoolean("boolean_next_page", false);
                            }
                            // Rows are appended, not replaced. A fresh list depends on
                            // clearAndReloadProductListMethod having cleared the adapter first.
                            adapterCategSubCategProdList.UpdateSubCategProdList(response.body().getResponse().getPageData().getProductData());
                            // The empty message shows only when there are no sub categories
                            // (adapter absent or empty) and no products at all. Either one having
                            // items hides it.
                            if ((adapterSubCategList == null || adapterSubCategList.getItemCount() == 0) && adapterCategSubCategProdList.getItemCount() == 0) {
                                sub_categ_prod_list_empty_msg_txt_view.setText(getString(R.string.err_no_prod_avail_msg_txt));
                                sub_categ_prod_list_empty_msg_txt_view.setVisibility(View.VISIBLE);
                            } else {
                                sub_categ_prod_list_empty_msg_txt_view.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<subCategProdListReq> call, Throwable t) {
                    // On failure the paging state is left untouched, so the next scroll to the
                    // bottom retries the same page.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /* ------------------------------ Product Click Event ----------------------------------- */
    @Override
    public void callProdListItemListEvent(ProductDatum productDatum) {
        Intent intent = new Intent(this, ProductDetailsActivity.class);
        intent.putExtra("product_id", "" + productDatum.getProductId());
        startActivity(intent);
    }

    /* ----------------------------- Add to cart click event ----------------------------------- */
    @Override
    public void callAddToCartProdEvent(ProductDatum productDatum) {
        // Multi-price products are added with their first variant and flag "1". Others are added
        // with an empty variant id and flag "0". A multi-price product with no variants sends
        // nothing. Quantity is always "1".
        if (productDatum.getIsMultiPrice()) {
            if (productDatum.getVariants().size() != 0) {
                AddtoCartApiReqMethod(productDatum, "1", "" + productDatum.getVariants().get(0).getVariantId(), "1");
            }
        } else {
            AddtoCartApiReqMethod(productDatum, "1", "", "0");
        }
    }

    /**
     * Sends the product's vendor, outlet and product ids together with the user credentials. A
     * successful response shows the server message, and onResume() is then called to refresh the
     * cart count.
     */
    private void AddtoCartApiReqMethod(ProductDatum productDatum, String quantity, String variantId, String isMultiPrice) {
        try {
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
            apiService.addToCartApiReq(
                    loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    "" + productDatum.getVendorId(),
                    "" + productDatum.getOutletId(),
                    "" + productDatum.getProductId(),
                    quantity,
                    "" + variantId,
                    isMultiPrice
            ).enqueue(new Callback<AddToCartReq>() {
                @Override
                public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            // Calling onResume() directly reuses its cart-count logic, so the
                            // badge updates right after the item is added.
                            onResume();
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }
                @Override
                public void onFailure(Call<AddToCartReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void showShortToastMessage(String msg) {
        super.showShortToastMessage(msg);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the cart screen for the cart action. Other items go to the base class.
        if (item.getItemId() == R.id.action_carts){
            startActivity(new Intent(this, MyCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Stays null until the options menu is inflated, and setupBadge checks for that. A count that
     * arrives earlier is kept in mCartItemCount and shown once the menu exists.
     */
    TextView  textCartItemCount;
    int mCartItemCount = 0;
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.my_cart_menu, menu);

        // The cart item uses a custom action view with a badge. Clicks on such a view do not reach
        // onOptionsItemSelected by themselves, so the listener below forwards them.
        final MenuItem menuItem = menu.findItem(R.id.action_carts);

        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);

        // Applies whatever count has already arrived, because the menu can be built after the
        // count response.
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
     * Runs on every return to the screen and also after each add to cart. The user type passed
     * depends on whether the user is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();

        /* ------------------- Cart Count -------------------------*/
        if (loginPrefManager.getUserLoggedIn()) {
            getCartCountApiReqMethod("member");
        } else {
            getCartCountApiReqMethod("guest");
        }
    }

    /**
     * Fetches the cart count for "member" or "guest" and redraws the badge on success. Failures or
     * a count that won't parse leave the old badge.
     */
    private void getCartCountApiReqMethod(String type) {
        try {
            apiService.getCartCountApiReq(
                    loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    type
            ).enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // The count is read as text and parsed, so a non-numeric value throws
                            // and the old count stays.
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
     * Hides the badge at zero. Otherwise it shows the count capped at 99, e.g. 5 shows "5" and 150
     * shows "99". Visibility is changed only when it differs from the current state.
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
