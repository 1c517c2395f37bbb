/*
 * A read-only comment holding author names, avatar, time and text, filled from outside since it
 * has only getters.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

/**
 * 话题评论；回复某条评论时 parent 为被回复的评论
 */
public class TopicCommentBean {
    private int id;
    private String user_name;
    private String user_nickname;
    private String avatar;
    private long created_at;
    private String content;
    /**
     * parent has this same type, so each parent can hold its own parent in turn, and any level may
     * be null.
     */
    private TopicCommentBean parent;

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public TopicCommentBean getParent() {
        return parent;
    }
}
