/*
 * Lists the user's notifications, fetched from the server, in a vertical list under a toolbar
 * whose back arrow returns to the previous screen. onCreate sets up the toolbar and then calls
 * InitView, which prepares the list and immediately requests the notifications. The response
 * either installs a new adapter over the returned data or shows the no-notifications text. The
 * shared progress dialog is shown before the request and closed in the response and failure
 * callbacks.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterNotifiList;
import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.NavigationMenuActivity.SideNavMenuItemDec;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.NotifList.NotifListReq;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

public class NotificationsListActivity extends BaseNoActionBarActivity {

    private Toolbar notif_toolbar;
    private RecyclerView notif_recy_view;
    private AdapterNotifiList adapterNotifiList;
    private TextView notif_recy_view_empty_msg_txt_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_list);

        notif_toolbar = findViewById(R.id.notif_toolbar);
        // Set title to the toolbar
        notif_toolbar.setTitle(getString(R.string.notifi_txt));
        notif_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(notif_toolbar);
        // Called after setSupportActionBar, which is what makes getSupportActionBar return this
        // toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // The toolbar's back arrow behaves like the system back button.
        notif_toolbar.setNavigationOnClickListener((View v) -> {
            onBackPressed();
        });

        InitView();
    }

    private void InitView() {
        // Recycler view and notification txt view initialization
        notif_recy_view = findViewById(R.id.notif_recy_view);
        notif_recy_view.setHasFixedSize(true);
        notif_recy_view.setLayoutManager(new LinearLayoutManager(NotificationsListActivity.this, RecyclerView.VERTICAL, false));
        // Rows are separated by a decoration built from the 2dp dimension resource.
        notif_recy_view.addItemDecoration(new SideNavMenuItemDec(NotificationsListActivity.this, R.dimen.use_2dp));
        notif_recy_view_empty_msg_txt_view=findViewById(R.id.notif_recy_view_empty_msg_txt_view);

        callNotifiListApiReqMethod();
    }

    // getting notification list
    private void callNotifiListApiReqMethod() {
        try {
            // Shows the dialog only if it isn't already showing.
            if(progressDialog!=null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The request carries language, user id and token from preferences; the callbacks run
            // on the main thread, where the views are updated.
            Call<NotifListReq> notifListReqCall = apiService.notifiListApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(), loginPrefManager.getUserToken());
            notifListReqCall.enqueue(new Callback<NotifListReq>() {
                @Override
                public void onResponse(@NonNull Call<NotifListReq> call, @NonNull retrofit2.Response<NotifListReq> response) {
                    try {
                        Log.e("Notification list api", "" + response.raw().toString());

                        // Logs the request and the parsed body as JSON, only where the tag is enabled:
                        // the request holds the user id and token.
                        if (Log.isLoggable("Notification list api", Log.DEBUG)) {
                            Log.e("ip notification..", "-------" + new Gson().toJson(response.raw().request()));
                            Log.e("op notification..", "------" + new Gson().toJson(response.body()));
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Only the size of the data list decides what is shown; the body's
                        // httpCode is not checked. A non-empty list gets a fresh adapter and hides
                        // the empty text.
                        if (response.body().getResponse().getData().size() != 0) {
                            notif_recy_view_empty_msg_txt_view.setVisibility(View.GONE);
                            adapterNotifiList = new AdapterNotifiList(NotificationsListActivity.this, response.body().getResponse().getData());
                            notif_recy_view.setAdapter(adapterNotifiList);
                        }else{
                            notif_recy_view_empty_msg_txt_view.setVisibility(View.VISIBLE);
                            notif_recy_view_empty_msg_txt_view.setText(getString(R.string.notifi_list_no_notifi_found_txt));
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        notif_recy_view_empty_msg_txt_view.setVisibility(View.VISIBLE);
                        notif_recy_view_empty_msg_txt_view.setText(getString(R.string.notifi_list_no_notifi_found_txt));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotifListReq> call, @NonNull Throwable t) {
                    // A network failure only closes the dialog; the empty-message view is not
                    // changed here.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueueing the call also show the no-notifications
            // message.
            Log.e("Exception", "" + e.getMessage());
            notif_recy_view_empty_msg_txt_view.setVisibility(View.VISIBLE);
            notif_recy_view_empty_msg_txt_view.setText(getString(R.string.notifi_list_no_notifi_found_txt));
        }
    }

}
