/*
 * Base for page fragments that are created from a class reference. newInstance builds one by
 * reflection and stores an int under "type" in its arguments. onCreateViewLazy reads that value
 * back and then runs the view, data and listener setup in a fixed order.
 */
package www.baijiayun.module_common.template.viewpager;

import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.fragment.BjyMvpFragment;

public abstract class ViewPagerFragment<P extends BasePresenter>
        extends BjyMvpFragment<P> {

    protected int mType;

    /**
     * Requires an accessible no-argument constructor. If instantiation fails, the error is logged
     * and null is returned, so callers must handle null.
     */
    public static <P extends BasePresenter, TYPE extends ViewPagerFragment<P>> TYPE newInstance(int type, Class<TYPE> clazz) {
        TYPE instance = null;
        try {
            instance = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            instance.setArguments(bundle);
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            Logger.e(e.getMessage());
        }
        return instance;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle buddle = getArguments();
        if (buddle != null) {
            // Without arguments, mType keeps its default of 0.
            mType = buddle.getInt("type");
        }
        // initData receives the type only after the views exist, and listeners are registered
        // last.
        initView();
        initData(mType);
        registerListener();
    }

    /**
     * 处理data加载
     */
    protected abstract void initData(int type);

}
