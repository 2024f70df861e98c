/*
 * Tests the wallpaper viewer for a still image, a video and a full-height image. launch replays
 * the intent that WallpaperActivity.launch records, so each test gets a set-up activity for a
 * served file; in these tests type 2 shows the image with a clock, 1 plays a video and 3 fills the
 * screen height with no clock. Downloads go through the storage permission, save into DCIM under
 * an MD5-based name and broadcast a media scan, and shares post to WeChat and are recorded by the
 * stub server. The first test changes the default time zone, and tearDown restores the one
 * captured when the instance was built.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bellara.litchi.TestHost;
import com.bellara.versionUpdate.utils.MD5Util;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.main.R;
import com.tencent.mm.opensdk.WeChatSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the test instance, before any test changes the default, so
     * tearDown can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        TestHost.signIn();
        WeChatSdk.shares.clear();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private ActivityController<WallpaperActivity> launch(int type, String name, int id) {
        WallpaperActivity.launch(app, type, server.fileUrl(name), id);
        // setup runs create, start and resume, so the views are ready when the test takes the
        // activity.
        return Robolectric.buildActivity(WallpaperActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void imageShowsWithTheClockDownloadsOnceAllowedAndShares() throws Exception {
        // Milliseconds since midnight UTC, because currentTimeMillis counts from the epoch in UTC.
        long now = System.currentTimeMillis() % 86_400_000L;
        // The offset that makes local time read 09:05, folded into the range of ±12 hours.
        // Example: at 22:00 UTC now is 79,200,000, so 32,700,000 − 79,200,000 = −46,500,000 is
        // below −43,200,000; adding a day gives +39,900,000, and 22:00 plus 11:05 is 09:05 the
        // next day.
        long offset = (9 * 60 + 5) * 60_000L - now;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43_200_000L ? offset - 86_400_000L
                : offset < -43_200_000L ? offset + 86_400_000L : offset), "T"));
        WallpaperActivity activity = launch(2, "wallpaper7.png", 7).get();
        ImageView image = activity.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallpaper_time).getVisibility());
        assertEquals("09:05", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        Calendar today = Calendar.getInstance();
        // Calendar.getInstance uses the new default zone, so the expected text is that zone's
        // date: the month counted from 1, then 月, the day, then 日.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) activity.findViewById(R.id.day)).getText().toString());

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                MD5Util.getMD5(server.fileUrl("wallpaper7.png") + "1001") + ".png");
        activity.findViewById(R.id.download).performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // After a denial no file may appear; the short sleep gives any background save time to
        // show up before the check.
        Thread.sleep(300);
        assertFalse(file.exists());
        activity.findViewById(R.id.download).performClick();
        answer(activity, PackageManager.PERMISSION_GRANTED);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(file.length() > 0);
        // The last broadcast must be the media scan for the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        activity.findViewById(R.id.share).performClick();
        waitUntil(() -> WeChatSdk.shares.size() == 1);
        assertEquals("pages/wallpaper/detail?id=7&uid=1001", WeChatSdk.shares.get(0).content.get("path"));
        // The server records this image share with type 4, while the video share in the next test
        // records 5.
        assertEquals(4, server.data.getJSONArray("wallpaperShares").getJSONObject(0).getIntValue("type"));
    }

    /** The user answers the storage request the download made (the system's answer). */
    private void answer(WallpaperActivity activity, int result) {
        // Reads the permission request that the download click made; if the click made none, the
        // test fails here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application makes later permission checks pass, matching the
            // answer delivered below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Delivers the answer the way the framework does, as an activity result for the request's
        // code with result code −1 (RESULT_OK); the idle then runs the activity's permission
        // callback and whatever it posts.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoPlaysAgainAfterAPauseDownloadsAndShares() throws Exception {
        ActivityController<WallpaperActivity> controller = launch(1, "wallpaper8.mp4", 8);
        WallpaperActivity activity = controller.get();
        VideoView video = activity.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image).getVisibility());
        assertEquals(server.fileUrl("wallpaper8.mp4"), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        controller.pause();
        // Pausing the activity must stop the video, and resuming it must start the video again.
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Granted up front, so the download click saves without asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.download).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                MD5Util.getMD5(server.fileUrl("wallpaper8.mp4") + "1001") + ".mp4");
        assertEquals("保存成功" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(Uri.fromFile(file), broadcasts.get(broadcasts.size() - 1).getData());

        activity.findViewById(R.id.share).performClick();
        waitUntil(() -> WeChatSdk.shares.size() == 1);
        assertEquals(5, server.data.getJSONArray("wallpaperShares").getJSONObject(0).getIntValue("type"));
    }

    @Test
    public void fullHeightImageHasNoClock() throws Exception {
        WallpaperActivity activity = launch(3, "wallpaper7.png", 7).get();
        ImageView image = activity.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.wallpaper_time).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // Type 3 sizes the image to the full screen height and centres it in its parent.
        assertEquals(DisplayUtil.getInstance().getScreenHeight(), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
    }
}
