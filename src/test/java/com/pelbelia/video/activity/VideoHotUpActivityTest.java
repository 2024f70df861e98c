/*
 * Robolectric tests of the video promotion purchase screen, with its amount, hours and payment
 * lists. open() builds the screen with the first hot account from the server data as its
 * VideoBean. It waits for the payment list's adapter and then idles the main looper so rows are
 * laid out. Tests tap rows through tap(), which idles again so click handlers run before price and
 * total are read. The tests cover the custom amount dialog and coin payments, whose balance the
 * hot accounts header shares. They also cover Alipay and WeChat payments, which the SDK stubs
 * answer as unpaid.
 */
package com.pelbelia.video.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellara.litchi.TestHost;
import com.pelbelia.main.activity.VideoHotAccountActivity;
import com.pelbelia.main.adapter.HotAccountAdapter;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoHotUpActivityTest {
    /**
     * The application is taken when the test instance is created and serves as the context for the
     * screen's intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private VideoHotUpActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        TestHost.signIn();
    }

    private void open() throws Exception {
        // The first hot account from the stub data becomes the screen's VideoBean, giving the
        // title, name, time and video id the tests expect.
        VideoBean video = JSON.parseObject(server.data.getJSONArray("hotAccounts").getString(0), VideoBean.class);
        activity = Robolectric.buildActivity(VideoHotUpActivity.class,
                new Intent(app, VideoHotUpActivity.class).putExtra("videoBean", video)).setup().get();
        // The adapter is set only once the asynchronous load is done. Idling afterwards lays out
        // the rows that row() and tap() look up by position.
        waitUntil(() -> list(R.id.recyclerView_pay).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void amountsHoursAndACheckedCustomAmountMakeTheTotal() throws Exception {
        open();
        // Defaults: price ￥100, total 6000+. Selecting the second amount and the second hours row
        // then gives ￥200 and 24000+. The expected totals scale with price: 100 → 6000 with the
        // first hours row, 200 → 24000 and 250 → 30000 with the second.
        assertEquals("清晨的荔枝园 荔枝小哥 发布于 2026-11-01 ￥100 6000+",
                text(R.id.title) + " " + text(R.id.name) + " " + text(R.id.time) + " " + text(R.id.price) + " " + text(R.id.total));
        tap(R.id.recyclerView_money, 1);
        tap(R.id.recyclerView_time, 1);
        assertEquals("￥200 24000+", text(R.id.price) + " " + text(R.id.total));

        // The fourth amount row opens the custom amount dialog under the tag
        // "VideoHotUpDiyDIalogFragment" instead of choosing a price.
        tap(R.id.recyclerView_money, 3);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("VideoHotUpDiyDIalogFragment")).getDialog();
        EditText input = dialog.findViewById(R.id.content);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An empty entry is refused with a toast, and so is 50, which is below the minimum of 100.
        assertEquals("请输入推荐金额", ShadowToast.getTextOfLatestToast());
        input.setText("50");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("推荐金额不能少于100", ShadowToast.getTextOfLatestToast());
        // 257 is accepted and shows as ￥250. The second hours row is still selected, so the total
        // is 30000+.
        input.setText("257");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Idling lets the dismissed dialog fragment be removed, so the lookup by tag then yields
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VideoHotUpDiyDIalogFragment"));
        View diy = row(R.id.recyclerView_money, 3);
        assertEquals("￥250 ￥250 30000+ true", ((TextView) diy).getText() + " " + text(R.id.price) + " "
                + text(R.id.total) + " " + diy.isSelected());
    }

    @Test
    public void aCustomAmountThatIsNotANumberAsksForTheAmountAgain() throws Exception {
        open();
        tap(R.id.recyclerView_money, 3);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("VideoHotUpDiyDIalogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("1,000");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入推荐金额 ￥100", ShadowToast.getTextOfLatestToast() + " " + text(R.id.price));
    }

    @Test
    public void coinsPayWhenEnoughHereAndInTheHotAccountsHeaderAndAreRefusedWhenTooFew() throws Exception {
        // Opening the hot accounts screen first makes its header show the same coin balance (￥500)
        // that the purchase screen will change.
        VideoHotAccountActivity.launch(app);
        VideoHotAccountActivity hot = started(VideoHotAccountActivity.class);
        RecyclerView hotList = hot.findViewById(com.pelbelia.main.R.id.refreshView)
                .findViewById(com.pelbelia.common.R.id.refreshRecyclerView);
        TextView header = ((HotAccountAdapter) hotList.getAdapter()).getHeadView().findViewById(R.id.coin);
        waitUntil(() -> "￥500".equals(header.getText().toString()));
        open();
        assertEquals("金币 ￥500", TestHost.text(row(R.id.recyclerView_pay, 0), R.id.name) + " " + TestHost.text(row(R.id.recyclerView_pay, 0), R.id.coin));

        // Paying with coins updates the header on the other screen to ￥400. The server keeps coins
        // at 400 and an order for video 601, length 6, money 100, marked paid.
        activity.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "￥400".equals(header.getText().toString()));
        assertEquals("￥400", TestHost.text(row(R.id.recyclerView_pay, 0), R.id.coin));
        JSONObject order = server.data.getJSONArray("hotUpOrders").getJSONObject(0);
        assertEquals("400 601 6 100 paid", server.data.getJSONObject("hotCoins").get("1001") + " " + order.get("videoid")
                + " " + order.get("length") + " " + order.get("money") + " " + order.get("status"));

        tap(R.id.recyclerView_money, 2);
        // With 400 coins left, selecting the third amount disables paying.
        assertFalse(activity.findViewById(R.id.btn_pay).isEnabled());

        // Lowering the server's coins to 50 behind the screen's back makes the server refuse the
        // next 100 payment. The row keeps showing ￥400, and the server still holds 50.
        server.data.getJSONObject("hotCoins").put("1001", 50);
        tap(R.id.recyclerView_money, 0);
        activity.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥400 50", TestHost.text(row(R.id.recyclerView_pay, 0), R.id.coin) + " " + server.data.getJSONObject("hotCoins").get("1001"));
    }

    @Test
    public void payingThroughAlipayOrWeChatEndsUnpaid() throws Exception {
        open();
        for (int way = 1; way <= 2; way++) {
            // Clearing toasts makes each wait see this round's "支付失败", not the one left by the
            // previous way.
            ShadowToast.reset();
            tap(R.id.recyclerView_pay, way);
            activity.findViewById(R.id.btn_pay).performClick();
            waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Each attempt still leaves an order on the server: one with payType ali and one with wx,
        // both unpaid.
        assertEquals("[ali unpaid, wx unpaid]", server.data.getJSONArray("hotUpOrders").stream()
                .map(o -> ((JSONObject) o).getString("payType") + " " + ((JSONObject) o).getString("status")).toList().toString());
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out yet, so callers idle the
     * main looper before using a row.
     */
    private View row(int listId, int position) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so handlers posted to the main thread, such as price updates or dialog
     * display, have run before the caller checks.
     */
    private void tap(int listId, int position) {
        row(listId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the whole window's decor view, so any view in the activity's window can be read by
     * id.
     */
    private String text(int id) {
        return TestHost.text(activity.getWindow().getDecorView(), id);
    }
}
