/*
 * Runs a one-to-one chat screen. It loads the target user's history into a list, switches the
 * input bar between keyboard, emoji panel, "more" panel and hold-to-record voice mode, and opens
 * linked videos, articles and URLs. Text, voice, location and article messages share one send
 * path: each is built into pendingMessage, passes the IM-enabled and 1.5-second rate check in
 * canSendMessage, then goes to checkBlack with the shared sendCallback, and onSendResult either
 * inserts it into the list or removes it. Messages that arrive on the main thread through EventBus
 * are inserted live. initViews must run before initChat, and release undoes the registration,
 * handler and player state that the other methods set up.
 */
package com.pelbelia.jpush.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.adapter.FacePagerAdapter;
import com.pelbelia.common.bean.RemindBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.TextMasker;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ChatViewCallback;
import com.pelbelia.common.interfaces.KeyboardAwareActivity;
import com.pelbelia.common.interfaces.ResultCallback;
import com.pelbelia.common.utils.AudioPlayer;
import com.pelbelia.common.utils.AudioRecorder;
import com.pelbelia.common.utils.DialogUtil;
import com.pelbelia.common.utils.FileNameUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.UrlRouter;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.jpush.R;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.adapter.ChatMessageAdapter;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.bean.ImSendArticleBean;
import com.pelbelia.jpush.custom.MyImageView;
import com.pelbelia.jpush.dialog.ChatImagePopup;
import com.pelbelia.jpush.dialog.UserMoreDialog;
import com.pelbelia.jpush.http.ImHttpUtil;
import com.pelbelia.jpush.interfaces.ChatRoomActionListener;
import com.pelbelia.jpush.utils.ContentFormatter;
import com.pelbelia.jpush.utils.ImMessageManager;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.helper.VideoCache;
import com.pelbelia.video.http.VideoHttpUtil;
import com.pelbelia.video.interfaces.VideoLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomView extends BaseView implements View.OnClickListener, ChatViewCallback, ChatMessageAdapter.MessageClickListener, UserMoreDialog.UserMoreListener {

    /**
     * Obtained in initViews; every keyboard call checks it for null first.
     */
    private InputMethodManager imm;
    /**
     * Hold-to-record button. It and the four fields below are set only when the bottom layout
     * contains it, and every voice method returns early when it is null.
     */
    private TextView voiceRecordButton;
    private Drawable voiceBgNormal;
    private Drawable voiceBgPressed;
    private String pressToSayText;
    private String releaseToStopText;
    private AudioRecorder audioRecorder;
    /**
     * Created in initViews and nulled in release. It runs the 200 ms delayed panel openings and
     * the 60-second recording cutoff, and stopVoiceRecord clears all of its pending tasks at once.
     */
    private Handler handler;
    /**
     * Current voice recording target; resetRecording deletes the file and clears this.
     */
    private File recordFile;
    /**
     * Milliseconds returned by audioRecorder.stop; under 1000 the recording is discarded.
     */
    private long recordDuration;
    private RecyclerView messageList;
    private ChatMessageAdapter messageAdapter;
    private EditText inputEdit;
    private AudioPlayer audioPlayer;
    private String targetUid;
    private boolean followHidden;
    private boolean imageAllowed;
    private UserBean user;
    private ChatRoomActionListener actionListener;
    private ChatImagePopup imagePreviewer;
    private View followGroupView;
    private View morePanelView;
    private CheckBox voiceToggle;
    private ViewGroup facePanelContainer;
    private ViewGroup morePanelContainer;
    private CheckBox faceToggle;
    private TextView titleView;
    private View facePanelView;
    private View recordingView;
    /**
     * One callback object shared by every send; it only forwards to onSendResult.
     */
    private HttpCallback sendCallback;
    /**
     * The message that onSendResult inserts or removes when the checkBlack response arrives. Each
     * send overwrites it, so the response acts on whatever message is held at that moment.
     */
    private ImMessageBean pendingMessage;
    /**
     * Updated only when a send passes canSendMessage, so rejected attempts do not restart the
     * window.
     */
    private long lastSendTime;
    /**
     * VideoCache key under which onLinkClick stores videos and a loader; onDestroy removes both
     * entries.
     */
    private String videoListKey = "itemVideo";
    private VideoLoader videoLoader;

    public ChatRoomView(Context context, ViewGroup parentView, UserBean user, boolean followHidden, boolean imageAllowed) {
        super(context, parentView, user, followHidden, imageAllowed);
    }

    private void hidePanels() {
        hideFacePanel();
        hideMorePanel();
    }

    /**
     * Closes the face panel and keyboard and leaves voice mode right away, then opens the more
     * panel 200 ms later. If release has already nulled handler, the panel is not opened.
     */
    private void onMoreClicked() {
        hideFacePanel();
        hideKeyboard();
        switchToTextInput();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMorePanel();
                }
            }, 200);
        }
    }

    /**
     * Hides the follow bar only if it is currently visible.
     */
    private void hideFollowView() {
        if (followGroupView != null && followGroupView.getVisibility() == View.VISIBLE) {
            followGroupView.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the recording file if it exists and clears the recording state. Used when a clip is
     * too short or no voice message could be built from it.
     */
    private void resetRecording() {
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }
        recordFile = null;
        recordDuration = 0;
    }

    /**
     * A CheckBox has already flipped its checked state when its click listener runs, so checked
     * means the user asked to open the emoji panel. Opening hides the keyboard and leaves voice
     * mode, then shows the panel after 200 ms. Closing brings the keyboard back.
     */
    private void toggleFacePanel() {
        hideMorePanel();
        if (faceToggle.isChecked()) {
            hideKeyboard();
            switchToTextInput();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFacePanel();
                    }
                }, 200);
            }
        } else {
            hideFacePanel();
            showKeyboard();
        }
    }

    /**
     * Only a result of 1 hides the follow bar; any other result leaves it showing.
     */
    private void followUser() {
        CommonHttpUtil.setAttention(targetUid, new ResultCallback<Integer>() {

            @Override
            public void onResult(Integer result) {
                if (result == 1) {
                    hideFollowView();
                }
            }
        });
    }

    /**
     * Returns true only when the panel was open and got hidden. handleBack and the list touch
     * listener use this to close one layer per action. Unchecking faceToggle keeps the toggle in
     * step, so the next click opens the panel again.
     */
    private boolean hideFacePanel() {
        if (isFacePanelShown()) {
            facePanelContainer.setVisibility(View.GONE);
            if (faceToggle != null) {
                faceToggle.setChecked(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Same contract as hideFacePanel: true only if the more panel was open and is now hidden.
     */
    private boolean hideMorePanel() {
        if (isMorePanelShown()) {
            morePanelContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Casts the context to KeyboardAwareActivity, so the host must implement it. Returns true only
     * when the keyboard was reported showing and a hide request was sent.
     */
    private boolean hideKeyboard() {
        if (((KeyboardAwareActivity) context).isKeyboardShowing()) {
            if (imm != null && inputEdit != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while voice mode is on: it unchecks the toggle, restores and focuses the text
     * field, and hides the record button.
     */
    private void switchToTextInput() {
        if (voiceToggle != null && voiceToggle.isChecked()) {
            voiceToggle.setChecked(false);
            if (inputEdit.getVisibility() != View.VISIBLE) {
                inputEdit.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
            }
            if (voiceRecordButton.getVisibility() == View.VISIBLE) {
                voiceRecordButton.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Builds the emoji pager plus one radio indicator per page. Page selection checks the radio
     * child at the same index, so the indicators are added in page order. Each indicator gets the
     * id index + 10000 (page 3 gets 10003), which gives the RadioGroup distinct ids so that only
     * one stays checked.
     */
    private View createFacePanel() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_chat_face, facePanelContainer, false);
        v.findViewById(R.id.btn_send).setOnClickListener(this);
        final RadioGroup radioGroup = v.findViewById(R.id.radio_group);
        final ViewPager faceViewPager = v.findViewById(R.id.viewPager);
        faceViewPager.setOffscreenPageLimit(10);
        FacePagerAdapter facePagerAdapter = new FacePagerAdapter(context, this);
        faceViewPager.setAdapter(facePagerAdapter);
        faceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int pagerCount = facePagerAdapter.getCount();
        for (int i = 0; i < pagerCount; i++) {
            RadioButton indicator = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            indicator.setId(i + 10000);
            if (i == 0) {
                indicator.setChecked(true);
            }
            radioGroup.addView(indicator);
        }
        return v;
    }

    /**
     * The picture button appears only when the logged-in user's agent level is above 0 or
     * imageAllowed is true. The voice and location buttons are always hidden here.
     */
    private View createMorePanel() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_chat_more, null);
        UserBean loginUser = AppContext.getInstance().getUserBean();
        View picBtn = v.findViewById(R.id.btn_img);
        if (loginUser.getAgentLevel() > 0 || imageAllowed) {
            picBtn.setVisibility(View.VISIBLE);
            picBtn.setOnClickListener(this);
        } else {
            picBtn.setVisibility(View.GONE);
        }
        v.findViewById(R.id.btn_camera).setOnClickListener(this);
        v.findViewById(R.id.btn_voice).setVisibility(View.GONE);
        v.findViewById(R.id.btn_location).setVisibility(View.GONE);
        return v;
    }

    /**
     * Rejects the send when IM is disabled or when under 1500 ms have passed since the last
     * accepted send. Example: accepted at 10000, a try at 11000 (diff 1000) is refused and
     * lastSendTime stays 10000, and a try at 11600 (diff 1600) is accepted.
     */
    private boolean canSendMessage() {
        if (!AppContext.getInstance().isImEnabled()) {
            ToastUtil.show("IM暂未接入，无法使用");
            return false;
        }
        long time = System.currentTimeMillis();
        if (time - lastSendTime < 1500) {
            ToastUtil.show(R.string.im_send_too_fast);
            return false;
        }
        lastSendTime = time;
        return true;
    }

    private boolean isFacePanelShown() {
        return facePanelContainer != null && facePanelContainer.getVisibility() != View.GONE;
    }

    private boolean isMorePanelShown() {
        return morePanelContainer != null && morePanelContainer.getVisibility() != View.GONE;
    }

    /**
     * Nothing is shown in the list yet. The message is inserted only after checkBlack answers and
     * onSendResult accepts it.
     */
    private void sendPendingMessage() {
        if (!canSendMessage()) {
            return;
        }
        if (pendingMessage != null) {
            ImHttpUtil.checkBlack(targetUid, sendCallback);
        } else {
            ToastUtil.show(R.string.im_msg_send_failed);
        }
    }

    /**
     * Trims the input and runs it through TextMasker with '*' and 2. A result that is empty after
     * trimming gets the content_empty toast in sendTextMessage.
     */
    private void sendInputText() {
        sendTextMessage(TextMasker.mask(inputEdit.getText().toString().trim(), '*', 2));
    }

    /**
     * Does nothing if the panel is already open. The panel view is inflated once and reused
     * afterwards. The list then scrolls to the bottom so the newest message stays in view.
     */
    private void showFacePanel() {
        if (isFacePanelShown()) {
            return;
        }
        hideMorePanel();
        if (facePanelView == null) {
            facePanelView = createFacePanel();
            facePanelContainer.addView(facePanelView);
        }
        facePanelContainer.setVisibility(View.VISIBLE);
        refreshMessages();
    }

    /**
     * Mirrors showFacePanel for the more panel, closing the face panel first so that only one
     * panel is ever open.
     */
    private void showMorePanel() {
        if (isMorePanelShown()) {
            return;
        }
        hideFacePanel();
        if (morePanelView == null) {
            morePanelView = createMorePanel();
            morePanelContainer.addView(morePanelView);
        }
        morePanelContainer.setVisibility(View.VISIBLE);
        refreshMessages();
    }

    /**
     * Passes targetUid as "toUid"; this view receives the dialog's onBlacklist and onReport
     * callbacks.
     */
    private void showUserMoreDialog() {
        UserMoreDialog userMoreDialog = new UserMoreDialog();
        Bundle arguments = new Bundle();
        arguments.putString("toUid", targetUid);
        userMoreDialog.setArguments(arguments);
        userMoreDialog.setListener(this);
        userMoreDialog.show(((AbsActivity) context).getSupportFragmentManager(), "UserMoreDialogFragment");
    }

    /**
     * Shows the keyboard only when the activity reports it hidden, forcing it up and focusing the
     * text field.
     */
    private void showKeyboard() {
        if (!((KeyboardAwareActivity) context).isKeyboardShowing()) {
            if (imm != null && inputEdit != null) {
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
                inputEdit.requestFocus();
            }
        }
    }

    /**
     * The context must be a ChatRoomActivity, which chooses the bottom bar layout. The stub is
     * inflated before the remaining lookups are made.
     */
    @Override
    public void initViews() {
        ViewStub bottomViewStub = findViewById(R.id.chatroom_bottom_viewstub);
        bottomViewStub.setLayoutResource(((ChatRoomActivity) context).getBottomLayoutId());
        bottomViewStub.inflate();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        facePanelContainer = findViewById(R.id.face_container);
        morePanelContainer = findViewById(R.id.more_container);
        recordingView = findViewById(R.id.showRecord);
        messageList = findViewById(R.id.recyclerView);
        messageList.setHasFixedSize(true);
        messageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        titleView = findViewById(R.id.titleView);
        inputEdit = findViewById(R.id.edit);
        // The keyboard's Send action sends the typed text the same way as the send button in the
        // emoji panel.
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInputText();
                    return true;
                }
                return false;
            }
        });
        inputEdit.setOnClickListener(this);
        voiceRecordButton = findViewById(R.id.btn_voice_record_edit);
        if (voiceRecordButton != null) {
            voiceBgNormal = ContextCompat.getDrawable(context, R.drawable.bg_chat_voice_record_0);
            voiceBgPressed = ContextCompat.getDrawable(context, R.drawable.bg_chat_voice_record_1);
            pressToSayText = ResourceUtil.getString(R.string.im_press_say);
            releaseToStopText = ResourceUtil.getString(R.string.im_unpress_stop);
            // Press starts recording, and release or cancel stops and sends it. Returning true
            // consumes ACTION_DOWN, which Android requires for the later UP or CANCEL to reach
            // this listener.
            voiceRecordButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startVoiceRecord();
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            stopVoiceRecord();
                            break;
                    }
                    return true;
                }
            });
        }
        // Looked up in every case, but its listeners are attached only when the follow bar is
        // allowed to show.
        followGroupView = findViewById(R.id.btn_follow_group);
        if (!followHidden) {
            followGroupView.setVisibility(View.VISIBLE);
            followGroupView.findViewById(R.id.btn_close_follow).setOnClickListener(this);
            followGroupView.findViewById(R.id.btn_follow).setOnClickListener(this);
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        faceToggle = findViewById(R.id.btn_face);
        faceToggle.setOnClickListener(this);
        // The more and voice toggle buttons are null-checked because the chosen bottom layout may
        // leave them out.
        View moreBtn = findViewById(R.id.btn_add);
        if (moreBtn != null) {
            moreBtn.setOnClickListener(this);
        }
        voiceToggle = findViewById(R.id.btn_voice_record);
        if (voiceToggle != null) {
            voiceToggle.setOnClickListener(this);
        }
        // A tap on the message list first closes the keyboard, else the face panel, else the more
        // panel. The || short-circuits, so one tap closes one layer and the tap is consumed. With
        // nothing open the touch passes through to normal scrolling.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hideKeyboard() || hideFacePanel() || hideMorePanel()) {
                        return true;
                    }
                }

                return false;
            }
        });
        sendCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                onSendResult(code, msg, info);
            }
        };
        // Paired with the unregister in release; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        handler = new Handler();
        inputEdit.requestFocus();
        findViewById(R.id.btn_user_report).setOnClickListener(this);
    }

    /**
     * Needs initViews to have run first, since it uses titleView and messageList. If the user or
     * its id is missing, no adapter is created, and the adapter-null checks elsewhere then skip
     * inserts and scrolling.
     */
    public void initChat() {
        if (user == null) {
            return;
        }
        targetUid = user.getId();
        if (TextUtils.isEmpty(targetUid)) {
            return;
        }
        titleView.setText(user.getUserNiceName());
        messageAdapter = new ChatMessageAdapter(context, targetUid, user);
        messageAdapter.setActionListener(this);
        messageList.setAdapter(messageAdapter);
        List<ImMessageBean> history = ImMessageManager.getInstance().getMessageList(targetUid);
        messageAdapter.setList(history);
        messageAdapter.scrollToBottom();
    }

    /**
     * Hands the adapter's last message to ImMessageManager as this conversation's latest message;
     * it does nothing when the list is empty.
     */
    public void saveDraft() {
        if (messageAdapter != null) {
            ImMessageBean lastMessage = messageAdapter.getLastMessage();
            if (lastMessage != null) {
                ImMessageManager.getInstance().refreshLastMessage(targetUid, lastMessage);
            }

        }
    }

    public void refreshMessages() {
        if (messageAdapter != null) {
            messageAdapter.scrollToBottom();
        }
    }

    /**
     * Each back press removes one layer in this order: more panel, face panel, keyboard. Only when
     * none of these was open does it ask the listener to exit.
     */
    public void handleBack() {
        if (hideMorePanel()) {
            return;
        }
        if (hideFacePanel()) {
            return;
        }
        if (hideKeyboard()) {
            return;
        }

        if (actionListener != null) {
            actionListener.onExitClick();
        }
    }

    /**
     * Checked means voice mode: all input surfaces are hidden and the record button is shown in
     * place of the text field. INVISIBLE rather than GONE keeps the two views' space in the
     * layout. Unchecked reverses this and refocuses the text field.
     */
    public void onVoiceToggleChanged() {
        if (voiceToggle == null) {
            return;
        }
        if (voiceToggle.isChecked()) {
            hideKeyboard();
            hideFacePanel();
            hideMorePanel();
            if (inputEdit.getVisibility() == View.VISIBLE) {
                inputEdit.setVisibility(View.INVISIBLE);
            }
            if (voiceRecordButton != null && voiceRecordButton.getVisibility() != View.VISIBLE) {
                voiceRecordButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (voiceRecordButton != null && voiceRecordButton.getVisibility() == View.VISIBLE) {
                voiceRecordButton.setVisibility(View.INVISIBLE);
            }
            if (inputEdit.getVisibility() != View.VISIBLE) {
                inputEdit.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
            }
        }
    }

    /**
     * Saves the recording as a generated name plus ".m4a" under AppContext.VOICE_PATH, creating
     * the folder if needed. The recorder is created once and reused for later clips.
     */
    public void startVoiceRecord() {
        if (voiceRecordButton == null) {
            return;
        }
        voiceRecordButton.setBackground(voiceBgPressed);
        voiceRecordButton.setText(releaseToStopText);
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
        }
        recordingView.setVisibility(View.VISIBLE);
        File dir = new File(AppContext.VOICE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recordFile = new File(dir, FileNameUtil.generateFileName() + ".m4a");
        audioRecorder.start(recordFile.getAbsolutePath());
        if (handler != null) {
            // Recording is cut off automatically after 60 seconds by calling the same stop path as
            // releasing the button; stopVoiceRecord removes this task when the button is released.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopVoiceRecord();
                }
            }, 60 * 1000);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending handler task: the 60-second cutoff and
     * any delayed panel opening. audioRecorder must exist, which the touch path ensures because
     * DOWN always comes before UP. Example: 800 ms is discarded with a toast, while 2500 ms
     * becomes a voice message and is sent.
     */
    public void stopVoiceRecord() {
        if (voiceRecordButton == null) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        recordingView.setVisibility(View.GONE);
        voiceRecordButton.setBackground(voiceBgNormal);
        voiceRecordButton.setText(pressToSayText);
        recordDuration = audioRecorder.stop();
        if (recordDuration < 1000) {
            ToastUtil.show(ResourceUtil.getString(R.string.im_record_audio_too_short));
            resetRecording();
        } else {
            pendingMessage = ImMessageManager.getInstance().createVoiceMessage(targetUid, recordFile, recordDuration);
            if (pendingMessage != null) {
                sendPendingMessage();
            } else {
                resetRecording();
            }
        }

    }

    /**
     * Sends each click to its action by view id. Picture, camera, voice, location and voice-toggle
     * clicks are handed to actionListener and are ignored when none is set.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            handleBack();

        } else if (i == R.id.btn_send) {
            sendInputText();

        } else if (i == R.id.btn_face) {
            toggleFacePanel();

        } else if (i == R.id.edit) {
            hidePanels();

        } else if (i == R.id.btn_add) {
            onMoreClicked();

        } else if (i == R.id.btn_voice_record) {
            if (actionListener != null) {
                actionListener.onVoiceRecordClick();
            }

        } else if (i == R.id.btn_img) {
            if (actionListener != null) {
                actionListener.onChooseImageClick();
            }

        } else if (i == R.id.btn_camera) {
            if (actionListener != null) {
                actionListener.onCameraClick();
            }

        } else if (i == R.id.btn_voice) {
            if (actionListener != null) {
                actionListener.onVoiceClick();
            }

        } else if (i == R.id.btn_location) {
            if (actionListener != null) {
                actionListener.onLocationClick();
            }

        } else if (i == R.id.btn_close_follow) {
            hideFollowView();

        } else if (i == R.id.btn_follow) {
            followUser();

        } else if (i == R.id.btn_user_report) {
            hideKeyboard();
            showUserMoreDialog();

        }
    }

    /**
     * Unlike sendTextMessage, empty content is ignored silently and no toast appears. Neither
     * method masks the text; only sendInputText does that.
     */
    public void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ImMessageBean txt = ImMessageManager.getInstance().createTextMessage(targetUid, content);
        if (txt != null) {
            pendingMessage = txt;
            sendPendingMessage();
        } else {
            ToastUtil.show(R.string.im_msg_send_failed);
        }
    }

    public void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.content_empty);
            return;
        }
        ImMessageBean txt = ImMessageManager.getInstance().createTextMessage(targetUid, content);
        if (txt != null) {
            pendingMessage = txt;
            sendPendingMessage();
        } else {
            ToastUtil.show(R.string.im_msg_send_failed);
        }
    }

    /**
     * Builds a location message and sends it through the common path, with a failure toast if the
     * message could not be built.
     */
    public void sendLocation(double latitude, double longitude, int zoomLevel, String address) {
        ImMessageBean loc = ImMessageManager.getInstance().createLocationMessage(targetUid, latitude, longitude, zoomLevel, address);
        if (loc != null) {
            pendingMessage = loc;
            sendPendingMessage();
        } else {
            ToastUtil.show(R.string.im_msg_send_failed);
        }
    }

    /**
     * A code other than 0 shows the server message. With code 0 and an empty info array nothing
     * happens. Otherwise info[0] is parsed as JSON. When its t2u value equals 1, a toast is shown
     * and pendingMessage is removed from ImMessageManager. Any other value inserts pendingMessage
     * into the list as the user's own item, clearing the text field only for messages of type 1.
     */
    private void onSendResult(int code, String msg, String[] info) {
        if (code == 0) {
            if (info.length > 0) {
                if (1 == JSON.parseObject(info[0]).getIntValue("t2u")) {
                    ToastUtil.show(R.string.im_you_are_blacked);
                    if (pendingMessage != null) {
                        ImMessageManager.getInstance().removeMessage(targetUid, pendingMessage.getRawMessage());
                    }
                } else {
                    if (pendingMessage != null) {
                        if (pendingMessage.getType() == 1) {
                            inputEdit.setText("");
                        }
                        if (messageAdapter != null) {
                            messageAdapter.insertSelfItem(pendingMessage);
                        }
                    } else {
                        ToastUtil.show(ResourceUtil.getString(R.string.im_msg_send_failed));
                    }
                }
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Drops the video list and loader stored by onLinkClick so the cache does not keep them after
     * this view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoCache.getInstance().removeLoader(videoListKey);
        VideoCache.getInstance().removeVideos(videoListKey);
    }

    /**
     * 将对方加入黑名单
     */
    @Override
    public void onBlacklist() {
        if (!TextUtils.isEmpty(targetUid)) {
            ImHttpUtil.setBlack(targetUid);
        }
    }

    /**
     * Inserts the emoji span at the cursor position.
     */
    @Override
    public void onFaceClick(String str, int faceImageRes) {
        if (inputEdit != null) {
            inputEdit.getText().insert(inputEdit.getSelectionStart(), ContentFormatter.getFaceSpan(str, faceImageRes));
        }
    }

    /**
     * Deletes whole emoji tokens. If the character before the cursor is ']', it deletes back to
     * the nearest '['. Example: in "hi[smile]" with the cursor at 9, '[' is found at 2 and the
     * text becomes "hi". With no '[', or with any other character, only one character is deleted.
     * At cursor 0 nothing happens.
     */
    @Override
    public void onFaceDeleteClick() {
        if (inputEdit != null) {
            int selectionIndex = inputEdit.getSelectionStart();
            String temp = inputEdit.getText().toString();
            if (selectionIndex > 0) {
                if ("]".equals(temp.substring(selectionIndex - 1, selectionIndex))) {
                    int i = temp.lastIndexOf("[", selectionIndex);
                    if (i >= 0) {
                        inputEdit.getText().delete(i, selectionIndex);
                    } else {
                        inputEdit.getText().delete(selectionIndex - 1, selectionIndex);
                    }
                } else {
                    inputEdit.getText().delete(selectionIndex - 1, selectionIndex);
                }
            }
        }
    }

    @Override
    public void onVoiceStopPlay() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Delivered on the main thread. The user's own messages are always accepted, and others only
     * when their sender is targetUid. The whole conversation is marked read after each insert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean msg) {
        if (!msg.isFromSelf() && !msg.getUid().equals(targetUid)) {
            return;
        }
        if (messageAdapter != null) {
            messageAdapter.insertItem(msg);
            ImMessageManager.getInstance().markAllMessagesAsRead(targetUid);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_chat_room;
    }

    /**
     * Expects exactly a UserBean followed by two Booleans, in the same order as the constructor's
     * last three parameters.
     */
    @Override
    protected void applyArgs(Object... args) {
        user = (UserBean) args[0];
        followHidden = (Boolean) args[1];
        imageAllowed = (Boolean) args[2];
    }

    /**
     * Pauses voice playback with the screen and resumes it in onResume; both do nothing before the
     * first playback creates the player.
     */
    @Override
    public void onPause() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        if (audioPlayer != null) {
            audioPlayer.resume();
        }
    }

    /**
     * Clears pending handler tasks and nulls handler, so later delayed-panel and cutoff calls are
     * skipped. It also frees the recorder, player and adapter, unregisters from EventBus, and
     * cancels the tagged checkBlack and setBlack requests.
     */
    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        audioRecorder = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;
        if (messageAdapter != null) {
            messageAdapter.release();
        }
        ImMessageManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        actionListener = null;
        if (imagePreviewer != null) {
            imagePreviewer.dismiss();
        }
        imagePreviewer = null;
        ImHttpUtil.cancel("checkBlack");
        ImHttpUtil.cancel("setBlack");
    }

    public void setActionListener(ChatRoomActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * ChatMessageAdapter.MessageClickListener
     */
    @Override
    public void onImageClick(MyImageView imageView, int w, int h) {
        if (messageAdapter == null || imageView == null) {
            return;
        }
        hideKeyboard();
        File file = imageView.getFile();
        int msgId = imageView.getMsgId();
        imagePreviewer = new ChatImagePopup(context, rootView);
        imagePreviewer.show(messageAdapter.getMessageById(msgId), file, w, h, imageView.getWidth(), imageView.getHeight(), imageView.getDrawable());
    }

    /**
     * Creates the player on first use only. When playback ends, the adapter is told so it can
     * update the playing item.
     */
    @Override
    public void onVoiceStartPlay(File file) {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(context);
            audioPlayer.setActionListener(new AudioPlayer.AudioPlayerCallback() {
                @Override
                public void onPlayEnd() {
                    if (messageAdapter != null) {
                        messageAdapter.onVoicePlayEnd();
                    }
                }
            });
        }
        audioPlayer.play(file.getAbsolutePath());
    }


    /**
     * Type "1" fetches video info by numeric id; Integer.valueOf throws for a non-numeric linkId.
     * Type "2" opens the URL through UrlRouter, and other types are ignored.
     */
    @Override
    public void onLinkClick(String linkType, String linkId, String linkUrl, String linkContent) {
        if (linkType.equals("1")) {
            videoLoader = new VideoLoader() {
                @Override
                public void loadData(int p, HttpCallback callback) {
                }
            };

            //点击跳转到视频页面
            VideoHttpUtil.getVideoInfo(Integer.valueOf(linkId), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Each info element is JSON object text, so Arrays.toString joins them into
                    // JSON array text like "[{...}, {...}]". The list is cached with a loader
                    // whose loadData does nothing, and playback opens at position 0.
                    List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                    VideoCache.getInstance().putVideos(videoListKey, list);
                    VideoCache.getInstance().putLoader(videoListKey, videoLoader);
                    VideoPlayActivity.forward(context, 0, videoListKey, 1, true);
                }
            });
        } else if (linkType.equals("2")) {
            UrlRouter.open(linkUrl, linkContent, linkId);
        }

    }

    @Override
    public void onReport() {
        WebViewActivity.forward(context, AppUrls.REPORT + targetUid);
    }

    @Override
    public void onUrlClick(String url, String linkContent) {
        UrlRouter.open(url, linkContent);
    }

    /**
     * Type "2" opens the article dialog and any other type opens the video dialog. linkId must
     * parse as an int, and the context must be a FragmentActivity.
     */
    @Override
    public void onUserNameClick(String linkType, String linkId, String uName) {
        if (linkType.equals("2")) {
            DialogUtil.showArticleDialog(Integer.parseInt(linkId), uName, (FragmentActivity) this.context);
        } else {
            DialogUtil.showVideoDialog(Integer.parseInt(linkId), uName, (FragmentActivity) this.context);
        }
    }


    /**
     * 发送分享的文章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendArticle(ImSendArticleBean bean) {
        ImMessageBean article = ImMessageManager.getInstance().createArticleMessage(bean.toUid, bean.getTitle(), bean.imageUrl, bean.getNewsContent(),
                bean.getHit(), bean.getNewsUrl(), bean.getMoney(), bean.getId(), bean.getType());
        if (article != null) {
            pendingMessage = article;
            sendPendingMessage();
        } else {
            ToastUtil.show("文章分享失败");
            return;
        }
        // The note is sent 1500 ms later, so it passes canSendMessage's 1500 ms window after the
        // article was accepted. A new Handler is used, so stopVoiceRecord and release do not
        // cancel this task.
        final String text = bean.getTextMsg();
        if (!TextUtils.isEmpty(text)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendTextMessage(text);
                }
            }, 1500);
        }
        hidePanels();
    }

    /**
     * On success, parses a RemindBean from info[0] and sends its content as a text message to
     * every id in its list. These sends go straight to manager.sendMessage: they skip the rate
     * check and checkBlack and are not added to this view's list.
     */
    @Override
    public void onRemind(String type, String targetUids, String message) {
        ImHttpUtil.getRemindContent(type, targetUids, message, (Activity) context, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpResultUtil.isSuccess(code)) {
                    RemindBean bean = JSON.parseObject(info[0], RemindBean.class);
                    List<Integer> list = bean.getList();
                    ImMessageManager manager = ImMessageManager.getInstance();
                    String content = bean.getContent();
                    for (Integer id : list) {
                        manager.sendMessage(manager.createTextMessage("" + id, content));
                    }
                }
            }
        });
    }
}
