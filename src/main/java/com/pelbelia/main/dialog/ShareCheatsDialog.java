/*
 * Dialog whose two buttons both close it, one of them also opening MainWebViewActivity at the
 * share-cheats URL. When a Dismissable is held, closing this dialog dismisses it too. On destroy,
 * a single lazily created holder instance is dismissed if its dialog is showing.
 */
package com.pelbelia.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainWebViewActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ShareCheatsDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Dismissed along with this dialog through the listener from bindDismissListener; when null,
     * no listener is installed.
     */
    private Dismissable noticeDialog;

    @Override
    protected int getStyleResId() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_cheats;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.dialog_share_cheats_iv_cancel).setOnClickListener(this);
        findView(R.id.forwardActivity).setOnClickListener(this);
        bindDismissListener();
    }

    private void bindDismissListener() {
        final Dialog dialog = getDialog();
        // The listener is attached only here, during onActivityCreated, so a Dismissable set after
        // that point is not linked.
        if (dialog != null && noticeDialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    noticeDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Dismiss runs for every click; only the forwardActivity button then opens the page, with
        // an empty title.
        if (R.id.forwardActivity == v.getId()){
            MainWebViewActivity.forward(mContext,"", AppUrls.shareCheatsUrl);
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UIUtil.getScreenWidth(AppUtil.getContext()) - DensityUtils.dp2px(60);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getDialog is checked first because it is null while the holder instance has never been
        // shown.
        if (InstanceHolder.instance.getDialog() != null && InstanceHolder
                .instance.getDialog().isShowing()) {
            InstanceHolder.instance.dismiss();
        }
    }

    /**
     * The instance is created when InstanceHolder is first accessed, which here is the first
     * onDestroy call.
     */
    private static class InstanceHolder {
        private static ShareCheatsDialog instance = new ShareCheatsDialog();
    }

    public interface Dismissable {
        void dismiss();
    }
}
