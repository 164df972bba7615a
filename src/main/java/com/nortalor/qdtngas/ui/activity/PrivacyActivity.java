/*
 * A privacy menu page with two rows. One opens WebviewActivity on a fixed article address passed
 * under the "url" extra. The other opens PermissionsActivity. Title, layout and back behaviour
 * come from the MyBasePage hooks.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

public class PrivacyActivity extends MyBasePage {

    @Override
    protected void getTagName() {
        TAG = PrivacyActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_privacy;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_mine_privacy);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick(R.id.show_privacy_rl)
    void onShowPrivacyClick(View v){
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url","http://articles.example/channel/article/show/18335");
        startActivity(intent);
    }

    @OnClick(R.id.permission_rl)
    void onPermissionClick(View v){
        // Goes through the base class's toActivity with getActivity(), while the privacy row calls
        // startActivity directly.
        toActivity(new Intent(getActivity(),PermissionsActivity.class));
    }


}
