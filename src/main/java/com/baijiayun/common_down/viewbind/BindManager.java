/*
 * Keeps one BindTracker per LifecycleOwner in a static map, created on the first bind for that
 * owner. Each tracker removes its own entry when its owner is destroyed.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.HashMap;

public class BindManager {
    private static HashMap<LifecycleOwner, BindTracker> lifeBindTracker = new HashMap<>();

    public static BindTracker bindView(LifecycleOwner owner, Bindable bindable, BindableView bindableView) {
        BindTracker tracker = lifeBindTracker.get(owner);
        if (tracker == null) {
            tracker = new BindTracker(owner, lifeBindTracker);
            lifeBindTracker.put(owner, tracker);
        }
        tracker.add(bindable, bindableView);
        return tracker;
    }

    /**
     * Returns the map's live values view, so it changes as trackers are added or destroyed.
     */
    public static Collection<BindTracker> getAliveTracker() {
        return lifeBindTracker.values();
    }
}
