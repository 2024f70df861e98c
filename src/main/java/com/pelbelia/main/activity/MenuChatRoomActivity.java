package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;

/**
 * The chat room with an IM user, such as the system account (type 1).
 */
public class MenuChatRoomActivity extends ChatRoomActivity {

    public static void start(Context context, ImUserBean imUser, boolean followHidden, int type) {
        UserBean user = new UserBean();
        user.setId(imUser.getId());
        user.setUserNicename(imUser.getUserNiceName());
        user.setAvatarThumb(imUser.getAvatarThumb());
        context.startActivity(new Intent(context, MenuChatRoomActivity.class).putExtra("user", user));
    }
}
