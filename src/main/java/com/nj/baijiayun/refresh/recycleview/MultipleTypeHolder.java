/*
 * Kept at runtime and allowed only on fields, so code can read the holder class through reflection
 * while the app runs.
 */
package com.nj.baijiayun.refresh.recycleview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在工厂类的 viewType 常量上，指明该类型用哪个 holder
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MultipleTypeHolder {
    Class<? extends BaseMultipleTypeViewHolder> value();
}
