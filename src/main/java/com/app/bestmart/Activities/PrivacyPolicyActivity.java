/*
 * Shows the privacy policy page in a WebView, using the user's stored language code. onCreate sets
 * up a toolbar with a back arrow and then calls InitializeView. InitializeView configures the
 * WebView and loads the page only when the device reports a network connection; otherwise it shows
 * a toast.
 */
package com.app.bestmart.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.Utils.NetworkStatus;
import com.app.bestmart.WebService.Webdata;

/**
 * Although the base class is the no-action-bar variant, the layout's toolbar is installed as the
 * support action bar below.
 */
public class PrivacyPolicyActivity extends BaseNoActionBarActivity{
    private Toolbar privacy_policy_activity_toolbar;

    private WebView privacy_policy_web_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        privacy_policy_activity_toolbar =findViewById(R.id.privacy_policy_activity_toolbar);
        privacy_policy_activity_toolbar.setTitle("" + getString(R.string.privacy_policy_activity_toolbar_title));
        privacy_policy_activity_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);

        setSupportActionBar(privacy_policy_activity_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        privacy_policy_activity_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        InitializeView();

    }

    private void InitializeView() {

        privacy_policy_web_view = findViewById(R.id.privacy_policy_web_view);
        privacy_policy_web_view.setBackgroundColor(Color.TRANSPARENT);
        // The empty client keeps links that are tapped inside the policy page in this WebView.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        };
        privacy_policy_web_view.setWebViewClient(webViewClient);
        WebSettings webSettings = privacy_policy_web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Zoom is reported as supported, but the built-in pinch and on-screen zoom controls are
        // switched off.
        webSettings.setBuiltInZoomControls(false);

        // When offline, only a toast appears and nothing is loaded. Nothing retries later, so the
        // user has to reopen the screen.
        if (!NetworkStatus.isConnectingToInternet(getApplicationContext())){
            Toast.makeText(getApplicationContext(),""+getApplicationContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }else {

            // the policy page is localized by appending the language code
            String URL = String.format("%s/%s", ""+Webdata.privacy_policy, ""+loginPrefManager.getStringValue("Lang_code"));
            privacy_policy_web_view.loadUrl(""+URL);
        }

    }
}
