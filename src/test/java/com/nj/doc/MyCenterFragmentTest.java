/*
 * Drives the Me tab of MenuActivity against a backend started for each test. setUp logs a doctor
 * in, gives it one patient and one order, builds the menu and taps the third child of the bottom
 * bar. The tests then read the tab's figures and banner, change the phone number and password
 * through SetMoreFragment, open About and the QR code screen, and check both the backend's doctor
 * record and the cached session in UserInfoSeriable. openSettings and text find fragments through
 * the menu activity, so they work only after setUp has built it.
 */
package com.nj.doc;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.nj.doc.aanew.activity.AboutUsActivity;
import com.nj.doc.aanew.utils.QrCodeActivity;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.tab3.SetMoreFragment;
import com.nj.doc.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 14: the Me tab, settings, the QR code and About. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {
    private Backend backend;
    /**
     * The record object the backend itself updates, so waiting on its fields shows what the app's
     * requests changed.
     */
    private JSONObject doctor;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // Must run first: it resets the cached session and the EventBus default instance before
        // any screen is built.
        backend = TestSupport.startBackend();
        doctor = TestSupport.loggedIn(backend, "13700000004");
        backend.state.addDoctorPatient(doctor.getString("id"), "张三", "13600000301");
        // The order's status field is set to 3 on the returned record; its amount of 5000 is what
        // later shows on the tab as "50.00", read in hundredths.
        backend.state.addOrder(doctor.getString("id"), 2, "张三", "13600000301", 5000, "复诊").put("statue", 3);
        // Lets main-looper work queued by the login run before the activity exists.
        TestSupport.idle();
        // Made visible so views get laid out and the bottom-bar clicks reach them.
        menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible().get();
        // Child index 2 of the bottom bar is the tab holding MyCenterFragment; text() depends on
        // this tap having attached it.
        TestSupport.click(((ViewGroup) menu.findViewById(R.id.bottomBar)).getChildAt(2));
    }

    @Test
    public void theMeTabShowsFiguresAndAdsAndTheSettingsChangeThePhoneAndPasswordAndShowAbout() {
        // The figures arrive from asynchronous replies. Only top_me3 is waited for, and the two
        // counts are asserted right after, both 1 for the single patient and single order set up
        // above.
        TestSupport.waitUntil(() -> "50.00".equals(text(R.id.top_me3)));
        assertEquals("1", text(R.id.top_me1));
        assertEquals("1", text(R.id.top_me2));
        // The banner's first child is its ViewPager; two pages are expected.
        ViewPager banner = (ViewPager) ((ViewGroup) menu.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        SetMoreFragment settings = openSettings();
        ((EditText) settings.getView().findViewById(R.id.ed_phone)).setText("13700000099");
        TestSupport.click(settings.getView().findViewById(R.id.btn_sendcode));
        // Waits until the backend has issued a code for the new number, so the code can be read
        // back from its state.
        TestSupport.waitUntil(() -> backend.state.smsCodes.containsKey("13700000099"));
        ((EditText) settings.getView().findViewById(R.id.verificationCodeInput)).setText(backend.state.smsCodes.get("13700000099"));
        TestSupport.waitUntil(() -> "13700000099".equals(doctor.getString("mobile")));
        // The phone must change both on the backend and in the session kept on the device.
        TestSupport.waitUntil(() -> "13700000099".equals(UserInfoSeriable.getInstance().getmUserInfo().getMobile()));

        ((EditText) settings.getView().findViewById(R.id.ed_pass)).setText("new-secret");
        ((EditText) settings.getView().findViewById(R.id.ed_repass)).setText("new-secret");
        TestSupport.click(settings.getView().findViewById(R.id.btn_setpass));
        // The backend stores the password as the MD5 of the typed text, so the check hashes
        // "new-secret" the same way.
        TestSupport.waitUntil(() -> MD5Util.getStringMd5("new-secret").equals(doctor.getString("password")));

        TestSupport.click(settings.getView().findViewById(R.id.btn_about));
        // started() checks that the menu launched AboutUsActivity and returns that intent so the
        // screen can be built from it.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, TestSupport.started(menu, AboutUsActivity.class)).setup().get();
        assertEquals("v1.1.3", ((TextView) about.findViewById(R.id.tv_v)).getText().toString());
        // The About text is filled later from a reply, so it is compared with the backend's help
        // agreement only once they match.
        TestSupport.waitUntil(() -> backend.data().getJSONObject("agreement").getString("help")
                .equals(((TextView) about.findViewById(R.id.tv_aboutus)).getText().toString()));
    }

    @Test
    public void aWrongSmsCodeLeavesThePhoneAsItWas() {
        SetMoreFragment settings = openSettings();
        ((EditText) settings.getView().findViewById(R.id.ed_phone)).setText("13700000098");
        TestSupport.click(settings.getView().findViewById(R.id.btn_sendcode));
        TestSupport.waitUntil(() -> backend.state.smsCodes.containsKey("13700000098"));
        // Chooses a code different from the issued one: 111111 if the backend issued 000000,
        // otherwise 000000.
        String wrong = backend.state.smsCodes.get("13700000098").equals("000000") ? "111111" : "000000";
        ((EditText) settings.getView().findViewById(R.id.verificationCodeInput)).setText(wrong);

        TestSupport.waitUntil(() -> "验证码错误".equals(TestSupport.lastToast()));
        // Both the backend record and the session must keep the setUp number.
        assertEquals("13700000004", doctor.getString("mobile"));
        assertEquals("13700000004", UserInfoSeriable.getInstance().getmUserInfo().getMobile());
    }

    @Test
    public void theQrCodeScreenShowsTheDoctorsCodeAndSavesIt() {
        TestSupport.click(menu.findViewById(R.id.menubar5));
        // Built from the intent the menu tap started, after started() has checked its class.
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, TestSupport.started(menu, QrCodeActivity.class)).setup().get();
        ImageView code = qr.findViewById(R.id.iv_qrcode);
        // The QR image must be an actual bitmap, not an empty drawable.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        TestSupport.click(qr.findViewById(R.id.tv_save));
        assertEquals("二维码保存成功", TestSupport.lastToast());
        // Exactly one file is expected in the public pictures directory, so the check relies on it
        // holding nothing else before the save.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    private SetMoreFragment openSettings() {
        // The menubar4 tap opens SetMoreFragment. The wait covers the time until the fragment is
        // attached, and callers use its view right away.
        TestSupport.click(menu.findViewById(R.id.menubar4));
        TestSupport.waitUntil(() -> menu.findFragment(SetMoreFragment.class) != null);
        return menu.findFragment(SetMoreFragment.class);
    }

    private String text(int id) {
        // Reads from MyCenterFragment's view, so it needs the Me tab opened in setUp.
        return ((TextView) menu.findFragment(MyCenterFragment.class).getView().findViewById(id)).getText().toString();
    }
}
