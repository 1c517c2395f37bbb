/*
 * Holds one course's shop data for the order module, exposes part of it to CommonItemLayout
 * through the WrapBean interface, and moves it between Android components as a Parcelable. Most
 * fields are plain ints and Strings with getter and setter pairs. A few getters adapt values for
 * the item layout: getSales_num turns the int count into text, and getClassNum returns
 * periods_num. isVip and isSpell turn numeric codes into booleans. The Parcel constructor must
 * read fields in the same order, and with the same int, long or String calls, that writeToParcel
 * uses to write them; only fields handled in both survive parceling.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.groupbuy.bean.GroupUserItem;
import www.baijiayun.module_common.view.CommonItemLayout;

public class ShopInfoBean implements CommonItemLayout.WrapBean, Parcelable {

    private int id;//": "课程ID",
    private String title;//": "课程名",
    private String subtitle;
    private String img;
    private String name;
    private int course_type;//": "课程内容: 1直播课 2录播课 3直播录播混合课 4资料",
    private int course_classify_id;//": "课程分类:1-10 10个分类",
    private int price;//": "价格",
    private int vip_price;//": "会员价格",
    private String course_cover; //": "课程封面",
    private String cover_video;//": "直播预告",
    private int advance_time;//": "预告时间",
    private int is_free;//": "是否免费: 0不免费 1免费",
    private int is_playback;//": "是否支持回放: 1支持 0不支持",
    private int is_generated_class;//": "是否添加到讲师页面: 1 添加 2,删除",
    private int is_vip_class;//": "是否是vip课程 0不是 1是",
    private int watch_num;//": "观看次数",
    private int validity_date;//": "有效期",
    private int start_play_date;//": "开始上课时间20180323",
    private int start_play_year;//": "开始上课时间2018",
    private int sales_num;//": "实付订单数",
    private int sales_base;//": "! 购买基础数!",
    private int browse_base;//": "! 浏览基础数!",
    private int states;//": "状态通过",
    private int browse_num;//": "数量",
    private int created_at;//": "创建时间",
    private int updated_at;//": "更新时间",
    private int user_is_vip;//": "用户是否为vip 0不是 1是",
    private String teacher_name;//": "老师名字",
    private int vip_discout;//": "会员折扣",
    private int spell_discout;//": "拼团折扣",
    private int residue_num;//": "购买名额",
    /**
     * isSpell relies on these exact codes: it returns true only for 1 and 2, so 0 and any other
     * value give false.
     */
    private int is_spell;//": "是否拼团 1是 2否未参团 0否已参团",
    private int user_num;//": "拼团人数（0开团则是多少人）",
    private int spell_id;//": "拼团id",
    private int is_setvip;  //": "限制是vip class", 会员专享课
    private int group_id;//": "拼团ID",
    /**
     * getIs_has_coupon returns this value unchanged, so the layout receives the numeric code
     * rather than a label.
     */
    private int is_has_coupon;//":1, //1优惠券已使用、2已过期、3可领取、4没有优惠券

    /**
     * These two are longs, unlike the int time fields such as created_at, so they can hold values
     * beyond the int range.
     */
    private long start_play;//": 1553399082111, //直播开始时间
    private long end_play;
    private int periods_num;//": 1 //共几期课
    private String address;//": 课程地址

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Public no-argument constructor, so an instance can be created empty and filled through
     * setters. The protected Parcel constructor further down is the other way to build one.
     */
    public ShopInfoBean() {
    }

    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    /**
     * Holds whatever setUserList stored. This list is not written to or read from the Parcel, so a
     * copy rebuilt through CREATOR has it null.
     */
    private List<GroupUserItem> userList;

    @Override
    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    @Override
    public long getStart_play() {
        return start_play;
    }

    public void setStart_play(long start_play) {
        this.start_play = start_play;
    }

    @Override
    public long getEnd_play() {
        return end_play;
    }

    public void setEnd_play(long end_play) {
        this.end_play = end_play;
    }

    /**
     * Like userList, teachers is left out of writeToParcel and the Parcel constructor, so it is
     * null in an unparceled copy.
     */
    private List<TeacherBean> teachers;

    /**
     * Returns the stored list reference itself, so callers that modify it modify this bean's list.
     * The result may be null if setTeachers was never called.
     */
    @Override
    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAddress() {
        return address;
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

    @Override
    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(int course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    @Override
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

    public int getAdvance_time() {
        return advance_time;
    }

    public void setAdvance_time(int advance_time) {
        this.advance_time = advance_time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public int getIs_generated_class() {
        return is_generated_class;
    }

    public void setIs_generated_class(int is_generated_class) {
        this.is_generated_class = is_generated_class;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    public int getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(int validity_date) {
        this.validity_date = validity_date;
    }

    public int getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(int start_play_date) {
        this.start_play_date = start_play_date;
    }

    public int getStart_play_year() {
        return start_play_year;
    }

    public void setStart_play_year(int start_play_year) {
        this.start_play_year = start_play_year;
    }

    /**
     * The item layout expects text, so the int count is converted here. For example, sales_num 120
     * gives "120", and an unset count gives "0" rather than null. sales_base is not added in.
     */
    @Override
    public String getSales_num() {
        return String.valueOf(sales_num);
    }

    /**
     * Supplies the layout's class count from periods_num. getPeriods_num returns the same value.
     */
    @Override
    public int getClassNum() {
        return periods_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getSales_base() {
        return sales_base;
    }

    public void setSales_base(int sales_base) {
        this.sales_base = sales_base;
    }

    public int getBrowse_base() {
        return browse_base;
    }

    public void setBrowse_base(int browse_base) {
        this.browse_base = browse_base;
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

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_is_vip() {
        return user_is_vip;
    }

    public void setUser_is_vip(int user_is_vip) {
        this.user_is_vip = user_is_vip;
    }

    public int getVip_discout() {
        return vip_discout;
    }

    public void setVip_discout(int vip_discout) {
        this.vip_discout = vip_discout;
    }

    /**
     * True only when user_is_vip is exactly 1. A value of 0, which is the default for an unset
     * int, and any other code count as non-VIP.
     */
    public boolean isVip() {
        return user_is_vip == 1;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpell_discout() {
        return spell_discout;
    }

    public void setSpell_discout(int spell_discout) {
        this.spell_discout = spell_discout;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(int residue_num) {
        this.residue_num = residue_num;
    }

    public int getIs_spell() {
        return is_spell;
    }

    public void setIs_spell(int is_spell) {
        this.is_spell = is_spell;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * True when is_spell is 1 or 2. A value of 0, which is the unset default, or any other value
     * such as 3 gives false, so a bean whose is_spell was never filled in reports false.
     */
    public boolean isSpell() {
        return is_spell == 1 || is_spell == 2;
    }

    public List<GroupUserItem> getUserList() {
        return userList;
    }

    public void setUserList(List<GroupUserItem> userList) {
        this.userList = userList;
    }

    public int getIs_setvip() {
        return is_setvip;
    }

    public void setIs_setvip(int is_setvip) {
        this.is_setvip = is_setvip;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor repeats read for read. A
     * Parcel carries no names, so a field added in one method but not at the same position in the
     * other shifts or misreads every later value. Null Strings are preserved by writeString and
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(img);
        dest.writeString(name);
        dest.writeInt(course_type);
        dest.writeInt(course_classify_id);
        dest.writeInt(price);
        dest.writeInt(vip_price);
        dest.writeString(course_cover);
        dest.writeString(cover_video);
        dest.writeInt(advance_time);
        dest.writeInt(is_free);
        dest.writeInt(is_playback);
        dest.writeInt(is_generated_class);
        dest.writeInt(is_vip_class);
        dest.writeInt(watch_num);
        dest.writeInt(validity_date);
        dest.writeInt(start_play_date);
        dest.writeInt(start_play_year);
        dest.writeInt(sales_num);
        dest.writeInt(sales_base);
        dest.writeInt(browse_base);
        dest.writeInt(states);
        dest.writeInt(browse_num);
        dest.writeInt(created_at);
        dest.writeInt(updated_at);
        dest.writeInt(user_is_vip);
        dest.writeString(teacher_name);
        dest.writeInt(vip_discout);
        dest.writeInt(spell_discout);
        dest.writeInt(residue_num);
        dest.writeInt(is_spell);
        dest.writeInt(user_num);
        dest.writeInt(spell_id);
        dest.writeInt(is_setvip);
        dest.writeInt(group_id);
        dest.writeInt(is_has_coupon);
        // These must stay writeLong to match the readLong calls in the constructor; writing an int
        // here would desynchronise every field that follows.
        dest.writeLong(start_play);
        dest.writeLong(end_play);
        dest.writeInt(periods_num);
        dest.writeString(address);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor
     * below. newArray supplies typed arrays when arrays of this class are unparceled.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };

    /**
     * Mirrors writeToParcel: each read matches the write at the same position and of the same
     * type. Because it is protected, code outside this package and subclasses reaches it only
     * through CREATOR.
     */
    protected ShopInfoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        img = in.readString();
        name = in.readString();
        course_type = in.readInt();
        course_classify_id = in.readInt();
        price = in.readInt();
        vip_price = in.readInt();
        course_cover = in.readString();
        cover_video = in.readString();
        advance_time = in.readInt();
        is_free = in.readInt();
        is_playback = in.readInt();
        is_generated_class = in.readInt();
        is_vip_class = in.readInt();
        watch_num = in.readInt();
        validity_date = in.readInt();
        start_play_date = in.readInt();
        start_play_year = in.readInt();
        sales_num = in.readInt();
        sales_base = in.readInt();
        browse_base = in.readInt();
        states = in.readInt();
        browse_num = in.readInt();
        created_at = in.readInt();
        updated_at = in.readInt();
        user_is_vip = in.readInt();
        teacher_name = in.readString();
        vip_discout = in.readInt();
        spell_discout = in.readInt();
        residue_num = in.readInt();
        is_spell = in.readInt();
        user_num = in.readInt();
        spell_id = in.readInt();
        is_setvip = in.readInt();
        group_id = in.readInt();
        is_has_coupon = in.readInt();
        start_play = in.readLong();
        end_play = in.readLong();
        periods_num = in.readInt();
        address = in.readString();
    }

    /**
     * Entry type for the teachers list, exposed to common code through ITheacherInfo. Its fields
     * have package access, so code in this package can also set them directly. It does not
     * implement Parcelable.
     */
    public static class TeacherBean implements ITheacherInfo {
        String teacher_id;
        String teacher_name;
        String avatar;
        String teacher_info;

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
}
