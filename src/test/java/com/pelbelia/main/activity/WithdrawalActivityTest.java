/*
 * Robolectric tests that drive the withdrawal screen against the stub server and check both its
 * views and the server's JSON. Each test signs in, opens the screen through open(), and waits
 * until the loading requests have settled. It then clicks views and checks texts, toasts, dialogs
 * and the "withdrawal" section of the server data. The class also subscribes to EventBus, so a
 * MainPageSle event posted while the screen closes is caught in page.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellara.litchi.TestHost;
import com.lzy.okgo.OkGo;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.CashCodeDialog;
import com.tencent.mm.opensdk.WeChatSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
    /**
     * Shared stub backend. The app's requests read and change its data JSON, so tests read that
     * JSON after acting in the UI to check what the server received.
     */
    private StubServer server;
    /**
     * The server's "withdrawal" section. Changes made to it before open() shape what the screen
     * loads, as the binding test does by emptying the accounts.
     */
    private JSONObject state;
    private WithdrawalActivity activity;
    /**
     * Null until a MainPageSle event arrives; the over-balance test expects 0 once the alert's
     * positive button has closed the screen.
     */
    private Integer page;

    /**
     * Registers with EventBus last, after the server and sign-in are ready, so onPage only sees
     * events from the test itself.
     */
    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        state = server.data.getJSONObject("withdrawal");
        TestHost.signIn();
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus.getDefault() is one process-wide instance, so without this unregister it would keep
     * this test object and keep delivering to it in later tests.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPage(MainPageSle event) {
        page = event.page;
    }

    /**
     * Waits for exactly two server calls with no OkHttp call still running, then for the sixth
     * amount to read "100". Without both waits, assertions would race the asynchronous loads and
     * their main-thread callbacks.
     */
    private void open() throws Exception {
        WithdrawalActivity.forward(RuntimeEnvironment.getApplication(), 5000);
        activity = started(WithdrawalActivity.class);
        waitUntil(() -> server.calls.size() == 2 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        waitUntil(() -> text(R.id.withdrawal_rb_6).equals("100"));
    }

    /**
     * Casts to TextView, so it only works for ids whose view is a TextView or a subclass.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Trace with the default data: a balance of 5000 shows as "50.00", and the third amount "10"
     * becomes a withdrawal with money 1000. That leaves 5000 - 1000 = 4000 on the server.
     */
    @Test
    public void loadsAmountsAndAccountsAndWithdrawsWithinTheBalance() throws Exception {
        open();
        assertEquals("50.00", text(R.id.withdrawal_tv_balance));
        assertEquals("1 5 10", text(R.id.withdrawal_rb_1) + " " + text(R.id.withdrawal_rb_2) + " " + text(R.id.withdrawal_rb_3));
        assertEquals("小荔", text(R.id.withdrawal_tv_account));
        assertEquals(View.GONE, activity.findViewById(R.id.withdrawal_tv_bind_account).getVisibility());

        click(R.id.withdrawal_rb_3);
        click(R.id.withdrawal_btn_commit);
        // getDialog() stays null until the fragment has built its dialog, so both the fragment and
        // its dialog are checked before isShowing().
        waitUntil(() -> {
            CashCodeDialog dialog = (CashCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("CashCodeDialog");
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        });
        // The first withdrawal stored under key "1001" is the one the commit just made, since the
        // default data yields it here.
        JSONObject withdrawal = state.getJSONObject("withdrawals").getJSONArray("1001").getJSONObject(0);
        assertEquals(1000, withdrawal.getIntValue("money"));
        assertEquals(4000, state.getJSONObject("balance").getIntValue("1001"));
        // Joins the text of each cell under inputShow in order; the result must equal the code the
        // server stored with the withdrawal.
        ViewGroup cells = ((CashCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("CashCodeDialog"))
                .getDialog().findViewById(R.id.inputShow);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            shown.append(((TextView) cells.getChildAt(i)).getText());
        }
        assertEquals(withdrawal.getString("code"), shown.toString());
    }

    /**
     * With the default data the Alipay option has no bound account, so commit only toasts. Picking
     * WeChat and the sixth amount (100, above the 50.00 balance) then raises the alert. The server
     * balance stays at 5000 because nothing is withdrawn.
     */
    @Test
    public void refusesWithoutABoundAccountAndOverTheBalance() throws Exception {
        open();
        click(R.id.withdrawal_rb_ali_pay);
        click(R.id.withdrawal_btn_commit);
        assertEquals("没有绑定账号", ShadowToast.getTextOfLatestToast());

        click(R.id.withdrawal_rb_we_chat);
        click(R.id.withdrawal_rb_6);
        click(R.id.withdrawal_btn_commit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您余额不足，转发视频挣钱", shadowOf(dialog).getMessage().toString());
        // The positive button finishes the screen and leads to a MainPageSle event with page 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.isFinishing());
        assertEquals(Integer.valueOf(0), page);
        assertEquals(5000, state.getJSONObject("balance").getIntValue("1001"));
    }

    @Test
    public void bindsAlipayAndWeChatAccounts() throws Exception {
        // Clears the accounts stored under "1001" before open(), so both kinds of account must be
        // bound during the test.
        state.getJSONObject("accounts").put("1001", new JSONArray());
        open();
        click(R.id.withdrawal_rb_ali_pay);
        click(R.id.withdrawal_tv_bind_account);
        BindAliAccountActivity bind = started(BindAliAccountActivity.class);
        bind.findViewById(R.id.btn_confirm).performClick();
        // Confirming with both fields empty is refused with a toast, and no account is stored.
        assertEquals("请填写姓名和支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.name)).setText("荔枝");
        ((EditText) bind.findViewById(R.id.account)).setText("litchi@example.com");
        bind.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> bind.isFinishing());
        assertEquals("荔枝", text(R.id.withdrawal_tv_account));
        assertEquals(View.GONE, activity.findViewById(R.id.withdrawal_tv_bind_account).getVisibility());

        click(R.id.withdrawal_rb_we_chat);
        // With a null account the WeChat stub answers sign-in as cancelled, so the account text
        // stays empty.
        WeChatSdk.giveAccount(null, null);
        click(R.id.withdrawal_tv_bind_account);
        // Waits for the most recent dialog to close, so the cancelled sign-in has been fully
        // handled before its effect is checked.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(R.id.withdrawal_tv_account));
        WeChatSdk.giveAccount("wx-openid-7", "微信荔枝");
        click(R.id.withdrawal_tv_bind_account);
        waitUntil(() -> text(R.id.withdrawal_tv_account).equals("微信荔枝"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JSONArray accounts = state.getJSONObject("accounts").getJSONArray("1001");
        // Types follow binding order: 1 for the Alipay account bound first, 2 for the WeChat one
        // at index 1, whose account is the given openid.
        assertEquals("[1, 2]", accounts.stream().map(a -> ((JSONObject) a).getIntValue("type")).toList().toString());
        assertEquals("wx-openid-7", accounts.getJSONObject(1).getString("account"));
    }
}
