/*
 * Centered notice dialog that cannot be cancelled and shows one text; both of its buttons only
 * dismiss it.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.main.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 通知dialog
 */

public class NoticeDialog extends BaseDialogFragment {
    private TextView contentView;
    private String content;

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notice;
    }

    /**
     * 设置内容
     * @param content
     */
    public void setContent(String content){
        // Must be called before the dialog's activity is created: the text is copied into the view
        // only in onActivityCreated, so a later call does not change what is shown.
        this.content = content;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView = (TextView)findView(R.id.content);
        findView(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Content set to null shows an empty text view, since TextView treats null as empty.
        contentView.setText(content);
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 60dp and gravity is centre, leaving equal margins on
        // both sides; height follows the content.
        params.width = UIUtil.getScreenWidth(AppUtil.getContext()) - DensityUtils.dp2px(60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
