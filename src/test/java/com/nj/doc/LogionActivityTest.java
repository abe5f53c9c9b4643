/*
 * Robolectric tests of the login screen against a test backend. The first enters a phone number
 * and password, taps login, then checks the saved session, the IM login, the alias flag and the
 * move to the main screen. The second checks that the button is disabled without a phone number
 * and that a wrong password leaves the user on the screen with no token.
 */
package com.nj.doc;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nj.doc.aanew.utils.SPUtils;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.util.MD5Util;
import com.nj.doc.util.SharedPreferenceutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in. */
@RunWith(RobolectricTestRunner.class)
public class LogionActivityTest {
    private Backend backend;
    private JSONObject doctor;

    /**
     * Runs before each test: a fresh backend with one doctor, plus the protocol-agreed preference
     * set before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The backend stores the password as an MD5 string, so the plain "secret1" typed in the
        // tests must hash to it.
        doctor = backend.state.addDoctor("13800000001", MD5Util.getStringMd5("secret1"));
        // Stored under this key before the login screen is built.
        new SPUtils().setShareBoolean("docker_is_agree_protocol", true);
    }

    @Test
    public void loggingInSavesTheSessionLogsInTheImSetsTheAliasAndOpensTheMainScreen() {
        LogionActivity login = Robolectric.buildActivity(LogionActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_pass)).setText("secret1");
        // The click starts the login. The assertions below wait for the activity to finish.
        TestSupport.click(login.findViewById(R.id.btn_logion));

        // Polls until the login activity finishes, which happens only after a successful login.
        TestSupport.waitUntil(login::isFinishing);
        TestSupport.started(login, MenuActivity.class);
        // The saved token and id must be exactly the ones the backend holds for this doctor.
        assertEquals(doctor.getString("token"), UserInfoSeriable.getInstance().getToken());
        assertEquals(doctor.getString("id"), UserInfoSeriable.getInstance().getmUserInfo().getId());
        // The IM account name is the phone number used to log in.
        assertEquals("13800000001", JMessageClient.getMyInfo().getUserName());
        assertTrue(SharedPreferenceutil.ifneedsetalias("13800000001"));
    }

    @Test
    public void aWrongPasswordIsShownAndAnEmptyPhoneCannotBeSent() {
        LogionActivity login = Robolectric.buildActivity(LogionActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_pass)).setText("secret2");
        // With only the password filled in, the login button stays disabled.
        assertFalse(login.findViewById(R.id.btn_logion).isEnabled());

        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        TestSupport.click(login.findViewById(R.id.btn_logion));

        // Success here needs both no started activity and the wrong-password toast, not just one
        // of them.
        TestSupport.waitUntil(() -> shadowOf(login).getNextStartedActivity() == null && "密码错误".equals(TestSupport.lastToast()));
        assertFalse(login.isFinishing());
        // A failed login must leave no token saved.
        assertNull(UserInfoSeriable.getInstance().getToken());
    }
}
