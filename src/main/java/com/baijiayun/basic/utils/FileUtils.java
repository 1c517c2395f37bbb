/*
 * Formats byte counts for display and resolves gallery URIs to file paths.
 */
package com.baijiayun.basic.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

public class FileUtils {

    /**
     * 字节数格式化，如 1536 -> 1.50KB
     */
    public static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 while the value is at least 1024, stopping at GB: 2500000 becomes 2441.4
        // and then 2.38, printed as 2.38MB. Sizes under 1024 print as whole bytes, such as 512B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }

    /**
     * 相册返回的 Uri 转成文件路径
     */
    public static String getImg(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Other schemes are looked up through the DATA column; the result is null when the query
        // yields no cursor or no row.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
