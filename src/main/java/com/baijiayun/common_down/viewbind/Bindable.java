/*
 * Contract for a model that pushes its state into one bound view and can be paused, resumed or
 * detached.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public interface Bindable<T extends BindableView> {
    void bindView(Context context, LifecycleOwner owner, T view);
    void notifyViewChanged();
    void unBindView();
    void stop();
    void start();
}
