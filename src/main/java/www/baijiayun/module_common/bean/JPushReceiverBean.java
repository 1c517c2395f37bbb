/*
 * Read-only holder for a push message's integer ids. It has no setters or constructor arguments,
 * so each field stays 0 unless filled from outside this class's code.
 */
package www.baijiayun.module_common.bean;

/** Extras of a push message: what to open when it is tapped. */
public class JPushReceiverBean {
    private int type;
    private int type_id;
    private int course_type;
    private int chapter_id;
    private int period_id;
    private int user_id;

    public int getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getPeriod_id() {
        return period_id;
    }

    public int getUser_id() {
        return user_id;
    }
}
