/*
 * Red envelope dialog that flips from a closed envelope to an open one showing the amount.
 * setWindowAttributes computes dialogWidth, and initView scales both faces to that width while
 * keeping each image's proportions, so dialogWidth must be set before the views are built. Tapping
 * the closed face turns it away, then swaps in the open layout and turns that into view. The
 * invitation button closes the dialog and posts a MainPageSle event. checkAndMarkShown gives
 * callers a one-shot flag.
 */
package com.pelbelia.main.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.animation.FlipAnimation;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.main.R;

import org.greenrobot.eventbus.EventBus;

public class RedEnvelopeDialog extends BaseDialogFragment {

    private RelativeLayout redPacketLayout;
    private RelativeLayout openLayout;
    private float totalMoney;
    /**
     * Set when the first half of the flip ends; taps on the closed face after that start nothing.
     */
    private boolean opened = false;
    /**
     * Zero until setWindowAttributes runs; a zero width gives both faces a height of zero.
     */
    private int dialogWidth;
    /**
     * One-shot marker for checkAndMarkShown; dismissing the dialog does not reset it.
     */
    private boolean shownFlag;

    private void initView() {
        redPacketLayout = (RelativeLayout) findView(R.id.dialog_rad_pag);
        ImageView closedImage = (ImageView) findView(R.id.clickRedPag);
        Bitmap closedBitmap = BitmapFactory.decodeResource(AppUtil.getResources(), R.drawable.icon_redbag_share);
        int closedWidth = closedBitmap.getWidth();
        // Height is a float so closedHeight/closedWidth is not integer division. Example: a
        // 600x800 bitmap at dialogWidth 1000 gives a height of 1333.
        float closedHeight = closedBitmap.getHeight();
        ViewGroup.LayoutParams closedParams = closedImage.getLayoutParams();
        closedParams.height = (int) (closedHeight/closedWidth * dialogWidth);
        closedImage.setLayoutParams(closedParams);

        openLayout = (RelativeLayout) findView(R.id.openReaBag);
        TextView cashView = (AppCompatTextView) findView(R.id.redCash);


        Bitmap openBitmap = BitmapFactory.decodeResource(AppUtil.getResources(), R.drawable.icon_opendbag);
        int openWidth = openBitmap.getWidth();
        float openHeight = openBitmap.getHeight();
        ViewGroup.LayoutParams openParams = openLayout.getLayoutParams();
        // Same scaling as the closed face, so both faces share the dialog width and each keeps its
        // own image's height-to-width ratio.
        openParams.height = (int) (openHeight/openWidth * dialogWidth);
        openLayout.setLayoutParams(openParams);

        // On screens with density below 3, the tip is moved down by a fixed 130dp top margin. The
        // cast requires the tip's parent to use LinearLayoutCompat parameters.
        if (AppUtil.getDensity() < 3f){
            View tipView = findView(R.id.red_tip);
            ViewGroup.MarginLayoutParams tipParams = (LinearLayoutCompat.LayoutParams)tipView.getLayoutParams();
            tipParams.topMargin = DensityUtils.dp2px(130);
            tipView.setLayoutParams(tipParams);
        }

        findView(R.id.invitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog closes before the event is posted on the default EventBus with the
                // value 2.
                EventBus.getDefault().post(new MainPageSle(2));
            }
        });

        // The closed bitmap was decoded only to read its size, so it is recycled once measured.
        closedBitmap.recycle();
        // totalMoney is a float, so the text keeps a decimal part, for example 5.0元.
        cashView.setText(totalMoney + "元");
        redPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!opened) {
                    playOpenAnimation();
                }
            }
        });

        findView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    public void playOpenAnimation() {
        // First half: turns the closed face from 0 to 90 about its centre over 300ms at an
        // accelerating pace; fillAfter holds the end state.
        Animation animation = new FlipAnimation(0.0f, 90.0f, redPacketLayout.getWidth() / 2.0f, redPacketLayout.getHeight() / 2.0f, 0.0f, false);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                redPacketLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                // Second half runs from 270 to 360 around the same centre, so the open layout
                // appears to finish one continuous turn.
                Animation openAnimation = new FlipAnimation(270.0f, 360.0f, redPacketLayout.getWidth() / 2.0f, redPacketLayout.getHeight() / 2.0f, 0.0f, false);
                openAnimation.setDuration(300);
                openAnimation.setFillAfter(true);
                openAnimation.setInterpolator(new AccelerateInterpolator());
                openLayout.setAnimation(openAnimation);
                opened = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        redPacketLayout.startAnimation(animation);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_envelopes;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    /**
     * Returns false on the first call and true on every later call; for example, two calls in a
     * row give false, then true.
     */
    public boolean checkAndMarkShown() {
        if (shownFlag) {
            return shownFlag;
        } else {
            shownFlag = true;
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWidth = DisplayUtil.getInstance().getScreenWidth() - DensityUtils.dp2px(20);
        params.width = dialogWidth;
        window.setAttributes(params);
    }

}
