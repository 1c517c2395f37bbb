/*
 * Chooses the icon resource for a library file from its extension. Matching ignores case, and any
 * unknown extension falls back to a generic file icon.
 */
package com.baijiayun.youxuezhibo.module_library.helper;

import com.baijiayun.youxuezhibo.module_library.R;

/**
 * 按文件扩展名取文库文件图标
 */
public class LibraryDrawableHelper {

    public static int getDrawable(String type) {
        // String.valueOf turns a null type into the text "null". That matches no case and falls
        // through to the generic icon, so a null type does not throw. Lowercasing lets "PDF" match
        // "pdf".
        switch (String.valueOf(type).toLowerCase()) {
            case "pdf":
                return R.drawable.course_pdf;
            case "doc":
            case "docx":
                return R.drawable.course_word;
            case "xls":
            case "xlsx":
                return R.drawable.course_excel;
            case "ppt":
            case "pptx":
                return R.drawable.course_ppt;
            default:
                return R.drawable.library_file;
        }
    }
}
