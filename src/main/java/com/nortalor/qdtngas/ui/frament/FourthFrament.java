/*
 * Bottom-tab "mine" page that shows the user's name and phone number, whether the user info
 * arrives before or after the view exists.
 */
package com.nortalor.qdtngas.ui.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.greendao.entity.UserInfoEntity;

/**
 * 底部“我的”页：用户姓名和手机号
 */
public class FourthFrament extends Fragment {

    /**
     * Last user info passed in, kept so onCreateView can show it if it arrived earlier.
     */
    private UserInfoEntity userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourth, container, false);
        // Covers the case where refreshUserInfo ran before the view was created.
        showUserInfo(view);
        return view;
    }

    /**
     * 页面还没创建时先保存，创建时再显示
     */
    public void refreshUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        // getView() is null until onCreateView has returned, so the call only stores the value
        // then.
        showUserInfo(getView());
    }

    private void showUserInfo(View view) {
        // Does nothing until both the view and the user info are present.
        if (view != null && userInfo != null) {
            ((TextView) view.findViewById(R.id.mine_name_tv)).setText(userInfo.getName());
            ((TextView) view.findViewById(R.id.mine_phone_tv)).setText(userInfo.getPhone());
        }
    }
}
