/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): emits true at once when all permissions are held,
 * else asks the Activity through a headless fragment and emits whether all were granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Unlike the library, which throws IllegalArgumentException when request is given no permissions,
 * this stub emits true for an empty list, because the loop over permissions never runs and granted
 * stays true.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = mActivity.getSupportFragmentManager();
                AskFragment fragment = (AskFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new AskFragment();
                    fm.beginTransaction().add(fragment, TAG).commitNow();
                }
                fragment.ask(permissions, emitter);
            }
        });
    }

    /** Headless fragment that receives the permission answers. */
    public static class AskFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
        private int mNextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            mPending.put(mNextCode, emitter);
            requestPermissions(permissions, mNextCode++);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
            if (emitter == null) return;
            mPending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
