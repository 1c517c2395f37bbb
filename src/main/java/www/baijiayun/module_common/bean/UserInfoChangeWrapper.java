/*
 * Bundles a UserLoginBean with a list of change strings, built either from varargs or from an
 * existing list.
 */
package www.baijiayun.module_common.bean;

import java.util.Arrays;
import java.util.List;

public class UserInfoChangeWrapper {
    private UserLoginBean userLoginBean;
    private List<String> changeList;

    public UserInfoChangeWrapper() {
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException; passing no strings gives an empty list.
     */
    public UserInfoChangeWrapper(UserLoginBean userLoginBean, String... changeList) {
        this.userLoginBean = userLoginBean;
        this.changeList = Arrays.asList(changeList);
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getChangeList.
     */
    public UserInfoChangeWrapper(UserLoginBean userLoginBean, List<String> changeList) {
        this.userLoginBean = userLoginBean;
        this.changeList = changeList;
    }

    public UserLoginBean getUserLoginBean() {
        return userLoginBean;
    }

    public void setUserLoginBean(UserLoginBean userLoginBean) {
        this.userLoginBean = userLoginBean;
    }

    public List<String> getChangeList() {
        return changeList;
    }

    public void setChangeList(List<String> changeList) {
        this.changeList = changeList;
    }
}
