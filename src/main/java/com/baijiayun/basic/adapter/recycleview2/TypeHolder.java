/*
 * Marks a factory's static int viewType constant with the holder class that CreateHolderHelper
 * builds for that type.
 */
package com.baijiayun.basic.adapter.recycleview2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在工厂的 viewType 常量上，指明该类型对应的 holder
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TypeHolder {
    /**
     * The holder class needs a public constructor that takes one ViewGroup.
     */
    Class<? extends BaseMultTypeViewHolder> value();
}
