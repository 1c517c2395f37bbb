/*
 * Multi-type list adapter: the factory from createTypeFactory maps each item to a viewType and
 * each viewType to a holder. Each new holder gets a back-reference to this adapter, and binding is
 * handed to the holder's bindData.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 多类型列表适配器：viewType 与 holder 都由子类给出的 ViewTypeFactory 决定
 */
public abstract class BaseMultTypeRvAdapter<T> extends BaseRecyclerAdapter<T> {
    private final ViewTypeFactory mTypeFactory;

    public BaseMultTypeRvAdapter(Context context) {
        super(context);
        // Called from the super-class constructor path, before the subclass's own field
        // initialisers run, so createTypeFactory cannot rely on them.
        mTypeFactory = createTypeFactory();
    }

    public abstract ViewTypeFactory createTypeFactory();

    @Override
    public int getItemViewType(int position) {
        return mTypeFactory.getViewType(getItem(position));
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BaseMultTypeViewHolder holder = mTypeFactory.createViewHolder(parent, viewType);
        // Lets the holder reach back to the adapter, for example for getClickModel.
        holder.setAdapter(this);
        return holder;
    }

    /**
     * The unchecked call relies on the factory returning, for each viewType, a holder whose item
     * type matches the items reported for that type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((BaseMultTypeViewHolder) holder).bindData(getItem(position), position, this);
    }
}
