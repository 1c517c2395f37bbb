/*
 * Binds a home-page row to an auto-playing image carousel sized from the screen width, and opens
 * the matching banner's target when an image is tapped. One list from the wrapper bean feeds both
 * the carousel images and the click lookup. Each element of that list goes to GlideImageLoader,
 * which reads it as a BannerBean.
 */
package com.baijiayun.youxuezhibo.module_main.holder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.WrapIndexBean;
import com.baijiayun.youxuezhibo.module_main.loader.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import www.baijiayun.module_common.bean.BannerBean;
import www.baijiayun.module_common.helper.BannerJumpHelper;

public class BannerViewHolder extends BaseMultTypeViewHolder<WrapIndexBean> {
    public BannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.main_banner_layout);
    }

    @Override
    public void bindData(final WrapIndexBean model, int position, BaseRecyclerAdapter adapter) {
        Banner banner = (Banner) getView(R.id.main_banner);
        // The height is the width times 5 over 11 in integer math; for example, a 1080 px wide
        // screen gives 5400 / 11 = 490 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 5 / 11);
        banner.setLayoutParams(layoutParams);
        //设置样式，属性添加
        banner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.DepthPage)
                .isAutoPlay(true)
                .setIndicatorGravity(6)
                .setDelayTime(3000)
                .setImages(model.getBannerBean())
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener's position is treated as one-based, so the first image maps to
                // index 0. The element is cast to BannerBean, as the loader also requires.
                BannerBean bannerBean = (BannerBean) model.getBannerBean().get(position - 1);

                BannerJumpHelper.handleBannerClick(bannerBean, context);

            }
        });

    }
}
