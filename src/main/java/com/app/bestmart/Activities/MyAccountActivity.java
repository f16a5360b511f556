/*
 * Shows the account menu as a vertical list and maps each tapped row index to a screen or to
 * logout. The adapter reports the tapped position through MyAccoutItemClickEvent: indexes 0 to 6
 * each start an activity, and 7 opens a confirmation dialog. Confirming logout clears the stored
 * login fields, marks the user as logged out, sets the user id to the value stored under
 * "temp_user_id" and finishes this screen. When the "fb_sign_in" flag is set, the Facebook login
 * session is also logged out.
 */
package com.app.bestmart.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.MyAccountAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.RecyDrawDivItemDeco;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

public class MyAccountActivity extends BaseActionBarActivity implements MyAccountAdapter.MyAccoutItemClickListener {


    private Toolbar my_acc_toolbar;
    private RecyclerView my_acc_recycler_view;
    private MyAccountAdapter myAccountAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK with the application context before LoginManager can be
        // used on the logout path.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_my_account);
        my_acc_toolbar = findViewById(R.id.my_acc_toolbar);
        my_acc_toolbar.setTitle(getString(R.string.nav_my_account_text));
        my_acc_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(my_acc_toolbar);
        // setSupportActionBar has just run, so getSupportActionBar is the toolbar's action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        my_acc_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        InitializeMyaccountView();
    }

    private void InitializeMyaccountView() {
        my_acc_recycler_view = findViewById(R.id.my_acc_recycler_view);
        my_acc_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        my_acc_recycler_view.addItemDecoration(new RecyDrawDivItemDeco(this));
        // The rows are not passed in here. The index order handled in MyAccoutItemClickEvent must
        // match the order in which the adapter lists its rows.
        myAccountAdapter = new MyAccountAdapter(this);
        myAccountAdapter.MyAccoutItemClickListenerCall(this);
        my_acc_recycler_view.setAdapter(myAccountAdapter);
    }

    @Override
    public void MyAccoutItemClickEvent(int index) {
        // An index outside 0 to 7 matches no case and does nothing.
        switch (index) {
            case 0:
                startActivity(new Intent(MyAccountActivity.this, ProfileActivity.class));
                break;

            case 1:
                startActivity(new Intent(MyAccountActivity.this, OrderHistoryActivity.class));
                break;

            case 2:
                startActivity(new Intent(MyAccountActivity.this, NotificationsListActivity.class));
                break;

            case 3:
                startActivity(new Intent(MyAccountActivity.this, AddressListingActivity.class));
                break;

            case 4:
                startActivity(new Intent(MyAccountActivity.this, FAQActivity.class));
                break;

            case 5:
                startActivity(new Intent(MyAccountActivity.this, ContactUsActivity.class));
                break;

            case 6:
                startActivity(new Intent(MyAccountActivity.this, AboutActivity.class));
                break;

            case 7:
                LogoutDialogMethodCall();
                break;

        }
    }

    private void LogoutDialogMethodCall() {
        // The true flag is passed for isPositiveAndNegativeButton, and the listener tells the two
        // buttons apart by the button code it receives.
        showAlertDialog(MyAccountActivity.this, getString(R.string.confirm_alert_msg_txt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Clearing runs before the dismiss, and it also finishes this activity.
                        clearLogoutUserDetailsMethod();
                        dInterface.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dInterface.dismiss();
                        break;
                }
            }
        }, true);
    }

    private void clearLogoutUserDetailsMethod() {
        // The two branches differ only in the Facebook logout call; every stored field is reset
        // the same way in both.
        if (loginPrefManager.getBooleanValue("fb_sign_in")) {
            LoginManager.getInstance().logOut();
            // user_id is blanked here and then overwritten below, so it ends up holding the
            // "temp_user_id" value.
            loginPrefManager.setStringValue("user_id", "");
            loginPrefManager.setStringValue("user_token", "");
            loginPrefManager.setStringValue("user_image", "");
            loginPrefManager.setStringValue("login_password", "");
            // Clears the login flag that other screens, such as the cart-count requests, read to
            // choose between member and guest.
            loginPrefManager.setUserLoggedIn(false);
            loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("temp_user_id"));
            // Finishing closes the account screen and returns to the previous activity.
            finish();

        } else {
            // Same reset as the Facebook branch, without the LoginManager call.
            loginPrefManager.setStringValue("user_id", "");
            loginPrefManager.setStringValue("user_token", "");
            loginPrefManager.setStringValue("user_image", "");
            loginPrefManager.setStringValue("login_password", "");
            loginPrefManager.setUserLoggedIn(false);
            loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("temp_user_id"));
            finish();
        }
    }

    @Override
    public void showShortToastMessage(String messageString) {
        super.showShortToastMessage(messageString);
    }

    @Override
    public void showAlertDialog(Context context, String message, DialogInterface.OnClickListener listener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(context, message, listener, isPositiveAndNegativeButton);
    }
}
