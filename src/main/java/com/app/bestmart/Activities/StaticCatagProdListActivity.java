/*
 * Shows a two-column grid of products for a category named in the intent bundle, with brand,
 * discount and price filters and a cart badge in the toolbar. Creating the screen first fetches
 * the filter options; only a successful filter response starts the request for the first product
 * page. The intent bundle also holds the paging state: after each product response "page_count"
 * and "boolean_next_page" are rewritten, and onBottomReachedListener asks for the next page while
 * the flag is true. Applying any filter dialog stores the chosen ids, relabels the filter, resets
 * paging to page 1, clears the adapter and reloads with the ids joined by commas. Adding to the
 * cart and every onResume refresh the badge count.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.StaticCategProdListAdapter;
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
import com.app.bestmart.RequestModels.MobHomePage.ProductDetails;
import com.app.bestmart.RequestModels.StaticCategPage.StaticCategPageReq;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the listener for the product adapter and for all three filter dialogs;
 * progressDialog, apiService and loginPrefManager are inherited from BaseActionBarActivity.
 */
public class StaticCatagProdListActivity extends BaseActionBarActivity implements StaticCategProdListAdapter.StaticCategProdListAdaptInterface, BrandsDialog.BrandsDialogInterface, PriceDialog.PriceDialogInterface, DiscountDialog.DiscountDialogInterface {

    private Toolbar sta_categ_prod_list_toolbar;
    private RecyclerView sta_categ_prod_list_recy_view;
    /**
     * Made visible only when a successful product response leaves the adapter with zero items in
     * total.
     */
    private TextView sta_categ_prod_list_empty_msg_txt_view;

    /**
     * Each label shows the all_txt string while its selection is empty, otherwise the selected
     * names joined by commas.
     */
    private TextView filter_brands_value_txt_view, filter_disc_value_txt_view, filter_price_value_txt_view;

    /**
     * Built again on every tap, so each dialog starts from the current selection list.
     */
    private BrandsDialog brandsDialog;

    /**
     * These stay null until the filter request returns code 200; until then the filter taps do
     * nothing.
     */
    private List<Brand> brands;
    private List<Price> prices;
    private List<Discount> discounts;

