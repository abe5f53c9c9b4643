/*
 * Serializable result of an image upload: the media_url where the file can be fetched, plus an int
 * tag.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 上传图片的结果: 访问地址及调用方的标记。
 */
public class UploadPicData implements Serializable {
    private static final long serialVersionUID = 3120064639642359190L;
    String media_url;
    /**
     * Passed back with the URL unchanged, so a caller can match the result to its own request.
     */
    int tag;

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
