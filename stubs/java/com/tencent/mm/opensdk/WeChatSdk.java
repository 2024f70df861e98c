package com.tencent.mm.opensdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WeChat SDK (there is no WeChat app here). Sign-in answers with the account a
 * test or the launcher gives it, else cancelled; shares are kept, not sent; pay answers unpaid
 * unless a test's own call says otherwise. Like the real SDK it hands each result to the app's
 * wxapi callback activities.
 */
public class WeChatSdk {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    /** What the app asked to share: its kind ("miniProgram", "image", ...) and content. */
    public static class Share {
        public final String kind;
        public final Map<String, Object> content;

        Share(String kind, Map<String, Object> content) {
            this.kind = kind;
            this.content = content;
        }
    }

    public interface AuthListener {
        void onComplete(String openId, String nickname);

        void onCancel();
    }

    public interface PayListener {
        void onResult(int errCode);
    }

    public static final List<Share> shares = Collections.synchronizedList(new ArrayList<Share>());
    private static String sOpenId;
    private static String sNickname;
    private static boolean sPays;

    /** The account the next sign-ins answer with (null: the user cancels). */
    public static void giveAccount(String openId, String nickname) {
        sOpenId = openId;
        sNickname = nickname;
    }

    /** For a test only: whether the next payments go through. */
    public static void setPaysForTest(boolean pays) {
        sPays = pays;
    }

    public static void authorize(Context context, final AuthListener listener) {
        final String openId = sOpenId;
        final String nickname = sNickname;
        callback(context, "WXEntryActivity", openId != null ? ERR_OK : ERR_USER_CANCEL, openId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId != null) {
                    listener.onComplete(openId, nickname);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public static void share(String kind, Map<String, Object> content) {
        shares.add(new Share(kind, content));
    }

    public static void pay(Context context, Map<String, String> order, final PayListener listener) {
        final int errCode = sPays ? ERR_OK : ERR_USER_CANCEL;
        callback(context, "WXPayEntryActivity", errCode, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(errCode);
            }
        });
    }

    /**
     * This opens the wxapi activity directly from this app, while with the real SDK the WeChat app
     * opens it once the user has chosen.
     */
    private static void callback(Context context, String activity, int errCode, String code) {
        Intent intent = new Intent().setClassName(context.getPackageName(),
                context.getPackageName() + ".wxapi." + activity);
        intent.putExtra("errCode", errCode).putExtra("code", code).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
