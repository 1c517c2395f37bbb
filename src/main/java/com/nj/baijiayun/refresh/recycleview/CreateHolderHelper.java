/*
 * Creates a view holder by scanning the factory class's fields for @MultipleTypeHolder. A field
 * whose int value equals the requested viewType selects the annotated holder class. That class is
 * then built through its (ViewGroup) constructor.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * 按工厂类里 @MultipleTypeHolder 标注的 viewType 常量反射创建 holder
 */
class CreateHolderHelper {

    static BaseMultipleTypeViewHolder autoCreateHolder(Class<?> factoryCls, int viewType, ViewGroup parent) {
        try {
            // getDeclaredFields has no guaranteed order, so two fields with the same value may
            // pick either holder.
            for (Field field : factoryCls.getDeclaredFields()) {
                MultipleTypeHolder holder = field.getAnnotation(MultipleTypeHolder.class);
                if (holder != null) {
                    field.setAccessible(true);
                    // getInt(null) reads a static field; an instance field or a non-int field
                    // throws, which surfaces as IllegalStateException.
                    if (field.getInt(null) == viewType) {
                        // The holder class needs a public constructor that takes exactly one
                        // ViewGroup.
                        return holder.value().getConstructor(ViewGroup.class).newInstance(parent);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("create holder failed, viewType " + viewType, e);
        }
        // Reached only when no annotated field holds this viewType.
        throw new IllegalArgumentException("no holder for viewType " + viewType + " in " + factoryCls.getName());
    }
}
