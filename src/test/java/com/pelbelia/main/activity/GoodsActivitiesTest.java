/*
 * Drives the goods screens under Robolectric against TestHost's stub server: goods details with a
 * WeChat share, the browsing history list and a shop page. Each test starts an activity through
 * its static launcher, takes the instance with started, then polls with waitUntil until server
 * data reaches the views. assertPlays holds the shared check that a click opened VideoPlayActivity
 * on the expected file, and list and text find views by id in an activity window or in a row.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bellara.litchi.TestHost;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.tencent.mm.opensdk.WeChatSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        TestHost.signIn();
        // WeChatSdk.shares is static, so shares left by an earlier test would break the checks
        // that expect exactly one.
        WeChatSdk.shares.clear();
    }

    @Test
    public void detailsShowTheGoodsAndShareItAsAMiniProgram() throws Exception {
        GoodsDetailsActivity.start(app, 1);
        GoodsDetailsActivity activity = started(GoodsDetailsActivity.class);
        // The title stays empty until the details request returns, so the wait keeps the asserts
        // from reading a half-filled page.
        waitUntil(() -> text(activity, R.id.goodsTitle).length() > 0);
        assertEquals("荔枝蜂蜜 500g", text(activity, R.id.goodsTitle));
        assertEquals("￥39.9元 ￥59.9元 128件 分享赚3.0元", text(activity, R.id.goods_price) + " "
                + text(activity, R.id.goods_before_price) + " " + text(activity, R.id.sold) + " "
                + text(activity, R.id.shareProfit));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_goodsImage)).getAdapter().getCount());
        assertEquals(2 + 2, ((ViewGroup) activity.findViewById(R.id.scroll_view)).getChildCount());

        activity.findViewById(R.id.share_weChat).performClick();
        waitUntil(() -> WeChatSdk.shares.size() == 1);
        assertEquals("miniProgram", WeChatSdk.shares.get(0).kind);
        // The mini-program path carries the goods id 1 and the signed-in uid 1001, and the stub
        // server's first goodsShares entry records the same uid.
        assertEquals("pages/goods/detail?id=1&uid=1001", WeChatSdk.shares.get(0).content.get("path"));
        assertEquals(1001, server.data.getJSONArray("goodsShares").getJSONObject(0).getIntValue("uid"));
    }

    @Test
    public void detailsOfAnUnknownGoodsShowTheServersMessage() throws Exception {
        GoodsDetailsActivity.start(app, 999);
        GoodsDetailsActivity activity = started(GoodsDetailsActivity.class);
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // For the unknown id 999 the server answers with a message instead of goods, so the title
        // is never filled.
        assertEquals("", text(activity, R.id.goodsTitle));
    }

    @Test
    public void historyRowPlaysItsVideoOrShowsTheServersMessage() throws Exception {
        GoodsRecordActivity.start(app);
        GoodsRecordActivity activity = started(GoodsRecordActivity.class);
        assertEquals("商品浏览记录", text(activity, R.id.headTitle));
        RecyclerView list = list(activity);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("妃子笑荔枝 2.5kg ￥68.00 ￥88.00 1024人看过", text(row, R.id.title) + " "
                + text(row, R.id.price_now) + " " + text(row, R.id.price_origin) + " " + text(row, R.id.count));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1's video lookup fails and only toasts the server's message; row 0 is then clicked
        // and must open the player.
        waitUntil(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        row.performClick();
        assertPlays(server.url() + "/files/video502.mp4");
    }

    @Test
    public void shopShowsItsHeaderAndGoodsAndAGoodsPlaysItsVideo() throws Exception {
        ShopDetailActivity.launch(app, "2001");
        ShopDetailActivity activity = started(ShopDetailActivity.class);
        RecyclerView list = list(activity);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("小荔的果园 广州增城，三代果农 020-12345678", text(activity, R.id.title) + " "
                + text(activity, R.id.des) + " " + text(activity, R.id.phone_num));
        View card = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("荔枝干 250g ￥25.00", text(card, R.id.name) + " " + text(card, R.id.price_now));

        // Advances the main looper clock by one second so delayed posted work runs before the card
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.performClick();
        assertPlays(server.url() + "/files/video503.mp4");
    }

    private void assertPlays(String href) throws Exception {
        // peekNextStartedActivity leaves the recorded intent in place, so the wait only detects
        // that a start happened and started can still pick up the player.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        VideoPlayActivity player = started(VideoPlayActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(com.pelbelia.video.R.id.video_view));
        assertEquals(href, video.getVideoPath());
        // START is the state the shadow records once start() is called, so playback began rather
        // than only the path being set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    private static RecyclerView list(android.app.Activity activity) {
        return ((CommonRefreshView) activity.findViewById(R.id.refreshView)).getRecyclerView();
    }

    private static String text(Object parent, int id) {
        // A row is searched as given and an activity from its window's decor view; any other
        // object fails with ClassCastException.
        return TestHost.text(parent instanceof View ? (View) parent : ((android.app.Activity) parent).getWindow().getDecorView(), id);
    }
}
