/*
 * Fills a RecyclerView with promotion items, drawing every row with either a course layout or a
 * book layout picked by one adapter-wide type. setType stores that type, getItemViewType returns
 * it for each position, and both onCreateDefaultViewHolder and onBindViewHolder branch on it, so
 * all rows share one layout. Each row shows the title with a sales badge, a price or a free label,
 * the sales count and a dividend of price times proportion over 100. A tap on a row's share icon
 * goes through an internal position listener that looks up the item and forwards its ids to the
 * registered OnShareListener.
 */
package com.baijiayun.youxuezhibo.module_public.adapter;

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
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.PromotionBean;
import com.baijiayun.youxuezhibo.module_public.fragment.PromotionCommonFragment;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.SalesHelper;

/**
 * Rows are PromotionBean items; the holder type is the shared base ViewHolder so one adapter can
 * produce both course and book holders.
 */
public class PromotionCommonAdapter extends CommonRecyclerAdapter<PromotionBean, PromotionCommonAdapter.ViewHolder> {

    /**
     * Receives share taps; it may stay null, in which case share taps do nothing.
     */
    private OnShareListener mOnShareListener;
    /**
     * Single view type for the whole list, used both to create and to bind holders; every holder
     * must match it or the casts in onBindViewHolder fail.
     */
    private int mType;

    /**
     * Shared by every holder this adapter creates, so holders only report a position and the
     * adapter does the item lookup against its current data.
     */
    private OnPositionClickListener onPositionClickListener = new OnPositionClickListener() {
        @Override
        public void onPositionClick(int position, View v) {
            // getAdapterPosition gives NO_POSITION while a holder is being removed or rebound, so
            // that case is dropped rather than passed to getItem.
            if (mOnShareListener != null && position != RecyclerView.NO_POSITION) {
                PromotionBean bean = getItem(position);
                // Sends course_basis_id, not the item's own id, together with the adapter type and
                // the item's course type.
                mOnShareListener.onShareClick(bean.getCourse_basis_id(), mType, bean.getCourse_type());
            }
        }
    };

    public PromotionCommonAdapter(Context activity) {
        super(activity);
    }

