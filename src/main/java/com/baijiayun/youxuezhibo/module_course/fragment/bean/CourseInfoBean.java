/*
 * Holds the detail data for one course as a tree of value objects that Android components can pass
 * to each other through a Parcel. The outer bean groups the course header, a room descriptor,
 * catalogue sections with their lessons, teachers, recommendations, coupons, related course items
 * and a group-buy record. Each nested type writes its fields in writeToParcel and reads them back
 * in a protected Parcel constructor, which its static CREATOR calls; the outer bean hands its
 * children to their CREATORs and class loaders. In every type the read order must match the write
 * order field for field, because a Parcel stores values without names.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baijiayun.youxuezhibo.module_course.view.TeacherView;

import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.module_common.videoplay.ICourseInfo;
import www.baijiayun.module_common.videoplay.IVideoInfo;
import www.baijiayun.module_common.view.CommonItemLayout;

/**
 * Root of the tree. It can be filled through its setters or rebuilt from a Parcel through CREATOR,
 * and every child object or list it holds may be null.
 */
public class CourseInfoBean implements Parcelable {
    /**
     * Course header. It also serves as the ICourseInfo that gives the course id, cover and name.
     */
    private InfoBean info;
    private RoomInfo room_info;
    /**
     * Catalogue sections, each of which carries its own list of lessons in ChildBean.
     */
    private List<ListBean> list;
    private List<DatumBean> datum;
    private List<TeachersBean> teachers;
    private List<RecommendBean> recommend;
    private List<CouponBean> couponList;
    /**
     * Related course summaries, which lists built on CommonItemLayout can show through the
     * WrapBean interface.
     */
    private List<CourseItem> course;
    /**
     * Group-buy record from the common module. It is parcelled with writeParcelable and
     * readParcelable rather than as a typed list.
     */
    private GroupBuyBean spellGroup;

    /**
     * Leaves every field null. Callers must set the parts they need or null-check each getter's
     * result.
     */
    public CourseInfoBean() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel (below) writes them: info, room_info,
     * list, teachers, recommend, couponList, course, spellGroup. Inserting or reordering a line
     * here without the same change there shifts every later value onto the wrong field.
     */
    protected CourseInfoBean(Parcel in) {
        // readParcelable needs a class loader that can resolve the class name writeParcelable
        // stored, so each call passes the loader of the expected nested class. A null written on
        // the other side comes back as null.
        info = in.readParcelable(InfoBean.class.getClassLoader());
        room_info = in.readParcelable(RoomInfo.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so an unset
        // list stays null after the round trip instead of becoming empty.
        list = in.createTypedArrayList(ListBean.CREATOR);
        teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        recommend = in.createTypedArrayList(RecommendBean.CREATOR);
        couponList = in.createTypedArrayList(CouponBean.CREATOR);
        course = in.createTypedArrayList(CourseItem.CREATOR);
        // Read last, to match the final writeParcelable in writeToParcel.
        spellGroup = in.readParcelable(GroupBuyBean.class.getClassLoader());
    }

    /**
     * Factory the Parcel framework uses to rebuild this bean. It is also what readParcelable looks
     * up when this bean is nested in another parcel.
     */
    public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel in) {
            return new CourseInfoBean(in);
        }

