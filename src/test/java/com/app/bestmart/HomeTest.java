/*
 * Tests the home screen as a guest. openHome builds it and waits for the category list's adapter,
 * and the tests take that as the point where home data is on screen. The tests read list sizes
 * through itemCount, tap add-to-cart and watch the cart badge, type into the search box and open a
 * result. They also build card and category adapters by hand, so a reused row's tap can be checked
 * against the intent the home screen starts.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.ProductDetailsActivity;
import com.app.bestmart.NavigationMenuActivity.AdapterHomePageGreatDeal;
import com.app.bestmart.NavigationMenuActivity.AdapterHomePageMostPopular;
import com.app.bestmart.NavigationMenuActivity.AdapterHomePageNewArrival;
import com.app.bestmart.NavigationMenuActivity.HomePageCategAdapter;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.RequestModels.MobHomePage.Category;
import com.app.bestmart.RequestModels.MobHomePage.GreatDeal;
import com.app.bestmart.RequestModels.MobHomePage.MostPopular;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.robolectric.Robolectric;

/** Jobs: the home screen and its product search. */
public class HomeTest extends AppTest {

    private NavigationMenuActivity openHome() {
        newGuest();
        NavigationMenuActivity home = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.home_page_categ_recy_view);
        waitFor(() -> categories.getAdapter() != null);
        return home;
    }

    @Test
    public void homeShowsBannersStripsCategoriesDrawerAndBadge() {
        NavigationMenuActivity home = openHome();
        SliderLayout slider = home.findViewById(R.id.home_page_banner_slider_layout);
        // The banner frame turns visible once the banners are loaded.
        waitFor(() -> home.findViewById(R.id.home_page_banner_frame_layout).getVisibility() == View.VISIBLE);
        Set<String> banners = new HashSet<>();
        // Four moves over three banners come back round to the first, so the set holds three URLs
        // when the three banners are distinct and the slider cycles through them.
        for (int i = 0; i < 4; i++) {
            banners.add(slider.getCurrentSlider().getUrl());
            slider.moveNextPosition(false);
        }
        assertEquals("the three seeded banners", 3, banners.size());

        assertEquals(3, itemCount(home, R.id.home_page_categ_recy_view));
        assertEquals("the drawer's rows", 8, itemCount(home, R.id.nav_menu_recy_view));
        assertTrue(itemCount(home, R.id.home_page_great_detals_recy_view) > 0);
        assertTrue(itemCount(home, R.id.home_page_most_popular_recy_view) > 0);
        assertTrue(itemCount(home, R.id.home_page_new_arrivals_recy_view) > 0);

        TextView badge = home.findViewById(R.id.cart_badge);
        assertEquals("an empty cart hides the badge", View.GONE, badge.getVisibility());
        RecyclerView deals = home.findViewById(R.id.home_page_great_detals_recy_view);
        // Adding the first great deal turns the hidden badge visible with a count of 1.
        deals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn).performClick();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void typingTwoLettersListsMatchesAndARowOpensTheProduct() {
        NavigationMenuActivity home = openHome();
        AutoCompleteTextView search = home.findViewById(R.id.autocompleted_product_search);
        // A single letter must not search, so after the wait there is still no adapter.
        search.setText("b");
        waitFor(() -> true);
        assertEquals(null, search.getAdapter());

        // Two letters start a search, and the wait ends once the results adapter has rows.
        search.setText("br");
        waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        ListAdapter results = search.getAdapter();
        assertEquals("White Bread and Brown Bread", 2, results.getCount());

        // A new FrameLayout serves as the parent so that row 0 can be inflated outside the
        // dropdown.
        View row = results.getView(0, null, new FrameLayout(home));
        assertTrue(((TextView) row.findViewById(R.id.tv_product_search)).getText().toString().contains("Bread"));
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The first match is product 13, the White Bread that CheckoutTest puts in the cart.
        assertEquals("13", opened.getStringExtra("product_id"));
    }

    /** New-arrival, great-deal and most-popular cards open the product tapped; a category row reused for one without a count opens that one. */
    @Test
    public void productCardsOpenTheirProductAndAReusedCategoryRowOpensItsCategory() {
        NavigationMenuActivity home = openHome();
        RecyclerView parent = home.findViewById(R.id.home_page_categ_recy_view);
        // The new-arrival adapter is also given GreatDeal cards. For each adapter, the card at
        // position 0 must start a product screen with product_id 1.
        for (RecyclerView.Adapter<?> cards : List.of(new AdapterHomePageNewArrival(home, cards(GreatDeal.class)),
                new AdapterHomePageGreatDeal(home, cards(GreatDeal.class)), new AdapterHomePageMostPopular(home, cards(MostPopular.class)))) {
            reused(cards, parent, 0).performClick();
            assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("product_id"));
        }

        HomePageCategAdapter categories = new HomePageCategAdapter(home, List.of(json(Category.class, "{category_id:1,category_name:'Fruits',product_count:7}"),
                json(Category.class, "{category_id:2,category_name:'Bakery'}")));
        // This is called with the activity before any row is bound; the tap below is then checked
        // through the activity's next started intent.
        categories.HomePageCategAdapterInterfaceCall(home);
        // The row is bound for position 0 (count 7) and then reused for position 1, which has no
        // count. The count view must end up empty, and the tap must carry category id 2.
        View row = reused(categories, parent, 0, 1);
        assertEquals("", text(row, R.id.home_page_categ_adap_prod_item_count_txt_view));
        row.performClick();
        assertEquals("2", shadowOf(home).getNextStartedActivity().getBundleExtra("categ_sub_categ_bundle").getString("main_categ_id"));
    }

    private static int itemCount(NavigationMenuActivity home, int id) {
        RecyclerView list = home.findViewById(id);
        // A list with no adapter yet counts as 0, so a strip that hasn't loaded fails the > 0
        // checks instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
