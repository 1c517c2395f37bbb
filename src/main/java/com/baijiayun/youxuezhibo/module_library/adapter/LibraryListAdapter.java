/*
 * Binds store-list rows for library items: cover image, name with sales marks, author and price.
 * Each row uses one of three price styles, all decided inside onBindViewHolder. Group-buy items
 * show the group-buy price in red and the normal price struck through beside it. Other items hide
 * the struck price and show either a green free label or a red price.
 */
package com.baijiayun.youxuezhibo.module_library.adapter;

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
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryItemBean;

import www.baijiayun.module_common.helper.SalesHelper;

public class LibraryListAdapter extends CommonRecyclerAdapter<LibraryItemBean, LibraryListAdapter.ViewHolder> {
  public LibraryListAdapter(Context context) {
    super(context);
  }

  @Override
  protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.library_item_list_library, null));
  }

  @Override
  protected void onBindViewHolder(ViewHolder holder, LibraryItemBean item, int position) {
    GlideManager.getInstance().setCommonPhoto(holder.LibraryImg, mContext, item.getImg());
    // SalesHelper writes the name into nameTv together with the group-buy and coupon flags.
    SalesHelper.setSalesText(mContext, item.getName(), item.getIs_has_spell(), item.getIs_has_coupon(), holder.nameTv);
    holder.authorTv.setText(item.getAuthor());
    // For example, is_has_spell 1 shows spell_price as the main price and price as the struck one.
    // With is_has_spell 0 and price 0, the row shows the free label in green.
    if (item.getIs_has_spell() == 1) {
      // The text colour and the visibility of the struck price are set in every branch because a
      // recycled holder would otherwise keep the green colour or hidden state from an earlier row.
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

  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView LibraryImg;
    TextView nameTv;
    TextView authorTv;
    TextView priceTv;
    TextView originPriceTv;

    public ViewHolder(View itemView) {
      super(itemView);
      LibraryImg = (ImageView) itemView.findViewById(R.id.iv_library);
      nameTv = (TextView) itemView.findViewById(R.id.tv_name);
      authorTv = (TextView) itemView.findViewById(R.id.tv_author);
      priceTv = (TextView) itemView.findViewById(R.id.tv_price);
      originPriceTv = (TextView) itemView.findViewById(R.id.tv_origin_price);
      // The strike-through is added to the paint's existing flags rather than replacing
      // them.
      originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
  }
}
