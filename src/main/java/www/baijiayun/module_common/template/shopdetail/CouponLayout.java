/*
 * Shows up to three coupon amount chips in a horizontal row beside a coupon image, and reports the
 * whole coupon list when that image is tapped. Each setCouponList call decides whether the row is
 * visible, removes the chips the previous call added, and inserts new chips after the first child.
 * The inflated leading child therefore always stays at index 0.
 */
package www.baijiayun.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.CouponBean;

/**
 * 优惠券样式布局
 */
public class CouponLayout extends LinearLayout {

    private ImageView mCouponImg;
    private CouponClickListener couponListener;
    /**
     * The last list that was accepted. Its size tells the next setCouponList call how many chips
     * to remove. The click callback passes it on whole, including coupons beyond the three shown.
     * It stays null until a list is accepted.
     */
    private List<CouponBean> mCouponList;

    public CouponLayout(Context context) {
        this(context, null);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_coupon_layout, this);
        setOrientation(HORIZONTAL);
        mCouponImg = (ImageView) findViewById(R.id.coupon_img);
        mCouponImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponListener != null) {
                    couponListener.onCouponClick(mCouponList);
                }
            }
        });
    }

    public void setCouponList(List<CouponBean> couponList, int price, int vipPrice, boolean isVip) {
        // The row is hidden for a zero price, for a VIP buyer with a zero VIP price, or when there
        // are no coupons. The early return keeps the old chips and mCouponList, so the removal
        // count on the next visible call still matches.
        if (price == 0 || (isVip && vipPrice == 0) || couponList == null || couponList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        if (mCouponList != null) {
            // Removes min(old size, 3) views at index 1, which is exactly the number of chips the
            // previous call added.
            for (int i = 0; i < (mCouponList.size() < 3 ? mCouponList.size() : 3); i++) {
                removeViewAt(1);
            }
        }
        mCouponList = couponList;
        int couponShowCount = couponList.size();
        // This is the index of the last coupon to show: 5 coupons give 2, and 2 coupons give 1.
        couponShowCount = couponShowCount < 3 ? couponShowCount - 1 : 2;
        // Walking backwards and inserting each chip at index 1 leaves the chips in list order. For
        // example, with i = 2, 1, 0 the row ends as coupon 0, 1, 2.
        for (int i = couponShowCount; i >= 0; i--) {
            TextView couponTv = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtil.dp2px(10);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            couponTv.setBackgroundResource(R.drawable.common_coupon_bg);
            couponTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_red));
            couponTv.setTextSize(12);
            couponTv.setGravity(Gravity.CENTER);
            couponTv.setText(getContext().getString(R.string.common_coupon_desc, PriceUtil.getYuanPrice(couponList.get(i).getAccount())));
            addView(couponTv, 1, layoutParams);
        }
    }

    public void setCouponImgClickListener(CouponClickListener listener) {
        this.couponListener = listener;
    }

    public interface CouponClickListener {
        /**
         * 优惠券按钮点击回调
         *
         * @param couponList 此商品的优惠券列表
         */
        void onCouponClick(List<CouponBean> couponList);
    }
}
