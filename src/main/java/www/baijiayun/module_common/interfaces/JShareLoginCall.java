/*
 * Callback receiving a share-login result: the access token info, a success flag and a message.
 */
package www.baijiayun.module_common.interfaces;

import cn.jiguang.share.android.model.AccessTokenInfo;

public interface JShareLoginCall {

    void getJShareLogin(AccessTokenInfo accessTokenInfo, boolean isSuccess, String msg);
}
