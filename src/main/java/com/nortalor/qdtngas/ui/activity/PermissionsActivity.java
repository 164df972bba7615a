/*
 * Shows the app's permission list on a page built from MyBasePage hooks for tag, back button,
 * layout and title. initView fills the bound list view with beans from PermissionUtil through a
 * PermissionListAdapter. A button opens the system settings page for the app. In this class the
 * list is loaded only from initView.
 */
package com.nortalor.qdtngas.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.entity.PermissionBean;
import com.nortalor.qdtngas.ui.adapter.PermissionListAdapter;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.PermissionUtil;
import com.nortalor.qdtngas.utils.UIUtils;
import com.nortalor.qdtngas.view.ListViewForScrollView;

import java.util.List;

public class PermissionsActivity extends MyBasePage {

    @BindView(R.id.permission_lv)
    ListViewForScrollView lv;

    @Override
    protected void getTagName() {
        TAG = PermissionsActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_permission;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_system_permission_manager);
    }

    @Override
    public void initView() {
        super.initView();
        // Needs lv already filled in by PermissionsActivity_ViewBinding, or setAdapter throws a
        // NullPointerException.
        getPermissionList();
    }

    private void getPermissionList(){
        // A new adapter is built on each call, so calling this again replaces the whole list
        // rather than updating it.
        List<PermissionBean> list = PermissionUtil.getPermissionBeanList(this);
        PermissionListAdapter adapter = new PermissionListAdapter(this, list);
        lv.setAdapter(adapter);
    }

    /**
     * Reached through the debouncing listener that PermissionsActivity_ViewBinding attaches to the
     * go_setting view.
     */
    @OnClick(R.id.go_setting)
    void onGoSettingClick(View v){
        PermissionUtil.startApplicationDetailsSettings(this,12345);
    }
}
