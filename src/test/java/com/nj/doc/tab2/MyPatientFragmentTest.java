/*
 * Exercises the patients tab of MenuActivity and the screens reached from it. These are the
 * pinyin-sorted patient list with its letter bar and search, a patient's records, and the list of
 * patients' requests. Each test fills the backend first, then opens the menu through openScreen,
 * which taps the second bottom-bar entry. Fragments are found through menu.findFragment and rows
 * are read from the list views. Several tests force a layout or scroll before asserting, because a
 * row's view exists only once it has been laid out. The later tests cover timing cases: rows bound
 * after a scroll, a recreated screen, a full last page, and an accept racing a refresh.
 */
package com.nj.doc.tab2;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.MenuActivity;
import com.nj.doc.R;
import com.nj.doc.TestSupport;
import com.nj.doc.tab1.SeekWatchRecordFragment;
import com.nj.doc.widget.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the patients tab, and patients' requests. */
@RunWith(RobolectricTestRunner.class)
public class MyPatientFragmentTest {
    private Backend backend;
    private JSONObject doctor;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        doctor = TestSupport.loggedIn(backend, "13700000003");
    }

    @Test
    public void patientsAreSortedByPinyinFoundByLetterAndSearchAndAnAcceptedRequestJoinsThem() {
        String id = doctor.getString("id");
        // The doctor gets twenty-three patients: three with different surnames and twenty sharing
        // one surname. The request added below is not yet a patient, so it stays out of the list.
        backend.state.addDoctorPatient(id, "张三", "13600000101");
        backend.state.addDoctorPatient(id, "李四", "13600000102");
        backend.state.addDoctorPatient(id, "阿明", "13600000103");
        for (int i = 0; i < 20; i++) {
            backend.state.addDoctorPatient(id, "王" + "一二三四五六七八九十".charAt(i % 10) + i, "136000002" + (10 + i));
        }
        backend.state.addRecord("13600000102", "南京鼓楼医院", "陈医生", "反复咳嗽");
        backend.state.addRequest(id, "赵六", "13600000104");
        MenuActivity menu = open();
        ListView list = menu.findViewById(R.id.country_lvcountry);
        // The count of 23 excludes the pending request. The three differently named patients land
        // at 0, 1 and 22, with the twenty others between them, so the order is by pinyin and not
        // by insertion.
        TestSupport.waitUntil(() -> list.getCount() == 23);
        assertEquals("阿明", name(list, 0));
        assertEquals("李四", name(list, 1));
        assertEquals("张三", name(list, 22));

        // Touching W should bring the list to the first patient whose pinyin starts with W. That
        // is position 2, after the two names that sort earlier.
        touch(menu.findViewById(R.id.sidrbar), "W");
        // The selection from the letter bar only shows in getFirstVisiblePosition after a layout
        // pass, which relayout forces.
        relayout(list);
        assertEquals(2, list.getFirstVisiblePosition());
        assertTrue(name(list, 2).startsWith("王"));

        EditText search = menu.findViewById(R.id.btn_search);
        // Typing latin letters filters by the names' pinyin, leaving the one patient whose name
        // matches.
        search.setText("li");
        assertEquals(1, list.getCount());
        assertEquals("李四", name(list, 0));
        // performItemClick needs the row's view, which exists only after the filtered list is laid
        // out again.
        relayout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.waitUntil(() -> menu.findFragment(SeekWatchRecordFragment.class) != null);
        SeekWatchRecordFragment records = menu.findFragment(SeekWatchRecordFragment.class);
        TestSupport.waitUntil(() -> "李四".equals(((TextView) records.getView().findViewById(R.id.tv_name)).getText().toString()));
        RecyclerView visits = ((EasyRecyclerView) records.getView().findViewById(R.id.rv_list)).getRecyclerView();
        TestSupport.waitUntil(() -> visits.getChildCount() > 0);
        // The records screen must show the record added for this patient's number.
        assertEquals("反复咳嗽", ((TextView) visits.getChildAt(0).findViewById(R.id.tv_errordetail)).getText().toString());
        TestSupport.click(records.getView().findViewById(R.id.btn_back));
        // Clearing the search restores the full list before the request screen is opened.
        search.setText("");

        TestSupport.click(menu.findViewById(R.id.btn_addpatient));
        TestSupport.waitUntil(() -> menu.findFragment(PatientRequestFragment.class) != null);
        PatientRequestFragment requests = menu.findFragment(PatientRequestFragment.class);
        RecyclerView rows = ((EasyRecyclerView) requests.getView().findViewById(R.id.rv_list)).getRecyclerView();
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        TextView accept = rows.getChildAt(0).findViewById(R.id.btn_accept);
        TestSupport.click(accept);
        // The accepted row's button text changes to the added label, and the doctor's patient set
        // in the backend gains the requester.
        TestSupport.waitUntil(() -> "已添加".equals(((TextView) rows.getChildAt(0).findViewById(R.id.btn_accept)).getText().toString()));
        assertTrue(backend.state.doctorPatients.get(id).contains("13600000104"));

        // A new menu loads a fresh list. It now has 24 patients, with the accepted requester
        // sorting last by pinyin.
        MenuActivity again = open();
        ListView refreshed = again.findViewById(R.id.country_lvcountry);
        TestSupport.waitUntil(() -> refreshed.getCount() == 24);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < refreshed.getCount(); i++) {
            names.add(((com.nj.doc.util.SortModel) refreshed.getItemAtPosition(i)).getName());
        }
        assertEquals("赵六", names.get(23));
    }

    @Test
    public void withNoPatientsAndNoRequestsBothListsAreEmpty() {
        MenuActivity menu = open();
        ListView list = menu.findViewById(R.id.country_lvcountry);
        // Waiting for the refresh indicator to stop means the empty load has come back, so the 0
        // is the answer and not an unfinished load.
        TestSupport.waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) menu.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(0, list.getCount());
        TestSupport.click(menu.findViewById(R.id.btn_addpatient));
        TestSupport.waitUntil(() -> menu.findFragment(PatientRequestFragment.class) != null);
        PatientRequestFragment requests = menu.findFragment(PatientRequestFragment.class);
        EasyRecyclerView rows = requests.getView().findViewById(R.id.rv_list);
        TestSupport.waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) requests.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(0, rows.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aPatientsRecordsShowMonthHeadersWhenTheyOpenScrolledPastTheFirst() throws InterruptedException {
        backend.state.addDoctorPatient(doctor.getString("id"), "李四", "13600000102");
        for (int i = 0; i < 20; i++) {
            backend.state.addRecord("13600000102", "南京鼓楼医院", "陈医生", "复诊" + i);
        }
        //列表里第 0-6 条是 12 月, 之后是 11 月
        for (int i = 0; i < backend.state.records.size(); i++) {
            // Entries 0 to 6 of the backend's records share one createTime, and the rest share a
            // smaller one. This places the month change between positions 6 and 7.
            backend.state.records.get(i).put("createTime", i < 7 ? "1796400000000" : "1793800000000");
        }
        MenuActivity menu = open();
        menu.findFragment(MyPatientFragment.class).startseekerDetail(backend.state.patients.get("13600000102").getString("id"));
        // executePendingTransactions makes the records fragment exist by the next line instead of
        // after the main looper runs.
        menu.getSupportFragmentManager().executePendingTransactions();
        SeekWatchRecordFragment records = menu.findFragment(SeekWatchRecordFragment.class);
        RecyclerView visits = ((EasyRecyclerView) records.getView().findViewById(R.id.rv_list)).getRecyclerView();
        //记录到了、还没排版时滚到第 7 条, 第 0 条不先绑定
        while (((RecyclerArrayAdapter<?>) visits.getAdapter()).getCount() == 0) {
            Thread.sleep(10);
            TestSupport.idle();
        }
        visits.scrollToPosition(7);

        TestSupport.waitUntil(() -> visits.getLayoutManager().findViewByPosition(6) != null && visits.getLayoutManager().findViewByPosition(7) != null);
        // Row 6 is still inside the first month and hides its header, while row 7 starts the next
        // month and shows one, even though the rows above were never bound.
        assertEquals(View.GONE, visits.getLayoutManager().findViewByPosition(6).findViewById(R.id.tv_mtime).getVisibility());
        assertEquals(View.VISIBLE, visits.getLayoutManager().findViewByPosition(7).findViewById(R.id.tv_mtime).getVisibility());
    }

    @Test
    public void aPatientsRecordsLoadAgainWhenTheScreenIsRecreated() {
        backend.state.addDoctorPatient(doctor.getString("id"), "李四", "13600000102");
        backend.state.addRecord("13600000102", "南京鼓楼医院", "陈医生", "反复咳嗽");
        ActivityController<MenuActivity> screen = openScreen();
        screen.get().findFragment(MyPatientFragment.class).startseekerDetail(backend.state.patients.get("13600000102").getString("id"));
        TestSupport.waitUntil(() -> ((TextView) screen.get().findFragment(SeekWatchRecordFragment.class).getView().findViewById(R.id.tv_name)).getText().length() > 0);

        // recreate destroys and rebuilds the activity. The records fragment must come back, show
        // the same patient and load their records again.
        MenuActivity recreated = screen.recreate().get();
        TestSupport.waitUntil(() -> recreated.findFragment(SeekWatchRecordFragment.class) != null
                && "李四".equals(((TextView) recreated.findFragment(SeekWatchRecordFragment.class).getView().findViewById(R.id.tv_name)).getText().toString()));
        RecyclerView visits = ((EasyRecyclerView) recreated.findFragment(SeekWatchRecordFragment.class).getView().findViewById(R.id.rv_list)).getRecyclerView();
        TestSupport.waitUntil(() -> visits.getChildCount() > 0);
        assertEquals("反复咳嗽", ((TextView) visits.getChildAt(0).findViewById(R.id.tv_errordetail)).getText().toString());
    }

    @Test
    public void aFullLastPageOfRequestsEndsLoadingMore() {
        for (int i = 0; i < 20; i++) {
            backend.state.addRequest(doctor.getString("id"), "患者" + i, "136000003" + (10 + i));
        }
        RecyclerView rows = openRequests(open());
        // Twenty requests exactly fill one page. The count of 21 is those rows plus one extra
        // adapter item below them.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 21);
        rows.scrollToPosition(20);
        // Scrolling to the extra item asks for the next page. The empty reply removes that item
        // and leaves the 20 rows.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void acceptingWhileTheListRefreshesMarksTheAcceptedRequest() throws Exception {
        String id = doctor.getString("id");
        backend.state.addRequest(id, "赵六", "13600000104");
        MenuActivity menu = open();
        RecyclerView rows = openRequests(menu);
        TestSupport.waitUntil(() -> rows.getChildCount() == 1);

        //又有一位患者申请; 下拉刷新的回复还没显示时, 医生同意了赵六
        backend.state.addRequest(id, "钱七", "13600000105");
        String list = "api/v1/memberDoctorApply/applyDoctorList";
        int asked = TestSupport.hits(backend, list);
        TestSupport.pullToRefresh(menu.findFragment(PatientRequestFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
        // The refresh request must be sent before the accept is tapped, so the accept happens
        // while the refresh reply is still pending.
        TestSupport.requested(backend, list, asked + 1);
        rows.getChildAt(0).findViewById(R.id.btn_accept).performClick();
        // The confirm request is seen once before the test waits on the rows.
        TestSupport.requested(backend, "api/v1/memberDoctorApply/doctorConfirm", 1);

        TestSupport.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("钱七", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertNotEquals("已添加", ((TextView) rows.getChildAt(0).findViewById(R.id.btn_accept)).getText().toString());
        // After the two-row refresh arrives, the new request sits first and unmarked. The accepted
        // request, now second, keeps the added label, so the mark follows the request and not its
        // old position.
        assertEquals("已添加", ((TextView) rows.getChildAt(1).findViewById(R.id.btn_accept)).getText().toString());
    }

    /** The patients' requests, opened from the patients tab. */
    private static RecyclerView openRequests(MenuActivity menu) {
        TestSupport.click(menu.findViewById(R.id.btn_addpatient));
        TestSupport.waitUntil(() -> menu.findFragment(PatientRequestFragment.class) != null);
        return ((EasyRecyclerView) menu.findFragment(PatientRequestFragment.class).getView().findViewById(R.id.rv_list)).getRecyclerView();
    }

    /** The main screen, switched to the patients tab. */
    private MenuActivity open() {
        return openScreen().get();
    }

    /** The main screen's controller, with the screen switched to the patients tab. */
    private ActivityController<MenuActivity> openScreen() {
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible();
        // Child 1 of the bottom bar is the entry that opens the patients tab.
        TestSupport.click(((ViewGroup) screen.get().findViewById(R.id.bottomBar)).getChildAt(1));
        return screen;
    }

    private static String name(ListView list, int position) {
        // Reads the name from the adapter item rather than the row view, so it works for rows that
        // are not laid out.
        return ((com.nj.doc.util.SortModel) list.getItemAtPosition(position)).getName();
    }

    /** Lays the list out again where it stands, as the next frame would. */
    private static void relayout(ListView list) {
        // Measures at the list's current size exactly, so its bounds stay put and only its rows
        // are laid out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Touches the side bar on a letter, as a finger would. */
    private static void touch(SideBar bar, String letter) {
        // The letter's index plus one half, times the height of one letter slot, gives the middle
        // of that slot. For example, with 27 letters on a 540-pixel bar, index 22 gives y = 22.5 ×
        // 20 = 450. A letter not in the array gives index -1 and a point above the bar.
        float y = (java.util.Arrays.asList(SideBar.letters).indexOf(letter) + 0.5f) * bar.getHeight() / SideBar.letters.length;
        long now = SystemClock.uptimeMillis();
        // Down and up are sent at the same time and point, in the middle of the bar's width, as a
        // single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }
}
