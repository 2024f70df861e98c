/*
 * Small centred dialog that reads a number typed by the user, checks it and hands it to the
 * caller. The confirm button is the only view wired to onClick. A value that passes is rounded
 * down to a multiple of ten, delivered through the ValueCallback if one was set with setCallback,
 * and the dialog then closes; rejected input keeps the dialog open with a toast.
 */
package com.pelbelia.video.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.video.R;

public class HotUpInputDialog extends BaseDialogFragment implements View.OnClickListener {

    private ValueCallback callback;
    private EditText contentEdit;

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hot_up_input;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(240);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentEdit = (EditText) findView(R.id.content);
        findView(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.video_hot_14);
            return;
        }
        long hot;
        try {
            // Text that is not a whole number, including values beyond the long range, raises
            // NumberFormatException and gets the same toast as empty input.
            hot = Long.parseLong(content);
        } catch (NumberFormatException e) {
            ToastUtil.show(R.string.video_hot_14);
            return;
        }
        // Anything below 100, negatives included, is rejected, so the rounding below only ever
        // sees values of at least 100.
        if (hot < 100) {
            ToastUtil.show(R.string.video_hot_15);
            return;
        }
        if (hot % 10 != 0) {
            // Integer division drops the last digit: 1234 becomes 123 and then 1230, while 100 or
            // 250 pass unchanged.
            hot = hot / 10 * 10;
        }
        if (callback != null) {
            callback.onValueSelected(hot);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        callback = null;
        context = null;
        super.onDestroy();
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    public interface ValueCallback {
        void onValueSelected(long value);
    }
}
