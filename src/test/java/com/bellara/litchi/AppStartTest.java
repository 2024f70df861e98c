/*
 * Checks that the app starts as LitchiApplication with the analytics SDK set up from the
 * manifest's channel. It also checks that both wxapi callback screens store the result their
 * intent brings, then finish without opening another screen.
 */
package com.bellara.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellara.litchi.application.LitchiApplication;
import com.bellara.litchi.wxapi.WXEntryActivity;
import com.bellara.litchi.wxapi.WXPayEntryActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import io.dcloud.share.mm.AbsWXCallbackActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsUmengWithTheManifestChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LitchiApplication);
        // channel and deviceType are static fields of UMConfigure, filled while the application
        // starts; the last assertion ties the channel to the UMENG_CHANNEL meta-data.
        assertEquals("oppo", UMConfigure.channel);
        assertEquals(UMConfigure.DEVICE_TYPE_PHONE, UMConfigure.deviceType);
        assertEquals("oppo", ((LitchiApplication) RuntimeEnvironment.getApplication()).getMetaDataString("UMENG_CHANNEL"));
    }

    @Test
    public void weChatCallbacksTakeTheResultAndFinish() {
        // errCode 0 with a code: the login callback keeps the code in
        // AbsWXCallbackActivity.lastCode.
        Intent login = new Intent().putExtra("errCode", 0).putExtra("code", "auth-code");
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, login).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("auth-code", AbsWXCallbackActivity.lastCode);

        // Only errCode is given here; the pay callback keeps it in
        // AbsWXPayCallbackActivity.lastErrCode.
        Intent pay = new Intent().putExtra("errCode", -2);
        Activity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        assertTrue(payEntry.isFinishing());
        assertEquals(-2, AbsWXPayCallbackActivity.lastErrCode);
        // Neither callback started a screen, since the application's queue of started intents is
        // empty.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }
}
