/*
 * Parcelable holder for one group-buy offer: ids, price, member counts, times and the list of open
 * groups. The parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so any new field must go in at the same position in both. isOutOfDate compares end_time, in
 * epoch seconds, with the device clock and treats zero as having no deadline.
 */
package www.baijiayun.module_common.groupbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupBuyBean implements Parcelable {

    private int spell_id;
    private int spell_price;
    private int user_num;
    private int total_user_num;
    private int start_time;
    //结束时间，有的为0表示无限制
    private int end_time;
    private int group_validtime;

    /**
     * Parceled as a typed list, so it depends on GroupItemBean.CREATOR; a null list is written as
     * null and read back as null.
     */
    private List<GroupItemBean> groupList;

    protected GroupBuyBean(Parcel in) {
        spell_id = in.readInt();
        spell_price = in.readInt();
        user_num = in.readInt();
        total_user_num = in.readInt();
        start_time = in.readInt();
        end_time = in.readInt();
        group_validtime = in.readInt();
        // Must stay the last read, matching writeTypedList being the last write.
        groupList = in.createTypedArrayList(GroupItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spell_id);
        dest.writeInt(spell_price);
        dest.writeInt(user_num);
        dest.writeInt(total_user_num);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        dest.writeInt(group_validtime);
        dest.writeTypedList(groupList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Bundle code to rebuild the bean through the protected parcel constructor.
     */
    public static final Creator<GroupBuyBean> CREATOR = new Creator<GroupBuyBean>() {
        @Override
        public GroupBuyBean createFromParcel(Parcel in) {
            return new GroupBuyBean(in);
        }

        @Override
        public GroupBuyBean[] newArray(int size) {
            return new GroupBuyBean[size];
        }
    };

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getTotal_user_num() {
        return total_user_num;
    }

    public void setTotal_user_num(int total_user_num) {
        this.total_user_num = total_user_num;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getGroup_validtime() {
        return group_validtime;
    }

    public void setGroup_validtime(int group_validtime) {
        this.group_validtime = group_validtime;
    }

    public List<GroupItemBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupItemBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Expired means the deadline is now or past. For example, end_time 1000 with a clock of
     * 1000500 ms (1000 s) counts as expired, and end_time 0 never expires.
     */
    public boolean isOutOfDate() {
        return end_time <= System.currentTimeMillis() / 1000 && end_time != 0;
    }
}
