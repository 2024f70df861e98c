/*
 * Base WebViewClient that passes page-finished events to a delegate, replaces the page body with a
 * fixed text on load errors, and hands a set of app URL schemes to external apps through
 * ACTION_VIEW. All other URLs go to the subclass's urlAnalysis. The delegate interface is shared
 * with HYWebChromeClient, which uses it for the Activity and to store upload callbacks.
 */
package com.pelbelia.main.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.utils.Logger;

public abstract class HYWebViewClient extends WebViewClient {

    /**
     * Host contract: provides the Activity for starting intents and keeps the upload callbacks and
     * photo uri that the chrome client's camera paths hand off.
     */
    public interface HYClientDelegate {
        Activity getActivity();

        void vcClose();

        void takehuotiPhoto(String homepic, String latestPic);

        void setFilePathCallback(ValueCallback<Uri[]> valueCallback);

        void setImageUrl(Uri uri);

        void setUploadFile(ValueCallback<Uri> uploadFile);

        void onPageFinished(WebView webView, String url);
    }


    HYClientDelegate delegate = null;

    public HYWebViewClient(HYClientDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 告知H5加载结束
     * @param webView
     * @param url
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        delegate.onPageFinished(webView,url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Overrides the older four-argument error callback and rewrites the body through a
        // javascript: url, which needs JavaScript enabled.
        webView.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("corvin", "拦截url:" + url);

        //防止未安装微信，支付宝，淘宝，导致崩溃
        if (url.startsWith("weixin://") || url.startsWith("alipay")
                || url.startsWith("tel:") || url.startsWith("tbopen://")
                || url.startsWith("tunnel://")) {//微信或支付宝
            try {
                //防止crash (如果手机上没有微信)
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Activity activity = delegate.getActivity();
                // With no handling app, or when an exception is swallowed below, the URL continues
                // on to urlAnalysis.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {//防止crash (如果手机上没有微信)
            }
        }

        // A subclass returning true consumes the URL; otherwise the default returns false and
        // WebView loads it itself.
        if (urlAnalysis(view, url)) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public abstract boolean urlAnalysis(WebView view, String url);


    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
    }


}
