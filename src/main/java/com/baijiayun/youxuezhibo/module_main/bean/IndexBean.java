/*
 * JSON response for the home course list. DataBean items implement CommonItemLayout.WrapBean, so
 * the shared course row can bind them without an adapter object. Both DataBean and TeachersBean
 * are Parcelable: each writes its fields to a Parcel and reads them back in a constructor in the
 * same order. Teachers travel inside a course as a typed list restored through
 * TeachersBean.CREATOR, so the layouts of both classes have to stay in step.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baijiayun.basic.bean.Result;

import java.util.List;

import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.view.CommonItemLayout;

/**
 * 首页课程列表(api/app/home/course)
 */
public class IndexBean extends Result<List<IndexBean.DataBean>> {

    /**
     * 一门课程，可直接交给 CommonItemLayout 显示; getClassNum 与 getPeriods_num 都是课时数
     */
    public static class DataBean implements Parcelable, CommonItemLayout.WrapBean {
        private int id;
        private String title;
        private int course_type;
        private int price;
        private String sales_num;
        private int periods_num;
        private long start_play;
        private long end_play;
        private int is_has_coupon;
        private String address;
        private List<TeachersBean> teachers;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no
         * field names, so one missing or swapped read shifts every later field without raising an
         * error.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            course_type = in.readInt();
            price = in.readInt();
            sales_num = in.readString();
            periods_num = in.readInt();
            start_play = in.readLong();
            end_play = in.readLong();
            is_has_coupon = in.readInt();
            address = in.readString();
            // createTypedArrayList returns null when writeTypedList was given null, so a null
            // teacher list survives the round trip as null rather than as an empty list.
            teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // 与上面的读取顺序一致
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeInt(course_type);
            dest.writeInt(price);
            dest.writeString(sales_num);
            dest.writeInt(periods_num);
            dest.writeLong(start_play);
            dest.writeLong(end_play);
            dest.writeInt(is_has_coupon);
            dest.writeString(address);
            // Each teacher is written through TeachersBean.writeToParcel and read back through
            // TeachersBean.CREATOR, so a change to that class's layout also changes this stream.
            dest.writeTypedList(teachers);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object contains no file descriptors.
            return 0;
        }

        /**
         * Must be public, static, final and named exactly CREATOR. Android finds it by that name
         * when it restores a DataBean from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Used when a whole array of DataBean is read from a Parcel.
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getCourse_type() {
            return course_type;
        }

        @Override
        public int getPrice() {
            return price;
        }

        @Override
        public String getSales_num() {
            return sales_num;
        }

        /**
         * getPeriods_num gives the count through DataBean. getClassNum gives the same count
         * through WrapBean.
         */
        public int getPeriods_num() {
            return periods_num;
        }

        @Override
        public int getClassNum() {
            return periods_num;
        }

        @Override
        public long getStart_play() {
            return start_play;
        }

        @Override
        public long getEnd_play() {
            return end_play;
        }

        @Override
        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public List<TeachersBean> getTeachers() {
            return teachers;
        }
    }

    /**
     * A teacher nested in a course. It implements ITheacherInfo so code written against that
     * interface can show it, and its teacher_id is a String.
     */
    public static class TeachersBean implements Parcelable, ITheacherInfo {
        private String teacher_id;
        private String teacher_name;
        private String avatar;

        /**
         * Reads teacher_id, teacher_name and avatar in that order, matching writeToParcel below.
         */
        protected TeachersBean(Parcel in) {
            teacher_id = in.readString();
            teacher_name = in.readString();
            avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teacher_id);
            dest.writeString(teacher_name);
            dest.writeString(avatar);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TeachersBean> CREATOR = new Creator<TeachersBean>() {
            @Override
            public TeachersBean createFromParcel(Parcel in) {
                return new TeachersBean(in);
            }

            @Override
            public TeachersBean[] newArray(int size) {
                return new TeachersBean[size];
            }
        };

        @Override
        public String getTeacher_id() {
            return teacher_id;
        }

        @Override
        public String getTeacher_name() {
            return teacher_name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
