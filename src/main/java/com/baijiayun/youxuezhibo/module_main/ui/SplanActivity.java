/*
 * Shows a welcome screen and then routes to MainActivity. A launch whose data URI passes
 * URLJumpHelper.checkUri is forwarded at once, with the map from URLJumpHelper.getParams copied
 * into a Bundle under the extra "extra_uri". A launch that brings an existing task to the front
 * simply closes. Otherwise each onResume starts a one-second timer that opens MainActivity, and
 * onPause disposes it, so leaving the screen early cancels the jump.
 */
package com.baijiayun.youxuezhibo.module_main.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baijiayun.youxuezhibo.module_main.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import www.baijiayun.module_common.helper.URLJumpHelper;

public class SplanActivity extends Activity {

    /**
     * Holds the pending one-second timer; it is replaced on every onResume and disposed in
     * onPause.
     */
    private Disposable timerDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppWelcome);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_splan_layout);
        Uri uri = getIntent().getData();
        if (uri != null && URLJumpHelper.checkUri(uri)) {
            Map<String, String> params = URLJumpHelper.getParams(uri);
            Bundle bundle = new Bundle();
            // Each map value is stored as a String under its own key, so MainActivity reads them
            // back with getString.
            for (String key : params.keySet()) {
                bundle.putString(key, params.get(key));
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra_uri", bundle);
            startActivity(intent);
            finish();
            return;
        }
        // Launched into an already running task: skip the splash screen
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.main_splan_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Emits once after one second; on resume after a pause a fresh timer starts, so the full
        // second is waited again.
        timerDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        toActivity();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishing here removes the splash from the back stack, so pressing back in MainActivity does
     * not return to it.
     */
    private void toActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
