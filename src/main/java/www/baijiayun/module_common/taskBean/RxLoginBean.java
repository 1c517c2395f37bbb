package www.baijiayun.module_common.taskBean;

/** 登录状态事件: 777 must log in again, 99 the login state changed, 1002 logged in, 1003 logged out. */
public class RxLoginBean {
    private int loginType;

    public RxLoginBean(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