    /**
     * Taken from the intent extra "prod_categ_bundle_values" and read for "activity_name",
     * "categ_type" and "page_count"; it is then rewritten as paging state, so it must stay the
     * same object for the life of the screen.
     */
    private Bundle prod_categ_bundle_values;
    /**
     * Created with an empty LinkedList; product pages are passed into it as responses arrive.
     */
    private StaticCategProdListAdapter staticCategProdListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_categ_prod_list_layout);

        sta_categ_prod_list_toolbar = findViewById(R.id.sta_categ_prod_list_toolbar);
        sta_categ_prod_list_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        // The title is cleared first so that no default title shows; the bundle's "activity_name"
        // replaces it below.
        sta_categ_prod_list_toolbar.setTitle("");
        setSupportActionBar(sta_categ_prod_list_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // The navigation arrow behaves like the back button.
        sta_categ_prod_list_toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (getIntent() != null) {
            prod_categ_bundle_values = getIntent().getBundleExtra("prod_categ_bundle_values");
            sta_categ_prod_list_toolbar.setTitle(prod_categ_bundle_values.getString("activity_name"));
        }

        // Runs after the toolbar setup; InitView starts the first network request.
        InitView();
    }

    private void InitView() {

        filter_brands_layout = findViewById(R.id.filter_brands_layout);
        filter_brands_value_txt_view = findViewById(R.id.filter_brands_value_txt_view);
        // Nothing opens before the filter response has filled the brand list, or when the server
        // sent an empty one.
        filter_brands_layout.setOnClickListener(v -> {
            if (brands != null) {
                if (brands.size() != 0) {
                    // Passes the current selected brand ids, and registers the callback before
                    // show so that ApplyBrandsInterface receives the result.
                    brandsDialog = new BrandsDialog(this, brands, selec_brands_id_array);
                    brandsDialog.callBrandsDialogInterface(StaticCatagProdListActivity.this);
                    brandsDialog.show();
                }
            }
        });
        // Starts before the grid and adapter below exist; this works because Retrofit on Android
        // delivers callbacks on the main thread after InitView has returned, so the adapter is
        // assigned by the time the product request uses it.
        getBrandsApiReqMethod();

        filter_discount_layout = findViewById(R.id.filter_discount_layout);
        filter_disc_value_txt_view = findViewById(R.id.filter_disc_value_txt_view);
        filter_discount_layout.setOnClickListener(v -> {
            if (discounts != null) {
                if (discounts.size() != 0) {
                    // Same pattern as brands, with the discount list and the current discount
                    // selection.
                    discountDialog = new DiscountDialog(this, discounts, selec_discount_id_array);
                    discountDialog.callDiscountDialogInterface(StaticCatagProdListActivity.this);
                    discountDialog.show();
                }
            }
        });

        filter_price_layout = findViewById(R.id.filter_price_layout);
        filter_price_value_txt_view = findViewById(R.id.filter_price_value_txt_view);
        filter_price_layout.setOnClickListener(v -> {
            if (prices != null) {
                if (prices.size() != 0) {
                    // Same pattern as brands, with the price list and the current price selection.
                    priceDialog = new PriceDialog(this, prices, selec_price_id_array);
                    priceDialog.callPriceDialogInterface(StaticCatagProdListActivity.this);
                    priceDialog.show();
                }
            }
        });


        sta_categ_prod_list_recy_view = findViewById(R.id.sta_categ_prod_list_recy_view);
        sta_categ_prod_list_recy_view.setHasFixedSize(true);
        // Two columns per row.
        sta_categ_prod_list_recy_view.setLayoutManager(new GridLayoutManager(StaticCatagProdListActivity.this, 2));
        sta_categ_prod_list_recy_view.addItemDecoration(new StaticCategProdItemDeco(StaticCatagProdListActivity.this, R.dimen.use_1dp));
        staticCategProdListAdapter = new StaticCategProdListAdapter(StaticCatagProdListActivity.this, new LinkedList<>());
        // Without this registration the adapter has no target for product clicks, add-to-cart
        // clicks or bottom-reached events.
        staticCategProdListAdapter.CallStaticCategProdListAdaptIntFace(StaticCatagProdListActivity.this);
        sta_categ_prod_list_recy_view.setAdapter(staticCategProdListAdapter);

        sta_categ_prod_list_empty_msg_txt_view = findViewById(R.id.sta_categ_prod_list_empty_msg_txt_view);


    }

    /**
     * Fetches brands, prices and discounts in one request. On code 200 it stores all three lists
     * and then requests the product page held in the bundle; any other code leaves the lists null
     * and loads no products.
     */
    private void getBrandsApiReqMethod() {
        try {
            // The dialog is shown only if not already visible, so overlapping requests share one
            // dialog.
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            apiService.getFiltersListApiReq().enqueue(new Callback<FiltersReq>() {
                @Override
                public void onResponse(Call<FiltersReq> call, Response<FiltersReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // Dismissed before the body is read; the product request made below shows
                        // it again.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // An HTTP error status leaves body() null; the resulting exception falls
                        // into the catch below, which only logs and hides the dialog.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            brands = response.body().getResponse().getBrands();
                            prices = response.body().getResponse().getPrices();
                            discounts = response.body().getResponse().getDiscounts();

                            // The first page number comes from the intent bundle, not a fixed "1".
                            GetStaticCategProdListReqMethod(prod_categ_bundle_values.getString("categ_type"), prod_categ_bundle_values.getString("page_count"));
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<FiltersReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Catches failures thrown while building or enqueuing the call, before any callback
            // exists.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }


    /**
     * Empty means no brand filter; the dialog callback replaces these lists rather than adding to
     * them.
     */
    private ArrayList<String> selec_brands_id_array = new ArrayList<>();
    private ArrayList<String> selec_brands_name_array = new ArrayList<>();

    @Override
    public void ApplyBrandsInterface(ArrayList<String> id_array, ArrayList<String> name_array) {
        selec_brands_id_array = id_array;
        selec_brands_name_array = name_array;

        if (selec_brands_id_array.size() == 0) {
            filter_brands_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_brands_value_txt_view.setText(getSelectedBrandsName());
        }

        clearAndReloadProductListMethod();
    }


    /**
     * Assigned in InitView; only the click listeners use them.
     */
    private View filter_discount_layout, filter_brands_layout, filter_price_layout;

    private ArrayList<String> selec_discount_id_array = new ArrayList<>();
    private ArrayList<String> selec_discount_name_array = new ArrayList<>();
    private DiscountDialog discountDialog;

    @Override
    public void ApplyDiscountInterface(ArrayList<String> id_array, ArrayList<String> name_array) {
        selec_discount_id_array = id_array;
        selec_discount_name_array = name_array;

        if (selec_discount_id_array.size() == 0) {
            filter_disc_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_disc_value_txt_view.setText(getSelectedDiscountName());
        }

        clearAndReloadProductListMethod();
    }


    private ArrayList<String> selec_price_id_array = new ArrayList<>();
    private ArrayList<String> selec_price_name_array = new ArrayList<>();

    private PriceDialog priceDialog;

    @Override
    public void ApplyPriceInterface(ArrayList<String> id_array, ArrayList<String> name_array) {
        selec_price_id_array = id_array;
        selec_price_name_array = name_array;

        if (selec_price_id_array.size() == 0) {
            filter_price_value_txt_view.setText(getString(R.string.all_txt));
        } else {
            filter_price_value_txt_view.setText(getSelectedPriceName());
        }

        clearAndReloadProductListMethod();
    }


    /**
     * The three id getters feed the product request; TextUtils.join turns an empty selection into
     * an empty string and several ids into one comma-separated value.
     */
    public String getSelectdBrandsId() {
        return TextUtils.join(",", selec_brands_id_array);
    }

    /**
     * The name getters only produce label text and are never sent to the server.
     */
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
     * The flag and page are reset before the call so onBottomReachedListener does not skip the
     * request after the last page had set the flag to false. The adapter is cleared first so the
     * new filter's results do not mix with the old ones.
     */
    private void clearAndReloadProductListMethod() {

        prod_categ_bundle_values.putBoolean("boolean_next_page", true);
        prod_categ_bundle_values.putString("page_count", "1");

        if (staticCategProdListAdapter != null) {
            staticCategProdListAdapter.ClearSubCategProductList();
        }
        onBottomReachedListener();

    }

    @Override
    public void onBottomReachedListener() {
        if (prod_categ_bundle_values.getBoolean("boolean_next_page")) {
            GetStaticCategProdListReqMethod(prod_categ_bundle_values.getString("categ_type"), prod_categ_bundle_values.getString("page_count"));
        }
    }

    /**
     * Requests one page of products for the category with the language, user id, token, page
     * number and the three comma-joined filter id strings. A code 200 response advances the paging
     * state in the bundle, passes the products to the adapter and toggles the empty message.
     */
    private void GetStaticCategProdListReqMethod(String categ_type, String page_count) {

        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            Log.e("getLangCode", "" + loginPrefManager.getLangCode());

            Log.e("categ_type", "" + categ_type);
            Log.e("getUserId", "" + loginPrefManager.getUserId());

            Log.e("page_count", "" + page_count);
            Log.e("getSelectdBrandsId", "" + getSelectdBrandsId());
            Log.e("getSelectdDiscountId", "" + getSelectdDiscountId());
            Log.e("getSelectdPriceId", "" + getSelectdPriceId());

            apiService.getStaticCategApiReq(categ_type, loginPrefManager.getLangCode(), loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(), page_count, getSelectdBrandsId(), getSelectdDiscountId(),
                    getSelectdPriceId())
                    .enqueue(new Callback<StaticCategPageReq>() {
                        @Override
                        public void onResponse(Call<StaticCategPageReq> call, Response<StaticCategPageReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());

                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                if (response.body().getResponse().getHttpCode() == 200) {

                                    // Uses the page number captured when this request was sent.
                                    // Example: page "2" with lastPage 5 stores "3" and true; page
                                    // "5" with lastPage 5 stores false, so bottom-reached events
                                    // stop requesting.
                                    if (Integer.parseInt(page_count) < response.body().getResponse().getPageData().getLastPage()) {
                                        prod_categ_bundle_values.putString("page_count", "" + (Integer.parseInt(page_count) + 1));
                                        prod_categ_bundle_values.putBoolean("boolean_next_page", true);
                                    } else {
                                        prod_categ_bundle_values.putBoolean("boolean_next_page", false);
                                    }

                                    // After a filter change the adapter was cleared first, so this
                                    // page starts the new list.
                                    staticCategProdListAdapter.UpdateProductArrayList(response.body().getResponse().getPageData().getProductData());

                                    // Counts every item in the adapter, so the message appears
                                    // only when no page has returned any product.
                                    if (staticCategProdListAdapter.getItemCount() == 0) {
                                        sta_categ_prod_list_empty_msg_txt_view.setText(getString(R.string.err_no_prod_avail_msg_txt));
                                        sta_categ_prod_list_empty_msg_txt_view.setVisibility(View.VISIBLE);
                                    } else {
                                        sta_categ_prod_list_empty_msg_txt_view.setVisibility(View.GONE);
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<StaticCategPageReq> call, Throwable t) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            Log.e("onFailure", "" + t.getMessage());
                        }
                    });

        } catch (Exception e) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            Log.e("Exception", "" + e.getMessage());
        }

    }

    /*onClick event of a product list*/
    @Override
    public void StaticCategProdAdaptInterface(ProductDetails productDetails) {
        Intent intent = new Intent(StaticCatagProdListActivity.this, ProductDetailsActivity.class);
        intent.putExtra("product_id", "" + productDetails.getProductId());
        startActivity(intent);
    }

    /*onClick event of a product list*/
    @Override
    public void StaticCategProdAddToCartClickInterface(ProductDetails productDetails) {
        if (productDetails.getIsMultiPrice()) {
            if (productDetails.getVariants().size() != 0) {
                AddtoCartApiReqMethod(productDetails, "1", "" + productDetails.getVariants().get(0).getVariantId(), "1");
            }
        } else {
            AddtoCartApiReqMethod(productDetails, "1", "", "0");
        }
    }

    /**
     * Sends the vendor, outlet and product ids with the quantity and variant values. On code 200
     * it toasts the server message and refreshes the badge as "member" or "guest"; any other code
     * only hides the progress dialog.
     */
    private void AddtoCartApiReqMethod(ProductDetails productDetails, String quantity, String var_id, String is_var) {

        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            apiService.addToCartApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    "" + productDetails.getVendorId(), "" + productDetails.getOutletId(),
                    "" + productDetails.getProductId(),
                    quantity, "" + var_id, is_var).enqueue(new Callback<AddToCartReq>() {
                @Override
                public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());

                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        if (response.body().getResponse().getHttpCode() == 200) {

                            showShortToastMessage(response.body().getResponse().getMessage());
                            // The count request shows no dialog of its own, so the one dismissed
                            // above stays hidden.
                            getCartCountApiReqMethod(loginPrefManager.getUserLoggedIn() ? "member" : "guest");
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

    /*To Display Short Toast Message*/
    @Override
    public void showShortToastMessage(String str_msg) {
        super.showShortToastMessage(str_msg);
    }

    @Override
    public void showAlertDialog(Context context, String msg_str, DialogInterface.OnClickListener local_DialogInterface, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(context, msg_str, local_DialogInterface, isPositiveAndNegativeButton);
    }


    /*
     * Used to create and handle menu options
     **/

    int mCartItemCount = 0;
    /**
     * Null until onCreateOptionsMenu runs; setupBadge checks for null, so a count that arrives
     * earlier is stored in mCartItemCount and shown once the menu exists.
     */
    TextView textCartItemCount;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_carts) {
            Intent intent = new Intent(StaticCatagProdListActivity.this, MyCartActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.my_cart_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        // Shows any count already fetched, as onResume may have run before the menu was created.
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem); //Call the OnOptionsItemSelected method
            }
        });

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginPrefManager.getUserLoggedIn()) {
            getCartCountApiReqMethod("member");
        } else {
            getCartCountApiReqMethod("guest");
        }
    }

    /**
     * Fetches the cart count for the given user type without a progress dialog. On code 200 the
     * count is parsed from its string form and the badge updated; a parse failure is caught and
     * logged, leaving the earlier count.
     */
    private void getCartCountApiReqMethod(String user_type) {
        try {
            apiService.getCartCountApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(), user_type)
                    .enqueue(new Callback<CartCountReq>() {
                        @Override
                        public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());
                                if (response.body().getResponse().getHttpCode() == 200) {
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
     * Hides the badge at zero; otherwise it shows the count capped at 99, so 150 reads "99" and 5
     * reads "5". The visibility is set only when it differs from the current state.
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
