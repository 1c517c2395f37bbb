/*
 * One comment on a news item, with support and oppose counts and the current user's vote state.
 * The counts and the two status flags are the only fields with setters.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

/**
 * 资讯评论，like_status / oppose_status 为 1 表示当前用户已顶 / 已踩
 */
public class NewsCommentBean {

    private int id;
    private String avatar;
    private String user_nickname;
    private String content;
    /**
     * created_at is a long here, while MessageBean keeps its time as a string.
     */
    private long created_at;
    private int support;
    private int oppose;
    private int like_status;
    private int oppose_status;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getSupport() {
        return support;
    }

    /**
     * Changing support does not change like_status, so any code that records a vote has to update
     * the count and the status together.
     */
    public void setSupport(int support) {
        this.support = support;
    }

    public int getOppose() {
        return oppose;
    }

    /**
     * Changing oppose does not change oppose_status, so the two must be updated together.
     */
    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getOppose_status() {
        return oppose_status;
    }

    public void setOppose_status(int oppose_status) {
        this.oppose_status = oppose_status;
    }
}
