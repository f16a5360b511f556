/*
 * Shows a two-column grid of products for one outlet category and lets the user narrow it by
 * brand, discount and price. On creation it reads the category bundle from the launching intent
 * and fetches the filter options. Only after that call succeeds does it request the product list,
 * sending the selected filter ids as comma-joined strings. Each filter dialog reports its
 * selection back through a callback, which stores the id and name lists, updates that filter's
 * label, clears the grid and fetches again. Tapping a product opens its detail screen, and adding
 * to cart posts to the server and then refreshes the toolbar's cart badge.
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterMarPlaDynaProdList;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.Filterdialogs.BrandsDialog;
import com.app.bestmart.CustomViews.Filterdialogs.DiscountDialog;
import com.app.bestmart.CustomViews.Filterdialogs.PriceDialog;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.StaticCategProdItemDeco;
import com.app.bestmart.RequestModels.AddToCart.AddToCartReq;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.Filters.Brand;
import com.app.bestmart.RequestModels.Filters.Discount;
import com.app.bestmart.RequestModels.Filters.FiltersReq;
import com.app.bestmart.RequestModels.Filters.Price;
import com.app.bestmart.RequestModels.ProductList.ProdListDatum;
import com.app.bestmart.RequestModels.ProductList.ProdListReq;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's tap and add-to-cart callbacks plus one apply callback per filter
 * dialog. progressDialog, apiService and loginPrefManager are inherited from
 * BaseActionBarActivity, and all three network flows share the one progress dialog.
 */
