package www.baijiayun.module_common.bean;

/** The user's balance account; integral is the balance in cents. */
public class UserAccountBean {
    private int integral;

    public int getIntegral() {
        return integral;
    }
}
