/*
 * Shows and edits the signed-in user's profile as a list under an MVP contract: processLogic asks
 * the presenter for user info, and dataSuccess builds a PersonalAdapter whose item clicks either
 * open pickers and dialogs here or hand off to presenter methods. Name, real name and sex are
 * edited in separate activities started for a result, and onActivityResult routes each returned
 * value back to the presenter by request code. A new head image comes from the camera or the
 * album, is compressed off the main thread and passed to the presenter for upload. Each time user
 * data arrives, it is also copied into the stored login info.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.utils.FileUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.adapter.PersonalAdapter;
import com.baijiayun.youxuezhibo.module_user.bean.GradeBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.UserPresent;
import com.baijiayun.youxuezhibo.module_user.helper.PersonalInfoHelper;
import com.nj.baijiayun.logger.log.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.AddressPickDialog;
import www.baijiayun.module_common.widget.dialog.CommonBottomDialog;
import www.baijiayun.module_common.widget.picker.BJYDatePicker;
import www.baijiayun.module_common.widget.picker.GradlePicker;

/**
 * Registered with ARouter under this path so other modules can open it by route.
 */
@Route(path = "/user/updatauser")
public class UserActivity extends BjyMvpActivity<UserContract.UserPresenter> implements UserContract.UserView {

    /**
     * Request codes are distinct powers of two (2, 4, 8, 16, 32), so onActivityResult can tell
     * every returned result apart; REQ_TAKE_PHOTO below belongs to the same set.
     */
    public static final int REQ_SELECT_PHOTO = 16;
    public static final int REQ_EDIT_USER_NAME = 2;//资料编辑昵称
    public static final int REQ_EDIT_USER_REAL_NAME = 4;//资料编辑真实姓名
    public static final int REQ_EDIT_SEX = 8;//资料编辑性别
    /**
     * Extra key used both to send the UserBean to the edit screens and to read the edited value
     * back from their result.
     */
    public static final String INTENT_EXTRA_USER = "user";
    public static final String INTENT_EXTRA_TYPE = "type";
    private static final String[] GRADE = new String[]{"初一", "初二", "初三", "高一", "高二", "高三"};

    private RecyclerView mRecyclerView;
    private PersonalAdapter personalAdapter;
    /**
     * Copied from UserBean in dataSuccess; while true, taps on the real name row are ignored.
     */
    private boolean isModifyName;

    private TopBarView topBarView;
    private EditText content;
    private CommonBottomDialog mTakePhotoDialog;

    /**
     * Target file for a camera capture. Its path is saved in instance state so it survives if the
     * activity is recreated while the camera app is in front.
     */
    private File mPhotoFile;
    private static final int REQ_TAKE_PHOTO = 32;

