/*
 * Builds course titles that begin with small sales icons. getSalesImage picks the group and coupon
 * drawables, makeImageTitle turns them into image spans placed before the title text, and
 * setSalesText puts the result into a TextView.
 */
package www.baijiayun.module_common.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.widget.PaddingImageSpan;

/**
 * <pre>
 *     desc   : 课程销售属性助手类
 * </pre>
 */
public class SalesHelper {

    public static ArrayList<Integer> getSalesImage(int hasCoupon, int hasSpell) {
        ArrayList<Integer> res = new ArrayList<>();
        // A flag counts only when it is exactly 1, and the group icon goes before the coupon icon,
        // so with both set the list is group, then coupon.
        if (hasSpell == 1) {
            res.add(R.drawable.common_group_icon);
        }
        if (hasCoupon == 1) {
            res.add(R.drawable.common_coupon_icon);
        }
        return res;
    }

    /**
     * 生成标题
     */
    public static SpannableStringBuilder makeImageTitle(Context context, String title, ArrayList<Integer> image) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // One placeholder character is added per icon so that span i covers character i alone; two
        // icons give "cc" plus the title, with spans over 0–1 and 1–2.
        for (int i = 0; i < image.size(); i++) {
            ssb.append("c");
        }

        ssb.append(title);

        for (int i = 0; i < image.size(); i++) {
            PaddingImageSpan imageSpan = new PaddingImageSpan(context, image.get(i), 0);

            imageSpan.setRightPaddingDp(5);

            imageSpan.setCenterVertical(true);

            ssb.setSpan(imageSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    public static void setSalesText(Context context, String textName, int hasSpell, int hasCoupon, TextView tvName) {
        SpannableStringBuilder spannableStringBuilder = makeImageTitle(context, textName, getSalesImage(hasCoupon, hasSpell));
        tvName.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}
