/*
 * Drives the registration and password-reset screens under Robolectric. Each test runs against a
 * backend that is started fresh before it. The tests check what each screen starts next and what
 * the backend stored. No real activity stack is used: each flow builds one activity, reads the
 * intent that activity started, and builds the next screen from that intent. sendAndType is shared
 * by the two flows that need a checked phone. It asks for a code and types back the one the
 * backend recorded in its smsCodes map.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nj.doc.LogionActivity;
import com.nj.doc.R;
import com.nj.doc.SplashActivity;
import com.nj.doc.TestSupport;
import com.nj.doc.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: register, and reset the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Replaced before every test, so sent codes and added doctors do not carry from one test into
     * the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @Test
    public void aNewDoctorChecksThePhoneSetsAPasswordAndGoesOnToTheProfile() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.click(splash.findViewById(R.id.btn_register));
        // The check screen is built from the intent the splash screen started, so any extras the
        // register button put there reach it.
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class, TestSupport.started(splash, CheckPhoneActivity.class)).setup().get();
        String code = sendAndType(check, "13900000002");

        // The next intent is only looked up once the check screen has finished, which it does
        // after accepting the typed code.
        TestSupport.waitUntil(check::isFinishing);
        Intent next = TestSupport.started(check, RegSetPasswordActivity.class);
        assertEquals("13900000002", next.getStringExtra("phone"));
        RegSetPasswordActivity password = Robolectric.buildActivity(RegSetPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.ed_pass)).setText("pw123456");
        ((EditText) password.findViewById(R.id.ed_repass)).setText("pw123456");
        TestSupport.click(password.findViewById(R.id.btn_ok));

        TestSupport.waitUntil(password::isFinishing);
        Intent profile = TestSupport.started(password, PerfectInformation.class);
        // The stored password must equal the MD5 of the typed text. The screen therefore has to
        // hash before sending, and a plain-text password would fail this test.
        JSONObject doctor = backend.state.doctorByMobile("13900000002");
        assertEquals(doctor.getString("id"), profile.getStringExtra("docid"));
        assertFalse(profile.getBooleanExtra("foredit", true));
        assertEquals(MD5Util.getStringMd5("pw123456"), doctor.getString("password"));
        assertEquals(6, code.length());
    }

    @Test
    public void aWrongCodeIsRefused() {
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.ed_phone)).setText("13900000003");
        TestSupport.click(check.findViewById(R.id.btn_register));
        TestSupport.waitUntil(() -> backend.state.smsCodes.containsKey("13900000003"));
        // Picks whichever of two fixed codes differs from the real one, so the typed code is wrong
        // whatever the backend sent. For example, a sent code of 000000 makes the test type
        // 111111.
        String wrong = backend.state.smsCodes.get("13900000003").equals("000000") ? "111111" : "000000";
        ((EditText) check.findViewById(R.id.verificationCodeInput)).setText(wrong);

        TestSupport.waitUntil(() -> "验证码错误".equals(TestSupport.lastToast()));
        // Besides the error toast, the screen must stay open and start nothing, so a refused code
        // keeps the user on the check screen.
        assertFalse(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void aResentCodeCountsDownOnceASecond() throws InterruptedException {
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.ed_phone)).setText("13900000005");
        TestSupport.click(check.findViewById(R.id.btn_register));
        TestSupport.waitUntil(() -> check.findViewById(R.id.tab_check).getVisibility() == View.VISIBLE);
        TextView resend = check.findViewById(R.id.tv_getyzm);
        TestSupport.click(resend);
        // The expected count of 2 includes the first send made by the register button, so this
        // confirms the resend tap made a second request.
        TestSupport.requested(backend, "api/v1/sms/sendCode", 2);

        TestSupport.idle();
        // The label shows the seconds left followed by s, so stripping the s gives the number: 58s
        // becomes 58.
        int start = Integer.parseInt(resend.getText().toString().replace("s", ""));
        Thread.sleep(3000);
        TestSupport.idle();
        int left = Integer.parseInt(resend.getText().toString().replace("s", ""));
        // About three seconds of real time should take off three ticks; a drop of more than five
        // means the countdown runs too fast. For example, 60 falling to 50 fails.
        assertTrue(start + " -> " + left, start - left <= 5);
    }

    @Test
    public void aForgottenPasswordIsResetAfterThePhoneIsChecked() {
        // A doctor with a known old hash must exist before the login screen opens, so the reset
        // has a stored password to overwrite.
        backend.state.addDoctor("13900000004", MD5Util.getStringMd5("old-pass"));
        LogionActivity login = Robolectric.buildActivity(LogionActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.btn_rebackpass));
        // The login screen starts the check screen for a result. The calling activity is set on
        // the shadow before setup so that the check screen's result has somewhere to go.
        Intent forCheck = shadowOf(login).getNextStartedActivityForResult().intent;
        ActivityController<CheckPhoneActivity> controller = Robolectric.buildActivity(CheckPhoneActivity.class, forCheck);
        shadowOf(controller.get()).setCallingActivity(login.getComponentName());
        CheckPhoneActivity check = controller.setup().get();
        // The reset title shows that the check screen picked up the reset mode from the login
        // screen's intent.
        assertEquals("找回密码", ((TextView) check.findViewById(R.id.tv_mtitle)).getText().toString());
        sendAndType(check, "13900000004");

        TestSupport.waitUntil(check::isFinishing);
        // The check screen's result code and intent are handed back to the login screen by hand.
        // That result is what leads the login screen to start the reset screen.
        shadowOf(login).receiveResult(forCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        RetrPassActivity reset = Robolectric.buildActivity(RetrPassActivity.class, TestSupport.started(login, RetrPassActivity.class)).setup().get();
        ((EditText) reset.findViewById(R.id.ed_phone)).setText("13900000004");
        ((EditText) reset.findViewById(R.id.ed_pass)).setText("new-pass");
        ((EditText) reset.findViewById(R.id.ed_repass)).setText("new-pass");
        TestSupport.click(reset.findViewById(R.id.btn_ok));

        TestSupport.waitUntil(reset::isFinishing);
        // Only the new password's MD5 may remain for this number after the reset screen finishes.
        assertEquals(MD5Util.getStringMd5("new-pass"), backend.state.doctorByMobile("13900000004").getString("password"));
    }

    /** Types the phone, asks for a code and types the code the backend sent; returns the code. */
    private String sendAndType(CheckPhoneActivity check, String phone) {
        ((EditText) check.findViewById(R.id.ed_phone)).setText(phone);
        TestSupport.click(check.findViewById(R.id.btn_register));
        TestSupport.waitUntil(() -> check.findViewById(R.id.tab_check).getVisibility() == View.VISIBLE);
        String code = backend.state.smsCodes.get(phone);
        ((EditText) check.findViewById(R.id.verificationCodeInput)).setText(code);
        return code;
    }
}