public class MarketPlaceDynaProdListActivity extends BaseActionBarActivity
        implements AdapterMarPlaDynaProdList.AdaptMarPlaDynaProdCategInterface,
        BrandsDialog.BrandsDialogInterface, PriceDialog.PriceDialogInterface, DiscountDialog.DiscountDialogInterface {

    private Toolbar mar_pla_dyna_prod_list_toolbar;
    /**
     * Holds the "activity_name" title and the "out_let_url_intex" and "category_url" values, and
     * the last two are read again on every product-list request.
     */
    private Bundle outlet_categ_bundle;

    private View filter_brands_layout;
    private TextView filter_brands_value_txt_view;
    private View filter_discount_layout;
    private TextView filter_disc_value_txt_view;
    private View filter_price_layout;
    private TextView filter_price_value_txt_view;

    private RecyclerView mar_pla_dyna_prod_list_recy_view;
    private TextView mar_pla_dyna_prod_list_empty_msg_txt_view;

    /**
     * Filter options from the filter request, null until it succeeds; while a list is null or
     * empty, taps on its filter row do nothing.
     */
    private List<Brand> brands;
    private List<Price> prices;
    private List<Discount> discounts;
    /**
     * Each dialog is rebuilt on every tap, so it always opens from the current selection rather
     * than a stale one.
     */
    private BrandsDialog brandsDialog;
    private DiscountDialog discountDialog;
    private PriceDialog priceDialog;

    private AdapterMarPlaDynaProdList adapterMarPlaDynaProdList;

    /**
     * Ids and names are parallel lists for each filter: the ids go to the server and the names go
     * to the labels. The apply callbacks replace them with the dialogs' lists, and an empty list
     * means no filter.
     */
    private ArrayList<String> selec_brands_id_array = new ArrayList<>();
    private ArrayList<String> selec_brands_name_array = new ArrayList<>();
    private ArrayList<String> selec_discount_id_array = new ArrayList<>();
    private ArrayList<String> selec_discount_name_array = new ArrayList<>();
    private ArrayList<String> selec_price_id_array = new ArrayList<>();
    private ArrayList<String> selec_price_name_array = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place_dyna_prod_list_layout);

        mar_pla_dyna_prod_list_toolbar = findViewById(R.id.mar_pla_dyna_prod_list_toolbar);
        // The title is blanked here and filled from the bundle once the intent has been read.
        mar_pla_dyna_prod_list_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        mar_pla_dyna_prod_list_toolbar.setTitle("");

        setSupportActionBar(mar_pla_dyna_prod_list_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // The navigation arrow behaves exactly like the back button.
        mar_pla_dyna_prod_list_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            outlet_categ_bundle = getIntent().getBundleExtra("outlet_categ_bundle");
            // Labels the screen with the category name passed by the launching screen.
            mar_pla_dyna_prod_list_toolbar.setTitle(outlet_categ_bundle.getString("activity_name"));
        }
        // Runs after the bundle is read, because InitView starts the request chain that ends in a
        // product-list request reading outlet_categ_bundle.
        InitView();
    }

    private void InitView() {

        filter_brands_layout = findViewById(R.id.filter_brands_layout);
        filter_brands_value_txt_view = findViewById(R.id.filter_brands_value_txt_view);
        filter_brands_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the filter request has filled brands, the row ignores taps instead of
                // opening an empty dialog.
                if ((brands != null) && (brands.size() != 0)) {
                    // The current id list is passed in so previously chosen brands show as
                    // selected. The callback is registered before show so that apply reaches
                    // ApplyBrandsInterface.
                    brandsDialog = new BrandsDialog(MarketPlaceDynaProdListActivity.this,
                            brands, selec_brands_id_array);
                    brandsDialog.callBrandsDialogInterface(MarketPlaceDynaProdListActivity.this);
                    brandsDialog.show();
                }
            }
        });

        filter_discount_layout = findViewById(R.id.filter_discount_layout);
        filter_disc_value_txt_view = findViewById(R.id.filter_disc_value_txt_view);
        filter_discount_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as brands: no discount options, no dialog.
                if ((discounts != null) && (discounts.size() != 0)) {
                    discountDialog = new DiscountDialog(MarketPlaceDynaProdListActivity.this,
                            discounts, selec_discount_id_array);
                    discountDialog.callDiscountDialogInterface(MarketPlaceDynaProdListActivity.this);
                    discountDialog.show();
                }
            }
        });

        filter_price_layout = findViewById(R.id.filter_price_layout);
        filter_price_value_txt_view = findViewById(R.id.filter_price_value_txt_view);
        filter_price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as brands: no price options, no dialog.
                if ((prices != null) && (prices.size() != 0)) {
                    priceDialog = new PriceDialog(MarketPlaceDynaProdListActivity.this,
                            prices, selec_price_id_array);
                    priceDialog.callPriceDialogInterface(MarketPlaceDynaProdListActivity.this);
                    priceDialog.show();
                }
            }
        });

        mar_pla_dyna_prod_list_recy_view = findViewById(R.id.mar_pla_dyna_prod_list_recy_view);
        // Two columns, with a decoration sized by the use_1dp dimension resource for the gaps
        // between cells.
        mar_pla_dyna_prod_list_recy_view.setHasFixedSize(true);
        mar_pla_dyna_prod_list_recy_view.setLayoutManager(new GridLayoutManager(this, 2));
        mar_pla_dyna_prod_list_recy_view.addItemDecoration(
                new StaticCategProdItemDeco(this, R.dimen.use_1dp));
        mar_pla_dyna_prod_list_empty_msg_txt_view = findViewById(R.id.mar_pla_dyna_prod_list_empty_msg_txt_view);

        // Starts the load: filters first, then products from inside the filter response.
        getFiltersApiReqMethod();
    }

    private void getFiltersApiReqMethod() {
        try {
            // Shown only if not already visible; the filter response chains straight into the
            // product request, which checks the same way.
            if ((progressDialog != null) && (!progressDialog.isShowing())) {
                progressDialog.show();
            }
            Call<FiltersReq> req = apiService.getFiltersListApiReq();
            req.enqueue(new Callback<FiltersReq>() {
                @Override
                public void onResponse(Call<FiltersReq> call, Response<FiltersReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // Dismissed before the body is read, so a parse failure in the try still
                        // leaves the dialog closed; the catch dismisses again as well.
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                        // Tests the status code carried inside the body, not the HTTP status. With
                        // any other code the filter lists stay null and no product request is
                        // made.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            brands = response.body().getResponse().getBrands();
                            prices = response.body().getResponse().getPrices();
                            discounts = response.body().getResponse().getDiscounts();

                            // The first product load happens only here, so the grid stays empty
                            // unless the filter request succeeds.
                            getMarPlaDynaProdListApiReq();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FiltersReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if ((progressDialog != null) && (progressDialog.isShowing())) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Stores the dialog's lists, then labels the row with the all_txt string when nothing is
     * chosen, or the names joined with commas otherwise (["Acme","Zen"] becomes "Acme,Zen"). Every
     * apply triggers a fresh fetch.
     */
    @Override
    public void ApplyBrandsInterface(ArrayList<String> brandArry, ArrayList<String> brandNamesArry) {
        this.selec_brands_id_array = brandArry;
        this.selec_brands_name_array = brandNamesArry;
        if (brandArry.size() == 0) {
            filter_brands_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_brands_value_txt_view.setText(getSelectedBrandsName());
        }
        clearAndReloadProductListMethod();
    }

    /**
     * Same flow as ApplyBrandsInterface, for the discount filter.
     */
    @Override
    public void ApplyDiscountInterface(ArrayList<String> discArry, ArrayList<String> discNamesArry) {
        this.selec_discount_id_array = discArry;
        this.selec_discount_name_array = discNamesArry;
        if (discArry.size() == 0) {
            filter_disc_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_disc_value_txt_view.setText(getSelectedDiscountName());
        }
        clearAndReloadProductListMethod();
    }

    /**
     * Same flow as ApplyBrandsInterface, for the price filter.
     */
    @Override
    public void ApplyPriceInterface(ArrayList<String> priceArry, ArrayList<String> priceNamesArry) {
        this.selec_price_id_array = priceArry;
        this.selec_price_name_array = priceNamesArry;
        if (priceArry.size() == 0) {
            filter_price_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_price_value_txt_view.setText(getSelectedPriceName());
        }
        clearAndReloadProductListMethod();
    }

    /**
     * TextUtils.join gives "" for an empty list and "3,7" for ids "3" and "7"; that string goes
     * straight into the request.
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

    /**
     * Clearing first removes the old rows while the request runs. If the new result is empty the
     * cleared adapter stays attached, and only the empty message is shown.
     */
    private void clearAndReloadProductListMethod() {
        if (adapterMarPlaDynaProdList != null) {
            adapterMarPlaDynaProdList.ClearSubCategProductList();
        }
        getMarPlaDynaProdListApiReq();
    }

    private void getMarPlaDynaProdListApiReq() {
        try {
            if ((progressDialog != null) && (!progressDialog.isShowing())) {
                progressDialog.show();
            }
            // Arguments in order: language, user id, token, outlet and category from the bundle,
            // two empty strings, then the brand, discount and price id strings.
            Call<ProdListReq> req = apiService.getMarPlaProdListApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                    outlet_categ_bundle.getString("out_let_url_intex"),
                    outlet_categ_bundle.getString("category_url"), "", "",
                    getSelectdBrandsId(), getSelectdDiscountId(), getSelectdPriceId());

            req.enqueue(new Callback<ProdListReq>() {
                @Override
                public void onResponse(Call<ProdListReq> call, Response<ProdListReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                        if (response.body().getResponse().getHttpCode() == 200) {

                            // A non-empty result builds a new adapter that replaces the old one,
                            // so each fetch shows a whole fresh list rather than appending to it.
                            if (response.body().getResponse().getData().size() != 0) {
                                adapterMarPlaDynaProdList = new AdapterMarPlaDynaProdList(
                                        MarketPlaceDynaProdListActivity.this,
                                        response.body().getResponse().getData());
                                adapterMarPlaDynaProdList.callAdaptMarPlaDynamicProdCategInterface(
                                        MarketPlaceDynaProdListActivity.this);
                                mar_pla_dyna_prod_list_recy_view.setAdapter(adapterMarPlaDynaProdList);
                                mar_pla_dyna_prod_list_empty_msg_txt_view.setVisibility(View.GONE);
                            } else {
                                // An empty result shows the no-products message over the grid.
                                mar_pla_dyna_prod_list_empty_msg_txt_view.setText(
                                        getString(R.string.err_no_prod_avail_msg_txt));
                                mar_pla_dyna_prod_list_empty_msg_txt_view.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception e) {
                        // Makes sure the spinner is closed when reading the response throws.
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProdListReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if ((progressDialog != null) && (progressDialog.isShowing())) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Opens ProductDetailsActivity, passing the product id as a string extra, "product_id".
     */
    @Override
    public void MarPlaCategDynaProdOnClickInterfcate(ProdListDatum prodListDatum) {
        Intent productDetailsIntent = new Intent(this, ProductDetailsActivity.class);
        productDetailsIntent.putExtra("product_id", "" + prodListDatum.getProductId());
        startActivity(productDetailsIntent);
    }


    /**
     * Always adds a quantity of "1". A multi-price product sends its first variant's id with flag
     * "1", and is skipped when it has no variants; any other product sends an empty variant id
     * with flag "0".
     */
    @Override
    public void MarPlaCategDynaProdAddToCartInterface(ProdListDatum prodListDatum) {
        if (prodListDatum.getIsMultiPrice()) {
            // multi-price products are added with their first variant
            if (prodListDatum.getVariants().size() != 0) {
                AddtoCartApiReqMethod(
                        prodListDatum,
                        "1",
                        "" + prodListDatum.getVariants().get(0).getVariantId(),
                        "1");
            }
        } else {
            AddtoCartApiReqMethod(
                    prodListDatum,
                    "1",
                    "",
                    "0");
        }
    }

    /**
     * Every value is sent as a string; the vendor, outlet and product ids are taken from the
     * tapped item.
     */
    private void AddtoCartApiReqMethod(ProdListDatum prodListDatum, String qty,
                                       String variantId, String isMultiPrice) {
        try {
            if ((progressDialog != null) && (!progressDialog.isShowing())) {
                progressDialog.show();
            }
            Call<AddToCartReq> req = apiService.addToCartApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                    "" + prodListDatum.getVendorId(), "" + prodListDatum.getOutletId(),
                    "" + prodListDatum.getProductId(),
                    qty,
                    "" + variantId,
                    isMultiPrice);
            req.enqueue(new Callback<AddToCartReq>() {
                @Override
                public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                        // On status code 200 it shows the server's message, then calls onResume,
                        // which re-requests the cart count so the badge reflects the new item.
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
                    // A network failure only logs and closes the spinner; the badge is not
                    // refreshed.
                    Log.e("onFailure", "" + t.getMessage());
                    if ((progressDialog != null) && (progressDialog.isShowing())) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Only the cart item is handled here, opening MyCartActivity; every other item goes to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_carts) {
            startActivity(new Intent(this, MyCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_cart_menu, menu);
        // The cart item uses a custom action view, which does not route its clicks through
        // onOptionsItemSelected. The listener below forwards them by hand.
        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // The badge view exists only once the menu is built. setupBadge runs now because the count
        // may have arrived before the menu did.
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
     * textCartItemCount stays null until onCreateOptionsMenu runs, and mCartItemCount holds the
     * last count from the server, starting at 0.
     */
    TextView textCartItemCount;
    int mCartItemCount = 0;

    /**
     * Runs every time the screen returns to the front, so cart changes made on other screens show
     * on the badge. Logged-in users are counted as "member", everyone else as "guest".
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
            // Deliberately shows no progress dialog, so this background refresh never blocks the
            // screen.
            Call<CartCountReq> req = apiService.getCartCountApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), user_type);
            req.enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // The count is parsed from the value's string form. A non-numeric
                            // value throws, and the catch below leaves the previous count and
                            // badge unchanged.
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
     * Does nothing before the menu exists. A count of 0 hides the badge; any other count is shown
     * capped at 99, so 150 shows "99" and 5 shows "5". Visibility is only changed when it differs
     * from the current state.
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
