/*
 * Version-update dialog that shows content text, a progress bar, a start button and an optional
 * cancel button. Setters can be called before or after the views exist: they keep values in fields
 * that initView applies, or update the views directly once these have been looked up. Cancel
 * dismisses and then calls listener.cancel, while start calls listener.start and leaves the dialog
 * open. The window is as tall as the screen and as wide as the screen minus 40dp, and the content
 * block is placed relative to the screen height.
 */
package com.pelbelia.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DisplayUtil;

public class UpdateDialog extends BaseDialogFragment {

    private TextView contentView;
    private ProgressBar progressBar;
    private Button updateButton;
    private String contentText;
    private String buttonText;
    private UpdateListener listener;
    /**
     * Controls only the cancel button's visibility and whether the back key is consumed; base
     * dismissal stays off because isDismissibleByUser returns false.
     */
    private boolean cancelable = true;
    /**
     * Holds progress set before progressBar exists; initView applies it only when above 0.
     */
    private int pendingProgress;
    private View cancelView;
    private int dialogWidth;

    private void adjustContentLayout() {
        RelativeLayout contentLayout = (RelativeLayout) findView(R.id.versionContent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Puts the block 280dp above the screen's vertical middle; for example, a 2000px screen at
        // density 3 gives 1000 - 840 = 160px.
        int topMargin = AppUtil.getScreenHeight() / 2 - DensityUtils.dp2px(280);
        // Height is 1.02 times the dialog width, so a 1000px width gives 1020px.
        layoutParams.height = (int) (dialogWidth * 1.02f);
        layoutParams.setMargins(0, topMargin, 0, 0);
    }

    private void initView() {
        adjustContentLayout();
        cancelView = findView(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                // setListener ignores null, so the listener has to be set with a non-null value
                // before the buttons are used.
                listener.cancel();
            }
        });
        // cancelable is read once here, so setDismissibleByUser must be called before initView
        // runs to change the button.
        if (cancelable) {
            cancelView.setVisibility(View.VISIBLE);
        }else {
            cancelView.setVisibility(View.GONE);
        }
        contentView = (TextView) findView(R.id.updateContent);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        progressBar = (ProgressBar) findView(R.id.progress);
        // A pending value of 0 is not applied, and the bar keeps the value from its layout.
        if (pendingProgress > 0) {
            progressBar.setProgress(pendingProgress);
        }
        updateButton = (Button) findView(R.id.startUpdate);
        if (!TextUtils.isEmpty(buttonText)) {
            updateButton.setText(buttonText);
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Start does not dismiss, so the dialog can stay up while progress is shown.
                listener.start();
            }
        });
        // onActivityCreated runs after onCreateDialog, so getDialog returns the dialog built
        // there.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key when cancelable is false; otherwise false
                // hands the key to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if (!cancelable){
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    /**
     * Reads the bar itself, so it only works once initView has run, and it never returns
     * pendingProgress.
     */
    public int getProgress() {
        return progressBar.getProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vsesion_update;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes the full screen height so the content block's top margin can be
        // measured from the top of the screen.
        params.height = AppUtil.getScreenHeight();
        dialogWidth = DisplayUtil.getInstance().getScreenWidth() - DensityUtils.dp2px(40);
        params.width = dialogWidth;
        window.setAttributes(params);
    }

    /**
     * Before initView the value is only stored, and a later call overwrites it.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        } else {
            pendingProgress = progress;
        }
    }

    /**
     * Empty or null text is ignored and the previous text is kept.
     */
    public void setContentText(String contentText) {
        if (!TextUtils.isEmpty(contentText)) {
            this.contentText = contentText;
            if (contentView != null) {
                contentView.setText(this.contentText);
            }
        }
    }

    public void setListener(UpdateListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Empty text is not stored, but the stored text is still applied again, so a button text set
     * earlier is kept.
     */
    public void setButtonText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            this.buttonText = buttonText;
        }
        if (updateButton != null) {
            updateButton.setText(this.buttonText);
        }
    }

    /**
     * Read each time by the back-key listener, but the cancel button's visibility is set only
     * once, in initView.
     */
    public void setDismissibleByUser(boolean dismissibleByUser) {
        this.cancelable = dismissibleByUser;
    }

    @Override
    protected boolean isDismissibleByUser() {
        return false;
    }

    public interface UpdateListener {
        void cancel();

        void start();
    }
}
