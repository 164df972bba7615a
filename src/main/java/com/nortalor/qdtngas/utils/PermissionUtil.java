/*
 * Checks and requests runtime permissions and lists the app's location permissions with a display
 * name, a purpose and the current grant state. It can also open the app's system settings page,
 * where the user can grant permissions that were refused.
 */
package com.nortalor.qdtngas.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.nortalor.qdtngas.entity.PermissionBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 应用用到的危险权限：权限、名称、用途
     */
    private static final String[][] DANGEROUS_PERMISSIONS = {
            {Manifest.permission.ACCESS_FINE_LOCATION, "精确位置", "用于搜索并连接蓝牙读卡器"},
            {Manifest.permission.ACCESS_COARSE_LOCATION, "大致位置", "用于搜索并连接蓝牙读卡器"},
    };

    /**
     * 权限都已授予时返回 true，否则申请缺少的权限并返回 false，结果回到 onRequestPermissionsResult
     */
    public static boolean requestPerssions(Activity activity, int requestCode, String... permissions) {
        // Nothing is requested when everything is already granted; the caller goes ahead at once.
        if (hasPermissons(activity, permissions)) {
            return true;
        }
        // The whole array is requested again, including permissions already granted. The answer
        // arrives later in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public static boolean hasPermissons(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted. An empty argument list counts as
            // all granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static List<PermissionBean> getPermissionBeanList(Context context) {
        List<PermissionBean> list = new ArrayList<>();
        // Builds one bean per table row: column 0 is the permission, 1 its name, 2 its purpose.
        for (String[] item : DANGEROUS_PERMISSIONS) {
            PermissionBean bean = new PermissionBean();
            bean.setPermission(item[0]);
            bean.setPermissionName(item[1]);
            bean.setPermissionDes(item[2]);
            // The grant state is read when the list is built, so the list must be rebuilt after
            // the user changes a permission.
            bean.setGranted(hasPermissons(context, item[0]));
            list.add(bean);
        }
        return list;
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void startApplicationDetailsSettings(Activity activity, int requestCode) {
        // The "package" URI scheme points the settings screen at this app. The result returns to
        // onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
