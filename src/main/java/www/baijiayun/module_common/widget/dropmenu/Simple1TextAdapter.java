package www.baijiayun.module_common.widget.dropmenu;

import android.content.Context;

import java.util.List;

import www.baijiayun.module_common.R;

/** Left list of a two level menu: the checked row turns white on the grey list. */
public abstract class Simple1TextAdapter<T> extends SimpleTextAdapter<T> {

    public Simple1TextAdapter(List<T> list, Context context) {
        super(list, context);
        mItemLayout = R.layout.common_item_drop_text_left;
    }
}
