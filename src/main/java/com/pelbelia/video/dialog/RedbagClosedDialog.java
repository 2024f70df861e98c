/*
 * Centred dialog with a red-envelope view and a tip text that waits for a confirm tap. The static
 * show method is the entry point: it stores the confirm listener, puts the tip under "videoAdTip"
 * in the arguments and shows the dialog through the activity's support fragment manager. The user
 * cannot dismiss it by the usual means. Tapping the envelope either opens login or runs the
 * confirm listener and closes.
 */
package com.pelbelia.video.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.UrlRouter;
import com.pelbelia.video.R;

public class RedbagClosedDialog extends BaseDialogFragment implements View.OnClickListener {
    @Override
    protected boolean isDismissibleByUser() {
        // Returning false keeps the dialog up until code calls dismiss, such as after a logged-in
        // tap on the envelope.
        return false;
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redbag_share;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(450);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    View redbagView;
    TextView tipView;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String tip = bundle.getString("videoAdTip");

        redbagView = findView(R.id.redbag);
        tipView = (TextView) findView(R.id.tip);
        tipView.setText(tip);
        redbagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasLoggedIn = AppContext.getInstance().isLogin();
                // A user who is not logged in is sent to login while the dialog stays open, so the
                // envelope can be tapped again after logging in.
                if (!hasLoggedIn) {
                    UrlRouter.openLogin();
                } else {
                    if(confirmListener != null){
                        // The confirm listener receives a null view, so it must not rely on its
                        // argument.
                        confirmListener.onClick(null);
                    }
                    dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_close) {
            dismiss();
        } else if (viewId == R.id.btn_buy) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        context = null;
        super.onDestroy();
    }

    private View.OnClickListener confirmListener;

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public static void show(Context context,String adTip,View.OnClickListener onClickListener) {
        RedbagClosedDialog dialog = new RedbagClosedDialog();
        dialog.setConfirmListener(onClickListener);
        Bundle args = new Bundle();
        args.putString("videoAdTip", adTip);
        dialog.setArguments(args);
        // The given context is cast to AbsActivity, so calling show from any other context throws
        // a ClassCastException.
        dialog.show(((AbsActivity) context).getSupportFragmentManager(), "RedbagClosedDialogFragment");
    }
}
