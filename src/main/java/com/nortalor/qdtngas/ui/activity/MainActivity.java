/*
 * Hosts the app's main screen. initView builds five fragments in a fixed order and hands them,
 * with the bottom radio group and the container id, to RadioGroupMainListener. It then requests
 * the user's info from the server and restarts the upload service. On success the info is stored
 * and passed to the fragment at index 4. The back key exits the whole process only when pressed
 * twice within two seconds. The version info and the auto-update flag are public state that other
 * code reads and sets.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.entity.VersionResp;
import com.nortalor.qdtngas.greendao.entity.UserInfoEntity;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.listener.RadioGroupMainListener;
import com.nortalor.qdtngas.service.UpLoadService;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.ui.frament.FirstFrament;
import com.nortalor.qdtngas.ui.frament.FourthFrament;
import com.nortalor.qdtngas.ui.frament.NewsMainFragment;
import com.nortalor.qdtngas.ui.frament.SecondFrament;
import com.nortalor.qdtngas.ui.frament.ThirdFrament;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.ToolUtils;
import com.nortalor.qdtngas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;

/**
 * 主要类：负责底部RadioGroup的点击处理及fragment之间的切换跳转
 */
public class MainActivity extends MyBasePage {

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at zero, so
     * the first press never exits.
     */
    private long preTime = 0;
    //底部新闻模块
    @BindView(R.id.news_rb)
    RadioButton newsBtn;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;

    /**
     * Order matters: RadioGroupMainListener receives this list, and getUserInfoFromServer reads
     * index 4 as the FourthFrament.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Null until the user info request succeeds; onFail leaves it unchanged.
     */
    private UserInfoEntity userInfo;

    public VersionResp getVersionInfo() {
        return versionBean;
    }

    public void setVersionInfo(VersionResp versionBean) {
        this.versionBean = versionBean;
    }

    public VersionResp versionBean;

    //记录是否自动更新
    public boolean toUpdate = false;

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    @Override
    protected void getTagName() {
        TAG = MainActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean addLeftBackImage() {
        return false;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    public void initView() {
        super.initView();
        fragments.add(new FirstFrament());
        fragments.add(new SecondFrament());
        fragments.add(new ThirdFrament());
        fragments.add(new NewsMainFragment());
        // The news tab is shown only for merchant code WZ0001. NewsMainFragment is added for every
        // merchant, so FourthFrament always sits at index 4.
        if ("WZ0001".equals(AppConfigs.MERCHANT_CODE)){
            newsBtn.setVisibility(View.VISIBLE);
        }else {
            newsBtn.setVisibility(View.GONE);
        }
        fragments.add(new FourthFrament());
        new RadioGroupMainListener(MainActivity.this, fragments, R.id.show_frament_rl, mainRg);
        //获取用户信息
        getUserInfoFromServer();
        //开启上传服务
        startService();
    }

    /**
     * Loads the current user by stored user id and merchant code. On success the result is kept,
     * saved and passed to the fragment at index 4, and its meter info is saved. The failure, start
     * and done callbacks do nothing.
     */
    public void getUserInfoFromServer() {
        String userId = ToolUtils.getUserId();
        APIHelper.getInstance().getUserInfo(new ReqHandler<Result<UserInfoEntity, Object>>() {
            @Override
            public void onSuccess(Result<UserInfoEntity, Object> response) {
                Log.e("UserInfo", "success");
                userInfo = response.getResult();
                ToolUtils.saveUserInfo(MainActivity.this, userInfo);
                ((FourthFrament) fragments.get(4)).refreshUserInfo(userInfo);
                ToolUtils.saveMeters(userInfo.getMeterInfo());
            }

            @Override
            public void onFail(Result<UserInfoEntity, Object> response) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onDone() {

            }

        }, userId, AppConfigs.MERCHANT_CODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 ms sets preTime and shows the hint. A second press at
            // t=11500 is 1500 ms later, under 2000, so the activity finishes and the process is
            // killed. A second press at t=12500 would instead reset preTime and show the hint
            // again.
            if (System.currentTimeMillis() - preTime < 2000) {
                try {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } catch (Exception e) {
                }
            } else {
                preTime = System.currentTimeMillis();
                ToastUtil.showShort(MainActivity.this, "再次点击，退出应用");
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭上传服务service
     */
    private void stopService() {
        Intent service = new Intent(MainActivity.this,
                UpLoadService.class);
        stopService(service);

    }

    /**
     * 开启service
     */
    private void startService() {
        // Stopping first means an already running UpLoadService is stopped before the new start
        // request, rather than the live instance receiving a second start.
        stopService();
        Intent service = new Intent(MainActivity.this,
                UpLoadService.class);
        startService(service);
    }
}
