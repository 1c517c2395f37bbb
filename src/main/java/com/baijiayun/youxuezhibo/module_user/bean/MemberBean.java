/*
 * Response body of the member info request: an is_vip flag plus an optional nested VipDataBean
 * holding that membership's record. Both classes are plain field holders filled by name from the
 * response, with accessors that store and return values unchanged. Nothing links the flag to the
 * nested data, so callers must check each one on its own.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

public class MemberBean {

    /**
     * An int flag, not a boolean, and it is set apart from vip_data; vip_data stays null when the
     * response omits it, so check for null before reading it.
     */
    private int is_vip;
    private VipDataBean vip_data;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public VipDataBean getVip_data() {
        return vip_data;
    }

    public void setVip_data(VipDataBean vip_data) {
        this.vip_data = vip_data;
    }

    /**
     * Static, so it can be created without a MemberBean instance, which reflection-based JSON
     * mapping needs for nested types.
     */
    public static class VipDataBean {

        private int id;
        private int user_id;
        private int vip_classify_id;
        private int created_at;
        private int type;
        /**
         * Like created_at and updated_at, this is an int time value; widen it to long before
         * converting seconds to milliseconds.
         */
        private int end_at;
        private int status;
        private int parent_id;
        private String classify_name;
        private String rule;
        /**
         * Typed as Object, so it holds whatever the JSON mapper produced for this key; callers
         * must check the runtime type before casting.
         */
        private Object vip_logo;
        /**
         * The three discounts are strings, not numbers; parse them before doing arithmetic and
         * expect parsing to fail on text that is not numeric.
         */
        private String course_discount;
        private String article_discount;
        private String book_discount;
        /**
         * The year is an int but classify_day is a String, so the two period parts need different
         * handling.
         */
        private int classify_year;
        private String classify_day;
        /**
         * An int price, with no fractional part.
         */
        private int price;
        private int updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getVip_classify_id() {
            return vip_classify_id;
        }

        public void setVip_classify_id(int vip_classify_id) {
            this.vip_classify_id = vip_classify_id;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getEnd_at() {
            return end_at;
        }

        public void setEnd_at(int end_at) {
            this.end_at = end_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        /**
         * Returns the raw Object; a cast without a type check can throw ClassCastException.
         */
        public Object getVip_logo() {
            return vip_logo;
        }

        public void setVip_logo(Object vip_logo) {
            this.vip_logo = vip_logo;
        }

        public String getCourse_discount() {
            return course_discount;
        }

        public void setCourse_discount(String course_discount) {
            this.course_discount = course_discount;
        }

        public String getArticle_discount() {
            return article_discount;
        }

        public void setArticle_discount(String article_discount) {
            this.article_discount = article_discount;
        }

        public String getBook_discount() {
            return book_discount;
        }

        public void setBook_discount(String book_discount) {
            this.book_discount = book_discount;
        }

        public int getClassify_year() {
            return classify_year;
        }

        public void setClassify_year(int classify_year) {
            this.classify_year = classify_year;
        }

        public String getClassify_day() {
            return classify_day;
        }

        public void setClassify_day(String classify_day) {
            this.classify_day = classify_day;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }
    }
}
