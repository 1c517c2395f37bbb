/** Stand-in for JShare's Platform (cn.jiguang.share): the action codes handed to listeners. */
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_REMOVE_AUTHORIZING = 7;
    public static final int ACTION_SHARE = 9;
}
