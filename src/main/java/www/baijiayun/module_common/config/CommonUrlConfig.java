/*
 * Endpoint paths for CommonHttpService, written without a leading slash so Retrofit resolves them
 * under the base URL's path. Brace names must match the @Path names.
 */
package www.baijiayun.module_common.config;

public interface CommonUrlConfig {
    /**
     * 每页加载个数
     */
    int PAGE_LIMIT =10;


    String SMSCODE = "api/app/getsmscode";
    String VERIFY_CODE = "api/app/verifySmscode";
    String COLLECT = "api/app/collect";
    String USER_STAR="api/app/discuss/userCollect";
    String TOP_STAR ="api/app/discuss/questionLike/question_id={question_id}";
    String COMMENT ="api/app/getAllCommentByType";

    String COURSE_COMMENT_TAGS="api/app/commenttag/{course_id}";
    // 模糊搜索
    String FUZZY_SEARCH = "api/app/index/search";

    String COLLECT_COUPON ="api/app/getUserCoupon/{id}";

    String SHARE_INFO ="api/app/share/share_id={share_id}/type={type}";

    //获取用户余额
    String  BALANCE_INFO = "api/app/user/balance";
    //获取充值配置
    String  BALANCE_CONFIG = "api/app/balance";
}
