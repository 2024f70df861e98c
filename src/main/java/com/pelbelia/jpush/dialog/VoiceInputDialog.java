/*
 * Runs a press-and-hold voice input sheet. Holding the microphone button starts speech recognition
 * under a pulsing background, and each recognised result replaces the content text. Releasing the
 * button stops recognition, then either resets the sheet or shows the send/cancel group. Send
 * passes the trimmed text to the chat room view and closes the sheet; cancel returns it to idle.
 * The hint string doubles as the marker for "nothing recognised".
 */
package com.pelbelia.jpush.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.pelbelia.baidu.speech.SpeechRecognizer;
import com.pelbelia.common.dialog.BaseDialogFragment;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.jpush.R;
import com.pelbelia.jpush.views.ChatRoomView;

public class VoiceInputDialog extends BaseDialogFragment implements View.OnClickListener {

    private View bgView;
    private ScaleAnimation pulseAnimation;
    private View inputButton;
    private View tipView;
    private View groupView;
    private TextView contentText;
    private View closeButton;
    private ChatRoomView listener;
    private SpeechRecognizer speechRecognizer;
    /**
     * Prompt written into the content view while recording. stopRecording compares the trimmed
     * content against it, so it matches only if the hint itself has no leading or trailing spaces.
     */
    private String hintText;

    @Override
    protected int getStyleResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_voice_input;
    }

    @Override
    protected void setupWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(200);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bgView = rootView.findViewById(R.id.btn_bg);
        // Grows the background to 1.5 times its size about its centre over 700 ms; a repeat count
        // of -1 loops it until clearAnimation in stopRecording.
        pulseAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(700);
        pulseAnimation.setRepeatCount(-1);

        inputButton = rootView.findViewById(R.id.btn_input);
        // Returning true consumes the whole gesture so ACTION_UP reaches this listener.
        // A cancelled touch stops recording as a release does.
        inputButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRecording();
                        break;
                }
                return true;
            }
        });
        tipView = rootView.findViewById(R.id.tip);
        groupView = rootView.findViewById(R.id.group2);
        contentText = rootView.findViewById(R.id.content);
        closeButton = rootView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_send).setOnClickListener(this);
        speechRecognizer = new SpeechRecognizer(mContext);
        speechRecognizer.setCallback(new SpeechRecognizer.SpeechResultCallback() {
            @Override
            public void onResult(String result) {
                // Each non-empty result overwrites the content, so only the latest one is shown;
                // empty results leave the hint in place.
                if (!TextUtils.isEmpty(result) && contentText != null) {
                    contentText.setText(result);
                }
            }
        });
        hintText = ResourceUtil.getString(R.string.im_please_say);

    }

    private void startRecording() {
        if (bgView != null && pulseAnimation != null) {
            bgView.startAnimation(pulseAnimation);
        }
        // Writing the hint first lets stopRecording tell whether any result arrived during this
        // press; the tip and close button are hidden while recording.
        contentText.setText(hintText);
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.INVISIBLE);
        }
        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.INVISIBLE);
        }
        if (speechRecognizer != null) {
            speechRecognizer.start();
        }
    }

    private void stopRecording() {
        if (bgView != null) {
            bgView.clearAnimation();
        }
        if (speechRecognizer != null) {
            speechRecognizer.stop();
        }
        // nothing was recognised while the hint is still shown
        String result = contentText.getText().toString().trim();
        // Example: if the hint is still shown on release, the sheet goes back to idle; if "hello"
        // was recognised, the send/cancel group appears beside the text.
        if (hintText.equals(result)) {
            resetState();
        } else {
            if (groupView.getVisibility() != View.VISIBLE) {
                groupView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_cancel) {
            resetState();
        } else if (id == R.id.btn_send) {
            submitText();
        }
    }

    private void resetState() {
        // Idle state: the text is cleared, the send/cancel group is hidden, and the close button
        // and tip are shown again.
        contentText.setText("");
        if (groupView.getVisibility() == View.VISIBLE) {
            groupView.setVisibility(View.INVISIBLE);
        }
        if (closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (tipView.getVisibility() != View.VISIBLE) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    private void submitText() {
        if (listener != null) {
            // The trimmed text is passed on even when it is empty.
            String val = contentText.getText().toString().trim();
            listener.sendText(val);
        }
        // The sheet closes after send whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onDestroy() {
        listener = null;
        if (speechRecognizer != null) {
            speechRecognizer.release();
        }
        // Nulling the recognizer makes any later startRecording or stopRecording skip it through
        // their null checks.
        speechRecognizer = null;
        super.onDestroy();
    }

    @Override
    protected boolean isDismissibleByUser() {
        return true;
    }

    /**
     * Receives the final text through sendText when send is tapped.
     */
    public void setListener(ChatRoomView listener) {
        this.listener = listener;
    }
}
