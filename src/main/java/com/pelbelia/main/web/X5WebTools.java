/*
 * Binds a WebView to an Activity that is held weakly: it applies the settings, the view and chrome
 * clients, a download handler and the named JavaScript bridges, then passes native events into the
 * page. The constructor builds both clients before initWenView installs them. It then shows a
 * loading dialog, which onPageFinished or onDestroy dismisses. Login, logout, back, resume and
 * photo results reach the page as JavaScript strings that call page functions. onDestroy clears
 * the Activity and WebView references, so it must be the last call made on this object.
 */
package com.pelbelia.main.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.JsUtil;
import com.pelbelia.common.utils.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import common.json.util.JsonUtil;

public class X5WebTools implements X5HYWebViewClient.HYClientDelegate, AbsWebTool {
    /**
     * These three fields are public and written only by the setters below; nothing in this class
     * reads them.
     */
    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> filePathCallback;
    public Uri imageUri;
    protected X5HYWebChromeClient webChromeClient = null;
    protected X5HYWebViewClient webViewClient = null;
    protected WebView pwebView;
    /**
     * The reference is weak so the tool does not keep a finished Activity alive, which means get()
     * may return null; onDestroy also sets the reference itself to null.
     */
    protected WeakReference<Activity> oContextWeak;
    /**
     * Optional: onPageFinished notifies it only when it is set.
     */
    private WebTools.WebToolsDelegate delegate;
    private Dialog mLoadingDialog;
    protected OnRightButton onRightButton;



    /**
     * Order matters here. Both clients must exist before initWenView installs them. The dialog is
     * created for every modal value, so it stays non-null until onDestroy even when it is not
     * shown.
     */
    public X5WebTools(Activity contactWeak, WebView webView,int modal) {
        this.oContextWeak = new WeakReference<Activity>(contactWeak);
        this.pwebView = webView;
        this.webViewClient = new X5DSPWebClient(this);
        this.webChromeClient = new X5HYWebChromeClient(this);
        this.initWenView(webView);

        mLoadingDialog = DialogUtil2.createDialog(contactWeak, "加载中");
        // 10001 表示不显示加载框
        if(modal != 10001) {
            mLoadingDialog.show();
        }
    }

