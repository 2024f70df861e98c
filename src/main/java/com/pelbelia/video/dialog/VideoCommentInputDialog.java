/*
 * Bottom input bar for writing a comment or reply on a video, switching between the soft keyboard
 * and an emoji panel. The host must be an AbsVideoCommentActivity: the dialog casts its context to
 * it for the emoji view, the @-friend picker, voice input and send and destroy notifications.
 * Callers set the theme with setDarkTheme before the layout is inflated and the video and target
 * user with setTarget before sending. Arguments can ask to open the emoji panel, give its height,
 * name a comment to reply to and a user to mention. The window is 48 dp tall and grows by the
 * panel height while the panel shows.
 */
package com.pelbelia.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.dialog.BottomPopupWindow;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.video.R;
import com.pelbelia.video.activity.AbsVideoCommentActivity;
import com.pelbelia.video.bean.VideoCommentBean;
import com.pelbelia.video.custom.AtEditText;
import com.pelbelia.video.event.VideoCommentEvent;
import com.pelbelia.video.helper.CommentSpanHelper;
import com.pelbelia.video.http.VideoHttpUtil;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentInputDialog extends BaseDialogFragment implements View.OnClickListener, BottomPopupWindow.DismissCallback {

    private AtEditText inputEdit;
    private InputMethodManager inputMethodManager;
    private boolean darkTheme; //是否使用黑色主题
    private Handler handler;
    private CheckBox faceCheckBox;
    private BottomPopupWindow facePopup;
    private int baseHeight;//输入框的高度
    private int faceHeight;//表情面板的高度
    private boolean openFace;//是否直接打开表情面板
    private VideoCommentBean replyComment;
    private String toUid;
    private String videoId;
    com.heyongrui.fireworkanim.b_2 fireworkAnim;

    @Override
    protected int getLayoutId() {
        // darkTheme is read only when the layout is requested, so setDarkTheme has no effect once
        // the view has been created.
        return darkTheme ? R.layout.dialog_video_input_dark : R.layout.dialog_video_input_light;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fireworkAnim = new com.heyongrui.fireworkanim.b_2(getActivity());
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        handler = new Handler();
        inputEdit = rootView.findViewById(R.id.input);
        inputEdit.setOnClickListener(this);
        inputEdit.setActionListener(new AtEditText.ActionListener() {
            @Override
            public void onAtCountExceeded() {
                ToastUtil.show(ResourceUtil.getString(R.string.video_at_tip_1));
            }

            @Override
            public void onAtInput() {
                openAtUserPicker();
            }

            @Override
            public void onAtRejected() {
                ToastUtil.show(ResourceUtil.getString(R.string.video_at_tip_2));
            }
        });
        rootView.findViewById(R.id.btn_at).setOnClickListener(this);
        rootView.findViewById(R.id.btn_voice_input).setOnClickListener(this);
        faceCheckBox = rootView.findViewById(R.id.btn_face);
        faceCheckBox.setOnClickListener(this);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action posts the comment; returning true consumes it, while
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            openFace = bundle.getBoolean("videoOpenFace", false);
            faceHeight = bundle.getInt("videoFaceHeight", 0);
            // A reply target turns the hint into the reply text followed by that user's nickname;
            // the key is spelled "videoCommnetBean" and must match the caller exactly.
            replyComment = bundle.getParcelable("videoCommnetBean");
            if (replyComment != null) {
                UserBean u = replyComment.getUserBean();
                if (u != null) {
                    inputEdit.setHint(ResourceUtil.getString(R.string.video_comment_reply) + u.getUserNicename());
                }
            }

            //@用户
            String toUid = bundle.getString("toUid");
            String toName = bundle.getString("toName");
            if (!TextUtils.isEmpty(toUid) && !TextUtils.isEmpty(toName)) {
                // Both an id and a name are needed before a mention is inserted into the field.
                insertAtUser(toUid, toName);
            }
        }
        //打开表情面板或键盘
        if (openFace) {
            if (faceCheckBox != null) {
                faceCheckBox.setChecked(true);
            }
            // Without a positive panel height the box is still checked but neither the panel nor
            // the keyboard opens; otherwise the window grows at once and the panel follows 200 ms
            // later.
            if (faceHeight > 0) {
                adjustWindowHeight(faceHeight);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showFacePanel();
                        }
                    }, 200);
                }
            }
        } else {
            if (handler != null) {
                // The keyboard is requested 200 ms later through the handler rather than directly
                // here; onDestroy removes this runnable if the dialog goes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 200);
            }
        }
    }

    /**
     * 打开@用户
     */
    public void openAtUserPicker() {
        // Hides the keyboard, which is open while the emoji box is unchecked.
        if (!faceCheckBox.isChecked()) {
            hideKeyboard();
        }
        ((AbsVideoCommentActivity) context).openAtFriendsPage(videoId, toUid);
    }

    /**
     * 打开语音输入
     */
    public void openVoiceInput() {
        // The input dialog closes before the activity opens voice input, which receives the same
        // video, target and reply comment so the reply context carries over.
        dismiss();
        ((AbsVideoCommentActivity) context).openVoiceInputDialog(videoId, toUid, replyComment);
    }

    @Override
    public void onClick(View v) {
        if (!isClickAllowed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_face) {
            onFaceClick();
        } else if (id == R.id.input) {
            onInputClick();
        } else if (id == R.id.btn_at) {
            openAtUserPicker();
        } else if (id == R.id.btn_voice_input) {
            openVoiceInput();
        }
    }

    /**
     * 点击输入框切换键盘
     */
    private void onInputClick() {
        // Tapping the field hands input back to the keyboard: dismissing the panel shrinks the
        // window through onDismissed, and the emoji box is unchecked.
        dismissFacePopup();
        if (faceCheckBox != null) {
            faceCheckBox.setChecked(false);
        }
    }

    /**
     * 点击表情按钮
     */
    private void onFaceClick() {
        // A CheckBox toggles itself before its click listener runs, so checked here means the user
        // just switched to emoji: the keyboard hides first and the panel appears 200 ms later.
        if (faceCheckBox.isChecked()) {
            hideKeyboard();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFacePanel();
                    }
                }, 200);
            }
        } else {
            dismissFacePopup();
            showKeyboard();
        }
    }


    /**
     * 关闭表情面板
     */
    private void dismissFacePopup() {
        if (facePopup != null) {
            facePopup.dismiss();
        }
    }

    /**
     * 打开表情面板
     */
    private void showFacePanel() {
        if (faceHeight > 0) {
            adjustWindowHeight(faceHeight);
            View view = ((AbsVideoCommentActivity) context).getFaceView();
            if (view != null) {
                // The panel is anchored to this dialog's root view and reports its dismissal back
                // through onDismissed; nothing is shown when the height is not positive or the
                // activity returns no face view.
                facePopup = new BottomPopupWindow(rootView, view, false, this);
                facePopup.show();
            }
        }
    }

    /**
     * 打开键盘
     */
    private void showKeyboard() {
        if (inputMethodManager != null) {
            // SHOW_FORCED asks the input method to show even without an explicit user request;
            // focus then moves to the field.
            inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
        }
        if (inputEdit != null) {
            inputEdit.requestFocus();
        }
    }


    /**
     * 收起键盘
     */
    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * 插入表情
     */
    public void insertEmoji(String face, int faceIndex) {
        if (inputEdit != null) {
            // The emoji span goes in at the selection start; with a range selected it is inserted
            // before the range instead of replacing it.
            inputEdit.getText().insert(inputEdit.getSelectionStart(), CommentSpanHelper.createFaceSpan(face, faceIndex));
        }
    }


    /**
     * 删除光标前的表情或字符
     */
    public void deleteEmoji() {
        if (inputEdit != null) {
            int index = inputEdit.getSelectionStart();
            Editable editable = inputEdit.getText();
            String str = editable.toString();
            // Nothing happens at the start of the text. Example: in "hi[smile]" with the cursor at
            // 9, the last character is "]", the "[" is found at 2 and range 2..9 is removed,
            // leaving "hi".
            if (index > 0) {
                if ("]".equals(str.substring(index - 1, index))) {
                    // lastIndexOf searches backward from before the cursor, so a "[" at or after
                    // the cursor is never matched.
                    int flag = str.lastIndexOf("[", index - 1);
                    if (flag >= 0) {
                        editable.delete(flag, index);
                    } else {
                        //@的事件没有处理
                        if (!inputEdit.deleteAtSpan()) {
                            editable.delete(index - 1, index);
                        }
                    }
                } else if (!inputEdit.deleteAtSpan()) {
                    editable.delete(index - 1, index);
                }
            }
        }
    }

    /**
     * 发送评论
     */
    public void sendComment() {
        // Sending needs both ids from setTarget and is skipped while isClickAllowed returns false.
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(toUid) || inputEdit == null || !isClickAllowed()) {
            return;
        }
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.content_empty);
            return;
        }
        // A top-level comment goes to toUid with comment and reply ids of "0"; when replying, the
        // reply's author, comment id and id are sent instead.
        String replyUserId = toUid;
        String replyCommentId = "0";
        String replyId = "0";
        if (replyComment != null) {
            replyUserId = replyComment.getUid();
            replyCommentId = replyComment.getCommentId();
            replyId = replyComment.getId();
        }
        String atUserInfo = inputEdit.getAtUserInfo();

        VideoHttpUtil.setComment(replyUserId, videoId, content, replyCommentId, replyId, atUserInfo, new HttpCallback() {
            @Override
            public Dialog createLoadingDialog() {
                return DialogUtil2.loadingDialog(context);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one info entry is handled; info[0] is read as a JSON
                // object holding the new comment count under "comments" and the reward under
                // "reward".
                if (code == 0 && info.length > 0) {
                    if (inputEdit != null) {
                        inputEdit.setText("");
                    }
                    JSONObject obj = JSON.parseObject(info[0]);
                    String commentNum = obj.getString("comments");
                    // The event on the default EventBus carries the video id together with the
                    // updated comment count from the response.
                    EventBus.getDefault().post(new VideoCommentEvent(videoId, commentNum));
                    ToastUtil.show(msg);
                    dismiss();
                    ((AbsVideoCommentActivity) context).onCommentSent();
                    fireworkAnim.a(((AbsVideoCommentActivity) context).getFireworkContainer(), "+"+obj.getString("reward")+"金币");
                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }
        });
    }


    /**
     * Public entry for showing the keyboard after the same 200 ms delay; it does nothing once
     * onDestroy has cleared the handler.
     */
    public void showKeyboardDelayed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 200);
        }
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // baseHeight is kept so adjustWindowHeight can add the panel height to the bar height.
        baseHeight = DensityUtils.dp2px(48);
        params.height = baseHeight;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    @Override
    public void onDestroy() {
        // The activity is notified before context is cleared; then the pending setComment request
        // is cancelled and all posted runnables removed, so no delayed keyboard or panel call runs
        // after destruction.
        if (context != null) {
            ((AbsVideoCommentActivity) context).onCommentInputDestroy();
        }
        context = null;
        VideoHttpUtil.cancel("setComment");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (facePopup != null) {
            facePopup.dismiss();
        }
        facePopup = null;
        super.onDestroy();
    }


    public void setTarget(String videoId, String toUid) {
        this.videoId = videoId;
        this.toUid = toUid;
    }

    /**
     * 调整窗口大小，在表情面板弹出或隐藏时调用
     */
    private void adjustWindowHeight(int faceHeight) {
        Dialog dialog = getDialog();
        // Before the dialog or its window exists the call returns without resizing anything.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Height is bar plus panel: a 48 dp bar at 3x density (144 px) and a 600 px panel give 744
        // px, and passing 0 restores the bar alone.
        params.height = baseHeight + faceHeight;
        window.setAttributes(params);
    }

    /**
     * 表情面板消失回调
     */
    @Override
    public void onDismissed() {
        // Shrinking back to baseHeight and dropping the reference means a later dismissFacePopup
        // or onDestroy finds no open panel.
        adjustWindowHeight(0);
        facePopup = null;
    }

    /**
     * 插入@用户的昵称
     */
    public void insertAtUser(String uid, String userName) {
        if (inputEdit != null) {
            inputEdit.insertAtUser(uid, userName);
        }
    }
}
