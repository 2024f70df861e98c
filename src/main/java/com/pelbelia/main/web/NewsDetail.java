/*
 * Adds a share button bar to the bottom of a given container for one news item, fetches that
 * item's detail, and shows a share guide. The constructor runs the fetch, the view setup and the
 * guide in that order. The fetch is asynchronous, so mImage fills in later. Clicks from both the
 * guide and the bar end in share, which calls MainHttpUtil.shareMini.
 */
package com.pelbelia.main.web;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.custom.ShareGuideHelper;
import com.pelbelia.main.http.MainHttpUtil;

import common.json.util.JsonUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

public class NewsDetail implements View.OnClickListener {

    private ViewGroup mViewGroup;
    private FragmentActivity mActivity;
    private int mNewsId;
    private String mImage;
    private int mShareType;

    public NewsDetail(ViewGroup viewGroup, int id, FragmentActivity activity) {
        mViewGroup = viewGroup;
        mNewsId = id;
        mActivity = activity;
        // An error response finishes mActivity, so this object's views can disappear with it.
        getNewsDetail();
        initView();
        guide();
    }

    private void getNewsDetail() {
        MainHttpUtil.getNewsDetail(mNewsId, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    // Assumes info has at least one element when the code is a success.
                    JSONObject object = JsonUtil.parse(info[0]);
                    mImage = JsonUtil.getString(object, "image");
                } else {
                    // Finishes the activity before showing the message.
                    mActivity.finish();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void getShareInfo() {
        MainHttpUtil.shareMini(mActivity, mNewsId, 2);
    }

    private void share(int index) {
        // Records 0 for share_weChat and for the guide's cancelWechat view, and 1 for share_pyq
        // and for any other guide view; the request itself always passes share type 2.
        mShareType = index;

        getShareInfo();
    }

    public View getContentView() {
        LinearLayout viewRoot = new LinearLayout(AppUtil.getContext());
        viewRoot.setOrientation(LinearLayout.HORIZONTAL);
        // RelativeLayout params, so the bottom rule applies only when mViewGroup is a
        // RelativeLayout.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 20dp left and right, 15dp bottom; at density 2 that is 40px and 30px.
        linearParams.setMargins(UIUtil.dip2px(AppUtil.getContext(), 20)
                , 0
                , UIUtil.dip2px(AppUtil.getContext(), 20)
                , UIUtil.dip2px(AppUtil.getContext(), 15));
        viewRoot.setLayoutParams(linearParams);
        LayoutInflater.from(AppUtil.getContext()).inflate(com.pelbelia.video.R.layout.view_share_money_button, viewRoot);

        return viewRoot;
    }

    public void guide() {
        ShareGuideHelper.getInstance().showGuide(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.cancelWechat) {
                    share(0);
                } else {
                    share(1);
                }
            }
        });
    }


    public void initView() {
        View contentView = getContentView();
        // Only share_weChat gets this listener here.
        contentView.findViewById(com.pelbelia.video.R.id.share_weChat).setOnClickListener(this);
        mViewGroup.addView(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_pyq) {
            share(1);
        } else if (id == R.id.share_weChat) {
            share(0);
        }
    }
}
