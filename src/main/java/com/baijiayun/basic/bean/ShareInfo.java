/*
 * Share payload. Only the tip has a setter; the other fields are set only when the object is built
 * from JSON, for example by Gson.
 */
package com.baijiayun.basic.bean;

/**
 * 分享信息: 标题、描述、链接、图片，shareTip 由页面在分享前设置
 */
public class ShareInfo {

    /**
     * No setters exist for these four fields.
     */
    private String title;
    private String content;
    private String url;
    private String img;
    private String shareTip;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }
}
