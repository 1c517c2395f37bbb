/*
 * Binds a list of orders whose rows vary by shop type (cover shape and scale) and by pay state
 * (status text, action button, comment marker and group-buy panel). getItemViewType maps each
 * order to one of three view types, so each holder's cover scale and rounding are fixed once when
 * the holder is created. A tap on the action button goes through clickPositionListener to the
 * registered OnActionListener along with the order's pay state. Paid group-buy orders start a
 * shared GroupCountDownHandler that, every five seconds, rewrites the remaining-time text of
 * visible rows through the LinearLayoutManager captured when the adapter is attached.
 */
package com.baijiayun.youxuezhibo.module_order.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.bean.OrderSpellInfo;
import com.baijiayun.youxuezhibo.module_order.config.OrderConstant;
import com.baijiayun.youxuezhibo.module_order.helper.OrderStatusHelper;
import com.nj.baijiayun.logger.log.Logger;

import java.lang.ref.WeakReference;

import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.ChapterDateAndNumHelper;

public class OrderItemAdapter extends CommonRecyclerAdapter<OrderData, OrderItemAdapter.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and read in onCreateDefaultViewHolder.
     */
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_BOOK = 2;
    private static final int TYPE_VIP = 3;
    private OnActionListener mActionListener;
    /**
     * Captured in onAttachedToRecyclerView; both the countdown handler and updateGroupBuy
     * dereference it, so the adapter must be attached to a RecyclerView with a
     * LinearLayoutManager.
     */
    private LinearLayoutManager layoutManager;

    public OrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever items are inserted or removed.
        return position;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        // clickPositionListener is a field initializer, so it already exists by the time holders
        // are created.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.order_item_adapter_orderitem_layout, null), clickPositionListener);
        switch (viewType) {
            case TYPE_COURSE:
                float courseScale = getFloat(mContext, R.dimen.basic_course_height_scale);
                viewHolder.course_img.setAdapterScale(courseScale);
                // Course and VIP covers use round mode 2 with a 3dp radius; book covers use mode 0
                // and keep their default radius.
                viewHolder.course_img.setRoundMode(2);
                viewHolder.course_img.setRoundRadiusDP(3);
                break;
            case TYPE_BOOK:
                float bookScale = getFloat(mContext, R.dimen.basic_book_height_scale);
                viewHolder.course_img.setAdapterScale(bookScale);
                viewHolder.course_img.setRoundMode(0);
                break;
            case TYPE_VIP:
                float vipScale = getFloat(mContext, R.dimen.basic_vip_scale);
                viewHolder.course_img.setAdapterScale(vipScale);
                viewHolder.course_img.setRoundMode(2);
                viewHolder.course_img.setRoundRadiusDP(3);
                break;

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        OrderData orderData = getItem(position);
        // Books and library items become TYPE_BOOK, VIP becomes TYPE_VIP, and course, balance and
        // any unknown type fall back to TYPE_COURSE.
        return getShopViewType(orderData.getShop_type(), orderData);
    }

    private int getShopViewType(int type, OrderData data) {
        switch (type) {
            case CommonConstant.SHOP_TYPE_BOOKS:
            case CommonConstant.SHOP_TYPE_LIBRARY:
                return TYPE_BOOK;
            case CommonConstant.SHOP_TYPE_VIP:
                return TYPE_VIP;
            case CommonConstant.SHOP_TYPE_COURSE:
            case CommonConstant.SHOP_TYPE_BALANCE:
            default:
                return TYPE_COURSE;
        }
    }


    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, OrderData orderData, int position) {

        int shopType = orderData.getShop_type();
        // Steps run in order: cover image, state-dependent widgets, shared text fields, then the
        // address row.
        showShopTypeDifference(shopType, orderData, viewHolder);

        //展示状态不同的控件
        int orderState = orderData.getPay_states();
        showStateDifference(viewHolder, orderData, orderState);


        //展示差异较小的控件
        showSameLayout(viewHolder, orderData);

        showAddress(viewHolder,orderData);

    }

    private void showAddress(ViewHolder viewHolder, OrderData orderData) {
        // 课程类型 7 显示上课地址
        int courseType = orderData.getCourse_type();
        // Only face-to-face courses show the address row; every other type hides it, so a recycled
        // row never keeps an old address.
        if(courseType==CommonConstant.COURSE_TYPE_FACE){
            viewHolder.mAddressLyout.setVisibility(View.VISIBLE);
            viewHolder.mAddressTv.setText(orderData.getFace_address());

        } else {
            viewHolder.mAddressLyout.setVisibility(View.GONE);
        }
    }

    private void showSameLayout(ViewHolder viewHolder, OrderData orderData) {
        viewHolder.order_title.setText(orderData.getShop_name());
        // created_at is handed to TimeUtils with a full date-time pattern.
        viewHolder.order_time.setText(TimeUtils.getDateToString(orderData.getCreated_at(),"yyyy-MM-dd HH:mm:ss"));
        viewHolder.order_pay.setText(mContext.getString(R.string.common_price_format,
                PriceUtil.getCommonPrice(orderData.getOrder_price())));
        viewHolder.order_num.setText("订单编号：" + orderData.getOrder_number());
        viewHolder.mChapterTv.setText(ChapterDateAndNumHelper.getChapter(mContext, orderData.getShop_type(), orderData.getStart_play(), orderData.getEnd_play(), orderData.getChapter_count()));
    }

    private void showStateDifference(ViewHolder viewHolder, OrderData orderData, int orderState) {
        // Shared widgets are reset before the switch because holders are recycled, so a row never
        // shows the prompt, group panel or comment marker left from a previous order.
        viewHolder.order_time_tv.setText(null);
        viewHolder.status_tv.setText(OrderStatusHelper.getStatusName(mContext, orderState));
        viewHolder.status_tv.setTextColor(OrderStatusHelper.getStatusTvColor(mContext, orderState));

        viewHolder.spellInfoLayout.setVisibility(View.GONE);

        //默认不显示评价
        viewHolder.commentTxt.setVisibility(View.GONE);

        // States 1, 2 and 7 show the action layout. States 3 and 6 hide it. Any other state is
        // logged and also hides it.
        switch (orderState) {
            case OrderConstant.ORDER_TYPE_UN_PAY:
                showActionLayout(viewHolder);
                viewHolder.order_time_tv.setText(orderData.getPrompt());
                viewHolder.commentTxt.setVisibility(View.GONE);
                viewHolder.actionTxt.setText(mContext.getString(R.string.order_pay_now));
                break;

            case OrderConstant.ORDER_TYPE_PAYED:
                OrderSpellInfo spellInfo = orderData.getSpell_info();
                // The group panel needs all three conditions: spell info present, a positive
                // spell_id, and a spell status that OrderStatusHelper accepts for sharing.
                if (spellInfo != null && orderData.getSpell_id() > 0 && OrderStatusHelper.isShowGroupShare(spellInfo.getStatus())) {
                    // Only one countdown runs per adapter; the handler clears this field when the
                    // list leaves the window, so a later bind can start a fresh one.
                    if (countDownHandler==null) {
                        countDownHandler = new GroupCountDownHandler(this);
                        countDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
                    }
                    showActionLayout(viewHolder);
                    viewHolder.actionTxt.setText(mContext.getString(R.string.order_group_share));
                    viewHolder.spellInfoLayout.setVisibility(View.VISIBLE);
                    // The remaining headcount is user_num minus spell_num; for example 5 needed
                    // with 3 joined shows 2.
                    viewHolder.updateGroupTv(System.currentTimeMillis(), spellInfo.getUser_num() - spellInfo.getSpell_num(),
                            spellInfo.getEnd_time(), mContext.getString(R.string.order_group_remain_format));

                } else {
                    // Outside group buying, a paid order shows a confirm-receipt action only when
                    // its ship status allows it.
                    if (OrderStatusHelper.isShowConfirmShip(orderData.getShip_status())) {
                        showActionLayout(viewHolder);
                        viewHolder.actionTxt.setText(mContext.getString(R.string.order_confirm_ship));
                    } else {
                        hideActionLayout(viewHolder);
                    }
                }

                break;
            case OrderConstant.ORDER_TYPE_COMPLETE:
                showActionLayout(viewHolder);
                // Evaluated orders show the comment marker and hide the action text while the
                // prompt and divider stay visible. Unevaluated orders show the comment-now action
                // instead.
                viewHolder.commentTxt.setVisibility( orderData.isEvaluate()?View.VISIBLE:View.GONE);
                if (!orderData.isEvaluate()) {
                    viewHolder.actionTxt.setText(mContext.getString(R.string.order_comment_now));
                } else {
                    viewHolder.actionTxt.setVisibility(View.GONE);
                }
                break;
            case OrderConstant.ORDER_TYPE_CANCELED:
            case OrderConstant.ORDER_TYPE_REFUND:
                hideActionLayout(viewHolder);
                break;
            default:
                Logger.e("unknown order type here!");
                hideActionLayout(viewHolder);
                break;
        }
    }

    private void hideActionLayout(ViewHolder viewHolder) {
        viewHolder.actionTxt.setVisibility(View.GONE);
        // Hides the prompt text and divider along with the button, so the whole action row goes
        // away.
        viewHolder.order_time_tv.setVisibility(View.GONE);
        viewHolder.dividerView3.setVisibility(View.GONE);

    }

    private void showActionLayout(ViewHolder viewHolder) {
        viewHolder.actionTxt.setVisibility(View.VISIBLE);
        viewHolder.order_time_tv.setVisibility(View.VISIBLE);
        viewHolder.dividerView3.setVisibility(View.VISIBLE);
    }

    private void showShopTypeDifference(int shopType, OrderData orderData, ViewHolder viewHolder) {
        // Shop types 3 and 4 request the cover with the book placeholder. Every other type
        // requests it through the plain overload.
        if (shopType == CommonConstant.SHOP_TYPE_BOOKS || shopType == CommonConstant.SHOP_TYPE_LIBRARY) {
            GlideManager.getInstance().setCommonPhoto(viewHolder.course_img, R.drawable.common_default_book,
                    mContext, orderData.getCourse_cover(), false);
        } else if (shopType == CommonConstant.SHOP_TYPE_VIP) {
            GlideManager.getInstance().setCommonPhoto(viewHolder.course_img, mContext, orderData.getCourse_cover());
        } else {
            GlideManager.getInstance().setCommonPhoto(viewHolder.course_img, mContext, orderData.getCourse_cover());
        }
    }

    /**
     * Reads a dimen resource holding a raw float, such as a height scale; the resource must be
     * float-typed for getFloat to give a meaningful value.
     */
    private float getFloat(Context mContext, @DimenRes int resId) {
        TypedValue outValue = new TypedValue();
        mContext.getResources().getValue(resId, outValue, true);
        return outValue.getFloat();
    }


    /**
     * 返回一个更新过的数据
     */
    public OrderData notifyCommented(int position) {
        // Marks the order as evaluated and rebinds it, which takes the complete-state branch to
        // show the comment marker; the same object is returned to the caller.
        OrderData data = getItems().get(position);
        data.setIs_evaluate(1);
        notifyItemChanged(position);
        return data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast assumes a LinearLayoutManager; the countdown uses it to find visible rows and
        // to check attachment to the window.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_title;
        TextView mChapterTv;
        TextView order_time;
        TextView status_tv;
        TextView order_pay;
        TextView order_num;
        RoundImageView course_img;
        TextView order_time_tv;
        TextView actionTxt;
        View dividerView3;
        TextView commentTxt;

        LinearLayout spellInfoLayout;
        TextView groupDescTv;
        TextView groupStatusTv;
        LinearLayout mAddressLyout;
        TextView mAddressTv;

        public ViewHolder(View itemView, final ClickPositionListener clickPositionListener) {
            super(itemView);
            order_title = (TextView) itemView.findViewById(R.id.tv_order_title);
            mChapterTv = (TextView) itemView.findViewById(R.id.tv_chapter_info);
            order_time = (TextView) itemView.findViewById(R.id.order_time);
            status_tv = (TextView) itemView.findViewById(R.id.tv_status);
            order_pay = (TextView) itemView.findViewById(R.id.order_pay);
            order_num = (TextView) itemView.findViewById(R.id.order_num);
            course_img = (RoundImageView) itemView.findViewById(R.id.iv_course);
            order_time_tv = (TextView) itemView.findViewById(R.id.tv_order_desc);
            actionTxt = (TextView) itemView.findViewById(R.id.tv_action);
            commentTxt = (TextView) itemView.findViewById(R.id.comment_txt);
            dividerView3 = itemView.findViewById(R.id.divider_view3);
            spellInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_spell_info);
            groupDescTv = (TextView) itemView.findViewById(R.id.tv_group_desc);
            groupStatusTv = (TextView) itemView.findViewById(R.id.tv_group_status);
            mAddressLyout = (LinearLayout) itemView.findViewById(R.id.course_address_ll);
            mAddressTv = (TextView) itemView.findViewById(R.id.course_address_tv);

            actionTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current adapter position, which is -1 when the row is
                    // no longer bound.
                    clickPositionListener.click(getAdapterPosition());
                }
            });
        }

        /**
         * endTime is compared in seconds, so currentTime in milliseconds is divided by 1000.
         * Example: 5430 seconds left gives 1 hour (5430/3600) and 30 minutes (1830/60). An expired
         * group is clamped to 0 hours 0 minutes.
         */
        public void updateGroupTv(long currentTime, int remindCnt, long endTime, String remainFormat) {
            long restTime = endTime - currentTime / 1000;
            if (restTime < 0) {
                restTime = 0;
            }
            int remainHour = (int) (restTime / 60 / 60);
            int remainMin = (int) (restTime % (60 * 60) / 60);
            groupDescTv.setText(String.format(remainFormat, remindCnt, remainHour, remainMin));
        }
    }

    private ClickPositionListener clickPositionListener = new ClickPositionListener() {
        @Override
        public void click(int position) {
            // A position of -1 from a detached row is dropped, and nothing happens when no
            // listener is set.
            if (position >= 0) {
                if (mActionListener != null) {
                    OrderData data = getItem(position);
                    if (data != null) {
                        // The pay state goes along with the order so the listener can tell which
                        // action the button stood for.
                        mActionListener.onActionClick(data.getPay_states(), data, position);
                    }
                }
            }
        }
    };

    /**
     * Shared across all rows, so a single handler drives every visible group-buy countdown.
     */
    private GroupCountDownHandler countDownHandler;

    public static class GroupCountDownHandler extends Handler {
        public static final int COUNT_DOWN = 22;
        /**
         * Held weakly so pending messages don't keep the adapter alive; if it has been collected,
         * the loop just stops.
         */
        private WeakReference<OrderItemAdapter> refAdapter;

        public GroupCountDownHandler(OrderItemAdapter adapter) {
            refAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNT_DOWN:
                    OrderItemAdapter adapter = refAdapter.get();
                    if (adapter == null) {
                        return;
                    }
                    // Stops once the list has left the window; the next bind of an active group
                    // order starts it again.
                    if (!adapter.layoutManager.isAttachedToWindow()) {
                        adapter.countDownHandler = null;
                        return;
                    }
                    adapter.updateGroupBuy(System.currentTimeMillis());
                    // Reschedules itself, so the countdown keeps running every 5 seconds while
                    // the list is in the window.
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000 * 5);
                    break;
                default:
                    break;


            }
        }
    }

    private void updateGroupBuy(long currentTime) {
        // Only rows currently on screen are refreshed; off-screen rows get the current time when
        // they are next bound.
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        for (int i=start;i<=end;i++){
            OrderData data = getItem(i);
            if(data!=null){
                OrderSpellInfo spellInfo = data.getSpell_info();
                // Only group buys with spell status 2 are refreshed here.
                if (data.getSpell_id()>0&&spellInfo != null && spellInfo.getStatus() == 2) {
                    // Relies on each item view carrying its ViewHolder as its tag.
                    ViewHolder viewHolder = (ViewHolder) layoutManager.findViewByPosition(i).getTag();
                    viewHolder.updateGroupTv(currentTime, spellInfo.getUser_num() - spellInfo.getSpell_num(), spellInfo.getEnd_time(), mContext.getString(R.string.order_group_remain_format));
                }
            }
        }
    }

    public interface ClickPositionListener {
        void click(int position);
    }

    public void setActionListener(OnActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Gets the order's pay state, the order, and its adapter position whenever a row's action
     * button is tapped.
     */
    public interface OnActionListener {

        void onActionClick(int state, OrderData orderData, int position);
    }
}
