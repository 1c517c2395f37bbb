/*
 * Combines the hot page's two lists, hot groups and hot topics, into one object that
 * CommunityMainContract's view receives through dataSuccess. Both lists have setters, so the
 * object can be filled from separately fetched lists rather than parsed from a single response.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

import java.util.List;

/**
 * 热门页数据：热门小组和话题列表
 */
public class TopicHotBean {
    private List<GroupInfoBean> hotGroup;
    private List<TopicInfoBean> hotTopic;

    public List<GroupInfoBean> getHotGroup() {
        return hotGroup;
    }

    public void setHotGroup(List<GroupInfoBean> hotGroup) {
        this.hotGroup = hotGroup;
    }

    public List<TopicInfoBean> getHotTopic() {
        return hotTopic;
    }

    public void setHotTopic(List<TopicInfoBean> hotTopic) {
        this.hotTopic = hotTopic;
    }
}
