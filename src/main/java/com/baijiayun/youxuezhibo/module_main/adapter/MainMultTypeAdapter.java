/*
 * Hands the BaseMultTypeRvAdapter base class a MainViewTypeFactory through createTypeFactory; the
 * constructor only passes the context up, so every other behaviour comes from the base.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;
import com.baijiayun.youxuezhibo.module_main.factory.MainViewTypeFactory;

public class MainMultTypeAdapter extends BaseMultTypeRvAdapter {


    public MainMultTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new MainViewTypeFactory();
    }
}
