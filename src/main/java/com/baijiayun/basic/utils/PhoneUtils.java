/*
 * Validates mainland mobile numbers and returns a device identifier.
 */
package com.baijiayun.basic.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    public static PhoneUtils newInstance() {
        return new PhoneUtils();
    }

    /**
     * 大陆手机号: 1 开头的 11 位数字，第二位 3~9
     */
    public boolean isMobileNO(String mobiles) {
        // matches requires the whole string to fit, so spaces or a +86 prefix fail: 13812345678
        // passes, 12812345678 does not.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 设备号: 取不到 IMEI(无权限或新系统)时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // 没有 READ_PHONE_STATE 权限
        }
        // The ANDROID_ID fallback covers both a null IMEI and a refused one, so the result comes
        // from whichever source answers.
        return id != null ? id : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
