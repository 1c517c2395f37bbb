/*
 * Supplies the data of the teacher main screen. Its category call goes through the shared
 * HttpManager to the same classify endpoint that the list model uses, and the template presenter
 * turns the result into the pager's pages.
 */
package com.baijiayun.youxuezhibo.module_teacher.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.youxuezhibo.module_teacher.config.TeacherApiService;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;

public class TeacherMainModel implements TeacherContract.ITeacherMainModel{
    @Override
    public Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int classfiy) {
        return null;
    }

    /**
     * This overrides the category loader of the view-pager template model and returns an
     * Observable that sends the GET request when it is subscribed.
     */
    @Override
    public Observable<ListResult<TeacherClassifyBean>> getClassify() {
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherClassify();
    }
}
