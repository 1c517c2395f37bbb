/*
 * Renders each coupon as a list row showing name, course category, price, validity and collect
 * state. getView recycles rows through a ViewHolder kept in the row's tag. updateCoupon reuses
 * that tag to repaint one visible row after its collect state changes, without rebuilding the
 * list. A collected coupon row is drawn disabled, and the color selectors set on its texts pick
 * their colors from that enabled state.
 */
package www.baijiayun.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.CouponBean;

public class CouponCollectAdapter extends BaseAdapter {
    private Context mContext;
    private List<CouponBean> mCouponList;
    private ListView mListView;

    public CouponCollectAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * in the rows.
     */
    public void setData(List<CouponBean> data) {
        this.mCouponList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are addressed by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mListView == null) {
            mListView = (ListView) parent;
        }
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given. The selectors are set once
        // here because a recycled row keeps them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.common_item_coupon_select_dialog, null);

            holder.couponNameTxt = (TextView) convertView.findViewById(R.id.coupon_name_txt);
            holder.couponPriceTxt = (TextView) convertView.findViewById(R.id.tv_coupon_price);
            holder.couponTypeDescTxt = (TextView) convertView.findViewById(R.id.coupon_type_desc_txt);
            holder.couponSelectTxt = (TextView) convertView.findViewById(R.id.coupon_select_txt);
            holder.couponPriceSymbolTxt = (TextView) convertView.findViewById(R.id.coupon_price_symbol_txt);
            holder.couponPeriodTxt = (TextView) convertView.findViewById(R.id.coupon_period_txt);

            holder.couponPriceSymbolTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.couponPriceTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.couponNameTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponBean item = getItem(position);
        holder.couponNameTxt.setText(item.getName());
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, item.getClassfiy_name()));
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(item.getAccount()));
        // Valid type "2" shows a start to end date range, and any other value shows a number of
        // days. getValid_type() must not be null here.
        if (item.getValid_type().equals("2")) {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(item.getValid_start()), TimeUtils.getDate(item.getValid_end())));
        } else {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_coupon_date_type_day, item.getValid_day()));
        }
        // The label and enabled state are reset on every bind, since a recycled row may carry the
        // state of another coupon.
        holder.couponSelectTxt.setText(mContext.getString(item.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
        convertView.setEnabled(!item.isCollected());
        holder.couponPriceTxt.setEnabled(!item.isCollected());
        holder.couponNameTxt.setEnabled(!item.isCollected());
        holder.couponPriceSymbolTxt.setEnabled(!item.isCollected());
        return convertView;
    }

    public boolean isCollected(int selection) {
        return mCouponList.get(selection).isCollected();
    }

    /**
     * Writes the new is_can_get into the bean first, then re-reads isCollected from it to repaint
     * the row, so the next getView for this position agrees with the refresh.
     */
    public void updateCoupon(int position, int is_can_get, ListView mCouponListView) {
        CouponBean couponBean = mCouponList.get(position);
        couponBean.setIs_can_get(is_can_get);
        int firstVisiblePosition = mCouponListView.getFirstVisiblePosition();
        int lastVisiblePosition = mCouponListView.getLastVisiblePosition();
        // only a visible row has a view to refresh
        if (position <= lastVisiblePosition && position >= firstVisiblePosition) {
            // Children are indexed from the first visible row: with rows 3 to 8 visible, position
            // 5 is child 2. Off-screen rows get their new state from getView when they scroll in.
            View view = mCouponListView.getChildAt(position - firstVisiblePosition);
            ViewHolder tag = (ViewHolder) view.getTag();
            tag.couponSelectTxt.setText( mContext.getString(couponBean.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
            view.setEnabled(!couponBean.isCollected());
            tag.couponPriceTxt.setEnabled(!couponBean.isCollected());
            tag.couponNameTxt.setEnabled(!couponBean.isCollected());
            tag.couponPriceSymbolTxt.setEnabled(!couponBean.isCollected());
        }
    }


    /**
     * Holds one row's text views so binding skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView couponNameTxt;
        TextView couponTypeDescTxt;
        TextView couponPriceTxt;
        TextView couponSelectTxt;
        TextView couponPriceSymbolTxt;
        TextView couponPeriodTxt;
    }

}
