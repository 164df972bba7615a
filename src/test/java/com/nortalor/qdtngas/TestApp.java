package com.nortalor.qdtngas;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.nortalor.qdtngas.app.MyApplication;

import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The host's part that a device does for ARouter: on a device ARouter finds the generated route
 * tables by scanning the dex files; here they are handed to it through its own cache before
 * MyApplication initialises it. ARouter's static state outlives one test in this JVM, so it is reset.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        String routes = Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$";
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(routes + "Root$$app",
                        routes + "Providers$$app", routes + "Root$$arouterapi", routes + "Providers$$arouterapi")))
                .putString(Consts.LAST_VERSION_NAME, "1.0").putInt(Consts.LAST_VERSION_CODE, 1).commit();
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClassLoader(),
                "com.alibaba.android.arouter.core.Warehouse"), "clear");
        super.onCreate();
    }
}
