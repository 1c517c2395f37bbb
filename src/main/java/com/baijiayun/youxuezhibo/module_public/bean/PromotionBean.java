/*
 * Holds one promotion item as read by PromotionCommonAdapter: price and proportion feed the
 * dividend figure, title and is_has_coupon the badge title, course_cover the image, sales_num the
 * buy count, and course_basis_id with course_type the share callback.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

public class PromotionBean {

    private int id;
    private String created_at;
    /**
     * Integer amount; the adapter treats 0 as free and otherwise formats it with PriceUtil.
     */
    private int price;
    private int states;
    private String course_cover;
    /**
     * This id, not id, is the one passed to OnShareListener when the share icon is tapped.
     */
    private int course_basis_id;
    private String title;
    /**
     * Percentage applied by the adapter as price * proportion / 100 with truncation, so price 500
     * with proportion 3 gives 15.
     */
    private int proportion;
    private int sales_num;
    /**
     * Passed with 0 to SalesHelper.getSalesImage to choose the image placed in front of the title.
     */
    private int is_has_coupon;
    /**
     * Used both for the course type label via CommonConstant.getCoureName and as the third
     * argument of onShareClick.
     */
    private int course_type;

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }
}
