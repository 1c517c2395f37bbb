/**
 * Stand-in for Banner 1.4 (com.youth.banner): a ViewPager paging its images through the given loader, with
 * dots (style 1), auto play and clicks reported 1-based as the 1.4 API does.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Banner 1.4, this stub does not page endlessly: auto play wraps with a modulo, so after
 * the last image the pager scrolls back to the first. For example, with 3 images it goes from page
 * 2 to (2 + 1) % 3 = 0. Titles become only each page's content description and are never drawn.
 * The dots show only for style 1, and only when there is more than one image. A touch does not
 * pause auto play. Images, titles and the loader are read only when start is called.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final List<View> mPages = new ArrayList<>();
    private ImageLoaderInterface mLoader;
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles;
    private Class<? extends ViewPager.PageTransformer> mAnimation;
    private OnBannerClickListener mListener;
    private int mStyle, mDelay = 2000;
    private boolean mAutoPlay;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        mLoader = loader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> animation) {
        mAnimation = animation;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** 5 left, 6 center, 7 right, as in BannerConfig 1.4. */
    public Banner setIndicatorGravity(int gravity) {
        ((LayoutParams) mDots.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public Banner setDelayTime(int delay) {
        mDelay = delay;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /** Builds one page per image, loaded by the image loader, then starts paging. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        mPages.clear();
        mDots.removeAllViews();
        int dp = Math.round(getResources().getDisplayMetrics().density);
        for (int i = 0; i < mImages.size(); i++) {
            View page = mLoader.createImageView(getContext());
            if (page instanceof ImageView) ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLoader.displayImage(getContext(), mImages.get(i), page);
            if (mTitles != null && i < mTitles.size()) page.setContentDescription(mTitles.get(i));
            final int position = i + 1;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnBannerClick(position);
                }
            });
            mPages.add(page);
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
            lp.setMargins(3 * dp, 0, 3 * dp, 8 * dp);
            mDots.addView(dot, lp);
        }
        mDots.setVisibility(mStyle == 1 && mPages.size() > 1 ? VISIBLE : GONE);
        try {
            mPager.setPageTransformer(true, mAnimation == null ? null : mAnimation.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDot(0);
        removeCallbacks(mTurn);
        if (mAutoPlay) postDelayed(mTurn, mDelay);
        return this;
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTurn);
        if (mAutoPlay) postDelayed(mTurn, mDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
