/*
 * Hosts the app's four bottom tabs through BottomBarView: course home, my learning, a routed
 * teacher list and the user page. onCreate builds the presenter, reads the starting tab, sets up
 * the tabs and listeners, and subscribes on RxBus to a login event and a message event. It then
 * runs push setup and a config fetch, checks for updates and notification permission, and finally
 * follows any URI bundle. onNewIntent repeats the tab switch and URI handling for an instance that
 * is already running. The presenter reports the app config back through SucecssWebConfig.
 */
package com.baijiayun.youxuezhibo.module_main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.widget.jptabbar.OnTabSelectListener;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.fragment.MainFragment;
import com.baijiayun.youxuezhibo.module_main.fragment.MyLearnFragment;
import com.baijiayun.youxuezhibo.module_main.fragment.UserMainFragment;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainContract;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.MainPresenter;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyBaseActivity;
import www.baijiayun.module_common.bean.AppConfigBean;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.helper.URLJumpHelper;
import www.baijiayun.module_common.helper.UpdateHelper;
import www.baijiayun.module_common.taskBean.RxLoginBean;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.BottomBarView;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

@Route(path = "/main/mainlayout")
public class MainActivity extends BjyBaseActivity implements MainContract.IMainView {
  /**
   * Index 1 of fragments holds MyLearnFragment; onActivityResult casts the entry at this position.
   */
  public static final int POSITION_LEARN = 1;

  public static final String EXTRA_URI = "extra_uri";

