/*
 * Builds a multi-type holder for a viewType by reflection, so a factory's createViewHolder can
 * delegate here. It looks for an annotated static int constant with that value and calls the
 * annotated holder class's constructor that takes a ViewGroup.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 读取工厂类中 @TypeHolder 标注的静态常量，找到与 viewType 相同的那个，用 (ViewGroup) 构造方法创建 holder
 */
public class CreateHolderHelper {

    public static BaseMultTypeViewHolder autoCreateHolder(Class<?> factoryCls, int viewType, ViewGroup parent) {
        // The factory's own fields are checked before its superclasses'. Within one class,
        // getDeclaredFields has no fixed order, so duplicate values may match either field.
        for (Class<?> cls = factoryCls; cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                TypeHolder typeHolder = field.getAnnotation(TypeHolder.class);
                // Unannotated fields and instance fields are skipped, because only static values
                // can be read with a null target.
                if (typeHolder == null || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.getInt(null) == viewType) {
                        // getConstructor finds only public constructors, so the holder class needs
                        // a public (ViewGroup) constructor.
                        return typeHolder.value().getConstructor(ViewGroup.class).newInstance(parent);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("can not create holder for viewType " + viewType, e);
                }
            }
        }
        // Reached when no annotated constant equals viewType anywhere in the class chain.
        throw new IllegalStateException("no @TypeHolder for viewType " + viewType + " in " + factoryCls.getName());
    }
}
