/*
 * Binds Result to one BaseImageBean, the reply to a single work-file upload.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;

public class ImageUploadRes extends Result<BaseImageBean> {
}
