/*
 * Shows how much a non-member would save on a purchase and exposes a clickable text for joining,
 * hiding the whole bar when the user is already a member or the price is zero.
 */
package www.baijiayun.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;

import www.baijiayun.module_common.R;

public class JoinVipLayout extends LinearLayout {

    private TextView mJoinVipTv;
    private TextView mJoinVipDescTv;

    public JoinVipLayout(Context context) {
        this(context, null);
    }

    public JoinVipLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinVipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the parent attaches the layout's children directly to it,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_layout_join_vip_layout, this);

        setOrientation(HORIZONTAL);

        mJoinVipTv = (TextView) findViewById(R.id.tv_join_vip);
        mJoinVipDescTv = (TextView) findViewById(R.id.tv_join_vip_desc);
    }

    public void setJoinVipClickListener(View.OnClickListener l){
        mJoinVipTv.setOnClickListener(l);
    }

    /**
     * The saving is price minus vipPrice, formatted by PriceUtil into the description string; for
     * example price 5000 and vipPrice 3000 format 2000. When the bar is hidden its text is left
     * untouched.
     */
    public void setVipDiscountPrice(boolean isVip, int price, int vipPrice){
        if(isVip || price == 0){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            mJoinVipDescTv.setText(getContext().getString(R.string.common_vip_discount_desc, PriceUtil.getCommonPrice(price-vipPrice)));
        }
    }

}
