/*
 * Carries course-list query parameters (type tag, page, grade, subject, title and course type)
 * plus a view-pager position, and can be sent through a Parcel. writeToParcel and the Parcel
 * constructor both use the order of two ints, then four strings, so they must change together.
 * viewPagePosition is not parceled, so an instance rebuilt from a Parcel has it at 0.
 */
package com.baijiayun.youxuezhibo.module_main.taskbean;

import android.os.Parcel;
import android.os.Parcelable;

public class RxCourseBean implements Parcelable {

  public RxCourseBean(int rxCourseType) {
    this.rxCourseType = rxCourseType;
  }

  /**
   * getCourrseType returns this constant. The constructor accepts any int for rxCourseType, so the
   * value is not enforced there.
   */
  public static final int COURRSE_TYPE = 10086;
  private int rxCourseType;
  private int page;
  private String gradeId, subjectId, title, courseType;

  private int viewPagePosition;

  public int getViewPagePosition() {
    return viewPagePosition;
  }

  public void setViewPagePosition(int viewPagePosition) {
    this.viewPagePosition = viewPagePosition;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; any change to one side that
   * is not made to the other would shift values into the wrong fields.
   */
  protected RxCourseBean(Parcel in) {
    rxCourseType = in.readInt();
    page = in.readInt();
    gradeId = in.readString();
    subjectId = in.readString();
    title = in.readString();
    courseType = in.readString();
  }

  /**
   * Used by the Parcelable machinery to rebuild single instances and arrays.
   */
  public static final Creator<RxCourseBean> CREATOR = new Creator<RxCourseBean>() {
    @Override
    public RxCourseBean createFromParcel(Parcel in) {
      return new RxCourseBean(in);
    }

    @Override
    public RxCourseBean[] newArray(int size) {
      return new RxCourseBean[size];
    }
  };

  public static int getCourrseType() {
    return COURRSE_TYPE;
  }

  public int getRxCourseType() {
    return rxCourseType;
  }

  public void setRxCourseType(int rxCourseType) {
    this.rxCourseType = rxCourseType;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public String getGradeId() {
    return gradeId;
  }

  public void setGradeId(String gradeId) {
    this.gradeId = gradeId;
  }

  public String getSubjectId() {
    return subjectId;
  }

  public void setSubjectId(String subjectId) {
    this.subjectId = subjectId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCourseType() {
    return courseType;
  }

  public void setCourseType(String courseType) {
    this.courseType = courseType;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(rxCourseType);
    dest.writeInt(page);
    // The string fields may be null; Parcel.writeString and readString carry null through
    // unchanged.
    dest.writeString(gradeId);
    dest.writeString(subjectId);
    dest.writeString(title);
    dest.writeString(courseType);
  }
}
