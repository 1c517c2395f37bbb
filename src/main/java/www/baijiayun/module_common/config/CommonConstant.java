/*
 * Shared constants: intent extra keys and their int codes for the main tab, course types, shop
 * item types and the password or phone page mode, plus a request code. Only getCoureName has
 * logic, turning a course type code into its display label.
 */
package www.baijiayun.module_common.config;

public class CommonConstant {
    // 主界面tab位置
    public static final String EXTRA_MAIN_TAB = "tabPosition";

    /**
     * Lies outside the 0 to 3 range used by the four tabs below.
     */
    public static final int MAIN_TAB_INVALID = -1;
    public static final int MAIN_TAB_MAIN = 0;
    public static final int MAIN_TAB_COURSE = 1;
    public static final int MAIN_TAB_LEARN = 2;
    public static final int MAIN_TAB_USER = 3;

    /**
     * Course type codes are not contiguous: 2, 3 and 6 are unused here, and OTHER is -1.
     */
    public static final int COURSE_TYPE_ALL = 0;
    public static final int COURSE_TYPE_LIVE = 1;
    public static final int COURSE_TYPE_PUBLIC = 4;
    public static final int COURSE_TYPE_RECORDING = 5;
    public static final int COURSE_TYPE_FACE = 7;
    public static final int COURSE_TYPE_AUDIO = 8;
    public static final int COURSE_TYPE_SYSTEM = 9;
    public static final int COURSE_TYPE_OTHER = -1;

    /**
     * Shop type codes run 1 to 7 and are separate from the course type codes, so COURSE_TYPE_FACE
     * is 7 while SHOP_TYPE_FACE is 6.
     */
    public static final int SHOP_TYPE_COURSE = 1;
    public static final int SHOP_TYPE_BALANCE = 2;
    public static final int SHOP_TYPE_BOOKS = 3;
    public static final int SHOP_TYPE_LIBRARY = 4;
    public static final int SHOP_TYPE_VIP = 5;
    public static final int SHOP_TYPE_FACE = 6;
    public static final int SHOP_TYPE_SYSTEM = 7;

    public static final String EXTRA_SHOP_TYPE = "shop_type";
    public static final String EXTRA_SHOP_GROUP_ID = "shop_group_id";
    public static final String EXTRA_SHOP_SPELL_ID = "shop_spell_id";
    public static final String EXTRA_SHOP_ID = "shop_id";
    public static final String EXTRA_SHOP_PRICE = "shop_price";
    public static final String EXTRA_NEED_ADDRESS = "need_address";

    public static final int MAIN_TYPE_COURSE = 1;

    /**
     * Labels only the six concrete course types. ALL (0), OTHER (-1) and any unlisted code fall to
     * default and return null, so callers must handle null. For example, 5 returns the recorded
     * label and 0 returns null.
     */
    public static String getCoureName(int type) {
        switch (type) {
            case COURSE_TYPE_LIVE:
                return "直播";
            case COURSE_TYPE_PUBLIC:
                return "公开课";
            case COURSE_TYPE_RECORDING:
                return "录播";
            case COURSE_TYPE_FACE:
                return "面授";
            case COURSE_TYPE_AUDIO:
                return "音频";
            case COURSE_TYPE_SYSTEM:
                return "系统";
            default:
                return null;
        }
    }




    // 个人中心修改电话或密码
    public static final String PASSWORD_PAGE_TYPE = "type";
    // 设置密码
    public static final int TYPE_SET_PWD = 0;
    // 绑定手机
    public static final int TYPE_BIND_PHONE = 1;
    // 找回密码
    public static final int TYPE_FIND_PWD = 2;
    // 设置密码
    public static final int TYPE_SET_PWD_FIRST = 3;

    public static final int REQ_UPDATE_USER = 11;
}
