/*
 * Renders one course entry as a row. The constructor inflates a fixed child layout into this
 * LinearLayout and caches its views. setData then fills them from any object implementing the
 * nested WrapBean interface. Title, enrolment count, price and teachers are passed on every call,
 * while the date text, address row, class count and date icon depend on the course type. The views
 * show only layout defaults until setData is called, and setData may be called again to rebind the
 * same row.
 */
package www.baijiayun.module_common.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.LiveTimeHelper;
import www.baijiayun.module_common.helper.SalesHelper;

/**
 * description ：通用课程条目布局
 */
public class CommonItemLayout extends LinearLayout {

    private TextView titleTv;
    private LinearLayout dateLayout;
    private ImageView dateIv;
    private TextView courseDate;
    private TextView classTv;
    private LinearLayout adressLayout;
    private ImageView adressIv;
    private TextView adressTv;
    private TeacherLayout teacherLayout;
    private TextView saleNumTv;
    private TextView priceNumTv;

    public CommonItemLayout(Context context) {
        this(context, null);
    }

    public CommonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this row, so the
        // findViewById calls in initView must run after this.
        LayoutInflater.from(context).inflate(R.layout.common_course_item_layout, this, true);
        // Default size is full width and content height when the row is added without explicit
        // params.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        initView();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.course_tittle);
        dateLayout = (LinearLayout) findViewById(R.id.date_ll);
        dateIv = (ImageView) findViewById(R.id.data_iv);
        courseDate = (TextView) findViewById(R.id.course_date_tv);
        classTv = (TextView) findViewById(R.id.course_class_tv);
        adressLayout = (LinearLayout) findViewById(R.id.ll_address);
        adressIv = (ImageView) findViewById(R.id.adress_img);
        adressTv = (TextView) findViewById(R.id.course_address_tv);
        teacherLayout = (TeacherLayout) findViewById(R.id.teacher_layout);
        saleNumTv = (TextView) findViewById(R.id.students_num_tv);
        priceNumTv = (TextView) findViewById(R.id.pricce_num_tv);
    }

    /**
     * Returns this for chaining, or null when itemBean is null, in which case no view is touched.
     */
    public CommonItemLayout setData(WrapBean itemBean) {
        if (itemBean == null) {
            return null;
        }

        adressTv.setText(itemBean.getAddress());
        // Shown as the enrolled count for most types; the face-to-face branch below overwrites it
        // with the remaining places.
        saleNumTv.setText(itemBean.getSales_num() + "人已报名");
        SalesHelper.setSalesText(getContext(), itemBean.getTitle(), 0, itemBean.getIs_has_coupon(), titleTv);
        int classNum = itemBean.getClassNum();
        // Class count text is only written for non-public courses with a nonzero count; otherwise
        // classTv keeps whatever text it already had, for example from an earlier setData.
        if (itemBean.getCourse_type() != CommonConstant.COURSE_TYPE_PUBLIC && classNum != 0) {
            classTv.setText("共" + classNum + "个课时");
        }
        // getPrice returns int and is widened here; zero shows the free label in green, and any
        // other value is formatted by PriceUtil.getCommonPrice into the price string in red.
        long price = itemBean.getPrice();
        if (0 == price) {
            priceNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.green_free));
            priceNumTv.setText(getContext().getString(R.string.common_price_free));
        } else {
            priceNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_red));
            priceNumTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(price)));
        }
        long startTime = itemBean.getStart_play();
        long endTime = itemBean.getEnd_play();
        int course_type = itemBean.getCourse_type();
        // Course type selects the date format and which optional rows show; an unknown type leaves
        // the date, address and icon as they were.
        switch (course_type) {
            case CommonConstant.COURSE_TYPE_LIVE:
                adressLayout.setVisibility(GONE);
                courseDate.setText(LiveTimeHelper.getLiveTime(startTime, endTime));
                break;
            // Public and recorded courses share the public time format and hide the address row.
            case CommonConstant.COURSE_TYPE_PUBLIC:
            case CommonConstant.COURSE_TYPE_RECORDING:
                adressLayout.setVisibility(GONE);
                courseDate.setText(LiveTimeHelper.getPublicTime(startTime, endTime));
                break;
            case CommonConstant.COURSE_TYPE_FACE:
                courseDate.setText(LiveTimeHelper.getPublicTime(startTime, endTime));
                saleNumTv.setText("剩余名额:" + itemBean.getSales_num());

                // The address row is only made visible for a non-null, non-empty address and is
                // never hidden in this branch, so an empty address keeps the row's current
                // visibility.
                if ((itemBean.getAddress()) != null && !"".equals(itemBean.getAddress())) {
                    adressLayout.setVisibility(VISIBLE);
                }
                dateIv.setVisibility(VISIBLE);
                classTv.setVisibility(GONE);
                break;
            default:
                break;
        }

//      老师布局
        teacherLayout.addTeacher(itemBean.getTeachers());
        return this;

    }

    /**
     * Contract a data bean implements to be shown by setData; getSales_num is shown verbatim, and
     * a null getTeachers leaves the teacher row as it was.
     */
    public interface WrapBean {
        String getTitle();

        long getStart_play();

        long getEnd_play();

        int getPrice();

        List<? extends ITheacherInfo> getTeachers();

        String getSales_num();

        int getIs_has_coupon();

        int getClassNum();

        /**
         * Compared with the CommonConstant COURSE_TYPE values to pick the display branch in
         * setData.
         */
        int getCourse_type();

        String getAddress();
    }


}
