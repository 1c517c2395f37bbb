package com.baijiayun.basic.mvp;

/**
 * MVP 的 Model 标记接口
 */
public interface BaseModel {
}
