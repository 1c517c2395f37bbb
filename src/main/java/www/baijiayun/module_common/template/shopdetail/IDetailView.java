package www.baijiayun.module_common.template.shopdetail;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.MultiStateView;

import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

/**
 * View contract for the shop detail page. DetailPresenter calls it, and DetailActivity implements
 * it along with the multi-state display.
 */
public interface IDetailView extends MultiStateView {
    /**
     * 商品收藏按钮状态
     *
     * @param enable 是否可点击 enable：是(可点击);disenable：否(不可点击)
     */
    void starEnable(boolean enable);

    /**
     * 分享
     *
     * @param data 分享信息
     */
    void share(ShareInfo data);

    /**
     * 显示收藏是否成功
     *
     * @param isStar 是否收藏成功
     */
    void showStarResult(boolean isStar);

    /**
     * 优惠券领取成功
     *
     * @param collectCouponPosition 点击领取的优惠券位置
     * @param isCanGet              是否可继续领取优惠券
     */
    void handleCouponCollect(int collectCouponPosition, int isCanGet);

    /**
     * 将结果传回父Activity
     */
    public void postResult();

    /**
     * 展示拼团，会员，优惠券等销售数据
     *
     * @param couponList 优惠券列表
     * @param price      商品原价
     * @param vipPrice   商品会员价
     * @param isVip      是否会员
     * @param isSetVip   是否有会员商品
     * @param group      拼团数据
     * @param isBuy      是否购买过当前商品
     */
    void showSalesLayout(List<CouponBean> couponList, int price, int vipPrice, boolean isVip, int isSetVip, GroupBuyBean group, boolean isBuy);

    /**
     * 订单支付确认，跳转确认订单页面
     *
     * @param shopId       商品id
     * @param needAddress  是否需要收货地址
     * @param shopType     商品类型
     * @param shopPrice    商品价格
     */
    void confirmOrder(int shopId, boolean needAddress, int shopType, int shopPrice);

    /**
     * Group-buy overload. Its parameter order differs from the four-argument overload (shopType
     * comes before needAddress), so arguments must not be swapped between them.
     */
    void confirmOrder(int shopId, int shopType, boolean needAddress, int price, int shopSpellId, int shopGroupId);

    /**
     * 显示普通购买按钮
     */
    void showNormalBuyLayout();

    /**
     * 展示底部拼团按钮
     *
     * @param price      单独购买价格
     * @param groupPrice 拼团价格
     */
    void showGroupBottomLayout(int price, int groupPrice);
}
