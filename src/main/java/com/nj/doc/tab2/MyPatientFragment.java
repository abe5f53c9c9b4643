/*
 * Lists the doctor's patients in alphabetical order by the pinyin of their nicknames, with a
 * letter sidebar to jump between sections and a search box that filters as the user types. The
 * list is fetched through MyPatientPresenter using the doctor id from UserInfoSeriable.
 * mypatientback turns each patient into a SortModel that carries its name, its sort letter and the
 * original MyPatientInfo. SourceDateList holds the full sorted list; filterData builds a subset
 * from it and hands that subset to the adapter. Both the first load and pull-to-refresh go through
 * refresh, tapping a row opens that patient's detail by id, and the add button opens the
 * application screen.
 */
package com.nj.doc.tab2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.adapter.MyPatientAdapter;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.MyPatientInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.MyPatientPresenter;
import com.nj.doc.util.PinyinComparator;
import com.nj.doc.util.SortModel;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.MyPatientView;
import com.nj.doc.widget.CharacterParser;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPatientFragment extends BaseMvpFragmentNoStyle<MyPatientView,MyPatientPresenter>implements MyPatientView {
    @BindView(R.id.btn_addpatient)
    TextView btnAddpatient;
    @BindView(R.id.btn_search)
    MyEditTextDel btnSearch;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public static MyPatientFragment newInstance() {
        Bundle args = new Bundle();
        MyPatientFragment fragment = new MyPatientFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Read once in initUI from the logged-in user; refresh needs userInfo to be set, so initUI
     * must run before initData.
     */
    DocInfo userInfo;
    String token;

    @Override
    public int getRootViewId() {
        return R.layout.layout_mypatient;
    }

    @Override
    public void initUI() {
        mImmersionBar
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        userInfo= UserInfoSeriable.getInstance().getmUserInfo();
        token= UserInfoSeriable.getInstance().getToken();
        // The list is created before the adapter so that the adapter is built with it;
        // mypatientback later clears and refills this same list in place.
        SourceDateList = new ArrayList<SortModel>();
        initview();
        btnSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke filters the full list again. The watcher only fires on later
                // edits, by which time the adapter below has been assigned.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter = new MyPatientAdapter(getContext(), SourceDateList);
        sortListView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
    /**
     * Requests the doctor's whole patient list in one call; unlike the record lists, this screen
     * has no paging.
     */
    private void refresh(){
        getPresenter().getmypatient(userInfo.getId());
    }

    @Override
    public void initData() {
        refresh();
    }

    private MyPatientAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Full sorted list of all patients; filterData never removes rows from it and only builds
     * subsets from it.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;

    private void initview() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // While the user touches the sidebar, it shows the touched letter in the dialog text view.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {
                    // 该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // -1 means no row starts with that letter, so the list stays where it is.
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 这里要利用adapter.getItem(position)来获取当前position所对应的对象
                SortModel mSortModel = adapter.getItem(position);
                // The cast holds for rows built by filledData, which stores each patient's
                // MyPatientInfo as the row's object.
                MyPatientInfo mMyPatientInfo= (MyPatientInfo) mSortModel.getMobj();
                startseekerDetail(mMyPatientInfo.getId());
            }
        });
    }

    @Override
    public MyPatientPresenter createPresenter() {
        return new MyPatientPresenter(getApp());
    }

    @Override
    public void mypatientback(List<MyPatientInfo> data) {
        // The list is cleared, refilled and sorted in place; the adapter, which was given this
        // list in initUI, is then told to redraw.
        SourceDateList.clear();
        SourceDateList.addAll(filledData(data));
        Collections.sort(SourceDateList, pinyinComparator);
        adapter.notifyDataSetChanged();
    }

    private List<SortModel> filledData(List<MyPatientInfo> mdata) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < mdata.size(); i++) {
            MyPatientInfo mMyPatientInfo=mdata.get(i);
            SortModel sortModel = new SortModel();
                String name=mdata.get(i).getNickname();
                // A null nickname becomes an empty name, so each row has a non-null name for the
                // indexOf call in filterData.
                name = name == null ? "" : name;
                sortModel.setName(name);
                sortModel.setMobj(mMyPatientInfo);
                String pinyin = characterParser.getSelling(name);
                // Only the first pinyin character counts: a pinyin that starts with "w" gives "W",
                // and an empty pinyin gives an empty string.
                String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "";
                if (sortString.matches("[A-Z]")) {
                    // 正则表达式，判断首字母是否是英文字母
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    // Digits, symbols and empty names all fall into the "#" section.
                    sortModel.setSortLetters("#");
                }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        // An empty query shows the full list object itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // Matching is case-sensitive. A row matches when the query occurs anywhere in its
                // name or when the name's pinyin starts with the query; for example, the query "i"
                // matches the name "Li" as a substring.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The subset is sorted again so that its order matches the sidebar sections.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @OnClick(R.id.btn_addpatient)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addpatient:
                startapplyfor();
                break;
        }
    }

    @Override
    public void showSwipe() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // Unlike the paged lists, a failure here only stops the spinner and shows the message, and
        // the rows already loaded stay on screen.
        ToastUtil.showToast(getContext(), e.getMessage());
    }

}