    /**
     * The viewType here is always mType because getItemViewType returns nothing else.
     */
    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // type 1 uses the course layout, types 3 and 4 the book layout
        switch (viewType) {
            case PromotionCommonFragment.TYPE_COURSE:
                itemView = mInflater.inflate(R.layout.public_item_list_live, null);
                return new CourseViewHolder(itemView, onPositionClickListener);
            case PromotionCommonFragment.TYPE_BOOKS:
            case PromotionCommonFragment.TYPE_LIBRARY:
                itemView = mInflater.inflate(R.layout.public_recycler_item_book_item, null);
                return new BooksViewHolder(itemView, onPositionClickListener);
            // Any type outside the three handled ones is logged and gives no holder.
            default:
                Logger.e("you will never see this log , is you see this ,then there is a new type Promotion I don't know");
                return null;
        }
    }

    /**
     * Branches on mType rather than on the holder's class; the holder was created for the same
     * mType, so the cast matches as long as setType is not changed after holders exist.
     */
    @Override
    protected void onBindViewHolder(PromotionCommonAdapter.ViewHolder holder, PromotionBean item, int position) {
        if (mType == PromotionCommonFragment.TYPE_COURSE) {
            showCourseView(item, (CourseViewHolder) holder);
        } else {
            BooksViewHolder booksViewHolder = (BooksViewHolder) holder;
            booksViewHolder.nameTv.setText(SalesHelper.makeImageTitle(mContext, item.getTitle(), SalesHelper.getSalesImage(item.getIs_has_coupon(), 0)), TextView.BufferType.SPANNABLE);
            // Integer arithmetic truncates before formatting: price 1999 with proportion 15 gives
            // 29985 / 100 = 299.
            booksViewHolder.dividendAmountTv.setText(mContext.getString(R.string.public_promotion_amount_pre, PriceUtil.getCommonPrice(item.getPrice() * item.getProportion() / 100)));
            booksViewHolder.buyCountTv.setText(mContext.getString(R.string.common_books_buy_count_format, item.getSales_num()));
            // The struck-through original price is hidden for every book row; only the current
            // price is shown.
            booksViewHolder.originPriceTv.setVisibility(View.GONE);
            // A zero price shows the free text in green, any other price the formatted amount in
            // red; both branches set the colour because recycled views keep the last one.
            if (item.getPrice() == 0) {
                booksViewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color_green));
                booksViewHolder.priceTv.setText(mContext.getString(R.string.common_price_free));
            } else {
                booksViewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                booksViewHolder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getPrice())));
            }
            // Falls back to the default course drawable while loading or when the cover is
            // missing.
            GlideManager.getInstance().setCommonPhoto(((BooksViewHolder) holder).bookIv, R.drawable.common_course_dufault, mContext, item.getCourse_cover(), false);
        }
    }

    /**
     * Binds a course row; unlike book rows it swaps whole views between a free label and a
     * symbol-plus-amount pair instead of recolouring one text view.
     */
    private void showCourseView(PromotionBean item, CourseViewHolder viewHolder) {
        GlideManager.getInstance().setCommonPhoto(viewHolder.courseImg, mContext, item.getCourse_cover());
        // Same truncating dividend formula as the book rows.
        viewHolder.dividendAmountTv.setText(mContext.getString(R.string.public_promotion_amount_pre, PriceUtil.getCommonPrice(item.getPrice() * item.getProportion() / 100)));
        viewHolder.titleTv.setText(SalesHelper.makeImageTitle(mContext, item.getTitle(), SalesHelper.getSalesImage(item.getIs_has_coupon(), 0)), TextView.BufferType.SPANNABLE);
        viewHolder.originPriceTv.setVisibility(View.GONE);
        // Both branches set all three views' visibility so a recycled holder never shows both the
        // free label and a price.
        if (item.getPrice() == 0) {
            viewHolder.priceFreeTv.setVisibility(View.VISIBLE);
            viewHolder.priceSymbolTxt.setVisibility(View.GONE);
            viewHolder.priceTv.setVisibility(View.GONE);
        } else {
            viewHolder.priceFreeTv.setVisibility(View.GONE);
            viewHolder.priceSymbolTxt.setVisibility(View.VISIBLE);
            viewHolder.priceTv.setVisibility(View.VISIBLE);
            viewHolder.priceTv.setText(PriceUtil.getCommonPrice(item.getPrice()));
        }
        // The course type number is turned into display text by CommonConstant.getCoureName.
        viewHolder.courseTypeTv.setText(CommonConstant.getCoureName(item.getCourse_type()));
        viewHolder.buyCountTxt.setText(mContext.getString(R.string.common_buy_count_format, item.getSales_num()));
    }

    /**
     * Call before the adapter lays out any rows, since the view type and binding path of every row
     * come from this value.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Returns the same type for every position, so the list never mixes layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    public void setOnShareListener(OnShareListener listener) {
        this.mOnShareListener = listener;
    }

    /**
     * Empty common base so one adapter type parameter covers both layouts.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of the course layout, looked up once per inflated row.
     */
    public static class CourseViewHolder extends PromotionCommonAdapter.ViewHolder {
        ImageView courseImg;
        TextView titleTv;
        TextView buyCountTxt;
        TextView priceSymbolTxt;
        TextView priceTv;
        TextView priceFreeTv;
        TextView courseTypeTv;
        TextView dividendAmountTv;
        TextView originPriceTv;
        ImageView shareIv;

        public CourseViewHolder(View itemView, OnPositionClickListener onPositionClickListener) {
            super(itemView);
            courseImg = itemView.findViewById(R.id.iv_course);
            titleTv = itemView.findViewById(R.id.tv_title);
            buyCountTxt = itemView.findViewById(R.id.tv_buy_count);
            dividendAmountTv = itemView.findViewById(R.id.tv_dividend_amount);
            priceSymbolTxt = itemView.findViewById(R.id.tv_price_symbol);
            priceTv = itemView.findViewById(R.id.tv_price);
            priceFreeTv = itemView.findViewById(R.id.tv_price_free);
            courseTypeTv = itemView.findViewById(R.id.tv_course_type);
            originPriceTv = itemView.findViewById(R.id.tv_origin_price);
            shareIv = itemView.findViewById(R.id.iv_share);

            // Adds the strike-through flag to the existing paint flags once here, since the paint
            // keeps it across rebinds.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at tap time, not at bind time, so it stays correct after
                    // items move.
                    int position = getAdapterPosition();
                    onPositionClickListener.onPositionClick(position, v);
                }
            });
        }
    }

    /**
     * Holds the views of the book layout, used for both the book and library types.
     */
    public static class BooksViewHolder extends PromotionCommonAdapter.ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView buyCountTv;
        TextView dividendAmountTv;
        ImageView shareIv;
        TextView priceTv;
        TextView originPriceTv;

        public BooksViewHolder(View itemView, OnPositionClickListener onPositionClickListener) {
            super(itemView);
            bookIv = itemView.findViewById(R.id.iv_book);
            nameTv = itemView.findViewById(R.id.tv_name);
            buyCountTv = itemView.findViewById(R.id.tv_buy_count);
            dividendAmountTv = itemView.findViewById(R.id.tv_dividend_amount);
            shareIv = itemView.findViewById(R.id.iv_share);
            priceTv = itemView.findViewById(R.id.tv_price);
            originPriceTv = itemView.findViewById(R.id.tv_origin_price);

            // Same one-time strike-through setup as in the course holder.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    onPositionClickListener.onPositionClick(position, v);
                }
            });
        }
    }

    /**
     * Internal bridge from holder clicks to the adapter, carrying the adapter position and the
     * tapped view.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position, View v);
    }

    /**
     * Callback for share taps, given the course basis id, the adapter's current type and the
     * item's course type.
     */
    public interface OnShareListener {
        void onShareClick(int courseId, int type, int courseType);
    }
}
