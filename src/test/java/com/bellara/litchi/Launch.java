/*
 * Runs one app screen by hand under Robolectric and reports what it shows. launch starts the stub
 * server, which sets AppUrls.HOST, and optionally signs in. It then lists the declared activities,
 * drives the VersionUpdate module, or finds the named activity, builds its intent (from a static
 * start method's recorded startActivity, or from an -Dextra Parcelable) and sets it up. settle
 * lets network replies reach the main looper; printTexts and shot then dump the visible texts and
 * a 720x1280 PNG.
 */
package com.bellara.litchi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.AppContext;
import com.bellara.versionUpdate.VersionUpdate;
import com.pelbelia.common.AppUrls;

import io.dcloud.feature.uniapp.AbsSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import stubserver.StubServer;

/**
 * Starts the app with Robolectric as its Android host (not part of the test run), and the stub
 * server that the app is pointed at:
 * {@code mvn -q test -Dtest=Launch -Dscreen=UploadHelpActivity.launch -Dargs=...}
 * calls that screen's static start with the application context and the comma-separated
 * arguments ("{host}" in them is the stub server's address; or, without a start,
 * -Dextra=name=BeanClass={json} as the screen's Parcelable extra), shows the screen, prints its
 * texts and writes target/&lt;screen&gt;.png.
 * {@code -DsignedIn=true} starts it signed in as the stub server's user 1001.
 * With no screen it prints the screens the app declares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        // The activities declared in the manifest, used both for the listing and for finding the
        // class named by -Dscreen.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        System.out.println("Application " + app.getClass().getName() + " started");
        StubServer server = TestHost.server();
        System.out.println("Stub server at " + server.url());
        if (Boolean.getBoolean("signedIn")) {
            TestHost.signIn();
            System.out.println("Signed in as " + AppContext.getInstance().getUid());
        }
        if (System.getProperty("module", "").equals("VersionUpdate")) {
            // -Dmodule=VersionUpdate skips screens entirely; "{host}" in the update JSON becomes
            // the stub server's address, which server() put into AppUrls.HOST.
            versionUpdate(System.getProperty("json", server.data.getString("update")).replace("{host}", AppUrls.HOST));
            return;
        }
        if (screen.isEmpty()) {
            for (ActivityInfo info : activities) {
                System.out.println("  screen: " + info.name);
            }
            return;
        }
        // "UploadHelpActivity.launch" gives ["UploadHelpActivity", "launch"]: the activity's
        // simple name and, if present, the name of its static start method.
        String[] parts = screen.split("\\.");
        Class<? extends Activity> cls = null;
        for (ActivityInfo info : activities) {
            // Matched by the ".Name" suffix of the full class name, so same-named classes in two
            // packages both match and the last one in manifest order wins.
            if (info.name.endsWith("." + parts[0])) {
                cls = Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        if (cls == null) {
            throw new IllegalArgumentException("no screen " + parts[0]);
        }
        String argLine = System.getProperty("args", "").replace("{host}", AppUrls.HOST);
        // An empty -Dargs means no arguments rather than one empty one; the -1 limit keeps
        // trailing empty fields, so "a,,b," yields four arguments: "a", "", "b", "".
        String[] args = argLine.isEmpty() ? new String[0] : argLine.split(",", -1);
        Intent intent = new Intent(app, cls);
        if (!System.getProperty("extra", "").isEmpty()) {
            // The limit of 3 keeps any "=" inside the JSON: name=some.Bean={"k":"a=b"} splits into
            // the extra's name, the class name and the whole JSON.
            String[] extra = System.getProperty("extra").split("=", 3);
            intent.putExtra(extra[0], (Parcelable) JSON.parseObject(extra[2], Class.forName(extra[1])));
        }
        if (parts.length > 1) {
            Method start = null;
            for (Method m : cls.getMethods()) {
                // A start method is chosen by name, by being static and by taking one parameter
                // more than the arguments given, the first being the Context; the last such method
                // found is used.
                if (m.getName().equals(parts[1]) && Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() == args.length + 1) {
                    start = m;
                }
            }
            Object[] values = new Object[args.length + 1];
            values[0] = app;
            for (int i = 0; i < args.length; i++) {
                // Each argument is converted to the type of the matching parameter, skipping the
                // Context at index 0.
                values[i + 1] = convert(args[i], start.getParameterTypes()[i + 1]);
            }
            start.invoke(null, values);
            // The start method is expected to call startActivity; the intent it recorded replaces
            // the one built above, so -Dextra has no effect when a start method is named.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // setup takes the activity through create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        printTexts(root, "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // A screen that opened another one while starting is reported by that screen's class name.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            System.out.println("opened: " + next.getComponent().getClassName());
        }
        shot(root, "target/" + parts[0] + ".png");
    }

    /**
     * The uni-app host's part for the VersionUpdate module: a page (a FragmentActivity) hands the
     * module its instance and calls showUpdateDialog with -Djson (default: the server's update)
     * and, with -Dprogress=N, setProgress; nothing is tapped.
     */
    static void versionUpdate(String json) throws Exception {
        // 360x640 dp at xhdpi, 2 px per dp, is 720x1280 px, the size shot draws at.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VersionUpdate module = new VersionUpdate();
        module.mUniSDKInstance = new AbsSDKInstance(page);
        module.showUpdateDialog(json);
        settle();
        if (!System.getProperty("progress", "").isEmpty()) {
            module.setProgress(Integer.parseInt(System.getProperty("progress")));
        }
        // The module shows the dialog as a DialogFragment tagged "updateDialog"; the decor view of
        // the dialog's own window is what gets printed and drawn.
        View root = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("updateDialog")).getDialog().getWindow().getDecorView();
        printTexts(root, "");
        System.out.println("progress: " + ((ProgressBar) root.findViewById(com.pelbelia.common.R.id.progress)).getProgress());
        root.setBackgroundColor(0x99000000); // the dim behind the dialog window
        shot(root, "target/VersionUpdate.png");
    }

    /**
     * Only String, int and boolean are parsed directly; any other parameter type is read as JSON
     * by fastjson, e.g. {"id":"7"} for a bean parameter.
     */
    static Object convert(String value, Class<?> type) {
        if (type == String.class) {
            return value;
        }
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return JSON.parseObject(value, type);
    }

    /**
     * 30 rounds of running due main-looper tasks and sleeping 100 ms give background work about 3
     * s to post its results; the final idle runs what the last sleep let in.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so texts under a GONE or INVISIBLE
        // parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty texts are skipped. indent is passed
        // down unchanged, so every line carries the caller's indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    static void shot(View root, String path) throws Exception {
        // The view is measured and laid out at exactly 720x1280 before drawing, whatever size its
        // window had, so every screenshot has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
