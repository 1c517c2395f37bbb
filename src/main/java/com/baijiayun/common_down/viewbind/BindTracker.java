/*
 * Ties view bindings to one LifecycleOwner. While the owner is stopped, the bound Bindables are
 * paused, and on start they resume. On destroy, every binding is dropped and the tracker leaves
 * the shared map it was registered in.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BindTracker implements LifecycleObserver {
    /**
     * Keyed by view, so each view holds at most one Bindable.
     */
    private Map<BindableView, Bindable> bindableViewSet;
    private LifecycleOwner owner;
    private Map<LifecycleOwner, BindTracker> lifeTracker;
    /**
     * Starts true, so an ON_START delivered right after registration does not restart Bindables
     * that were never stopped.
     */
    private boolean isEnable = true;

    public BindTracker(LifecycleOwner owner, Map<LifecycleOwner, BindTracker> lifeTracker) {
        owner.getLifecycle().addObserver(this);
        this.owner = owner;
        this.lifeTracker = lifeTracker;
        bindableViewSet = new HashMap<>();
    }


    public void add(Bindable bindable, BindableView bindableView) {
        // A Bindable draws into one view only, so drop any entry left from its previous view.
        bindableViewSet.values().removeAll(Collections.singleton(bindable));
        // When a view already showed another Bindable, that Bindable releases its view reference.
        Bindable pre = bindableViewSet.put(bindableView, bindable);
        if (pre != null && !pre.equals(bindable)){
            pre.unBindView();
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop(){
        // The flag makes repeated stop events do nothing, and start only resumes after a real
        // stop.
        if (isEnable){
            Collection<Bindable> values = bindableViewSet.values();
            for (Bindable value : values) {
                value.stop();
            }
        }
        isEnable = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start(){
        if (!isEnable){
            Collection<Bindable> values = bindableViewSet.values();
            for (Bindable value : values) {
                value.start();
            }
        }
        isEnable = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy(){
        // The tracker leaves the shared map before unbinding, so a later bind for the same owner
        // would create a fresh tracker.
        isEnable = false;
        lifeTracker.remove(owner);
        unbind();
        bindableViewSet.clear();
        owner = null;
    }

    private void unbind() {
        Collection<Bindable> values = bindableViewSet.values();
        for (Bindable value : values) {
            value.unBindView();
        }
    }

}
