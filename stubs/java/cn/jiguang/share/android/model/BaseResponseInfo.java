/** Stand-in for JShare's BaseResponseInfo (cn.jiguang.share): the answer to a sign-in action. */
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
