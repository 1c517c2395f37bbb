/*
 * Request paths, relative to the Retrofit base URL, that HttpApiService's annotations refer to;
 * {id} and {type} are Retrofit path placeholders.
 */
package com.baijiayun.youxuezhibo.module_user.config;

public interface HttpUrlConfig {
    String DOWNORDER = "api/down_order";
    /* 详情*/
    String SHOW_ONE = "api/app/showone/id={id}";

    String VIP_LIST = "api/app/vipList";
    /* 更新用户信息*/
    String USERINFO = "api/app/updateInfo";
    /* 头像*/
    String UPLOAD_HEAD_IMG = "/api/app/public/img";
    String FEEDBACK = "api/app/feedbackadd";
    String MEMBER_INFO = "api/app/isvip";

    /**
     * {type} here sits inside the path, not in a query string.
     */
    String ABOUT_US = "api/app/about/type={type}";

    String COUPON_LIST = "api/app/getUserCouponList";

    String STUDY_CARD = "api/app/studycard/usercard";

    String CONVERT_STUDY_CARD = "api/studycard/exchange";


}
