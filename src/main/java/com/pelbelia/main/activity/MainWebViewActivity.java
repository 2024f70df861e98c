/*
 * Opens a WebView on the URL passed in the "data" extra, with JavaScript enabled, and copies each
 * page title into the header as it arrives. Both forward methods end in the same intent; the
 * String version only wraps the URL in a Bundle.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;

/**
 * The app's web page: shows the URL under "data", with the page's title in the header.
 */
public class MainWebViewActivity extends AbsActivity {

    public static void forward(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainWebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void forward(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        forward(context, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web_view;
    }

    @Override
    protected void main() {
        final HeadView headView = findViewById(R.id.head);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again for each new page, so the header follows navigation within the
                // WebView.
                headView.setTitleText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("data"));
    }
}
