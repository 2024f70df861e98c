/*
 * Full-screen guide dialog that cannot be cancelled. Its two buttons both close it and hand the
 * click to one caller-supplied listener. The listener must be set through setClickListener before
 * the dialog's activity is created; without it, neither button gets a handler. The listener
 * reference is dropped in onDestroy.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.main.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GuideDialog extends BaseDialogFragment {

    private View.OnClickListener clickListener;

    @Override
    protected int getStyleResId() {
        return R.style.dialog3;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_view3;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (clickListener != null)
        {
            findView(R.id.cancelWechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before the listener. The clicked view is passed on so the
                    // listener can tell the two buttons apart by id.
                    dismiss();
                    clickListener.onClick(v);
                }
            });
            findView(R.id.cancelPyp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    clickListener.onClick(v);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clickListener = null;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sizes come from the screen, so the window covers the whole display.
        params.width = UIUtil.getScreenWidth(AppUtil.getContext());
        params.height = DisplayUtil.getInstance().getScreenHeight();
        window.setAttributes(params);
    }

    public void showGuide(FragmentActivity activity) {
        this.show(activity.getSupportFragmentManager(), "guide");
    }

    public void setClickListener(View.OnClickListener listener) {
        // A null argument is ignored, so this cannot clear a listener that was already set.
        if (listener != null)
            clickListener = listener;
    }
}
