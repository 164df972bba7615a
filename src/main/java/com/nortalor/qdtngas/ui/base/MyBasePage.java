/*
 * Base activity that places each page's layout under a shared top bar. onCreate builds the view
 * tree, binds fields, lets the subclass set TAG and then calls initView. initView sets the title
 * and, optionally, a back button wired to leftBtnClicked, so subclasses that override it call
 * super first. The class also owns a reusable loading dialog and registers the page with
 * MyApplication, undoing both in onDestroy.
 */
package com.nortalor.qdtngas.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.view.TopBar;

/**
 * 页面基类：顶部标题栏（标题和返回按钮）下放 layoutRes() 的内容
 */
public abstract class MyBasePage extends FragmentActivity {

    protected String TAG = MyBasePage.class.getSimpleName();
    protected Context context;

    @BindView(R.id.base_topbar)
    protected TopBar mTopBar;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract void getTagName();

    protected abstract Integer layoutRes();

    /**
     * 标题，默认为应用名
     */
    protected String navTitle() {
        return getString(R.string.app_name);
    }

    protected abstract void leftBtnClicked();

    /**
     * 是否显示左侧返回按钮
     */
    protected boolean addLeftBackImage() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_base);
        // The page layout is inflated into the base content frame before binding, so ButterKnife
        // finds both the top bar and the subclass's views.
        getLayoutInflater().inflate(layoutRes(), (ViewGroup) findViewById(R.id.base_content_fl));
        unbinder = ButterKnife.bind(this);
        getTagName();
        // initView runs after binding because it uses mTopBar and the subclass fields.
        initView();
        MyApplication.getInstance().addAct(this);
    }

    public void initView() {
        mTopBar.setTitle(navTitle());
        if (addLeftBackImage()) {
            mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftBtnClicked();
                }
            });
        }
    }

    public TopBar getmTopBar() {
        return mTopBar;
    }

    public Activity getActivity() {
        return this;
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(this, msg);
    }

    public void showLoadingDialog(String msg) {
        // Created once and reused. It can't be cancelled, so the user can't dismiss it while a
        // request runs; later calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        // Does nothing if the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the page unregistered before the views are unbound and
        // super.onDestroy runs.
        closeLoadingDialog();
        MyApplication.getInstance().removeAct(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