        @Override
        public CourseInfoBean[] newArray(int size) {
            return new CourseInfoBean[size];
        }
    };

    public InfoBean getInfo() {
        return info;
    }

    public RoomInfo getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfo room_info) {
        this.room_info = room_info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<DatumBean> getDatum() {
        return datum;
    }

    public void setDatum(List<DatumBean> datum) {
        this.datum = datum;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public List<CourseItem> getCourse() {
        return course;
    }

    public void setCourse(List<CourseItem> course) {
        this.course = course;
    }

    public GroupBuyBean getSpellGroup() {
        return spellGroup;
    }

    public void setSpellGroup(GroupBuyBean spellGroup) {
        this.spellGroup = spellGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents and passes the flags
        // down to the child's own writeToParcel.
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.room_info, flags);
        // writeTypedList writes a length and then each element inline through its own
        // writeToParcel. The element types therefore need no class names, but the reader must use
        // the matching CREATOR.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.teachers);
        dest.writeTypedList(this.recommend);
        dest.writeTypedList(this.couponList);
        dest.writeTypedList(this.course);
        dest.writeParcelable(this.spellGroup, flags);
    }

    /**
     * Three int identifiers for the room of a course. In this code the only constructor reads from
     * a Parcel, so there is no public no-argument constructor.
     */
    public static class RoomInfo implements Parcelable {

        private int course_chapter_id;
        private int play_type;
        private int parent_id;

        /**
         * Reads course_chapter_id, play_type and parent_id, the same order writeToParcel below
         * uses.
         */
        protected RoomInfo(Parcel in) {
            course_chapter_id = in.readInt();
            play_type = in.readInt();
            parent_id = in.readInt();
        }

        /**
         * Factory that the outer bean's readParcelable call resolves through the RoomInfo class
         * loader.
         */
        public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
            @Override
            public RoomInfo createFromParcel(Parcel in) {
                return new RoomInfo(in);
            }

            @Override
            public RoomInfo[] newArray(int size) {
                return new RoomInfo[size];
            }
        };

        public int getCourse_chapter_id() {
            return course_chapter_id;
        }

        public void setCourse_chapter_id(int course_chapter_id) {
            this.course_chapter_id = course_chapter_id;
        }

        public int getPlay_type() {
            return play_type;
        }

        public void setPlay_type(int play_type) {
            this.play_type = play_type;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(course_chapter_id);
            dest.writeInt(play_type);
            dest.writeInt(parent_id);
        }
    }


    /**
     * Summary of one related course. It implements CommonItemLayout.WrapBean so that a shared item
     * layout can render it through interface getters. Its timestamps are kept as raw text and only
     * parsed when read.
     */
    public static class CourseItem implements Parcelable, CommonItemLayout.WrapBean {
        private String start_play;
        private String title;
        private int course_type;
        private int price;
        private int is_has_coupon;
        private String end_play;
        private String sales_num;
        private String address;
        private String id;
        private int periods_num;//班课数量，在非班课中用作共多少课时


        /**
         * Teachers of this course item, reusing TeachersBean and its CREATOR for parcelling.
         */
        private List<TeachersBean> teachers;

        /**
         * Returns the same periods_num field as getClassNum, so the two names always agree.
         */
        public int getClazz_num() {
            return periods_num;
        }

        /**
         * Stores into periods_num, so both getClazz_num and getClassNum see the new value.
         */
        public void setClazz_num(int clazz_num) {
            this.periods_num = clazz_num;
        }

        /**
         * Reads in the same order writeToParcel writes, with the teachers list last. Strings, ints
         * and the typed list must stay in matching positions.
         */
        protected CourseItem(Parcel in) {
            start_play = in.readString();
            title = in.readString();
            course_type = in.readInt();
            price = in.readInt();
            is_has_coupon = in.readInt();
            end_play = in.readString();
            sales_num = in.readString();
            address = in.readString();
            id = in.readString();
            periods_num = in.readInt();
            // Rebuilds the teacher list with TeachersBean.CREATOR. A list written as null comes
            // back null.
            teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(start_play);
            dest.writeString(title);
            dest.writeInt(course_type);
            dest.writeInt(price);
            dest.writeInt(is_has_coupon);
            dest.writeString(end_play);
            dest.writeString(sales_num);
            dest.writeString(address);
            dest.writeString(id);
            dest.writeInt(periods_num);
            dest.writeTypedList(teachers);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory used when the outer bean calls createTypedArrayList on the course list.
         */
        public static final Creator<CourseItem> CREATOR = new Creator<CourseItem>() {
            @Override
            public CourseItem createFromParcel(Parcel in) {
                return new CourseItem(in);
            }

            @Override
            public CourseItem[] newArray(int size) {
                return new CourseItem[size];
            }
        };

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getSales_num() {
            return sales_num;
        }

        /**
         * WrapBean view of periods_num; same value as getClazz_num.
         */
        @Override
        public int getClassNum() {
            return periods_num;
        }

        @Override
        public int getPrice() {
            return price;
        }

        @Override
        public int getCourse_type() {
            return course_type;
        }

        @Override
        public long getStart_play() {
            return Long.parseLong(start_play);
        }

        @Override
        public long getEnd_play() {
            return Long.parseLong(end_play);
        }

        @Override
        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        @Override
        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        /**
         * Id kept as text in this type, unlike the int ids of RecommendBean, ListBean and
         * InfoBean.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Card data for a recommended course: id, title, cover, price and counters, all as plain
     * fields with getters and setters.
     */
    public static class RecommendBean implements Parcelable {

        private int id;
        private String title;
        private String course_cover;
        private int price;
        private int sales_num;
        private int browse_num;

        /**
         * Leaves the strings null and the ints 0.
         */
        public RecommendBean() {
        }

        /**
         * Reads id, title, course_cover, price, sales_num and browse_num, matching the write order
         * below.
         */
        protected RecommendBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            course_cover = in.readString();
            price = in.readInt();
            sales_num = in.readInt();
            browse_num = in.readInt();
        }

        /**
         * Factory the outer bean uses through createTypedArrayList for the recommend list.
         */
        public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
            @Override
            public RecommendBean createFromParcel(Parcel in) {
                return new RecommendBean(in);
            }

            @Override
            public RecommendBean[] newArray(int size) {
                return new RecommendBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(course_cover);
            dest.writeInt(price);
            dest.writeInt(sales_num);
            dest.writeInt(browse_num);
        }
    }

    /**
     * One teacher entry. It implements TeacherView.TeacherInfo so that TeacherView can read its
     * id, name, avatar and type through that interface.
     */
    public static class TeachersBean implements Parcelable, TeacherView.TeacherInfo {

        /**
         * teacher_id : 未登陆,0
         * teacher_name : 哈哈
         * teacher_info : 教师简介
         * type : 老师:1，助教:2
         */

        private String teacher_id;
        private String teacher_name;
        private String avatar;
        private String teacher_info;
        private int type;

        /**
         * Reads the four strings and then type, the same order writeToParcel uses.
         */
        protected TeachersBean(Parcel in) {
            teacher_id = in.readString();
            teacher_name = in.readString();
            avatar = in.readString();
            teacher_info = in.readString();
            type = in.readInt();
        }

        /**
         * Factory shared by every list of teachers in this file: the outer bean's list and each
         * CourseItem's list.
         */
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teacher_id);
            dest.writeString(teacher_name);
            dest.writeString(avatar);
            dest.writeString(teacher_info);
            dest.writeInt(type);
        }

        @Override
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * True only when type is 1. A type of 2, any other value, or the default 0 left by the
         * no-argument constructor gives false.
         */
        public boolean isTeacher() {
            return type == 1;
        }

        /**
         * Leaves all strings null and type 0, so isTeacher returns false until setType(1) is
         * called.
         */
        public TeachersBean() {
        }

        @Override
        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        @Override
        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(String teacher_info) {
            this.teacher_info = teacher_info;
        }
    }

    /**
     * Catalogue section. It holds a section id, title and course type, plus the lessons inside it
     * as ChildBean entries.
     */
    public static class ListBean implements Parcelable {

        /**
         * id : 1
         * title : 目录1
         * course_type : 0:录播;1:直播;
         * child : [{"id":1,"classify_title":"课程分类","basis_title":"基础标题","parent_id":"目录id","serial_num":45,"start_play":"开始时间戳","end_play":"结束时间戳","is_playback":0,"is_try_see":1,"try_see_time":0,"is_download":0,"is_vip_class":1,"course_type":1,"is_free":1,"chapter_title":"章节标题","periods_title":"课节标题","type":3,"play_type":0,"video_id":"视频id"}]
         */

        private int id;
        private String title;
        private int course_type;
        /**
         * Lessons in this section. Null unless set or read from a parcel that held a list.
         */
        private List<ChildBean> child;

        public ListBean() {
        }

        /**
         * Reads id, title and course_type, then the child list through ChildBean.CREATOR, matching
         * writeToParcel.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            course_type = in.readInt();
            child = in.createTypedArrayList(ChildBean.CREATOR);
        }

        /**
         * Factory the outer bean uses for its list field through createTypedArrayList.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeInt(course_type);
            dest.writeTypedList(child);
        }

        /**
         * One lesson in a section. It implements IVideoInfo so that video playback code can get
         * the chapter id and title, the lesson id and title, and the course title from it. Most
         * flags are raw ints taken as given.
         */
        public static class ChildBean implements Parcelable, IVideoInfo {
            /**
             * id : 1
             * classify_title : 课程分类
             * basis_title : 基础标题
             * parent_id : 目录id
             * serial_num : 45
             * start_play : 开始时间戳
             * end_play : 结束时间戳
             * is_playback : 0
             * is_try_see : 1
             * try_see_time : 0
             * is_download : 0
             * is_vip_class : 1
             * course_type : 1
             * is_free : 1
             * chapter_title : 章节标题
             * periods_title : 课节标题
             * type : 3
             * play_type : 0
             * video_id : 视频id
             */

            private int id;
            private String classify_title;
            private String basis_title;
            /**
             * Handed out by getChapterId unchanged, null included.
             */
            private String parent_id;//自定义
            private int serial_num;
            private String start_play;
            private String end_play;
            private int is_playback;
            private int is_try_see;
            private int try_see_time;
            private int is_download;
            private int is_vip_class;
            private int course_type;
            private int is_free;
            /**
             * Handed out by getChapterTitle.
             */
            private String chapter_title;//自定义
            /**
             * Handed out by getPeriodsTitle.
             */
            private String periods_title;//自定义
            private int type;
            private int play_type;
            private String video_id;

            public int getIs_download() {
                return is_download;
            }

            public void setIs_download(int is_download) {
                this.is_download = is_download;
            }

            /**
             * Leaves strings null and ints 0. A fresh instance therefore reports is_free 0, so
             * isFree is false, and getPeriodsId returns "0".
             */
            public ChildBean() {

            }

            /**
             * Reads all nineteen fields in the order writeToParcel writes them. Strings and ints
             * alternate irregularly, so a single swapped call misreads every field after it.
             */
            protected ChildBean(Parcel in) {
                id = in.readInt();
                classify_title = in.readString();
                basis_title = in.readString();
                parent_id = in.readString();
                serial_num = in.readInt();
                start_play = in.readString();
                end_play = in.readString();
                is_playback = in.readInt();
                is_try_see = in.readInt();
                try_see_time = in.readInt();
                is_download = in.readInt();
                is_vip_class = in.readInt();
                course_type = in.readInt();
                is_free = in.readInt();
                chapter_title = in.readString();
                periods_title = in.readString();
                type = in.readInt();
                play_type = in.readInt();
                video_id = in.readString();
            }

            /**
             * Factory used by ListBean's Parcel constructor to rebuild the lesson list.
             */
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

            public void setId(int id) {
                this.id = id;
            }

            public String getClassify_title() {
                return classify_title;
            }

            public void setClassify_title(String classify_title) {
                this.classify_title = classify_title;
            }

            /**
             * IVideoInfo course title, taken from basis_title rather than classify_title or
             * periods_title. Its setter is setBasis_title.
             */
            @Override
            public String getCourseTitle() {
                return basis_title;
            }

            public void setBasis_title(String basis_title) {
                this.basis_title = basis_title;
            }

            public int getSerial_num() {
                return serial_num;
            }

            public void setSerial_num(int serial_num) {
                this.serial_num = serial_num;
            }

            /**
             * Returns the raw timestamp text. Unlike CourseItem.getStart_play, this getter does
             * not parse it, so it cannot throw.
             */
            public String getStart_play() {
                return start_play;
            }

            public void setStart_play(String start_play) {
                this.start_play = start_play;
            }

            public String getEnd_play() {
                return end_play;
            }

            public void setEnd_play(String end_play) {
                this.end_play = end_play;
            }

            public int getIs_playback() {
                return is_playback;
            }

            public void setIs_playback(int is_playback) {
                this.is_playback = is_playback;
            }

            public int getIs_try_see() {
                return is_try_see;
            }

            public void setIs_try_see(int is_try_see) {
                this.is_try_see = is_try_see;
            }

            public int getTry_see_time() {
                return try_see_time;
            }

            public void setTry_see_time(int try_see_time) {
                this.try_see_time = try_see_time;
            }

            public int getIs_vip_class() {
                return is_vip_class;
            }

            public void setIs_vip_class(int is_vip_class) {
                this.is_vip_class = is_vip_class;
            }

            public int getCourse_type() {
                return course_type;
            }

            public void setCourse_type(int course_type) {
                this.course_type = course_type;
            }

            public int getIs_free() {
                return is_free;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }

            /**
             * Compares is_free with the outer constant COURSE_FREE, which is 1. For example,
             * is_free 1 gives true, while 0 or any other value gives false.
             */
            public boolean isFree() {
                return is_free == COURSE_FREE;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(classify_title);
                dest.writeString(basis_title);
                dest.writeString(parent_id);
                dest.writeInt(serial_num);
                dest.writeString(start_play);
                dest.writeString(end_play);
                dest.writeInt(is_playback);
                dest.writeInt(is_try_see);
                dest.writeInt(try_see_time);
                dest.writeInt(is_download);
                dest.writeInt(is_vip_class);
                dest.writeInt(course_type);
                dest.writeInt(is_free);
                dest.writeString(chapter_title);
                dest.writeString(periods_title);
                dest.writeInt(type);
                dest.writeInt(play_type);
                dest.writeString(video_id);
            }

            @Override
            public String getChapterTitle() {
                return chapter_title;
            }

            @Override
            public String getChapterId() {
                return parent_id;
            }

            @Override
            public String getPeriodsId() {
                return String.valueOf(getId());
            }

            public void setChapter_title(String chapter_title) {
                this.chapter_title = chapter_title;
            }

            @Override
            public String getPeriodsTitle() {
                return periods_title;
            }

            public void setPeriods_title(String periods_title) {
                this.periods_title = periods_title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getPlay_type() {
                return play_type;
            }

            public void setPlay_type(int play_type) {
                this.play_type = play_type;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }
        }
    }

    /**
     * Value of is_free that marks a free lesson. In this file only ChildBean.isFree compares
     * against it.
     */
    public static final int COURSE_FREE = 1;

    /**
     * Course header with price, status, counters, schedule, address and purchase flags. It
     * implements ICourseInfo through getCourseId, getCourseCover and getCourseName, which build on
     * the plain getters.
     */
    public static class InfoBean implements Parcelable, ICourseInfo {

        /**
         * id : 5
         * title : 课程3
         * subtitle : 副标题
         * course_type : 2
         * course_cover : 课程封面
         * cover_video : 封面视频
         * course_classify_id : 1
         * price : 50
         * vip_price : 100
         * states : -1：已下架 1：在售
         * browse_num : 动态浏览量+真实浏览量
         * classify_title : 课程分类
         * course_details : 课程详情
         * teacher : 老师姓名
         * chapter_count : 40
         * sales_num : 1
         * is_free : 1
         * is_collect : 1
         * is_buy : 1
         * is_vip : 1
         * goods_type : 1 正常购买 2拼团
         * chapter_id : 1
         * is_playback : 1
         * classify_name : 科目名
         * store_num : 40  库存
         * start_play_date : 开始播放日期: 即开课时间
         * address : 上课地址
         * is_setvip : 1 非会员专享  2 会员专享  为这两个值时，is_vip 才有值
         * need_address 1 不需要收件 2 需要收件
         * end_play_date 有效期：0 永久有效 1 按购买日期 2 按下单日期
         */

        private int id;
        private String title;
        private String subtitle;
        private int course_type;
        private String course_cover;
        private String cover_video;
        private int course_classify_id;
        private int price;
        private int vip_price;
        private int states;
        private int browse_num;
        private String created_at;
        private String classify_title;
        private String course_details;
        private String teacher;
        private int chapter_count;
        private int sales_num;
        private int is_free;
        private int is_collect;
        private int is_buy;
        private int is_vip;
        private int goods_type;
        private int chapter_id;
        private int is_playback;
        private String classify_name;
        private int store_num;
        /**
         * This timestamp and end_play and start_play_date are kept as long values here, while
         * CourseItem keeps its times as text.
         */
        private long start_play;
        private long end_play;
        private long start_play_date;
        private String address;
        private int is_setvip;
        private int need_address;
        private int end_play_date;
        private String appDetailUrl;
        private int is_has_coupon;
        private int is_signup;
        private String material_name;
        private String note;

        /**
         * Reads every field in the exact order writeToParcel writes it, mixing readInt, readString
         * and readLong. Reading a long where an int was written, or the reverse, misaligns every
         * later field.
         */
        protected InfoBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            subtitle = in.readString();
            course_type = in.readInt();
            course_cover = in.readString();
            cover_video = in.readString();
            course_classify_id = in.readInt();
            price = in.readInt();
            vip_price = in.readInt();
            states = in.readInt();
            browse_num = in.readInt();
            created_at = in.readString();
            classify_title = in.readString();
            course_details = in.readString();
            teacher = in.readString();
            chapter_count = in.readInt();
            sales_num = in.readInt();
            is_free = in.readInt();
            is_collect = in.readInt();
            is_buy = in.readInt();
            is_vip = in.readInt();
            goods_type = in.readInt();
            chapter_id = in.readInt();
            is_playback = in.readInt();
            classify_name = in.readString();
            store_num = in.readInt();
            // Three consecutive longs: start_play, end_play and start_play_date. They match the
            // three writeLong calls in writeToParcel.
            start_play = in.readLong();
            end_play = in.readLong();
            start_play_date = in.readLong();
            address = in.readString();
            is_setvip = in.readInt();
            need_address = in.readInt();
            // Read as an int despite the _date suffix, matching the int field and its writeInt.
            end_play_date = in.readInt();
            appDetailUrl = in.readString();
            is_has_coupon = in.readInt();
            is_signup = in.readInt();
            material_name = in.readString();
            note = in.readString();
        }

        /**
         * Factory the outer bean uses through readParcelable with the InfoBean class loader.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeInt(course_type);
            dest.writeString(course_cover);
            dest.writeString(cover_video);
            dest.writeInt(course_classify_id);
            dest.writeInt(price);
            dest.writeInt(vip_price);
            dest.writeInt(states);
            dest.writeInt(browse_num);
            dest.writeString(created_at);
            dest.writeString(classify_title);
            dest.writeString(course_details);
            dest.writeString(teacher);
            dest.writeInt(chapter_count);
            dest.writeInt(sales_num);
            dest.writeInt(is_free);
            dest.writeInt(is_collect);
            dest.writeInt(is_buy);
            dest.writeInt(is_vip);
            dest.writeInt(goods_type);
            dest.writeInt(chapter_id);
            dest.writeInt(is_playback);
            dest.writeString(classify_name);
            dest.writeInt(store_num);
            // Written as longs, the only longs in this type. Their position among the ints and
            // strings has to stay the same in both methods.
            dest.writeLong(start_play);
            dest.writeLong(end_play);
            dest.writeLong(start_play_date);
            dest.writeString(address);
            dest.writeInt(is_setvip);
            dest.writeInt(need_address);
            dest.writeInt(end_play_date);
            dest.writeString(appDetailUrl);
            dest.writeInt(is_has_coupon);
            dest.writeInt(is_signup);
            dest.writeString(material_name);
            dest.writeString(note);
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Leaves all strings null and all numbers 0. isBuy, isVip and isSignUp all return false
         * until their flags are set to 1.
         */
        public InfoBean() {

        }

        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        public void setIs_has_coupon(int is_has_coupon) {
            this.is_has_coupon = is_has_coupon;
        }

        public int getIs_signup() {
            return is_signup;
        }

        /**
         * True only when is_signup is 1; 0 or any other value gives false.
         */
        public boolean isSignUp() {
            return is_signup == 1;
        }

        public void setIs_signup(int is_signup) {
            this.is_signup = is_signup;
        }

        public String getAppDetailUrl() {
            return appDetailUrl;
        }

        public void setAppDetailUrl(String appDetailUrl) {
            this.appDetailUrl = appDetailUrl;
        }

        public int getNeed_address() {
            return need_address;
        }

        public void setNeed_address(int need_address) {
            this.need_address = need_address;
        }

        public int getEnd_play_date() {
            return end_play_date;
        }

        public void setEnd_play_date(int end_play_date) {
            this.end_play_date = end_play_date;
        }

        public int getIs_setvip() {
            return is_setvip;
        }

        public void setIs_setvip(int is_setvip) {
            this.is_setvip = is_setvip;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public String getCover_video() {
            return cover_video;
        }

        public void setCover_video(String cover_video) {
            this.cover_video = cover_video;
        }

        public int getCourse_classify_id() {
            return course_classify_id;
        }

        public void setCourse_classify_id(int course_classify_id) {
            this.course_classify_id = course_classify_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVip_price() {
            return vip_price;
        }

        public void setVip_price(int vip_price) {
            this.vip_price = vip_price;
        }

        public int getStates() {
            return states;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getClassify_title() {
            return classify_title;
        }

        public void setClassify_title(String classify_title) {
            this.classify_title = classify_title;
        }

        public String getCourse_details() {
            return course_details;
        }

        public void setCourse_details(String course_details) {
            this.course_details = course_details;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(int chapter_id) {
            this.chapter_id = chapter_id;
        }

        public int getIs_playback() {
            return is_playback;
        }

        public void setIs_playback(int is_playback) {
            this.is_playback = is_playback;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public int getStore_num() {
            return store_num;
        }

        public void setStore_num(int store_num) {
            this.store_num = store_num;
        }

        public long getStart_play() {
            return start_play;
        }

        public void setStart_play(long start_play) {
            this.start_play = start_play;
        }

        public long getEnd_play() {
            return end_play;
        }

        public void setEnd_play(long end_play) {
            this.end_play = end_play;
        }

        public long getStart_play_date() {
            return start_play_date;
        }

        public void setStart_play_date(long start_play_date) {
            this.start_play_date = start_play_date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * True only when is_buy is exactly 1.
         */
        public boolean isBuy() {
            return is_buy == 1;
        }

        /**
         * True only when is_vip is exactly 1. It tests is_vip alone and ignores is_setvip.
         */
        public boolean isVip() {
            return is_vip == 1;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        @Override
        public String getCourseId() {
            return String.valueOf(getId());
        }

        @Override
        public String getCourseCover() {
            return getCourse_cover();
        }

        @Override
        public String getCourseName() {
            return getTitle();
        }
    }

}
