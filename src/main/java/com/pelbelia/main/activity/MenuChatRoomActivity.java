package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;

/**
 * The chat room with an IM user, such as the system account (type 1).
 */
public class MenuChatRoomActivity extends ChatRoomActivity {

    public static void start(Context context, ImUserBean imUser, boolean followHidden, int type) {
        // Only imUser reaches the screen, under "user", where ChatRoomActivity reads it back.
        context.startActivity(new Intent(context, MenuChatRoomActivity.class).putExtra("user", imUser));
    }
}