    @Override
    protected UserPresent onCreatePresenter() {
        return new UserPresent(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a capture file exists; initView reads the same key back.
        if (mPhotoFile != null) {
            outState.putString("photo_file", mPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_personaldetails);
        // Restores the capture file path before any camera result arrives, so onPhotoGet still has
        // a file to fall back to after recreation.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            mPhotoFile = new File(savedInstanceState.getString("photo_file"));
        }
        topBarView = getViewById(R.id.topbarview);

        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a 1dp divider between rows, inset 15dp on the left and right.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, 1).setLineWidthDp(1).setLinePaddingDp(15, 0, 15, 0).setLineColor(getResources().getColor(R.color.common_line_color)));


    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only action code 2 is handled, and it closes the screen; other title bar actions
                // are ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts the initial load; the presenter answers through dataSuccess, which creates the
        // adapter that later item clicks and notifyUserDataChanged depend on.
        mPresenter.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so the presenter is called only with
        // values the edit screen confirmed.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_EDIT_SEX:
                // The sex screen returns an int under the user key; 0 is used when the extra is
                // missing.
                mPresenter.handlesSexChange(data.getIntExtra(INTENT_EXTRA_USER, 0));
                break;
            case REQ_EDIT_USER_NAME:
                mPresenter.handleNameChange(data.getStringExtra(INTENT_EXTRA_USER));
                break;
            case REQ_EDIT_USER_REAL_NAME:
                mPresenter.handleRealNameChange(data.getStringExtra(INTENT_EXTRA_USER));
                break;
            case REQ_SELECT_PHOTO:
            // Album and camera results share one path; onPhotoGet works out where the image file
            // is.
            case REQ_TAKE_PHOTO:
                onPhotoGet(data);
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the picked image to a file path, then compresses it on an IO thread and uploads the
     * result on the main thread. An album pick yields a content URI that FileUtils turns into a
     * path. If that step throws, as it can when a camera result carries no URI, the path of
     * mPhotoFile is used instead.
     */
    private void onPhotoGet(Intent data) {
        String fp;
        try {
            personalAdapter.setData(data);
            fp = FileUtils.getImg(this, data.getData());
        } catch (Exception e) {
            Logger.e(e.getMessage());
            fp = mPhotoFile.getAbsolutePath();
        }

        // The loading indicator is shown before the work starts; in this method only the error
        // consumer closes it.
        showLoadV();
        Flowable.just(fp)
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the image header, filling outWidth and
                        // outHeight without allocating pixels; the size is only logged, and the
                        // path passes through unchanged.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(s, options);
                        float imgWidth = options.outWidth;
                        float imgHeight = options.outHeight;
                        Logger.d("imgWidth:" + imgWidth + "\nimgHeight+:" + imgHeight);
                        return s;
                    }
                })
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) throws Exception {
                        // Luban compresses the image and returns the compressed File, and that
                        // file, not the original, is what gets uploaded.
                        return Luban.with(UserActivity.this).load(new File(s)).get(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        mPresenter.uploadHeadImg(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable.getMessage());
                        closeLoadV();
                    }
                });
    }


    @Override
    public void showToastMsg(String errMsg) {
        showShortToast(errMsg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void dataSuccess(int[] nameId, final UserBean userBean) {
        // Runs each time the presenter delivers user data. It refreshes the local flag and the
        // stored login info, then replaces the adapter with a new one built from nameId and this
        // userBean.
        isModifyName = userBean.isModifyName();
        updateUserLoginData(userBean);
            personalAdapter = new PersonalAdapter(this, nameId, userBean, new PersonalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String content) {
                    switch (position) {
                        case PersonalInfoHelper.POSITION_HEAD_ICON:
                            // The bottom dialog is built once and reused; item 0 starts the camera
                            // flow and item 1 the album flow, each behind its own permission
                            // request.
                            if (mTakePhotoDialog == null) {
                                ArrayList<String> contents = new ArrayList<>();
                                contents.add(getString(R.string.user_take_photo));
                                contents.add(getString(R.string.user_take_from_album));
                                mTakePhotoDialog = BJYDialogFactory.buildCommonBottomDialog(UserActivity.this)
                                        .setContents(contents)
                                        .setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position, View view, String text) {
                                                mTakePhotoDialog.dismiss();
                                                if (position == 1) {
                                                    checkStoragePermission();
                                                } else if (position == 0) {
                                                    checkCameraPermission();
                                                }
                                            }
                                        });
                            }
                            mTakePhotoDialog.show();
                            break;
                        case PersonalInfoHelper.POSITION_USER_NAME:
                            mPresenter.handleUserNameClick();
                            break;
                        case PersonalInfoHelper.POSITION_USER_REAL_NAME:
                            // Real name editing is offered only while isModifyName is false.
                            if (!isModifyName) {
                                mPresenter.handleRealNameClick();
                            }
                            break;
                        case PersonalInfoHelper.POSITION_SEX:
                            mPresenter.handleSexClick();
                            break;
                        case PersonalInfoHelper.POSITION_BIRTHDAY:
                            final BJYDatePicker datePicker = new BJYDatePicker(UserActivity.this);
                            datePicker.setSuffix("年", "月", "日");
                            // Selectable dates run from 1970-01-01 to 2025-12-31.
                            datePicker.setRangeEnd(2025, 12, 31);
                            datePicker.setRangeStart(1970, 1, 1);
                            // A birthday shorter than five characters, such as an empty string,
                            // counts as unset and the picker opens at 2000-01-01. Otherwise the
                            // value must have three hyphen-separated numeric parts: 1998-07-15
                            // splits into 1998, 7 and 15.
                            if (userBean.getBirthday().length() < 5) {
                                datePicker.setSelectedItem(2000, 1, 1);
                            } else {
                                String[] strings = userBean.getBirthday().split("-");
                                datePicker.setSelectedItem(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
                            }
                            datePicker.setLabel("", "", "");
                            datePicker.setOnDatePickListener(new BJYDatePicker.OnYearMonthDayPickListener() {
                                @Override
                                public void onDatePicked(String year, String month, String day) {
                                    mPresenter.handlePickBirthDay(year, month, day);
                                }
                            });
                            datePicker.show();
                            break;
                        case PersonalInfoHelper.POSITION_ADDRESS:
                            // The address row's current text is split on spaces. Only exactly
                            // three parts, as in province city county, prefill the dialog; any
                            // other count opens it with no preset.
                            String oldAddress = content;
                            String[] strings = oldAddress.split(" ");
                            AddressPickDialog dialog = BJYDialogFactory.buildAddressPickDialog(UserActivity.this);
                            if (strings.length == 3) {
                                dialog.init(strings[0], strings[1], strings[2]);
                            }
                            dialog.setOnAddressPickListener(new AddressPickDialog.OnAddressPickListener() {
                                @Override
                                public void onAddressPick(String province, String cityId, String city, String cityCode, String county, String countyId) {
                                    mPresenter.handlePickAddress(province, cityId, city, cityCode, county, countyId);
                                }
                            }).show();
                            break;
                        case PersonalInfoHelper.POSITION_GRADE:
                            // Grade options come from the string form of the grade list, which
                            // getGradeList parses into GradeBean items.
                            final GradlePicker<GradeBean> widget = new GradlePicker<>(UserActivity.this, getGradeList(userBean.getGrade().getList().toString()));
                            widget.setOnItemPickListener(new GradlePicker.OnItemPickListener<GradeBean>() {
                                @Override
                                public void onItemPicked(int index, GradeBean item) {
                                    mPresenter.handlePickGrade(item);
                                }
                            });
                            widget.show();
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(personalAdapter);
    }

    /**
     * Parses grade text of the form {"7":"G7","8":"G8"}. The first and last characters are dropped
     * and the rest is split on commas into entries. Each entry is split on the colon, and the text
     * between the first and last quote becomes the id and the name, giving GradeBean(7, "G7") and
     * GradeBean(8, "G8"). Null text, or text of two characters or fewer such as an empty pair of
     * brackets, gives an empty list. Ids and names must not contain commas or colons, and ids must
     * be integers.
     */
    private List<GradeBean> getGradeList(String grade) {
        String[] split = new String[0];
        List<GradeBean> list = new ArrayList<>();
        if (null != grade && grade.length() > 2) {
            String substring = grade.substring(1, grade.length() - 1);
            split = substring.split(",");
            for (int i = 0; i < split.length; i++) {
                String[] one = split[i].split(":");
                String id = one[0].substring(one[0].indexOf("\"") + 1, one[0].lastIndexOf("\""));
                String name = one[1].substring(one[1].indexOf("\"") + 1, one[1].lastIndexOf("\""));
                list.add(new GradeBean(Integer.parseInt(id), name));
            }
        }

        return list;
    }


    @Override
    public void notifyUserDataChanged(UserBean userBean) {
        updateUserLoginData(userBean);
        personalAdapter.setUserData(userBean);
    }

    /**
     * Reads the stored login info, overwrites the profile fields from userBean and saves it back,
     * so code reading AppUserInfoHelper sees the edited values. Fields not set here keep their
     * stored values.
     */
    private void updateUserLoginData(UserBean userBean) {
        UserLoginBean loginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        loginInfo.setUid(String.valueOf(userBean.getUser_id()));
        loginInfo.setUserAval(String.valueOf(userBean.getAvatar()));
        loginInfo.setUserSex(String.valueOf(userBean.getSex()));
        loginInfo.setUserNiceName(userBean.getUser_nickname());
        loginInfo.setRealName(userBean.getUser_name());
        loginInfo.setUserBri(userBean.getBirthday());
        loginInfo.setVip(userBean.isVip());
        loginInfo.setGradeId(userBean.getGrade_id());
        loginInfo.setGradeName(userBean.getGrade_name());
        AppUserInfoHelper.getInstance().saveLoginInfo(loginInfo);
    }

    @Override
    public void startSexEditActivity(UserBean userBean) {
        Intent intent = new Intent(UserActivity.this, UserSexEditActivity.class);
        intent.putExtra(INTENT_EXTRA_USER, userBean);
        startActivityForResult(intent, REQ_EDIT_SEX);
    }

    @Override
    public void startUserNameEditActivity(UserBean userBean) {
        Intent intent = new Intent(UserActivity.this, UserNameEditActivity.class);
        intent.putExtra(INTENT_EXTRA_USER, userBean);
        // The same edit activity serves nickname and real name: type 1 here and 2 below select the
        // mode, and the distinct request codes route each result to the matching presenter method.
        intent.putExtra(INTENT_EXTRA_TYPE, 1);
        startActivityForResult(intent, REQ_EDIT_USER_NAME);
    }

    @Override
    public void startRealNameEditActivity(UserBean userBean) {
        Intent intent = new Intent(UserActivity.this, UserNameEditActivity.class);
        intent.putExtra(INTENT_EXTRA_USER, userBean);
        intent.putExtra(INTENT_EXTRA_TYPE, 2);
        startActivityForResult(intent, REQ_EDIT_USER_REAL_NAME);
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory, with a name built from the
     * current time. createTempFile adds a unique part after the prefix, so two captures in the
     * same second don't collide. Returns null if creation fails, and the caller checks for that
     * before starting the camera.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    dir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    private void checkCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(UserActivity.this);
        // RxPermissions emits one Boolean, which is true only when all three permissions are
        // granted.
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // 用户已经同意该权限
                        if (granted) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Ensure that there's a camera activity to handle the intent
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Create the File where the photo should go
                                mPhotoFile = null;
                                mPhotoFile = createImageFile();
                                // Continue only if the File was successfully created
                                if (mPhotoFile != null) {
                                    // The file is exposed as a FileProvider content URI so the
                                    // camera app can write to it; the authority must match the
                                    // provider the app declares.
                                    Uri photoURI = FileProvider.getUriForFile(UserActivity.this,
                                            "com.youxueol.classroom.live.fileprovider",
                                            mPhotoFile);
                                    // With EXTRA_OUTPUT the camera writes the full image to
                                    // mPhotoFile, which onPhotoGet falls back to when the result
                                    // holds no usable URI.
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    startActivityForResult(takePictureIntent, REQ_TAKE_PHOTO);
                                }
                            }

                        }
                        // Runs whether or not permission was granted.
                        mTakePhotoDialog.dismiss();
                    }
                });
    }

    private void checkStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(UserActivity.this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // 用户已经同意该权限
                        if (granted) {
                            // ACTION_PICK on the external images URI lets the user choose a
                            // gallery image, and its content URI comes back in the result data.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQ_SELECT_PHOTO);
                        }
                        mTakePhotoDialog.dismiss();
                    }
                });
    }
}
