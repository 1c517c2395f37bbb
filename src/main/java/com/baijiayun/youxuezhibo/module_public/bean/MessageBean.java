/*
 * A single message: its time, its text and its read flag.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

/**
 * 一条消息，created_at 为秒数字符串，is_new 为 1 表示未读
 */
public class MessageBean {

    /**
     * This is seconds held as text. Parse it to a long and multiply by 1000 to get milliseconds;
     * for example, "60" gives 60000.
     */
    private String created_at;
    private String message_info;
    /**
     * Only the value 1 means unread. Any other value, including 0, is treated as read here.
     */
    private int is_new;

    public String getCreated_at() {
        return created_at;
    }

    public String getMessage_info() {
        return message_info;
    }

    public int getIs_new() {
        return is_new;
    }
}
