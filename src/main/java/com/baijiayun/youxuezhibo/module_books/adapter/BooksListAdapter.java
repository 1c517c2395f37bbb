/*
 * Binds each BookInfoBean to a list row showing cover, name with sales markers, author, star
 * rating, comment count and price. The inflater and context it uses come from
 * CommonRecyclerAdapter.
 */
package com.baijiayun.youxuezhibo.module_books.adapter;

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
import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;

import www.baijiayun.module_common.helper.SalesHelper;

public class BooksListAdapter extends CommonRecyclerAdapter<BookInfoBean, BooksListAdapter.ViewHolder> {
    public BooksListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.books_recycler_item_book_item, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, BookInfoBean item, int position) {
        // The price follows the same rules as the home page: the spell price in red beside a
        // struck-through regular price, the free text in green for 0, or the regular price in red.
        if (item.getIs_has_spell() == 1) {
            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
            holder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getSpell_price())));
            holder.originPriceTv.setVisibility(View.VISIBLE);
            holder.originPriceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getPrice())));
        } else {
            holder.originPriceTv.setVisibility(View.GONE);
            if (item.getPrice() == 0) {
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color_green));
                holder.priceTv.setText(mContext.getString(R.string.common_price_free));
            } else {
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                holder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getPrice())));
            }
        }

        holder.authorTv.setText(item.getAuthor());
        // The name is set only through SalesHelper, which gets the name, the spell and coupon
        // flags and the target view.
        SalesHelper.setSalesText(mContext, item.getName(), item.getIs_has_spell(), item.getIs_has_coupon(), holder.nameTv);

        GlideManager.getInstance().setCommonPhoto(holder.bookIv, mContext, item.getImg());
        // The grade goes straight to the rating bar as its star value.
        holder.myRatingBar.setStar(item.getGrade());
        // The comment count is filled into a shared format string resource.
        holder.commentCountTv.setText(mContext.getString(R.string.common_comment_format, item.getComment_num()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView authorTv;
        MyRatingBar myRatingBar;
        TextView commentCountTv;
        TextView priceTv;
        TextView originPriceTv;


        public ViewHolder(View itemView) {
            super(itemView);
            bookIv = itemView.findViewById(R.id.iv_book);
            nameTv = itemView.findViewById(R.id.tv_name);
            authorTv = itemView.findViewById(R.id.tv_author);
            commentCountTv = itemView.findViewById(R.id.tv_comment_count);
            priceTv = itemView.findViewById(R.id.tv_price);
            myRatingBar = itemView.findViewById(R.id.my_rating_bar);
            originPriceTv = itemView.findViewById(R.id.tv_origin_price);
            // OR-ing the flag strikes through the origin price while keeping its other paint
            // flags.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Made non-clickable so the rating bar only displays the grade.
            myRatingBar.setClickable(false);
        }
    }
}
