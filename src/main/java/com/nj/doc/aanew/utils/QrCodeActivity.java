/*
 * Shows the signed-in doctor's id as a QR code and lets the user save that image. onCreate reads
 * the doctor from the UserInfoSeriable singleton and renders the id through QRcode into the bitmap
 * field. The save button hands that same bitmap to BitmapUtils.saveBitmap, whose callback reports
 * the outcome as a toast.
 */
package com.nj.doc.aanew.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.nj.doc.R;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.util.ToastUtil;

public class QrCodeActivity extends AppCompatActivity{
    private Bitmap bitmap=null;
    protected ImmersionBar mImmersionBar;
    private DocInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        TextView btn_back= findViewById(R.id.btn_back);
        ImageView ivQrcode = findViewById(R.id.iv_qrcode);
        TextView tvSave = findViewById(R.id.tv_save);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Assumes the user info is already loaded, since getId is called on it without a null
        // check.
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        String userId = userInfo.getId();

        QRcode qRcode = new QRcode();
        bitmap = qRcode.qrcode(userId);
        ivQrcode.setImageBitmap(bitmap);

        btn_back.setOnClickListener(view -> finish());

        tvSave.setOnClickListener(view -> {
            // File names are the current epoch milliseconds, for example 1234567890123.jpg.
            String fileName = System.currentTimeMillis() +".jpg";
            try {
                //间隔5毫秒
                Thread.sleep(5);
                // The name is taken again after the pause; if the sleep throws, the name taken
                // before it is kept.
                fileName = System.currentTimeMillis() +".jpg";
            } catch (Exception e) {
                e.printStackTrace();
            }
            BitmapUtils.saveBitmap(fileName,bitmap,QrCodeActivity.this,new BitmapUtils.SaveImageCallBack() {
                @Override
                public void saveImageSuccess() {
                    ToastUtil.showToastsu(QrCodeActivity.this,"二维码保存成功");
                }

                @Override
                public void saveImageError() {
                    ToastUtil.showToastfail(QrCodeActivity.this,"二维码保存失败");
                }
            });
        });
    }
}
