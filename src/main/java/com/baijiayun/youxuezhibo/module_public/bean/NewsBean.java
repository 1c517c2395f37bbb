/*
 * A news item and its comments grouped together. Both parts have setters and can be replaced.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

import java.util.List;

/**
 * 资讯详情页数据：资讯内容和第一页评论
 */
public class NewsBean {

    private NewsInfoBean newsInfo;
    /**
     * Holds only the comments delivered with the item. Later pages are not added here.
     */
    private List<NewsCommentBean> comments;

    public NewsInfoBean getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(NewsInfoBean newsInfo) {
        this.newsInfo = newsInfo;
    }

    public List<NewsCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<NewsCommentBean> comments) {
        this.comments = comments;
    }
}
