/*
 * Shows the rating header of a comment list: the score, plus a tag layout that can fold between a
 * two-line height and its full height. bindData adds the tags, then waits for layout in two steps.
 * The first pass counts tag lines to compute minHeight and maxHeight, and shows the expand button
 * only past two lines. The second pass reads the real width to give each tag an equal third, then
 * rebuilds the tags. The expand button toggles isOpen, rotates the arrow and animates the layout
 * height between the two stored heights.
 */
package www.baijiayun.module_common.apdater.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.widget.CommonTagViewLayout;

public class CommentHeaderHolder extends BaseMultTypeViewHolder<CommentHeadWrapBean> {

    /**
     * Tracks the expanded state; it is flipped before each tap is handled, so the first tap opens.
     */
    private boolean isOpen = false;
    private final int duration = 300;
    /**
     * Both heights are 0 until the first layout pass in bindData sets them, so a tap before that
     * animates from 0 to 0.
     */
    private int maxHeight = 0;
    private int minHeight = 0;
    private int mCommonTagViewLayoutWidth = 0;
    /**
     * When true, the second layout pass sets every tag to one third of the usable width.
     */
    private boolean isNeedAverage = true;

    public CommentHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.common_layout_comment_head);

        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).setIsCanChecked(false);

        getView(R.id.view_show_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isOpen = !isOpen;
                if (isOpen) {
                    animRotate180(getView(R.id.img_lesson_down));
                    open();
                } else {
                    animRotate180_back(getView(R.id.img_lesson_down));
                    close(true);
                }

            }
        });

    }

    private void startAnimateDrop(final View v, int startHeight, int endHeight) {
        ValueAnimator valueAnimator = createDropAnimator(v, startHeight, endHeight);
        valueAnimator.setDuration(duration);
        valueAnimator.setupEndValues();
        valueAnimator.start();
    }

    private ValueAnimator createDropAnimator(final View v, int startHeight, int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                // Each frame writes the animated value into the view's height; setLayoutParams
                // makes the new height take effect.
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    //箭头翻转
    private void animRotate180_back(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 180f, 360f);
        anim.setDuration(300);// 动画持续时间：300毫秒
        anim.start();//开始执行动画
    }

    private void open() {
        startAnimateDrop(getView(R.id.tag_view_layout), minHeight, maxHeight);
    }

    private void close(boolean animate) {
        if (animate) {
            startAnimateDrop(getView(R.id.tag_view_layout), maxHeight, minHeight);
        } else {
            changeHeight(minHeight);
        }
    }

    private void changeHeight(int height) {
        CommonTagViewLayout tagViewLayout = (CommonTagViewLayout) getView(R.id.tag_view_layout);
        ViewGroup.LayoutParams layoutParams = tagViewLayout.getLayoutParams();
        layoutParams.height = height;
        tagViewLayout.setLayoutParams(layoutParams);
    }

    private void animRotate180(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        anim.setDuration(300);// 动画持续时间：300毫秒
        anim.start();//开始执行动画
    }


    @Override
    public void bindData(final CommentHeadWrapBean model, int position, BaseRecyclerAdapter adapter) {

        // Measures the tag layout with no size limits before any tags are added; the resulting
        // width is only logged.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getView(R.id.tag_view_layout).measure(w, h);
        mCommonTagViewLayoutWidth = getView(R.id.tag_view_layout).getMeasuredWidth();
        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).addTags(model.getTags());
        Logger.e("CommentHeadWrapBean-->"+mCommonTagViewLayoutWidth);
        //动态计算展开和收缩的高度
        getView(R.id.tag_view_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the line count and heights are computed only once per bind,
                // not on every later layout.
                getView(R.id.tag_view_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int lines = ((CommonTagViewLayout) getView(R.id.tag_view_layout)).getLines();
                minHeight = DensityUtil.dp2px(47f);
                // Each line is 20dp with 7dp gaps. Three lines give 3*20+2*7 = 74dp. Two lines
                // give 47dp, the same as minHeight, which is why the button shows only above two
                // lines.
                maxHeight = DensityUtil.dp2px(lines * 20 + (lines - 1) * 7);
                setVisible(R.id.view_show_more, lines > 2);

                // Requests a new layout so the inner listener below fires after the next pass.
                getView(R.id.tag_view_layout).requestLayout();

                //平均显示数
                getView(R.id.tag_view_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing this listener matters because removeAllViews and addTags below
                        // trigger another layout, which would otherwise run this code again and
                        // again.
                        getView(R.id.tag_view_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int layoutWith = getView(R.id.tag_view_layout).getWidth();
                        // Example: with a 1080px width and dp2px(22) giving 66px, 1014px remains,
                        // so each tag gets 338px.
                        if (isNeedAverage) {
                            //需要平分
                            ((CommonTagViewLayout) getView(R.id.tag_view_layout)).setTagWdith((layoutWith - DensityUtil.dp2px(22f)) / 3);
                        }
                        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).removeAllViews();
                        ((CommonTagViewLayout) getView(R.id.tag_view_layout)).addTags(model.getTags());
                    }
                });

            }
        });

        setText(R.id.tv_score, model.getScore());
    }
}
