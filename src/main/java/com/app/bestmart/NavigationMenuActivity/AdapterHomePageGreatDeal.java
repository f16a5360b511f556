/*
 * Shows GreatDeal products as cards in a horizontal-style RecyclerView row, each card half the
 * screen wide. The constructor measures the display once and keeps the caller's list.
 * onCreateViewHolder inflates the shared card layout, and the holder sets the card's width.
 * onBindViewHolder fills text, image and two formatted prices for one position. Tapping a card
 * opens ProductDetailsActivity for that product.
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

public class AdapterHomePageGreatDeal extends RecyclerView.Adapter<AdapterHomePageGreatDeal.AdapterGreatDealViewHolder> {

  private Context context;
  private LoginPrefManager loginPrefManager;
  /**
   * Filled once in the constructor and read by every holder this adapter creates, so all cards
   * share the width measured at that moment.
   */
  private DisplayMetrics displaymetrics = new DisplayMetrics();
  /**
   * Kept by reference, so getItemCount and binding see whatever the caller's list holds now.
   */
  private List<GreatDeal> greatDealList;

  public AdapterHomePageGreatDeal(Context context, List<GreatDeal> greatDealList) {
    this.context = context;
    // The context must be an AppCompatActivity, because it is cast to one to read the default
    // display size; any other Context throws ClassCastException.
    loginPrefManager = new LoginPrefManager(this.context);
    ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    this.greatDealList = greatDealList;
  }

  @NonNull
  @Override
  public AdapterGreatDealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflating against the parent with attachToRoot false gives the root view layout params,
    // which the holder constructor needs before it sets the width.
    View layoutView = LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout, parent, false);
    return new AdapterGreatDealViewHolder(layoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull AdapterGreatDealViewHolder holder, int position) {
    // Any failure, such as a price that is not a number, is logged and the rest of this binding is
    // skipped. A recycled card can then keep texts, but not prices or listeners, from its earlier
    // item.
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
          // The id becomes a String by concatenation and travels under the key product_id, using
          // the position captured when this card was bound.
          intent.putExtra("product_id", "" + greatDealList.get(position).getProductId());
          context.startActivity(intent);
        }
      });

      //Add to cart Onclick
      holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });

      // The discount value and the string resource are joined with no separator between them.
      holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(greatDealList.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt));

      // Glide crops the image to fill the view, and shows the app background color if loading
      // fails.
      Glide.with(context).load(greatDealList.get(position).getProductImage()).centerCrop().error(R.color.app_background_color).into(holder.ho_pa_categ_sub_item_prod_img_view);

      holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(greatDealList.get(position).getProductName());
      holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(greatDealList.get(position).getWeight() + greatDealList.get(position).getUnit());
      // Float.parseFloat throws on a null or non-numeric price, which ends the bind in the catch.
      // Otherwise the float goes through GetEngDecimalFormatValues, and the result, as a string,
      // goes through getFormatCurrencyValue.
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(greatDealList.get(position).getOriginalPrice()))));
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

      holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(greatDealList.get(position).getDiscountPrice()))));

    } catch (Exception e) {
      // Only the message is logged; an exception without one logs the text null.
      Log.e("Exception", "" + e.getMessage());
    }
  }

  @Override
  public int getItemCount() {
    // An empty list shows no cards.
    return greatDealList.size();
  }

  public class AdapterGreatDealViewHolder extends RecyclerView.ViewHolder {

    private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
    private ImageView ho_pa_categ_sub_item_prod_img_view;
    private TextView ho_pa_categ_sub_item_prod_name_txt_view;
    private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
    private TextView ho_pa_categ_sub_item_orig_price_txt_view;
    private TextView ho_pa_categ_sub_item_off_price_txt_view;
    private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;

    /**
     * Runs once per inflated card: the width is set first, then each child view is looked up once
     * so binding need not search again.
     */
    public AdapterGreatDealViewHolder(@NonNull View itemView) {
      super(itemView);

      // Dynamic set width of the child item view to View.
      // Integer division: a 1080 px wide screen gives 540 px cards, two per screen width.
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
