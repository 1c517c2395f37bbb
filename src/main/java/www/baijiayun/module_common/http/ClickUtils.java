package www.baijiayun.module_common.http;

/** Guards against a second click that follows the first too soon. */
public class ClickUtils {
    private static long sLastClickTime;

    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }
}
