/*
 * Loads the signed-in user's profile and applies each edit the profile screen reports: birthday,
 * grade, address, avatar, nickname, real name and sex. getUserInfo fills the shared userBean
 * field, and every other handler reads or changes that bean, so it must succeed first. Birthday,
 * grade and address edits change the bean, refresh the view and go through handleUserInfoChanged,
 * which posts an RxBus message when a grade was sent. The avatar goes up as Base64 JPEG text.
 * Name, real-name and sex changes only update the bean and view, because their edit screens save
 * them.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_user.bean.GradeBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.UserModel;
import com.baijiayun.youxuezhibo.module_user.config.ConstantConfig;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.taskBean.RxMessageBean;

public class UserPresent extends UserContract.UserPresenter {
    /**
     * Stays null until getUserInfo succeeds; handlers that dereference it need that call to have
     * finished.
     */
    private UserBean userBean;
    /**
     * String resource ids for the eight profile rows, passed to the view together with the bean in
     * dataSuccess.
     */
    private final static int words[] = {R.string.user_personal_icon, R.string.user_personal_name, R.string.user_personal_real_name, R.string.user_personal_phone,
            R.string.user_personal_sex, R.string.user_personal_birthday, R.string.user_personal_city, R.string.user_personal_grade};


    public UserPresent(UserContract.UserView iView) {
        mView = iView;
        mModel = new UserModel();
    }

    /**
     * The local bean is updated and the view refreshed right away, and neither is rolled back if
     * the upload fails.
     */
    @Override
    public void handlePickBirthDay(String year, String month, String day) {
        // Parts are joined as given without padding, e.g. year "2001", month "3", day "9" becomes
        // "2001-3-9".
        String birthday = year + "-" + month + "-" + day;
        userBean.setBirthday(birthday);
        //上传生日
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(userBean.getUser_id()));
        params.put("birthday", birthday);
        handleUserInfoChanged(params);
        mView.notifyUserDataChanged(userBean);

    }

    /**
     * Post Message 类型:
     * 年级修改:3601
     */
    private void handleUserInfoChanged(final Map<String, String> params) {
        // Shared by the birthday, grade and address edits, so it only posts a bus message when the
        // sent map holds a grade_id key.
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(params), new BJYNetObserver<Result<ChangeUserBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("保存中....");
            }

            @Override
            public void onSuccess(Result<ChangeUserBean> result) {
                // With null data the method logs and returns before any message is posted; closing
                // the loading view is left to onComplete.
                ChangeUserBean bean = result.getData();

                String gradeId;
                String gradeName;

                if (bean == null) {
                    Logger.e("bean is null !");
                    return;
                }

                gradeId = String.valueOf(bean.getGrade_id());
                gradeName = bean.getGrade_name();

                // The loop fires at most once because map keys are unique, e.g. a grade edit sends
                // {id, grade_id} and posts once, while an address edit posts nothing.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey().equals("grade_id")) {
                        // The grade id and name come from the server's response, not from the
                        // picked item.
                        RxBus.getInstanceBus().post(new RxMessageBean(3601, gradeId, gradeName));
                    }
                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }


            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void handleUserNameClick() {
        mView.startUserNameEditActivity(userBean);
    }

    @Override
    public void handleRealNameClick() {
        mView.startRealNameEditActivity(userBean);
    }

    /**
     * The bean is changed and shown before the upload starts, so the screen shows the new grade
     * even if saving fails.
     */
    @Override
    public void handlePickGrade(GradeBean item) {
        userBean.setGrade_id(item.getId());
        userBean.setGrade_name(item.getName());
        mView.notifyUserDataChanged(userBean);

        //上传年级
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(userBean.getUser_id()));
        params.put("grade_id", String.valueOf(item.getId()));
        handleUserInfoChanged(params);

    }

    /**
     * 上传头像
     */
    @Override
    public void uploadHeadImg(File file) {
        // A null file is only logged, so the view gets no error message.
        if (file == null) {
            Logger.e("photo file is null!");
            return;
        }

        // toBase64 runs on the calling thread before the request is made, and it returns null for
        // a missing or empty file.
        HttpManager.getInstance().commonRequest(mModel.uploadHeadImg(userBean.getUser_id(), toBase64(file)), new BJYNetObserver<JsonObject>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The response is read as raw JSON, so the code field is checked by hand against
                // ConstantConfig.SUCCEEDCODE instead of being handled as a Result.
                int code = jsonObject.get("code").getAsInt();
                if (code == ConstantConfig.SUCCEEDCODE) {
                    String avatar = jsonObject.get("data").getAsJsonObject().get("avatar").getAsString();
                    // The view is refreshed only when the returned avatar differs from the one
                    // already held.
                    if (!avatar.equals(userBean.getAvatar())) {
                        userBean.setAvatar(avatar);
                        mView.notifyUserDataChanged(userBean);
                    }

                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.message);

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }


            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    /**
     * 省份 地址回调
     */
    @Override
    public void handlePickAddress(String province, String provinceId, String city, String cityId, String county, String countyId) {
        // Both ids and names are stored on the bean, but only the three ids are uploaded below.
        userBean.setProvince_id(provinceId);
        userBean.setProvince_name(province);
        userBean.setCity_id(cityId);
        userBean.setCity_name(city);
        userBean.setArea_id(countyId);
        userBean.setArea_name(county);

        mView.notifyUserDataChanged(userBean);

        //上传地址
        Map<String, String> params = new HashMap<>();
        // No grade_id is sent here, so handleUserInfoChanged posts no bus message for an address
        // change.
        params.put("id", String.valueOf(userBean.getUser_id()));
        params.put("province_id", userBean.getProvince_id());
        params.put("city_id", userBean.getCity_id());
        params.put("area_id", userBean.getArea_id());
        handleUserInfoChanged(params);

    }

    @Override
    public void handleSexClick() {
        mView.startSexEditActivity(userBean);
    }

    /**
     * These three callbacks only mirror values already saved by the edit screens, so they make no
     * request.
     */
    @Override
    public void handleNameChange(String userName) {
        userBean.setUser_nickname(userName);
        mView.notifyUserDataChanged(userBean);
    }

    @Override
    public void handleRealNameChange(String realName) {
        userBean.setUser_name(realName);
        mView.notifyUserDataChanged(userBean);
    }

    @Override
    public void handlesSexChange(int sex) {
        userBean.setSex(sex);
        mView.notifyUserDataChanged(userBean);
    }

    @Override
    public void getUserInfo() {
        // The uid comes from the locally stored login info, which has to be present before this is
        // called.
        UserLoginBean info = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mModel.getUserInfo(info.getUid()), new BJYNetObserver<Result<UserBean>>() {
            @Override
            public void onSuccess(Result<UserBean> result) {
                // The response data replaces the whole cached bean, including any local edits made
                // since the last load.
                userBean = result.getData();
                mView.dataSuccess(words, userBean);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });

    }

    /**
     * Decodes the file to a Bitmap and re-encodes it as JPEG at quality 100, so the uploaded bytes
     * are a fresh encoding rather than the file's own bytes.
     */
    public String toBase64(File imgFile) {
        //将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        String imgString;
        // A file that is missing or has zero length gives null, not an empty string.
        if (imgFile.exists()) {
            if (imgFile.length() > 0) {
                Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bOut);
                byte[] byte_arr = bOut.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, and this text is what the
                // server receives.
                imgString = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                return imgString;

            }
        }
        return null;

    }
}
