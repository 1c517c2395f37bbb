package www.baijiayun.module_common.fragment;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;

/**
 * Lazy fragment with a presenter: mPresenter is created before the subclass builds its views in
 * onCreateViewLazy, and its requests are released when those views are destroyed.
 */
public abstract class BjyMvpFragment<P extends BasePresenter> extends BjyLazyFragment {

    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        mPresenter = onCreatePresenter();
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
