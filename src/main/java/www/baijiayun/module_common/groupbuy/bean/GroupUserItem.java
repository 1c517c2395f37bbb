package www.baijiayun.module_common.groupbuy.bean;

/** A member of a group buy (is_open_user 1: its opener); empty items fill the free places. */
public class GroupUserItem {
    private String avatar;
    private int is_open_user;
    private transient boolean empty;

    public static GroupUserItem makeEmptyUser() {
        GroupUserItem item = new GroupUserItem();
        item.empty = true;
        return item;
    }

    public boolean isEmpty() {
        return empty;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isOpenUser() {
        return is_open_user == 1;
    }
}
