/*
 * Holds the logged-in user's profile and token as plain fields with getters and setters. One
 * shared placeholder marked empty stands for no user. clone gives a separate copy that later
 * setters on the original do not affect.
 */
package www.baijiayun.module_common.bean;

/** The logged-in user; AppUserInfoHelper compares the getters to find changed properties. */
public class UserLoginBean implements Cloneable {

    // set only on the placeholder that stands for "logged out"
    public transient boolean empty;

    private String uid;
    private String userAcc;
    private String userPwd;
    private String userToken;
    private String userPhone;
    private String userNiceName;
    private String realName;
    private String userAval;
    private String userSex;
    private String userBri;
    private String userExt;
    private boolean vip;
    private int gradeId;
    private String gradeName;
    private String vip_classify_name;

    /**
     * Created once. Its setters still work, so changing it changes the placeholder everywhere it
     * is held.
     */
    private static final UserLoginBean EMPTY = new UserLoginBean(true);

    /**
     * Leaves empty false and every value null, false or 0.
     */
    public UserLoginBean() {
    }

    /**
     * Private, so only EMPTY gets empty set to true.
     */
    private UserLoginBean(boolean empty) {
        this.empty = empty;
    }

    /** The one "logged out" placeholder: AppUserInfoHelper compares it too, so always the same object. */
    public static UserLoginBean getEmpty() {
        return EMPTY;
    }

    @Override
    public UserLoginBean clone() {
        // Object.clone copies every field. All fields are String, int or boolean, so the copy
        // shares nothing that setters could change. The transient flag is copied too, so a clone
        // of EMPTY has empty true but is not EMPTY itself.
        try {
            return (UserLoginBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserAval() {
        return userAval;
    }

    public void setUserAval(String userAval) {
        this.userAval = userAval;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserBri() {
        return userBri;
    }

    public void setUserBri(String userBri) {
        this.userBri = userBri;
    }

    public String getUserExt() {
        return userExt;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getVip_classify_name() {
        return vip_classify_name;
    }

    public void setVip_classify_name(String vip_classify_name) {
        this.vip_classify_name = vip_classify_name;
    }
}
