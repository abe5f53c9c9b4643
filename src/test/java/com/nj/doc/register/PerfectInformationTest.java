/*
 * Takes PerfectInformation, the doctor's profile form, through the screens it opens:
 * LocationSelect, SelectHospitalActivity, SelectDepartMentActivity, the picker popups,
 * InputSelfInfo and the photo picker. Robolectric records started activities without running them.
 * So each helper takes the intent the form started, builds that screen itself, drives it, and
 * hands its result back through result(). The tests then check the doctor record and the files the
 * backend stored, or that nothing was saved when an upload fails. They also cover the department
 * reset after another hospital, the hospital list's paging and the edit path from a logged-in
 * session.
 */
package com.nj.doc.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.nj.doc.R;
import com.nj.doc.SplashActivity;
import com.nj.doc.TestSupport;
import com.nj.doc.adapter.HospitalSelAdapter;
import com.nj.doc.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the doctor's profile after registering. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInformationTest {
    private Backend backend;
    private JSONObject doctor;
    private PerfectInformation profile;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // A registered doctor with no profile yet; its record is the object checked after saving.
        doctor = backend.state.addDoctor("13500000001", MD5Util.getStringMd5("pw"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // docid names the record the form saves into. foredit false takes the new-profile path,
        // and the edit test instead passes true with no docid.
        Intent intent = new Intent().putExtra("docid", doctor.getString("id")).putExtra("foredit", false);
        profile = Robolectric.buildActivity(PerfectInformation.class, intent).setup().visible().get();
    }

    @Test
    public void aNewDoctorPicksCityHospitalDepartmentAndTheRestAndSavesTheProfile() throws Exception {
        // The ID card back is given the non-empty content "back", so all five uploads succeed.
        fillTheForm("back");

        TestSupport.click(profile.findViewById(R.id.btn_ok));
        TestSupport.waitUntil(profile::isFinishing);
        // After a new profile is saved the form finishes and starts SplashActivity, checked here
        // by class.
        TestSupport.started(profile, SplashActivity.class);
        assertEquals("刘医生", doctor.getString("name"));
        // Row 0 of the sex popup is stored as 1, and row 1 of the title popup as 2.
        assertEquals("1", doctor.getString("sex"));
        assertEquals("南京鼓楼医院", doctor.getString("merchantName"));
        assertEquals("呼吸内科", doctor.getString("departmentName"));
        assertEquals("2", doctor.getString("title"));
        assertEquals("高血压、冠心病", doctor.getString("goodat"));
        String head = doctor.getString("headImage");
        // The stored image field is a URL. The text after "files/" is the key into the backend's
        // files, so for ".../files/e.jpg" indexOf finds "files/" and adding its 6 characters
        // leaves "e.jpg". The content must be the bytes written for that photo.
        assertEquals("head", new String(backend.state.files.get(head.substring(head.indexOf("files/") + 6))));
        String back = doctor.getString("idcardBlankImage");
        assertEquals("back", new String(backend.state.files.get(back.substring(back.indexOf("files/") + 6))));
    }

    @Test
    public void theProfileIsNotSavedWhileAnIdCardUploadFails() throws Exception {
        //身份证反面是个空文件, 后台拒收
        fillTheForm("");
        TestSupport.click(profile.findViewById(R.id.btn_ok));

        // Of the five photos, the four non-empty ones are stored and the empty one is refused with
        // the toast shown.
        TestSupport.waitUntil(() -> backend.state.files.size() == 4 && "请选择文件".equals(TestSupport.lastToast()));
        long settled = System.currentTimeMillis() + 1000;
        // Waits one more second so that a profile save sent late would have reached the backend
        // before the checks.
        TestSupport.waitUntil(() -> System.currentTimeMillis() > settled);
        assertFalse(profile.isFinishing());
        // The name is still unset, so the profile itself was never posted.
        assertNull(doctor.getString("name"));
    }

    @Test
    public void anotherHospitalClearsTheDepartmentOfTheFirst() {
        // First picks the hospital on row 0 and a department; then row 1 of the same list gives
        // another hospital.
        pickHospitalAndDepartment();
        TestSupport.click(profile.findViewById(R.id.ed_hospital));
        Intent forHospital = shadowOf(profile).getNextStartedActivityForResult().intent;
        SelectHospitalActivity hospitals = Robolectric.buildActivity(SelectHospitalActivity.class, forHospital).setup().visible().get();
        EasyRecyclerView hospitalList = hospitals.findViewById(R.id.mRecyclerView);
        clickRow(hospitalList, 1);
        result(profile, forHospital, hospitals);

        assertEquals("江苏省人民医院", ((TextView) profile.findViewById(R.id.ed_hospital)).getText().toString());
        // Changing the hospital must empty the department field, because the department belonged
        // to the first hospital.
        assertEquals("", ((TextView) profile.findViewById(R.id.ed_department)).getText().toString());
    }

    @Test
    public void theMeTabOpensTheSavedProfileForEditingAndSavingReturnsToTheMainScreen() {
        JSONObject saved = TestSupport.loggedIn(backend, "13500000002");
        // A complete profile in the shape the backend returns, copied into the saved record and
        // then into the session by loggedIn.
        String[][] fields = {{"name", "周医生"}, {"sex", "2"}, {"merchantId", "H1"}, {"merchantName", "南京鼓楼医院"}, {"departmentId", "K11"},
                {"departmentName", "心血管内科"}, {"title", "1"}, {"titleName", "主任医师"}, {"role", "1"}, {"roleName", "西医"}, {"workState", "1"},
                {"goodat", "冠心病"}, {"summary", "心内科"}, {"doctorCertNo", "1101"}, {"engageCertNo", "2101"},
                {"doctorCertPath", "http://127.0.0.1/files/a.jpg"}, {"engageCertPath", "http://127.0.0.1/files/b.jpg"},
                {"idcardFrontImage", "http://127.0.0.1/files/c.jpg"}, {"idcardBlankImage", "http://127.0.0.1/files/d.jpg"},
                {"headImage", "http://127.0.0.1/files/e.jpg"}};
        for (String[] field : fields) {
            saved.put(field[0], field[1]);
        }
        TestSupport.loggedIn(saved);
        // With foredit true and no docid, the form fills itself from the session, which is why the
        // title name shows before any input.
        PerfectInformation edit = Robolectric.buildActivity(PerfectInformation.class, new Intent().putExtra("foredit", true)).setup().visible().get();
        assertEquals("主任医师", ((TextView) edit.findViewById(R.id.ed_doctitle)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_name)).setText("周大夫");
        TestSupport.click(edit.findViewById(R.id.btn_ok));

        TestSupport.waitUntil(edit::isFinishing);
        // The edit path ends on MenuActivity, not on SplashActivity as after registering.
        TestSupport.started(edit, com.nj.doc.MenuActivity.class);
        assertEquals("周大夫", saved.getString("name"));
        assertEquals("心血管内科", saved.getString("departmentName"));
    }

    @Test
    public void aDepartmentCannotBePickedBeforeAHospital() {
        TestSupport.click(profile.findViewById(R.id.ed_department));
        assertEquals("请先选择医院", TestSupport.lastToast());
        // The hospital must be chosen first: the department tap only shows a toast and starts no
        // screen.
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void theHospitalListPagesPastItsSecondPage() {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            // The 45 added hospitals share a city id. Together with the rows already there the
            // list is expected to total 50, as the comment below says.
            added.add(new JSONObject().fluentPut("id", "HT" + i).fluentPut("cityId", "990100").fluentPut("name", "测试医院" + i));
        }
        backend.data().getJSONArray("hospitals").addAll(added);
        try {
            SelectHospitalActivity hospitals = Robolectric.buildActivity(SelectHospitalActivity.class).setup().visible().get();
            RecyclerView rows = ((EasyRecyclerView) hospitals.findViewById(R.id.mRecyclerView)).getRecyclerView();
            //每页 20 家, 共 50 家: 滚到底部两次
            for (int loaded : new int[]{20, 40, 50}) {
                // Each pass waits for the next page, 20, then 40, then 50 rows, and then scrolls
                // to the last row so the list asks for the following page.
                TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= loaded);
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            }
            // The adapter's own count must come to exactly 50, so no page was loaded twice.
            assertEquals(50, ((HospitalSelAdapter) rows.getAdapter()).getCount());
        } finally {
            // Removed in finally, so the added rows leave the backend data whether or not the
            // assertions pass.
            backend.data().getJSONArray("hospitals").removeAll(added);
        }
    }

    /** Every field and all five photos, the ID card's back with the given content. */
    private void fillTheForm(String idcardBack) throws Exception {
        // Hospital and department come first, because the department picker refuses to open
        // without a hospital.
        pickHospitalAndDepartment();
        pick(R.id.ed_sex, 0);
        pick(R.id.ed_workstatiu, 0);
        pick(R.id.ed_doctitle, 1);
        pick(R.id.ed_role, 0);
        type(R.id.ed_goodat, "高血压、冠心病");
        type(R.id.ed_brief_introduction, "从事心内科临床二十年");
        ((EditText) profile.findViewById(R.id.ed_name)).setText("刘医生");
        ((EditText) profile.findViewById(R.id.ed_qualification)).setText("110320000001");
        ((EditText) profile.findViewById(R.id.ed_practising)).setText("210320000001");
        photo(R.id.iv_qualification, "qualification");
        photo(R.id.iv_practising, "practising");
        photo(R.id.idcard1, "front");
        // An empty string here writes a zero-byte file, which the backend refuses in the
        // failing-upload test.
        photo(R.id.idcard2, idcardBack);
        photo(R.id.iv_head, "head");
    }

    private void pickHospitalAndDepartment() {
        TestSupport.click(profile.findViewById(R.id.ed_hospital));
        // getNextStartedActivityForResult keeps the request behind the intent, and result() passes
        // it back so the form accepts the answer.
        Intent forHospital = shadowOf(profile).getNextStartedActivityForResult().intent;
        SelectHospitalActivity hospitals = Robolectric.buildActivity(SelectHospitalActivity.class, forHospital).setup().visible().get();
        TestSupport.click(hospitals.findViewById(R.id.tv_city));
        Intent forCity = shadowOf(hospitals).getNextStartedActivityForResult().intent;
        LocationSelect location = Robolectric.buildActivity(LocationSelect.class, forCity).setup().visible().get();
        // Row 1 on the left and row 0 on the right select the city that must show as the one
        // checked just below.
        clickRow(location.findViewById(R.id.mleft_RecyclerView), 1);
        clickRow(location.findViewById(R.id.mright_RecyclerView), 0);
        result(hospitals, forCity, location);
        assertEquals("南京市", ((TextView) hospitals.findViewById(R.id.tv_city)).getText().toString());
        EasyRecyclerView hospitalList = hospitals.findViewById(R.id.mRecyclerView);
        // Exactly two hospitals must be listed for that city before row 0 is tapped.
        TestSupport.waitUntil(() -> hospitalList.getRecyclerView().getChildCount() == 2);
        clickRow(hospitalList, 0);
        result(profile, forHospital, hospitals);
        assertEquals("南京鼓楼医院", ((TextView) profile.findViewById(R.id.ed_hospital)).getText().toString());

        TestSupport.click(profile.findViewById(R.id.ed_department));
        Intent forDepartment = shadowOf(profile).getNextStartedActivityForResult().intent;
        SelectDepartMentActivity departments = Robolectric.buildActivity(SelectDepartMentActivity.class, forDepartment).setup().visible().get();
        EasyRecyclerView right = departments.findViewById(R.id.mright_RecyclerView);
        // The department rows load after a reply, so the wait is for both rows before row 1 is
        // tapped.
        TestSupport.waitUntil(() -> right.getRecyclerView().getChildCount() == 2);
        clickRow(right, 1);
        result(profile, forDepartment, departments);
    }

    /** Opens a picker popup and taps a row. */
    private void pick(int field, int row) {
        // Opens one of the form's popups; the latest dialog is taken to be that popup.
        TestSupport.click(profile.findViewById(field));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView rows = popup.findViewById(R.id.recyclerView);
        // Rows are laid out on later frames, so the wait is until the tapped row exists as a
        // child.
        TestSupport.waitUntil(() -> rows.getChildCount() > row);
        TestSupport.click(rows.getChildAt(row));
        String picked = ((TextView) rows.getChildAt(row).findViewById(R.id.tv_text)).getText().toString();
        // The form field must show the exact text of the tapped row.
        assertEquals(picked, ((TextView) profile.findViewById(field)).getText().toString());
        // Waits for the popup to close, so the next pick's dialog lookup cannot return this one.
        TestSupport.waitUntil(() -> !popup.isShowing());
    }

    /** Types a text on InputSelfInfo, opened from the field. */
    private void type(int field, String text) {
        TestSupport.click(profile.findViewById(field));
        Intent forText = shadowOf(profile).getNextStartedActivityForResult().intent;
        // InputSelfInfo is built from the started intent; submitting finishes it with the text as
        // its result.
        InputSelfInfo input = Robolectric.buildActivity(InputSelfInfo.class, forText).setup().get();
        ((EditText) input.findViewById(R.id.ed_context)).setText(text);
        TestSupport.click(input.findViewById(R.id.btn_submit));
        result(profile, forText, input);
        // The form field must show the text typed on the input screen.
        assertEquals(text, ((TextView) profile.findViewById(field)).getText().toString());
    }

    /** Picks a photo as PictureSelector would hand it back, a cropped file. */
    private void photo(int field, String content) throws Exception {
        //PictureSelector 不理会 0.8 秒内的第二次点击
        Thread.sleep(850);
        // Each photo field starts the picker for a result; the picked file is sent back below
        // without running the picker.
        TestSupport.click(profile.findViewById(field));
        Intent forPicture = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("photo", ".jpg");
        // Writes the content as the image's bytes, so the upload carries exactly that text.
        Files.write(picture.toPath(), content.getBytes());
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returns a result with the picked media under extra_result_media, its cut path pointing
        // at the temp file, as a cropped pick comes back.
        shadowOf(profile).receiveResult(forPicture, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    private static void clickRow(EasyRecyclerView list, int position) {
        // Waits until the row at the position is a laid-out child, so child indexes match list
        // positions only for rows on screen.
        TestSupport.waitUntil(() -> list.getRecyclerView().getChildCount() > position);
        TestSupport.click(list.getRecyclerView().getChildAt(position));
    }

    /** Hands what a screen finished with back to the screen that started it. */
    private static void result(Activity to, Intent request, Activity from) {
        // The picker screen must have finished before its result code and intent are passed to the
        // screen that started it, keyed by the original request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
