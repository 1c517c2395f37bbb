/*
 * A ViewGroup that wraps one content view, adds a header and a footer indicator, and turns
 * vertical drags into pull-to-refresh at the top or pull-to-load at the bottom. Touch handling
 * drives the state machine in mState. moveTo is the one place that sets state and offset together
 * and shifts all three views by the same amount. Releasing far enough calls the matching listener
 * and holds the view open until finishRefresh or finishLoadMore resets it. RecyclerView content
 * also starts a load when scrolled to its end.
 */
package com.nj.baijiayun.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;
import com.nj.baijiayun.refresh.impl.RefreshHeaderWrapper;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载布局：包住一个内容视图（如 RecyclerView），在顶部下拉触发刷新，
 * 在底部上拉或列表滚到底触发加载更多，finishXxx 后收回
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * 56dp in pixels, e.g. 168px at density 3; it is both the indicator height and the release
     * threshold.
     */
    private final int mIndicatorSize;
    private final int mTouchSlop;
    private final View mHeader;
    private final View mFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private float mLastY;
    /**
     * Current translation in pixels: a positive value shows the header, a negative one the footer.
     */
    private int mOffset;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorSize = (int) (56 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new RefreshHeaderWrapper(new ProgressBar(context));
        mFooter = new RefreshHeaderWrapper(new ProgressBar(context));
        // These are added in the constructor, before any XML children, so findContent has to skip
        // them to find the content.
        addView(mHeader);
        addView(mFooter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        // success is ignored; only a layout that is actually refreshing gets reset, so a late or
        // repeated call does nothing.
        if (mState == RefreshState.Refreshing) {
            moveTo(RefreshState.None, 0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            moveTo(RefreshState.None, 0);
        }
    }

    private boolean canRefresh() {
        // Dereferences mContent, so the content must already be found; true only when the content
        // can scroll no further up.
        return mEnableRefresh && mRefreshListener != null && !mContent.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mContent.canScrollVertically(1);
    }

    /**
     * Jumps straight to the new offset with no animation; header and footer sit outside the edges,
     * so a positive offset reveals the header and a negative one the footer.
     */
    private void moveTo(RefreshState state, int offset) {
        mState = state;
        mOffset = offset;
        mContent.setTranslationY(offset);
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
    }

    private void startLoading(boolean refresh) {
        if (refresh) {
            // The state changes before the listener runs, so a listener that calls finishRefresh
            // at once still sees Refreshing and resets the view.
            moveTo(RefreshState.Refreshing, mIndicatorSize);
            mRefreshListener.onRefresh(this);
        } else {
            moveTo(RefreshState.Loading, -mIndicatorSize);
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * 手指移过 touchSlop 时开始拖动：内容在顶部下拉为刷新，在底部上拉为加载更多
     */
    private boolean startPull(float y) {
        // A pull can only start from the idle state, so drags during loading are ignored.
        if (mState != RefreshState.None || mContent == null) {
            return false;
        }
        float dy = y - mLastY;
        if (dy > mTouchSlop && canRefresh()) {
            mState = RefreshState.PullDownToRefresh;
        } else if (dy < -mTouchSlop && canLoadMore()) {
            mState = RefreshState.PullUpToLoad;
        } else {
            return false;
        }
        // Resetting mLastY makes the drag offset start at 0 here, instead of jumping by the slop
        // distance.
        mLastY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        // Intercepts only on the move that starts a pull; after that the gesture goes to
        // onTouchEvent instead of the content.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claiming DOWN keeps the following moves coming here when no child takes the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad || startPull(ev.getY())) {
                    // 阻尼：位移为手指移动的一半，最多两倍指示器高度
                    int offset = (int) (ev.getY() - mLastY) / 2;
                    int max = 2 * mIndicatorSize;
                    // Example at density 3: a 400px finger drag gives offset 200, under the 336px
                    // cap; pulling a pulled-down view back above its start clamps to 0 instead of
                    // showing the footer.
                    moveTo(mState, mState == RefreshState.PullDownToRefresh ? Math.max(0, Math.min(offset, max)) : Math.min(0, Math.max(offset, -max)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    // The offset is half the finger travel, so the finger must move at least two
                    // indicator heights to trigger loading, e.g. 336px at density 3; shorter pulls
                    // snap back.
                    if (Math.abs(mOffset) >= mIndicatorSize) {
                        startLoading(mState == RefreshState.PullDownToRefresh);
                    } else {
                        moveTo(RefreshState.None, 0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is found lazily at first measure, after inflation has added the XML
        // children.
        if (mContent == null) {
            findContent();
        }
        int width = 0;
        int height = 0;
        if (mContent != null) {
            // The layout takes the content's size; header and footer are then forced to full width
            // and indicator height.
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY);
        mHeader.measure(w, h);
        mFooter.measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
        mHeader.layout(0, -mIndicatorSize, r - l, 0);
        mFooter.layout(0, b - t, r - l, b - t + mIndicatorSize);
    }

    /**
     * 内容为除头尾外的第一个子视图；RecyclerView 滚到底时自动加载更多
     */
    private void findContent() {
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
            }
        }
        // Registered only once, because findContent runs only while mContent is null.
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // A downward scroll that reaches the end while idle starts loading at once,
                    // without any pull gesture.
                    if (dy > 0 && mState == RefreshState.None && canLoadMore()) {
                        startLoading(false);
                    }
                }
            });
        }
    }
}
