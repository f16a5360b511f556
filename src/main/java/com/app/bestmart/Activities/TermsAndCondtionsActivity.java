/*
 * Sets up the screen once, in onCreate. The layout comes first, then the toolbar, which becomes
 * the support action bar and whose back arrow calls onBackPressed. Last comes the WebView, whose
 * page load rests on a single network check.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.view.View;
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
 * Shows the terms page in a WebView, like PrivacyPolicyActivity, when a connection is found.
 */
public class TermsAndCondtionsActivity extends BaseNoActionBarActivity {

    private Toolbar terms_cond_toolbar;
    private WebView terms_cond_web_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls, or they return null and the
        // toolbar calls that follow throw.
        setContentView(R.layout.activity_terms_and_conditions);

        terms_cond_toolbar = findViewById(R.id.terms_cond_toolbar);
        terms_cond_toolbar.setTitle(getString(R.string.terms_cond_toolbar_title));
        terms_cond_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(terms_cond_toolbar);
        // getSupportActionBar() returns a bar only after setSupportActionBar, so these two lines
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        terms_cond_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts like the system back key and closes this screen.
                onBackPressed();
            }
        });

        terms_cond_web_view = findViewById(R.id.terms_cond_web_view);
        // A plain WebViewClient makes links opened from the page load inside this WebView rather
        // than in another app.
        terms_cond_web_view.setWebViewClient(new WebViewClient());
        // The check runs only here, so if the device reconnects later the WebView stays blank
        // until the screen is created again.
        if (!NetworkStatus.isConnectingToInternet(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            terms_cond_web_view.loadUrl(Webdata.terms_Url);
        }
    }
}
