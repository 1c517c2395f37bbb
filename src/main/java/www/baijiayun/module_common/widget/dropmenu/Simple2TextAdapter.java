package www.baijiayun.module_common.widget.dropmenu;

import android.content.Context;

import java.util.List;

import www.baijiayun.module_common.R;

/** Single list of a menu: rows start at the left edge. */
public abstract class Simple2TextAdapter<T> extends SimpleTextAdapter<T> {

    public Simple2TextAdapter(List<T> list, Context context) {
        super(list, context);
        mItemLayout = R.layout.common_item_drop_text_single;
    }
}
