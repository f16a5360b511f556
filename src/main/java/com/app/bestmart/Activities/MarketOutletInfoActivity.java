/*
 * Shows the details of one market outlet, passed in through the launching Intent as a serialized
 * StoInfoMobResp: header images, names, address, delivery fee and times, a map marker, and one row
 * per weekday of delivery slots. onCreate reads the Intent extras and sets up the toolbar.
 * InitilizeView then binds the views, requests the map asynchronously, wires the click handlers
 * and finally fills everything through OutletDetailsUpdateMethod. The shared latLng and mGoogleMap
 * fields let whichever of the map callback or the detail update runs second place the marker.
 * Tapping the favourite icon calls a toggle API and redraws the icon from the status the server
 * returns, or offers a login dialog when no user is logged in.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.CircleImageView.CircleImageView;
import com.app.bestmart.CustomViews.WorkaroundMapFragment;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.AddToFav.AddToFavProdReq;
import com.app.bestmart.RequestModels.StoInfoMob.OutletInfo;
import com.app.bestmart.RequestModels.StoInfoMob.StoInfoMobResp;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on members inherited from BaseActionBarActivity that are used here without being
 * declared: loginPrefManager, apiService, progressDialog, getBoldFontTupeface and the dialog and
 * toast helpers.
 */
public class MarketOutletInfoActivity extends BaseActionBarActivity {

