/*
 * Shows the FAQ page from a fixed URL in a WebView with JavaScript, DOM storage and database
 * storage turned on. Before loading it checks the network; with no connection it shows a toast and
 * loads nothing. Back steps through the page history first and leaves the screen only when there
 * is no earlier page.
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

public class FAQActivity extends BaseNoActionBarActivity {

    private Toolbar faq_toolbar;
    private WebView faq_web_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);

        //  Toolbar
        faq_toolbar = findViewById(R.id.faq_toolbar);
        faq_toolbar.setTitle(getString(R.string.faqs_activity_toolbar_title));
        faq_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        this.setSupportActionBar(faq_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        //  Toolbar
        faq_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        InitializeView();
    }

    private void InitializeView() {
        //  Initialize View
        faq_web_view = findViewById(R.id.faq_web_view);
        // Transparent, so the layout background shows while the page loads.
        faq_web_view.setBackgroundColor(Color.TRANSPARENT);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        };
        faq_web_view.setWebViewClient(webViewClient);
        WebSettings webSettings = faq_web_view.getSettings();
        // Scripts, DOM storage and the database store are enabled so the page's own scripts and
        // the data they keep can run inside the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pinch zoom stays allowed while the on-screen zoom buttons are turned off below.
        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false); // Disables the built-in zoom controls

        // Without a connection the page is never requested, so the view stays blank behind the
        // toast.
        if (!NetworkStatus.isConnectingToInternet(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "" + getApplicationContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {

            faq_web_view.loadUrl(Webdata.faq_Url);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page inside the WebView while it has history; only with no earlier page
        // does back close the activity.
        if (faq_web_view.canGoBack())
            faq_web_view.goBack();
        else
            super.onBackPressed();

    }
}
