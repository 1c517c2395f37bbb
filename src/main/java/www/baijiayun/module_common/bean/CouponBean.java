/*
 * Carries a coupon through Parcels with read-only getters, apart from the collect flag.
 * setIs_can_get changes that flag and isCollected reads it, so a coupon can be marked collected in
 * place without rebuilding it. The Parcel constructor reads fields in writeToParcel's order.
 */
package www.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of a shop item: valid_type "2" means valid_start..valid_end, else valid_day days after
 * collecting; is_can_get 0 means already collected.
 */
public class CouponBean implements Parcelable {
    private String id;
    private String name;
    private String classfiy_name;
    private String account;
    private String valid_type;
    private int valid_day;
    private int valid_start;
    private int valid_end;
    private int is_can_get;

    /**
     * The only constructor: it reads five strings and then four ints, in the order writeToParcel
     * writes them.
     */
    protected CouponBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        classfiy_name = in.readString();
        account = in.readString();
        valid_type = in.readString();
        valid_day = in.readInt();
        valid_start = in.readInt();
        valid_end = in.readInt();
        is_can_get = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; a swap silently mixes
        // values.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(classfiy_name);
        dest.writeString(account);
        dest.writeString(valid_type);
        dest.writeInt(valid_day);
        dest.writeInt(valid_start);
        dest.writeInt(valid_end);
        dest.writeInt(is_can_get);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild coupons from a Parcel; newArray makes typed arrays of
     * them.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassfiy_name() {
        return classfiy_name;
    }

    public String getAccount() {
        return account;
    }

    public String getValid_type() {
        return valid_type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public int getValid_start() {
        return valid_start;
    }

    public int getValid_end() {
        return valid_end;
    }

    /**
     * After setting 0 here isCollected reports true; any other value makes it report false.
     */
    public void setIs_can_get(int is_can_get) {
        this.is_can_get = is_can_get;
    }

    public boolean isCollected() {
        return is_can_get == 0;
    }
}
