/*
 * Robolectric tests of the cart screen. Each test starts a fresh guest, fills the cart by product
 * id and quantity, then opens MyCartActivity and reads its rows, totals and delivery hint. The
 * expected totals follow from the prices noted beside each addToCart call, a delivery fee of 100
 * and a free-delivery threshold of 2000. After each plus, minus or bin click, the test waits for
 * the resulting text before asserting. The last test drives checkout first as a guest and then as
 * a signed-in member.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.CheckoutActivity;
import com.app.bestmart.Activities.GuestRegActivity;
import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.MyCartActivity;
import com.app.bestmart.Adapter.MyCartAdapter;
import com.app.bestmart.RequestModels.GetCart.CartItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs: the cart (lines, quantities, removal, totals) and proceeding to checkout. */
public class CartTest extends AppTest {

    /**
     * Builds the activity through create, start and resume, then waits until the total is filled
     * in, which marks the cart as loaded. Callers open a new screen after changing the cart, so
     * the totals they read reflect the change.
     */
    private static MyCartActivity openCart() {
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        waitFor(() -> !text(cart, R.id.my_cart_total_amt_txt_view).isEmpty());
        return cart;
    }

    @Test
    public void cartListsLinesWithTotalsAndTheFreeDeliveryHint() {
        newGuest();
        addToCart(1, 2);    // Bananas, 100
        addToCart(13, 1);   // White Bread, 60
        MyCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.my_cart_prod_recy_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Bananas", text(row, R.id.my_cart_item_prod_name_txt_view));
        assertEquals("2", text(row, R.id.my_cart_item_prod_count_txt_view));
        assertEquals("KSh 200.00", text(row, R.id.my_cart_item_prod_cost_txt_view));
        // Subtotal is 2 x 100 + 60 = 260. That is under the 2000 threshold, so the fee is 100, the
        // total is 360 and the hint shows 2000 - 260 = 1740.
        assertEquals("KSh 260.00", text(cart, R.id.my_cart_sub_total_txt_view));
        assertEquals("KSh 100.00", text(cart, R.id.my_cart_deliv_fee_txt_view));
        assertEquals("KSh 360.00", text(cart, R.id.my_cart_total_amt_txt_view));
        assertEquals("You are KSh 1740.00 away from free shipping", text(cart, R.id.txv_min_order_amount));

        // Two cakes add 2400, so the subtotal becomes 2660. That is past 2000, so the fee drops to
        // 0 and the total equals the subtotal. A fresh screen is opened so these values come from
        // the changed cart.
        addToCart(15, 2);   // Chocolate Cake, 1200: over the 2000 threshold
        cart = openCart();
        assertEquals("KSh 0.00", text(cart, R.id.my_cart_deliv_fee_txt_view));
        assertEquals("KSh 2660.00", text(cart, R.id.my_cart_total_amt_txt_view));
        assertEquals("Order will be delivered free", text(cart, R.id.txv_min_order_amount));
    }

    @Test
    public void plusAndMinusUpdateTheQuantityAndTheBinRemovesTheLine() {
        newGuest();
        addToCart(1, 2);
        addToCart(13, 1);
        MyCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.my_cart_prod_recy_view);

        // Plus on Bananas, row 0, raises it to 3: 3 x 100 + 60 = 360.
        row(list, 0).findViewById(R.id.my_cart_item_prod_plus_img_view).performClick();
        waitFor(() -> text(cart, R.id.my_cart_sub_total_txt_view).equals("KSh 360.00"));
        assertEquals("3", text(row(list, 0), R.id.my_cart_item_prod_count_txt_view));

        // Minus brings Bananas back to 2: 200 + 60 = 260.
        row(list, 0).findViewById(R.id.my_cart_item_prod_minus_img_view).performClick();
        waitFor(() -> text(cart, R.id.my_cart_sub_total_txt_view).equals("KSh 260.00"));
        assertEquals("2", text(row(list, 0), R.id.my_cart_item_prod_count_txt_view));

