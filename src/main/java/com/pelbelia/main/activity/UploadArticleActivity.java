/*
 * Lets a logged-in user submit an article link typed into an input field, and shows a feed ad
 * below it. main finds the views, then binds listeners, then loads the ad, so the listeners have
 * views to attach to. A successful upload closes this screen and opens the user's uploads list; a
 * failed one shows the server message. The header's right action opens the upload help screen, and
 * another button opens a news page in the in-app browser.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.ad.FeedAdManager;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.NewsWebActivity;

/**
 * 上传详情发表文章
 */
public class UploadArticleActivity extends AbsActivity implements View.OnClickListener {

    private AppCompatEditText inputView;
    private ImageView clearView;
    private AppCompatButton uploadButton;
    private RelativeLayout adContainer;
    private HeadView headView;

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    /**
     * Needs initViews to have run, since every view used here is found there.
     */
    private void bindListeners() {
        clearView.setOnClickListener(this);
        headView.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View rightView, CharSequence text) {
                UploadHelpActivity.launch(UploadArticleActivity.this);
            }
        });
        // Shows the clear button only while the field holds text.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        uploadButton.setOnClickListener(this);
    }

    private void initViews() {
        inputView = findViewById(R.id.upload_input);
        clearView = findViewById(R.id.upload_clear);
        uploadButton = findViewById(R.id.upload_news);
        adContainer = findViewById(R.id.ad_content);
        // This button gets its listener here rather than in bindListeners.
        findViewById(R.id.seek_news).setOnClickListener(this);
        headView = findViewById(R.id.head);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_article;
    }

    /**
     * Builds a new FeedAdManager on each call and loads an ad into adContainer.
     */
    public void showAdBanner() {
        FeedAdManager adManager = new FeedAdManager(this);
        adManager.setContainer(adContainer);
        adManager.load();
    }

    @Override
    protected void main() {
        // The base main runs first, then view lookup, listener binding and ad loading in that
        // order.
        super.main();
        initViews();
        bindListeners();
        showAdBanner();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_news) {
            // A logged-out user sees the upload tip and is sent to the login screen instead of
            // uploading.
            if (AppContext.getInstance().isLogin()) {
                uploadArticle();
            } else {
                ToastUtil.show(R.string.upload_tip);
                LoginActivity.launch(mContext);
            }
        } else if (v.getId() == R.id.upload_clear) {
            // Clearing the text triggers the watcher, which hides this button again.
            inputView.setText("");
        } else if (v.getId() == R.id.seek_news) {
            NewsWebActivity.forward(mContext, "https://weixin.sogou.com", 0);
        }
    }

    private void uploadArticle() {
        // Surrounding whitespace is dropped, so blank input counts as empty.
        String link = inputView.getText().toString().trim();
        // When the trimmed text is empty, the empty-link message is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(link)) {
            ToastUtil.show("链接不能为空");
            return;
        }
        MainHttpUtil.uploadNews(this,  link,new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    // This screen is finished before the uploads list opens, so going back from
                    // that list does not return to this form.
                    finish();
                    MyUploadActivity.launch(mContext);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UploadArticleActivity.class));
    }
}
