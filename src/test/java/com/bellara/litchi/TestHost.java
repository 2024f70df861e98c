package com.bellara.litchi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.utils.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests share: the stub server the app is pointed at, signing in, waiting for the
 * network, and building the screen a start method opened.
 */
public class TestHost {

    /**
     * Each call starts a new server and repoints HOST. Call it before the app makes any request.
     */
    public static StubServer server() throws Exception {
        StubServer server = StubServer.start();
        AppUrls.HOST = server.url();
        return server;
    }

    public static void signIn() {
        // The uid is the stub server's user 1001.
        AppContext.getInstance().login("1001", "token-1001");
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 s. Each round first runs the main-looper tasks that
     * background work posted. If the condition still fails, the test fails with "timed out".
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Builds the screen that the last start call opened, checking it is of the given class. The
     * tap throttle forgets taps of earlier tests, whose clock started afresh.
     */
    public static <T extends Activity> T started(Class<T> cls) throws Exception {
        // Reflection on a private static field, so renaming sLastClickTime breaks every test that
        // calls started().
        Field lastClick = ClickUtil.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        // -1000 lies below any reading of the fresh clock, so this test's first tap is not taken
        // as following an earlier one.
        lastClick.setLong(null, -1000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue. A missing intent fails with
        // "opened null".
        assertTrue("opened " + intent, intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
