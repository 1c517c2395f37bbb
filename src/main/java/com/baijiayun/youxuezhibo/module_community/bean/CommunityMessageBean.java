/*
 * An immutable event carrying a message type and the group it concerns; both fields are set once
 * in the constructor.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

/**
 * RxBus 社区消息；type 2 为加入或退出了小组
 */
public class CommunityMessageBean {
    private final int type;
    /**
     * No null check is made, so a message may carry no group.
     */
    private final GroupInfoBean group;

    public CommunityMessageBean(int type, GroupInfoBean group) {
        this.type = type;
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public GroupInfoBean getGroup() {
        return group;
    }
}
