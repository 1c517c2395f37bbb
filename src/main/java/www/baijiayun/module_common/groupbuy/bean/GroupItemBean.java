/*
 * Parcelable record of one open group buy with read-only getters. The Parcel constructor and
 * writeToParcel must list fields in the same order and with the same types.
 */
package www.baijiayun.module_common.groupbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A group buy someone opened: its launcher, the places left and its end (unix seconds). */
public class GroupItemBean implements Parcelable {
    private int group_id;
    private String user_nickname;
    private String avatar;
    private int residue_num;
    /**
     * A long, so both sides use the long Parcel calls; an int call on either side would misread
     * it.
     */
    private long end_time;

    /**
     * The only constructor: it reads an int, two strings, an int and a long, matching
     * writeToParcel.
     */
    protected GroupItemBean(Parcel in) {
        group_id = in.readInt();
        user_nickname = in.readString();
        avatar = in.readString();
        residue_num = in.readInt();
        end_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group_id);
        dest.writeString(user_nickname);
        dest.writeString(avatar);
        dest.writeInt(residue_num);
        dest.writeLong(end_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild group items from a Parcel; newArray makes typed arrays
     * of them.
     */
    public static final Creator<GroupItemBean> CREATOR = new Creator<GroupItemBean>() {
        @Override
        public GroupItemBean createFromParcel(Parcel in) {
            return new GroupItemBean(in);
        }

        @Override
        public GroupItemBean[] newArray(int size) {
            return new GroupItemBean[size];
        }
    };

    public int getGroup_id() {
        return group_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public long getEnd_time() {
        return end_time;
    }
}
