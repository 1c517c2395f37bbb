/*
 * Drives an expandable course chapter list, with ChapterWrapper parents shown by TitleViewHolder
 * and CourseChapterItemInfo children shown by ChapterViewHolder. Binding a child picks the time
 * line, the type label, its enabled state and the download icon from the course type and the play
 * state. A tap on the download icon hands that child to the registered listener. The listener is
 * passed into each child holder when the holder is created, so setOnDownloadClickListener must be
 * called before the rows are built; holders that already exist keep the listener they were given.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.adapter.recyclerview.ParentViewHolder;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.youxuezhibo.module_course.config.CourseConstant;

import java.lang.ref.WeakReference;

public class CourseChapterAdapter extends ExpandableRecyclerAdapter<CourseChapterItemInfo, CourseChapterInfo.ChapterWrapper, CourseChapterAdapter.TitleViewHolder, CourseChapterAdapter.ChapterViewHolder> {
    /**
     * Listener handed to each ChapterViewHolder at creation; it is null if nothing has been set by
     * then.
     */
    private OnDownloadClickListener OnDownloadClickListener;


    public CourseChapterAdapter(Context context) {
        super(context);
    }

    @Override
    public TitleViewHolder createParentViewHolder() {
        // Inflated with a null parent, so the layout's root params are not applied to the view.
        return new TitleViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter_title, null), mContext);
    }

    @Override
    public ChapterViewHolder createChildViewHolder() {
        return new ChapterViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter, null), mContext,OnDownloadClickListener);
    }

    @Override
    public void onBindParentViewHolder(CourseChapterInfo.ChapterWrapper parent, TitleViewHolder viewHolder, boolean isExpanded) {
        // Holders are reused, so the arrow and title colour are restored from the current
        // expansion state on every bind.
        viewHolder.onExpansionToggled(isExpanded);
        viewHolder.titleTv.setText(parent.getTitle());
    }

    @Override
    public void onBindChildViewHolder(CourseChapterItemInfo child, ChapterViewHolder viewHolder) {
        // Resets the icon to visible on each bind, because a recycled holder may still carry GONE
        // from an earlier row; the cases below hide it again as needed.
        viewHolder.downloadIv.setVisibility(View.VISIBLE);
        // Course type 1 is live, 5 is audio and 8 is video; for any other value the time and type
        // views keep whatever an earlier bind left in them.
        switch (child.getCourse_type()){
            case 1:{//直播1
                viewHolder.timeTv.setVisibility(View.VISIBLE);
                // The start and end values are joined with a tilde, so "10:00" and "11:00" display
                // as "10:00~11:00".
                viewHolder.timeTv.setText(child.getStart_play() + "~" + child.getEnd_play());
                switch (child.getPlay_type()){
                    case CourseConstant.PLAY_TYPE_NOT_START:{//1未开始2进行中3已结束4回放
                        viewHolder.typeTv.setEnabled(true);
                        viewHolder.typeTv.setText(R.string.course_play_not_start);
                        viewHolder.downloadIv.setVisibility(View.GONE);
                        break;
                    }
                    case CourseConstant.PLAY_TYPE_PROCESSING:{
                        viewHolder.typeTv.setEnabled(true);
                        viewHolder.typeTv.setText(R.string.course_play_processing);
                        viewHolder.downloadIv.setVisibility(View.GONE);
                        break;
                    }
                    case CourseConstant.PLAY_TYPE_STOP:{
                        viewHolder.typeTv.setEnabled(false);
                        viewHolder.typeTv.setText(R.string.course_play_stop);
                        viewHolder.downloadIv.setVisibility(View.GONE);
                        break;
                    }
                    case CourseConstant.PLAY_TYPE_REPLAY:{
                        viewHolder.typeTv.setEnabled(false);
                        viewHolder.typeTv.setText(R.string.course_play_replay);
                        break;
                    }
                    // An unknown play type leaves the label text and enabled state from the
                    // previous bind.
                    default:
                        break;
                }
                break;
            }
            case 5:{//音频5
                viewHolder.timeTv.setVisibility(View.GONE);
                viewHolder.typeTv.setEnabled(true);
                viewHolder.typeTv.setText(R.string.course_audio);
                break;
            }
            case 8:{//课程视频8
                viewHolder.timeTv.setVisibility(View.GONE);
                viewHolder.typeTv.setEnabled(true);
                viewHolder.typeTv.setText(R.string.course_video);
                break;
            }
            default: break;

        }

        // Runs after the switch, so an is_download of 0 hides the icon for every course type,
        // including replay, audio and video.
        if (0 == child.getIs_download())
            viewHolder.downloadIv.setVisibility(View.GONE);
        viewHolder.titleTv.setText(child.getPeriodsTitle());
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView typeTv;
        ImageView downloadIv;

        public ChapterViewHolder(final View itemView, Context context, final OnDownloadClickListener onDownloadClickListener) {
            super(itemView);
            // Sets the row width to match the parent here, because the null-parent inflate drops
            // the layout's own params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            typeTv = (TextView) itemView.findViewById(R.id.tv_type);
            downloadIv = (ImageView) itemView.findViewById(R.id.iv_download);
            // A colour state list is used so that setEnabled on the label also changes its text
            // colour.
            typeTv.setTextColor(ContextCompat.getColorStateList(context, R.color.course_chapter_bg_selector));
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the listener captured when this holder was built, not the adapter's
                    // current field.
                    if (null != onDownloadClickListener){
                        int listPosition = getAdapterPosition();
                        // Only positions above 0 fire the callback, so both NO_POSITION (-1) and
                        // the first row are ignored. The item at that position is cast to a child.
                        if (listPosition > 0) {
                            onDownloadClickListener.onDownloadClick((CourseChapterItemInfo) getListItem(listPosition));
                        }
                    }
                }
            });
        }
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        OnDownloadClickListener = listener;
    }

    public interface OnDownloadClickListener{
        void onDownloadClick(CourseChapterItemInfo data);
    }

    public static class TitleViewHolder extends ParentViewHolder {
        TextView titleTv;
        ImageView toggleIv;
        /**
         * Holds the context weakly so the holder does not keep it alive; if it has been collected,
         * only the arrow updates.
         */
        private final WeakReference<Context> mContext;
        public TitleViewHolder(View itemView, Context context) {
            super(itemView);
            // The whole row is the click target, handled by the click handling this holder
            // inherits.
            itemView.setOnClickListener(this);
            mContext = new WeakReference<>(context);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            toggleIv = (ImageView) itemView.findViewById(R.id.iv_toggle);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Expanded rows show the up arrow and the content text colour; collapsed rows show the
            // down arrow and the title colour.
            toggleIv.setImageResource(expanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);

            Context context = mContext.get();
            if (null != context){
                titleTv.setTextColor(ContextCompat.getColor(context, expanded ? R.color.main_text_color_content : R.color.main_text_color_title));
            }
        }
    }
}