    private Toolbar mar_pla_sto_info_toolbar;
    private NestedScrollView sto_info_nest_scroll_view;
    private ImageView mar_pla_sto_info_feet_img_view;
    private CircleImageView mar_pla_sto_info_log_img_view;
    private TextView mar_pla_sto_info_name_txt_view;
    private TextView mar_pla_sto_info_loc_name_txt_view;
    private TextView mar_pla_sto_info_addr_txt_view;
    private TextView mar_pla_sto_info_categ_txt_view;
    private ImageView mar_pla_sto_info_fav_img_view;
    private ImageView mar_pla_sto_info_rev_img_view;
    private ImageView mar_pla_sto_info_info_img_view;
    private TextView sto_info_sto_info_txt_view;
    private ImageView sto_info_sto_fb_soci_img_view;
    private ImageView sto_info_sto_li_in_soci_img_view;
    private ImageView sto_info_sto_twit_soci_img_view;
    private TextView sto_info_sto_name_txt_view;
    private TextView sto_info_sto_addr_txt_view;
    private TextView sto_info_sto_count_txt_view;
    private TextView sto_info_deli_fee_txt_view;
    private TextView sto_info_pick_up_time_txt_view;
    private TextView sto_info_deli_time_txt_view;
    private TextView sto_info_deliv_hours_txt_view;
    /*Table Layout*/
    private TableRow sto_info_table_row_monday;
    private TextView sto_info_deliv_mon_time_txt_view;
    private TableRow sto_info_table_row_tuesday;
    private TextView sto_info_deliv_tues_time_txt_view;
    private TableRow sto_info_table_row_wednesday;
    private TextView sto_info_deliv_wed_time_txt_view;
    private TableRow sto_info_table_row_thursday;
    private TextView sto_info_deliv_thurs_time_txt_view;
    private TableRow sto_info_table_row_friday;
    private TextView sto_info_deliv_fri_time_txt_view;
    private TableRow sto_info_table_row_saturday;
    private TextView sto_info_deliv_sat_time_txt_view;
    private TableRow sto_info_table_row_sunday;
    private TextView sto_info_deliv_sun_time_txt_view;
    /*Table Layout*/
    private TableLayout sto_info_takeway_hours_table_layout;
    /**
     * Found by id in the layout and cast to the custom fragment type, so the layout must declare
     * the map with that class or the cast in InitilizeView fails.
     */
    private WorkaroundMapFragment sto_info_map_view;
    /**
     * Stays null until onMapReady runs, which is why OutletDetailsUpdateMethod checks it before
     * moving the camera.
     */
    private GoogleMap mGoogleMap;
    private double latitude;
    private double longitude;
    /**
     * Stays null until OutletDetailsUpdateMethod parses the coordinates; onMapReady reads it to
     * decide whether a marker can already be placed.
     */
    private LatLng latLng;
    /**
     * Comes from the launching Intent and is read again by the detail update and by the favourite
     * request, so it must be set before InitilizeView runs.
     */
    private StoInfoMobResp stoInfoMobResp;
    // Fav or Not
    private int status = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mar_outlet_info_layout);
        mar_pla_sto_info_toolbar = findViewById(R.id.mar_pla_sto_info_toolbar);
        mar_pla_sto_info_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        mar_pla_sto_info_toolbar.setTitle("");
        setSupportActionBar(mar_pla_sto_info_toolbar);
        // setSupportActionBar has just installed the toolbar, which is what makes
        // getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Navigation image view click event
        mar_pla_sto_info_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });

        // Extracting the intent data
        if (getIntent() != null) {
            // The launcher must supply this extra with an outlet inside it, because the next line
            // and InitilizeView dereference it without a null check.
            stoInfoMobResp = (StoInfoMobResp) getIntent().getSerializableExtra("stoInfoMobResp");
            mar_pla_sto_info_toolbar.setTitle(stoInfoMobResp.getOutletInfo().getOutletName());
            // A missing extra defaults to 0, which UpdateFavOutletIcon treats as not favourite.
            status = getIntent().getIntExtra("favourite_status", 0);
        }
        // Runs only after setContentView and after the extras are read, since it binds views from
        // the layout and ends by filling them from stoInfoMobResp.
        InitilizeView();
    }

    /**
     * Binds every view first, then starts the map request, attaches click handlers, and only at
     * the end fills the views, because the detail update writes into the fields assigned above.
     */
    private void InitilizeView() {
        sto_info_nest_scroll_view = findViewById(R.id.sto_info_nest_scroll_view);
        mar_pla_sto_info_feet_img_view = findViewById(R.id.mar_pla_sto_info_feet_img_view);
        mar_pla_sto_info_log_img_view = findViewById(R.id.mar_pla_sto_info_log_img_view);
        mar_pla_sto_info_name_txt_view = findViewById(R.id.mar_pla_sto_info_name_txt_view);
        // Every text view that needs bold text gets the typeface from the base class helper rather
        // than from the layout.
        mar_pla_sto_info_name_txt_view.setTypeface(getBoldFontTupeface(this));
        mar_pla_sto_info_loc_name_txt_view = findViewById(R.id.mar_pla_sto_info_loc_name_txt_view);
        mar_pla_sto_info_addr_txt_view = findViewById(R.id.mar_pla_sto_info_addr_txt_view);
        mar_pla_sto_info_categ_txt_view = findViewById(R.id.mar_pla_sto_info_categ_txt_view);
        mar_pla_sto_info_fav_img_view = findViewById(R.id.mar_pla_sto_info_fav_img_view);
        mar_pla_sto_info_rev_img_view = findViewById(R.id.mar_pla_sto_info_rev_img_view);
        mar_pla_sto_info_info_img_view = findViewById(R.id.mar_pla_sto_info_info_img_view);
        sto_info_sto_info_txt_view = findViewById(R.id.sto_info_sto_info_txt_view);
        sto_info_sto_info_txt_view.setTypeface(getBoldFontTupeface(this));
        sto_info_sto_fb_soci_img_view = findViewById(R.id.sto_info_sto_fb_soci_img_view);
        sto_info_sto_li_in_soci_img_view = findViewById(R.id.sto_info_sto_li_in_soci_img_view);
        sto_info_sto_twit_soci_img_view = findViewById(R.id.sto_info_sto_twit_soci_img_view);
        sto_info_sto_name_txt_view = findViewById(R.id.sto_info_sto_name_txt_view);
        sto_info_sto_name_txt_view.setTypeface(getBoldFontTupeface(this));
        sto_info_sto_addr_txt_view = findViewById(R.id.sto_info_sto_addr_txt_view);
        sto_info_sto_count_txt_view = findViewById(R.id.sto_info_sto_count_txt_view);
        sto_info_deli_fee_txt_view = findViewById(R.id.sto_info_deli_fee_txt_view);
        sto_info_pick_up_time_txt_view = findViewById(R.id.sto_info_pick_up_time_txt_view);
        sto_info_deli_time_txt_view = findViewById(R.id.sto_info_deli_time_txt_view);
        sto_info_deliv_hours_txt_view = findViewById(R.id.sto_info_deliv_hours_txt_view);
        sto_info_deliv_hours_txt_view.setTypeface(getBoldFontTupeface(this));
        /*Table Layout*/
        sto_info_table_row_monday = findViewById(R.id.sto_info_table_row_monday);
        sto_info_deliv_mon_time_txt_view = findViewById(R.id.sto_info_deliv_mon_time_txt_view);
        sto_info_table_row_tuesday = findViewById(R.id.sto_info_table_row_tuesday);
        sto_info_deliv_tues_time_txt_view = findViewById(R.id.sto_info_deliv_tues_time_txt_view);
        sto_info_table_row_wednesday = findViewById(R.id.sto_info_table_row_wednesday);
        sto_info_deliv_wed_time_txt_view = findViewById(R.id.sto_info_deliv_wed_time_txt_view);
        sto_info_table_row_thursday = findViewById(R.id.sto_info_table_row_thursday);
        sto_info_deliv_thurs_time_txt_view = findViewById(R.id.sto_info_deliv_thurs_time_txt_view);
        sto_info_table_row_friday = findViewById(R.id.sto_info_table_row_friday);
        sto_info_deliv_fri_time_txt_view = findViewById(R.id.sto_info_deliv_fri_time_txt_view);
        sto_info_table_row_saturday = findViewById(R.id.sto_info_table_row_saturday);
        sto_info_deliv_sat_time_txt_view = findViewById(R.id.sto_info_deliv_sat_time_txt_view);
        sto_info_table_row_sunday = findViewById(R.id.sto_info_table_row_sunday);
        sto_info_deliv_sun_time_txt_view = findViewById(R.id.sto_info_deliv_sun_time_txt_view);
        /*Table Layout*/
        sto_info_takeway_hours_table_layout = findViewById(R.id.sto_info_takeway_hours_table_layout);
        // The map lives in a fragment declared in the layout, so it is looked up through the
        // support fragment manager rather than with findViewById.
        sto_info_map_view = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.sto_info_map_view);
        // The callback arrives later on the main thread, so the map may become ready either before
        // or after the outlet coordinates are known.
        sto_info_map_view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                // Show the outlet location if the details were loaded before the map was ready
                if (latLng != null) {
                    // Zoom level 13 frames the area around the outlet; the same value is used in
                    // OutletDetailsUpdateMethod, so both paths show the same view.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
                    mGoogleMap.addMarker(new MarkerOptions().position(latLng));
                }
            }
        });
        // Handlers are attached before the details are filled, so they work even if the detail
        // update stops early on an exception.
        ClickEventsMethod();
        // Called last because it writes into all of the views bound above and reads the status
        // field set in onCreate.
        OutletDetailsUpdateMethod(stoInfoMobResp.getOutletInfo());
    }

    public void ClickEventsMethod() {
        mar_pla_sto_info_fav_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can change favourites, because the request sends the
                // stored user id and token.
                if (loginPrefManager.getUserLoggedIn()) {
                    callAddToFavOutletApiReqMethod();
                } else {
                    // The true flag is passed straight through to the base dialog helper along
                    // with the listener that handles both buttons.
                    showAlertDialog(MarketOutletInfoActivity.this, getString(R.string.log_aleart_dia_tit_txt), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The login screen is opened with the extras login_flow set to
                                    // "1" and DeepLink set to "finish"; this screen is not
                                    // finished, so it stays on the back stack.
                                    Intent login = new Intent(MarketOutletInfoActivity.this, LoginTabActivity.class);
                                    login.putExtra("login_flow", "1");
                                    login.putExtra("DeepLink", "finish");
                                    startActivity(login);
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }, true);
                }
            }
        });
        mar_pla_sto_info_rev_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * This Method is called to call add and remove outlet favourite API method
     */
    private void callAddToFavOutletApiReqMethod() {
        // One request toggles the favourite on the server; whether the outlet ends up added or
        // removed comes back in the response status.
        Log.e("outlet_id", "" + stoInfoMobResp.getOutletInfo().getOutletsId());
        try {
            // Show the Progress dialog, Once API call is start
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Sends the language code, user id, token and outlet id; the id is turned into a
            // String by prefixing an empty string.
            apiService.addAndRemoveFavStoReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken(),
                    "" + stoInfoMobResp.getOutletInfo().getOutletsId()).enqueue(new Callback<AddToFavProdReq>() {
                @Override
                public void onResponse(Call<AddToFavProdReq> call, Response<AddToFavProdReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        // On response Hide the ProgressDialog
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // On a non-success HTTP reply, body() is null and this line throws; the
                        // catch below logs it and the icon stays as it was.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            // A local broadcast with action "favourite_icon" lets any receiver
                            // registered for that action inside the app refresh its own favourite
                            // display.
                            LocalBroadcastManager.getInstance(MarketOutletInfoActivity.this).sendBroadcast(new Intent("favourite_icon"));
                            // The icon follows the status the server returns instead of being
                            // flipped locally, so it matches the server after each toggle.
                            UpdateFavOutletIcon(response.body().getResponse().getStatus());
                        }
                    } catch (Exception ep) {
                        Log.e("Exception", "" + ep.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddToFavProdReq> call, Throwable t) {
                    // On a network failure, only the dialog is closed; the icon and the server
                    // state are left unchanged.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception ep) {
            // Catches exceptions thrown while building or queueing the request, and closes the
            // dialog that may already have been shown.
            Log.e("Exception", "" + ep.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Everything runs inside one try, so the first exception ends the update there; an unparsable
     * latitude, for example, leaves the map and all of the delivery slot rows untouched.
     */
    public void OutletDetailsUpdateMethod(OutletInfo outletInfo) {
        try {
            // Update Fav Outlet Icon
            UpdateFavOutletIcon(status);
            // Update Featured Image
            Glide.with(this).load(outletInfo.getFeaturedImage()).centerCrop().error(R.color.colorWhite).into(mar_pla_sto_info_feet_img_view);
            // Update Logo Image
            Glide.with(this).load(outletInfo.getLogoImage()).centerCrop().error(R.color.colorWhite).into(mar_pla_sto_info_log_img_view);
            // Update Outlet Name
            mar_pla_sto_info_name_txt_view.setText(outletInfo.getOutletName());
            // Update Outlet Location
            mar_pla_sto_info_loc_name_txt_view.setText(outletInfo.getOutletLocationName());
            // Update Outlet Address
            mar_pla_sto_info_addr_txt_view.setText(outletInfo.getOutletsContactAddress());
            // Update Outlet Category
            mar_pla_sto_info_categ_txt_view.setText(outletInfo.getOutletsCategory());
            // Update Outlet Name
            sto_info_sto_name_txt_view.setText(outletInfo.getOutletName());
            // Update Outlet Address
            sto_info_sto_addr_txt_view.setText(outletInfo.getOutletsContactAddress());
            // Update Delivery charges
            sto_info_deli_fee_txt_view.setText(loginPrefManager.getFormatCurrencyValue(loginPrefManager.getStringValue("delivery_cost")));
            // Update Outlet   Pick up Time
            sto_info_pick_up_time_txt_view.setText(outletInfo.getOutletsPickupTime());
            // Update Outlet Delivery Time
            sto_info_deli_time_txt_view.setText(outletInfo.getOutletsDeliveryTime() + " Mins");

            // A coordinate that is not numeric throws NumberFormatException here, and a null one
            // throws NullPointerException; either way the catch below skips the rest of the
            // method.
            latitude = Double.parseDouble(outletInfo.getOutletsLatitude());
            longitude = Double.parseDouble(outletInfo.getOutletsLongitude());
            latLng = new LatLng(latitude, longitude);
            // If the map is not ready yet, onMapReady places the marker later using the latLng
            // just stored.
            if (mGoogleMap != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
                mGoogleMap.addMarker(new MarkerOptions().position(latLng));
            }

            // Update Monday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getMonday().isEmpty()) {
                sto_info_deliv_mon_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getMonday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_monday.setVisibility(View.GONE);
            }
            // Update Tuesday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getTuesday().isEmpty()) {
                sto_info_deliv_tues_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getTuesday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_tuesday.setVisibility(View.GONE);
            }

            // Update Wednesday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getWednesday().isEmpty()) {
                sto_info_deliv_wed_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getWednesday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_wednesday.setVisibility(View.GONE);
            }
            // Update Thursday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getThursday().isEmpty()) {
                sto_info_deliv_thurs_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getThursday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_thursday.setVisibility(View.GONE);
            }
            // Update Friday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getFriday().isEmpty()) {
                sto_info_deliv_fri_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getFriday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_friday.setVisibility(View.GONE);
            }
            // Update Saturday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getSaturday().isEmpty()) {
                sto_info_deliv_sat_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getSaturday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_saturday.setVisibility(View.GONE);
            }
            // Update Sunday Delivery Slots
            if (!stoInfoMobResp.getDeliverSlot().getSunday().isEmpty()) {
                sto_info_deliv_sun_time_txt_view.setText(stoInfoMobResp.getDeliverSlot().getSunday().replaceAll(",", "\n"));
            } else {
                sto_info_table_row_sunday.setVisibility(View.GONE);
            }
        } catch (Exception ep) {
            Log.e("Exception", "" + ep.getMessage());
        }
    }

    /**
     * This Method is used to change the favourite and UN-Favourite icon
     *
     * @param isFavStatus if its equals to 0 means Un-favourite, any other value means favourite
     */
    private void UpdateFavOutletIcon(int isFavStatus) {
        // Only 0 means not favourite; any other value, such as 1 or -1, shows the favourite icon.
        if (isFavStatus == 0) {
            mar_pla_sto_info_fav_img_view.setImageResource(R.drawable.sto_info_un_fav_ic);
        } else {
            mar_pla_sto_info_fav_img_view.setImageResource(R.drawable.sto_info_fav_ic);
        }
    }

    /**
     * These overrides only delegate to the base class and add no behaviour of their own.
     */
    @Override
    public void showShortToastMessage(String msg) {
        super.showShortToastMessage(msg);
    }

    @Override
    public void showAlertDialog(Context context, String msgTitle, DialogInterface.OnClickListener onClickListener, boolean boolPosNegFlow) {
        super.showAlertDialog(context, msgTitle, onClickListener, boolPosNegFlow);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
