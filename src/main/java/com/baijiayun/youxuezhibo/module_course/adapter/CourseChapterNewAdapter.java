/*
 * Renders a two-level course chapter list: chapter titles as expandable parent rows and lessons as
 * child rows, on top of the shared ExpandableRecyclerAdapter, which asks for holders through
 * createParentViewHolder and createChildViewHolder and fills them through the two onBind methods.
 * The setters store the course id, the lesson to highlight and the download-mode flag.
 * onBindChildViewHolder reads these to choose colours, the live-status button, and which homework,
 * report and download controls appear. A tap on a child row looks up the lesson by adapter
 * position, then either calls the download or play listener, opens the report web page, or routes
 * to the homework list.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.adapter.recyclerview.ParentViewHolder;
import com.baijiayun.basic.widget.RoundView;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.youxuezhibo.module_course.config.CourseConstant;

import java.lang.ref.WeakReference;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.WebViewHelper;

public class CourseChapterNewAdapter
        extends ExpandableRecyclerAdapter<CourseChapterItemInfo, CourseChapterInfo.ChapterWrapper, CourseChapterNewAdapter.TitleViewHolder, CourseChapterNewAdapter.ChapterViewHolder> {

    /**
     * When true the adapter is in download mode: child rows hide the homework area and show the
     * download or delete icon instead.
     */
    private boolean showDownload = false;
    /**
     * Id of the lesson to highlight. It is compared with String.valueOf(child.getId()), so it must
     * hold the id in that text form; null matches no row.
     */
    private String mCurrentIndexId;
    private String courseId;
    /**
     * Read once in createChildViewHolder and handed to each new ChapterViewHolder, so it must be
     * set before rows are created; later changes don't reach existing holders.
     */
    public OnDownloadClickListener onDownloadclicklistener;
    /**
     * Labels are cached from string resources in the constructor so binding doesn't look them up
     * for each row; each is shown wrapped in brackets by getTypeString.
     */
    private String typeVideo;
    private String typeAudio;
    private String typeLiveNotStart;
    private String typeLiving;
    private String typeLiveStop;
    private String typeLiveReplay;
    /**
     * Read at click time by the play-status button, unlike the download listener, which is
     * captured when a holder is created.
     */
    private OnPlayClickListener onPlayClickListener;

    public CourseChapterNewAdapter(Context context) {
        super(context);
        //语音\视频\直播 >> 课程状态(1-预告 2-直播 3-结束 4-回放)
        typeVideo = context.getString(R.string.course_video);
        typeAudio = context.getString(R.string.course_audio);
        typeLiveNotStart = context.getString(R.string.course_play_not_start);
        typeLiving = context.getString(R.string.course_play_processing);
        typeLiveStop = context.getString(R.string.course_play_stop);
        typeLiveReplay = context.getString(R.string.course_play_replay);
    }

    /**
     * Only stores the id; rows already on screen keep their colours until the caller refreshes the
     * adapter.
     */
    public void setCurrentPeriodsId(String periodsId) {
        this.mCurrentIndexId = periodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Unlike CourseDatumAdapter.setShowDownload this does not rebind rows itself, so the caller
     * must refresh the list for the change to show.
     */
    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    @Override
    public ChapterViewHolder createChildViewHolder() {
        // Inflated with a null parent, so the holder constructor sets its own layout params; it
        // passes whatever download listener is set at this moment.
        return new ChapterViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter_hdjy, null), mContext,onDownloadclicklistener);
    }

    @Override
    public TitleViewHolder createParentViewHolder() {
        return new TitleViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter_title, null), mContext);
    }

    @Override
    public void onBindParentViewHolder(CourseChapterInfo.ChapterWrapper parent, TitleViewHolder viewHolder, boolean isExpanded) {
        // Updates the arrow and title colour on every bind so a recycled holder doesn't keep the
        // previous chapter's expanded look.
        viewHolder.onExpansionToggled(isExpanded);
        viewHolder.titleTv.setText(parent.getTitle());
    }

    /**
     * Wraps a label in square brackets, e.g. "x" becomes "[x]"; the char and String operands
     * concatenate into a String, and an empty label gives "[]".
     */
    private static String getTypeString(String type) {
        return '[' + type + ']';
    }

    @Override
    public void onBindChildViewHolder(CourseChapterItemInfo child, ChapterViewHolder viewHolder) {
        // Highlights the lesson whose id matches mCurrentIndexId in the main colour. Every other
        // row gets the subtitle colour and a fixed literal colour for the time, so recycled rows
        // never keep a stale highlight.
        if (String.valueOf(child.getId()).equals(mCurrentIndexId)) {
            viewHolder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            viewHolder.timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            viewHolder.typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            viewHolder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
            viewHolder.typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
            viewHolder.timeTv.setTextColor(Color.parseColor("#BEBEBE"));
        }

        // The homework dot is hidden by default and shown only when the lesson has homework that
        // has not been submitted.
        viewHolder.mRoundWorkPoint.setVisibility(View.GONE);
        if (child.isHaveHomeWork()) {
            viewHolder.mRoundViewWorkBg.setColorBgResId(R.color.main_color);
            if (child.isHasSubmitHomeWork())
                ;
            else
                viewHolder.mRoundWorkPoint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRoundViewWorkBg.setColorBgResId(R.color.common_tab_text_unselected);
        }

        viewHolder.mRoundViewReportBg.setColorBgResId(R.color.main_color);
        // The report badge uses the main colour when the lesson has a report and the unselected
        // tab colour otherwise.
        if (child.isHasReport()) {
            viewHolder.mRoundViewReportBg.setColorBgResId(R.color.main_color);
        } else {
            viewHolder.mRoundViewReportBg.setColorBgResId(R.color.common_tab_text_unselected);
        }

        // Stays empty for course types not handled below, so the type label then reads "[]".
        String strType = "";
        // Course type 1 is the live case with a time range and a play-status button; types 5 and 8
        // hide both and only set the video or audio label.
        switch (child.getCourse_type()) {
            case 1:
                viewHolder.mRelPlayStatus.setVisibility(View.VISIBLE);
                viewHolder.timeTv.setVisibility(View.VISIBLE);
                // Shows the scheduled window as start~end, using the raw values from the lesson.
                viewHolder.timeTv.setText(
                        String.format("%s~%s",
                                child.getStart_play(),
                                child.getEnd_play()
                        )
                );
                // Each live state sets the label, the button colour and text, and whether the
                // status button accepts clicks. Only the processing state and a replay with
                // getIs_playback() == 1 enable it.
                switch (child.getPlay_type()) {
                    case CourseConstant.PLAY_TYPE_NOT_START:
                        viewHolder.typeTv.setEnabled(true);
                        strType = typeLiveNotStart;
                        viewHolder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
                        viewHolder.palyStatusTv.setText("尚未开始");
                        viewHolder.mRelPlayStatus.setEnabled(false);
                        break;
                    case CourseConstant.PLAY_TYPE_PROCESSING:
                        viewHolder.typeTv.setEnabled(true);
                        strType = typeLiving;
                        viewHolder.mRoundPlayStatusBg.setColorBgResId(R.color.main_color);
                        viewHolder.palyStatusTv.setText("进入教室");
                        viewHolder.mRelPlayStatus.setEnabled(true);
                        break;
                    case CourseConstant.PLAY_TYPE_STOP:
                        viewHolder.typeTv.setEnabled(false);
                        strType = typeLiveStop;
                        viewHolder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
                        viewHolder.palyStatusTv.setText("暂无回放");
                        viewHolder.mRelPlayStatus.setEnabled(false);
                        break;
                    case CourseConstant.PLAY_TYPE_REPLAY:
                        viewHolder.typeTv.setEnabled(false);
                        strType = typeLiveReplay;
                        // A replay row always shows the same button text, but the button is
                        // coloured as active and enabled only when getIs_playback() returns 1.
                        if (child.getIs_playback() == 1) {
                            viewHolder.mRoundPlayStatusBg.setColorBgResId(R.color.main_color);
                            viewHolder.palyStatusTv.setText("观看回放");
                            viewHolder.mRelPlayStatus.setEnabled(true);
                        } else {
                            viewHolder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
                            viewHolder.palyStatusTv.setText("观看回放");
                            viewHolder.mRelPlayStatus.setEnabled(false);
                        }

                        break;
                    default:
                        break;
                }
                break;
            case 8:
                viewHolder.mRelPlayStatus.setVisibility(View.GONE);
                viewHolder.timeTv.setVisibility(View.GONE);
                viewHolder.typeTv.setEnabled(true);
                strType = typeAudio;
                break;
            case 5:
                viewHolder.mRelPlayStatus.setVisibility(View.GONE);
                viewHolder.timeTv.setVisibility(View.GONE);
                viewHolder.typeTv.setEnabled(true);
                strType = typeVideo;
                break;
        }
        viewHolder.typeTv.setText(getTypeString(strType));

        viewHolder.titleTv.setText(child.getPeriodsTitle());

        // In download mode the homework area is hidden and the icon follows isNeedShowDownload.
        // Otherwise the homework area appears only for live lessons (type 1) and the icon is
        // hidden.
        if (isNeedShowDownloadPage()) {
            viewHolder.mLlWork.setVisibility(View.GONE);
            if (child.isNeedShowDownload()) {
                viewHolder.downloadIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadIv.setVisibility(View.GONE);
            }
        } else {
            if (child.getCourse_type() == 1) {
                viewHolder.mLlWork.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLlWork.setVisibility(View.GONE);
            }
            viewHolder.downloadIv.setVisibility(View.GONE);
        }
        // Applied after the visibility above: in download mode a finished download is shown even
        // when isNeedShowDownload is false, and its icon switches to delete. For example,
        // showDownload true, isNeedShowDownload false and isDownloadFinished true ends with a
        // visible delete icon.
        if (child.isDownloadFinished()) {
            if (isNeedShowDownloadPage()) {
                viewHolder.downloadIv.setVisibility(View.VISIBLE);
            }
            viewHolder.downloadIv.setImageResource(R.drawable.common_delete);
        } else {
            viewHolder.downloadIv.setImageResource(R.drawable.common_download);
        }
        // The homework and report buttons inside the homework area are toggled separately by the
        // lesson's own flags.
        viewHolder.mRelWork.setVisibility(child.isShowWorkButton() ? View.VISIBLE : View.GONE);
        viewHolder.mRelReport.setVisibility(child.isShowLearnReport() ? View.VISIBLE : View.GONE);
    }

    public boolean isNeedShowDownloadPage() {
        return showDownload;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        onDownloadclicklistener = listener;
    }

    /**
     * Non-static so its click handlers can reach the adapter's getListItem, mContext, courseId and
     * onPlayClickListener.
     */
    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView timeTv;
        TextView typeTv;
        ImageView downloadIv;
        LinearLayout mLlWork;// 与作业相关的布局
        RoundView mRoundViewWorkBg;
        RoundView mRoundViewReportBg;
        RoundView mRoundWorkPoint;
        RoundView mRoundPlayStatusBg;
        RelativeLayout mRelWork;
        RelativeLayout mRelReport;
        RelativeLayout mRelPlayStatus;
        TextView palyStatusTv;

        public ChapterViewHolder(View itemView,
                                 Context context, OnDownloadClickListener onDownloadClickListener) {
            super(itemView);
            // Inflating with a null parent leaves no RecyclerView layout params, so the row is
            // given full width and content height here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            palyStatusTv = (TextView) itemView.findViewById(R.id.paly_status_txt);
            typeTv = (TextView) itemView.findViewById(R.id.tv_type);
            downloadIv = (ImageView) itemView.findViewById(R.id.iv_download);
            mLlWork = (LinearLayout) itemView.findViewById(R.id.ll_work_right);
            mRoundViewReportBg = (RoundView) itemView.findViewById(R.id.roundView_report_bg);
            mRoundViewWorkBg = (RoundView) itemView.findViewById(R.id.roundView_work_bg);
            mRoundWorkPoint = (RoundView) itemView.findViewById(R.id.roundView_work_point);
            mRoundPlayStatusBg = (RoundView) itemView.findViewById(R.id.roundView_paly_status_bg);
            mRelWork = (RelativeLayout) itemView.findViewById(R.id.rel_work);
            mRelReport = (RelativeLayout) itemView.findViewById(R.id.rel_report);
            mRelReport.setEnabled(true);
            mRelPlayStatus = (RelativeLayout) itemView.findViewById(R.id.play_status_layout);
            // Captures the listener passed at creation, so a null listener makes the icon do
            // nothing. Only positions above zero are handled: the first row, and a holder with no
            // position (getAdapterPosition returns -1), are ignored.
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDownloadClickListener != null) {
                        int index = getAdapterPosition();
                        if (index > 0) {
                            // Casts the item at that flat list position to a lesson, so the
                            // position must point at a child row.
                            CourseChapterItemInfo chapterItemInfo = (CourseChapterItemInfo) getListItem(index);
                            onDownloadClickListener.onDownloadClick(chapterItemInfo);
                        }
                    }
                }
            });
            // Opens the report page only when the lesson has a report, passing the logged-in
            // user's token and the lesson's period id.
            mRelReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position > 0) {
                        CourseChapterItemInfo item = (CourseChapterItemInfo) getListItem(position);
                        if (item.isHasReport()) {
                            String token = AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
                            String periodId = item.getPeriodsId();

                            WebViewHelper.jumpReport(mContext, token, periodId);

                        }
                    }
                }
            });

            // Routes to the homework list for this course and period, but only when the lesson has
            // homework; courseId is read at click time.
            mRelWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position > 0) {
                        CourseChapterItemInfo item = (CourseChapterItemInfo) getListItem(position);
                        if (item.isHaveHomeWork()) {
                            ARouter.getInstance()
                                    .build("/clazz/worklist")
                                    .withString("courseId", courseId)
                                    .withString("period", item.getPeriodsId())
                                    .withInt("status", 1)
                                    .navigation();
                        }
                    }
                }
            });


            // Calls the play listener held by the adapter, so setOnPlayClickListener must be
            // called before a live lesson's button is tapped.
            mRelPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position > 0) {
                        CourseChapterItemInfo item = (CourseChapterItemInfo) getListItem(position);
                        onPlayClickListener.OnPlayClick(item);
                    }
                }
            });

        }
    }


    /**
     * Static, and holds the context through a WeakReference so the holder doesn't keep the context
     * alive; colours are skipped once the context is gone.
     */
    public static class TitleViewHolder extends ParentViewHolder {

        TextView titleTv;
        ImageView toggleIv;

        private final WeakReference<Context> mContext;

        TitleViewHolder(View itemView, Context context) {
            super(itemView);
            // Registers the holder itself, so taps on the whole row go to the click handling
            // inherited from ParentViewHolder.
            itemView.setOnClickListener(this);
            mContext = new WeakReference<>(context);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            toggleIv = (ImageView) itemView.findViewById(R.id.iv_toggle);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Expanded rows get an up arrow and the content colour; collapsed rows get a down
            // arrow and the title colour.
            toggleIv.setImageResource(expanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
            Context context = mContext.get();
            if (context != null) {
                titleTv.setTextColor(ContextCompat.getColor(context,
                        expanded ? R.color.main_text_color_content : R.color.main_text_color_title));
            }
        }
    }


    /**
     * Receives the lesson whose download or delete icon was tapped.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(CourseChapterItemInfo courseChapterItemInfo);
    }

    /**
     * Receives the lesson whose play-status button was tapped.
     */
    public interface OnPlayClickListener {
        void OnPlayClick(CourseChapterItemInfo courseChapterItemInfo);
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

}
