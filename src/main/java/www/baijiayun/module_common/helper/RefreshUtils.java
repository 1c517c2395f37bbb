package www.baijiayun.module_common.helper;

import android.content.Context;

import com.nj.baijiayun.refresh.SmartRefreshLayout;

/** Shared pull-to-refresh settings. */
public class RefreshUtils {
    private static final RefreshUtils INSTANCE = new RefreshUtils();

    public static RefreshUtils getInstance() {
        return INSTANCE;
    }

    /** Pull down refreshes, pull up loads more. */
    public void defaultRefreSh(Context context, SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /** Ends a refresh or load; loading more stays possible only while loadMoreEnable. */
    public void finishLoading(boolean loadMoreEnable, SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(loadMoreEnable);
    }
}
