/*
 * Runs a withdrawal screen where the user picks a preset amount and a payout channel (WeChat or
 * Alipay), then requests a cash-out against a balance passed in by the launching intent. On start
 * it fetches, asynchronously, which channels are enabled along with the preset amounts, and the
 * user's bound payout accounts. Shared fields (withdrawWay, isWeChatSelected, cashAccounts and the
 * has-account flags) gate every click handler and the account display. Committing checks the
 * balance and the channel rules, then sends the withdrawal request and shows the returned codes in
 * a CashCodeDialog. Binding a new WeChat account feeds back through onAccountBound, which is also
 * an EventBus subscriber.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.account.AccountInfo;
import com.pelbelia.common.account.AccountPicker;
import com.pelbelia.common.account.AccountPickerCallback;
import com.pelbelia.common.ad.FeedAdManager;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.JsonBean;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.MoneyUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CashAccountBean;
import com.pelbelia.main.dialog.CashCodeDialog;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;

import common.json.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends AbsActivity implements View.OnClickListener {

    private TextView accountText, balanceText, bindAccountText;
    private RadioGroup amountGroupOne, amountGroupTwo, payTypeGroup;
    private ImageView payIcon;
    /**
     * Selects the account type used everywhere: true means type 2 (WeChat), false means type 1
     * (Alipay).
     */
    private boolean isWeChatSelected = true;
    /**
     * Each flag is set at the same moment an account of that type is added to cashAccounts, so the
     * refresh methods can assume findAccountByType finds one.
     */
    private boolean hasAliAccount, hasWeChatAccount;

    /**
     * The server load adds at most one account per type; onAccountBound may append more later.
     */
    private List<CashAccountBean> cashAccounts = new ArrayList<>();
    /**
     * Id of the chosen amount button among the six spread over two radio groups; defaults to the
     * first.
     */
    private int selectedButtonId = R.id.withdrawal_rb_1;
    /**
     * Read from the "Balance" extra and compared directly with the chosen amount times 100.
     */
    private int balance;

    // 0 all supported, 1 no Alipay, 2 no WeChat, 3 no withdrawal at all
    private int withdrawWay = 0;
    private RelativeLayout adContent;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_withdrawal;
    }

    @Override
    protected void main() {
        // Needed so onAccountBound receives posted CashAccountBean events; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The callback touches the amount radio groups, which initEvents assigns; this works
        // because the response arrives after main returns.
        loadWithdrawWay();
        initViews();
        initEvents();
        loadCashAccounts();
        // Must follow initViews and initEvents, because refreshing writes to payIcon, accountText
        // and bindAccountText.
        refreshPayView();
    }

    /**
     * Any error or non-zero code closes the screen, so the page never shows without account data.
     */
    private void loadCashAccounts() {
        MainHttpUtil.getCashAccountList(new HttpCallback() {
            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                finish();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    boolean alipayFirst = true, wxPayFirst = true;
                    // Keeps only the first account of each type and stops scanning once both types
                    // are found.
                    for (CashAccountBean cashAccount : JSON.parseArray(info[0], CashAccountBean.class)) {
                        if (cashAccount.getType() == 1 && alipayFirst) {
                            alipayFirst = false;
                            WithdrawalActivity.this.cashAccounts.add(cashAccount);
                            hasAliAccount = true;
                        } else if (cashAccount.getType() == 2 && wxPayFirst) {
                            wxPayFirst = false;
                            WithdrawalActivity.this.cashAccounts.add(cashAccount);
                            hasWeChatAccount = true;
                        }
                        if (!alipayFirst && !wxPayFirst) {
                            break;
                        }
                    }

                    // Resets the channel to WeChat; refreshPayView is also called directly because
                    // checking an already checked button may fire no change event.
                    payTypeGroup.check(R.id.withdrawal_rb_we_chat);
                    refreshPayView();
                } else {
                    ToastUtil.show(msg);
                    finish();
                }
            }

        });
    }

    /**
     * Maps the current channel to its account type; returns null when no account of that type is
     * held.
     */
    private CashAccountBean getSelectedAccount() {
        int type;
        if (isWeChatSelected) {
            type = 2;
        } else {
            type = 1;
        }
        return findAccountByType(type);
    }

    //1支付宝，2微信
    private void loadWithdrawWay() {
        MainHttpUtil.withdrawWay(this, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    JSONObject obj = JsonUtil.parse(info[0]);
                    int weixin = JsonUtil.getInt(obj, "");
                    int alipay = JsonUtil.getInt(obj, "");
                    // Example: alipay 0 and weixin 1 gives withdrawWay 1; weixin 0 and alipay 1
                    // gives 2; both 0 gives 3; both non-zero leaves 0.
                    if (weixin == 0 && alipay == 0) {
                        withdrawWay = 3;
                    } else if (weixin == 0 || alipay == 0) {
                        //支付宝不可用 || 微信不可用
                        if (alipay == 0) {
                            withdrawWay = 1;
                        } else {
                            withdrawWay = 2;
                        }
                    }


                    JSONArray type = JsonUtil.getJsonArray(obj, "type");
                    // isNull is true past the end of the array, so the loop stops after the last
                    // entry, or at an explicit null.
                    for (int i = 0; !type.isNull(i); i++) {
                        try {
                            int cents = type.getInt(i);
                            RadioButton button;
                            // Entries 0 to 2 label the first group's children and entries 3 onward
                            // label the second group's, starting again at child 0.
                            if (i < 3) {
                                button = (RadioButton) amountGroupOne.getChildAt(i);
                            } else {
                                button = (RadioButton) amountGroupTwo.getChildAt(i - 3);
                            }
                            // Example: 150 gives 1.5 and shows "1.5"; 500 gives 5.0, equal to its
                            // whole part, so it shows "5".
                            float yuan = (float) cents / 100;
                            int wholeYuan = (int) yuan;
                            String amount;
                            if (yuan > wholeYuan) {
                                amount = String.valueOf(yuan);
                            } else {
                                amount = String.valueOf(wholeYuan);
                            }
                            setAmountText(button, amount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(msg);
                    finish();
                }
            }
        });
    }

    /**
     * The third group selects the channel, and each change re-renders the account row.
     */
    private void initRadioGroups() {
        amountGroupOne = findViewById(R.id.withdrawal_rg_1);
        amountGroupTwo = findViewById(R.id.withdrawal_rg_2);
        payTypeGroup = findViewById(R.id.withdrawal_rg_3);

        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.withdrawal_rb_we_chat) {
                    isWeChatSelected = true;
                } else {
                    isWeChatSelected = false;
                }
                refreshPayView();
            }

        });
    }

    private void initViews() {
        payIcon = findViewById(R.id.withdrawal_iv_pay_icon);
        accountText = findViewById(R.id.withdrawal_tv_account);

        // All six amount buttons route to this activity's onClick, which keeps exactly one checked
        // across both groups.
        findViewById(R.id.withdrawal_rb_1).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_2).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_3).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_4).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_5).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_6).setOnClickListener(this);
        balanceText = findViewById(R.id.withdrawal_tv_balance);
        adContent = findViewById(R.id.ad_content);
        loadAd();
    }

    /**
     * The ad manager fills adContent with a feed ad.
     */
    private void loadAd() {

        FeedAdManager feedAdManager=new FeedAdManager(this);
        feedAdManager.setContainer(adContent);
        feedAdManager.load();
    }

    private void refreshPayView() {
        if (isWeChatSelected) {
            refreshWeChatView();
        } else {
            refreshAliView();
        }
    }

    private void submitWithdraw(){
        requestCash();
    }
    /**
     * The amount comes from the selected button's label; the checks run in order: balance first,
     * then channel availability, then whether an account is bound.
     */
    private void onCommitClick() {

        RadioButton radioButton = findViewById(selectedButtonId);
        String numStr = radioButton.getText().toString().trim();
        // Example: label "1.5" gives 1.5 × 100 = 150, and the cast truncates any fraction left
        // over.
        int money = (int) (Float.valueOf(numStr) * 100f);
        if (money <= balance) {
            // withdrawWay 2 or 3 disables WeChat, and 1 or 3 disables Alipay.
            if (isWeChatSelected && (withdrawWay == 2 || withdrawWay == 3)) {
                showUnsupportedTip();
            } else if (!isWeChatSelected && (withdrawWay == 1 || withdrawWay == 3)) {
                showUnsupportedTip();
            } else {
                CashAccountBean cashAccount = getSelectedAccount();
                if (cashAccount != null) {
                    startWithdraw(money);
                } else {
                    ToastUtil.show("\u6ca1\u6709\u7ed1\u5b9a\u8d26\u53f7");
                }
            }
        } else {
            // On confirm it posts MainPageSle(0) on the EventBus and closes this screen.
            DialogUtil2.showSimpleDialog(this, "\u60a8\u4f59\u989d\u4e0d\u8db3\uff0c\u8f6c\u53d1\u89c6\u9891\u6323\u94b1", new DialogUtil2.ConfirmListener() {
                @Override
                public void onConfirmClick(Dialog dialog, String text) {
                    EventBus.getDefault().post(new MainPageSle(0));
                    finish();
                }
            });
        }
    }

    private void initEvents() {
        initRadioGroups();

        initHead();
        findViewById(R.id.withdrawal_tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.withdrawal_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClick();
            }
        });

        // Binding follows the same channel rules: WeChat binds in place through bindNewAccount,
        // while Alipay opens BindAliAccountActivity.
        bindAccountText = findViewById(R.id.withdrawal_tv_bind_account);
        bindAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWeChatSelected) {
                    if (withdrawWay == 0 || withdrawWay == 1) {
                        bindNewAccount();
                    } else {
                        showUnsupportedTip();
                    }
                } else {
                    if (withdrawWay == 0 || withdrawWay == 2) {
                        BindAliAccountActivity.forward(WithdrawalActivity.this);

                    } else {
                        showUnsupportedTip();
                    }
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing, so any amount greater than zero then fails
            // the balance check.
            balance = intent.getIntExtra("Balance", 0);
            balanceText.setText(MoneyUtil.format(balance));
        }
    }

    /**
     * Recomputes the amount the same way onCommitClick does and sends it with the selected
     * account's id.
     */
    private void requestCash(){
        RadioButton radioButton = findViewById(selectedButtonId);
        String numStr = radioButton.getText().toString().trim();
        int money = (int) (Float.valueOf(numStr) * 100f);
        // TreeMap keeps the parameter keys in sorted order.
        Map<String,Object> data=new TreeMap<>();
        CashAccountBean account = getSelectedAccount();
        // The dialog is attached before the request, so the success callback can show the codes in
        // it.
        CashCodeDialog cashCodeDialog=new CashCodeDialog();
        cashCodeDialog.attach(this);

        data.put("accountid",account.getId());
        data.put("money",money);
        MainHttpUtil.getCash(data, this, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)){
                    JSONObject jsonObject=JsonUtil.parse(info[0]);
                        String withdrawalCode= JsonUtil.getString(jsonObject,"msg");
                        // Splits the "msg" field of the response into the array that showCodes
                        // displays.
                        String[] codes=withdrawalCode.split("");
                    cashCodeDialog.showCodes(getSupportFragmentManager(),codes);
                }else {
                    ToastUtil.show(msg);
                }
            }
        });

    }

    /**
     * withdrawWay 0 matches no case, so an empty tip is shown; callers reach this only when the
     * channel is disabled.
     */
    private void showUnsupportedTip() {
        String tip = "";
        switch (withdrawWay) {
            case 1:
                tip = "\u6682\u65f6\u4e0d\u652f\u6301\u652f\u4ed8\u5b9d\u63d0\u73b0\u548c\u7ed1\u5b9a\uff0c\u8bf7\u9009\u62e9\u5fae\u4fe1.";
                break;
            case 2:
                tip = "\u6682\u65f6\u4e0d\u652f\u6301\u5fae\u4fe1\u63d0\u73b0\u548c\u7ed1\u5b9a\uff0c\u8bf7\u9009\u62e9\u652f\u4ed8\u5b9d.";
                break;
            case 3:
                tip = "\u6682\u65f6\u4e0d\u652f\u6301\u63d0\u73b0";
                break;
        }
        ToastUtil.show(tip);
    }

    @Override
    protected List<String> getCancelTag() {
        List<String> tags = new ArrayList<>();
        tags.add("AppCashSetAccount");
        tags.add("AppCashSetCash");
        return tags;
    }


    /**
     * Back goes through onBackPressed; the right button opens MainWebViewActivity with the URL
     * under the "data" key.
     */
    public void initHead() {
        ((HeadView) findViewById(R.id.head)).setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                WithdrawalActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(View v, CharSequence text) {
                String url = AppUrls.HOST + "";
                Bundle bundle = new Bundle();
                bundle.putString("data", url);
                MainWebViewActivity.forward(mContext, bundle);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Re-clicking the chosen button does nothing.
        if (selectedButtonId == v.getId()) {
            return;
        }
        ((RadioButton) findViewById(selectedButtonId)).setChecked(false);
        amountGroupOne.check(v.getId());
        amountGroupTwo.check(v.getId());
        selectedButtonId = v.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for posted events and is also called directly after a WeChat bind.
     * The channel flag switches to the new account's type, but no radio button is checked here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountBound(CashAccountBean bean) {
        cashAccounts.add(bean);
        if (bean.getType() == 2) {
            hasWeChatAccount = true;
            isWeChatSelected = true;
        } else {
            hasAliAccount = true;
            isWeChatSelected = false;
        }
        refreshPayView();
    }

    /**
     * Returns the first held account of type 1 or 2, or null if there is none; any other type
     * throws.
     */
    public CashAccountBean findAccountByType(int type){
        CashAccountBean result = null;
        if (1 == type) {
            for (CashAccountBean cashAccount : cashAccounts) {
                if (cashAccount.getType() == 1) {
                    result = cashAccount;
                    break;
                }
            }
        } else if (2 == type) {
            for (CashAccountBean cashAccount : cashAccounts) {
                if (cashAccount.getType() == 2) {
                    result = cashAccount;
                    break;
                }
            }
        } else {
            throw new RuntimeException("not type");
        }
        return result;
    }

    /**
     * Shows the Alipay icon and either the bound user name or an empty label with the bind link
     * visible.
     */
    public void refreshAliView() {
        ImageLoader.display(AppUtil.getContext(), R.drawable.wb_ali_pay, payIcon);
        if (hasAliAccount) {
            CashAccountBean account = findAccountByType(1);
            // Safe from a null account because hasAliAccount is only set together with adding a
            // type 1 account.
            accountText.setText(account.getUserName());
            bindAccountText.setVisibility(View.GONE);
        } else {
            accountText.setText("");
            bindAccountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors refreshAliView for WeChat, type 2.
     */
    public void refreshWeChatView() {
        ImageLoader.display(AppUtil.getContext(), R.drawable.wb_we_chat_pay, payIcon);
        if (hasWeChatAccount) {
            CashAccountBean account = findAccountByType(2);
            accountText.setText(account.getUserName());
            bindAccountText.setVisibility(View.GONE);
        } else {
            accountText.setText("");
            bindAccountText.setVisibility(View.VISIBLE);
        }
    }

    private void setAmountText(RadioButton radioButton, String amount) {
        SpannableString amountSpannableString = new SpannableString(amount);
        // Shrinks the last character to half size, e.g. the "5" in "1.5"; EXCLUSIVE_INCLUSIVE
        // stretches the span over text appended at the end.
        amountSpannableString.setSpan(new RelativeSizeSpan(0.5f), amount.length() - 1, amount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        radioButton.setText(amountSpannableString);
    }

    /**
     * A loading dialog covers the account pick; onFinish dismisses it whatever the outcome.
     */
    public void bindNewAccount() {
        final Dialog dialog = DialogUtil2.loadingDialog(this.mContext);
        dialog.show();
        AccountPicker accountPicker = new AccountPicker();

        accountPicker.pick("", new AccountPickerCallback() {
            @Override
            public void onSuccess(Object pickedAccount) {
                if (null != pickedAccount) {
                    AccountInfo account = (AccountInfo) pickedAccount;
                    Map<String, Object> data = new TreeMap<>();
                    data.put("name", account.getName());
                    data.put("account", account.getAccount());
                    // Always binds a WeChat account, matching the only caller, the WeChat branch
                    // of the bind link.
                    data.put("type", 2);
                    MainHttpUtil.bindCashAccount(data, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {

                            if (HttpResultUtil.isSuccess(code)) {
                                if (!TextUtils.isEmpty(info[0])) {
                                    CashAccountBean bean = JSON.parseObject(info[0], CashAccountBean.class);
                                    // An empty info[0] on success skips the local update.
                                    onAccountBound(bean);
                                    ToastUtil.show("");

                                }
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            // Dismisses the dialog that was shown before pick started.
            dialog.dismiss();
            }
        });
    }

    /**
     * Starts the screen with the balance under "Balance", the key initEvents reads.
     */
    public static void forward(Context context,int balance) {
        Intent intent = AppUtil.createIntent(WithdrawalActivity.class);
        intent.putExtra("Balance",balance);
        context.startActivity(intent);
    }

    /**
     * The money argument is not passed on; requestCash recomputes the same value from the selected
     * button.
     */
    private void startWithdraw(int money) {
        submitWithdraw();
    }

}
