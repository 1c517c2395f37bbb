/*
 * Relative endpoint paths for the public module's HTTP API, read by the HttpApiService annotations
 * and resolved by Retrofit against its base URL. Placeholders such as {id} are filled from @Path
 * parameters, and MESSAGEDETAILS gets "={id}" appended where it is used, so id 5 yields
 * api/app/message/getone/m_id=5. Some paths repeat: SMSCODE equals OAUTHSSYSCODE and GETNEWPSD
 * equals CHANGE_PASSWORD, so those calls differ only in the fields they send.
 */
package com.baijiayun.youxuezhibo.module_public.config;

/**
 * Interface fields are implicitly public static final, which makes each path a compile-time
 * constant that annotations can use.
 */
public interface HttpUrlConfig {


    /**
     * 微信 QQ 授权登录
     */
    String OAUTHSLOGIN = "api/app/appOauths";

    /**
     * 微信 QQ 授权绑定手机号，完成注册
     */
    String OUATHBINDPHONE = "api/app/verifySmscode";

    /**
     * 微信 QQ 授权 获取验证码
     */
    String OAUTHSSYSCODE = "api/app/getsmscode";


    /**
     * 登录
     */
    String LOGIN = "api/app/login";

    /**
     * 获取验证码
     */
    String SMSCODE = "api/app/getsmscode";

    /**
     * 注册
     */
    String REGISTER = "api/app/register";

    /**
     * 资讯类型列表
     */
    String NEWS_TYPE_LIST = "api/app/informationType";

    /**
     * 资讯列表
     */
    String NEWS_LIST = "api/app/information";

    /**
     * 资讯详情
     */
    String NEWS_DETAIL = "api/app/informationInfo";

    /**
     * 资讯评价列表
     */
    String NEWS_COMMENT_LIST = "api/app/commentList";

    /**
     * 提交评价
     */
    String ADD_NEWS_COMMENT = "api/app/comment";

    /**
     * 喜欢或顶评价
     */
    String NEWS_DO_COMMENT = "api/app/doComment";

    //忘记密码
    String GETNEWPSD = "api/app/getpassword";

    /**
     * 获取推广列表
     */
    String PROMOTION_LIST = "api/app/denCenterIndex";

    /**
     * 获取推广协议
     */
    String PROMOTION_PROTOCOL = "api/app/deneralizeAgreementPage";

    /**
     * 获取列表
     */
    String ADDRESS = "api/app/address";
    /**
     * 单个地址
     */
    String ADDRESS_ID = "api/app/address/{id}";
    /**
     * 设置默认地址
     */
    String ADDRESS_SET_DEFAULT = "api/app/address/is_def/address_id={address_id}";

    /**
     * 消息模块最新的一条消息
     */
    String NOTICE_INFO = "api/app/message/getMessage/getNewMessage";

    /**
     * 获取系统消息列表
     */
    String MESSAGE = "api/app/message/getMessage/message_classify={message_classify}";

    /**
     * 获取消息详情
     */
    String MESSAGEDETAILS = "api/app/message/getone/m_id";

    /**
     * 修改密码
     */
    String CHANGE_PASSWORD = "api/app/getpassword";

    //升级成为推广员
    String BECOME_PROMOTER = "api/app/become";

    //当前是否是推广员
    String IS_BECOME = "api/app/isBecome";
}
