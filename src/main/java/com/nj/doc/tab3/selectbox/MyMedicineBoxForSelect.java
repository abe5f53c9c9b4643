/*
 * Fragment for picking a drug from the doctor's saved medicine box. initData asks
 * MedicBoxPresenter for the box of the logged-in user. medicboxback turns the returned MediaInfo
 * list into SortModel rows with an A–Z or '#' letter, sorts them with PinyinComparator and shows
 * them through MyPatientAdapter. The search box filters that list, the side bar jumps to a letter,
 * pull-to-refresh reloads, and tapping a row posts its MediaInfo on EventBus.
 */
package com.nj.doc.tab3.selectbox;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nj.doc.R;
import com.nj.doc.adapter.MyPatientAdapter;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.MediaInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.MedicBoxPresenter;
import com.nj.doc.util.PinyinComparator;
import com.nj.doc.util.SortModel;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.MedicBoxView;
import com.nj.doc.widget.CharacterParser;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.SideBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 开处方时的我的药箱: 收藏的药品按拼音排序, 可搜索; 点击药品加入处方, "药品库"进入全部药品。
 */
public class MyMedicineBoxForSelect extends BaseMvpFragmentNoStyle<MedicBoxView, MedicBoxPresenter> implements MedicBoxView {
    TextView btnBack;
    TextView tvMtitle;
    TextView tvMedlib;
    MyEditTextDel mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Full sorted list from the last load. Filtering builds a new list and leaves this one intact,
     * so clearing the search brings every row back.
     */
    private final List<SortModel> drugs = new ArrayList<>();
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private MyPatientAdapter adapter;

    public static MyMedicineBoxForSelect newInstance() {
        MyMedicineBoxForSelect fragment = new MyMedicineBoxForSelect();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_mymedicinebox;
    }

    @Override
    public void initUI() {
        adapter = new MyPatientAdapter(getContext(), drugs);
        sortListView.setAdapter(adapter);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 means no row has that letter, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's data object is the MediaInfo set in medicboxback, posted as is.
                EventBus.getDefault().post(adapter.getItem(position).getMobj());
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<SortModel> filtered = new ArrayList<>();
                for (SortModel model : drugs) {
                    // A row matches when its name contains the text or its full pinyin starts with
                    // it. Empty text matches every row, and filtered keeps the sorted order of
                    // drugs.
                    if (model.getName().contains(s) || CharacterParser.getInstance().getSelling(model.getName()).startsWith(s.toString())) {
                        filtered.add(model);
                    }
                }
                adapter.updateListView(filtered);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads through the same presenter call as the first load.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Uses the id of the cached logged-in doctor; the answer arrives in medicboxback or
        // onError.
        getPresenter().mymediabox(UserInfoSeriable.getInstance().getmUserInfo().getId());
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.tv_medlib) {
            start(DrugRightprivateFragmentForSel.newInstance());
        }
    }

    @Override
    public void medicboxback(List<MediaInfo> infoList) {
        // Clears first, so a refresh replaces the rows instead of appending to them; a null list
        // leaves the box empty.
        drugs.clear();
        if (infoList != null) {
            for (MediaInfo info : infoList) {
                SortModel model = new SortModel();
                model.setName(info.getName());
                model.setMobj(info);
                // Takes the first pinyin character, upper-cased. Anything outside A–Z, such as a
                // digit, is grouped under '#', which the comparator places last.
                String letter = CharacterParser.getInstance().getSelling(info.getName()).substring(0, 1).toUpperCase();
                model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                drugs.add(model);
            }
        }
        // Sorted before reaching the adapter, so section positions and the side bar follow letter
        // order.
        Collections.sort(drugs, pinyinComparator);
        adapter.updateListView(drugs);
    }

    @Override
    public void medicdetail(MediaInfo infoList) {
    }

    @Override
    public void collectsucc() {
    }

    @Override
    public MedicBoxPresenter createPresenter() {
        return new MedicBoxPresenter(getApp());
    }

    @Override
    public void showSwipe() {
        // The swipe and plain progress signals both show the refresh spinner, and onCompleted and
        // onError hide it.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }
}
