/*
 * Dialog that shares a news item or an income task into a chat by posting an ImSendArticleBean on
 * the EventBus, then closing and finishing the host activity with RESULT_OK. The caller picks the
 * source with setNewsArgs or setTaskArgs before showing. On send, news items and type 2 tasks
 * first fetch the news detail and build the bean from the response with the marker "2". Other
 * tasks build it directly from task fields with "1". Cancel only closes the dialog.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.jpush.bean.ImSendArticleBean;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.http.MainHttpUtil;

import common.json.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 分享新闻对话框
 */

public class SendNewsDialog extends BaseDialogFragment implements View.OnClickListener {

    private RatioRoundImageView avatarView;
    private TextView nickNameView;
    private TextView titleView;
    private EditText inputView;
    /**
     * Must be non-null when the views are created, since bindData reads its avatar and nickname.
     */
    private UserBean user;
    /**
     * Finished with RESULT_OK after a send; nulled in onDestroy so a late HTTP reply posts
     * nothing.
     */
    private Activity activity;
    private NewsInfoBean.ListBean newsBean;
    private IncomeTaskBean taskBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_im_send_news;
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DisplayUtil.getInstance().getScreenWidth() - DensityUtils.dp2px(40);
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindData();
    }

    private void bindData() {
        ImageLoader.display(mContext, user.getAvatarThumb(), avatarView);
        nickNameView.setText(user.getUserNiceName());
        // News takes precedence; with neither bean set, the title keeps the layout's text.
        if (newsBean != null) {
            titleView.setText(newsBean.getTitle());
        } else if (taskBean != null) {
            titleView.setText(taskBean.getTitle());
        }
    }

    private void initView() {
        avatarView = (RatioRoundImageView) findView(R.id.RoundFace);
        nickNameView = (TextView) findView(R.id.nickName);
        titleView = (TextView) findView(R.id.title);
        inputView = (EditText) findView(R.id.input);
        findView(R.id.send).setOnClickListener(this);
        findView(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send) {
            if (newsBean != null) {
                sendNewsById(newsBean.getId());
            } else if (taskBean != null) {
                // Type 2 tasks carry a news id, so they go through the same detail fetch as a news
                // item.
                if (taskBean.getType() == 2) {
                    sendNewsById(taskBean.getNewsId());
                }else {
                    String input = inputView.getText().toString().trim();
                    // An empty message is sent as an empty string.
                    if (TextUtils.isEmpty(input)) {
                        input = "";
                    }
                    // The task title fills both the title and content slots, the link stays empty,
                    // and the task's video id is used as the item id.
                    ImSendArticleBean bean = new ImSendArticleBean(user.getId(),
                            taskBean.getTitle(), taskBean.getThumb(), taskBean.getTitle(),
                            taskBean.getHit(), "", input,
                            taskBean.getTotalProfit() / 100 + "元", taskBean.getVideoId() + "",
                            "1");
                    EventBus.getDefault().post(bean);
                    dismiss();
                    // The result is set before finish so the calling activity receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.newsBean = null;
        this.user = null;
        this.activity = null;
    }

    //获取新闻的详情
    private void sendNewsById(int id) {
        // The callback runs after the request returns and reads the fields at that moment. On a
        // non-success code nothing is posted and the dialog stays open; once the dialog is
        // destroyed (fields nulled) nothing is posted either.
        MainHttpUtil.getNewsDetail(id, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code) && activity != null) {
                    String input = inputView.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        input = "";
                    }
                    // The first info element is parsed as JSON, and its url, image, title, content
                    // and hit fields fill the bean.
                    JSONObject obj = JsonUtil.parse(info[0]);
                    String url = JsonUtil.getString(obj, "url");
                    String image = JsonUtil.getString(obj, "image");
                    String title = JsonUtil.getString(obj, "title");
                    String content = JsonUtil.getString(obj, "content");
                    String hit = JsonUtil.getString(obj, "hit");
                    // The amount comes from whichever bean is set; newsBean is checked first, and
                    // a setter given a non-null bean clears the other.
                    String totalMoney = newsBean != null ? newsBean.getTotalProfit() / 100 + "元":
                            taskBean.getTotalProfit() / 100 + "元";
                    ImSendArticleBean bean = new ImSendArticleBean(user.getId(),
                            title, image, content,hit, url,input, totalMoney,id + "",
                            "2");
                    EventBus.getDefault().post(bean);
                    SendNewsDialog.this.dismiss();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    public void setNewsArgs(NewsInfoBean.ListBean newsBean, UserBean user,
                            Activity activity) {
        // A null newsBean leaves both beans unchanged, yet user and activity are still replaced.
        if (newsBean != null) {
            this.newsBean = newsBean;
            this.taskBean = null;
        }
        this.user = user;
        this.activity = activity;
    }

    public void setTaskArgs(IncomeTaskBean taskBean, UserBean user,
                            Activity activity) {
        // Mirror of setNewsArgs: a non-null task clears newsBean, and a null one changes neither
        // bean.
        if (taskBean != null) {
            this.taskBean = taskBean;
            this.newsBean = null;
        }
        this.user = user;
        this.activity = activity;
    }
}
