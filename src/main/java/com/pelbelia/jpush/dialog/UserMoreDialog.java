/*
 * Shows a bottom sheet of actions (report, blacklist, cancel) for the user whose id arrives in the
 * "toUid" argument. On creation it wires the buttons and asks the server whether that user is
 * already blacklisted, then relabels the blacklist button from the reply. Each tap is forwarded to
 * the optional listener and then closes the sheet. On destroy the listener is cleared and the
 * check request is cancelled.
 */
package com.pelbelia.jpush.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.jpush.R;
import com.pelbelia.jpush.http.ImHttpUtil;

public class UserMoreDialog extends BaseDialogFragment implements View.OnClickListener {

    private String targetUid;
    private UserMoreListener listener;
    private TextView blackButton;

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_more;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments or an empty uid, the buttons stay unwired and no request is sent.
        if (bundle == null) {
            return;
        }
        targetUid = bundle.getString("toUid");
        if (TextUtils.isEmpty(targetUid)) {
            return;
        }
        findView(R.id.btn_report).setOnClickListener(this);
        blackButton = (TextView) findView(R.id.btn_black);
        blackButton.setOnClickListener(this);
        findView(R.id.btn_cancel).setOnClickListener(this);
        ImHttpUtil.checkBlack(targetUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The label changes only on code 0 with at least one info entry; the blackButton
                // check keeps a late reply from touching a missing view.
                if (code == 0 && info.length > 0 && blackButton != null) {
                    // "u2t" == 0: the user is not blocked yet
                    String tip = ResourceUtil.getString(JSON.parseObject(info[0]).getIntValue("u2t") == 0 ? R.string.black : R.string.black_ing_2);
                    blackButton.setText(tip);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_report) {
            if (listener != null) {
                listener.onReport();
            }
        } else if (id == R.id.btn_black) {
            if (listener != null) {
                listener.onBlacklist();
            }
        }
        // Every tap closes the sheet, including cancel, after any listener call.
        dismiss();
    }


    @Override
    public void onDestroy() {
        listener = null;
        // Cancels pending requests under the "checkBlack" name, which is the blacklist check
        // started in onActivityCreated.
        ImHttpUtil.cancel("checkBlack");
        super.onDestroy();
    }

    /**
     * With no listener set, report and blacklist taps only close the sheet.
     */
    public void setListener(UserMoreListener listener) {
        this.listener = listener;
    }

    public interface UserMoreListener {
        void onReport();

        void onBlacklist();
    }
}
