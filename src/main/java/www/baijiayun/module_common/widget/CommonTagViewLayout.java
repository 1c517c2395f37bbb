/*
 * Lays out tags as CheckBox children inflated from one layout. Each child carries its
 * ITagInterface data as its view tag, so getCheckedList can read the data back from the children
 * alone. Tag height, tag width and the enabled flag are read only when a tag is added. Call
 * setTagHeight and setTagWdith before addTag or addTags. setIsCanChecked also updates the children
 * that already exist.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.ITagInterface;

/**
 * 标签布局
 */

public class CommonTagViewLayout extends FlowLayout {
    /**
     * Height in dp, converted to pixels for each new tag; 20 when never set.
     */
    private int tagHeight = 20;
    private boolean isCanChecked = true;
    private int mTagWidth = 0;

    public CommonTagViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTagViewLayout(Context context) {
        super(context,null);
    }

    public void setTagHeight(int dp) {
        tagHeight = dp;
    }

    /**
     * 设置是否可点击
     *
     * @param isCanChecked
     */
    public void setIsCanChecked(boolean isCanChecked) {
        this.isCanChecked = isCanChecked;
        updateEnableState();
    }

    /**
     * 根据data list创建
     *
     * @param datas
     */
    public void addTags(List datas) {
        // Each element is checked just before it is added. A bad element therefore throws after
        // the elements before it have already become tags.
        for (int i = 0; i < datas.size(); i++) {
            if (!(datas.get(i) instanceof ITagInterface)) {
                throw new IllegalArgumentException("Data in List must be instanceof ITagInterface");
            }
            addTag((ITagInterface) datas.get(i));
        }
    }

    private void updateEnableState() {
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChildAt(i).setEnabled(isCanChecked);
        }
    }

    public void setTagWdith(int mTagWdith) {
        this.mTagWidth = mTagWdith;
    }

    public void addTag(ITagInterface data) {
        CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.common_layout_tag_checkbox, null);
        checkBox.setText(String.format("%s", data.getShowContent()));
        checkBox.setTag(data);
        checkBox.setEnabled(isCanChecked);
        // A width of 0 means wrap content; any other value is used as pixels with no conversion,
        // whereas the height is always converted from dp.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(mTagWidth == 0 ? ViewGroup.MarginLayoutParams.WRAP_CONTENT : mTagWidth, DensityUtil.dp2px(tagHeight));
        checkBox.setLayoutParams(layoutParams);
        addView(checkBox);
    }

    /**
     * 返回所有标签的数据集合，为空返回 empty list
     */
    public List<ITagInterface> getCheckedList() {
        List<ITagInterface> result = new ArrayList<>();
        // No checked-state test is made: every CheckBox child whose tag is an ITagInterface is
        // returned, in child order, and other children or tags are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CheckBox) {
                CheckBox childAt = (CheckBox) getChildAt(i);
                if (childAt.getTag() instanceof ITagInterface) {
                    result.add((ITagInterface) childAt.getTag());
                }
            }
        }
        return result;
    }
}
