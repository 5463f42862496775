/*
 * Shows a web page in a WebView: the URL passed in the "url" extra, or the terms page from ApiUrls
 * when none is given. The toolbar title follows the same choice. Each creation logs a
 * SELECT_CONTENT analytics event. The inner WebViewClient shows the progress bar while a page
 * loads and hides it when loading finishes or hits an error.
 */
package com.dream.cricketprediction;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dream.team.prediction.proapps.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ApiUrls;

public class TermsActivity extends AppCompatActivity {

    public WebView webView;

    public ProgressBar progressBar;
    public String url = null;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean darkMode = pref.getBoolean("dark", false);

        // Here the theme is set before super.onCreate as well as before the layout.
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(!darkMode ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_window_light));

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is used without a
        // null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "title" extra is used only when a "url" extra is present; with no URL the title is
        // "Terms" whatever title was passed.
        getSupportActionBar().setTitle(url != null ? title : "Terms");


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "terms_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new TermsWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url == null ? new ApiUrls().getTermsUrl() : url);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * An inner, non-static class, so it can reach the activity's progressBar field.
     */
    public class TermsWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

        }

        /**
         * This variant fires for errors on any resource of the page, and each one hides the bar so
         * it does not keep spinning.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
        }

    }
}
