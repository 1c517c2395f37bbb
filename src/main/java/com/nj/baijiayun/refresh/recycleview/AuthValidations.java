/*
 * A method annotation kept at runtime that carries an array of MultipleTypeHolder values, so
 * reflection can read it while the app runs.
 */
package com.nj.baijiayun.refresh.recycleview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AuthValidations {
    MultipleTypeHolder[] value();
}