  private BottomBarView bottomBarView;
  private UserMainFragment userMainFragment;
  private List<Fragment> fragments;
  /**
   * Starting tab from the "tabPosition" extra, or -1 when the extra is absent; initView passes it
   * unchanged to bindFragment.
   */
  private int tabPosition = 0;
  /**
   * Time of the back press that last showed the exit toast, in milliseconds from
   * System.currentTimeMillis; 0 makes the first press always show the toast.
   */
  private long exitTime = 0;//退出程序
  private boolean isBack;
  private MainContract.IMainPresenter mPresenter;
  public static final int POSITION_COURSE = 1;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger.e("sometimes it back to main ,so I want to know the intent where from " + (intent.getComponent() == null ? null : intent.getComponent().getClassName()));
    // Example: an intent with tabPosition 3 switches to the user tab; without the extra the value
    // is -1 and the current tab stays.
    tabPosition = intent.getIntExtra("tabPosition", -1);
    if (tabPosition != -1)
      switchFragment(tabPosition, null);
    // Runs whether or not a tab switch happened.
    handleUri(intent.getBundleExtra(EXTRA_URI));
  }

  private void handleUri(Bundle bundle) {
    // A null bundle means there is nothing to jump to.
    if (bundle != null) {
      URLJumpHelper.handleUriExtra(bundle);
    }
  }

  @Override
  public boolean useDefaultImmersive() {
    return false;

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StatusBarUtil.setTranslucentForImageViewInFragment(this);
    mPresenter = new MainPresenter(this);
    // Read before initView because bindFragment there uses it as the first selected tab.
    tabPosition = getIntent().getIntExtra("tabPosition", -1);
    setContentView(R.layout.main_main_layout);
    initView(savedInstanceState);
    registerListener();
    //登录监听
    RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
      @Override
      public void accept(RxLoginBean rxLoginBean) throws Exception {
        // On login type 777 the cached user info is cleared first, then the activities are closed
        // and the login route opens. Other types are ignored.
        if (rxLoginBean.getLoginType() == 777) {
          AppUserInfoHelper.getInstance().clearAllInfo();//清除缓存；
          appAllExit();//所有Activity移除
          ARouter.getInstance().build("/public/LoginActivity").navigation();
        }
      }
    });
    RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
      @Override
      public void accept(RxMessageBean rxLoginBean) throws Exception {
        // Only message type 3302 triggers a new notice fetch through the presenter.
        if (rxLoginBean.getMessageType() == 3302) {
          mPresenter.getNoticeInfo();
        }
      }
    });
    processLogic(savedInstanceState);
    UpdateHelper.checkUpdate();//查询更新
    NotificationManagerCompat manager = NotificationManagerCompat.from(this);
    boolean isOpen = manager.areNotificationsEnabled();//确认通知的权限有没有开启；
    Logger.d("通知权限" + isOpen + "-----");
    // The dialog appears only when notifications are disabled. Its positive button opens this
    // app's settings page and dismisses the dialog; no handler is set here for the negative
    // button.
    if (!isOpen) {
      CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this);
      commonMDDialog.setTitleTxt("权限提醒")
              .setContentTxt("您当前手机没有允许通知提醒，请在通知管理中允许通知并在屏幕顶部显示，否则将无法正常收到推送消息")
              .setNegativeTxt("不设置")
              .setPositiveTxt("设置")
              .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                @Override
                public void positiveClick() {
                  getAppDetailSettingIntent(MainActivity.this);
                  commonMDDialog.dismiss();
                }
              }).show();
    }
    //头部跳转处理
    handleUri(getIntent().getBundleExtra(EXTRA_URI));
  }

  private void getAppDetailSettingIntent(Context context) {
    Intent localIntent = new Intent();
    // NEW_TASK lets the settings screen start in its own task.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The two conditions cover every SDK value, so exactly one branch sets the action. From API 9
    // up it uses the app-details settings action with a package URI; below that it names the
    // InstalledAppDetails class directly.
    if (Build.VERSION.SDK_INT >= 9) {
      localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      localIntent.setData(Uri.fromParts("package", getPackageName(), null));
    } else if (Build.VERSION.SDK_INT <= 8) {
      localIntent.setAction(Intent.ACTION_VIEW);
      localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
      localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
    }
    startActivity(localIntent);

  }


  @Override
  protected void initView(Bundle bundle) {
    bottomBarView = (BottomBarView) getViewById(R.id.main_main_btv);
    fragments = new ArrayList<>();
    fragments.add(new MainFragment());
    fragments.add(new MyLearnFragment());
    // The teacher list comes from an ARouter route and is cast to Fragment. The order of the adds
    // fixes tab indexes 0 to 3, which must match the icon and title order below.
    fragments.add((Fragment) ARouter.getInstance().build("/teacher/teacherlist").navigation());
    userMainFragment = new UserMainFragment();
    fragments.add(userMainFragment);

    bottomBarView.setBottomNoIcon(R.drawable.main_course_no,
            R.drawable.main_learn_no,
            R.drawable.main_discovery_no,
            R.drawable.main_user_no)
            .setBottomSelectIcon(R.drawable.main_course_yes,
                    R.drawable.main_learn_yes,
                    R.drawable.main_dicovery_yes,
                    R.drawable.main_user_yes)
            .setBottomTextSelectColor(R.color.main_bg)
            .setBottomTextNoColor(R.color.black)
            .setBottomTitles("课程","我的学习","名师","个人")
            .setFragments(fragments)
            .bindFragment(getSupportFragmentManager(), tabPosition);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

  }

  @Override
  protected void registerListener() {
    bottomBarView.setBottomLister(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int index) {

      }

      @Override
      public boolean onInterruptSelect(int index) {
        // Tabs 1 and 2 need stored user info. Without it, the login route opens with isAgainLogin
        // true, and returning true blocks the switch. Other tabs, or a present user, return false
        // so the switch goes ahead.
        if(index == 1||index == 2){
          UserLoginBean userLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
          if(userLoginBean == null){
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
            return true ;
          }
        }
        return false;
      }
    });
  }

  @Override
  protected void processLogic(Bundle bundle) {
    // Push init always runs. Binding the push alias to the uid and fetching notices happen only
    // when user info is stored, and the app config is fetched either way.
    PushHelper.getInstance().initJpush(this, false);
    UserLoginBean loginBean = AppUserInfoHelper.getInstance().getUserInfo();
    if (loginBean != null) {
      PushHelper.getInstance().setJPushAliasCallback(this, loginBean.getUid(), null);
      mPresenter.getNoticeInfo();
    }
    mPresenter.getAppConfigInfo();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Two-press exit. A press more than 2000 ms after exitTime shows the toast and records the
    // time, and a press within 2000 ms finishes and ends the process. Example: presses at t=0 and
    // t=1500 ms exit, while presses at t=0 and t=2500 ms only show the toast again. When isBack is
    // true, a late press instead clears it and returns false, so the key is not consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if ((System.currentTimeMillis() - exitTime) > 2000) {
        if (isBack) {
          isBack = false;
          return false;
        }
        Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
        exitTime = System.currentTimeMillis();
      } else {
        finish();
        System.exit(0);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean isAllImage() {
    return true;
  }


  @Override
  public void onBackPressed() {
    // the back key itself is handled in onKeyDown
    Toast.makeText(this, "onBackPressed", Toast.LENGTH_LONG).show();

  }

  /**
   * Delegates to BottomBarView; bundle may be null, as onNewIntent passes it.
   */
  public void switchFragment(int position, Bundle bundle) {
    bottomBarView.switchFragment(position, bundle);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are acted on. Code 11 is forwarded to the user fragment, and code 21
    // refreshes the learn tab found at POSITION_LEARN.
    if(resultCode == RESULT_OK){
      if(requestCode == 11){
        userMainFragment.onActivityResult(requestCode, resultCode, data);
      } else if(requestCode == 21){
          MyLearnFragment learnFragment = (MyLearnFragment) fragments.get(POSITION_LEARN);
          learnFragment.refresh();
      }
    }
  }


  @Override
  public void SucecssWebConfig(AppConfigBean appConfigBean) {
    // The config's is_register value is saved through SharedPrefsHelper under the "is_register"
    // key.
    SharedPrefsHelper.saveCommonInfo(this, "is_register", appConfigBean.getIs_register());
  }
}
