/*
 * Requests Android runtime permissions for an Activity and reports one boolean to a
 * PerMissionCall. getUserPerMissions checks the current grants first, and calls back at once when
 * all are held or the platform is below Android 6.0. Otherwise it passes the callback and
 * permission list to a RequestFragment that has no view and is added under TAG. That fragment
 * requests the permissions in onCreate, then in onRequestPermissionsResult removes itself and
 * reports whether every permission was granted.
 */
package com.baijiayun.basic.libwapper.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;

/**
 * 运行时权限申请: 已全部授予直接回调 true，否则由一个无界面的 Fragment 申请后回调结果
 */
public class PerMissionsManager {

    private static final String TAG = "PerMissionsManager";

    public static PerMissionsManager newInstance() {
        return new PerMissionsManager();
    }

    public void getUserPerMissions(Activity activity, PerMissionCall call, String... permissions) {
        // Below Android 6.0 nothing can be requested at runtime, so the reported value is just the
        // current grant check, true or false.
        if (isGranted(activity, permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            call.userPerMissionStatus(isGranted(activity, permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.call = call;
        fragment.permissions = permissions;
        // commitAllowingStateLoss lets the add go through even after the Activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static boolean isGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission; an empty array returns true, so a call with
            // no permissions reports success at once.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        private PerMissionCall call;
        private String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 重建后已没有回调，直接移除
            if (call == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as delivered when the request is interrupted, counts as not
            // granted; otherwise every entry must be PERMISSION_GRANTED.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment detaches itself before the callback runs, so it does not stay attached
            // once the result is delivered.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            call.userPerMissionStatus(granted);
        }
    }
}
