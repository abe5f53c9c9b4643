/*
 * Edits one text value in its own screen. The caller supplies the title, hint and starting content
 * as extras. The submit button is enabled only while the field holds text. Submitting hides the
 * keyboard and returns the text to the caller as a result.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.chatdocinput.emoji.EmoticonsKeyboardUtils;
import com.nj.doc.R;
import com.nj.doc.base.SimpleActivity;

/*
* 输入各种信息单独写到界面
* */
public class InputSelfInfo extends SimpleActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;

    @BindView(R.id.mtips)
    TextView mtips;
    @BindView(R.id.ed_context)
    EditText edContext;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Hides the soft keyboard first so it does not stay up after the screen closes.
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                Intent data=new Intent();
                Bundle mbundle=new Bundle();
                mbundle.putString("context",edContext.getText().toString()) ;
                data.putExtras(mbundle);
                // Returns the text under "context" with result code EDITBACk. The caller must check
                // for this code.
                setResult(PerfectInformation.EDITBACk,data);
                finish();
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_inputinfo;
    }

    @Override
    public void initUI() {
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();

        // Every extra is optional; a missing bundle leaves the title, hint and field as the layout
        // defines them.
        Bundle mbundles = getIntent().getExtras();
        if (mbundles != null) {
            mtips.setText(mbundles.getString("title"));//标题
            edContext.setHint(mbundles.getString("hint"));//提示
            edContext.setText(mbundles.getString("content"));//编辑框初始内容
        }
        // The watcher is attached after setText, so prefilled content does not run
        // changebtnstatiu; the button keeps its layout state until the first edit.
        edContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
    }

    @Override
    public void initData() {

    }
    /**
     * Any non-empty text enables submit, including text made only of spaces.
     */
    public void changebtnstatiu() {
        if (edContext.getText().length() > 0) {
            btnSubmit.setEnabled(true);
        } else
            btnSubmit.setEnabled(false);
    }

}
