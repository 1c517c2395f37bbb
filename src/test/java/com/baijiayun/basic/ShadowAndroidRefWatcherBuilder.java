package com.baijiayun.basic;

import com.squareup.leakcanary.AndroidRefWatcherBuilder;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part of a process start: on a device every run is a new process, so LeakCanary is installed once per
 * process. Robolectric starts the Application for every test in one JVM, so the install of the previous test is
 * forgotten before the real install runs.
 */
@Implements(value = AndroidRefWatcherBuilder.class, isInAndroidSdk = false)
public class ShadowAndroidRefWatcherBuilder {

    @RealObject
    private AndroidRefWatcherBuilder realBuilder;

    @Implementation
    protected RefWatcher buildAndInstall() {
        LeakCanaryInternals.installedRefWatcher = null;
        return reflector(BuilderReflector.class, realBuilder).buildAndInstall();
    }

    @ForType(AndroidRefWatcherBuilder.class)
    interface BuilderReflector {
        @Direct
        RefWatcher buildAndInstall();
    }
}
