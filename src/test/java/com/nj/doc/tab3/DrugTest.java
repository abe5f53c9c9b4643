/*
 * Checks the drug box, a drug's detail and the medication records, all reached from the third
 * bottom-bar entry of MenuActivity. Each test runs against a backend that setUp starts and logs a
 * doctor into. The open helper taps a menu entry and returns the fragment the menu added, looked
 * up by a tag equal to the class name. The tests add backend data, act through dialogs and rows,
 * and then check the views and the backend's maps of private drugs, collections and medications.
 */
package com.nj.doc.tab3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.MenuActivity;
import com.nj.doc.MyCenterFragment;
import com.nj.doc.R;
import com.nj.doc.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs 11 and 12: the drug box, a drug's detail, and the medication records. */
@RunWith(RobolectricTestRunner.class)
public class DrugTest {
    private Backend backend;
    private JSONObject doctor;
    /**
     * Kept so a test can recreate the activity and check that the detail loads again.
     */
    private ActivityController<MenuActivity> screen;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        doctor = TestSupport.loggedIn(backend, "13700000006");
        screen = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible();
        menu = screen.get();
        // Child 2 of the bottom bar is the tab that holds the drug and record entries.
        TestSupport.click(((ViewGroup) menu.findViewById(R.id.bottomBar)).getChildAt(2));
    }

    @Test
    public void aPrivateDrugIsAddedListedOpenedAndItsCollectionCancelled() {
        DrugRightprivateFragment box = open(R.id.menubar1, DrugRightprivateFragment.class);
        EasyRecyclerView list = box.getView().findViewById(R.id.mright_RecyclerView);
        // The list's last child is the view shown before any drug exists; tapping it opens the add
        // dialog.
        View empty = list.getChildAt(list.getChildCount() - 1);
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        TestSupport.click(empty);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ed_name)).setText("阿莫西林胶囊");
        ((EditText) add.findViewById(R.id.ed_guige)).setText("0.25g*24粒");
        ((EditText) add.findViewById(R.id.ed_changjia)).setText("联邦制药");
        ((EditText) add.findViewById(R.id.ed_price)).setText("9.80");
        TestSupport.click(add.findViewById(R.id.btn_ok));

        RecyclerView rows = list.getRecyclerView();
        // Two children are expected, with the added drug as the second.
        TestSupport.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("阿莫西林胶囊", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        String drugId = backend.state.privateDrugs.get(doctor.getString("id")).get(0).getString("id");
        // The drug is marked as collected directly in the backend, so the detail screen has a
        // collection to cancel.
        backend.state.collections.put(doctor.getString("id"), new LinkedHashSet<>(java.util.Collections.singleton(drugId)));

        TestSupport.click(rows.getChildAt(1));
        TestSupport.waitUntil(() -> menu.findFragment(MedicineDetail.class) != null);
        View detail = menu.findFragment(MedicineDetail.class).getView();
        TestSupport.waitUntil(() -> "联邦制药".equals(((TextView) detail.findViewById(R.id.tv_factoryName)).getText().toString()));
        assertEquals("0.25g*24粒", ((TextView) detail.findViewById(R.id.tv_standards)).getText().toString());
        assertEquals("阿莫西林胶囊", ((TextView) detail.findViewById(R.id.tv_medname)).getText().toString());
        assertEquals("9.80", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        TestSupport.click(detail.findViewById(R.id.tv_medlib));
        // Tapping the collect entry cancels the collection, which empties the doctor's set.
        TestSupport.waitUntil(() -> backend.state.collections.get(doctor.getString("id")).isEmpty());
    }

    @Test
    public void aDrugsDetailLoadsAgainWhenTheScreenIsRecreated() {
        menu.findFragment(MyCenterFragment.class).startMedicDetail("D1");
        // The expected factory name is read from the first entry of the backend's drugs data.
        String factory = backend.data().getJSONArray("drugs").getJSONObject(0).getString("factoryName");
        TestSupport.waitUntil(() -> menu.findFragment(MedicineDetail.class) != null
                && factory.equals(((TextView) menu.findFragment(MedicineDetail.class).getView().findViewById(R.id.tv_factoryName)).getText().toString()));

        // After recreation, the detail fragment must load the same drug again and show its factory
        // name.
        MenuActivity recreated = screen.recreate().get();
        TestSupport.waitUntil(() -> factory.equals(((TextView) recreated.findFragment(MedicineDetail.class).getView().findViewById(R.id.tv_factoryName)).getText().toString()));
    }

    @Test
    public void aDrugWithoutANameIsRefused() {
        DrugRightprivateFragment box = open(R.id.menubar1, DrugRightprivateFragment.class);
        EasyRecyclerView list = box.getView().findViewById(R.id.mright_RecyclerView);
        View empty = list.getChildAt(list.getChildCount() - 1);
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        TestSupport.click(empty);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_guige)).setText("10片");
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        TestSupport.waitUntil(() -> "缺少参数 drugName".equals(TestSupport.lastToast()));
        // A refused add must not create any private-drug entry for the doctor.
        assertFalse(backend.state.privateDrugs.containsKey(doctor.getString("id")));
    }

    @Test
    public void theMedicationRecordsPageThroughTheBackendsRecords() {
        // Twenty-four records need two pages: 20 first, then 4 more after scrolling to the end.
        for (int i = 0; i < 24; i++) {
            backend.state.addMedication(doctor.getString("id"), "患者" + i, "布洛芬缓释胶囊");
        }
        MyMedicationRecord records = open(R.id.menubar2, MyMedicationRecord.class);
        RecyclerView rows = ((EasyRecyclerView) records.getView().findViewById(R.id.rv_list)).getRecyclerView();
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= 20);
        // The first row is the last record added, so the newest comes first.
        assertEquals("患者23", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 24);
    }

    private <T extends androidx.fragment.app.Fragment> T open(int menuEntry, Class<T> screen) {
        TestSupport.click(menu.findViewById(menuEntry));
        // The lookup uses a tag equal to the class name, so each screen must be added to the
        // fragment manager under that tag.
        TestSupport.waitUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(screen.getName()) != null);
        return screen.cast(menu.getSupportFragmentManager().findFragmentByTag(screen.getName()));
    }
}
