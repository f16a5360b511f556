/*
 * Robolectric tests of product listing: the category page with its sub-categories and paging, the
 * static lists reached from the home page and the drawer, the brand, discount and price filter
 * dialogs, and the add button on each product card. Each test opens the home screen, clicks
 * through, and builds the next page from the intent that click started, so navigation and loading
 * are checked together. Paging is driven by scrolling the category page to its end or by binding a
 * static list's last card. The page numbers the app requested are then read back from the log.
 * Filters are chosen through their dialogs by the pick and reapply helpers.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.CategWithSubCategProdListActivity;
import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.Activities.StaticCatagProdListActivity;
import com.app.bestmart.Adapter.AdapterCategSubCategProdList;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.RequestModels.CategOrSubCategProdList.ProductDatum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Jobs: a category page, the static lists, their filters and the product cards' quick add. */
public class CatalogueTest extends AppTest {

    /**
     * Builds the home screen and waits for its category list to get an adapter, which marks the
     * categories as loaded.
     */
    static NavigationMenuActivity openHome() {
        NavigationMenuActivity home = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.home_page_categ_recy_view);
        waitFor(() -> categories.getAdapter() != null);
        return home;
    }

    /** Taps the home page's first category (Fruits & Vegetables: 7 products, 4 a page) and opens what it starts. */
    static CategWithSubCategProdListActivity openCategory() {
        NavigationMenuActivity home = openHome();
        row(home.findViewById(R.id.home_page_categ_recy_view), 0).performClick();
        // The click only records the intent. The page is built from it here so it opens on the
        // category that was tapped.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CategWithSubCategProdListActivity page = Robolectric.buildActivity(CategWithSubCategProdListActivity.class, intent).setup().get();
        RecyclerView products = page.findViewById(R.id.sub_categ_prod_list_recy_view);
        // Waits for the first page, 4 of the category's 7 products, to arrive.
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        return page;
    }

    private static StaticCatagProdListActivity openGreatDeals() {
        NavigationMenuActivity home = openHome();
        // The Great Deals view-all link starts the static list page, which is built from that
        // intent. The test then waits for its first page.
        home.findViewById(R.id.home_page_great_detals_view_all_lay).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        StaticCatagProdListActivity page = Robolectric.buildActivity(StaticCatagProdListActivity.class, intent).setup().get();
        RecyclerView products = page.findViewById(R.id.sta_categ_prod_list_recy_view);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        return page;
    }

    @Test
    public void categoryShowsSubCategoriesPagesAtTheEndAndASubCategoryReloads() {
        newGuest();
        CategWithSubCategProdListActivity page = openCategory();
        RecyclerView subs = page.findViewById(R.id.sub_categ_list_recy_view);
        RecyclerView products = page.findViewById(R.id.sub_categ_prod_list_recy_view);
        assertEquals("Fruits & Vegetables (7)", title(page));
        assertEquals(2, subs.getAdapter().getItemCount());
        assertEquals(List.of("Bananas", "Apples", "Mangoes", "Oranges"), names(products));
        View bananas = row(products, 0), mangoes = row(products, 2);
        // Bananas go from 120 to 100, a cut of 20 / 120 = 16.7%, which is shown as 17% OFF.
        assertEquals("17% OFF", text(bananas, R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view));
        assertEquals("KSh 120.00", text(bananas, R.id.ho_pa_categ_sub_item_orig_price_txt_view));
        assertEquals("KSh 100.00", text(bananas, R.id.ho_pa_categ_sub_item_off_price_txt_view));
        assertEquals("1kg", text(bananas, R.id.ho_pa_categ_sub_item_prod_unit_txt_view));
        // Mangoes carry no discount, so the badge keeps its space but is hidden, while the struck
        // original price takes no space at all.
        assertEquals("no discount: no badge", View.INVISIBLE, mangoes.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view).getVisibility());
        assertEquals("no discount: no struck price", View.GONE, mangoes.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view).getVisibility());

        // Scrolling to the end asks for page 2, which brings the 4 shown products up to all 7.
        scrollToEnd(page);
        waitFor(() -> products.getAdapter().getItemCount() == 7);

        // Tapping the second sub-category renames the page at once. Its 3 products then replace
        // the list.
        row(subs, 1).performClick();
        assertEquals("Vegetables (3)", title(page));
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Tomatoes", "Carrots", "Spinach"), names(products));

        // Tapping a card opens details with the product id as a string extra; Tomatoes is product
        // 5.
        row(products, 0).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("product_id"));
    }

    @Test
    public void categoryPagingStopsAtTheLastPage() {
        newGuest();
        CategWithSubCategProdListActivity page = openCategory();
        RecyclerView products = page.findViewById(R.id.sub_categ_prod_list_recy_view);
        scrollToEnd(page);
        waitFor(() -> products.getAdapter().getItemCount() == 7);
        // A second scroll while already on the last page must not start any further request.
        scrollToEnd(page);
        waitFor(() -> true);
        // The app logs each page it requests under page_no, so only 1 and 2 may appear, and the
        // count stays at 7.
        assertEquals("pages 1 and 2 of 2, no more", List.of("1", "2"), logged("page_no"));
        assertEquals(7, products.getAdapter().getItemCount());
    }

    @Test
    public void brandFilterNarrowsTheCategoryAndJoinsIds() {
        newGuest();
        CategWithSubCategProdListActivity page = openCategory();
        RecyclerView products = page.findViewById(R.id.sub_categ_prod_list_recy_view);
        TextView label = page.findViewById(R.id.filter_brands_value_txt_view);

        // Row 0 is FreshFarm, and choosing it narrows the 7 products to that brand's 4.
        pick(page, R.id.filter_brands_layout, R.id.dia_fil_bra_recy_view, R.id.dia_fil_bra_apply_btn_txt_view, 0);
        assertEquals("FreshFarm", label.getText().toString());
        waitFor(() -> products.getAdapter().getItemCount() == 4);
        assertEquals("FreshFarm's products only", List.of("Bananas", "Mangoes", "Tomatoes", "Spinach"), names(products));

        // Row 3 is added to the existing choice rather than replacing it. The label therefore
        // joins both names with a comma, and Apples, which FreshFarm alone excluded, appears among
        // the first page of 4.
        pick(page, R.id.filter_brands_layout, R.id.dia_fil_bra_recy_view, R.id.dia_fil_bra_apply_btn_txt_view, 3);
        assertEquals("FreshFarm,Green Valley", label.getText().toString());
        waitFor(() -> names(products).contains("Apples"));
        assertEquals("first page of both brands' 7", 4, products.getAdapter().getItemCount());
    }

    /** Filter rows bound again, as when they scroll back into view, still name each choice once. */
    @Test
    public void filterRowsBoundAgainNameTheirChoiceOnce() {
        newGuest();
        CategWithSubCategProdListActivity page = openCategory();
        pick(page, R.id.filter_brands_layout, R.id.dia_fil_bra_recy_view, R.id.dia_fil_bra_apply_btn_txt_view, 0);
        // Binding the rows again and applying must leave the label naming FreshFarm once, not
        // repeated.
        reapply(page, R.id.filter_brands_layout, R.id.dia_fil_bra_recy_view, R.id.dia_fil_bra_apply_btn_txt_view);
        assertEquals("FreshFarm", text(page, R.id.filter_brands_value_txt_view));
        // The same check for the discount dialog (row 2) and the price dialog (row 1).
        pick(page, R.id.filter_discount_layout, R.id.dia_fil_discount_recy_view, R.id.dia_fil_discount_apply_btn_txt_view, 2);
        reapply(page, R.id.filter_discount_layout, R.id.dia_fil_discount_recy_view, R.id.dia_fil_discount_apply_btn_txt_view);
        assertEquals("20% or more", text(page, R.id.filter_disc_value_txt_view));
        pick(page, R.id.filter_price_layout, R.id.dia_fil_price_recy_view, R.id.dia_fil_price_apply_btn_txt_view, 1);
        reapply(page, R.id.filter_price_layout, R.id.dia_fil_price_recy_view, R.id.dia_fil_price_apply_btn_txt_view);
        assertEquals("100 to 500", text(page, R.id.filter_price_value_txt_view));
    }

    /** A card reused for a product with an empty discount, no variant and no price shows none of the last product's. */
    @Test
    public void aReusedCardShowsAndOpensAProductWithoutVariantsOrPrices() {
        newGuest();
        CategWithSubCategProdListActivity page = openCategory();
        // Two cards: a full one, and a bare one given an empty product_discount by inserting it
        // after each opening brace of the bare JSON.
        AdapterCategSubCategProdList cards = new AdapterCategSubCategProdList(page, List.of(json(ProductDatum.class, CARD),
                json(ProductDatum.class, BARE_CARD.replace("{", "{product_discount:'',"))));
        // Gives the adapter the page as its listener, so taps on the card reach the page.
        cards.callAdaptCategSubCategProdListInterface(page);
        // As the test's description says, the card showing the bare product was used for the full
        // one first. Any unit, price or badge left from that product would still be visible here.
        View card = reused(cards, page.findViewById(R.id.sub_categ_prod_list_recy_view), 0, 1);
        assertEquals("", text(card, R.id.ho_pa_categ_sub_item_prod_unit_txt_view));
        assertBareCard(page, card);
    }

    @Test
    public void greatDealsListAllPagesThenStop() {
        newGuest();
        StaticCatagProdListActivity page = openGreatDeals();
        RecyclerView products = page.findViewById(R.id.sta_categ_prod_list_recy_view);
        assertEquals("Great Deals", title(page));
        // The row call binds card 3, the last of the first page, and binding it asks for page 2.
        row(products, 3);   // binding the last card asks for the next page
        waitFor(() -> products.getAdapter().getItemCount() == 8);
        // Binding the new last card must not ask for a page 3.
        row(products, 7);
        assertEquals("the 8 discounted products, biggest discount first",
                List.of("Carrots", "Chocolate Cake", "Bananas", "Apples", "Yoghurt", "Oranges", "Brown Bread", "Cheddar Cheese"), names(products));
        // Each request logs its page under page_count, so after page 2 of 2 no third request is
        // made.
        assertEquals("pages 1 and 2 of 2, no more", List.of("1", "2"), logged("page_count"));
    }

    @Test
    public void drawersNewListsNewArrivalsNewestFirst() {
        newGuest();
        NavigationMenuActivity home = openHome();
        // Drawer entry 4 opens the static list page titled New Arrivals.
        row(home.findViewById(R.id.nav_menu_recy_view), 4).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        StaticCatagProdListActivity page = Robolectric.buildActivity(StaticCatagProdListActivity.class, intent).setup().get();
        RecyclerView products = page.findViewById(R.id.sta_categ_prod_list_recy_view);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        assertEquals("New Arrivals", title(page));
        assertEquals(List.of("Chocolate Cake", "Spinach", "Yoghurt", "Carrots"), names(products).subList(0, 4));
    }

    @Test
    public void discountAndPriceFiltersReloadAndAnEmptyResultSaysSo() {
        newGuest();
        StaticCatagProdListActivity page = openGreatDeals();
        RecyclerView products = page.findViewById(R.id.sta_categ_prod_list_recy_view);
        TextView empty = page.findViewById(R.id.sta_categ_prod_list_empty_msg_txt_view);
        TextView priceLabel = page.findViewById(R.id.filter_price_value_txt_view);
        row(products, 3);   // both pages in, so no unfiltered page arrives after the filter
        waitFor(() -> products.getAdapter().getItemCount() == 8);

        // Discount row 2, 20% or more, keeps only the two largest deals, which head the list.
        pick(page, R.id.filter_discount_layout, R.id.dia_fil_discount_recy_view, R.id.dia_fil_discount_apply_btn_txt_view, 2);
        assertEquals("20% or more", ((TextView) page.findViewById(R.id.filter_disc_value_txt_view)).getText().toString());
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Carrots", "Chocolate Cake"), names(products));

        // Price row 1, 100 to 500, leaves neither of those two products. The list count becomes 0
        // and the empty message shows.
        pick(page, R.id.filter_price_layout, R.id.dia_fil_price_recy_view, R.id.dia_fil_price_apply_btn_txt_view, 1);
        assertEquals("100 to 500", priceLabel.getText().toString());
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, products.getAdapter().getItemCount());
        assertEquals("No products available", empty.getText().toString());

        // Picking the same price row again clears that filter. The label returns to All, and the
        // two discounted products come back with the empty message hidden.
        pick(page, R.id.filter_price_layout, R.id.dia_fil_price_recy_view, R.id.dia_fil_price_apply_btn_txt_view, 1);
        assertEquals("All", priceLabel.getText().toString());
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void quickAddPutsOneOfTheFirstVariantInThisGuestsCart() {
        String guest = newGuest();
        CategWithSubCategProdListActivity page = openCategory();
        RecyclerView products = page.findViewById(R.id.sub_categ_prod_list_recy_view);
        TextView badge = page.findViewById(R.id.cart_badge);
        // Row 1 is Apples. Its add button puts one of the first variant, 500 g, in the cart and
        // shows the badge at 1.
        row(products, 1).findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn).performClick();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        row(products, 0).findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn).performClick();
        waitFor(() -> badge.getText().toString().equals("2"));
        assertEquals(List.of("Apples (500 g) x1", "Bananas x1"), cartOf(guest));
        // The cart is read by guest id, so a different id finds none of these lines.
        assertEquals("another guest's cart is untouched", List.of(), cartOf(guest + "-other"));
    }

    @Test
    public void quickAddOnAStaticListCard() {
        String guest = newGuest();
        StaticCatagProdListActivity page = openGreatDeals();
        RecyclerView products = page.findViewById(R.id.sta_categ_prod_list_recy_view);
        TextView badge = page.findViewById(R.id.cart_badge);
        // Card 3 of Great Deals is Apples, added as one of its 500 g variant.
        row(products, 3).findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn).performClick();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals(List.of("Apples (500 g) x1"), cartOf(guest));
    }

    /** Opens a filter dialog from its bar row, toggles one row and applies. */
    private static void pick(Activity page, int bar, int list, int apply, int position) {
        // The bar row opens the dialog, which must be showing before the row is tapped. Tapping a
        // row toggles it, so picking the same row twice undoes the first pick.
        page.findViewById(bar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        row(dialog.findViewById(list), position).performClick();
        dialog.findViewById(apply).performClick();
    }

    /** Opens a filter dialog from its bar row, binds its rows a second time and applies. */
    private static void reapply(Activity page, int bar, int list, int apply) {
        page.findViewById(bar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(list);
        // Binds row 0, marks all data changed and binds row 0 again, as happens when rows scroll
        // back into view.
        row(rows, 0);
        rows.getAdapter().notifyDataSetChanged();
        row(rows, 0);
        dialog.findViewById(apply).performClick();
    }

    /** Scrolls the category page's product area to its end, where it asks for the next page. */
    private static void scrollToEnd(CategWithSubCategProdListActivity page) {
        NestedScrollView scroll = page.findViewById(R.id.sub_categ_prod_list_nested_scroll_view);
        // An exact 320 x 400 measure and layout give the scroll view and its content real heights,
        // which the end position is computed from.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 320, 400);
        // View.scrollTo reports a scroll only when the position changes. Going to the top first
        // makes the second call a real move even if the page already sits at the end. For example,
        // content 1000 high in the 400 view ends at y = 600.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    /** The values the app logged under a tag: it logs each product page it asks for. */
    private static List<String> logged(String tag) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Messages are trimmed so that numbers logged with spacing compare as plain strings.
            values.add(item.msg.trim());
        }
        return values;
    }

    static String title(Activity page) {
        // String.valueOf turns a null title into the text "null" rather than throwing.
        return String.valueOf(((AppCompatActivity) page).getSupportActionBar().getTitle());
    }
}
