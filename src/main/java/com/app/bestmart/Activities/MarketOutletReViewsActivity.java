/*
 * Shows one outlet's header details above a vertical list of reviews. The header covers the
 * featured image, logo, name, location, address, category and favourite state. onCreate sets up
 * the toolbar, reads a serialized StoInfoMobResp from the launching intent and titles the toolbar
 * with the outlet name, then calls InitialView. InitialView binds the views, configures the review
 * list and passes the response's OutletInfo to OutletDetailsUpdateMethod. Both onCreate and
 * InitialView dereference the response directly, so the intent must carry it under the key
 * "stoInfoMobResp", and InitialView must run after that read.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.StoReviewItemAdapt;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.CustomViews.CircleImageView.CircleImageView;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.app.bestmart.RequestModels.StoInfoMob.OutletInfo;
import com.app.bestmart.RequestModels.StoInfoMob.StoInfoMobResp;
import com.bumptech.glide.Glide;

public class MarketOutletReViewsActivity extends BaseActionBarActivity {

    private Toolbar mar_pla_out_reviews_toolbar;

    private ImageView mar_pla_out_reviews_feet_img_view;
    private CircleImageView mar_pla_out_reviews_log_img_view;
    private TextView mar_pla_out_reviews_name_txt_view;
    private TextView mar_pla_out_reviews_loc_name_txt_view;
    private TextView mar_pla_out_reviews_addr_txt_view;
    private TextView mar_pla_out_reviews_categ_txt_view;

    private ImageView mar_pla_out_reviews_fav_img_view;
    private ImageView mar_pla_out_reviews_rev_img_view;
    private ImageView mar_pla_out_reviews_info_img_view;

    private RecyclerView sto_review_reviews_recy_view;
    private TextView sto_review_empty_review_recy_txt_view;

    /**
     * Holds the outlet response taken from the intent; it stays null until onCreate reads the
     * extra.
     */
    private StoInfoMobResp stoInfoMobResp=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mar_outlet_reviews_layout);

        //Initial ToolBar
        mar_pla_out_reviews_toolbar =findViewById(R.id.mar_pla_out_reviews_toolbar);
        mar_pla_out_reviews_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        // The title is blanked here so the bar shows nothing until the outlet name is applied
        // below.
        mar_pla_out_reviews_toolbar.setTitle("");
        setSupportActionBar(mar_pla_out_reviews_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // The navigation arrow delegates to onBackPressed, so tapping it behaves exactly like the
        // system back action.
        mar_pla_out_reviews_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketOutletReViewsActivity.this.onBackPressed();
            }
        });

        // Only the intent itself is checked; the extra and its OutletInfo are used as if always
        // present.
        if (getIntent()!=null){
            stoInfoMobResp =(StoInfoMobResp) getIntent().getSerializableExtra("stoInfoMobResp");
            //Set Title of ToolBar
            mar_pla_out_reviews_toolbar.setTitle(stoInfoMobResp.getOutletInfo().getOutletName());
        }

        //setup Main View
        InitialView();

    }

    private void InitialView() {

        mar_pla_out_reviews_feet_img_view =findViewById(R.id.mar_pla_out_reviews_feet_img_view);
        mar_pla_out_reviews_log_img_view  =findViewById(R.id.mar_pla_out_reviews_log_img_view);
        mar_pla_out_reviews_name_txt_view =findViewById(R.id.mar_pla_out_reviews_name_txt_view);
        mar_pla_out_reviews_loc_name_txt_view =findViewById(R.id.mar_pla_out_reviews_loc_name_txt_view);
        mar_pla_out_reviews_addr_txt_view =findViewById(R.id.mar_pla_out_reviews_addr_txt_view);
        mar_pla_out_reviews_categ_txt_view =findViewById(R.id.mar_pla_out_reviews_categ_txt_view);

        mar_pla_out_reviews_fav_img_view = findViewById(R.id.mar_pla_out_reviews_fav_img_view);
        mar_pla_out_reviews_rev_img_view =findViewById(R.id.mar_pla_out_reviews_rev_img_view);
        mar_pla_out_reviews_info_img_view =findViewById(R.id.mar_pla_out_reviews_info_img_view);

        sto_review_reviews_recy_view =findViewById(R.id.sto_review_reviews_recy_view);
        // The list's own size is declared independent of the adapter's contents, letting
        // RecyclerView skip relayout when items change.
        sto_review_reviews_recy_view.setHasFixedSize(true);
        sto_review_reviews_recy_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sto_review_reviews_recy_view.addItemDecoration(new RecyDrawDivItemDeco(this));
        // The adapter is built from the context alone, so no review data from the outlet response
        // is passed to it in this method.
        sto_review_reviews_recy_view.setAdapter(new StoReviewItemAdapt(this));

        sto_review_empty_review_recy_txt_view =findViewById(R.id.sto_review_empty_review_recy_txt_view);

        mar_pla_out_reviews_fav_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mar_pla_out_reviews_info_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // This call must stay after every findViewById above, because it writes into those views.
        OutletDetailsUpdateMethod(this.stoInfoMobResp.getOutletInfo());


    }

    /**
     * Fills the header from the given OutletInfo, starting with the favourite icon, then the two
     * images, then the four text fields. Any exception thrown along the way is caught and logged
     * under the tag "Exception". Steps after the failing one are skipped, so a failure at the logo
     * load leaves all four text views unset.
     */
    public void OutletDetailsUpdateMethod(OutletInfo outletInfo){
        try{
            UpdateFavOutletIcon(outletInfo.getIs_fav_outlet());
            // centerCrop fills the image view, and error falls back to the white colour resource
            // when the image cannot be loaded.
            Glide.with(this).load(outletInfo.getFeaturedImage()).centerCrop().error(R.color.colorWhite).into(mar_pla_out_reviews_feet_img_view);
            Glide.with(this).load(outletInfo.getLogoImage()).centerCrop().error(R.color.colorWhite).into(mar_pla_out_reviews_log_img_view);
            mar_pla_out_reviews_name_txt_view.setText(outletInfo.getOutletName());
            mar_pla_out_reviews_loc_name_txt_view.setText(outletInfo.getOutletLocationName());
            mar_pla_out_reviews_addr_txt_view.setText(outletInfo.getOutletsContactAddress());
            mar_pla_out_reviews_categ_txt_view.setText(outletInfo.getOutletsCategory());
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    /**
     * Only the value 0 selects the unfavourite icon; any other value, such as 1 or -1, shows the
     * favourite icon.
     */
    private void UpdateFavOutletIcon(int isFavOutlet){
        if (isFavOutlet==0){
            mar_pla_out_reviews_fav_img_view.setImageResource(R.drawable.sto_info_un_fav_ic);
        }else {
            mar_pla_out_reviews_fav_img_view.setImageResource(R.drawable.sto_info_fav_ic);
        }
    }

    @Override
    public void showAlertDialog(Context mContext, String message, DialogInterface.OnClickListener positiveButtonOnClickListener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(mContext, message, positiveButtonOnClickListener, isPositiveAndNegativeButton);
    }

    @Override
    public void showShortToastMessage(final String message) {
        super.showShortToastMessage(message);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
