/*
 * Shows a horizontal row of sign-in options, here one WeChat icon, and a tap starts WeChat
 * authorization. On completion the openId and nickname go to the server's login call. A success
 * code returns a JSON object whose uid and token go to AppContext before the screen closes. A
 * failure code shows the server's message, and a cancelled authorization shows a toast. Nothing is
 * stored if either step fails.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.share.ShareItem;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.LoginTypeAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.tencent.mm.opensdk.WeChatSdk;

import java.util.Collections;

/**
 * Sign-in: the ways to sign in (WeChat); the server turns the WeChat account into uid and token.
 */
public class LoginActivity extends AbsActivity implements OnItemClickListener<ShareItem> {

    public static void launch(Context context) {
        // createIntent adds FLAG_ACTIVITY_NEW_TASK, so callers outside an activity can open
        // sign-in.
        context.startActivity(AppUtil.createIntent(LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LoginTypeAdapter adapter = new LoginTypeAdapter(this,
                Collections.singletonList(new ShareItem(R.drawable.icon_login_wx)));
        // The activity is the item listener; with a single option, the tapped bean and position
        // are not consulted.
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(ShareItem bean, int position) {
        WeChatSdk.authorize(this, new WeChatSdk.AuthListener() {
            @Override
            public void onComplete(String openId, String nickname) {
                // The login request starts only after WeChat reports completion, so a cancelled
                // authorization never reaches the server.
                MainHttpUtil.login(openId, nickname, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (HttpResultUtil.isSuccess(code)) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            AppContext.getInstance().login(obj.getString("uid"), obj.getString("token"));
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                ToastUtil.show(R.string.login_cancel);
            }
        });
    }
}
