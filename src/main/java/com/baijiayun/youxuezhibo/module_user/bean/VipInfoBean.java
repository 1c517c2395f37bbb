/*
 * Carries one membership type: its name, remark, logo, three discount strings and a list of
 * duration options, each a nested ChildBean. Both classes implement Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so adding or moving a field means changing both methods together. The outer
 * list is written and rebuilt through ChildBean.CREATOR.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 会员类型 (vipList)，child 为它的时长选项。经路由参数传给会员列表 / 开通页，所以是 Parcelable
 */
public class VipInfoBean implements Parcelable {

    private String classify_name;
    private String remark;
    private String vip_logo;
    /**
     * The discount values are kept as the strings received; nothing here parses them.
     */
    private String course_discount;
    private String article_discount;
    private String book_discount;
    private List<ChildBean> child;

    /**
     * Reads the fields in the same order writeToParcel wrote them; any mismatch shifts every later
     * value.
     */
    protected VipInfoBean(Parcel in) {
        classify_name = in.readString();
        remark = in.readString();
        vip_logo = in.readString();
        course_discount = in.readString();
        article_discount = in.readString();
        book_discount = in.readString();
        // Rebuilds the option list with ChildBean.CREATOR; a list that was written as null comes
        // back as null, not as an empty list.
        child = in.createTypedArrayList(ChildBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classify_name);
        dest.writeString(remark);
        dest.writeString(vip_logo);
        dest.writeString(course_discount);
        dest.writeString(article_discount);
        dest.writeString(book_discount);
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static final field named CREATOR to rebuild the class from a
     * Parcel.
     */
    public static final Creator<VipInfoBean> CREATOR = new Creator<VipInfoBean>() {
        @Override
        public VipInfoBean createFromParcel(Parcel in) {
            return new VipInfoBean(in);
        }

        @Override
        public VipInfoBean[] newArray(int size) {
            return new VipInfoBean[size];
        }
    };

    public String getClassify_name() {
        return classify_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getVip_logo() {
        return vip_logo;
    }

    public String getCourse_discount() {
        return course_discount;
    }

    public String getArticle_discount() {
        return article_discount;
    }

    public String getBook_discount() {
        return book_discount;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * 时长选项: 下单用的 id、名称、价格 (分)
     */
    public static class ChildBean implements Parcelable {
        private int id;
        private String classify_name;
        private int price;

        /**
         * The order here is id, name, price, matching writeToParcel; both ints are read with
         * readInt.
         */
        protected ChildBean(Parcel in) {
            id = in.readInt();
            classify_name = in.readString();
            price = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(classify_name);
            dest.writeInt(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public int getPrice() {
            return price;
        }
    }
}
