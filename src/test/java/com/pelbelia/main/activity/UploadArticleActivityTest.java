/*
 * Walks the upload-article screen in one test: the input's clear button, the links to the news
 * search page and the help page, then an upload while signed out that routes through
 * LoginActivity. WeChatSdk.giveAccount sets what the next WeChat login answers, first a cancel and
 * then an account. After that, uploads are validated and a good link lands at the top of
 * MyUploadActivity. Every step works on the same activity and input, so the order of the steps
 * matters.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellara.litchi.TestHost;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.main.web.NewsWebActivity;
import com.tencent.mm.opensdk.WeChatSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadArticleActivityTest {

    @Test
    public void signedOutUploadSignsInThenUploadsAndListsMyUploads() throws Exception {
        // There is no signIn here, so the first upload must take the sign-in path.
        TestHost.server();
        Application app = RuntimeEnvironment.getApplication();
        UploadArticleActivity.launch(app);
        UploadArticleActivity activity = started(UploadArticleActivity.class);
        EditText input = activity.findViewById(R.id.upload_input);
        View clear = activity.findViewById(R.id.upload_clear);
        input.setText("abc");
        // The clear button shows as soon as the input holds text and hides again once the input is
        // emptied.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        activity.findViewById(R.id.seek_news).performClick();
        assertEquals("https://weixin.sogou.com", started(NewsWebActivity.class).getIntent().getStringExtra("url"));
        activity.findViewById(R.id.headRightText).performClick();
        started(UploadHelpActivity.class);

        activity.findViewById(R.id.upload_news).performClick();
        assertEquals(app.getString(R.string.upload_tip), ShadowToast.getTextOfLatestToast());
        LoginActivity login = started(LoginActivity.class);
        RecyclerView ways = login.findViewById(R.id.recyclerView);
        // With no account given, the WeChat login counts as cancelled: the login_cancel toast
        // shows and the user stays signed out.
        WeChatSdk.giveAccount(null, null);
        ways.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().isLogin());
        WeChatSdk.giveAccount("wx-1001", "小荔");
        ways.getChildAt(0).performClick();
        // A successful login closes LoginActivity only after its work completes, hence the wait;
        // the stored uid and token are checked afterwards.
        waitUntil(() -> login.isFinishing());
        assertEquals("1001", AppContext.getInstance().getUid());
        assertEquals("token-1001", AppContext.getInstance().getToken());

        activity.findViewById(R.id.upload_news).performClick();
        // An empty input is rejected with a toast right away, while the malformed link's toast has
        // to be waited for.
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("not a link");
        activity.findViewById(R.id.upload_news).performClick();
        waitUntil(() -> "请输入正确的文章链接".equals(ShadowToast.getTextOfLatestToast()));
        // The surrounding spaces do not survive: the first row of the upload list shows the link
        // without them.
        input.setText(" https://mp.weixin.qq.com/s/new ");
        activity.findViewById(R.id.upload_news).performClick();
        waitUntil(() -> activity.isFinishing());
        MyUploadActivity uploads = started(MyUploadActivity.class);
        RecyclerView list = ((CommonRefreshView) uploads.findViewById(R.id.recyclerView)).getRecyclerView();
        // The stub server lists three uploads with the new link first; the idle lets the rows bind
        // before they are read.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("https://mp.weixin.qq.com/s/new", first.getText().toString());
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title))
                .getText().toString().endsWith("/second"));
    }
}
