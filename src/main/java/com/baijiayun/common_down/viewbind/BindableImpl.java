/*
 * Delegate that does the binding work for a Bindable. It registers the outer object with
 * BindManager, remembers the view, and pushes updates only while enabled.
 */
package com.baijiayun.common_down.viewbind;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public class BindableImpl<T extends BindableView> implements Bindable<T> {
    private Bindable<T> parent;
    private Context mContext;
    private T mView;
    private boolean isEnable = true;

    /**
     * parent is the outer Bindable; it, not this delegate, is tracked and passed to the view.
     */
    public BindableImpl(Bindable<T> parent) {
        this.parent = parent;
    }

    @Override
    public void bindView(Context context, LifecycleOwner owner, T view) {
        // 执行绑定
        BindManager.bindView(owner, parent, view);
        mContext = context;
        mView = view;
        isEnable = true;
        // Binding shows the current state at once and clears any earlier stop.
        notifyViewChanged();
    }

    @Override
    public void notifyViewChanged() {
        if (isEnable && mView != null){
            mView.infoChanged(mContext, parent);
        }
    }

    @Override
    public void unBindView() {
        mContext = null;
        mView = null;
    }

    @Override
    public void stop() {
        isEnable = false;
    }

    @Override
    public void start() {
        isEnable = true;
        notifyViewChanged();
    }
}
