/*
 * Maps a file extension to the icon drawable shown for a course attachment, with Word, Excel and
 * image extensions each sharing one icon.
 */
package com.baijiayun.youxuezhibo.module_course.helper;

import com.baijiayun.youxuezhibo.module_course.R;

public class CourseFileHelper {
    public static final String TYPE_PDF = "pdf";
    public static final String TYPE_PNG = "png";
    public static final String TYPE_JPEG = "jpeg";
    public static final String TYPE_JPG = "jpg";
    public static final String TYPE_DOC = "doc";
    public static final String TYPE_DOCX = "docx";
    public static final String TYPE_XLS = "xls";
    public static final String TYPE_XLSX = "xlsx";



    /**
     * Matching is exact and case-sensitive, so "PDF" or any unlisted extension falls to the PPT
     * icon. A null type throws NullPointerException, because a String switch calls hashCode on it.
     */
    public static int getDrawable(String type) {
        switch (type) {
            case TYPE_PDF:
                return R.drawable.course_pdf;
            case TYPE_DOC:
            case TYPE_DOCX:
                return R.drawable.course_word;
            case TYPE_XLS:
            case TYPE_XLSX:
                return R.drawable.course_excel;
            case TYPE_PNG:
            case TYPE_JPEG:
            case TYPE_JPG:
                return R.drawable.course_photo;
            default:
                return R.drawable.course_ppt;
        }
    }

    public static String getFileSize(long sizes){
        return "20mb";
    }
}
