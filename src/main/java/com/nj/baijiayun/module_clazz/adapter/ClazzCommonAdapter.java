/*
 * A multi-type RecyclerView adapter whose view types and holders all come from ClazzHolderFactory.
 */
package com.nj.baijiayun.module_clazz.adapter;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;

public class ClazzCommonAdapter extends BaseMultTypeRvAdapter {
    public ClazzCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new ClazzHolderFactory();
    }
}
