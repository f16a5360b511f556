/*
 * Shows one marketplace outlet's storefront: a banner with its images, name, address and favourite
 * state, a horizontal strip of its most-sold products and a vertical list of its product
 * categories. The outlet arrives as a serialized intent extra, and its id drives a store-info
 * request whose reply fills the banner and both adapters and is kept for the reviews and info
 * screens. The adapters report taps back through the two implemented interfaces, which open
 * product details or a category listing, or send an add-to-cart request that then refreshes the
 * toolbar cart badge. A favourite toggle and a local "favourite_icon" broadcast keep the favourite
 * icon and the shared status field in step with the server. The cart count is fetched again on
 * every resume and shown through a badge capped at 99.
 */
package com.app.bestmart.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterMarPlaDynaCategProd;
import com.app.bestmart.Adapter.AdapterMarPlaProdCategMostSold;
import com.app.bestmart.AppControler.ActivityTracker;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.CircleImageView.CircleImageView;
import com.app.bestmart.NavigationMenuActivity.HoPagCategWithProdSubItemAdapItemOffDec;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.ItemOffsetDecoration;
import com.app.bestmart.RequestModels.AddToCart.AddToCartReq;
import com.app.bestmart.RequestModels.AddToFav.AddToFavProdReq;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.MarketPlace.Outlet;
import com.app.bestmart.RequestModels.StoInfoMob.CategoryList;
import com.app.bestmart.RequestModels.StoInfoMob.MostSellProduct;
import com.app.bestmart.RequestModels.StoInfoMob.OutletInfo;
import com.app.bestmart.RequestModels.StoInfoMob.Product;
import com.app.bestmart.RequestModels.StoInfoMob.StoInfoMobReq;
import com.app.bestmart.RequestModels.StoInfoMob.StoInfoMobResp;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both adapters: most-sold product taps arrive through the
 * MarPlaCategProd methods and category taps through the callAdaptMarPlaDynaCateg methods, and each
 * adapter is handed this activity right after it is built in the store-info reply.
 */
public class MarketPlaOutletProdCategActivity extends BaseActionBarActivity implements AdapterMarPlaProdCategMostSold.AdaptMarPlaProdCategInterface, AdapterMarPlaDynaCategProd.AdaptMarPlaDynaCategProdInterface {

    /*Tool Bar Views*/
    private Toolbar mar_pla_out_prod_catg_list_toolbar;

    /*Other Views*/
    private ImageView mar_pla_out_feet_img_view, mar_pla_out_fav_img_view, mar_pla_out_rev_img_view, mar_pla_out_info_img_view;
    /**
     * Receives the outlet logo from Glide, drawn inside the circular custom view.
     */
    private CircleImageView mar_pla_out_log_img_view;
    private TextView mar_pla_out_name_txt_view, mar_pla_out_loc_name_txt_view, mar_pla_out_addr_txt_view, mar_pla_out_categ_txt_view,
            mar_pla_prod_categ_empt_msg_txt_view;

    /*View All Layout*/
    private View mar_pla_most_sold_view_all_lay;

    /*Linear Layout*/
    private LinearLayout mar_pla_most_sold_prod_layout;

    /*Recycler View*/
    private RecyclerView mar_pla_most_sold_recy_view, mar_pla_dynamic_categ_prod_recy_view;

    /*Adapter*/
    private AdapterMarPlaProdCategMostSold adapterMarPlaProdCategMostSold;
    /**
     * Both adapters are built anew on every store-info reply instead of being updated, so a reload
     * from the broadcast replaces the lists and their listeners.
     */
    private AdapterMarPlaDynaCategProd adapterMarPlaDynaCategProd;

    /*Response Model*/
    private StoInfoMobResp stoInfoMobResp;

    /*Serializable Model*/
    private Outlet outlet;

