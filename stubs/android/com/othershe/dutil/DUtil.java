/*
 * Stand-in for DUtil (com.othershe.dutil), which no registry serves: a file download with OkHttp
 * on a background thread, its progress and result posted to the main thread.
 */
package com.othershe.dutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.othershe.dutil.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DUtil {
    private String url;
    private String path;
    private String name;

    public static DUtil init(Context context) {
        return new DUtil();
    }

    public DUtil url(String url) {
        this.url = url;
        return this;
    }

    public DUtil path(String path) {
        this.path = path;
        return this;
    }

    public DUtil name(String name) {
        this.name = name;
        return this;
    }

    //一个连接下载整个文件
    public DUtil childTaskCount(int count) {
        return this;
    }

    public DUtil build() {
        return this;
    }

    /**
     * Only onStart, onProgress, onFinish and onError are ever called. There is no pause, cancel or
     * wait, which DUtil offers, so onPause, onCancel and onWait never fire, and the context given
     * to init is ignored.
     */
    public void start(final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(path, name);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    final long total = response.body().contentLength();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart(0, total, 0);
                        }
                    });
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(current, total, total > 0 ? current * 100f / total : 0);
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(file);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
