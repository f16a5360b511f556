/*
 * Shows one product fetched by the id in the "product_id" intent extra, and lets the user pick a
 * count and a variant, add it to the cart, toggle it as a favourite, open or add similar products,
 * and see a cart badge in the toolbar. onCreate reads the id and calls InitlizeViewMethod, which
 * binds the views, wires the buttons and starts the detail request; a 200 reply stores
 * productDetails and ApplyValueFortheFields fills the views and both adapters. The main
 * add-to-cart request reads productDetails, varient_id and is_multi_varient_id, so it relies on
 * the details having loaded and on any variant tap before it. onResume asks for the cart count,
 * and each successful add-to-cart calls onResume again to refresh the badge.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.ProdDetProdUnitAdapter;
import com.app.bestmart.Adapter.ProdDetSimiProdItemAdapt;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.CustomSliderView;
import com.app.bestmart.NavigationMenuActivity.HoPagCategWithProdSubItemAdapItemOffDec;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.ProdDetProdUnitItemDeco;
import com.app.bestmart.RequestModels.AddToCart.AddToCartReq;
import com.app.bestmart.RequestModels.AddToFav.AddToFavProdReq;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.ProductDetail.ProductdetailReq;
import com.app.bestmart.RequestModels.ProductDetail.ProductdetailResponseData;
import com.app.bestmart.RequestModels.ProductDetail.SimiProd;
import com.app.bestmart.RequestModels.ProductDetail.Variants;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsActivity extends BaseActionBarActivity implements ProdDetProdUnitAdapter.ProdDetProdWeightAdapInterface,
        ProdDetSimiProdItemAdapt.ProdDetSimiProdItemAdaptInterface {
    //common items
    private Toolbar prod_det_toolbar;
    /**
     * Set from the loaded details' product id; the requests below send product_Id from the intent
     * instead.
     */
    private String product_id = "";
    /**
     * Null until a detail reply with code 200 arrives; a cart tap before then throws inside
     * AddtoCartApiReqMethod's try, which logs and dismisses the dialog.
     */
    private ProductdetailResponseData productDetails;
    /**
     * Set to "Favourites" just before the login prompt, and passed to the login screen as the
     * "DeepLink" extra.
     */
    private String deepLink;
    /**
     * Request code for the login screen; onActivityResult only forwards to super, so the result is
     * not acted on here.
     */
    private int activity_request_code = 100;
    /**
     * Read from the "product_id" extra and sent unchanged in the detail, main add-to-cart and
     * favourite requests; null if the extra is absent.
     */
    private String product_Id;

    //content items & methods
    private FrameLayout prod_det_prod_bann_img_frame_lay;
    private TextView prod_det_bann_off_txt_view, prod_det_bann_empty_msg_txt_view, prod_det_prod_name_txt_view,
            prod_det_disc_price_txt_view, prod_det_orig_price_txt_view, prod_det_avail_in_txt_view,
            prod_det_desc_txt_view, prod_det_prod_desc_txt_view, prod_det_simi_prod_txt_view,
            prod_det_prod_count_txt_view, prod_det_why_choo_fresh_txt_view, prod_det_weight_txt_view;
    private ImageView prod_det_fav_icon_img_view, prod_det_min_img_view, prod_det_plus_img_view;

    private RecyclerView prod_det_prod_avail_qunt_recy_view, prod_det_simi_prod_recy_view;
    private LinearLayout prod_det_simi_prod_layout, prod_det_quant_layout;

    private ProdDetProdUnitAdapter prodDetProdUnitAdapter;
    private ProdDetSimiProdItemAdapt prodDetSimiProdItemAdapt;
    /**
     * is_multi_varient_id is "1" for multi-price products and "0" otherwise, and varient_id stays
     * "" until a variant is tapped; both go with the main add-to-cart request.
     */
    private String is_multi_varient_id = "0",varient_id = "";
    private Button prod_det_add_to_cart_btn;
    private SliderLayout prod_det_bann_slider_layout;

    //Toolbar items
    private TextView textCartItemCount;
    /**
     * Last cart count from the server; 0 hides the badge and values over 99 show as "99".
     */
    private int mCartItemCount = 0;
    private LayerDrawable my_cart_icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_details_activity_layout);
        // Toolbar
        prod_det_toolbar = findViewById(R.id.prod_det_toolbar);
        // setSupportActionBar must come before getSupportActionBar, or the next two calls would
        // get a null action bar.
        prod_det_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(prod_det_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The back arrow acts exactly like the system back button.
        prod_det_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            product_Id = getIntent().getStringExtra("product_id");
        }
        // Views must be bound before the detail request starts, because its callback writes
        // straight into them.
        InitlizeViewMethod();
    }

    private void InitlizeViewMethod() {
        prod_det_prod_bann_img_frame_lay = findViewById(R.id.prod_det_prod_bann_img_frame_lay);
        prod_det_bann_slider_layout = findViewById(R.id.prod_det_bann_slider_layout);
        prod_det_bann_empty_msg_txt_view = findViewById(R.id.prod_det_bann_empty_msg_txt_view);
        prod_det_bann_off_txt_view = findViewById(R.id.prod_det_bann_off_txt_view);
        prod_det_prod_name_txt_view = findViewById(R.id.prod_det_prod_name_txt_view);
        prod_det_prod_name_txt_view.setTypeface(getBoldFontTupeface(this));
        prod_det_fav_icon_img_view = findViewById(R.id.prod_det_fav_icon_img_view);
        prod_det_weight_txt_view = findViewById(R.id.prod_det_weight_txt_view);
        prod_det_orig_price_txt_view = findViewById(R.id.prod_det_orig_price_txt_view);
        prod_det_disc_price_txt_view = findViewById(R.id.prod_det_disc_price_txt_view);
        prod_det_avail_in_txt_view = findViewById(R.id.prod_det_avail_in_txt_view);
        prod_det_avail_in_txt_view.setTypeface(getBoldFontTupeface(this));
        //Product Weight Quantity
        prod_det_quant_layout = findViewById(R.id.prod_det_quant_layout);
        prod_det_prod_avail_qunt_recy_view = findViewById(R.id.prod_det_prod_avail_qunt_recy_view);
        // Horizontal list of the product's variants, spaced by small_margin; it only gets an
        // adapter for multi-price products.
        prod_det_prod_avail_qunt_recy_view.setHasFixedSize(true);
        prod_det_prod_avail_qunt_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        prod_det_prod_avail_qunt_recy_view.addItemDecoration(new ProdDetProdUnitItemDeco(this, R.dimen.small_margin));

        // Hidden until the details show a multi-price product; single-price products show a weight
        // text instead.
        prod_det_quant_layout.setVisibility(View.GONE);
        prod_det_add_to_cart_btn = findViewById(R.id.prod_det_add_to_cart_btn);
        prod_det_add_to_cart_btn.setTypeface(getBoldFontTupeface(this));
        prod_det_desc_txt_view = findViewById(R.id.prod_det_desc_txt_view);
        prod_det_desc_txt_view.setTypeface(getBoldFontTupeface(this));
        prod_det_prod_desc_txt_view = findViewById(R.id.prod_det_prod_desc_txt_view);
        //Product Similar Product
        prod_det_simi_prod_layout = findViewById(R.id.prod_det_simi_prod_layout);
        prod_det_simi_prod_txt_view = findViewById(R.id.prod_det_simi_prod_txt_view);
        prod_det_simi_prod_txt_view.setTypeface(getBoldFontTupeface(this));
        prod_det_simi_prod_recy_view = findViewById(R.id.prod_det_simi_prod_recy_view);
        prod_det_simi_prod_recy_view.setHasFixedSize(true);
        prod_det_simi_prod_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        prod_det_simi_prod_recy_view.addItemDecoration(new HoPagCategWithProdSubItemAdapItemOffDec(this, R.dimen.use_2dp));
        //common
        prod_det_min_img_view = findViewById(R.id.prod_det_min_img_view);
        prod_det_prod_count_txt_view = findViewById(R.id.prod_det_prod_count_txt_view);
        prod_det_plus_img_view = findViewById(R.id.prod_det_plus_img_view);
        prod_det_why_choo_fresh_txt_view = findViewById(R.id.prod_det_why_choo_fresh_txt_view);
        prod_det_why_choo_fresh_txt_view.setTypeface(getBoldFontTupeface(this));

        prod_det_min_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at zero, so "3" becomes "2" and "0" stays "0"; the count
                // text is seeded from the product's cart count once details load.
                if (Integer.parseInt(prod_det_prod_count_txt_view.getText().toString()) != 0) {
                    prod_det_prod_count_txt_view.setText("" + (Integer.parseInt(prod_det_prod_count_txt_view.getText().toString()) - 1));
                }
            }
        });

        prod_det_plus_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound: each tap adds one to whatever integer the count text holds.
                prod_det_prod_count_txt_view.setText("" + (Integer.parseInt(prod_det_prod_count_txt_view.getText().toString()) + 1));
            }
        });

        prod_det_add_to_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of zero only shows a toast; any other count is sent as the new cart
                // quantity for this product.
                if (Integer.parseInt(prod_det_prod_count_txt_view.getText().toString()) == 0) {
                    showShortToastMessage(getString(R.string.prod_det_sel_min_item_count));
                } else {
                    AddtoCartApiReqMethod();
                }
            }
        });
        // The detail request starts last, once all listeners are attached.
        UpdateProductDetailMethod();
    }

    private void UpdateProductDetailMethod() {
        Log.e("product_Id", "- " + product_Id);
        Log.e("getUserId", "- " + loginPrefManager.getUserId());
        try {
            // Shows the progress dialog only if it is not already up, so overlapping requests
            // share one dialog.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Retrofit runs the request off the main thread and delivers onResponse and onFailure
            // on it, so the callbacks can touch views.
            apiService.getprodDetailApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), product_Id)
                    .enqueue(new Callback<ProductdetailReq>() {
                        @Override
                        public void onResponse(Call<ProductdetailReq> call, Response<ProductdetailReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // The dialog is dismissed first, so a null body or non-200 code
                                // leaves the screen empty but not blocked; a null body throws and
                                // is logged.
                                if (response.body().getResponse().getHttpCode() == 200) {
                                    productDetails = response.body().getResponse().getData();
                                    ApplyValueFortheFields();
                                }
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProductdetailReq> call, Throwable t) {
                            Log.e("onFailure", "" + t.getMessage());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building or enqueuing the request, so the dialog shown just
            // above does not stay up.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void ApplyValueFortheFields() {
        try {
            // Any exception in this method skips every later step, so views after the failing one
            // keep their layout defaults.
            prod_det_toolbar.setTitle("" + productDetails.getProductName());
            // A discount of "0" makes the badge INVISIBLE, keeping its space; "15" shows "15"
            // followed by the off text.
            if (productDetails.getProductDiscount().equals("0")) {
                prod_det_bann_off_txt_view.setVisibility(View.INVISIBLE);
            } else {
                prod_det_bann_off_txt_view.setVisibility(View.VISIBLE);
                prod_det_bann_off_txt_view.setText(productDetails.getProductDiscount() + getString(R.string.avarage_off_txt));
            }

            // Gallery URLs are used as LinkedHashMap keys, so duplicates collapse into one slide
            // and order is kept: URLs a, b, a give slides a, b.
            if (productDetails.getGallery().size() != 0) {
                prod_det_bann_slider_layout.stopAutoCycle();
                LinkedHashMap<String, String> url_maps = new LinkedHashMap<String, String>();
                for (int i = 0; i < productDetails.getGallery().size(); i++) {
                    url_maps.put("" + productDetails.getGallery().get(i).getHigh(), "" + productDetails.getGallery().get(i).getHigh());
                }
                for (String name : url_maps.keySet()) {
                    CustomSliderView textSliderView = new CustomSliderView(this);
                    textSliderView
                            .image(url_maps.get(name))
                            .setScaleType(BaseSliderView.ScaleType.Fit);
                    prod_det_bann_slider_layout.addSlider(textSliderView);
                }
            } else {
                // With an empty gallery the main product image becomes the only slide.
                prod_det_bann_slider_layout.stopAutoCycle();
                LinkedHashMap<String, String> url_maps = new LinkedHashMap<String, String>();
                url_maps.put("" + productDetails.getProductImage(), "" + productDetails.getProductImage());
                for (String name : url_maps.keySet()) {
                    CustomSliderView textSliderView = new CustomSliderView(this);
                    textSliderView
                            .image(url_maps.get(name))
                            .setScaleType(BaseSliderView.ScaleType.Fit);
                    prod_det_bann_slider_layout.addSlider(textSliderView);
                }
            }

            prod_det_prod_name_txt_view.setText("" + productDetails.getProductName());
            // Both branches show the icon with the current favourite state; login is checked only
            // when the icon is tapped.
            if (!loginPrefManager.getUserLoggedIn()) {
                prod_det_fav_icon_img_view.setVisibility(View.VISIBLE);
                UpdateFavoriteIcon(productDetails.getIsFav());
            } else {
                prod_det_fav_icon_img_view.setVisibility(View.VISIBLE);
                UpdateFavoriteIcon(productDetails.getIsFav());
            }

            // Prices are compared as strings, so "10" and "10.00" count as different and the
            // struck-through original price is shown.
            if (productDetails.getOriginalPrice() != null) {
                if (productDetails.getOriginalPrice().equals(productDetails.getDiscountPrice())) {
                    prod_det_orig_price_txt_view.setVisibility(View.GONE);
                } else {
                    prod_det_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetails.getOriginalPrice()))));
                    prod_det_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                prod_det_orig_price_txt_view.setVisibility(View.GONE);
            }

            // Both branches format the discount price the same way; a variant tap later replaces
            // this text with the variant's price.
            if (productDetails.getIsMultiPrice()) {
                prod_det_disc_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetails.getDiscountPrice()))));
            } else {
                prod_det_disc_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(productDetails.getDiscountPrice()))));
            }
            // Seeds the counter with the quantity already in the cart, so adding to the cart sends
            // the full new total, not an increment.
            prod_det_prod_count_txt_view.setText("" + productDetails.getProductCartCount());
            product_id = productDetails.getProductId().toString();
            // Multi-price products show the variant list, clear varient_id and register this
            // activity as the adapter's callback; others show weight plus unit, e.g. "500" and "g"
            // give "500g".
            if (productDetails.getIsMultiPrice()) {
                prod_det_quant_layout.setVisibility(View.VISIBLE);
                prod_det_weight_txt_view.setVisibility(View.GONE);
                varient_id = "";
                is_multi_varient_id = "1";
                prodDetProdUnitAdapter = new ProdDetProdUnitAdapter(ProductDetailsActivity.this, productDetails.getVariants());
                prodDetProdUnitAdapter.CallProdDetProdWeightAdapIntefaceMethod(ProductDetailsActivity.this);
                prod_det_prod_avail_qunt_recy_view.setAdapter(prodDetProdUnitAdapter);
            } else {
                prod_det_quant_layout.setVisibility(View.GONE);
                prod_det_weight_txt_view.setVisibility(View.VISIBLE);
                varient_id = "";
                is_multi_varient_id = "0";
                prod_det_weight_txt_view.setText(productDetails.getWeight() + productDetails.getUnit());
            }

            // Renders the description's HTML markup instead of showing raw tags.
            prod_det_prod_desc_txt_view.setText(Html.fromHtml(productDetails.getDescription()));
            // Guests get a login prompt tagged "Favourites"; logged-in users toggle the favourite
            // on the server.
            prod_det_fav_icon_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!loginPrefManager.getUserLoggedIn()) {
                        deepLink = "Favourites";
                        UserLoginAleart();
                    } else {
                        UpdateProdFavReqMethod(productDetails);
                    }
                }
            });

            //Simi Prod
            if (productDetails.getSimilarProducts().size() != 0) {
                // The similar-products section is shown only when the list is non-empty; the
                // adapter calls back into this activity to open or add an item.
                prod_det_simi_prod_layout.setVisibility(View.VISIBLE);
                prodDetSimiProdItemAdapt = new ProdDetSimiProdItemAdapt(ProductDetailsActivity.this, productDetails.getSimilarProducts());
                prodDetSimiProdItemAdapt.callProdDetSimiProdItemAdaptInterface(ProductDetailsActivity.this);
                prod_det_simi_prod_recy_view.setAdapter(prodDetSimiProdItemAdapt);

            } else {
                prod_det_simi_prod_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Parsing errors such as a non-numeric price land here and leave the remaining fields
            // unset.
            Log.e("Exception", "" + e.getMessage());
        }
    }

    //Simi Product
    @Override
    public void callProductDetailsPageMethod(SimiProd simiProd) {
        // Opens another instance of this same screen for the similar product, stacked on top, so
        // back returns here.
        Intent intent = new Intent(ProductDetailsActivity.this, ProductDetailsActivity.class);
        intent.putExtra("product_id", "" + simiProd.getProductId());
        startActivity(intent);
    }

    //Simi Product add to cart
    @Override
    public void callProdAddToCartApiMethod(SimiProd simiProd) {
        // A multi-price similar product adds one unit of its first variant and does nothing if it
        // has no variants; a single-price one adds one unit with an empty variant id.
        if (simiProd.getIsMultiPrice()) {
            if (simiProd.getVariants().size() != 0) {
                AddtoCartApiReqMethod(simiProd, "1", "" + simiProd.getVariants().get(0).getVariantId(), "1");
            }
        } else {
            AddtoCartApiReqMethod(simiProd, "1", "", "0");
        }
    }

    /**
     * Same add-to-cart call as the main button, but vendor, outlet and product ids come from the
     * similar product and the count is given by the caller.
     */
    private void AddtoCartApiReqMethod(SimiProd simiProd, String prod_count, String varient_id, String is_multi) {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());
            Log.e("getVendorId", "" + simiProd.getVendorId());
            Log.e("getOutletId", "" + simiProd.getOutletId());
            Log.e("getProductId", "" + simiProd.getProductId());
            Log.e("prod_count", "" + prod_count);
            Log.e("varient_id", "" + varient_id);
            Log.e("is_multi_varient_id", "" + is_multi);


            // The count is sent as given, so repeated taps on a similar product send "1" each
            // time.
            apiService.addToCartApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                    "" + simiProd.getVendorId(), "" + simiProd.getOutletId(),
                    "" + simiProd.getProductId(), prod_count, "" + varient_id, is_multi)
                    .enqueue(new Callback<AddToCartReq>() {
                        @Override
                        public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (response.body().getResponse().getHttpCode() == 200) {
                                    showShortToastMessage(response.body().getResponse().getMessage());
                                    // Calling onResume again re-requests the cart count so the
                                    // toolbar badge shows the new total; non-200 replies get no
                                    // toast.
                                    onResume();
                                }
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToCartReq> call, Throwable t) {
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

    //Quantity Product
    @Override
    public void ProdDetProdWeightInterface(Variants variants) {
        try {
            // Stores the tapped variant's id so the next main add-to-cart request sends it.
            varient_id = "" + variants.getVariantId();
            // Unlike the product-level check, this re-shows the original price when it differs, so
            // switching from a variant with equal prices to one with a discount shows the struck
            // price again.
            if (variants.getOriginalPrice().equals(variants.getDiscountPrice())) {
                prod_det_orig_price_txt_view.setVisibility(View.GONE);
            } else {
                prod_det_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat("" + variants.getOriginalPrice()))));
                prod_det_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                prod_det_orig_price_txt_view.setVisibility(View.VISIBLE);
            }
            // The discount price always follows the last tapped variant.
            prod_det_disc_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat("" + variants.getDiscountPrice()))));
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * The parameter hides the field of the same name; the request itself sends product_Id from the
     * intent.
     */
    private void UpdateProdFavReqMethod(ProductdetailResponseData productDetails) {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            apiService.addAndRemoveFavProdReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(), "" + product_Id)
                    .enqueue(new Callback<AddToFavProdReq>() {
                        @Override
                        public void onResponse(Call<AddToFavProdReq> call, Response<AddToFavProdReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // The server's status is taken as the new favourite state and
                                // stored back into the details, so the icon matches the server
                                // after each toggle.
                                if (response.body().getResponse().getHttpCode() == 200) {
                                    if (productDetails != null) {
                                        UpdateFavoriteIcon(response.body().getResponse().getStatus());
                                        productDetails.setIsFav(response.body().getResponse().getStatus());
                                    }

                                    // The server's message is shown as a toast whether or not the
                                    // code is 200.
                                    showShortToastMessage(response.body().getResponse().getMessage());
                                } else {
                                    showShortToastMessage(response.body().getResponse().getMessage());
                                }
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToFavProdReq> call, Throwable t) {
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

    //Product Details Page
    private void AddtoCartApiReqMethod() {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Sends the counter text as the quantity together with varient_id and
            // is_multi_varient_id; before a variant tap a multi-price product sends an empty
            // variant id.
            apiService.addToCartApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                    "" + productDetails.getVendorId(), "" + productDetails.getOutletId(),
                    product_Id,
                    prod_det_prod_count_txt_view.getText().toString(), "" + varient_id, is_multi_varient_id)
                    .enqueue(new Callback<AddToCartReq>() {
                        @Override
                        public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (response.body().getResponse().getHttpCode() == 200) {
                                    showShortToastMessage(response.body().getResponse().getMessage());
                                    // On success the badge is refreshed through onResume, as for
                                    // similar products.
                                    onResume();
                                }
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToCartReq> call, Throwable t) {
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

    private void UpdateFavoriteIcon(int isFav) {
        // Zero means not a favourite; any other value shows the filled icon.
        if (isFav == 0) {
            prod_det_fav_icon_img_view.setImageResource(R.drawable.store_un_favourite);
        } else {
            prod_det_fav_icon_img_view.setImageResource(R.drawable.store_favourite);
        }
    }

    /**
     * These four overrides only forward to the base class.
     */
    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }

    @Override
    public void showAlertDialog(Context mContext, String message, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(mContext,  message,         onClickListener,  isPositiveAndNegativeButton);
    }

    @Override
    public void hideKeyboard(Context mContext) {
        super.hideKeyboard(mContext);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {              //Toolbar
        switch (item.getItemId()) {
            // The cart item opens the cart screen; any other item goes to the base handling.
            case R.id.action_carts:

                Intent cart=new Intent(ProductDetailsActivity.this, MyCartActivity.class);
                startActivity(cart);
                return true;

            default:
                return super.onOptionsItemSelected(item);            //Toolbar
        }
    }

    //Toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.my_cart_menu, menu);
        // The cart item uses a custom action view holding the badge text.
        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        // The count may arrive before the menu exists, so the badge is refreshed as soon as its
        // view is found.
        setupBadge();

        // Taps on a custom action view do not reach onOptionsItemSelected by themselves, so they
        // are forwarded here.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    //Toolbar
    @Override
    protected void onResume() {
        super.onResume();
        // The cart count request sends "member" or "guest" depending on the login flag.
        if (loginPrefManager.getUserLoggedIn()) {
            getCartCountApiReqMethod("member");
        } else {
            getCartCountApiReqMethod("guest");
        }
    }

    //Toolbar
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
                                    // Only a 200 reply updates the count; failures keep the
                                    // previous badge.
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

    //Toolbar
    private void setupBadge() {
        // textCartItemCount is null until the menu is created, so early count replies only store
        // mCartItemCount.
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                // The badge is capped at two digits: 150 items show as "99".
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void UserLoginAleart() {
        // The final true asks the base dialog for both positive and negative buttons.
        showAlertDialog(ProductDetailsActivity.this, getString(R.string.log_aleart_dia_tit_txt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The positive button opens the login screen with login_flow "1" and the
                        // saved deep link, under request code 100.
                        Intent intent = new Intent(ProductDetailsActivity.this, LoginTabActivity.class);
                        intent.putExtra("login_flow", "1");
                        intent.putExtra("DeepLink", deepLink);
                        startActivityForResult(intent, activity_request_code);
                        dialogInterface.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        break;
                }
            }
        }, true);
    }

    /**
     * Only forwards to super, so returning from the login screen refreshes nothing here except the
     * cart count that onResume fetches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
