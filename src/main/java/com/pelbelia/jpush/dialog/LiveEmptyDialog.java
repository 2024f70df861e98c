/*
 * Shows a full-width, 300 dp tall dialog anchored to the bottom of the screen. Its content is
 * built and loaded by a LiveEmptyPresenter attached to the dialog's root view. The presenter calls
 * back onClose to dismiss the dialog, and it is released when the fragment is destroyed.
 */
package com.pelbelia.jpush.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.jpush.R;
import com.pelbelia.jpush.views.LiveEmptyPresenter;

public class LiveEmptyDialog extends BaseDialogFragment implements LiveEmptyPresenter.LiveEmptyCallback {

    private LiveEmptyPresenter presenter;

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_empty;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.leftToRightAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(300);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter needs the inflated root view, so it is created here. The callback is wired
        // before addToParent and loadData, so a close request made during loading reaches this
        // dialog.
        presenter = new LiveEmptyPresenter(mContext, (ViewGroup) rootView);
        presenter.setCallback(this);
        presenter.addToParent();
        presenter.loadData();
    }


    @Override
    public void onClose() {
        dismiss();
    }


    @Override
    public void onDestroy() {
        // presenter is still null if the fragment is destroyed before onActivityCreated runs.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }
}
