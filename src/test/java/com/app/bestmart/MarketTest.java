/*
 * Exercises the marketplace screens under Robolectric: the drawer's explore row, the market list
 * and its search, a market's outlets, an outlet's storefront and categories, the favourite heart,
 * and the info and reviews screens. Each step clicks a view, takes the intent the shadow activity
 * recorded as next started, and builds the target activity from it with setup(). Screens are
 * therefore chained by hand rather than through a running back stack. Lists filled from the
 * network are awaited by polling until their RecyclerView has an adapter. openStorefront and
 * openInfo wrap the usual path to the first market's storefront and its info page.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.MarketOutletInfoActivity;
import com.app.bestmart.Activities.MarketOutletReViewsActivity;
import com.app.bestmart.Activities.MarketPlaOutletProdCategActivity;
import com.app.bestmart.Activities.MarketPlaceDynaProdListActivity;
import com.app.bestmart.Activities.MarketPlaceOutletActivity;
import com.app.bestmart.Activities.MarketPlaceVendorActivity;
import com.app.bestmart.Adapter.AdapterMarPlaDynaCategProd;
import com.app.bestmart.Adapter.AdapterMarPlaDynaCategRecyProd;
import com.app.bestmart.Adapter.AdapterMarPlaDynaProdList;
import com.app.bestmart.Adapter.AdapterMarPlaProdCategMostSold;
import com.app.bestmart.CustomViews.WorkaroundMapFragment;
import com.app.bestmart.RequestModels.ProductList.ProdListDatum;
import com.app.bestmart.RequestModels.StoInfoMob.MostSellProduct;
import com.app.bestmart.RequestModels.StoInfoMob.Product;
import com.app.bestmart.Utils.LoginPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs: exploring markets, an outlet's storefront and category list, favouriting it, its info and reviews. */
public class MarketTest extends AppTest {

