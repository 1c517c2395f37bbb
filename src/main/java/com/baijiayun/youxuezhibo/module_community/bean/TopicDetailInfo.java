/*
 * Holds one topic's header data together with the current user's collect and like flags for the
 * detail screen. The body text is not stored here, because it is shown from the page at
 * appDetailUrl.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

/**
 * 话题详情信息；正文在 appDetailUrl 页面中
 */
public class TopicDetailInfo {
    private int id;
    private String title;
    private String avatar;
    private String user_nickname;
    private String created_at;
    private int is_collect;//1 已收藏
    private int like_status;//1 已顶，2 未顶
    private String appDetailUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getLike_status() {
        return like_status;
    }

    /**
     * This is the class's only setter. It lets a caller update the like flag in place without
     * fetching the detail again, using the field's codes: 1 for liked, 2 for not liked.
     */
    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public String getAppDetailUrl() {
        return appDetailUrl;
    }
}
