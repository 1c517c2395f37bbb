/*
 * Holds one news entry: id, title, source, abstract, click count, content, update time as an int,
 * comment count and a detail page address, each behind a getter and setter.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

import com.google.gson.annotations.SerializedName;

public class NewsInfoBean {

    private int id;
    private String information_title;
    private String source;
    /**
     * abstract is a Java keyword and cannot be a field name, so Gson maps the JSON key abstract
     * onto abstractX; the getter and setter use the plain name.
     */
    @SerializedName("abstract")
    private String abstractX;
    private int click_rate;
    private String content;
    private int updated_at;
    private int comment_num;
    /**
     * Unlike the other fields this one is camel case; with Gson's default naming the JSON key must
     * match it exactly.
     */
    private String appDetailUrl;

    public String getAppDetailUrl() {
        return appDetailUrl;
    }

    public void setAppDetailUrl(String appDetailUrl) {
        this.appDetailUrl = appDetailUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAbstract() {
        return abstractX;
    }

    public void setAbstract(String abstractX) {
        this.abstractX = abstractX;
    }

    public int getClick_rate() {
        return click_rate;
    }

    public void setClick_rate(int click_rate) {
        this.click_rate = click_rate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }
}