        // Row 1 is White Bread. Once it is gone the list holds only Bananas, a toast confirms the
        // removal, and the subtotal falls to 200.
        row(list, 1).findViewById(R.id.my_cart_prod_item_dele_img_view).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Item removed from your cart", ShadowToast.getTextOfLatestToast());
        assertEquals("Bananas", text(row(list, 0), R.id.my_cart_item_prod_name_txt_view));
        assertEquals("KSh 200.00", text(cart, R.id.my_cart_sub_total_txt_view));
    }

    /** A row reused for a line whose price is missing shows that line's count, and its plus adds to that line. */
    @Test
    public void aReusedRowForALineWithoutPriceActsOnThatLine() {
        String guest = newGuest();
        addToCart(1, 2);
        addToCart(13, 1);
        MyCartActivity cart = openCart();
        List<CartItem> lines = cartItems(guest);
        // Only the second line, White Bread, loses its price, so its row shows an empty cost while
        // its count still reads 1.
        lines.get(1).setDiscountPrice(null);
        MyCartAdapter rows = new MyCartAdapter(cart, lines);
        // Hands the cart activity to this separately built adapter, so the plus on its row reaches
        // the screen whose subtotal the test waits on.
        rows.callMyCartAdapterInterface(cart);
        View row = reused(rows, cart.findViewById(R.id.my_cart_prod_recy_view), 0, 1);
        assertEquals("1", text(row, R.id.my_cart_item_prod_count_txt_view));
        assertEquals("", text(row, R.id.my_cart_item_prod_cost_txt_view));
        row.findViewById(R.id.my_cart_item_prod_plus_img_view).performClick();
        // White Bread goes to 2, so the subtotal is 200 + 2 x 60 = 320, and the stored cart shows
        // the plus landed on that line rather than on Bananas.
        waitFor(() -> text(cart, R.id.my_cart_sub_total_txt_view).equals("KSh 320.00"));
        assertEquals(List.of("Bananas x2", "White Bread x2"), cartOf(guest));
    }

    /** Minus at 1 sends quantity 0, which takes the line out; the emptied cart says so and lists nothing. */
    @Test
    public void minusAtOneRemovesTheLineAndAnEmptyCartSaysSo() {
        newGuest();
        // A new guest has nothing in the cart, so the empty message shows as soon as the screen
        // opens.
        MyCartActivity empty = openCart();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.my_cart_empty_msg_txt_view).getVisibility());
        assertEquals("Your cart is empty", text(empty, R.id.my_cart_empty_msg_txt_view));

        addToCart(13, 1);
        MyCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.my_cart_prod_recy_view);
        assertEquals(View.GONE, cart.findViewById(R.id.my_cart_empty_msg_txt_view).getVisibility());
        // The only line is at quantity 1, so minus sends quantity 0, which removes the line.
        row(list, 0).findViewById(R.id.my_cart_item_prod_minus_img_view).performClick();
        waitFor(() -> cart.findViewById(R.id.my_cart_empty_msg_txt_view).getVisibility() == View.VISIBLE);
        // Once the last line goes, the cart drops its adapter rather than keeping an empty one,
        // and the total falls to 0.
        assertNull("no line is left on screen", list.getAdapter());
        assertEquals("KSh 0.00", text(cart, R.id.my_cart_total_amt_txt_view));
    }

    @Test
    public void checkoutOpensLoginWithGuestCheckoutForAGuestAndCheckoutForAMember() {
        newGuest();
        addToCart(13, 1);
        MyCartActivity cart = openCart();
        // A guest's checkout goes to login. It is started for a result and carries the CheckOut
        // deep link.
        cart.findViewById(R.id.my_cart_check_out_layout_view).performClick();
        Intent login = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(LoginTabActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("CheckOut", login.getStringExtra("DeepLink"));

        // The login screen is built from that same intent, so it receives the deep link and offers
        // the guest checkout button.
        LoginTabActivity tabs = Robolectric.buildActivity(LoginTabActivity.class, login).setup().get();
        waitFor(() -> tabs.findViewById(R.id.singn_in_frag_guest_checkout_btn) != null);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.sign_in_guest_btn_layout).getVisibility());
        tabs.findViewById(R.id.singn_in_frag_guest_checkout_btn).performClick();
        assertEquals(GuestRegActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        // After signing in as a member and adding a line to that member's cart, checkout opens
        // CheckoutActivity directly instead of login.
        signInNewMember();
        addToCart(13, 1);
        MyCartActivity memberCart = openCart();
        memberCart.findViewById(R.id.my_cart_check_out_layout_view).performClick();
        assertEquals(CheckoutActivity.class.getName(), shadowOf(memberCart).getNextStartedActivity().getComponent().getClassName());
    }

}
