/*
 * Wraps an Android WebView for one activity: the constructor installs the web and chrome clients,
 * configures settings, registers JavaScript bridges and shows a loading dialog that onPageFinished
 * or onDestroy dismisses. Native events such as login, logout, back presses and captured photos
 * reach the page by running script in the WebView. Page-side results come back through the client
 * delegate methods. The activity is held only through a weak reference, so any use of it may see
 * null once the activity is gone. onDestroy clears the WebView and activity references, so it has
 * to be the last call made on an instance.
 */
package com.pelbelia.main.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.JsCallback;
import com.pelbelia.common.utils.Logger;

import java.lang.ref.WeakReference;

import lib.web.json.JsonHelper;

import org.json.JSONObject;

public class WebTools implements HYWebViewClient.HYClientDelegate, AbsWebTool {
    protected WeakReference<Activity> oContextWeak;
    protected WebView pwebView;
    protected HYWebChromeClient webChromeClient = null;
    protected HYWebViewClient webViewClient = null;
    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> filePathCallback;
    public Uri imageUri;
    protected OnRightButton onRightButton;
    private Dialog mLoadingDialog;
    private WebToolsDelegate delegate;

    public WebTools(Activity oContext, WebView pwebView, int loadingFlag) {
        this.oContextWeak = new WeakReference<>(oContext);
        this.pwebView = pwebView;
        // Both clients must exist before initWenView runs, because it installs these fields on the
        // WebView; swapping the order would install null clients.
        this.webViewClient = new DSPWebClient(this);
        this.webChromeClient = new HYWebChromeClient(this);
        initWenView(pwebView);
        mLoadingDialog = DialogUtil2.createDialog(oContext, "加载中");
        // With loadingFlag 10001 the dialog is created but not shown; any other value shows it
        // until onPageFinished or onDestroy dismisses it.
        if (loadingFlag != 10001) {
            mLoadingDialog.show();
        }
    }

