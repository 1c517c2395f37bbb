/*
 * Builds a rating-and-comment dialog from common_comment_layout and hands the user's input to a
 * CommentCommitListener when the post button is tapped. show resets the text and the stars, then
 * starts an inner BasePresenter that fetches comment tags; a successful fetch fills the tag flow
 * layout through setTags, and dismissing the dialog unsubscribes that presenter. On commit, the
 * rate recorded by the rating listener, the typed text and the comma-joined ids of checked tags
 * are packed into a CommentCallBackBean. Committing does not close the dialog; that is left to the
 * listener or the cancel icon.
 */
package com.baijiayun.youxuezhibo.module_order.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.widget.MyRatingBar;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.api.OrderApiService;
import com.baijiayun.youxuezhibo.module_order.bean.TagBean;
import com.baijiayun.youxuezhibo.module_order.bean.res.OrderCommentTagsRes;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.CommonTagViewLayout;

public class CommentDialog {

    private final Dialog mDialog;
    private final CommonTagViewLayout mFlowLayout;
    private LinearLayout mLlTags;

    /**
     * Stays null until setTags receives a non-empty list. Its order must match the child order of
     * mFlowLayout, because getTags maps child index i to mTagBeans.get(i).
     */
    private List<TagBean> mTagBeans;
    private Context mContext;
    private final EditText mCommentEdit;
    private final MyRatingBar mRatingBar;

    /**
     * Holds the integer part of the last rating reported by the listener; for example, 3.5 becomes
     * 3. It stays 0 if the listener never fires.
     */
    private int mCurrentRate;
    private CommentCommitListener mListener;

    public static CommentDialog buildCommentDialog(Context context) {
        return new CommentDialog(context);
    }

    public CommentDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_comment_layout, null);
        this.mContext = context;
        mRatingBar = view.findViewById(R.id.mRatingBar);
        mCommentEdit = view.findViewById(R.id.comment_context_ed);
        mFlowLayout = view.findViewById(R.id.flow_layout);
        mLlTags = view.findViewById(R.id.ll_tags);

        TextView postCommentTv = view.findViewById(R.id.post_comment_tv);
        ImageView cancelImg = view.findViewById(R.id.cancel_img);

        mRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                //获取评分
                mCurrentRate = (int) ratingCount;
            }
        });

        // The dialog is built around the inflated view, so the fields above refer to views inside
        // it.
        this.mDialog = BJYDialogFactory.buildCommonDialog(context).setCustomView(view);

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        postCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mCommentEdit.getText().toString();
                // Without a listener the tap does nothing.
                if (mListener != null) {
                    mListener.commentCommit(getCommentCallBackBean(msg));
                }

            }
        });

        // The tag section stays hidden until setTags gets a non-empty list.
        mLlTags.setVisibility(View.GONE);

        // Cancels any pending tag request when the dialog closes; mPresenter is assigned in show.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPresenter.unSubscribe();
            }
        });

    }

    @NotNull
    private CommentCallBackBean getCommentCallBackBean(String msg) {
        CommentCallBackBean commentCallBackBean = new CommentCallBackBean();
        commentCallBackBean.comment = msg;
        commentCallBackBean.rate = mCurrentRate;
        commentCallBackBean.tags = getTags();
        return commentCallBackBean;
    }

    /**
     * Returns an empty string when no tags were set. Otherwise it walks the flow layout's
     * children, which must all be CheckBoxes, and joins the ids of the checked ones. For example,
     * children 0 and 2 checked, with ids 7 and 9, gives "7,9".
     */
    private String getTags() {
        if (mTagBeans == null) return "";

        StringBuilder result = new StringBuilder("");
        for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) mFlowLayout.getChildAt(i);
            if (childAt.isChecked()) {
                if (result.length() > 0) {
                    result.append(",");
                }
                result.append(mTagBeans.get(i).getId());
            }
        }
        return result.toString();
    }

    public CommentDialog setCommentCommitListener(CommentCommitListener listener) {
        mListener = listener;
        return this;
    }

    public interface CommentCommitListener {
        void commentCommit(CommentCallBackBean commentCallBackBean);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("DefaultLocale")
    public CommentDialog setTags(List<TagBean> tagBeans) {
        // A null or empty list changes nothing, so earlier tags and the section's visibility stay
        // as they were.
        if (tagBeans == null || tagBeans.size() == 0) return this;
        mLlTags.setVisibility(View.VISIBLE);
        mTagBeans = tagBeans;
        // Clearing first keeps a repeated fetch from adding duplicate tags.
        mFlowLayout.removeAllViews();
        mFlowLayout.addTags(tagBeans);
        return this;
    }

    public CommentDialog setCourseId(String id) {
        courseId = id;
        return this;
    }

    /**
     * The input is reset only when the dialog is not already showing. A new Presenter and tag
     * fetch are started on every call, replacing the previous mPresenter.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mCommentEdit.setText("");
            mRatingBar.setStar(5);
            mDialog.show();
        }

        mPresenter = new Presenter();
        mPresenter.loadCommentTag();
    }


    /**
     * Exists to collect the tag request's Disposable so onDismiss can cancel it. Failures are
     * ignored, which leaves the tag section as it was.
     */
    private class Presenter extends BasePresenter {

        private void loadCommentTag() {
            HttpManager.getInstance()
                    .commonRequest(HttpManager.getInstance().getService(OrderApiService.class).getOrderCommentTags(),
                            new BJYNetObserver<OrderCommentTagsRes>() {
                                @Override
                                public void onSuccess(OrderCommentTagsRes orderCommentTagsRes) {
                                    setTags(orderCommentTagsRes.getData());
                                }

                                @Override
                                public void onPreRequest() {

                                }

                                @Override
                                public void onFail(ApiException e) {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    addSubscribe(d);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
        }
    }

    private Presenter mPresenter;
    private String courseId;

    /**
     * Holder passed to the listener: the comment text, the integer rate and the comma-separated
     * tag ids.
     */
    public static final class CommentCallBackBean {
        public String comment;

        public int rate;

        public String tags;
    }
}
