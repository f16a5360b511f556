/*
 * Fills a RecyclerView with new-arrival products, held as GreatDeal items, laid out as cards half
 * the screen wide. The constructor keeps the list and reads the display size from the activity.
 * onCreateViewHolder inflates the card layout, and the holder applies the width. onBindViewHolder
 * sets each card's texts, image and formatted prices. Tapping a card opens ProductDetailsActivity
 * for its product id.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.MobHomePage.GreatDeal;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterHomePageNewArrival extends RecyclerView.Adapter<AdapterHomePageNewArrival.AdapterNewArrivalViewHolder> {

  private Context context;
  private LoginPrefManager loginPrefManager;
  /**
   * Read into once by the constructor; every holder of this adapter takes its width from these
   * stored values.
   */
  private DisplayMetrics displaymetrics = new DisplayMetrics();
  /**
   * The caller's list itself, not a copy, so its current length drives getItemCount.
   */
  private List<GreatDeal> newArrivalList;


  public AdapterHomePageNewArrival(Context context, List<GreatDeal> newArrivalList) {
    this.context = context;
    // Next, the context is cast to AppCompatActivity to get the default display size, so this
    // adapter must be built from such an activity or a ClassCastException follows.
    loginPrefManager = new LoginPrefManager(this.context);
    ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    this.newArrivalList = newArrivalList;
  }

  @NonNull
  @Override
  public AdapterNewArrivalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot false with a real parent still gives the root layout params, needed before the
    // holder constructor can set their width.
    View layoutView = LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout, parent, false);
    return new AdapterNewArrivalViewHolder(layoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull AdapterNewArrivalViewHolder holder, int position) {
    // Any exception stops binding at the failing line and is only logged. A recycled card can then
    // show leftover texts from another item, but not its prices or listeners.
    try {
      // Prices are cleared and listeners set first, so an item that fails further down keeps
      // nothing of the previous item's.
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setText("");
      holder.ho_pa_categ_sub_item_off_price_txt_view.setText("");
      //Click to product details activity
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, ProductDetailsActivity.class);
          // The product id is sent as a String under product_id, for the position this card was
          // bound to.
          intent.putExtra("product_id", "" + newArrivalList.get(position).getProductId());
          context.startActivity(intent);
        }
      });

      //Add to cart Onclick
      holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });

      // The discount is followed directly by the string resource, with no space added.
      holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(newArrivalList.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt));

      // Glide center-crops the image into the card and uses the app background color as the error
      // placeholder.
      Glide.with(context).load(newArrivalList.get(position).getProductImage()).centerCrop().error(R.color.app_background_color).into(holder.ho_pa_categ_sub_item_prod_img_view);

      holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(newArrivalList.get(position).getProductName());
      holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(newArrivalList.get(position).getWeight() + newArrivalList.get(position).getUnit());
      // Float.parseFloat rejects null or non-numeric text by throwing, which the catch handles. A
      // parsed price goes through GetEngDecimalFormatValues, is made a string, and then goes
      // through getFormatCurrencyValue.
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(newArrivalList.get(position).getOriginalPrice()))));
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

      // The same parse and format chain is used for the discounted price, which stays without
      // strike-through.
      holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(newArrivalList.get(position).getDiscountPrice()))));

    } catch (Exception e) {
      // Records only the message; a message-less exception is logged as null.
      Log.e("Exception", "" + e.getMessage());
    }
  }

  @Override
  public int getItemCount() {
    // When the list is empty, nothing is drawn.
    return newArrivalList.size();
  }

  public class AdapterNewArrivalViewHolder extends RecyclerView.ViewHolder {

    private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
    private ImageView ho_pa_categ_sub_item_prod_img_view;
    private TextView ho_pa_categ_sub_item_prod_name_txt_view;
    private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
    private TextView ho_pa_categ_sub_item_orig_price_txt_view;
    private TextView ho_pa_categ_sub_item_off_price_txt_view;
    private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;

    /**
     * Called once for each inflated card. It fixes the width first, then stores the child views so
     * each bind can reach them directly.
     */
    public AdapterNewArrivalViewHolder(@NonNull View itemView) {
      super(itemView);

      // Dynamic set width of the child item view to View.
      // Half the screen width, rounded down by integer division; for example, 720 px gives 360 px
      // per card.
      itemView.getLayoutParams().width = displaymetrics.widthPixels / 2;

      ho_pa_categ_sub_item_prod_off_avg_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view);
      ho_pa_categ_sub_item_prod_img_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_img_view);
      ho_pa_categ_sub_item_prod_name_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_name_txt_view);
      ho_pa_categ_sub_item_prod_unit_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_prod_unit_txt_view);
      ho_pa_categ_sub_item_orig_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view);
      ho_pa_categ_sub_item_off_price_txt_view = itemView.findViewById(R.id.ho_pa_categ_sub_item_off_price_txt_view);
      ho_pa_categ_sub_item_add_to_cart_prod_btn = itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn);
    }
  }
}