    /**
     * 使用浏览器下载
     *
     * @param url
     */
    private void downloadByBrowser(String url) {
        try {
            // Hands the URL to whichever app handles browsable VIEW intents. If no app handles it
            // (ActivityNotFoundException), or the weak activity has been cleared
            // (NullPointerException), the exception is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            Activity activity = oContextWeak.get();
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化配置webview
     *
     * @param pwebView
     */
    private void initWenView(WebView pwebView) {

        this.pwebView = pwebView;
        WebSettings settings = this.pwebView.getSettings();
        // JavaScript must be on for the interfaces registered at the end of this method to be
        // callable from the page.
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // A fixed suffix is appended to the default user agent, so servers see the stock WebView
        // string followed by it.
        settings.setUserAgentString(settings.getUserAgentString() + ";microfmessenger/7.0.3(0x17);");
        this.pwebView.setWebChromeClient(this.webChromeClient);
        this.pwebView.setWebViewClient(this.webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the setter only
            // exists from API 21, hence the guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.pwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Every download the page triggers is passed to the external browser by URL only;
                // the user agent, content disposition, MIME type and length are not used.
                downloadByBrowser(url);
            }
        });
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        //设置不支持缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // When the config value is 1, long presses are disabled. The listener also consumes any
        // that still arrive by returning true, so the WebView's own long-press handling, such as
        // text selection, never starts.
        if (AppContext.getInstance().getConfig().getCanCopy() == 1) {
            pwebView.setLongClickable(false);
            pwebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        // The bridges are registered only while the activity is still reachable; pages reach them
        // as the global objects device, router, user, dk and video. VideoInterface receives this
        // wrapper rather than the activity.
        if (oContextWeak.get() != null) {
            pwebView.addJavascriptInterface(new DeviceInterface(oContextWeak.get()), "device");
            pwebView.addJavascriptInterface(new RouterInterface(oContextWeak.get()), "router");
            pwebView.addJavascriptInterface(new UserInterface(oContextWeak.get()), "user");
            pwebView.addJavascriptInterface(new DkInterface(oContextWeak.get()), "dk");
            pwebView.addJavascriptInterface(new VideoInterface(this), "video");
        }
    }

    @Override
    public void setFilePathCallback(ValueCallback<Uri[]> callback) {
        this.filePathCallback = callback;
    }

    @Override
    public void setImageUrl(Uri uri) {
        this.imageUri = uri;
    }

    @Override
    public void setUploadFile(ValueCallback<Uri> callback) {
        this.uploadFile = callback;
    }

    public interface WebToolsDelegate {
        void onPageFinished(String url);
    }

    @Override
    public void setDelegate(WebToolsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void callBack(String json) {
        // The script text comes from JsCallback.buildCallback; the null callback discards whatever
        // value the script returns.
        pwebView.evaluateJavascript(JsCallback.buildCallback(json), null);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true always tells the caller the back press is handled, leaving it to the
        // page's native.onBackPressed to decide what going back means.
        pwebView.evaluateJavascript("native.onBackPressed()", null);
        return true;
    }

    @Override
    public String getTitle() {
        return pwebView.getTitle();
    }

    @Override
    public void loadUrl(String url) {
        pwebView.loadUrl(url);
    }

    @Override
    public void reload() {
        pwebView.reload();
    }

    @Override
    public void onLogoutSuccess() {
        // Passes an empty JSON object as a quoted string, the same string-argument form
        // native.login receives.
        pwebView.evaluateJavascript("native.logout('{}')", null);
    }

    @Override
    public void onLoginSuccess(String uid, String token) {
        JSONObject data = JsonHelper.newObject();
        JsonHelper.put(data, "uid", uid);
        JsonHelper.put(data, "token", token);
        // The uid and token are serialized into one JSON object and wrapped in single quotes, so
        // native.login receives it as a string argument rather than an object.
        String exec = "native.login('" + JsonHelper.toJsonString(data) + "')";
        pwebView.evaluateJavascript(exec, null);
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void vcClose() {
        Activity activity = oContextWeak.get();
        // finish is called only when the weak reference still holds the activity.
        if (oContextWeak.get() != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // After this, methods that read pwebView or oContextWeak, including getActivity and
        // getContext, throw NullPointerException.
        oContextWeak = null;
        pwebView = null;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The delegate is told first, then the loading dialog is dismissed. The dialog is only
        // ever shown by the constructor, so later page loads run without it.
        if (this.delegate != null) {
            this.delegate.onPageFinished(url);
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        Logger.debug("urlBase url 完成加载", url);
    }

    @Override
    public void onResume() {
        Activity activity = oContextWeak.get();
        String isLogin = "";
        // Calls the page's global onResume through a javascript: URL; with isLogin empty the
        // script is javascript:onResume(), a call with no argument.
        pwebView.loadUrl("javascript:onResume(" + isLogin + ")");
    }

    /**
     * 选择文件完毕的回调
     *
     * @param resultCode  结果码
     * @param data        Intent对象
     */
    @Override
    public void processResultAndroid5(int resultCode, Intent data) {
        // Forwards the chooser's activity result to the chrome client created in the constructor;
        // the host activity has to call this from its result handling.
        webChromeClient.processResultAndroid5(resultCode, data);
    }

    @Override
    public void takehuotiPhoto(String data, String bizToken) {
        // data and bizToken are spliced into single-quoted JavaScript literals inside a
        // javascript: URL. The whole script, image data included, is written to the debug log.
        String imgBase64 = "javascript:fmjsb.reImgage({localData:'" + data + "',bizToken:'" + bizToken + "'});";
        Logger.debug("laketony", imgBase64);
        pwebView.loadUrl(imgBase64);
    }

    /**
     * 拍照后的调用
     */
    public void takePhoto(String data) {
        // Same script shape as takehuotiPhoto, with only localData in the object passed to
        // fmjsb.reImgage.
        String imgBase64 = "javascript:fmjsb.reImgage({localData:'" + data + "'});";
        Logger.debug("laketony", imgBase64);
        pwebView.loadUrl(imgBase64);

    }

    @Override
    public Activity getActivity() {
        // Returns null once the activity is collected; after onDestroy it throws
        // NullPointerException because oContextWeak itself is null.
        return oContextWeak.get();
    }

    @Override
    public Context getContext() {
        return oContextWeak.get();
    }
}
