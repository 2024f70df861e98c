/*
 * Opens ContactsActivity signed in as the stub server's user 1001 and checks what the server's
 * data makes of it. It covers the master row, friends sorted and tagged by index letter, the index
 * bar scrolling the page to a group, and search by name. It also covers chat rooms that keep sent
 * text, the official and system message screens, and what a refused token leaves.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellara.litchi.TestHost;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.views.IndexBar;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ContactsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
    private ContactsActivity activity;
    private RecyclerView friends;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh stub server and a signed-in user before opening the screen.
        TestHost.server();
        TestHost.signIn();
    }

    private void open() throws Exception {
        // The screen is started with a user bean for the system row, id 10000.
        ImUserBean system = new ImUserBean();
        system.setId("10000");
        system.setUserNicename("系统消息");
        ContactsActivity.start(RuntimeEnvironment.getApplication(), system);
        activity = started(ContactsActivity.class);
        // refreshView1 is the friends RecyclerView; groupTop turns its rows' tops into offsets
        // comparable with the NestedScrollView's scrollY.
        friends = activity.findViewById(R.id.refreshView1);
    }

    private static void pause() {
        // Moves the main looper's clock 1 s forward, running the posted and delayed tasks that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (UserBean bean : ((ContactsAdapter) list.getAdapter()).getList()) {
            names.add(bean.getUserNicename());
        }
        return names;
    }

    /**
     * Touches the index bar at its horizontal middle and at the given fraction of its height. With
     * 27 equal cells, 12.5/27 is the middle of cell 12, counted from 0, which the test reads as M.
     */
    private void press(float fraction, int action) {
        IndexBar bar = activity.findViewById(R.id.indexBar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, bar.getWidth() / 2f, bar.getHeight() * fraction, 0));
        pause();
        // a frame drawn after the smooth scroll's time has passed puts the view at its end
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    private int groupTop(int position) {
        // findViewByPosition only finds a row that is laid out; the result is that row's top in
        // the scroll view's content, the list's own top plus the row's decorated top.
        View row = friends.getLayoutManager().findViewByPosition(position);
        return friends.getTop() + friends.getLayoutManager().getDecoratedTop(row);
    }

    @Test
    public void friendsAndMasterShowGroupedByLetterAndTheIndexScrollsToAGroup() throws Exception {
        open();
        waitUntil(() -> friends.getAdapter() != null);
        pause();
        assertEquals("周师父", ((TextView) activity.findViewById(R.id.masterNickname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.master_info).getVisibility());
        // Thirteen rows in the order the adapter sorts them; the name starting with a digit comes
        // last.
        assertEquals(Arrays.asList("阿杰", "白雪", "陈晨", "丁一", "黄磊", "李雷", "刘洋", "马丽", "孙悦", "Tom", "王芳", "张伟",
                "88号"), names(friends));
        StringBuilder tags = new StringBuilder();
        for (UserBean bean : ((ContactsAdapter) friends.getAdapter()).getList()) {
            tags.append(bean.getBaseIndexTag());
        }
        // One tag per row: A at 0, B 1, C 2, D 3, H 4, L at 5 and 6, M 7, and so on to # at 12.
        assertEquals("ABCDHLLMSTWZ#", tags.toString());

        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        TextView select = activity.findViewById(R.id.select);
        press(12.5f / 27, MotionEvent.ACTION_DOWN);
        assertEquals("M", select.getText().toString());
        assertEquals(View.VISIBLE, select.getVisibility());
        // M's first row is position 7, so the scroll view stops at that row's top while the
        // selected letter shows.
        assertEquals(groupTop(7), scrollView.getScrollY());
        press(12.5f / 27, MotionEvent.ACTION_UP);
        // Lifting the finger hides the letter again.
        assertEquals(View.GONE, select.getVisibility());

        // 23.5/27 is cell 23, X, which has no row, so the scroll stays at M's group. Moving to
        // cell 0 then scrolls to A at position 0.
        press(23.5f / 27, MotionEvent.ACTION_DOWN);
        assertEquals("X", select.getText().toString());
        assertEquals(groupTop(7), scrollView.getScrollY());
        press(0.5f / 27, MotionEvent.ACTION_MOVE);
        assertEquals(groupTop(0), scrollView.getScrollY());
    }

    @Test
    public void searchingANameShowsTheMatchingUsersAndClearingHidesThem() throws Exception {
        open();
        EditText edit = activity.findViewById(R.id.edit);
        View group = activity.findViewById(R.id.search_group);
        RecyclerView results = ((CommonRefreshView) activity.findViewById(R.id.refreshView)).getRecyclerView();
        edit.setText("李");
        // Right after typing, the result group is still invisible; after a second and the network
        // reply it shows the two users that match.
        assertEquals(View.INVISIBLE, group.getVisibility());
        pause();
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals(Arrays.asList("李雷", "李娜"), names(results));

        edit.setText("Tom");
        // The keyboard's search action searches again with the new text.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(results).equals(Arrays.asList("Tom")));
        // Tapping a result opens its chat room, titled with that user's name.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Tom", started(ChatRoomActivity.class).getTitle().toString());

        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.INVISIBLE, group.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aFriendsChatRoomKeepsTheSentText() throws Exception {
        open();
        waitUntil(() -> friends.getAdapter() != null);
        pause();
        // Row 1 is the second friend, and the room's head title is that friend's name.
        friends.findViewHolderForAdapterPosition(1).itemView.performClick();
        ChatRoomActivity room = started(ChatRoomActivity.class);
        assertEquals("白雪", ((TextView) room.findViewById(R.id.headTitle)).getText().toString());
        ((EditText) room.findViewById(R.id.input)).setText("你好");
        room.findViewById(R.id.send).performClick();
        ListView messages = room.findViewById(R.id.messages);
        // The sent message appears with a sender prefix and the input is emptied. Opening the same
        // friend again shows it again, so the text outlives the room.
        waitUntil(() -> messages.getCount() == 1);
        assertEquals("小荔：你好", messages.getItemAtPosition(0));
        assertEquals("", ((EditText) room.findViewById(R.id.input)).getText().toString());

        // pause moves the clock a second forward before each further tap.
        pause();
        friends.findViewHolderForAdapterPosition(1).itemView.performClick();
        ListView again = started(ChatRoomActivity.class).findViewById(R.id.messages);
        waitUntil(() -> again.getCount() == 1);
        assertEquals("小荔：你好", again.getItemAtPosition(0));

        pause();
        // The master row opens a chat with the master.
        activity.findViewById(R.id.master_info).performClick();
        assertEquals("周师父", started(ChatRoomActivity.class).getTitle().toString());
    }

    @Test
    public void theOfficialAndSystemRowsShowTheServersMessages() throws Exception {
        open();
        // The official row opens OfficialMessageActivity, which lists the server's two notices.
        activity.findViewById(R.id.official).performClick();
        OfficialMessageActivity official = started(OfficialMessageActivity.class);
        RecyclerView list = ((CommonRefreshView) official.findViewById(R.id.refreshView)).getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        pause();
        assertEquals("欢迎来到荔枝", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("看资讯、刷视频，赚金币。", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getText().toString());

        // The system row opens MenuChatRoomActivity with the server's two system messages.
        activity.findViewById(R.id.system_message).performClick();
        MenuChatRoomActivity system = started(MenuChatRoomActivity.class);
        ListView messages = system.findViewById(R.id.messages);
        waitUntil(() -> messages.getCount() == 2);
        assertEquals("系统消息：您的提现申请已受理。", messages.getItemAtPosition(0));

        // Tapping the second notice opens MainWebViewActivity with the notice's link as its "data"
        // extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://www.example.com/notice/2", started(MainWebViewActivity.class).getIntent().getStringExtra("data"));
    }

    @Test
    public void aRefusedUserGetsNoFriendsAndCannotSend() throws Exception {
        // Signed in with a token the stub server refuses: search shows the empty view, the friends
        // list never gets an adapter and the master row is gone.
        AppContext.getInstance().login("1001", "wrong");
        open();
        RecyclerView results = ((CommonRefreshView) activity.findViewById(R.id.refreshView)).getRecyclerView();
        ((EditText) activity.findViewById(R.id.edit)).setText("李");
        pause();
        waitUntil(() -> results.getAdapter() != null && activity.findViewById(com.pelbelia.common.R.id.emptyContainer).isShown());
        assertEquals(null, friends.getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.master_info).getVisibility());

        UserBean peer = new UserBean();
        peer.setId("2001");
        peer.setUserNicename("王芳");
        // A room opened directly to another user does not send: a toast appears and no message is
        // listed.
        ChatRoomActivity.start(activity, peer, true);
        ChatRoomActivity room = started(ChatRoomActivity.class);
        ((EditText) room.findViewById(R.id.input)).setText("你好");
        room.findViewById(R.id.send).performClick();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) room.findViewById(R.id.messages)).getCount());
    }
}
