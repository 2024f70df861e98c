/*
 * Hint dialog that can be closed only through its cancel button, which dismisses the dialog and
 * then calls the CancelCallback. setupWindow sets the window width to the screen width minus 40dp
 * and keeps that width in dialogWidth. onActivityCreated runs after onCreateDialog, so it can use
 * that stored width to size the image at a fixed height-to-width ratio.
 */
package com.pelbelia.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DisplayUtil;

public class ShareHintDialog extends BaseDialogFragment {

    /**
     * May be null, in which case cancel only dismisses.
     */
    private CancelCallback callback;
    /**
     * Set in setupWindow during onCreateDialog and read in onActivityCreated, so that order must
     * hold.
     */
    private int dialogWidth;

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_hint;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        ImageView imgView = (ImageView) findView(R.id.image);
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.width = dialogWidth;
        // Height is 1.57 times the width; a 1000px wide dialog gives a 1570px tall image, cast
        // down to a whole number.
        layoutParams.height = (int) (layoutParams.width * 1.57);
        imgView.setLayoutParams(layoutParams);
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The screen width minus 40dp leaves a 20dp gap on each side when the window is centred.
        dialogWidth = DisplayUtil.getInstance().getScreenWidth() - DensityUtils.dp2px(40);
        params.width = dialogWidth;
        window.setAttributes(params);
    }

    public void setCallback(CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean isDismissibleByUser() {
        // Turns off both back-key cancel and outside-touch cancel, so the cancel button is the
        // only way out.
        return false;
    }

    public interface CancelCallback {
        void cancel();
    }
}
