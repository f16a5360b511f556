/*
 * Tests the product details screen with products 1, 2, 3 and 8. Product 2 has several units, a
 * two-image gallery and similar products. Product 3 has a single price, and product 8 has one unit
 * without a discount and one with. Product 1 (Bananas) serves the counter and favourite tests.
 * openProduct opens the page as a product card would and waits until the name is filled, so each
 * test starts from a loaded page. Each test first creates a guest or member through inherited
 * helpers, and cartOf reads back a guest's cart as "name xN" lines.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.Adapter.ProdDetSimiProdItemAdapt;
import com.app.bestmart.RequestModels.ProductDetail.SimiProd;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs: the product page, its units, quantity and add to cart, and favourites. */
public class ProductTest extends AppTest {

    /** Opens the product page as a product card does: an Intent with "product_id". */
    private static ProductDetailsActivity openProduct(String productId) {
        // The same shape of intent a product card sends, carrying only the product_id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("product_id", productId);
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // An empty name means the product details have not arrived yet.
        waitFor(() -> !text(page, R.id.prod_det_prod_name_txt_view).isEmpty());
        return page;
    }

    @Test
    public void productPageShowsGalleryPricesUnitsDescriptionAndSimilarProducts() {
        String guest = newGuest();
        ProductDetailsActivity page = openProduct("2");
        assertEquals("Apples", text(page, R.id.prod_det_prod_name_txt_view));
        // 17% fits the first unit's prices below, since 30 off 180.00 is 16.7%.
        assertEquals("17% OFF", text(page, R.id.prod_det_bann_off_txt_view));
        SliderLayout gallery = page.findViewById(R.id.prod_det_bann_slider_layout);
        Set<String> slides = new HashSet<>();
        // With two slides, three reads wrap back to the first, so the set holds exactly the
        // distinct images. A third image would make its size 3.
        for (int i = 0; i < 3; i++) {
            slides.add(gallery.getCurrentSlider().getUrl());
            gallery.moveNextPosition(false);
        }
        assertEquals(2, slides.size());
        assertEquals("Crisp red apples.", text(page, R.id.prod_det_prod_desc_txt_view).trim());
        // With several units the weight label is hidden, while the single-price product below
        // shows it.
        assertEquals(View.GONE, page.findViewById(R.id.prod_det_weight_txt_view).getVisibility());
        RecyclerView units = page.findViewById(R.id.prod_det_prod_avail_qunt_recy_view);
        assertEquals("500g", ((TextView) row(units, 0)).getText().toString());
        assertEquals("1kg", ((TextView) row(units, 1)).getText().toString());
        // The first unit is the selected one when the page opens.
        assertEquals("the first unit's prices", "KSh 150.00", text(page, R.id.prod_det_disc_price_txt_view));
        assertEquals("KSh 180.00", text(page, R.id.prod_det_orig_price_txt_view));

        RecyclerView similar = page.findViewById(R.id.prod_det_simi_prod_recy_view);
        assertEquals(4, similar.getAdapter().getItemCount());
        row(similar, 0).performClick();
        // Clicking the first similar card opens product 1.
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("product_id"));
        // The card's add button adds one unit, which shows up as Bananas x1 in the guest's cart.
        row(similar, 0).findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn).performClick();
        TextView badge = page.findViewById(R.id.cart_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Bananas x1"), cartOf(guest));
    }

    @Test
    public void aReusedSimilarProductCardShowsAndOpensAProductWithoutDiscountOrPrices() {
        newGuest();
        ProductDetailsActivity page = openProduct("2");
        // A fresh adapter over the inherited sample cards, given the page as its listener as the
        // screen does. Its card is bound in the page's own list first to one product and then
        // reused for one without discount or prices, which assertBareCard checks.
        ProdDetSimiProdItemAdapt similar = new ProdDetSimiProdItemAdapt(page, cards(SimiProd.class));
        similar.callProdDetSimiProdItemAdaptInterface(page);
        assertBareCard(page, reused(similar, page.findViewById(R.id.prod_det_simi_prod_recy_view), 0, 1));
    }

    @Test
    public void singlePriceProductShowsItsWeightAndHidesAnEqualStruckPrice() {
        newGuest();
        ProductDetailsActivity page = openProduct("3");
        // A product with one price shows its weight and hides the prod_det_quant_layout section.
        assertEquals("1kg", text(page, R.id.prod_det_weight_txt_view));
        assertEquals(View.GONE, page.findViewById(R.id.prod_det_quant_layout).getVisibility());
        assertEquals("KSh 150.00", text(page, R.id.prod_det_disc_price_txt_view));
        // The struck price equals the selling price here, so it is hidden. The OFF badge becomes
        // INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.GONE, page.findViewById(R.id.prod_det_orig_price_txt_view).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.prod_det_bann_off_txt_view).getVisibility());
    }

    @Test
    public void tappingAUnitShowsItsPrices() {
        newGuest();
        ProductDetailsActivity page = openProduct("8");
        RecyclerView units = page.findViewById(R.id.prod_det_prod_avail_qunt_recy_view);
        View orig = page.findViewById(R.id.prod_det_orig_price_txt_view);
        // The returned row is not used, and the call only binds the first unit.
        row(units, 0);
        assertEquals("500 ml has no discount", "KSh 60.00", text(page, R.id.prod_det_disc_price_txt_view));
        assertEquals(View.GONE, orig.getVisibility());
        // Tapping the second unit selects it, and it is bound again before its prices are read.
        row(units, 1).performClick();
        row(units, 1);
        assertEquals("KSh 110.00", text(page, R.id.prod_det_disc_price_txt_view));
        assertEquals("KSh 120.00", text(page, R.id.prod_det_orig_price_txt_view));
        // With a discount, the 120.00 original price becomes visible next to the 110.00 price.
        assertEquals(View.VISIBLE, orig.getVisibility());
    }

    @Test
    public void quantityStopsAtZeroAndZeroIsRefusedOtherwiseItIsAdded() {
        String guest = newGuest();
        ProductDetailsActivity page = openProduct("1");
        TextView count = page.findViewById(R.id.prod_det_prod_count_txt_view);
        // The counter starts at 0, and the minus button does not take it below 0.
        assertEquals("0", count.getText().toString());
        page.findViewById(R.id.prod_det_min_img_view).performClick();
        assertEquals("0", count.getText().toString());
        // Adding with a count of 0 is refused with a toast, and the cart stays empty.
        page.findViewById(R.id.prod_det_add_to_cart_btn).performClick();
        assertEquals("Please select at least one item", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(List.of(), cartOf(guest));

        // Three plus presses and one minus leave 2, which is the amount added.
        page.findViewById(R.id.prod_det_plus_img_view).performClick();
        page.findViewById(R.id.prod_det_plus_img_view).performClick();
        page.findViewById(R.id.prod_det_plus_img_view).performClick();
        page.findViewById(R.id.prod_det_min_img_view).performClick();
        assertEquals("2", count.getText().toString());
        page.findViewById(R.id.prod_det_add_to_cart_btn).performClick();
        TextView badge = page.findViewById(R.id.cart_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the cart's unit count, 2.
        assertEquals("2", badge.getText().toString());
        assertEquals(List.of("Bananas x2"), cartOf(guest));
    }

    @Test
    public void guestFavouriteAsksToSignInWithTheFavouritesDeepLink() {
        newGuest();
        ProductDetailsActivity page = openProduct("1");
        // A guest tapping the heart gets a sign-in alert instead of a favourite.
        page.findViewById(R.id.prod_det_fav_icon_img_view).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please log in to continue", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button starts LoginTabActivity for a result, with the Favourites deep link
        // to return to.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginTabActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Favourites", login.getStringExtra("DeepLink"));
        assertEquals("1", login.getStringExtra("login_flow"));
    }

    @Test
    public void signedInUserTogglesTheFavouriteAndTheIconFollows() {
        newMember();
        ProductDetailsActivity page = openProduct("1");
        ImageView icon = page.findViewById(R.id.prod_det_fav_icon_img_view);
        // getCreatedFromResId tells which drawable resource the icon was last set from, so the
        // favourite state is checked without comparing bitmaps.
        assertEquals(R.drawable.store_un_favourite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        // The first tap turns the favourite on and the second turns it off, and the icon follows
        // each answer.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.store_favourite);
        assertEquals("Product added to your favourites", ShadowToast.getTextOfLatestToast());
        icon.performClick();
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.store_un_favourite);
    }
}
