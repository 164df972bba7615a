/*
 * Process-wide application object: onCreate publishes the instance for static access and
 * initialises ARouter. It keeps the list of open pages so other code can close pages by class name
 * or all at once. It also reports whether an address is saved under KEY_CARD_READER, the key
 * CardUtil reads.
 */
package com.nortalor.qdtngas.app;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nortalor.qdtngas.utils.SharePUtils;
import com.nortalor.qdtngas.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * 保存已选读卡器地址的键
     */
    public static final String KEY_CARD_READER = "card_reader";

    private static MyApplication instance;

    /**
     * 打开着的页面，MyBasePage 在 initView 之后加入，销毁时移出
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and isChooseCardReader depend on this, and both see null before onCreate has
        // run.
        instance = this;
        ARouter.init(this);
    }

    public void addAct(Activity activity) {
        activities.add(activity);
    }

    public void removeAct(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭类名为 simpleName 的页面
     */
    public void finishAct(String simpleName) {
        // A copy is iterated so removeAct calls cannot alter the list being looped; every open
        // page with that simple name is finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    public void finishAllAct() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 是否已在 ReadersSelectDialog 中选过读卡器
     */
    public static boolean isChooseCardReader() {
        return !StringUtils.isEmpty(SharePUtils.getData(instance, KEY_CARD_READER));
    }
}