    @Test
    public void exploreListsMarketsSearchFiltersThemAndATapOpensTheOutletOrTheOutletList() {
        newGuest();
        // The activity returned for drawer row 2 must record the market list as its next started
        // screen.
        Intent opened = shadowOf(tapDrawerRow(2)).getNextStartedActivity();
        assertEquals(MarketPlaceVendorActivity.class.getName(), opened.getComponent().getClassName());
        MarketPlaceVendorActivity markets = Robolectric.buildActivity(MarketPlaceVendorActivity.class, opened).setup().get();
        RecyclerView list = markets.findViewById(R.id.mar_pla_prod_recy_view);
        // The adapter is set only once markets have loaded; the test data holds two.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // The SearchView is the action view of the toolbar menu's search item; setQuery with
        // submit true runs a search.
        SearchView search = (SearchView) ((Toolbar) markets.findViewById(R.id.mar_pla_toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        TextView empty = markets.findViewById(R.id.mar_plac_empty_recy_msg_txt_view);
        // A query with no match empties the list and shows the empty-search message.
        search.setQuery("nothing like it", true);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(markets.getString(R.string.err_msg_empty_store_list_search_txt), empty.getText().toString());
        search.setQuery("fresh", true);   // a new search straight after, the field not cleared
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        // Clearing the text without submitting still restores both markets and hides the message,
        // so the filter follows text changes, not only submits.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        // The upper-case query still finds one market, so matching ignores case.
        search.setQuery("CITY", true);
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        opened = shadowOf(markets).getNextStartedActivity();
        assertEquals("City Grocers has two outlets", MarketPlaceOutletActivity.class.getName(), opened.getComponent().getClassName());
        MarketPlaceOutletActivity outlets = Robolectric.buildActivity(MarketPlaceOutletActivity.class, opened).setup().get();
        RecyclerView outletList = outlets.findViewById(R.id.mar_pla_outlet_recy_view);
        assertEquals(2, outletList.getAdapter().getItemCount());
        // Row 1 opens the second outlet's storefront, checked by the name in its Outlet extra.
        row(outletList, 1).performClick();
        assertEquals("City Grocers Kilimani", outletName(shadowOf(outlets).getNextStartedActivity()));

        // After the query is cleared, row 0 is the market with one outlet, whose tap skips the
        // outlet list and opens the storefront directly.
        search.setQuery("", false);
        row(list, 0).performClick();
        assertEquals("BestMart Fresh has one outlet", "BestMart Fresh Westlands", outletName(shadowOf(markets).getNextStartedActivity()));
    }

    @Test
    public void storefrontShowsTheOutletAndAViewAllListsThatCategorysProducts() {
        newGuest();
        MarketPlaOutletProdCategActivity store = openStorefront();
        // The storefront header shows the outlet's name and its location, and the most-sold list
        // is not empty.
        assertEquals("BestMart Fresh Westlands", text(store, R.id.mar_pla_out_name_txt_view));
        assertEquals("Westlands", text(store, R.id.mar_pla_out_loc_name_txt_view));
        assertTrue(((RecyclerView) store.findViewById(R.id.mar_pla_most_sold_recy_view)).getAdapter().getItemCount() > 0);
        RecyclerView categories = store.findViewById(R.id.mar_pla_dynamic_categ_prod_recy_view);
        assertEquals("fruit and veg, dairy, bakery", 3, categories.getAdapter().getItemCount());

        // The view-all link in the first category row opens the product list, which must hold just
        // this outlet's products of that category, in that order.
        row(categories, 0).findViewById(R.id.home_page_categ_prod_adap_item_view_all_lay).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(MarketPlaceDynaProdListActivity.class.getName(), opened.getComponent().getClassName());
        MarketPlaceDynaProdListActivity products = Robolectric.buildActivity(MarketPlaceDynaProdListActivity.class, opened).setup().get();
        RecyclerView grid = products.findViewById(R.id.mar_pla_dyna_prod_list_recy_view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("this outlet's fruit and veg only", Arrays.asList("Bananas", "Apples", "Tomatoes"), names(grid));

        // Each of these cards, reused for a product without discount or prices, shows and opens that product.
        AdapterMarPlaProdCategMostSold mostSold = new AdapterMarPlaProdCategMostSold(store, cards(MostSellProduct.class));
        // Each adapter is wired to its host through its interface call before its card is checked.
        mostSold.callAdaptMarPlaProdCategInterface(store);
        assertBareCard(store, reused(mostSold, categories, 0, 1));
        AdapterMarPlaDynaCategRecyProd strip = new AdapterMarPlaDynaCategRecyProd(store, cards(Product.class));
        // The strip's host is the category list's adapter, cast from the RecyclerView, not the
        // activity.
        strip.callAdaptMarPlaDynaCategRecyProdInterface((AdapterMarPlaDynaCategProd) categories.getAdapter());
        assertBareCard(store, reused(strip, categories, 0, 1));
        AdapterMarPlaDynaProdList listed = new AdapterMarPlaDynaProdList(products, cards(ProdListDatum.class));
        listed.callAdaptMarPlaDynamicProdCategInterface(products);
        // The product-list card is checked against the product grid, with the product-list screen
        // as its host.
        assertBareCard(products, reused(listed, grid, 0, 1));
    }

    @Test
    public void guestIsAskedToSignInAndAMembersHeartTogglesTheOutletOnBothScreens() {
        newGuest();
        MarketPlaOutletProdCategActivity store = openStorefront();
        // A guest's tap on the heart shows an AlertDialog; its positive button opens login with
        // DeepLink "finish" instead of toggling anything.
        store.findViewById(R.id.mar_pla_out_fav_img_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent login = shadowOf(store).getNextStartedActivity();
        assertEquals(LoginTabActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("login_flow"));
        assertEquals("finish", login.getStringExtra("DeepLink"));

        // The member id and the token are needed to query favourite_stores directly on the server.
        String id = newMember();
        String token = new LoginPrefManager(RuntimeEnvironment.getApplication()).getUserToken();
        // The storefront is reopened so that it loads as the member.
        store = openStorefront();
        ImageView heart = store.findViewById(R.id.mar_pla_out_fav_img_view);
        assertEquals(R.drawable.sto_info_un_fav_ic, icon(heart));
        // The icon changes only after the server answers, hence the wait; the server then lists
        // one favourite.
        heart.performClick();
        waitFor(() -> icon(heart) == R.drawable.sto_info_fav_ic);
        assertEquals(1, post("favourite_stores", "user_id", id, "token", token).getAsJsonArray("data").size());

        // The info screen opens already showing the favourite; unfavouriting there must also flip
        // the storefront's heart, the same ImageView read earlier, and empty the server's list.
        MarketOutletInfoActivity info = openInfo(store);
        ImageView infoHeart = info.findViewById(R.id.mar_pla_sto_info_fav_img_view);
        assertEquals(R.drawable.sto_info_fav_ic, icon(infoHeart));
        infoHeart.performClick();
        waitFor(() -> icon(infoHeart) == R.drawable.sto_info_un_fav_ic);
        waitFor(() -> icon(heart) == R.drawable.sto_info_un_fav_ic);
        assertEquals(0, post("favourite_stores", "user_id", id, "token", token).getAsJsonArray("data").size());
    }

    @Test
    public void infoShowsDetailsHoursAndTheMapAndReviewsShowTheOutletHeader() {
        newGuest();
        MarketPlaOutletProdCategActivity store = openStorefront();
        MarketOutletInfoActivity info = openInfo(store);
        // Monday's delivery slots are joined by a newline, and the Sunday row is hidden because
        // the outlet is closed that day.
        assertEquals("Waiyaki Way 12, Westlands, Nairobi", text(info, R.id.sto_info_sto_addr_txt_view));
        assertEquals("8:00 am - 8:00 pm", text(info, R.id.sto_info_pick_up_time_txt_view));
        assertEquals("45 Mins", text(info, R.id.sto_info_deli_time_txt_view));
        assertEquals("08:00 - 12:00\n14:00 - 18:00", text(info, R.id.sto_info_deliv_mon_time_txt_view));
        assertEquals("closed on Sunday", View.GONE, info.findViewById(R.id.sto_info_table_row_sunday).getVisibility());
        // The map is hosted in a WorkaroundMapFragment found by its container id.
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.sto_info_map_view) instanceof WorkaroundMapFragment);

        // The reviews icon opens a screen with the outlet's name as its header; with no reviews,
        // the empty message is visible.
        store.findViewById(R.id.mar_pla_out_rev_img_view).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        MarketOutletReViewsActivity reviews = Robolectric.buildActivity(MarketOutletReViewsActivity.class, opened).setup().get();
        assertEquals("BestMart Fresh Westlands", text(reviews, R.id.mar_pla_out_reviews_name_txt_view));
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.sto_review_empty_review_recy_txt_view).getVisibility());
    }

