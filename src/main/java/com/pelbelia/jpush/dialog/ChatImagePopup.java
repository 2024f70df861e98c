/*
 * Shows a full-screen popup that zooms a chat image from its thumbnail position to the screen
 * centre, then swaps the zoomed cover for a horizontal, swipeable list of the chat's images. The
 * constructor inflates the layout and builds one reusable animator. show() records the thumbnail
 * geometry into the start, delta and scale fields and starts the animator. The update listener
 * interpolates position, scale and backdrop fade from those fields, and the end listener attaches
 * the list adapter. Dismissing cancels any running zoom and drops the list reference.
 */
package com.pelbelia.jpush.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.jpush.R;
import com.pelbelia.jpush.adapter.ChatImageAdapter;
import com.pelbelia.jpush.bean.ImChatImageBean;
import com.pelbelia.jpush.bean.ImMessageBean;

import java.io.File;
import java.util.List;

public class ChatImagePopup extends PopupWindow {

    private Context context;
    private View anchorView;
    /**
     * Ratio of screen width to thumbnail width, so at full progress the cover spans the whole
     * screen width.
     */
    private float coverScale;
    private ValueAnimator animator;
    private View background;
    /**
     * Thumbnail origin in px; adding deltaX/deltaY gives the centred position reached at progress
     * 1.
     */
    private int startX;
    private int startY;
    private int deltaX;
    private int deltaY;
    private ImageView coverView;
    private RecyclerView recyclerView;
    private int screenWidth;
    private int screenHeight;
    private List<ImMessageBean> messages;
    private int position;
    private DismissListener dismissListener;

    public ChatImagePopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        DisplayUtil displayUtil = DisplayUtil.getInstance();

        screenWidth = displayUtil.getScreenWidth();
        screenHeight = displayUtil.getScreenHeight();
        setContentView(createContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With outside-touchable and focusable set, taps outside the window and the back key
        // dismiss the popup; clipping is off so the window may extend past the screen bounds.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);//设置点击popupwindow外屏幕其它地方消失
        setClippingEnabled(false);
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stops a zoom that is still running when the popup closes early.
                if (animator != null) {
                    animator.cancel();
                }
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
                dismissListener = null;
                // The end listener checks recyclerView for null, so once this is cleared it
                // attaches no adapter.
                recyclerView = null;
            }
        });
    }

    private View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_image, null);
        background = view.findViewById(R.id.bg);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        coverView = view.findViewById(R.id.cover);
        // One animator running from 0 to 1 over 300 ms serves every show() call; its value drives
        // the translation, the scale and the backdrop alpha together.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Example: x=100, w=270 and screen width 1080 give deltaX=305 and coverScale=4; at
                // progress 0.5 the cover sits at 252.5 and is scaled 2.5. Scaling is about the
                // view's pivot, by default its centre.
                coverView.setTranslationX(startX + deltaX * progress);
                coverView.setTranslationY(startY + deltaY * progress);
                coverView.setScaleX(1 + (coverScale - 1) * progress);
                coverView.setScaleY(1 + (coverScale - 1) * progress);
                // The backdrop fades from transparent to opaque in step with the zoom.
                background.setAlpha(progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // once the cover has zoomed in, replace it with the scrollable image list
                if (recyclerView != null && messages != null && messages.size() > 0) {
                    ChatImageAdapter adapter = new ChatImageAdapter(context, messages);
                    adapter.setActionListener(new ChatImageAdapter.ChatImageAdapterListener() {
                        @Override
                        public void onImageClick() {
                            dismiss();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    // A position outside the list leaves it on its first item.
                    if (position >= 0 && position < messages.size()) {
                        recyclerView.scrollToPosition(position);
                    }
                    // Clearing the cover lets the list underneath show through in its place.
                    coverView.setImageDrawable(null);
                }
            }
        });
        return view;
    }

    public void show(ImChatImageBean imChatImageBean, File file, int x, int y, int w, int h, Drawable drawable) {
        // Any missing argument or a non-positive size makes show() a no-op before the popup is
        // displayed.
        if (coverView == null || imChatImageBean == null || file == null || w <= 0 || h <= 0 || drawable == null) {
            return;
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        messages = imChatImageBean.getList();
        position = imChatImageBean.getPosition();
        // The cover starts with the thumbnail's exact size and position, so the zoom begins
        // directly over it.
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        params.width = w;
        params.height = h;
        coverView.requestLayout();
        coverView.setTranslationX(x);
        coverView.setTranslationY(y);
        coverView.setImageDrawable(drawable);
        // the cover grows to the screen width while moving to the screen centre
        coverScale = (float) screenWidth / w;
        startX = x;
        startY = y;
        // Centring uses the unscaled size because scaling about the centre keeps the box centred;
        // e.g. a 1080x1920 screen with a 270x270 thumbnail gives endX 405 and endY 825.
        int endX = screenWidth / 2 - w / 2;
        int endY = screenHeight / 2 - h / 2;
        deltaX = endX - startX;
        deltaY = endY - startY;
        animator.start();
    }


    /**
     * Called from the dismiss listener, which clears the reference right after the call.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
