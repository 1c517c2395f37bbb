/*
 * Renders one kind of favourite per adapter instance: setType fixes the kind, getItemViewType
 * reports it for every row, and onCreateDefaultViewHolder turns it into a holder. Courses get a
 * CommonItemLayout built in code, while books and library items share the book row layout, with
 * the rating bar and comment count hidden for library rows. onBindViewHolder branches on the same
 * field, handing a course to CommonItemLayout.setData or filling title, formatted price and cover
 * image for the other kinds. setType therefore has to run before the first row is created and stay
 * unchanged while holders exist.
 */
package com.baijiayun.youxuezhibo.module_favorites.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.MyRatingBar;
import com.baijiayun.youxuezhibo.module_favorites.R;
import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_favorites.fragment.FavoritesCommonFragment;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.view.CommonItemLayout;

public class FavoritesCommonAdapter extends CommonRecyclerAdapter<CourseInfoBean, FavoritesCommonAdapter.ViewHolder> {

    /**
     * Stays 0 until setType is called; it drives both the holder choice and the bind branch.
     */
    private int mType;

    public FavoritesCommonAdapter(Context context) {
        super(context);
    }


    /**
     * Common base so the adapter can hold either row kind; onBindViewHolder casts back to the
     * concrete subclass.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BooksViewHolder extends ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView authorTv;
        MyRatingBar myRatingBar;
        TextView commentCountTv;
        TextView priceTv;
        TextView originPriceTv;

        public BooksViewHolder(View itemView) {
            super(itemView);

            bookIv = (ImageView) itemView.findViewById(R.id.iv_book);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            authorTv = (TextView) itemView.findViewById(R.id.tv_author);
            myRatingBar = (MyRatingBar) itemView.findViewById(R.id.my_rating_bar);
            commentCountTv = (TextView) itemView.findViewById(R.id.tv_comment_count);
            priceTv = (TextView) itemView.findViewById(R.id.tv_price);
            myRatingBar.setClickable(false);

            originPriceTv = (TextView) itemView.findViewById(R.id.tv_origin_price);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and adds a line
            // through the original price.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public static class CourseViewHolder extends ViewHolder {
        public CourseViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected FavoritesCommonAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FavoritesCommonFragment.FAVORITE_TYPE_COURSE:
                return new CourseViewHolder(new CommonItemLayout(mContext));
            case FavoritesCommonFragment.FAVORITE_TYPE_LIBRARY:
                // Inflating with a null root drops the layout params declared on the row's root
                // element, so RecyclerView supplies default ones.
                BooksViewHolder libraryHolder = new BooksViewHolder(mInflater.inflate(R.layout.favorites_recycler_item_book_item, null));
                libraryHolder.myRatingBar.setVisibility(View.GONE);
                libraryHolder.commentCountTv.setVisibility(View.GONE);
                return libraryHolder;
            case FavoritesCommonFragment.FAVORITE_TYPE_BOOKS:
                return new BooksViewHolder(mInflater.inflate(R.layout.favorites_recycler_item_book_item, null));
        }
        // Any view type other than the three constants ends here: an error is logged and no holder
        // is returned.
        Logger.e("you will never see this log , is you see this ,then there is a new type favorite I don't know");
        return null;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CourseInfoBean item, int position) {
        // Chosen by mType, not by the holder's class, so if setType changed after holders were
        // made, the cast below would throw ClassCastException.
        if (mType == FavoritesCommonFragment.FAVORITE_TYPE_COURSE) {
            CourseViewHolder courseHolder = (CourseViewHolder) holder;
            showCourseView(item, courseHolder);
        } else {
            BooksViewHolder booksViewHolder = (BooksViewHolder) holder;
            booksViewHolder.nameTv.setText(item.getTitle());
            booksViewHolder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getPrice())));
            GlideManager.getInstance().setCommonPhoto(booksViewHolder.bookIv, mContext, item.getCourse_cover());
        }
    }

    private void showCourseView(CourseInfoBean item, CourseViewHolder courseHolder) {
        ((CommonItemLayout) courseHolder.itemView).setData(item);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

}
