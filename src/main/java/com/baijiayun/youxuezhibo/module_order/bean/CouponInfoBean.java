/*
 * Holds the coupon lists returned by getCouponList: one list of CouponBean entries in is_can__use
 * and one in is_notcan_use. Both classes implement Parcelable so the result can travel in an
 * Android Bundle or Intent. The outer class hands each list element to CouponBean.CREATOR. In each
 * class the order of writes in writeToParcel is the contract that the Parcel constructor reads
 * back, so the two methods must always change together.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponInfoBean implements Parcelable {
    private List<CouponBean> is_can__use;
    private List<CouponBean> is_notcan_use;

    public CouponInfoBean() {
    }

    public List<CouponBean> getIs_can__use() {
        return is_can__use;
    }

    public void setIs_can__use(List<CouponBean> is_can__use) {
        this.is_can__use = is_can__use;
    }

    public List<CouponBean> getIs_notcan_use() {
        return is_notcan_use;
    }

    public void setIs_notcan_use(List<CouponBean> is_notcan_use) {
        this.is_notcan_use = is_notcan_use;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two lists in field order, each as a typed list whose elements CouponBean
     * serializes one by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.is_can__use);
        dest.writeTypedList(this.is_notcan_use);
    }

    /**
     * Reads the lists in the same order writeToParcel wrote them. Swapping these two lines would
     * silently put the usable list into is_notcan_use.
     */
    protected CouponInfoBean(Parcel in) {
        this.is_can__use = in.createTypedArrayList(CouponBean.CREATOR);
        this.is_notcan_use = in.createTypedArrayList(CouponBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild the wrapper, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<CouponInfoBean> CREATOR = new Parcelable.Creator<CouponInfoBean>() {
        @Override
        public CouponInfoBean createFromParcel(Parcel source) {
            return new CouponInfoBean(source);
        }

        @Override
        public CouponInfoBean[] newArray(int size) {
            return new CouponInfoBean[size];
        }
    };

    /**
     * A single coupon entry made of plain stored fields with getters and setters. Its Parcel
     * layout is fourteen ints and three strings in a fixed sequence.
     */
    public static class CouponBean implements Parcelable {
        public static final int VALID_PERIOD = 2;

        private String name;
        private int type;
        /**
         * The ids are kept as one string, exactly as received, and are never split or parsed into
         * numbers in this class.
         */
        private String classfiy_ids;
        private int account;
        private int valid_type;
        private int valid_day;
        private int valid_start;
        private int valid_end;
        private int num;
        private int restrict_num;
        private int draw_num;
        /**
         * The time-like fields finish_at, employ_at, expire_at and created_at are plain ints
         * copied through unchanged; this class never converts or compares them.
         */
        private int finish_at;
        private int employ_at;
        private int expire_at;
        private int created_at;
        private String classfiy_name;
        /**
         * Declared last but written and read first in the Parcel. Only the order inside
         * writeToParcel and the Parcel constructor matters, never the order of declaration.
         */
        private int coupon_user_id;

        public CouponBean() {
        }

        public int getCoupon_user_id() {
            return coupon_user_id;
        }

        public void setCoupon_user_id(int coupon_user_id) {
            this.coupon_user_id = coupon_user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassfiy_ids() {
            return classfiy_ids;
        }

        public void setClassfiy_ids(String classfiy_ids) {
            this.classfiy_ids = classfiy_ids;
        }

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public int getValid_type() {
            return valid_type;
        }

        public void setValid_type(int valid_type) {
            this.valid_type = valid_type;
        }

        public int getValid_day() {
            return valid_day;
        }

        public void setValid_day(int valid_day) {
            this.valid_day = valid_day;
        }

        public int getValid_start() {
            return valid_start;
        }

        public void setValid_start(int valid_start) {
            this.valid_start = valid_start;
        }

        public int getValid_end() {
            return valid_end;
        }

        public void setValid_end(int valid_end) {
            this.valid_end = valid_end;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRestrict_num() {
            return restrict_num;
        }

        public void setRestrict_num(int restrict_num) {
            this.restrict_num = restrict_num;
        }

        public int getDraw_num() {
            return draw_num;
        }

        public void setDraw_num(int draw_num) {
            this.draw_num = draw_num;
        }

        public int getFinish_at() {
            return finish_at;
        }

        public void setFinish_at(int finish_at) {
            this.finish_at = finish_at;
        }

        public int getEmploy_at() {
            return employ_at;
        }

        public void setEmploy_at(int employ_at) {
            this.employ_at = employ_at;
        }

        public int getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(int expire_at) {
            this.expire_at = expire_at;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getClassfiy_name() {
            return classfiy_name;
        }

        public void setClassfiy_name(String classfiy_name) {
            this.classfiy_name = classfiy_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores no field names, only a sequence of values. If an int is read where a
         * string was written, every later field is misaligned, so any new field must be added at
         * the same position here and in the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.coupon_user_id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.classfiy_ids);
            dest.writeInt(this.account);
            dest.writeInt(this.valid_type);
            dest.writeInt(this.valid_day);
            dest.writeInt(this.valid_start);
            dest.writeInt(this.valid_end);
            dest.writeInt(this.num);
            dest.writeInt(this.restrict_num);
            dest.writeInt(this.draw_num);
            dest.writeInt(this.finish_at);
            dest.writeInt(this.employ_at);
            dest.writeInt(this.expire_at);
            dest.writeInt(this.created_at);
            dest.writeString(this.classfiy_name);
        }

        /**
         * Mirrors writeToParcel value for value: coupon_user_id, then name, then the ints in
         * order, and classfiy_name last.
         */
        protected CouponBean(Parcel in) {
            this.coupon_user_id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
            this.classfiy_ids = in.readString();
            this.account = in.readInt();
            this.valid_type = in.readInt();
            this.valid_day = in.readInt();
            this.valid_start = in.readInt();
            this.valid_end = in.readInt();
            this.num = in.readInt();
            this.restrict_num = in.readInt();
            this.draw_num = in.readInt();
            this.finish_at = in.readInt();
            this.employ_at = in.readInt();
            this.expire_at = in.readInt();
            this.created_at = in.readInt();
            this.classfiy_name = in.readString();
        }

        /**
         * Lets Android rebuild a CouponBean, including the CouponBean elements inside
         * CouponInfoBean's typed lists.
         */
        public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };
    }
}
