/*
 * Base X5 client that forwards page completion to the delegate, replaces the page body when
 * loading fails, cancels loads with certificate errors, and decides URL overrides.
 * shouldOverrideUrlLoading first opens listed app schemes in an external app. It then lets the
 * subclass's urlAnalysis claim the URL, and otherwise leaves it to the default handling.
 */
package com.pelbelia.main.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pelbelia.common.utils.Logger;

public abstract class X5HYWebViewClient extends WebViewClient{

    /**
     * Host-side contract for both X5 clients: the chrome client stores upload callbacks and image
     * URIs through it, and both clients get the activity from it.
     */
    public interface HYClientDelegate {
        void setUploadFile(ValueCallback<Uri> file);
        void setFilePathCallback(ValueCallback<Uri[]> file);
        void setImageUrl(Uri imageUri);
        void takehuotiPhoto(String imgdata,String bizToken);
        void onPageFinished(WebView view, String url);
        void vcClose();
        Activity getActivity();
    }
    /**
     * Set by the constructor and used without null checks in onPageFinished and
     * shouldOverrideUrlLoading, so it must not be null.
     */
    HYClientDelegate delegate = null;

    public X5HYWebViewClient(HYClientDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    /**
     * 根据url进行解析
     * @param url
     */
    public abstract boolean urlAnalysis(WebView view, String url);

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String data = "Page NO FOUND！";
        // The message contains no quotes, so it fits inside the double-quoted JavaScript string
        // that replaces the whole body.
        view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");

    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Cancelling means a page with a certificate error stops loading instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("ansen","拦截url:"+url);
        // These are prefix checks only: "alipay" has no separator, so any URL starting with those
        // letters qualifies. A URL such as "tel:123" goes to whichever app handles it.
        if (url.startsWith("weixin://")
                || url.startsWith("alipay")
                || url.startsWith("tel:")
                || url.startsWith("tbopen://")
                || url.startsWith("mttbrowser://")
                || url.startsWith("pddopen://")
                || url.startsWith("tunnel://")
                || url.startsWith("pinduoduo://")
                ) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Activity activity = delegate.getActivity();
                // If no app resolves the intent, or an exception occurs, the URL falls through to
                // urlAnalysis and default handling like any other.
                if(intent.resolveActivity(activity.getPackageManager()) != null){
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                //打开失败时按普通url继续处理
            }
        }
        // A true result from the subclass consumes the URL, so the WebView does not load it.
        if (urlAnalysis(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
