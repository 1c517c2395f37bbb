/*
 * Builds the books home page as one flat RecyclerView list from a BookHomeBean. The rows are a
 * banner, an optional category grid, a titled section for each recommend group that has books, and
 * a final titled section of round-list books. setData walks the bean once and records the row
 * count, the position of each section title row and where the round section starts.
 * getItemViewType, getTipItem and getBookItem then map any adapter position back to its data using
 * only those recorded positions. Caller-set listeners receive the tapped book, or a category id
 * with the full category list.
 */
package com.baijiayun.youxuezhibo.module_books.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.basic.widget.NestedGridLayoutManager;
import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookHomeBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookRecommendBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.BannerBean;
import www.baijiayun.module_common.helper.BannerJumpHelper;
import www.baijiayun.module_common.helper.SalesHelper;
import www.baijiayun.module_common.widget.CommonTipView;

public class BooksHomeAdapter extends RecyclerView.Adapter {
    /**
     * View type ids from getItemViewType; TYPE_RECOMMEND and TYPE_ROUND share one book layout and
     * differ only in span size and in which list supplies the book.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CLASSIFY = 1;
    private static final int TYPE_TIP = 2;
    private static final int TYPE_RECOMMEND = 3;
    private static final int TYPE_ROUND = 4;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private BookHomeBean mData;
    /**
     * Adapter positions of each recommend section's title row, ascending; the nth entry belongs to
     * the nth group that has books, not the nth group of the rec list.
     */
    private List<Integer> mTipPosition = new ArrayList<>();
    /**
     * Position of the round section's title row; setData sets it even when the round list is
     * empty, in which case it equals mCount and no row reaches it.
     */
    private int roundStartPosition;
    /**
     * Row count computed by setData; zero before data is set or after a null bean.
     */
    private int mCount = 0;
    /**
     * True when the category list is non-empty, which makes position 1 the category grid.
     */
    private boolean hasClassify;

    private OnBookClickListener bookClickListener;
    private OnClassifyClickListener classifyClickListener;

