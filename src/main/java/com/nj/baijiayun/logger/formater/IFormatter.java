/*
 * Contract for turning a value of type T into log text, failing with FormatException.
 */
package com.nj.baijiayun.logger.formater;

/**
 * 把对象格式化成可读的日志文本
 */
public interface IFormatter<T> {

    String format(T t) throws FormatException;
}
