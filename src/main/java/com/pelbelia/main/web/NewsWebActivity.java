/*
 * Shows a URL in a WebView, in one of two modes chosen by the "type" extra. In type 0 each http or
 * https link opens a new instance of this activity in type 1 instead of navigating. Type 1 shows
 * an upload button that sends the page's current URL to the server for a logged-in user, then
 * closes and opens MyUploadActivity.
 */
package com.pelbelia.main.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.custom.AppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MyUploadActivity;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * Describe:新闻网页
 */

public class NewsWebActivity extends AbsActivity implements View.OnClickListener {

    private WebView mWebContent;
    private HeadView mHead;
    private AppCompatButton mUpload;
    private String mUrl;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_web;
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }


    /**
     * The "url" and "type" extras are read back in main; a missing type reads as 0.
     */
    public static void forward(Context context, String url, int type) {
        Intent intent = new Intent(context, NewsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        mWebContent = findViewById(R.id.webview);
        mHead = findViewById(R.id.head);
        mUpload = findViewById(R.id.upload);
        mHead.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view, CharSequence tagName) {

            }
        });


        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", 0);
        // Only type 1 shows the upload button and wires its click; other types leave it as the
        // layout sets it.
        if (mType == 1) {
            mUpload.setVisibility(View.VISIBLE);
            mUpload.setOnClickListener(this);
        }


        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings mSettings = mWebContent.getSettings();
        mSettings.setJavaScriptEnabled(true);//启用javascript
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSettings.setSupportZoom(false);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setMediaPlaybackRequiresUserGesture(false);
        // Returning true consumes long presses, so WebView's own long-press handling does not run.
        mWebContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mWebContent.setLongClickable(false);

        // Calls to loadUrl do not pass through shouldOverrideUrlLoading, so the first page loads
        // here even in type 0.
        mWebContent.loadUrl(mUrl);
        mWebContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other schemes return false, which lets WebView try to handle them itself.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return false;
                }
                // For example, tapping an https link on a type 0 page starts a new type 1 screen
                // with it, while a type 1 page loads it in place; either way returning true stops
                // WebView from loading it as well.
                if (mType == 0) {
                    forward(NewsWebActivity.this, url, 1);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public String getPackageName() {
        // Returns the package name from AppConfig when one is configured and falls back to the
        // real one only when it is null; other code that reads getPackageName() here sees the
        // configured name.
        String pkg = AppConfig.getInstance().getString("packageName");
        if (pkg == null) {
            return super.getPackageName();
        }
        return pkg;
    }

    private void uploadNews() {
        // Sends getUrl(), the page shown now, which may differ from mUrl after navigation inside
        // the page.
        MainHttpUtil.uploadNews(this, mWebContent.getUrl(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    finish();
                    MyUploadActivity.launch(mContext);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.upload) {
            // Rechecks the mode, so a click from any other type does nothing.
            if (mType == 1) {
                if (AppContext.getInstance().isLogin()) {
                    uploadNews();
                } else {
                    ToastUtil.show(R.string.upload_tip);
                    // Shows the tip, then opens login; the upload is not retried after login.
                    LoginActivity.launch(mContext);
                }
            }
        }
    }
}
