/*
 * Describes one topic row as shown in topic lists: author, group, text, images and read, like and
 * comment counts. The same type serves the home list and the user's collected and joined lists.
 * The id must be read from a different field depending on which list produced the item.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

import java.util.List;

/**
 * 话题列表项；我的收藏/参与列表中话题 id 在 question_id 中
 */
public class TopicInfoBean {
    private int id;
    /**
     * In the collected and joined lists, the topic's id arrives here instead of in id. Code that
     * opens a topic from those lists must therefore read this field, or it will request the wrong
     * topic.
     */
    private int question_id;
    private String title;
    private String content;
    /**
     * Image addresses attached to the topic content, kept apart from the text in content.
     */
    private List<String> content_img;
    private String avatar;
    private String user_nickname;
    private String created_at;
    private String group_name;
    /**
     * These three counters are plain ints taken as they come, for display in the list row.
     */
    private int read_count;
    private int like_count;
    private int comment_count;

    public int getId() {
        return id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContent_img() {
        return content_img;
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

    public String getGroup_name() {
        return group_name;
    }

    public int getRead_count() {
        return read_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getComment_count() {
        return comment_count;
    }
}
