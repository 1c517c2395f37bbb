/*
 * One row of the news list: title, summary, picture and counters.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯列表的一项。id 为字符串，NewsDetailActivity 以 getStringExtra("news_id") 读取
 */
public class NewsListItemBean {

    /**
     * The id is a string, unlike the other beans, which use int ids.
     */
    private String id;
    private String information_title;
    @SerializedName("abstract")
    private String abstractX;
    private String picture;
    private int click_rate;
    private int comment_count;
    /**
     * updated_at is kept as text and is not parsed here.
     */
    private String updated_at;

    public String getId() {
        return id;
    }

    public String getInformation_title() {
        return information_title;
    }

    public String getAbstract() {
        return abstractX;
    }

    public String getPicture() {
        return picture;
    }

    public int getClick_rate() {
        return click_rate;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
