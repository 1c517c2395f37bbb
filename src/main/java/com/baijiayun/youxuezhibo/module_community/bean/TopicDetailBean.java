/*
 * Wraps the topic detail response, whose single field question_info carries the topic's header
 * data and user flags.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

/**
 * 话题详情
 */
public class TopicDetailBean {
    private TopicDetailInfo question_info;

    public TopicDetailInfo getQuestion_info() {
        return question_info;
    }
}
