/*
 * A static privacy detail page that only supplies MyBasePage with its tag, layout, title and a
 * back button that closes the page. Its initView adds nothing beyond the base setup. It shares its
 * title string with PrivacyActivity.
 */
package com.nortalor.qdtngas.ui.activity;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

public class PrivacyDetailActivity extends MyBasePage {
    @Override
    protected void getTagName() {
        TAG = PrivacyDetailActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_privacy_detail;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_mine_privacy);
    }

    @Override
    public void initView() {
        super.initView();
    }
}
