/*
 * On confirm, reads and trims the name and account fields, and stops with a toast if either is
 * empty. Otherwise it sends the name, the account and type 1 to the server. On a success code it
 * parses the returned account into a CashAccountBean, posts it on the default EventBus and closes.
 * On a failure code it shows the server's message and stays open.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CashAccountBean;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;

/**
 * Binds an Alipay account (type 1) for withdrawals and posts the new account on EventBus.
 */
public class BindAliAccountActivity extends AbsActivity {

    public static void forward(Context context) {
        // AppUtil.createIntent adds FLAG_ACTIVITY_NEW_TASK, so this screen can be started from a
        // context that is not an activity.
        context.startActivity(AppUtil.createIntent(BindAliAccountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_ali_account;
    }

    @Override
    protected void main() {
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) findViewById(R.id.name)).getText().toString().trim();
                String account = ((EditText) findViewById(R.id.account)).getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
                    ToastUtil.show(R.string.bind_ali_empty);
                    return;
                }
                // A TreeMap keeps the keys sorted (account, name, type) for the request.
                Map<String, Object> data = new TreeMap<>();
                data.put("name", name);
                data.put("account", account);
                data.put("type", 1);
                MainHttpUtil.bindCashAccount(data, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (HttpResultUtil.isSuccess(code)) {
                            // The posted bean is the account the server kept, parsed from info[0],
                            // and it is posted before the screen finishes.
                            EventBus.getDefault().post(JSON.parseObject(info[0], CashAccountBean.class));
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }
}
