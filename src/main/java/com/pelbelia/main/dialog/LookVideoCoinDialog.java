/*
 * Dialog offering coins for watching a video, shown only after an ad load finishes. setContext
 * must come first: it stores the context and starts the ad load. showWithTitles then shows the
 * dialog at once if the ad is already loaded, or parks the fragment manager in pendingManager so
 * the load callback can show it. Once the views exist, a successful load places the ad into the
 * container instead. Cancelling also finishes the host activity.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.ad.AdListener;
import com.pelbelia.common.ad.BaseAdManager;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.common.utils.Logger;
import com.pelbelia.main.R;

/**
 * 看视频获取金币dialog
 */

public class LookVideoCoinDialog extends BaseDialogFragment {

    private TextView titleView;
    private TextView title2View;
    private BaseAdManager adManager;
    /**
     * Result of the latest load callback: true after onLoaded, false after onFailed.
     */
    private boolean adLoaded;
    private LinearLayout adContainer;
    private String[] titles;
    /**
     * Set once the views exist; it switches showWhenReady from showing the dialog to filling the
     * ad container.
     */
    private boolean viewReady;
    private FragmentManager pendingManager;

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        findView(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (mContext instanceof Activity)
                    ((Activity)mContext).finish();
            }
        });
        adContainer = (LinearLayout) findView(R.id.ad_content);
        titleView = (TextView) findView(R.id.title);
        title2View = (TextView) findView(R.id.title2);
        showAdIfLoaded();
        // titles must hold at least two entries; an empty or null entry keeps the text from the
        // layout.
        if (!TextUtils.isEmpty(titles[0]))
            titleView.setText(titles[0]);
        if (!TextUtils.isEmpty(titles[1]))
            title2View.setText(titles[1]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_look_video_coin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adManager is only created in setContext, so that call must have happened before the
        // dialog is destroyed.
        adManager.destroy();
        adManager = null;
    }

    public void setContext(Context context) {
        this.mContext = context;
        loadAd();
        this.setCancelable(false);
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DisplayUtil.getInstance().getScreenWidth() - DensityUtils.dp2px(100);
        window.setAttributes(params);
    }

    private void loadAd() {
        adManager = new BaseAdManager((Activity) mContext, null);
        adManager.setAdListener(new AdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onFailed() {
                // showWhenReady runs before adLoaded is updated, so inside that call adLoaded
                // still holds the earlier value. A failed load still shows the dialog, only
                // without an ad.
                showWhenReady(pendingManager);
                adLoaded = false;
            }

            @Override
            public void onLoaded() {
                showWhenReady(pendingManager);
                adLoaded = true;
            }

            @Override
            public void onClose() {

            }
        });
        adManager.load();
    }

    public void showWithTitles(FragmentManager manager, String[] titles) {
        this.titles = titles;
        if (adLoaded) {
            show(manager, "coin");
        }
        else {
            this.pendingManager = manager;
        }
    }

    /**
     * Before the views exist, any load result shows the dialog; afterwards, only a loaded ad is
     * put into the container.
     */
    private synchronized void showWhenReady(FragmentManager manager) {
        if (viewReady) {
            Logger.d("adLoad", "done");
            if (adLoaded)
                showAdIfLoaded();
        }
        else {
            show(manager, "coin");
        }
    }

    private void showAdIfLoaded() {
        if (adLoaded) {
            adManager.setContainer(adContainer);
            adManager.show();
        }
    }

}
