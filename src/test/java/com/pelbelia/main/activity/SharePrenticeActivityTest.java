/*
 * Tests the invite-poster screen: thumbnails load posters from the stub server, one thumbnail
 * carries the selection mark, the large preview shows the chosen poster with a QR code of the
 * invite link drawn on it, and the commit button shares that exact bitmap as a WeChat image. Pixel
 * checks compare against the colour that color derives from a poster's file name, and decode reads
 * the QR code back out of a square of the preview. NATIVE graphics mode gives the bitmaps real
 * pixels for these reads.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bellara.litchi.TestHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelbelia.common.AppContext;
import com.pelbelia.main.R;
import com.tencent.mm.opensdk.WeChatSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePrenticeActivityTest {
    /**
     * Every preview's QR code must decode to this link, which carries uid 1001.
     */
    private static final String LINK = "https://litchi.example.com/invite?uid=1001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void postersLoadAndTheChosenOneIsSharedWithItsQrCode() throws Exception {
        TestHost.server();
        TestHost.signIn();
        WeChatSdk.shares.clear();
        SharePrenticeActivity.launch(app, true);
        SharePrenticeActivity activity = started(SharePrenticeActivity.class);
        ImageView preview = activity.findViewById(R.id.sle_image);
        // The && short-circuit keeps isPoster from running before the preview has a drawable; the
        // other two thumbnails are checked only after the third one's poster has arrived.
        waitUntil(() -> preview.getDrawable() != null && isPoster(activity, R.id.image_share3, "poster3.png", 0));
        // Passing the mark colour for thumbnail 1 and 0 for thumbnails 2 and 3 asserts that the
        // first poster starts out selected.
        assertTrue(isPoster(activity, R.id.image_share1, "poster1.png", 0xFF07C160));
        assertTrue(isPoster(activity, R.id.image_share2, "poster2.png", 0));
        Bitmap shown = bitmap(preview);
        assertTrue(near(shown.getPixel(5, 5), color("poster1.png")));
        // For poster 1 the QR code lies in the 120-pixel square from x 110, y 20; for poster 2
        // below it starts at x 10, so the code's position depends on the poster.
        assertEquals(LINK, decode(shown, 110, 20, 120));

        activity.findViewById(R.id.image_share2).performClick();
        assertTrue(isPoster(activity, R.id.image_share1, "poster1.png", 0));
        assertTrue(isPoster(activity, R.id.image_share2, "poster2.png", 0xFF07C160));
        Bitmap chosen = bitmap(preview);
        // Choosing poster 2 must leave a different bitmap in the preview than the first one.
        assertNotEquals(shown, chosen);
        assertTrue(near(chosen.getPixel(235, 155), color("poster2.png")));
        assertEquals(LINK, decode(chosen, 10, 20, 120));

        activity.findViewById(R.id.share_prentice_commit).performClick();
        assertEquals(1, WeChatSdk.shares.size());
        assertEquals("image", WeChatSdk.shares.get(0).kind);
        // assertSame requires the share to carry the very bitmap object shown in the preview.
        assertSame(chosen, WeChatSdk.shares.get(0).content.get("bitmap"));
    }

    @Test
    public void aThumbnailIsChosenOnlyOnceItHasAPosterLoaded() throws Exception {
        // Removing index 2 drops the third served poster, so thumbnail 3 has no poster in this
        // test.
        TestHost.server().data.getJSONArray("posters").remove(2);
        TestHost.signIn();
        SharePrenticeActivity.launch(app, false);
        SharePrenticeActivity activity = started(SharePrenticeActivity.class);
        // This click happens before any poster has loaded; the later check that thumbnail 1 still
        // holds the mark shows the click was ignored.
        activity.findViewById(R.id.image_share2).performClick();
        ImageView preview = activity.findViewById(R.id.sle_image);
        waitUntil(() -> preview.getDrawable() != null && isPoster(activity, R.id.image_share2, "poster2.png", 0));
        assertTrue(isPoster(activity, R.id.image_share1, "poster1.png", 0xFF07C160));
        Bitmap shown = bitmap(preview);

        activity.findViewById(R.id.image_share3).performClick();
        // Thumbnail 3 has no poster, so clicking it must leave the same preview bitmap object in
        // place.
        assertSame(shown, bitmap(preview));
        activity.findViewById(R.id.image_share2).performClick();
        assertTrue(isPoster(activity, R.id.image_share2, "poster2.png", 0xFF07C160));
        assertEquals(LINK, decode(bitmap(preview), 10, 20, 120));
    }

    @Test
    public void signedOutOpensSignIn() throws Exception {
        TestHost.server();
        AppContext.getInstance().login("", "");
        WeChatSdk.shares.clear();
        SharePrenticeActivity.launch(app, false);
        SharePrenticeActivity activity = started(SharePrenticeActivity.class);
        // The screen must hand off to LoginActivity; after that, commit must leave the preview
        // empty and share nothing.
        started(LoginActivity.class);
        activity.findViewById(R.id.share_prentice_commit).performClick();
        assertNull(((ImageView) activity.findViewById(R.id.sle_image)).getDrawable());
        assertTrue(WeChatSdk.shares.isEmpty());
    }

    private static Bitmap bitmap(ImageView view) {
        // Throws NullPointerException when the view has no drawable and ClassCastException when
        // the drawable is not a BitmapDrawable, which is why the waits check getDrawable first.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Whether the thumbnail shows that served poster, its centre in the mark's colour (0: unmarked). */
    private static boolean isPoster(SharePrenticeActivity activity, int id, String name, int mark) {
        Bitmap b = bitmap(activity.findViewById(id));
        // The corner at (2, 2) identifies the poster, while the centre is where a selected
        // thumbnail shows its mark; a 200x100 thumbnail would be sampled at (100, 50).
        int centre = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return near(b.getPixel(2, 2), color(name)) && near(centre, mark == 0 ? color(name) : mark);
    }

    private static boolean near(int a, int b) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha, allowing
        // each to differ by up to 8: 0xFF404040 and 0xFF484040 pass with a red difference of 8,
        // while 0xFF494040 fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    /** The colour the stub server paints a picture of that name. */
    private static int color(String name) {
        // & binds tighter than |, so each channel becomes (hash byte & 0x7f) | 0x40, a value from
        // 64 to 127, under full alpha; a hash of 0x12345678 gives 0xFF745678.
        return 0xFF000000 | name.hashCode() & 0x7f7f7f | 0x404040;
    }

    private static String decode(Bitmap bitmap, int left, int top, int size) throws Exception {
        int[] pixels = new int[size * size];
        // Copies the size-by-size square whose top-left corner is (left, top) into pixels with a
        // row stride of size; the square must lie inside the bitmap or getPixels throws.
        bitmap.getPixels(pixels, 0, size, left, top, size, size);
        // PURE_BARCODE tells the reader the image holds only the code, so the crop must frame the
        // code itself; a failed read throws rather than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
