/*
 * Binds a list of subject course items into RecyclerView rows, each inflated from a shared
 * course-list layout. The ViewHolder looks up its views once and strikes through the
 * original-price text, so onBindViewHolder only has to fill in text, visibility and the cover
 * image for each item. Pricing has three display cases: a spell price with the struck-through
 * regular price beside it, a free label when the price is zero, or the plain price on its own.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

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
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.SubjectItemBean;

import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.SalesHelper;

public class SubjectItemAdapter extends CommonRecyclerAdapter<SubjectItemBean,SubjectItemAdapter.ViewHolder> {

    public SubjectItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The row is inflated without a parent, so it is not attached here; the RecyclerView
        // attaches it itself.
        return new ViewHolder(mInflater.inflate(R.layout.common_item_course_list_layout,null));
    }
    /**
     * Every price branch below sets the visibility of each price view. Holders are recycled, so a
     * row that showed the free label could otherwise keep it when it is reused for a paid item.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, SubjectItemBean item, int position) {
        //人数
        holder.shoppingCountTv.setText(item.getSales_num()+"人已报名");
        //钱
        if(item.isHasSpell())
        {
            // With a spell price, that price takes the main slot. For example, a spell price of 99
            // and a price of 199 put the formatted 99 in the main view and the formatted 199, via
            // common_price_format, in the struck-through view.
            holder.price_tv.setText(PriceUtil.getCommonPrice(item.getSpell_price()));
            holder.price_tv.setVisibility(View.VISIBLE);
            holder.priceSymbolTxt.setVisibility(View.VISIBLE);
            holder.priceFreeTv.setVisibility(View.GONE);
            holder.originPriceTv.setVisibility(View.VISIBLE);
            holder.originPriceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getPrice())));
        }
        else
        {
            holder.originPriceTv.setVisibility(View.GONE);
            // Without a spell price, a price of exactly zero swaps the price and its symbol for
            // the free label. Any other value, including a negative one, is shown as a price.
            if(item.getPrice()==0)
            {
                holder.price_tv.setVisibility(View.GONE);
                holder.priceSymbolTxt.setVisibility(View.GONE);
                holder.priceFreeTv.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.price_tv.setText(PriceUtil.getCommonPrice(item.getPrice()));
                holder.price_tv.setVisibility(View.VISIBLE);
                holder.priceSymbolTxt.setVisibility(View.VISIBLE);
                holder.priceFreeTv.setVisibility(View.GONE);
            }
        }
        //各种标签
        holder.title_tv.setText(SalesHelper.makeImageTitle(mContext,item.getTitle(), SalesHelper.getSalesImage(item.getIs_has_coupon(), item.getIs_has_spell())), TextView.BufferType.SPANNABLE);
        //类型
        holder.courseTypeTv.setText(CommonConstant.getCoureName(item.getCourse_type()));
        //老师
        holder.teacher_tv.setText("讲师："+item.getTeacher_name());
        //图片
        GlideManager.getInstance().setCommonPhoto(holder.course_img, mContext, item.getCourse_cover());

    }
    /**
     * Holds the row's views, which are found once for each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView course_img;
        TextView teacher_tv;
        TextView shoppingCountTv;
        TextView title_tv;
        TextView price_tv;
        TextView priceFreeTv;
        TextView priceSymbolTxt;
        TextView courseTypeTv;
        TextView originPriceTv;
        public ViewHolder(View itemView) {
            super(itemView);

            course_img=(ImageView)itemView.findViewById(R.id.iv_course);
            shoppingCountTv=(TextView)itemView.findViewById(R.id.tv_shopping_count);
            price_tv = (TextView)itemView.findViewById(R.id.tv_price);
            title_tv = (TextView)itemView.findViewById(R.id.title_tv);
            teacher_tv = (TextView)itemView.findViewById(R.id.teacher_tv);
            priceFreeTv = itemView.findViewById(R.id.tv_price_free);
            priceSymbolTxt = itemView.findViewById(R.id.tv_price_symbol);
            courseTypeTv = itemView.findViewById(R.id.tv_course_type);
            originPriceTv = itemView.findViewById(R.id.tv_origin_price);
            // Adds the strike-through flag to the existing paint flags rather than replacing them.
            // The flag is set once here, and the view is hidden whenever no spell price applies.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
