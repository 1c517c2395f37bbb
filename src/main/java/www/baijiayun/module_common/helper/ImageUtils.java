/*
 * Decides whether a file is an image from its extension, matched exactly and case-sensitively
 * against a fixed list, so "PNG" is not an image.
 */
package www.baijiayun.module_common.helper;

public class ImageUtils {
    private static final String[] IMAGE_TYPES = {"gif", "jpg", "jpeg", "bmp", "png", "psd"};

    public static boolean isImageByExt(String ext) {
        for (String image : IMAGE_TYPES) {
            if (image.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        String ext = path.substring(path.lastIndexOf(".") + 1);
        return isImageByExt(ext);
    }
}
