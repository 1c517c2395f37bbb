/*
 * Carries one address between screens as a Parcelable, with getters and setters for each field.
 * The default flag is stored as an int and accessed through isDefault and setDefault.
 * getFullAddress joins the three region names for display. The Parcel constructor must read fields
 * in exactly the order and types writeToParcel writes them.
 */
package www.baijiayun.module_common.address.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address: regions sent by id and shown by name; is_default 1 marks the default. */
public class AddressBean implements Parcelable {
    private int id;
    private String user_name;
    private String mobile;
    private String consignee;
    /**
     * Each region_lvN name pairs with region_lvN_id. The setters change a name and its id
     * separately.
     */
    private String region_lv1;
    private String region_lv2;
    private String region_lv3;
    private String region_lv1_id;
    private String region_lv2_id;
    private String region_lv3_id;
    /**
     * setDefault stores 1 for true and 0 for false.
     */
    private int is_default;

    /**
     * Leaves every String null and both ints 0, so an address built here is not the default.
     */
    public AddressBean() {
    }

    /**
     * Reads an int id, ten strings, then the int is_default, matching writeToParcel. Inserting a
     * field on one side only shifts every later value.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        user_name = in.readString();
        mobile = in.readString();
        consignee = in.readString();
        region_lv1 = in.readString();
        region_lv2 = in.readString();
        region_lv3 = in.readString();
        region_lv1_id = in.readString();
        region_lv2_id = in.readString();
        region_lv3_id = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position.
        dest.writeInt(id);
        dest.writeString(user_name);
        dest.writeString(mobile);
        dest.writeString(consignee);
        dest.writeString(region_lv1);
        dest.writeString(region_lv2);
        dest.writeString(region_lv3);
        dest.writeString(region_lv1_id);
        dest.writeString(region_lv2_id);
        dest.writeString(region_lv3_id);
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray makes typed arrays of
     * them.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    /** Province, city and county names separated by spaces, as the region picker reads them back. */
    public String getFullAddress() {
        // A null part shows as the word null. Names A, B and C give "A B C".
        return region_lv1 + " " + region_lv2 + " " + region_lv3;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getRegion_lv1() {
        return region_lv1;
    }

    public void setRegion_lv1(String region_lv1) {
        this.region_lv1 = region_lv1;
    }

    public String getRegion_lv2() {
        return region_lv2;
    }

    public void setRegion_lv2(String region_lv2) {
        this.region_lv2 = region_lv2;
    }

    public String getRegion_lv3() {
        return region_lv3;
    }

    public void setRegion_lv3(String region_lv3) {
        this.region_lv3 = region_lv3;
    }

    public String getRegion_lv1_id() {
        return region_lv1_id;
    }

    public void setRegion_lv1_id(String region_lv1_id) {
        this.region_lv1_id = region_lv1_id;
    }

    public String getRegion_lv2_id() {
        return region_lv2_id;
    }

    public void setRegion_lv2_id(String region_lv2_id) {
        this.region_lv2_id = region_lv2_id;
    }

    public String getRegion_lv3_id() {
        return region_lv3_id;
    }

    public void setRegion_lv3_id(String region_lv3_id) {
        this.region_lv3_id = region_lv3_id;
    }

    public boolean isDefault() {
        // Only exactly 1 counts; 0, 2 or any other value reads as not default.
        return is_default == 1;
    }

    public void setDefault(boolean isDefault) {
        is_default = isDefault ? 1 : 0;
    }
}
