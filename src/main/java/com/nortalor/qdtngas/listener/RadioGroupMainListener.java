/*
 * Switches fragments in a container when a RadioGroup's checked button changes; the radio button
 * at child position i selects fragments.get(i). The constructor adds the first two fragments and
 * registers itself, with index 0 as the current tab. On a change it pauses the current fragment
 * and resumes the target fragment, or adds it if it is not yet added. It then shows the target,
 * hides the others and records the new index. The slide direction comes from comparing the target
 * index with currentTab.
 */
package com.nortalor.qdtngas.listener;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.activity.MainActivity;

import java.util.List;

public class RadioGroupMainListener implements RadioGroup.OnCheckedChangeListener {
    private MainActivity mcontext;
    private List<Fragment> fragments;
    private RadioGroup mrg;

    /**
     * Index into fragments of the visible fragment; it starts at 0, which matches the fragment
     * left visible by the constructor.
     */
    private int currentTab;
    private int fragmentContentId;
    private TextView titleTv;
    private ImageButton addConversationBtn;


    public RadioGroupMainListener(MainActivity mcontext, List<Fragment> fragments, int fragmentContentId, RadioGroup mrg){
        this.mcontext = mcontext;
        this.mrg = mrg;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        FragmentTransaction transaction = mcontext.getSupportFragmentManager().beginTransaction();

        // The list must hold at least two fragments, or get(1) throws.
        transaction.add(fragmentContentId,fragments.get(0));
        transaction.add(fragmentContentId,fragments.get(1));
        transaction.commit();
        transaction.hide(fragments.get(1));
        mrg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < mrg.getChildCount(); i++) {
            // An id that matches no child changes nothing.
            if (mrg.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);

                // The lifecycle methods are called directly by this listener, not by the fragment
                // manager.
                getCurrentFragment().onPause(); // 暂停当前tab

                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动目标tab的onResume()
                } else {
                    ft.add(fragmentContentId, fragment);

                }
                showTab(i); // 显示目标tab
                // This transaction holds only the add, if there was one; showing and hiding happen
                // in showTab's own transactions.
                ft.commit();

            }
        }
    }

    /**
     * 切换tab
     *
     * @param idx
     */
    private void showTab(int idx) {
        // Each fragment gets its own transaction to show or hide it.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);

            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        // currentTab changes only after the loop, so every transaction above uses the direction
        // computed from the previous tab.
        currentTab = idx; // 更新目标tab为当前tab
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = mcontext.getSupportFragmentManager().beginTransaction();
        // 设置切换动画
        if (index > currentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }


    /**
     * 获取当前展示的fragment索引
     * @return
     */
    public int getCurrentTab(){
        return currentTab;
    }

    /**
     * 获取当前fragment
     * @return
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }


}
