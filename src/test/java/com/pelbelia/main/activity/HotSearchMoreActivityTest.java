/*
 * Checks the hot-search category list against the stub server: the first page loads, scrolling to
 * the end appends a second page, initData resets to page one, a row opens its news link in
 * MainWebViewActivity and the back button closes the screen. A second test points AppUrls.HOST at
 * an address where the load is expected to fail and checks for the empty view.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellara.litchi.TestHost;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotSearchMoreActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the stub server is started; no sign-in is done for these tests.
        TestHost.server();
    }

    @Test
    public void listsPagesOfTheCategoryAndOpensANews() throws Exception {
        HotSearchMoreActivity.start(RuntimeEnvironment.getApplication(), 3, "科技");
        HotSearchMoreActivity activity = started(HotSearchMoreActivity.class);
        assertEquals("科技", ((TextView) activity.findViewById(R.id.headTitle)).getText().toString());
        CommonRefreshView refreshView = activity.findViewById(R.id.recyclerView);
        final RecyclerView list = refreshView.getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling far past the end reaches the bottom of the ten rows, which makes the refresh
        // view request page two; the stub server supplies two more rows, so the count goes from 10
        // to 12.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(2, refreshView.getPageCount());

        refreshView.initData();
        // initData reloads from page one, dropping the appended rows, so both the page count and
        // the item count must fall back.
        waitUntil(() -> refreshView.getPageCount() == 1 && list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(0);
        // Runs the pending layout so position 0 has a view holder to click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example.com/100.html", web.getStringExtra("data"));

        activity.findViewById(R.id.backAll).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aFailedRequestLeavesTheListEmpty() throws Exception {
        // Every request now goes to this local address, and the test expects the load to fail
        // there.
        AppUrls.HOST = "http://127.0.0.1:9";
        HotSearchMoreActivity.start(RuntimeEnvironment.getApplication(), 3, "科技");
        HotSearchMoreActivity activity = started(HotSearchMoreActivity.class);
        CommonRefreshView refreshView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> refreshView.findViewById(com.pelbelia.common.R.id.emptyContainer).isShown());
        assertEquals(0, refreshView.getRecyclerView().getAdapter().getItemCount());
    }
}