    public BooksHomeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER: {
                Banner banner = new Banner(mContext);
                return new BannerHolder(banner);
            }
            case TYPE_CLASSIFY: {
                RecyclerView.LayoutParams itemLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RecyclerView classify = new RecyclerView(mContext);
                classify.setLayoutParams(itemLp);
                // Four category cells per row inside the nested grid.
                classify.setLayoutManager(new NestedGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
                classify.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                return new ClassifyHolder(classify);
            }
            case TYPE_TIP: {
                CommonTipView commonTipView = new CommonTipView(mContext);
                TipHolder tipHolder = new TipHolder(commonTipView);
                commonTipView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                // Every title row's more button reports classify id -1 and position 0 with the
                // full category list, whichever section it belongs to.
                commonTipView.setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (classifyClickListener != null) {
                            classifyClickListener.OnClassifyClick(-1, 0, getClassifyItem(1));
                        }
                    }
                });
                return tipHolder;
            }
            case TYPE_RECOMMEND:
            case TYPE_ROUND: {
                BookHolder bookHolder = new BookHolder(mInflater.inflate(R.layout.books_recycler_item_book, null));
                // The holder is kept as the tag so the one click listener reads the row's current
                // adapter position at click time rather than a position captured at creation.
                bookHolder.itemView.setTag(bookHolder);
                bookHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookHolder holder = (BookHolder) v.getTag();
                        int position = holder.getAdapterPosition();
                        // getAdapterPosition returns a negative value (NO_POSITION) while a row
                        // has no current position, so such clicks are dropped.
                        if (bookClickListener != null && position >= 0) {
                            bookClickListener.OnBookClick(getBookItem(position));
                        }
                    }
                });
                return bookHolder;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                final List<String> title = new ArrayList<>();
                // The position is ignored; the whole banner list feeds the single banner row.
                final List<BannerBean> bannerBeans = getBannerItem(position);
                for (int i = 0; i < bannerBeans.size(); i++) {
                    title.add(bannerBeans.get(i).getTitle());
                }
                Banner banner = (Banner) holder.itemView;
                banner.setImages(bannerBeans)
                        .setBannerTitles(title)
                        .start();
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The index passed in is treated as one-based, so 1 selects the first
                        // banner bean.
                        BannerBean bannerBean = bannerBeans.get(position - 1);
                        BannerJumpHelper.handleBannerClick(bannerBean, mContext);
                    }

                });
                break;
            case TYPE_CLASSIFY:
                RecyclerView classify = (RecyclerView) holder.itemView;
                // A new ClassifyAdapter is built on each bind and filled with the current category
                // list.
                ClassifyAdapter classifyAdapter = new ClassifyAdapter(mContext);
                classifyAdapter.addAll(getClassifyItem(position));
                classify.setAdapter(classifyAdapter);
                classifyAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<BookClassifyBean>() {
                    @Override
                    public void onItemClick(int position, View view, BookClassifyBean item) {
                        if (classifyClickListener != null) {
                            // Passes the tapped category's id, its index within the grid and the
                            // full category list.
                            classifyClickListener.OnClassifyClick(item.getId(), position, getClassifyItem(1));
                        }
                    }
                });
                break;
            case TYPE_TIP:
                CommonTipView tipView = (CommonTipView) holder.itemView;
                String tip = getTipItem(position);
                tipView.setTipTitle(tip);
                break;
            case TYPE_RECOMMEND:
            case TYPE_ROUND:
                BookInfoBean bookItem = getBookItem(position);
                BookHolder bookHolder = (BookHolder) holder;
                // When is_has_spell is 1, the spell price shows in red and the regular price shows
                // below it, struck through by BookHolder. Otherwise the struck price is hidden,
                // and a price of 0 shows the free text in green.
                if (bookItem.getIs_has_spell() == 1) {
                    bookHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                    bookHolder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(bookItem.getSpell_price())));
                    bookHolder.originPriceTv.setVisibility(View.VISIBLE);
                    bookHolder.originPriceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(bookItem.getPrice())));
                } else {
                    bookHolder.originPriceTv.setVisibility(View.GONE);
                    if (bookItem.getPrice() == 0) {
                        bookHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color_green));
                        bookHolder.priceTv.setText(mContext.getString(R.string.common_price_free));
                    } else {
                        bookHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                        bookHolder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(bookItem.getPrice())));
                    }
                }
                bookHolder.nameTv.setText(bookItem.getName());
                // The plain name is set first; SalesHelper then gets the name, the spell and
                // coupon flags and the same TextView.
                SalesHelper.setSalesText(mContext, bookItem.getName(), bookItem.getIs_has_spell(), bookItem.getIs_has_coupon(), bookHolder.nameTv);

                GlideManager.getInstance().setCommonPhoto(bookHolder.bookIv, mContext, bookItem.getImg());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Spans apply only when the host uses a GridLayoutManager. Assuming 6 spans per row,
        // recommend books fit three per row, round books two, and banner, category and title rows
        // take a full row.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_BANNER:
                        case TYPE_CLASSIFY:
                        case TYPE_TIP:
                            return 6;
                        case TYPE_RECOMMEND:
                            return 2;
                        case TYPE_ROUND:
                            return 3;
                    }
                    // Any other type falls back to half a row.
                    return 3;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //第一个为banner
            return TYPE_BANNER;
        } else if (hasClassify && position == 1) {
            //第二个为分类
            return TYPE_CLASSIFY;
        } else {
            // Title rows are checked before the book cases, and the round title sits exactly at
            // roundStartPosition. Example with a category row, group A of 3 books, an empty group
            // B and group C of 2: titles at 2 and 6, books 3-5 and 7-8 are TYPE_RECOMMEND, the
            // round title is 9, and 10 onward is TYPE_ROUND.
            if (mTipPosition.contains(position) || roundStartPosition == position) {
                //是提示
                return TYPE_TIP;
            }
            //是书籍
            if (position < roundStartPosition) {
                return TYPE_RECOMMEND;
            } else {
                return TYPE_ROUND;
            }
        }
    }

    /**
     * The position is ignored; there is a single banner row.
     */
    private List<BannerBean> getBannerItem(int position) {
        return mData.getBanner();
    }

    /**
     * The position is ignored, so callers passing 1 get the same full category list.
     */
    private List<BookClassifyBean> getClassifyItem(int position) {
        return mData.getCateList();
    }

    private String getTipItem(int position) {
        // The round section's title is a fixed string resource, not data from the bean.
        if (position == roundStartPosition) {
            return mContext.getString(R.string.books_as_you_like);
        }
        // indexOf gives which title row this is; getRecIndex turns that into a rec list index so
        // names still line up when empty groups were skipped.
        int tipPosition = mTipPosition.indexOf(position);
        return mData.getRecList().get(getRecIndex(tipPosition)).getName();
    }

    /**
     * Maps an index into mTipPosition to the index of its group in the rec list, skipping groups
     * with no books.
     */
    private int getRecIndex(int tipIndex) {
        List<BookRecommendBean> recList = mData.getRecList();
        for (int i = 0; i < recList.size(); i++) {
            List<BookInfoBean> bookList = recList.get(i).getBook_list();
            // Short-circuiting means the post-decrement runs only for groups with books, so
            // tipIndex counts down non-empty groups. For groups [A:3, B:empty, C:2] with tipIndex
            // 1: A tests 1 and drops it to 0, B is skipped untouched, and C matches and returns 2.
            if (bookList != null && bookList.size() > 0 && tipIndex-- == 0) {
                return i;
            }
        }
        // Reached when tipIndex is not less than the number of non-empty groups.
        return -1;
    }

    private BookInfoBean getBookItem(int position) {
        BookInfoBean bookInfoBean;
        int recommendPosition = -1;
        // Finds the last title row at or before position: the first title greater than position
        // stops the loop one entry back, and if none is greater the last title is used. With
        // titles [2,6], position 4 gives entry 0 and position 8 gives entry 1.
        for (int i = 0; i < mTipPosition.size(); i++) {
            if (mTipPosition.get(i) > position) {
                recommendPosition = i - 1;
                break;
            }
        }
        if (recommendPosition == -1) {
            recommendPosition = mTipPosition.size() - 1;
        }
        // Round-section books use only roundStartPosition; the title lookup above does not affect
        // them.
        if (position < roundStartPosition) {
            //当前是推荐分类
            BookRecommendBean currentRecommend = mData.getRecList().get(getRecIndex(recommendPosition));
            // Subtracts the title's position and one for the title row itself: position 4 under
            // title 2 gives book index 1.
            bookInfoBean = currentRecommend.getBook_list().get(position - mTipPosition.get(recommendPosition) - 1);
        } else {
            //当前是猜你喜欢
            bookInfoBean = mData.getRoundList().get(position - roundStartPosition - 1);
        }
        return bookInfoBean;
    }

    /**
     * Recomputes every recorded position from scratch, so it must run before any position lookup.
     * It then refreshes all rows through notifyDataSetChanged.
     */
    public void setData(BookHomeBean data) {
        mData = data;
        // State is reset first so a null bean leaves zero rows and no stale title positions.
        mCount = 0;
        mTipPosition.clear();
        hasClassify = false;
        if (mData == null) {
            notifyDataSetChanged();
            return;
        }
        // The banner row is counted whenever the bean is non-null, whether or not its banner list
        // has entries.
        mCount++;//banner

        if (mData.getCateList() != null && mData.getCateList().size() != 0) {
            mCount++;
            hasClassify = true;
        }

        List<BookRecommendBean> recList = mData.getRecList();
        for (BookRecommendBean recommendBean : recList) {
            List<BookInfoBean> bookList = recommendBean.getBook_list();
            if (bookList != null && bookList.size() > 0) {
                // The title row takes the current position, then mCount moves past it and the
                // group's books. Groups with a null or empty book list get no rows at all.
                mTipPosition.add(mCount++);
                mCount += bookList.size();
            }
        }

        List<BookInfoBean> roundList = mData.getRoundList();
        // Recorded before counting so the round title takes this position; the +1 below adds that
        // title row.
        roundStartPosition = mCount;
        if (roundList != null && roundList.size() > 0) {
            mCount += roundList.size() + 1;
        }
        notifyDataSetChanged();
    }

    public void setBookClickListener(OnBookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }

    public void setClassifyClickListener(OnClassifyClickListener classifyClickListener) {
        this.classifyClickListener = classifyClickListener;
    }

    private static class TipHolder extends RecyclerView.ViewHolder {

        public TipHolder(View itemView) {
            super(itemView);
            // Title rows fill the width, with a 10dp top margin and 10dp of bottom padding.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setPadding(0, 0, 0, DensityUtil.dp2px(10.0f));
            lp.topMargin = DensityUtil.dp2px(10.0f);
            itemView.setLayoutParams(lp);
        }
    }

    private static class BannerHolder extends RecyclerView.ViewHolder {
        public BannerHolder(View itemView) {
            super(itemView);
            Banner banner = (Banner) itemView;
            // Banner height is 0.588 of the screen width; a 1080 px wide screen gives 635 px after
            // truncation.
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((ScreenUtils.getScreenWidth() * 0.588))));
            // Slides auto-play with a depth-page transition and a 3000 ms delay.
            banner.setBannerStyle(0)
                    .setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.DepthPage)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setDelayTime(3000);
        }

        /**
         * Each item handed to this loader is cast to BannerBean, matching the beans given to
         * setImages in onBindViewHolder. Its banner image is then loaded into a plain ImageView
         * through GlideManager.
         */
        private class GlideImageLoader implements ImageLoaderInterface<ImageView> {

            @Override
            public void displayImage(Context context, Object path, ImageView simpleDraweeView) {
                BannerBean bannerBean = (BannerBean) path;
                GlideManager.getInstance().setCommonPhoto(simpleDraweeView, context, bannerBean.getBanner_img());
            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }
        }
    }

    private static class ClassifyHolder extends RecyclerView.ViewHolder {

        public ClassifyHolder(View itemView) {
            super(itemView);
        }
    }

    private static class BookHolder extends RecyclerView.ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView priceTv;
        TextView originPriceTv;


        public BookHolder(View itemView) {
            super(itemView);
            bookIv = itemView.findViewById(R.id.iv_book);
            nameTv = itemView.findViewById(R.id.tv_name);
            priceTv = itemView.findViewById(R.id.tv_price);
            originPriceTv = itemView.findViewById(R.id.tv_origin_price);
            // OR-ing the strike-through flag into the paint keeps its other flags.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Category grid cells, each showing an icon and a title; clicks are wired through
     * setOnItemClickListener in the outer onBindViewHolder.
     */
    private static class ClassifyAdapter extends CommonRecyclerAdapter<BookClassifyBean, ClassifyItemHolder> {

        public ClassifyAdapter(Context context) {
            super(context);
        }

        @Override
        protected ClassifyItemHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ClassifyItemHolder(mInflater.inflate(R.layout.books_recycler_item_book_classify, null));
        }

        @Override
        protected void onBindViewHolder(ClassifyItemHolder holder, BookClassifyBean item, int position) {
            GlideManager.getInstance().setCommonPhoto(holder.classifyIv, mContext, item.getImg());
            holder.classifyNameTv.setText(item.getTitle());
        }
    }

    private static class ClassifyItemHolder extends RecyclerView.ViewHolder {
        ImageView classifyIv;
        TextView classifyNameTv;


        public ClassifyItemHolder(View itemView) {
            super(itemView);
            classifyIv = itemView.findViewById(R.id.iv_classify);
            classifyNameTv = itemView.findViewById(R.id.tv_classify_name);
        }
    }

    public interface OnBookClickListener {
        void OnBookClick(BookInfoBean bookInfo);
    }

    /**
     * classifyId is -1 from a title row's more button, or the tapped category's id from the grid.
     */
    public interface OnClassifyClickListener {
        int CLASSIFY_NONE = -10;

        void OnClassifyClick(int classifyId, int position, List<BookClassifyBean> classifyList);
    }
}
