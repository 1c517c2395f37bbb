/*
 * A wrapper around the about page's content.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

/**
 * 关于我们，content 为 html
 */
public class AboutWeBean {

    /**
     * Is null if the key is absent, in which case calling getAbout_info().getContent() throws.
     */
    private AboutInfoBean about_info;

    public AboutInfoBean getAbout_info() {
        return about_info;
    }

    public static class AboutInfoBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
