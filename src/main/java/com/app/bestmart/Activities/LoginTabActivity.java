/*
 * Hosts a two-tab pager, sign-in and sign-up, and handles the callbacks that those fragments raise
 * through the interfaces wired up in onAttachFragment. Facebook login runs here: the SDK returns
 * an access token, and the server is asked whether that Facebook id is known. An unknown id is
 * looked up on the Graph API and registered. Both paths end in storeFacebookUserMethod, which
 * saves the session and routes by the DeepLink extra. A finished sign-up only switches the pager
 * back to the sign-in tab.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.Fragments.SignInFragment;
import com.app.bestmart.Fragments.SignUpFragment;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.fb.FaceBookRegReq;
import com.app.bestmart.RequestModels.fb.FaceBookReq;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in and sign-up tabs. After a sign-in, by email or Facebook, it opens what the "DeepLink"
 * extra asked for (SignInFragment's codes); after a sign-up it shows the sign-in tab.
 */
public class LoginTabActivity extends BaseNoActionBarActivity implements SignInFragment.SignInFragmentInterface,
        SignUpFragment.signup_interface, SignUpFragment.SignUpInterface {

    // Sent with the Facebook requests; the app's other calls use "member" for a signed-in user and
    // "2" as the login type of the email sign-up.
    private static final String FB_USER_TYPE = "member";
    /**
     * Passed as the login type to facebook_signup_user, alongside FB_USER_TYPE.
     */
    private static final String FB_LOGIN_TYPE = "3";

    private Toolbar login_tab_toolbar;
    private TabLayout login_tab_layout;
    private ViewPager login_tab_view_pager;
    /**
     * Created in onCreate and fed from onActivityResult; without that forwarding the registered
     * FacebookCallback never fires.
     */
    private CallbackManager callbackManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before the layout is set and before LoginManager is used
        // below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login_tab);

        login_tab_toolbar = findViewById(R.id.login_tab_toolbar);
        login_tab_toolbar.setTitle(getString(R.string.login_tab_toolbar_title));
        login_tab_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(login_tab_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        login_tab_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        login_tab_view_pager = findViewById(R.id.login_tab_view_pager);
        // Tab 0 is sign-in and tab 1 is sign-up. signUpInterfaceClickMethod relies on this order
        // when it selects item 0, and getPageTitle reads the titles array at the same index.
        login_tab_view_pager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new SignInFragment(), new SignUpFragment()},
                new String[]{getString(R.string.login_tab_sign_in_txt), getString(R.string.login_tab_sign_up_txt)}));
        login_tab_layout = findViewById(R.id.login_tab_layout);
        // Creates one tab per pager page, labelled from getPageTitle.
        login_tab_layout.setupWithViewPager(login_tab_view_pager);

        // A successful login hands the token to checkFacebookLoginMethod, a cancel does nothing,
        // and an error is shown as a toast.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                checkFacebookLoginMethod(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showShortToastMessage("" + error.getMessage());
            }
        });
    }

    /**
     * Also runs for the tabs restored after a configuration change, which the pager uses instead
     * of the new ones.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // SignUpFragment takes this activity through two setters, one for each interface it calls.
        if (fragment instanceof SignInFragment) {
            ((SignInFragment) fragment).CallSignInInterfaceMethod(this);
        } else if (fragment instanceof SignUpFragment) {
            ((SignUpFragment) fragment).CallSignUp_interface(this);
            ((SignUpFragment) fragment).UpdateSignUpCallMethod(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login result on to callbackManager, which then calls the
        // FacebookCallback registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 0 returns to the screen that opened this one, 200 just closes; the others open their screen
     * in its place.
     */
    @Override
    public void signInInterfaceClickMethod(int id) {
        // For codes 1 to 4 the new screen starts before this one finishes, so it takes the login
        // screen's place in the back stack.
        switch (id) {
            case 1:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, MyCartActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, FavouritesAcitivity.class));
                break;
            case 4:
                startActivity(new Intent(this, CheckoutActivity.class));
                break;
        }
        // The result is RESULT_OK for every code, so the caller sees a completed sign-in whatever
        // was opened.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * fbOnclick and FacebookClickEvent come from the two fragments' interfaces, and both start the
     * same Facebook login.
     */
    @Override
    public void fbOnclick() {
        facebookLoginMethod();
    }

    @Override
    public void FacebookClickEvent() {
        facebookLoginMethod();
    }

    @Override
    public void signUpInterfaceClickMethod(int i) {
        // Called after a sign-up; the argument is ignored and the pager shows the sign-in tab at
        // index 0.
        login_tab_view_pager.setCurrentItem(0);
    }

    @Override
    public void UpdateSignUpMethod(int id) {
    }

    @Override
    public void GooglePlusClickEvent() {
    }

    @Override
    public void LoginSucess() {
    }

    private void facebookLoginMethod() {
        // Asks for the public profile and email permissions; the result comes back through
        // onActivityResult and the callback set in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * A Facebook id the server knows signs in at once; an unknown one is registered first.
     */
    private void checkFacebookLoginMethod(final AccessToken accessToken) {
        // The Facebook user id is the key the server looks up; the token itself is kept only to
        // reach the Graph API if registration is needed.
        final String facebookId = accessToken.getUserId();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        apiService.CheckFaceBookLoginReqMethod(loginPrefManager.getLangCode(), FB_USER_TYPE, facebookId).enqueue(new Callback<FaceBookReq>() {
            @Override
            public void onResponse(Call<FaceBookReq> call, Response<FaceBookReq> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Any code other than 200 is taken to mean the id is unknown, and it leads to
                    // the Graph request and the sign-up.
                    if (response.body().getResponse().getHttpCode() == 200) {
                        // The id, token and image are turned into Strings by concatenation; mobile
                        // and message are passed on as returned.
                        storeFacebookUserMethod("" + response.body().getResponse().getUserId(), "" + response.body().getResponse().getToken(),
                                "" + response.body().getResponse().getImage(), response.body().getResponse().getMobile(), response.body().getResponse().getMessage());
                    } else {
                        // The progress dialog was dismissed just above; facebookMeRequestMethod
                        // shows it again for the Graph call.
                        facebookMeRequestMethod(accessToken);
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<FaceBookReq> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    /**
     * Asks Facebook for what the sign-up sends of the user who just logged in.
     */
    private void facebookMeRequestMethod(final AccessToken accessToken) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject me, GraphResponse response) {
                // A null user object means the Graph call failed, so the error message from the
                // response is shown and no sign-up happens.
                if (me == null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showShortToastMessage("" + response.getError().getErrorMessage());
                    return;
                }
                // optString returns an empty string for a missing field, so a user who withholds
                // the email still reaches the sign-up call, with an empty email.
                JSONObject picture = me.optJSONObject("picture");
                // The picture URL is nested as picture.data.url; when there is no picture object,
                // an empty URL is sent.
                facebookSignUpMethod(accessToken.getUserId(), me.optString("email"), me.optString("name"), me.optString("first_name"),
                        me.optString("last_name"), me.optString("gender"), picture != null ? picture.optJSONObject("data").optString("url") : "");
            }
        });
        Bundle parameters = new Bundle();
        // Without this list the Graph API returns only its default fields, so the email, names,
        // gender and picture must be asked for by name.
        parameters.putString("fields", "email,name,first_name,last_name,gender,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void facebookSignUpMethod(String facebookId, String email, String name, String firstName, String lastName,
                                      String gender, String imageUrl) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Sends the Facebook profile with the device id and push token that SplashActivity stored,
        // the language code and the two Facebook constants; the last argument is sent empty.
        apiService.facebook_signup_user(facebookId, email, name, firstName, lastName, gender, imageUrl,
                loginPrefManager.getStringValue("device_id"), loginPrefManager.getStringValue("device_token"),
                loginPrefManager.getLangCode(), FB_USER_TYPE, FB_LOGIN_TYPE, "").enqueue(new Callback<FaceBookRegReq>() {
            @Override
            public void onResponse(Call<FaceBookRegReq> call, Response<FaceBookRegReq> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A 200 reply stores the new session just as a known-id sign-in does; any
                    // other code shows the server's message and stores nothing.
                    if (response.body().getResponse().getHttpCode() == 200) {
                        storeFacebookUserMethod("" + response.body().getResponse().getUserId(), "" + response.body().getResponse().getToken(),
                                "" + response.body().getResponse().getImage(), response.body().getResponse().getMobile(), response.body().getResponse().getMessage());
                    } else {
                        showShortToastMessage(response.body().getResponse().getMessage());
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<FaceBookRegReq> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    /**
     * Stores what an email sign-in stores (a Facebook user has no password), marks the session as
     * Facebook's and routes like SignInFragment does.
     */
    private void storeFacebookUserMethod(String userId, String token, String image, String mobile, String message) {
        // Replaces the guest id that SplashActivity put in user_id, so later requests run as this
        // member.
        loginPrefManager.setStringValue("user_id", userId);
        loginPrefManager.setStringValue("user_token", token);
        loginPrefManager.setStringValue("user_image", image);
        // Cleared so that no password from an earlier email sign-in stays stored for this Facebook
        // session.
        loginPrefManager.setStringValue("login_password", "");
        loginPrefManager.setPhoneNumber("phn_number", mobile);
        loginPrefManager.setUserLoggedIn(true);
        loginPrefManager.setBooleanValue("fb_sign_in", true);
        showShortToastMessage(message);

        // The extra is matched exactly and is case-sensitive, and a missing or unknown value takes
        // code 0. For example, "MyCart" opens the cart, while "mycart" just finishes.
        String deepLink = getIntent().getStringExtra("DeepLink");
        if ("MyAccounts".equals(deepLink)) {
            signInInterfaceClickMethod(1);
        } else if ("MyCart".equals(deepLink)) {
            signInInterfaceClickMethod(2);
        } else if ("Favourites".equals(deepLink)) {
            signInInterfaceClickMethod(3);
        } else if ("CheckOut".equals(deepLink)) {
            signInInterfaceClickMethod(4);
        } else if ("finish".equals(deepLink)) {
            signInInterfaceClickMethod(200);
        } else {
            signInInterfaceClickMethod(0);
        }
    }

    /**
     * Serves the fragments and titles it is given by index, so the two arrays must be the same
     * length; getCount follows the fragment array.
     */
    private class LoginPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] fragments;
        private final String[] titles;

        LoginPagerAdapter(FragmentManager manager, Fragment[] fragments, String[] titles) {
            super(manager);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
