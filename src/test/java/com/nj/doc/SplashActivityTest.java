/*
 * Checks SplashActivity's consent prompt, its agree and refuse buttons, the two links in its text
 * that open AgreeActivity, and the jump to MenuActivity when a session is already saved. Consent
 * is read back through SPUtils under docker_is_agree_protocol, and push state through
 * JPushInterface.isPushStopped. Each test starts from startBackend, which resets the cached
 * session. The saved-token test then writes its own session and consent before it builds the
 * activity.
 */
package com.nj.doc;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nj.doc.aanew.activity.AgreeActivity;
import com.nj.doc.aanew.utils.SPUtils;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: launch and consent. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Resets the session to logged-out for each test, so the prompt shows unless a test stores
        // consent itself.
        backend = TestSupport.startBackend();
    }

    @Test
    public void agreeingHidesThePromptStoresConsentAndStartsPush() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_agree).getVisibility());
        // Before consent, push must not be running.
        assertTrue(JPushInterface.isPushStopped(splash));

        TestSupport.click(splash.findViewById(R.id.tv_agree));

        assertEquals(View.GONE, splash.findViewById(R.id.ll_agree).getVisibility());
        // Agreeing has to persist the flag, hide the prompt and start push, all within the click.
        assertTrue(new SPUtils().getShareBoolean("docker_is_agree_protocol"));
        assertFalse(JPushInterface.isPushStopped(splash));
        //下次启动不再询问, 直接启动推送
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second launch reads the stored flag and shows no prompt.
        assertEquals(View.GONE, again.findViewById(R.id.ll_agree).getVisibility());
    }

    @Test
    public void refusingClosesTheAppAndKeepsAsking() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.click(splash.findViewById(R.id.tv_refuse));
        // Refusing finishes the splash screen, leaves push stopped and stores no consent, so the
        // next launch asks again.
        assertTrue(splash.isFinishing());
        assertTrue(JPushInterface.isPushStopped(splash));
        assertFalse(new SPUtils().getShareBoolean("docker_is_agree_protocol"));
    }

    @Test
    public void theTwoLinksOpenTheAgreementsTheBackendHolds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = splash.findViewById(R.id.tv_agreetext);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected: links[0] must open the service agreement and
        // links[1] the privacy agreement.
        assertEquals(2, links.length);

        // Calls the span's onClick with the TextView, as a tap on the link would, then takes the
        // activity it started.
        links[0].onClick(text);
        AgreeActivity service = open(shadowOf(splash).getNextStartedActivity());
        assertEquals("用户服务协议", ((TextView) service.findViewById(R.id.tv_mtitle)).getText().toString());
        // The page content must equal the backend's agreement text, read through loaded() once the
        // WebView has received it.
        assertEquals(backend.data().getJSONObject("agreement").getString("user"), loaded(service));

        links[1].onClick(text);
        AgreeActivity privacy = open(shadowOf(splash).getNextStartedActivity());
        assertEquals("用户隐私协议", ((TextView) privacy.findViewById(R.id.tv_mtitle)).getText().toString());
        assertEquals(backend.data().getJSONObject("agreement").getString("privacy"), loaded(privacy));
    }

    @Test
    public void aSavedTokenGoesStraightToTheMainScreen() {
        DocInfo doctor = new DocInfo();
        doctor.setId("1001");
        // Writes a logged-in session with a token and saves it, then stores consent, so the launch
        // skips both the prompt and the login.
        UserInfoSeriable.getInstance().setmUserInfo(doctor);
        UserInfoSeriable.getInstance().setToken("saved-token");
        UserInfoSeriable.SaveShareUSERObject();
        new SPUtils().setShareBoolean("docker_is_agree_protocol", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        // The default passed is true, so this passes only if the extra is present and set to
        // false.
        assertFalse(started.getBooleanExtra("nologion", true));
        assertTrue(splash.isFinishing());
    }

    private static AgreeActivity open(Intent intent) {
        // Fails early if the link started another screen, before building AgreeActivity from the
        // intent.
        assertEquals(AgreeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AgreeActivity.class, intent).setup().get();
    }

    private static String loaded(AgreeActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // The page data arrives after a reply, so this waits until loadDataWithBaseURL has been
        // called and then returns the data it got.
        TestSupport.waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
