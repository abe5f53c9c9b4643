/*
 * Mostly static helpers: an asynchronous lookup that turns a media id into a URL, two-decimal
 * price text, the installed version name, screen size, dp-to-pixel conversion and two ways of
 * filling a WebView. getUrl is the only networked method, and it reports back through the CallBack
 * interface.
 */
package com.nj.doc.aanew.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nj.doc.R;
import com.nj.doc.base.MyApp;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Utils {

    public static void getUrl(String mediaId, final CallBack callBack) {
        // A new client is built on each call, with connect, read and write timeouts of 4 seconds
        // each.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        //添加Basic Auth认证
                        String credentials = "YOUR_APP_KEY" + ":" + "YOUR_MASTER_SECRET";
                        String strBase64 = Base64Utils.encode(credentials);
                        // This follows the HTTP Basic scheme: the header value is "Basic "
                        // followed by the Base64 of key:secret.
                        builder.addHeader("Authorization", "Basic "+strBase64);
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(4000, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .writeTimeout(4000, TimeUnit.MILLISECONDS)
                .build();

        Request request = new Request.Builder()
                .url(MyApp.getInstance().getString(R.string.base_url) + "im/resource?mediaId="+mediaId)
                .build();

        // enqueue runs the request on OkHttp's background threads, so getUrlSuccess is not called
        // on the main thread. onFailure is empty, so on a network error the callback never fires.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {

            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    // Reads the url field of the JSON body. If the field is absent the callback
                    // receives null; if the body is not JSON, the exception is printed and the
                    // callback is skipped.
                    String mediaFilePath = JSON.parseObject(result).getString("url");
                    if (callBack!=null){
                        callBack.getUrlSuccess(mediaFilePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getStringTo00(float allPrice) {
        // Always prints two decimals and at least one integer digit, with no grouping: 0.5f gives
        // 0.50 and 1234.5f gives 1234.50.
        DecimalFormat formatter = new DecimalFormat("##0.00");
        return formatter.format(allPrice);
    }


    /**
     * The version name of this package.
     */
    public static String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager manager = MyApp.getInstance().getPackageManager();
        PackageInfo appinfo = manager.getPackageInfo(MyApp.getInstance().getPackageName(), 0);
        return appinfo.versionName;
    }

    /**
     * Returns the default display size in pixels as a two-element list, width first and height
     * second.
     */
    public List<Integer> getWH(Activity ac){
        List<Integer> wh = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wh.add(dm.widthPixels);
        wh.add(dm.heightPixels);
        return wh;
    }
    public static int dp2px(float value){
        // Scales by the screen density and truncates: 16 at density 2.0 gives 32, while 1.5 at
        // density 1.5 gives 2.25, which becomes 2.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, MyApp.getInstance().getResources().getDisplayMetrics()));
    }

    public static void setWevView(WebView wevView,String url){
        wevView.getSettings();

        // The string is rendered as HTML markup with no base URL; it is not fetched as an address.
        wevView.loadDataWithBaseURL(null,url, "text/html", "UTF-8", null);
    }

    public static void  setWevViewByUrl(WebView wevView,String url){
        // Disables the cache and enables JavaScript before the page is loaded from the network.
        WebSettings mWebSettings = wevView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        mWebSettings.setBuiltInZoomControls(true); //支持缩放
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许JS自动打开窗口
        wevView.loadUrl(url);
    }

    public interface CallBack {
        void getUrlSuccess(String url);
    }

}
