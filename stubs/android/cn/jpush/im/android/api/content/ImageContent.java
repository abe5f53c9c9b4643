/* Stand-in for JMessage (cn.jpush.im), which no registry serves: an image kept by the IM as media. */
package cn.jpush.im.android.api.content;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;

import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.enums.ContentType;

public class ImageContent extends MessageContent {
    @JSONField(name = "media_id")
    private final String mediaId;

    private ImageContent(File file) {
        mediaId = ImServer.storeMedia(file);
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * The callback runs on the calling thread before this returns, unlike JMessage, which builds
     * the content in the background.
     */
    public static void createImageContentAsync(File file, CreateImageContentCallback callback) {
        if (!file.isFile()) {
            callback.gotResult(1, "file not found", null);
            return;
        }
        callback.gotResult(0, "", new ImageContent(file));
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
