/*
 * Holds the newest-notice result: an integer flag in is_new and a Message grouping three
 * MessageBean entries, one each for system, course and order messages.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

public class NewestNoticeBean {

    private int is_new;
    private Message message;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Each of the three entries can be null when its category is absent; the getters return the
     * field as stored.
     */
    public static class Message {
        private MessageBean system;
        private MessageBean course;
        private MessageBean order;

        public MessageBean getSystem() {
            return system;
        }

        public void setSystem(MessageBean system) {
            this.system = system;
        }

        public MessageBean getCourse() {
            return course;
        }

        public void setCourse(MessageBean course) {
            this.course = course;
        }

        public MessageBean getOrder() {
            return order;
        }

        public void setOrder(MessageBean order) {
            this.order = order;
        }
    }
}
