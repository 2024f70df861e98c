/*
 * Full-screen dialog that shows a video cover with share statistics and animated hints, and shares
 * a link for the video when the button is tapped. setShareData supplies the values that initView
 * reads once the fragment's activity is created, so it has to be called before the dialog is
 * shown. A tap checks that WeChat is installed, asks the server for share details, builds a share
 * request from the first returned entry and sends it. A successful send by a logged-in user is
 * recorded. Dragging up more than 100 px dismisses the dialog and notifies the close listener.
 */
package com.pelbelia.video.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.bean.ShareBean;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.share.ShareRequest;
import com.pelbelia.common.share.ShareRequestFactory;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ShareRecordUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.UserInfoRefresher;
import com.pelbelia.video.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Dialog to promote sharing video to WeChat friends.
 */
public class VideoShareDialog extends BaseDialogFragment {

    /**
     * Percentage of users who have shared.
     */
    private String percentText;
    /**
     * Profit per view.
     */
    private String profitText;
    private TextView shareNumberText;
    private TextView sharePriceText;
    private String photoUrl;
    private ImageView photoView;
    /**
     * Set when the cover finishes loading. shareToWeChat uses it for the thumbnail, so a tap
     * before then shares without one.
     */
    private Bitmap photoBitmap;
    private int videoId;
    private View arrowView;
    private View handView;
    private View shareButton;
    private ViewGroup shareRootLayout;
    /**
     * Raw screen Y of the last touch-down on the root layout; it is cleared on every release.
     */
    private float touchStartY;
    /**
     * Negative when the finger has moved up; checked against -100 on release.
     */
    private float dragOffset = 0;
    private OnCloseListener closeListener;

    private void initView() {
        shareNumberText = (TextView) findView(R.id.share_number);
        sharePriceText = (TextView) findView(R.id.share_price);
        arrowView = findView(R.id.video_share_arrow);
        handView = findView(R.id.video_share_hand);
        shareButton = findView(R.id.share);
        shareRootLayout = (ViewGroup) findView(R.id.share_root);
        photoView = (ImageView) findView(R.id.video_photo);
        // Loading is asynchronous, and only a BitmapDrawable result is kept; other drawable types
        // are ignored.
        if (photoUrl != null) {
            ImageLoader.loadWithCallback(AppUtil.getContext(), photoUrl, new ImageLoader.DrawableCallback() {
                @Override
                public void callback(Drawable drawable) {
                    if (drawable instanceof BitmapDrawable) {
                        photoBitmap = ((BitmapDrawable) drawable).getBitmap();
                        photoView.setImageBitmap(photoBitmap);
                    }
                }
            });
        }

        // Both lines are built as HTML so percentText and profitText can be colored apart from the
        // surrounding text. percentText already carries the % sign added in setShareData.
        String shareNumberStr = "<font color=#ffffff>看完后，</font><font color='#b9b420'>" + percentText
                + "</font> <font color='#ffffff'>的人</font><font color='#b9b420'>已经分享给好友</font>";
        String priceStr = "<font color='#ffffff'>分享到微信群被观看</font><font color='#b9b420'>+" + profitText + "毛一位</font>";
        shareNumberText.setText(Html.fromHtml(shareNumberStr));
        sharePriceText.setText(Html.fromHtml(priceStr));
        // The hand, arrow and button hints start as soon as the views exist and are cleared in
        // onDestroy.
        Animation handAnim = AnimationUtils.loadAnimation(context, R.anim.share_anim_move_hand);
        Animation arrowAnim = AnimationUtils.loadAnimation(context, R.anim.share_anim_move_arrow);
        handView.startAnimation(handAnim);
        arrowView.startAnimation(arrowAnim);

        Animation shareAnim = AnimationUtils.loadAnimation(context, R.anim.share_anim_button);
        shareButton.startAnimation(shareAnim);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WeChat, no server request is made and the user only sees a toast.
                if (AppUtil.isWeChatInstalled()) {
                    requestShareLink();
                } else {
                    ToastUtil.show("没有安装微信无法分享");
                }
            }
        });
        shareRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes ACTION_DOWN, which keeps ACTION_MOVE and ACTION_UP
                // coming to this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dragOffset is the distance from the touch-down point.
                        dragOffset = event.getRawY() - touchStartY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release 150 px above the touch-down, say from raw Y 800 to 650, gives
                        // -150 and closes the dialog. A smaller or downward drag only resets the
                        // tracking.
                        if (dragOffset < -100) {
                            dismiss();
                            if (closeListener != null) {
                                closeListener.close();
                            }
                        }
                        touchStartY = 0;
                        dragOffset = 0;
                        break;
                }
                return true;
            }
        });
    }

    private void requestShareLink() {
        // TreeMap iterates keys in sorted order, so type comes before videoId.
        Map<String, Object> map = new TreeMap<>();
        map.put("type", 0);
        map.put("videoId", videoId);

        CommonHttpUtil.shareCreateLink(map, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    // The server's string array is rejoined by Arrays.toString into "[a, b]" form,
                    // which parses as a JSON array when each element is a JSON object. Only the
                    // first ShareBean is shared, and a non-success code does nothing.
                    List<ShareBean> list = JSON.parseArray(Arrays.toString(info), ShareBean.class);
                    shareToWeChat(list.get(0));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_play_share;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        shareButton.clearAnimation();
        arrowView.clearAnimation();
        handView.clearAnimation();
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog;
    }

    @Override
    protected void setupWindow(Window window) {
        // Stretches the window to fill the screen in both directions, centered, so the root layout
        // receives drags anywhere.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean isDismissibleByUser() {
        return false;
    }

    public interface OnCloseListener {
        void close();
    }

    /**
     * Only one listener is kept: a new call replaces it, and null turns notification off.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Share the video link to WeChat.
     */
    private void shareToWeChat(ShareBean shareData) {
        // The request comes from the factory for type 3. Context is set and prepare is called
        // before the description, title and url from the server's ShareBean are filled in.
        ShareRequest request = ShareRequestFactory.create(3);
        request.setContext(context);
        request.prepare();
        request.setDescription(shareData.getShareDes());
        request.setTitle(shareData.getShareTitle());
        request.setUrl(shareData.getShareUrl());
        // The thumbnail is scaled to 150x150; without a loaded cover the share goes without one.
        if (photoBitmap != null) {
            request.setThumbnail(Bitmap.createScaledBitmap(photoBitmap, 150, 150, true));
        }
        // send reports whether the share went out, and the recording below depends on that result.
        boolean success = request.send();
        //  Only record the share when it succeeded and the app user has logged in
        if (success && AppContext.getInstance().isLogin()) {
            ShareRecordUtil.record(shareData.getShareId(), videoId);
            UserInfoRefresher.refresh();
        }
    }

    /**
     * Set data to this dialog.
     *
     * @param photoUrl  url of the cover image shown in the dialog
     * @param videoId   id of the video
     * @param percent   percentage of users who have shared
     * @param profitStr profit per view
     */
    public void setShareData(String photoUrl, int videoId, String percent, String profitStr) {
        // These values are only stored here. initView reads them when the views are built, so
        // later calls do not change an open dialog.
        this.photoUrl = photoUrl;
        this.videoId = videoId;
        this.percentText = percent + "%";
        this.profitText = profitStr;
    }

}
