/*
 * Renders a product price in one of three modes: an active group-buy with the regular price struck
 * through, a regular price with an optional member price, or a bare free label. setPrice and
 * setNormalPrice both call showSpellGroup first, and when it returns true they stop, because it
 * has already configured the views. Each of the three paths sets the visibility of all eight text
 * views. As a result, the result of a call never depends on what an earlier call left visible.
 */
package www.baijiayun.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

public class PriceLayout extends LinearLayout {

    private TextView mPriceTv;
    private TextView mPriceFreeTv;
    private TextView mPriceSymbolTv;
    private TextView mVipLogoTv;
    private TextView mVipPriceTv;
    private TextView mVipPriceFreeTv;
    private TextView mGroupCountTv;
    private TextView mGroupOriginPriceTv;

    public PriceLayout(Context context) {
        this(context, null);
    }

    public PriceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_price_layout, this);

        setOrientation(HORIZONTAL);

        mPriceTv = (TextView) findViewById(R.id.tv_price);
        mPriceFreeTv = (TextView) findViewById(R.id.tv_price_free);
        mPriceSymbolTv = (TextView) findViewById(R.id.tv_price_symbol);
        mVipLogoTv = (TextView) findViewById(R.id.tv_vip_logo);
        mVipPriceTv = (TextView) findViewById(R.id.tv_vip_price);
        mVipPriceFreeTv = (TextView) findViewById(R.id.tv_vip_price_free);

        mGroupCountTv = (TextView) findViewById(R.id.tv_group_count);
        mGroupOriginPriceTv = (TextView) findViewById(R.id.tv_group_origin_price);
    }

    /**
     * isSetVip equal to 1 turns on the member section. For example, price 1000, vipPrice 0 and
     * isSetVip 1 show the price, the symbol, the member logo and the member free label. Price 0
     * shows only the free label, whatever the member values are.
     */
    public void setPrice(int price, int vipPrice, int isSetVip, GroupBuyBean spellGroup) {
        setVisibility(VISIBLE);
        // A running group-buy takes precedence over both the free and the member display.
        if (showSpellGroup(price, spellGroup)) return;

        mGroupOriginPriceTv.setVisibility(GONE);
        mGroupCountTv.setVisibility(GONE);

        boolean isFree = price == 0;
        boolean isVipFree = vipPrice == 0;
        boolean isVipShow = isSetVip == 1;
        mPriceTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceSymbolTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceFreeTv.setVisibility(isFree ? VISIBLE : GONE);
        mVipPriceFreeTv.setVisibility(!isFree & isVipShow & isVipFree ? VISIBLE : GONE);
        mVipPriceTv.setVisibility(!isFree & isVipShow & !isVipFree ? VISIBLE : GONE);
        mVipLogoTv.setVisibility(!isFree & isVipShow ? VISIBLE : GONE);

        // The texts are written even when their views are hidden, so they hold current values if
        // shown later.
        mPriceTv.setText(PriceUtil.getCommonPrice(price));
        mVipPriceTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(vipPrice)));
    }

    /**
     * Same flow as setPrice, but every member view is hidden unconditionally.
     */
    public void setNormalPrice(int price, GroupBuyBean spellGroup) {
        setVisibility(VISIBLE);
        if (showSpellGroup(price, spellGroup)) return;

        mGroupOriginPriceTv.setVisibility(GONE);
        mGroupCountTv.setVisibility(GONE);
        mVipLogoTv.setVisibility(GONE);
        mVipPriceTv.setVisibility(GONE);
        mVipPriceFreeTv.setVisibility(GONE);
        boolean isFree = price == 0;
        mPriceTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceSymbolTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceFreeTv.setVisibility(isFree ? VISIBLE : GONE);

        mPriceTv.setText(PriceUtil.getCommonPrice(price));
    }

    /**
     * A group-buy applies when the bean is non-null and its end time, compared in seconds against
     * the clock, is now or later, or is 0, which counts as open-ended. For example, an end_time of
     * 0 always shows the group-buy.
     */
    private boolean showSpellGroup(int price, GroupBuyBean spellGroup) {
        if (spellGroup != null && (spellGroup.getEnd_time() >= System.currentTimeMillis() / 1000
        || spellGroup.getEnd_time() == 0)) {
            //spell group
            mPriceFreeTv.setVisibility(GONE);
            mVipPriceFreeTv.setVisibility(GONE);
            mVipPriceTv.setVisibility(GONE);
            mVipLogoTv.setVisibility(GONE);
            // The group size comes from getUser_num and is formatted into the count resource.
            mGroupCountTv.setText(getContext().getString(R.string.common_group_count_format, spellGroup.getUser_num()));
            mGroupCountTv.setVisibility(VISIBLE);
            mPriceSymbolTv.setVisibility(VISIBLE);
            mPriceTv.setVisibility(VISIBLE);
            mGroupOriginPriceTv.setVisibility(VISIBLE);

            // The group price becomes the main price. The price argument is formatted into the
            // struck-through original price text.
            mPriceTv.setText(PriceUtil.getCommonPrice(spellGroup.getSpell_price()));
            String priceStr = getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(price));
            SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
            StrikethroughSpan span = new StrikethroughSpan();
            // The strikethrough covers the whole formatted string, from index 0 to its length.
            ssb.setSpan(span, 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mGroupOriginPriceTv.setText(ssb);

            return true;
        }
        return false;
    }

    /**
     * Only switches visibility to the free label. It neither changes this layout's own visibility
     * nor updates any text.
     */
    public void showSimpleFree() {
        mGroupOriginPriceTv.setVisibility(GONE);
        mGroupCountTv.setVisibility(GONE);
        mVipLogoTv.setVisibility(GONE);
        mVipPriceTv.setVisibility(GONE);
        mVipPriceFreeTv.setVisibility(GONE);
        mPriceTv.setVisibility(GONE);
        mPriceSymbolTv.setVisibility(GONE);
        mPriceFreeTv.setVisibility(VISIBLE);
    }
}
