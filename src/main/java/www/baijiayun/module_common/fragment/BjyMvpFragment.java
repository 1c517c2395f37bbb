/*
 * Ties a presenter's lifetime to the lazily created fragment views.
 */
package www.baijiayun.module_common.fragment;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;

/** Lazy fragment whose presenter exists before onCreateViewLazy and unsubscribes with the views. */
public abstract class BjyMvpFragment<P extends BasePresenter> extends BjyLazyFragment {

    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Created before super, so views built there can already use it.
        mPresenter = onCreatePresenter();
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Null when the lazy view was never created. super runs first, then the presenter's
        // subscriptions end.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
