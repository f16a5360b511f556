/*
 * Opens an invoice in an in-app WebView. The invoice address comes from the "invoice_url" intent
 * extra and is wrapped in the Google Docs viewer URL so that the document renders inside the page.
 * The toolbar back arrow returns to the previous screen.
 */
package com.app.bestmart.Activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.R;

public class OrderInvoiceActivity extends BaseActionBarActivity {

    private Toolbar invoice_toolbar;

    /**
     * Starts empty so that a screen opened without an intent loads nothing. The extra read below
     * replaces this value whenever an intent exists.
     */
    private String invoice_url = "";
    private WebView invo_web_view;
    private ProgressBar invo_web_prog_bar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_layout);
        invoice_toolbar = findViewById(R.id.invoice_toolbar);
        invoice_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        invoice_toolbar.setTitle(""+ getString(R.string.ord_det_invoice_txt));
        setSupportActionBar(invoice_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        invoice_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if(getIntent()!=null){
            invoice_url = getIntent().getStringExtra("invoice_url");
        }

        invo_web_view = findViewById(R.id.invo_web_view);
        invo_web_view.setBackgroundColor(Color.TRANSPARENT);
        // Both overrides are empty. The client is installed so that pages and links open inside
        // this WebView rather than being handed to an external browser.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        };
        invo_web_view.setWebViewClient(webViewClient);
        WebSettings webSettings = invo_web_view.getSettings();
        // JavaScript and DOM storage are needed for the viewer page to run its script-driven
        // rendering. Built-in zoom lets the user pinch into the document.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);

        // With an empty address, the WebView stays blank.
        if(!invoice_url.isEmpty()){
            // the invoice PDF is shown through the Google Docs viewer
            String PDF_URL = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(invoice_url);
            Log.e("invoice_url", ""+ PDF_URL );
            invo_web_view.getSettings().setJavaScriptEnabled(true);
            invo_web_view.loadUrl(""+PDF_URL);
        }
    }
}
