/** Stand-in for JShare's ShareParams (cn.jiguang.share): what is shared. */
package cn.jiguang.share.android.api;

import java.util.HashMap;

public class ShareParams {
    final HashMap<String, Object> values = new HashMap<>();

    public void setShareType(int shareType) {
        values.put("shareType", shareType);
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setText(String text) {
        values.put("text", text);
    }

    public void setUrl(String url) {
        values.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        values.put("imageUrl", imageUrl);
    }

    public void setFilePath(String filePath) {
        values.put("filePath", filePath);
    }
}
