/*
 * Holds one message's id, text, creation time kept as a string, and category name, each with a
 * plain getter and setter that do no checking.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

public class MessageDetailsBean {

    private int mess_id;
    private String message_info;
    private String created_at;
    private String classify_name;

    public int getMess_id() {
        return mess_id;
    }

    public void setMess_id(int mess_id) {
        this.mess_id = mess_id;
    }

    public String getMessage_info() {
        return message_info;
    }

    public void setMessage_info(String message_info) {
        this.message_info = message_info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }
}
