/*
 * Binds a list of MostPopular products into half-screen-wide cards for a RecyclerView. The
 * constructor stores the list, builds a LoginPrefManager and reads the screen size from the
 * hosting activity. onCreateViewHolder inflates the common card layout, and the holder fixes each
 * card's width from that size. onBindViewHolder writes name, unit, discount, image and both prices
 * for a position. A tap on the card launches ProductDetailsActivity with the item's product id.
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
import com.app.bestmart.RequestModels.MobHomePage.MostPopular;
import com.app.bestmart.Utils.LoginPrefManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterHomePageMostPopular extends RecyclerView.Adapter<AdapterHomePageMostPopular.AdapterMostPopularViewHolder> {

  private Context context;
  private LoginPrefManager loginPrefManager;
  /**
   * Measured once in the constructor; every holder reads it, so later size changes do not reach
   * cards of this adapter.
   */
  private DisplayMetrics displaymetrics = new DisplayMetrics();
  /**
   * Stored as given, not copied, so its current size is what getItemCount returns.
   */
  private List<MostPopular> mostPopularList;

  public AdapterHomePageMostPopular(Context context, List<MostPopular> mostPopularList) {
    this.context = context;
    this.mostPopularList = mostPopularList;
    // Reading the display size needs an AppCompatActivity: the context is cast to one, and a plain
    // Context fails with ClassCastException.
    loginPrefManager = new LoginPrefManager(this.context);
    ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
  }

  @NonNull
  @Override
  public AdapterMostPopularViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing the parent with attachToRoot false sets layout params on the root, which the holder
    // constructor uses to change the width.
    View layoutView = LayoutInflater.from(context).inflate(R.layout.home_page_categ_with_prod_sub_item_adapt_layout, parent, false);
    return new AdapterMostPopularViewHolder(layoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull AdapterMostPopularViewHolder holder, int position) {
    // Exceptions are logged and swallowed. Fields after the failing line are not updated; prices
    // are cleared and listeners set before it.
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
          // Concatenation with an empty string turns the id into a String under the key
          // product_id; the position is the one this card was bound with.
          intent.putExtra("product_id", "" + mostPopularList.get(position).getProductId());
          context.startActivity(intent);
        }
      });

      //Add to cart Onclick
      holder.ho_pa_categ_sub_item_add_to_cart_prod_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });

      // Appends the string resource directly after the discount value.
      holder.ho_pa_categ_sub_item_prod_off_avg_price_txt_view.setText(mostPopularList.get(position).getProductDiscount() + context.getString(R.string.avarage_off_txt));

      // When the image fails to load, the view falls back to the app background color; successful
      // loads are center-cropped.
      Glide.with(context).load(mostPopularList.get(position).getProductImage()).centerCrop().error(R.color.app_background_color).into(holder.ho_pa_categ_sub_item_prod_img_view);

      holder.ho_pa_categ_sub_item_prod_name_txt_view.setText(mostPopularList.get(position).getProductName());
      holder.ho_pa_categ_sub_item_prod_unit_txt_view.setText(mostPopularList.get(position).getWeight() + mostPopularList.get(position).getUnit());
      // A missing or non-numeric original price makes Float.parseFloat throw and the catch end the
      // bind. A valid one is passed through GetEngDecimalFormatValues, then turned into a string
      // for getFormatCurrencyValue.
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(mostPopularList.get(position).getOriginalPrice()))));
      holder.ho_pa_categ_sub_item_orig_price_txt_view.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

      // The discounted price is parsed and formatted the same way, without strike-through.
      holder.ho_pa_categ_sub_item_off_price_txt_view.setText(loginPrefManager.getFormatCurrencyValue("" + loginPrefManager.GetEngDecimalFormatValues(Float.parseFloat(mostPopularList.get(position).getDiscountPrice()))));

    } catch (Exception e) {
      // Logs only the message under the tag Exception, which prints null when there is none.
      Log.e("Exception", "" + e.getMessage());
    }
  }

  @Override
  public int getItemCount() {
    // Zero items leave the row empty.
    return mostPopularList.size();
  }

  public class AdapterMostPopularViewHolder extends RecyclerView.ViewHolder {

    private TextView ho_pa_categ_sub_item_prod_off_avg_price_txt_view;
    private ImageView ho_pa_categ_sub_item_prod_img_view;
    private TextView ho_pa_categ_sub_item_prod_name_txt_view;
    private TextView ho_pa_categ_sub_item_prod_unit_txt_view;
    private TextView ho_pa_categ_sub_item_orig_price_txt_view;
    private TextView ho_pa_categ_sub_item_off_price_txt_view;
    private TextView ho_pa_categ_sub_item_add_to_cart_prod_btn;

    /**
     * Runs once per inflated card. It sets the width from the adapter's metrics, then caches each
     * child view so binding never searches the layout again.
     */
    public AdapterMostPopularViewHolder(@NonNull View itemView) {
      super(itemView);

      // Dynamic set width of the child item view to View.
      // Two cards span the screen width: 1080 px gives 540 px. Odd widths round down, so 1081 px
      // also gives 540 px.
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
