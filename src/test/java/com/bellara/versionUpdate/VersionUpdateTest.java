/*
 * Drives the VersionUpdate module as a uni-app page would, using the stub server's "update"
 * record, and checks the UpdateDialog it shows. Each test edits update before calling show, which
 * builds a new page, hands the module that page and shows the dialog. The tests cover downloading,
 * a cached apk, force levels, failures and cancelling, each ending in whether the 1.0.1 apk
 * install intent was started.
 */
package com.bellara.versionUpdate;

import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bellara.litchi.TestHost;
import com.bellara.versionUpdate.utils.Common;
import com.bellara.versionUpdate.utils.SpUtils;
import com.pelbelia.common.R;
import com.pelbelia.common.dialog.UpdateDialog;

import io.dcloud.feature.uniapp.AbsSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    private JSONObject update;
    private FragmentActivity page;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new stub server; the tests change fields of this record to choose their
        // case.
        update = TestHost.server().data.getJSONObject("update");
        // FileProvider keeps the paths of the first test's data dir; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The uni-app page calls the module with the update; returns the dialog it shows. */
    private UpdateDialog show() {
        // page is replaced on every call, so assertInstallsTheApk and the started-activity checks
        // look at the most recent dialog's page.
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VersionUpdate module = new VersionUpdate();
        module.mUniSDKInstance = new AbsSDKInstance(page);
        module.showUpdateDialog(update.toJSONString());
        // Running the main looper lets the dialog be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateDialog) page.getSupportFragmentManager().findFragmentByTag("updateDialog");
    }

    private static View view(UpdateDialog dialog, int id) {
        // The views live in the fragment's Dialog window, not in the page.
        return dialog.getDialog().findViewById(id);
    }

    private static String text(UpdateDialog dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private void assertInstallsTheApk() {
        // getNextStartedActivity removes the intent it returns, so each install can be asserted
        // only once.
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI from the app's FileProvider under the apk path, with read permission
        // granted so the installer can open the file.
        assertEquals("content://com.bellara.litchi.fileprovider/apk/1.0.1.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void firstUpdateDownloadsWithRisingProgressThenInstalls() throws Exception {
        UpdateDialog dialog = show();
        assertEquals(update.getString("des"), text(dialog, R.id.updateContent));
        assertEquals("确定", text(dialog, R.id.startUpdate));

        view(dialog, R.id.startUpdate).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<Integer> seen = new ArrayList<>();
        // Runs main-looper tasks one at a time and records the progress after each. It sleeps 5 ms
        // when the looper is idle so the download thread can post more. It stops once the button
        // shows the install label, or after 1000 rounds.
        for (int i = 0; i < 1000 && !text(dialog, R.id.startUpdate).equals("安装"); i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
                seen.add(dialog.getProgress());
            }
        }
        assertEquals("安装", text(dialog, R.id.startUpdate));
        assertEquals(100, dialog.getProgress());
        // At least two distinct values strictly between 0 and 100 are needed: seen = [0, 35, 35,
        // 70, 100] has 35 and 70. The next loop checks they never go down.
        assertTrue(seen.toString(), seen.stream().filter(p -> p > 0 && p < 100).distinct().count() >= 2);
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.toString(), seen.get(i - 1) <= seen.get(i));
        }
        assertInstallsTheApk();
    }

    @Test
    public void alreadyDownloadedUpdateOffersInstallAndForce2CannotBeClosed() throws Exception {
        Common.setContext(RuntimeEnvironment.getApplication());
        // A two-byte 1.0.1.apk in the cache dir and 1.0.1 saved under versionUploadName make the
        // dialog open with the install label and full progress.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.0.1.apk").toPath(), new byte[] {1, 2});
        SpUtils.getInstance().setString("versionUploadName", "1.0.1");
        update.put("md5", "");

        UpdateDialog force1 = show();
        assertEquals("安装", text(force1, R.id.startUpdate));
        assertEquals(View.VISIBLE, view(force1, R.id.cancel).getVisibility());
        assertEquals(100, force1.getProgress());

        // With apkForceUpgrade 2 the cancel button is gone, and a full back press (down then up)
        // leaves the dialog showing.
        update.put("apkForceUpgrade", 2);
        UpdateDialog force2 = show();
        assertEquals("安装", text(force2, R.id.startUpdate));
        assertEquals(View.GONE, view(force2, R.id.cancel).getVisibility());
        force2.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        force2.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(force2.getDialog().isShowing());

        // No waiting is needed here: the cached apk is installed right on the tap.
        view(force2, R.id.startUpdate).performClick();
        assertInstallsTheApk();
    }

    @Test
    public void aCachedApkWithAWrongMd5IsDownloadedAgainAndInstalled() throws Exception {
        // Same cached apk as above, but the record's md5 is kept, so the tap downloads the apk
        // again; the install is therefore waited for.
        Common.setContext(RuntimeEnvironment.getApplication());
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.0.1.apk").toPath(), new byte[] {1, 2});
        SpUtils.getInstance().setString("versionUploadName", "1.0.1");

        UpdateDialog dialog = show();
        assertEquals(100, dialog.getProgress());
        view(dialog, R.id.startUpdate).performClick();
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertInstallsTheApk();
    }

    @Test
    public void aWrongMd5OrAnEmptyUrlIsReportedAndInstallsNothing() throws Exception {
        update.put("md5", "00000000000000000000000000000000");
        UpdateDialog dialog = show();
        view(dialog, R.id.startUpdate).performClick();
        // The download's md5 check fails: a toast reports it, the button goes back to its start
        // label and no install is started.
        waitUntil(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("确定", text(dialog, R.id.startUpdate));
        assertNull(shadowOf(page).getNextStartedActivity());

        update.put("apkUrl", "");
        UpdateDialog noUrl = show();
        // No download starts, so the toast is checked at once after the tap.
        view(noUrl, R.id.startUpdate).performClick();
        assertEquals("下载无效地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void cancelWithForce1DownloadsInTheBackground() throws Exception {
        UpdateDialog dialog = show();
        // Cancel removes the dialog, but the download goes on and still ends in the install
        // intent, with no dialog left under the tag.
        view(dialog, R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertInstallsTheApk();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("updateDialog"));
    }
}