    // 以浏览器方式下载
    private void downloadByBrowser(String url) {
        // Hands the URL to any activity that can view a browsable link. A null Activity and a
        // missing handler both end in the catch block.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            oContextWeak.get().startActivity(intent);
        } catch (Exception e) {
            // 无法打开浏览器时忽略
        }
    }

    private void windowPlay() {
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
        data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗
        data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放
        pwebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
    }

    @Override
    public void callBack(String str) {
        // Runs the script built by JsUtil.wrapScript and discards the result, because no result
        // callback is passed.
        pwebView.evaluateJavascript(JsUtil.wrapScript(str), null);
    }

    @Override
    public Activity getActivity() {
        // Returns null once the Activity has been collected. Must not be called after onDestroy,
        // which clears the reference itself.
        return oContextWeak.get();
    }

    @Override
    public Context getContext() {
        return oContextWeak.get();
    }

    @Override
    public String getTitle() {
        return pwebView.getTitle();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWenView(WebView webView) {
        // Reassigns pwebView, so the WebView passed here is the one that receives every setting
        // below.
        this.pwebView = webView;
        WebSettings webSettings = this.pwebView.getSettings();
        this.pwebView.getSettings().setJavaScriptEnabled(true);
        this.pwebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);  //音视频播放不需要用户手势
        }
        String ua = webSettings.getUserAgentString();
        // Appends a fixed token to the stock user agent instead of replacing it, so the platform
        // part is kept.
        webSettings.setUserAgentString(ua + ";microfmessenger/7.0.3(0x17);");
        this.pwebView.setWebChromeClient(webChromeClient);
        this.pwebView.setWebViewClient(webViewClient);
        // Every download the page starts goes to an external viewer instead of being fetched
        // inside the WebView.
        this.pwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });
        //设置是否显示缩放工具
        webSettings.setBuiltInZoomControls(true);
        //允许webview打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);

        // Zoom is enabled here but disabled again further down. The later calls win, so the view
        // ends with no zoom and no zoom controls.
        webSettings.setSupportZoom(true);                                 //是否支持放大缩小 false:不可放大 true:可以放大
        webSettings.setUseWideViewPort(true);                             //使用宽视口
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        //设置应用缓存内容的最大值
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Text is only ever enlarged. A system font scale of 1.3 gives a text zoom of 130, while a
        // scale of 1.0 or less leaves the default.
        float scale = AppUtil.getFontScale();
        if (scale > 1.0f){
            webSettings.setTextZoom((int)(scale * 100));
        }
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //缩放操作
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // When the config value is 1, a listener that returns true consumes every long press, so
        // the page's selection and copy menu cannot appear.
        int forbidden_copy = AppContext.getInstance().getConfig().getCanCopy();
        if (forbidden_copy == 1){
            pwebView.setLongClickable(false);
            pwebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        // Bridges are added only while the Activity is reachable. Every interface except video
        // receives the Activity; video receives this tool.
        if (oContextWeak.get() != null) {
            this.pwebView.addJavascriptInterface(new DeviceInterface(oContextWeak.get()), "device");
            this.pwebView.addJavascriptInterface(new RouterInterface(oContextWeak.get()), "router");
            this.pwebView.addJavascriptInterface(new UserInterface(oContextWeak.get()), "user");
            this.pwebView.addJavascriptInterface(new DkInterface(oContextWeak.get()), "dk");
            this.pwebView.addJavascriptInterface(new VideoInterface(X5WebTools.this), "video");
        }
    }

    @Override
    public void loadUrl(String url) {
        pwebView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back press as handled without waiting for the script, so the caller treats
        // it as consumed and any navigation is left to the page.
        pwebView.evaluateJavascript("native.onBackPressed()", null);
        return true;
    }

    @Override
    public void onDestroy() {
        // References are cleared first. Any later method that uses pwebView or oContextWeak cannot
        // work.
        this.oContextWeak = null;
        this.pwebView = null;

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void onLoginSuccess(String uid, String token) {
        // Serializes uid and token to JSON and places the result between single quotes, so the
        // page gets one string argument, e.g. native.login('{"uid":"7","token":"t"}').
        JSONObject params = JsonUtil.newObject();
        JsonUtil.put(params, "uid", uid);
        JsonUtil.put(params, "token", token);
        String p = JsonUtil.toStr(params);
        String js = "native.login('" + p;
        js += "')";
        pwebView.evaluateJavascript(js, null);
    }

    @Override
    public void onLogoutSuccess() {
        pwebView.evaluateJavascript("native.logout('{}')", null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The delegate is told before the dialog is dismissed. The dialog check also covers a
        // dialog that was never shown or was already cleared.
        if (delegate != null) {
            delegate.onPageFinished(url);
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        Logger.info("urlBase url 完成加载", url);
    }

    @Override
    public void onResume() {
        Activity context = oContextWeak.get();
        // Calls the page's global onResume() through a javascript: URL rather than through
        // evaluateJavascript.
        pwebView.loadUrl("javascript:" + "onResume(" + "" + ")");
    }

    @Override
    public void processResultAndroid5(int resultCode, Intent intent) {
        // Only forwards the result; handling it is left to the chrome client.
        this.webChromeClient.processResultAndroid5(resultCode, intent);
    }

    @Override
    public void reload() {
        pwebView.reload();
    }

    @Override
    public void setDelegate(WebTools.WebToolsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUri = imageUrl;
    }

    @Override
    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    public void takePhoto(String localData) {
        // Inserts localData as text inside a single-quoted object literal passed to
        // fmjsb.reImgage.
        String url = "javascript:fmjsb.reImgage({localData:'" + localData + "'});";
        Logger.info("webtool", url);
        pwebView.loadUrl(url);
    }

    @Override
    public void takehuotiPhoto(String localData, String bizToken) {
        // Same as takePhoto, but bizToken is added as a second field of the object.
        String url = "javascript:fmjsb.reImgage({localData:'" + localData + "',bizToken:'"+bizToken+"'});";
        Logger.info("webtool", url);
        pwebView.loadUrl(url);
    }

    @Override
    public void vcClose() {
        // Returns quietly when the weak reference is empty; otherwise it finishes the hosting
        // Activity.
        Activity context = oContextWeak.get();
        if (oContextWeak.get() == null) {
            return;
        }
        context.finish();
    }
}
