/*
 * Reads the peer from the "user" Parcelable extra and titles the screen with the peer's nickname.
 * It loads the existing messages into a plain string list. On send it posts the trimmed text and
 * appends the server's copy of the sent message. Each message arrives as a JSON string and shows
 * as the name, a full-width colon, then the content.
 */
package com.pelbelia.jpush.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.jpush.http.ImHttpUtil;
import com.pelbelia.main.R;

/**
 * The conversation with one user: the peer's name, the messages, a text box that sends.
 */
public class ChatRoomActivity extends AbsActivity {
    private UserBean mUser;
    private ArrayAdapter<String> mAdapter;
    private EditText mInput;

    public static void start(Context context, UserBean user, boolean followHidden) {
        context.startActivity(new Intent(context, ChatRoomActivity.class).putExtra("user", user));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        // The extra must be present, because the peer's name and id are read from it straight
        // away.
        mUser = getIntent().getParcelableExtra("user");
        setTitle(mUser.getUserNicename());
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_chat_message);
        ((ListView) findViewById(R.id.messages)).setAdapter(mAdapter);
        mInput = findViewById(R.id.input);
        findViewById(R.id.send).setOnClickListener(v -> send());
        // Messages come oldest first, so adding them in order keeps the conversation
        // chronological.
        ImHttpUtil.getMessages(mUser.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                for (String message : info) {
                    add(message);
                }
            }
        });
    }

    private void add(String message) {
        JSONObject obj = JSON.parseObject(message);
        // For example, {"name":"A","content":"hi"} shows as "A：hi", joined with the full-width
        // colon.
        mAdapter.add(obj.getString("name") + "：" + obj.getString("content"));
    }

    private void send() {
        String content = mInput.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (content.isEmpty()) {
            return;
        }
        ImHttpUtil.sendMessage(mUser.getId(), content, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The input is cleared only after the server accepts the message, so rejected text
                // stays in the box for another try. info[0] is the stored message, in the same
                // JSON form as the history.
                if (HttpResultUtil.isSuccess(code)) {
                    add(info[0]);
                    mInput.setText("");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
