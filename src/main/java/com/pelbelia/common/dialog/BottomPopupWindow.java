/*
 * Full-width popup that shows a given content view at the bottom of the anchor's window, with an
 * optional slide animation. The constructor detaches the content from any current parent before
 * adopting it. The dismiss listener detaches it again and passes the dismissal on to the caller's
 * callback. show is the entry point and uses the anchor only to place the popup.
 */
package com.pelbelia.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import com.pelbelia.common.R;

public class BottomPopupWindow extends PopupWindow {

    private View contentView;
    private View anchorView;
    private DismissCallback dismissCallback;

    public BottomPopupWindow(View anchorView, View contentView, boolean anim, DismissCallback dismissCallback) {
        super();
        this.anchorView = anchorView;
        this.dismissCallback = dismissCallback;
        // A view can have only one parent, so adding a content view that is still attached
        // elsewhere would throw; detaching it first lets a reused view be shown again.
        ViewParent parent = contentView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(contentView);
        }
        this.contentView = contentView;
        setContentView(contentView);
        // Spans the full width and takes the content's own height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // When anim is false the popup keeps the default animation style.
        if (anim) {
            setAnimationStyle(R.style.bottomToTopAnim2);
        }
        // Runs once per dismiss; contentView and the callback are cleared afterwards, so a later
        // dismiss of the same window has nothing left to detach or call.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //移除contentView，尽早释放相关资源
                ViewParent parent = BottomPopupWindow.this.contentView == null ? null
                        : BottomPopupWindow.this.contentView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(BottomPopupWindow.this.contentView);
                }
                BottomPopupWindow.this.contentView = null;
                if (BottomPopupWindow.this.dismissCallback != null) {
                    BottomPopupWindow.this.dismissCallback.onDismissed();
                }
                BottomPopupWindow.this.dismissCallback = null;
            }
        });
    }

    public void show() {
        // With Gravity.BOTTOM and zero offsets the popup sits flush with the bottom edge, and the
        // anchor only supplies the window it attaches to.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called after the content view has been detached from the popup.
     */
    public interface DismissCallback {
        void onDismissed();
    }

}
