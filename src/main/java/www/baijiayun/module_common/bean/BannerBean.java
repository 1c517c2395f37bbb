/*
 * Holds one banner's fields and implements Parcelable so it can travel in a Parcel, for example
 * inside an Intent or Bundle. writeToParcel flattens all twelve fields in a fixed order, and
 * CREATOR rebuilds an object by handing the Parcel to the protected constructor, which reads them
 * back in that same order. The public no-argument constructor builds an empty object that the
 * setters fill in.
 */
package www.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    private int id;
    private String title;
    private int sorc;
    private String link;
    private String banner_img;
    private int banner_type_id;
    private int status;
    private String states;
    private int link_type;

    public int getLink_style() {
        return link_style;
    }

    public void setLink_style(int link_style) {
        this.link_style = link_style;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is still the tenth
     * value written and read in the Parcel.
     */
    private int link_style;
    private int link_local;
    private int course_type;

    /**
     * Reads must follow writeToParcel exactly, int for int and string for string; swapping two
     * reads, or adding a field to only one side, shifts every later value and scrambles or breaks
     * the rebuilt object.
     */
    protected BannerBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        sorc = in.readInt();
        link = in.readString();
        banner_img = in.readString();
        banner_type_id = in.readInt();
        status = in.readInt();
        states = in.readString();
        link_type = in.readInt();
        link_style = in.readInt();
        link_local = in.readInt();
        course_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(sorc);
        dest.writeString(link);
        dest.writeString(banner_img);
        dest.writeInt(banner_type_id);
        dest.writeInt(status);
        dest.writeString(states);
        dest.writeInt(link_type);
        dest.writeInt(link_style);
        dest.writeInt(link_local);
        dest.writeInt(course_type);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field; newArray lets the platform build typed
     * arrays of banners.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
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

    public int getSorc() {
        return sorc;
    }

    public void setSorc(int sorc) {
        this.sorc = sorc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getBanner_type_id() {
        return banner_type_id;
    }

    public void setBanner_type_id(int banner_type_id) {
        this.banner_type_id = banner_type_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getLink_local() {
        return link_local;
    }

    public void setLink_local(int link_local) {
        this.link_local = link_local;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    /**
     * Leaves every int at 0 and every String at null until set.
     */
    public BannerBean() {
    }
}