    /** Explores to the one-outlet market and opens its storefront, loaded. */
    private static MarketPlaOutletProdCategActivity openStorefront() {
        // Built without an intent and waited on until the list loads; row 0 is clicked, and the
        // storefront is built from the recorded intent. It also waits for the categories adapter,
        // so callers can read every list at once.
        MarketPlaceVendorActivity markets = Robolectric.buildActivity(MarketPlaceVendorActivity.class).setup().get();
        RecyclerView list = markets.findViewById(R.id.mar_pla_prod_recy_view);
        waitFor(() -> list.getAdapter() != null);
        row(list, 0).performClick();
        MarketPlaOutletProdCategActivity store = Robolectric.buildActivity(MarketPlaOutletProdCategActivity.class,
                shadowOf(markets).getNextStartedActivity()).setup().get();
        RecyclerView categories = store.findViewById(R.id.mar_pla_dynamic_categ_prod_recy_view);
        waitFor(() -> categories.getAdapter() != null);
        return store;
    }

    /**
     * Clicks the storefront's info icon and builds the info screen from the intent that click
     * recorded.
     */
    private static MarketOutletInfoActivity openInfo(MarketPlaOutletProdCategActivity store) {
        store.findViewById(R.id.mar_pla_out_info_img_view).performClick();
        return Robolectric.buildActivity(MarketOutletInfoActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
    }

    /**
     * First checks that the intent targets the storefront, then reads the name from its Outlet
     * serializable extra.
     */
    private static String outletName(Intent storefront) {
        assertEquals(MarketPlaOutletProdCategActivity.class.getName(), storefront.getComponent().getClassName());
        return ((com.app.bestmart.RequestModels.MarketPlace.Outlet) storefront.getSerializableExtra("Outlet")).getOutletName();
    }

    /**
     * Compares drawables by the resource id the Robolectric shadow saw them created from, which is
     * how the heart's state is read.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