    /*Local Broadcast*/
    private BroadcastReceiver broadcastReceiver;
    /**
     * Favourite flag of the outlet as last reported by the server, where 0 means not a favourite;
     * it is set from the store info and from each toggle reply, and it is forwarded to the info
     * screen.
     */
    int status=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_pla_out_prod_categ_layout);
        // Logs how many activities the tracker currently counts, for debugging only.
        Log.e("ActivityTracker","- "+ActivityTracker.getInstance().activityCount());

        /*Tool Bar*/
        mar_pla_out_prod_catg_list_toolbar = findViewById(R.id.mar_pla_out_prod_catg_list_toolbar);
        // White back arrow; the click listener below sends it to onBackPressed, so it behaves like
        // the system back key.
        mar_pla_out_prod_catg_list_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        // The title starts empty and is replaced by the outlet name once the intent extra is read.
        mar_pla_out_prod_catg_list_toolbar.setTitle("");
        setSupportActionBar(mar_pla_out_prod_catg_list_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        mar_pla_out_prod_catg_list_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The "Outlet" extra is required: its name is read at once, and every request here sends
        // outlet.getOutletsId(), so a missing extra fails here first.
        if (getIntent() != null) {
            outlet = (Outlet) getIntent().getSerializableExtra("Outlet");
            mar_pla_out_prod_catg_list_toolbar.setTitle(outlet.getOutletName());
        }
        // Must run after outlet is set, because InitView ends by starting the store-info request
        // that reads the outlet id.
        InitView();
    }

    private void InitView(){
        mar_pla_out_feet_img_view = findViewById(R.id.mar_pla_out_feet_img_view);
        mar_pla_out_log_img_view = findViewById(R.id.mar_pla_out_log_img_view);
        mar_pla_out_name_txt_view = findViewById(R.id.mar_pla_out_name_txt_view);
        // Only the outlet name uses the bold typeface supplied by the base activity.
        mar_pla_out_name_txt_view.setTypeface(getBoldFontTupeface(this));
        mar_pla_out_loc_name_txt_view = findViewById(R.id.mar_pla_out_loc_name_txt_view);
        mar_pla_out_addr_txt_view = findViewById(R.id.mar_pla_out_addr_txt_view);
        mar_pla_out_categ_txt_view = findViewById(R.id.mar_pla_out_categ_txt_view);
        mar_pla_out_fav_img_view = findViewById(R.id.mar_pla_out_fav_img_view);
        mar_pla_out_rev_img_view = findViewById(R.id.mar_pla_out_rev_img_view);
        mar_pla_out_info_img_view = findViewById(R.id.mar_pla_out_info_img_view);

        /*Local Broadcast*/
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callMarPlaOutStoreInfoApiReq();
            }
        };
        // Registered once per activity instance, and paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(MarketPlaOutletProdCategActivity.this)
                .registerReceiver(broadcastReceiver, new IntentFilter("favourite_icon"));

        mar_pla_out_fav_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling a favourite needs a logged-in user because the request sends the stored
                // user id and token; guests get a confirm dialog instead.
                if(loginPrefManager.getUserLoggedIn())
                    callAddToFavOutletApiReqMethod();
                else{
                    // The final true asks the base dialog for both positive and negative buttons;
                    // negative only closes it.
                    showAlertDialog(MarketPlaOutletProdCategActivity.this, getString(R.string.log_aleart_dia_tit_txt), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialogInterface.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The login screen gets the flow flag "1" and "finish" as the
                                    // DeepLink extra, and this screen stays underneath on the back
                                    // stack.
                                    Intent loginIntent = new Intent(MarketPlaOutletProdCategActivity.this, LoginTabActivity.class);
                                    loginIntent.putExtra("login_flow", "1");
                                    loginIntent.putExtra("DeepLink", "finish");
                                    startActivity(loginIntent);
                                    dialogInterface.dismiss();
                                    break;
                            }
                        }
                    }, true);
                }
            }
        });

        mar_pla_out_rev_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last store-info reply, which stays null until the first reply has
                // arrived.
                Intent intent = new Intent(MarketPlaOutletProdCategActivity.this, MarketOutletReViewsActivity.class);
                intent.putExtra("stoInfoMobResp", stoInfoMobResp);
                startActivity(intent);
            }
        });

        mar_pla_out_info_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MarketPlaOutletProdCategActivity.this, MarketOutletInfoActivity.class);
                intent.putExtra("stoInfoMobResp", stoInfoMobResp);
                // Sends the current favourite flag along, so the info screen starts with the same
                // state as the icon here.
                intent.putExtra("favourite_status",status);
                startActivity(intent);
            }
        });

        mar_pla_most_sold_prod_layout = findViewById(R.id.mar_pla_most_sold_prod_layout);
        mar_pla_most_sold_view_all_lay = findViewById(R.id.mar_pla_most_sold_view_all_lay);
        mar_pla_most_sold_view_all_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys read by the static list screen: a title, the "most_popular_filter" type,
                // and a start at page "1" with the next-page flag set.
                Bundle bundle = new Bundle();
                bundle.putString("activity_name", getString(R.string.home_page_most_popular_txt));
                bundle.putString("categ_type", "most_popular_filter");
                bundle.putString("page_count", "1");
                bundle.putBoolean("boolean_next_page", true);

                Intent intent = new Intent(MarketPlaOutletProdCategActivity.this, StaticCatagProdListActivity.class);
                intent.putExtra("prod_categ_bundle_values", bundle);
                startActivity(intent);
            }
        });
        mar_pla_most_sold_recy_view = findViewById(R.id.mar_pla_most_sold_recy_view);
        // Fixed size lets RecyclerView skip re-measuring the strip when the adapter content
        // changes.
        mar_pla_most_sold_recy_view.setHasFixedSize(true);
        mar_pla_most_sold_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal strip of most-sold products with a 2dp item offset.
        mar_pla_most_sold_recy_view.addItemDecoration(new HoPagCategWithProdSubItemAdapItemOffDec(this, R.dimen.use_2dp));

        mar_pla_dynamic_categ_prod_recy_view = findViewById(R.id.mar_pla_dynamic_categ_prod_recy_view);
        mar_pla_dynamic_categ_prod_recy_view.setHasFixedSize(true);
        mar_pla_dynamic_categ_prod_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Vertical list of categories, each spaced by the big_margin dimension.
        mar_pla_dynamic_categ_prod_recy_view.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.big_margin));

        // Shown or hidden by the store-info reply depending on whether both product lists have
        // items.
        mar_pla_prod_categ_empt_msg_txt_view = findViewById(R.id.mar_pla_prod_categ_empt_msg_txt_view);

        /*Call Marketplace Outlet Information API*/
        callMarPlaOutStoreInfoApiReq();

    }

    /*Call Marketplace Outlet Information API*/
    private void callMarPlaOutStoreInfoApiReq() {
        try {
            // Skips show() when the dialog is already visible, for example when a broadcast reload
            // starts while another request is still running.
            if(progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

            // Guests send empty strings for user id and token; logged-in users send their stored
            // values.
            String UserId = "", UserToken = "";
            if (loginPrefManager.getUserLoggedIn()) {
                UserId = loginPrefManager.getUserId();
                UserToken = loginPrefManager.getUserToken();
            }
            Call<StoInfoMobReq> storeInfoMobReqCall = apiService.getStoInfoMobApiReq(loginPrefManager.getLangCode(), UserId,
                    UserToken, outlet.getOutletsId() + "");
            // Runs asynchronously; Retrofit on Android delivers onResponse and onFailure on the
            // main thread, so views are touched directly there.
            storeInfoMobReqCall.enqueue(new Callback<StoInfoMobReq>() {
                @Override
                public void onResponse(Call<StoInfoMobReq> call, Response<StoInfoMobReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // The dialog is dismissed before the body is read, so a missing or
                        // malformed body, which throws into the catch below, still clears it.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                            // Stored before the http code check, so even a non-200 reply replaces
                            // the saved response used by the reviews and info screens.
                            stoInfoMobResp = response.body().getResponse();
                            if (response.body().getResponse().getHttpCode() == 200) {
                                UpdateOutletBannerDetails(response.body().getResponse().getOutletInfo());
                                // An empty most-sold list hides its whole section, including the
                                // view-all row; otherwise a fresh adapter is attached.
                                if (response.body().getResponse().getMostSellProducts().size() != 0) {
                                    mar_pla_most_sold_prod_layout.setVisibility(View.VISIBLE);
                                    adapterMarPlaProdCategMostSold = new AdapterMarPlaProdCategMostSold(MarketPlaOutletProdCategActivity.this,
                                            response.body().getResponse().getMostSellProducts());
                                    adapterMarPlaProdCategMostSold.callAdaptMarPlaProdCategInterface(MarketPlaOutletProdCategActivity.this);
                                    mar_pla_most_sold_recy_view.setAdapter(adapterMarPlaProdCategMostSold);
                                } else {
                                    mar_pla_most_sold_prod_layout.setVisibility(View.GONE);
                                }

                                // Categories come from outletInfo, and the outlet URL index is
                                // passed to the adapter so it can be returned in view-all taps.
                                if (response.body().getResponse().getOutletInfo().getCategoryList().size() != 0) {
                                   Log.e("Cat_id",response.body().getResponse().getOutletInfo().getCategoryList().get(0).getCategoryId()+"");
                                    mar_pla_dynamic_categ_prod_recy_view.setVisibility(View.VISIBLE);
                                    adapterMarPlaDynaCategProd = new AdapterMarPlaDynaCategProd(MarketPlaOutletProdCategActivity.this,
                                            response.body().getResponse().getOutletInfo().getCategoryList(), response.body().getResponse().getOutletInfo().getUrlIndex());
                                    adapterMarPlaDynaCategProd.callAdaptMarPlaDynaCategProdIntface(MarketPlaOutletProdCategActivity.this);
                                    mar_pla_dynamic_categ_prod_recy_view.setAdapter(adapterMarPlaDynaCategProd);
                                } else {
                                    mar_pla_dynamic_categ_prod_recy_view.setVisibility(View.GONE);
                                }

                                // The empty message shows unless both lists have items; for
                                // example, 3 most-sold products with 0 categories still shows it,
                                // while 3 and 2 hide it.
                                if (response.body().getResponse().getMostSellProducts().size() != 0 && response.body().getResponse().getOutletInfo().getCategoryList().size() != 0) {
                                    mar_pla_prod_categ_empt_msg_txt_view.setVisibility(View.GONE);
                                } else {
                                    mar_pla_prod_categ_empt_msg_txt_view.setVisibility(View.VISIBLE);
                                }
                            }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<StoInfoMobReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    // On network failure only the dialog is cleared; the banner and lists keep
                    // whatever they showed before.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            // Covers exceptions thrown while building the call, such as a null outlet, which would
            // otherwise leave the dialog open.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /*Update Outlet Banner Details*/
    private void UpdateOutletBannerDetails(OutletInfo outletInfo){
        try {
            // The icon is updated before status is stored; both read the same is_fav_outlet value.
            UpdateFavOutletIcon(outletInfo.getIs_fav_outlet());
            status=outletInfo.getIs_fav_outlet();
            // Featured image, center-cropped; a failed load shows the white colour resource
            // instead.
            Glide.with(this)
                    .load(outletInfo.getFeaturedImage())
                    .centerCrop()
                    .error(R.color.colorWhite)
                    .into(mar_pla_out_feet_img_view);

            Glide.with(this)
                    .load(outletInfo.getLogoImage())
                    .centerCrop()
                    .error(R.color.colorWhite)
                    .into(mar_pla_out_log_img_view);

            mar_pla_out_name_txt_view.setText(outletInfo.getOutletName());
            mar_pla_out_loc_name_txt_view.setText(outletInfo.getOutletLocationName());
            mar_pla_out_addr_txt_view.setText(outletInfo.getOutletsContactAddress());
            mar_pla_out_categ_txt_view.setText(outletInfo.getOutletsCategory());
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    /*Update Favourite Outlet Icon*/
    private void UpdateFavOutletIcon(int status){
        // Only 0 gives the unfilled icon; 1 or any other value shows the filled favourite icon.
        if (status == 0) {
            mar_pla_out_fav_img_view.setImageResource(R.drawable.sto_info_un_fav_ic);
        } else {
            mar_pla_out_fav_img_view.setImageResource(R.drawable.sto_info_fav_ic);
        }
    }

    /*Add to Favourite Outlet API Request*/
    private void callAddToFavOutletApiReqMethod() {
        Log.e("outlet_id_market",outlet.getOutletsId()+"");
        try {
            if(progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();

            // The request carries only the outlet id and no wanted state, so the reply's status
            // field tells which state now holds.
            Call<AddToFavProdReq> addToFavProdReqCall = apiService.addAndRemoveFavStoReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), outlet.getOutletsId() + "");
            addToFavProdReqCall.enqueue(new Callback<AddToFavProdReq>() {
                @Override
                public void onResponse(Call<AddToFavProdReq> call, Response<AddToFavProdReq> response) {
                    try{
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (response.body().getResponse().getHttpCode() == 200) {
                            // Kept in the shared field so the info screen, opened later, receives
                            // the new value.
                            status=response.body().getResponse().getStatus();
                            UpdateFavOutletIcon(response.body().getResponse().getStatus());
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddToFavProdReq> call, Throwable t) {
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

    /*Marketplace Most Sold Category Item Click*/
    @Override
    public void MarPlaCategProdOnClickInterfcate(MostSellProduct mostSellProducts) {
        // The product details screen receives the product id as a string.
        Intent intent = new Intent(MarketPlaOutletProdCategActivity.this,ProductDetailsActivity.class);
        intent.putExtra("product_id",mostSellProducts.getProductId()+"");
        startActivity(intent);
    }

    /*Marketplace Outlet most Category Add to Cart Request*/
    @Override
    public void MarPlaCategProdAddToCartInterface(MostSellProduct mostSellProducts) {
        // Multi-price products are added with their first variant and flag "1"; for example,
        // variants [12, 15] send variant id "12". A multi-price product with no variants sends no
        // request at all.
        if(mostSellProducts.getIsMultiPrice()){
            if(mostSellProducts.getVariants().size() != 0){
                AddtoCartApiReqMethod(mostSellProducts,"1",mostSellProducts.getVariants().get(0).getVariantId()+"","1");
            }
        }else{
            // Single-price products send an empty variant id and flag "0"; the quantity is always
            // "1" from this screen.
            AddtoCartApiReqMethod(mostSellProducts,"1","","0");
        }
    }

    /*View all Dynamic Category Product*/
    @Override
    public void callAdaptMarPlaDynaCategViewAll(CategoryList categoryLists, String out_let_url_intex) {
      // Bundle for the category listing: category name as title, the outlet URL index, the
      // category id and the category URL, all sent as strings.
      Bundle bundle=new Bundle();
      bundle.putString("activity_name",categoryLists.getCategoryName());
      bundle.putString("out_let_url_intex",""+out_let_url_intex);
      bundle.putString("main_categ_id",""+categoryLists.getCategoryId());
      bundle.putString("category_url",""+categoryLists.getCategoryURL());

       Intent intent=new Intent(this,MarketPlaceDynaProdListActivity.class);
        intent.putExtra("outlet_categ_bundle",bundle);
        startActivity(intent);
    }

    /*Outlet Category Product Item Click*/
    @Override
    public void callAdaptMarPlaDynaCategProdItemClick(Product products) {
        // Same target and extra as the most-sold tap, so both lists open product details alike.
        Intent intent = new Intent(MarketPlaOutletProdCategActivity.this,ProductDetailsActivity.class);
        intent.putExtra("product_id",products.getProductId()+"");
        startActivity(intent);
    }

    /*Outlet Category Product Add to Cart Request*/
    @Override
    public void callAdaptMarPlaDynaCategProdAddToCart(Product products) {
        // Same variant rule as the most-sold path: the first variant for multi-price, nothing when
        // the variant list is empty.
        if(products.getIsMultiPrice()){
            if(products.getVariants().size() != 0){
                // Only vendor, outlet and product ids are copied, which are the only fields
                // AddtoCartApiReqMethod reads from the model, so one add-to-cart method serves
                // both lists.
                MostSellProduct mostSellProducts = new MostSellProduct();
                mostSellProducts.setVendorId(products.getVendorId());
                mostSellProducts.setOutletId(products.getOutletId());
                mostSellProducts.setProductId(products.getProductId());
                AddtoCartApiReqMethod(mostSellProducts,"1",products.getVariants().get(0).getVariantId()+"","1");
            }
        }else{
            MostSellProduct mostSellProducts = new MostSellProduct();
            mostSellProducts.setVendorId(products.getVendorId());
            mostSellProducts.setOutletId(products.getOutletId());
            mostSellProducts.setProductId(products.getProductId());
            AddtoCartApiReqMethod(mostSellProducts,"1","","0");
        }
    }

    /*Marketplace Single Product Add to Cart Request*/
    private void AddtoCartApiReqMethod(MostSellProduct mostSellProduct,String prodQty,String variants_id,String is_multi_price){
        try {
            if(progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();

            // Numeric ids are turned into strings by concatenation; quantity, variant id and the
            // multi-price flag pass through as given.
            Call<AddToCartReq> addToCartReqCall = apiService.addToCartApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    mostSellProduct.getVendorId() + "",
                    mostSellProduct.getOutletId() + "",
                    mostSellProduct.getProductId() + "",
                    prodQty,
                    variants_id + "",
                    is_multi_price);
            addToCartReqCall.enqueue(new Callback<AddToCartReq>() {
                @Override
                public void onResponse(Call<AddToCartReq> call, Response<AddToCartReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Only a 200 reply shows the server message; other codes close the dialog
                        // silently.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            // The cart count request runs again, so the toolbar badge shows the
                            // item just added without leaving the screen.
                            getCartCountApiReqMethod(loginPrefManager.getUserLoggedIn() ? "member" : "guest");
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddToCartReq> call, Throwable t) {
                    // A failed add-to-cart only clears the dialog and leaves the badge count
                    // unchanged.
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

    /**
     * These three overrides only forward to the base activity without changing behaviour.
     */
    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }

    @Override
    public void showAlertDialog(Context context, String alertmgs, DialogInterface.OnClickListener callBackAlertDialog, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(context, alertmgs, callBackAlertDialog, isPositiveAndNegativeButton);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /*Cart Icons*/
    TextView textCartItemCount;
    /**
     * Last cart count returned by the server; 0 hides the badge and any other value is shown,
     * capped at 99.
     */
    int mCartItemCount=0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the cart for the cart menu item; other items go to the base handling, which covers
        // the toolbar's home button.
        if (item.getItemId() == R.id.action_carts) {
            startActivity(new Intent(MarketPlaOutletProdCategActivity.this, MyCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_cart_menu, menu);
        // The cart item uses a custom action view, whose clicks do not reach onOptionsItemSelected
        // by themselves, so the listener below forwards them.
        final MenuItem menuItem = menu.findItem(R.id.action_carts);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        // Applies a count that may have arrived before the menu existed, since setupBadge does
        // nothing while the badge view is null.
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
        // Runs on first show and each time the screen comes back, for example after leaving the
        // cart, so the badge matches the server count.
        if(loginPrefManager.getUserLoggedIn())
            getCartCountApiReqMethod("member");
        else
            getCartCountApiReqMethod("guest");
    }

    /*Get Cart Count Api Request*/
    private void getCartCountApiReqMethod(String customer_type) {
        try {
            // Runs in the background with no progress dialog, so it can overlap other requests
            // without stacking the dialog.
            Call<CartCountReq> cartCountReqCall = apiService.getCartCountApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken(), customer_type);
            cartCountReqCall.enqueue(new Callback<CartCountReq>() {
                @Override
                public void onResponse(Call<CartCountReq> call, Response<CartCountReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // The count is parsed from its string form; a non-numeric value
                            // throws, is caught and logged, and the old count stays.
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

    /*Setup Badge*/
    private void setupBadge() {
        // textCartItemCount stays null until onCreateOptionsMenu runs, so early calls only keep
        // the count for later.
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                // Large counts are capped for display; for example, 150 items show as "99" and 7
                // shows as "7".
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

  /*Activity Life Cycle*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in InitView so reload broadcasts stop reaching this
        // activity after it is destroyed.
        LocalBroadcastManager.getInstance(MarketPlaOutletProdCategActivity.this)
                .unregisterReceiver(broadcastReceiver);
    }
}
