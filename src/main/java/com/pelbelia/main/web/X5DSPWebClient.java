/*
 * Handles action URLs for an X5 WebView: urlAnalysis looks for a Base64 payload between ":[" and
 * "]:" in the URL and decodes it to JSON text. Unless that text is empty, undefined or null, it
 * dispatches on the JSON's action field. Actions open the login screen, show a confirmation dialog
 * that plays a video ad for the current user, open the withdraw route, or start a web or share
 * page. When a payload is found the URL is consumed by returning true; otherwise false leaves
 * loading to the base client.
 */
package com.pelbelia.main.web;

import android.app.Dialog;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.utils.UrlRouter;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.Logger;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.video.helper.FeedAdManager;

import lib.data.json.JsonData;
import lib.data.json.JsonUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class X5DSPWebClient extends X5HYWebViewClient {
    public X5DSPWebClient(X5HYWebViewClient.HYClientDelegate delegate) {
        super(delegate);
    }

    /**
     * 根据action执行对应的操作
     *
     * @param jsonData
     */
    private void actionDo(JsonData jsonData) {
        String action = jsonData.getString("action");
        // The login screen is opened both for the login action and whenever the user is not logged
        // in, so every other action below runs only for a logged-in user. An unrecognized action
        // does nothing.
        if ("login".equals(action) || !AppContext.getInstance().isLogin()) {
            LoginActivity.start(delegate.getActivity());
        } else if ("adpage".equals(action)) {
            // adpage, ad1page and MainPage all show this same confirmation dialog; only a confirm
            // click plays the video, passing the current user's id.
            DialogUtil2.createConfirmDialog(delegate.getActivity(), "看视频赚金币，必须点击下载安装才有奖励，确定观看吗？", true, new DialogUtil2.ConfirmListener() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    FeedAdManager.playVideo(delegate.getActivity(), AppContext.getInstance().getUser().getId());
                }
            });
        } else if ("ad1page".equals(action)) {
            DialogUtil2.createConfirmDialog(delegate.getActivity(), "看视频赚金币，必须点击下载安装才有奖励，确定观看吗？", true, new DialogUtil2.ConfirmListener() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    FeedAdManager.playVideo(delegate.getActivity(), AppContext.getInstance().getUser().getId());
                }
            });
        } else if ("tixianpage".equals(action)) {
            UrlRouter.openWithdraw();
        } else if ("openweb".equals(action)) {
            // The target address comes from the payload's url field.
            String openurl = jsonData.getString("url");
            WebActivity.start(delegate.getActivity(), openurl);
        } else if ("MainPage".equals(action)) {
            //观看视频
            DialogUtil2.createConfirmDialog(delegate.getActivity(), "看视频赚金币，必须点击下载安装才有奖励，确定观看吗？", true, new DialogUtil2.ConfirmListener() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    FeedAdManager.playVideo(delegate.getActivity(), AppContext.getInstance().getUser().getId());
                }
            });
        } else if ("fenxiangpage".equals(action)) {
            WebViewActivity.start(delegate.getActivity(), AppUrls.SHARE_URL);
        }
    }

    /**
     * 执行
     * 过滤 空、undefined 和 null
     *
     * @param json
     */
    private void actionWorl(String json) {
        // Trimming first means padded values such as " null " are rejected too; rejected input is
        // only logged.
        String modiftJsonStr = json.trim();

        boolean error = "".equals(modiftJsonStr) || "undefined".equals(modiftJsonStr) || "null".equals(modiftJsonStr);
        if (error) {
            Logger.debug("laketony", "错误的json内容:" + modiftJsonStr);
        } else {
            JsonData jsonData = JsonUtil.parse(modiftJsonStr);
            actionDo(jsonData);
        }
    }


    private HashMap<String, String> parmStr2Map(String urlStr) {
        String[] patsStr = urlStr.split("&");
        HashMap<String, String> parMap = new HashMap<>();
        for (String ps :
                patsStr) {
            String[] kv = ps.split("=");
            if (kv.length > 1) {
                parMap.put(kv[0], kv[1]);
            }
        }
        return parMap;
    }

    @Override
    public boolean urlAnalysis(WebView webView, String url) {
        Logger.debug("laketony", "==正则目标==" + url);
        final String regex = ".*:\\[(.*)\\]:.*";
        boolean ma = Pattern.matches(regex, url);
        Logger.debug("laketony", "==正则结果==字符串中是否包含了 " + regex + " 子字符串? " + ma);
        if (ma) {
            // The matcher is built only to read the capture group, since Pattern.matches returns
            // just a boolean.
            final Pattern pattern = Pattern.compile(regex);
            final Matcher matcher = pattern.matcher(url);

            if (matcher.find()) {
                Logger.debug("laketony", "Found value: " + matcher.group(0));
                Logger.debug("laketony", "Found value: " + matcher.group(1));

                String urlBase = matcher.group(1);

                // Android's Base64.decode throws IllegalArgumentException on malformed input,
                // which propagates out of this method. The bytes become text in the platform
                // default charset.
                String actionInfo = new String(Base64.decode(urlBase, Base64.DEFAULT));
                Logger.debug("laketony", "actionInfo: " + actionInfo);
                if (!"".equals(actionInfo)) {
                    actionWorl(actionInfo);
                }

                // The URL is consumed even when the decoded text is empty, so the WebView never
                // navigates to a URL that carries the marker.
                return true;
            } else {
                Logger.debug("laketony", "NO MATCH");
            }
        }


        boolean inner = url.startsWith("http://");
        if (!inner && url.startsWith("https://")) {
            inner = true;
        }
        // Returning false lets shouldOverrideUrlLoading fall through to the default handling.
        return false;
    }
}
