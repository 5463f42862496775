/*
 * Displays one web page: onCreate inflates activity_web_view, finds its WebView, reads the String
 * extra "url" from the launching Intent, attaches a plain WebChromeClient, turns on JavaScript and
 * loads that address.
 */
package com.dream.cricketprediction;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.team.prediction.proapps.R;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("url");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

}
