/*
 * Opens local files in another installed app through an ACTION_VIEW intent. openPDFReader builds
 * that intent with FileProvider7, so the URI suits the platform level. When no app can handle the
 * intent, it shows a toast instead of launching. The shared instance also carries a public table
 * that maps extensions to MIME types.
 */
package com.baijiayun.basic.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

/**
 * 用系统里的其他应用打开本地文件
 */
public class OpenFileUtils {

    private static final OpenFileUtils INSTANCE = new OpenFileUtils();

    /**
     * 扩展名(不带点) -> MIME 类型
     */
    public final String[][] MIME_MapTable = {
            {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"txt", "text/plain"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"jpg", "image/jpeg"},
            {"jpeg", "image/jpeg"},
            {"png", "image/png"},
            {"gif", "image/gif"},
            {"bmp", "image/bmp"},
            {"mp3", "audio/x-mpeg"},
            {"wav", "audio/x-wav"},
            {"mp4", "video/mp4"},
            {"avi", "video/x-msvideo"},
            {"zip", "application/x-zip-compressed"},
            {"rar", "application/x-rar-compressed"},
    };

    /**
     * Returns the one shared instance created when the class loads.
     */
    public static OpenFileUtils getInstance() {
        return INSTANCE;
    }

    public void openPDFReader(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Grants read access only; the viewer gets no write permission.
        FileProvider7.setIntentDataAndType(activity, intent, "application/pdf", new File(path), false);
        // resolveActivity returns null when no installed activity matches, and checking first
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "没有可以打开 PDF 的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
