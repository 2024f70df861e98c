/*
 * One Robolectric test of the news web screen's two modes, selected by the intent's "type" extra.
 * The list page (type 0) hides the upload button and loads its start URL. Its WebViewClient hands
 * a weixin: link back to the WebView, while an https article link is claimed and opened in a
 * second NewsWebActivity with type 1. That page claims further links and loads them in place. Its
 * upload button sends the current URL to the server, finishes the page and starts
 * MyUploadActivity.
 */
package com.pelbelia.main.web;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellara.litchi.TestHost;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MyUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsWebActivityTest {

    @Test
    public void aLinkOpensAnUploadPageThatUploadsItsCurrentUrl() throws Exception {
        StubServer server = TestHost.server();
        TestHost.signIn();
        NewsWebActivity.forward(RuntimeEnvironment.getApplication(), "https://weixin.sogou.com", 0);
        NewsWebActivity list = started(NewsWebActivity.class);
        // Type 0 is the list mode, where uploading is not offered.
        assertEquals(View.GONE, list.findViewById(R.id.upload).getVisibility());
        WebView web = list.findViewById(R.id.webview);
        assertEquals("https://weixin.sogou.com", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false lets the WebView handle the weixin: scheme itself. Returning true for
        // the article means the list does not load it, so its last loaded URL is unchanged.
        assertFalse(client.shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mp.weixin.qq.com/s/a"));
        assertEquals("https://weixin.sogou.com", shadowOf(web).getLastLoadedUrl());

        // The article link started a second NewsWebActivity, which the test now takes up and
        // checks for type 1.
        NewsWebActivity page = started(NewsWebActivity.class);
        assertEquals(1, page.getIntent().getIntExtra("type", 0));
        WebView pageWeb = page.findViewById(R.id.webview);
        assertTrue(shadowOf(pageWeb).getWebViewClient().shouldOverrideUrlLoading(pageWeb, "https://mp.weixin.qq.com/s/b"));
        // In type 1 a claimed link starts no activity; the WebView's current URL becomes the link
        // instead, as the next assertion shows.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("https://mp.weixin.qq.com/s/b", pageWeb.getUrl());
        page.findViewById(R.id.upload).performClick();
        // The upload click finishes the page, and MyUploadActivity is started next.
        waitUntil(() -> page.isFinishing());
        started(MyUploadActivity.class);
        // The server stores the page's current URL (the link followed in place, not the start URL)
        // as the first upload under "1001".
        assertEquals("https://mp.weixin.qq.com/s/b",
                server.data.getJSONObject("uploads").getJSONArray("1001").getJSONObject(0).getString("url"));
    }
}
