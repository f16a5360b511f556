package com.app.bestmart;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.NotificationsListActivity;
import com.app.bestmart.Utils.LoginPrefManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job: the notifications list (My account, row 2). */
public class NotificationsTest extends AppTest {

    @Test
    public void noneShowsTheMessageAndAPlacedOrderIsListed() {
        String id = newMember();
        NotificationsListActivity screen = Robolectric.buildActivity(NotificationsListActivity.class).setup().get();
        TextView empty = screen.findViewById(R.id.notif_recy_view_empty_msg_txt_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.notifi_list_no_notifi_found_txt), empty.getText().toString());

        String orderId = placeCashOrder(id, new LoginPrefManager(RuntimeEnvironment.getApplication()).getUserToken());
        screen = Robolectric.buildActivity(NotificationsListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notif_recy_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(screen.getString(R.string.notifi_list_ord_id_txt) + ": " + orderId,
                ((TextView) row.findViewById(R.id.notifi_list_adapt_ord_id_txt_view)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.notif_recy_view_empty_msg_txt_view).getVisibility());
    }

    /** Places a cash-on-delivery order at the stand-in, as checkout would; returns its id. */
    private static String placeCashOrder(String id, String token) {
        post("store_address", "user_id", id, "token", token, "address", "Ngong Road", "postal_code", "00505");
        post("add_to_cart", "user_id", id, "token", token, "product_id", "1", "qty", "1");
        JsonObject checkout = post("checkout_detail", "user_id", id, "token", token);
        JsonObject day = null;
        for (JsonElement d : checkout.getAsJsonArray("avaliable_slot_mob")) {
            if (day == null && d.getAsJsonObject().getAsJsonArray("time").size() > 0) {
                day = d.getAsJsonObject();
            }
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("cart_id", checkout.getAsJsonArray("cart_items").get(0).getAsJsonObject().get("cart_id").getAsString());
        payment.addProperty("payment_gateway_id", "2");
        payment.addProperty("delivery_address", checkout.getAsJsonArray("address_list").get(0).getAsJsonObject().get("address_id").getAsString());
        payment.addProperty("delivery_date", day.get("week_date").getAsString());
        payment.addProperty("delivery_slot", day.getAsJsonArray("time").get(0).getAsJsonObject().get("slot_id").getAsString());
        return post("offline_payment", "user_id", id, "token", token, "payment_array", payment.toString()).get("order_id").getAsString();
    }
}
