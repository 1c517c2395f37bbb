/*
 * Compound card for one course. It inflates main_course_layout into itself and caches its image
 * and text children once in the constructor. setCourseBean then fills them from an
 * IndexCourseBean, switching between a numeric price with its symbol and a separate free label.
 */
package com.baijiayun.youxuezhibo.module_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.IndexCourseBean;

public class MainCourseView extends LinearLayout {
    /**
     * Last bean passed to setCourseBean; it is kept but only read inside that method.
     */
    private IndexCourseBean mCourseBean;

    private ImageView courseImg;
    private TextView courseNameTxt;
    private TextView coursePriceTxt;
    private TextView coursePriceSymbolTxt;
    private TextView coursePriceFreeTxt;
    private TextView courseShoppingCountTxt;
    private TextView courseCommentCountTxt;

    public MainCourseView(Context context) {
        this(context, null);
    }

    public MainCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so views are always inflated and looked up before
     * any setter can run.
     */
    public MainCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.main_course_layout, this);
        courseImg = findViewById(R.id.iv_course);
        courseNameTxt = findViewById(R.id.tv_course_name);
        coursePriceTxt = findViewById(R.id.tv_course_price);
        coursePriceSymbolTxt = findViewById(R.id.tv_course_price_symbol);
        coursePriceFreeTxt = findViewById(R.id.tv_course_price_free);
        courseShoppingCountTxt = findViewById(R.id.tv_shopping_count);
        courseCommentCountTxt = findViewById(R.id.tv_comment_count);
    }

    public void setCourseBean(IndexCourseBean indexCourseBean) {
        mCourseBean = indexCourseBean;
        GlideManager.getInstance().setCommonPhoto(courseImg, getContext(), mCourseBean.getCourse_cover());
        courseNameTxt.setText(mCourseBean.getTitle());
        // The price string must parse as a whole number: a value such as "19.9", an empty string
        // or null makes Integer.parseInt throw NumberFormatException. For example, "0" shows only
        // the free label, and "199" hides it and shows the symbol plus PriceUtil's formatting of
        // "199".
        if (Integer.parseInt(mCourseBean.getPrice()) == 0) {
            // Visibility is set explicitly in both branches so a reused view never keeps the state
            // of a previously bound course.
            coursePriceTxt.setVisibility(GONE);
            coursePriceSymbolTxt.setVisibility(GONE);
            coursePriceFreeTxt.setVisibility(VISIBLE);
        } else {
            coursePriceTxt.setVisibility(VISIBLE);
            coursePriceSymbolTxt.setVisibility(VISIBLE);
            coursePriceFreeTxt.setVisibility(GONE);
            coursePriceTxt.setText(PriceUtil.getCommonPrice(mCourseBean.getPrice()));
        }
        courseCommentCountTxt.setText(String.valueOf(mCourseBean.getBrowse_num()));
        courseShoppingCountTxt.setText(String.valueOf(mCourseBean.getSales_num()));
    }
}
