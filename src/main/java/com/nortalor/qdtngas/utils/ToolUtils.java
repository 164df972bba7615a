/*
 * Keeps the logged-in user's id, profile and meters in shared preferences, storing objects as Gson
 * JSON, and masks names for display. Every read and write goes through SharePUtils, and most calls
 * use the application context.
 */
package com.nortalor.qdtngas.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.greendao.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户的信息和表具，保存在本地
 */
public class ToolUtils {

    /**
     * Together these keys make up the login state that clearLoginInfo removes.
     */
    private static final String KEY_ACCOUNT_NO = "account_no";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_METERS = "meters";

    public static String getUserId() {
        // Returns the empty string when no user has logged in.
        return SharePUtils.getData(MyApplication.getInstance(), KEY_USER_ID);
    }

    public static void clearLoginInfo() {
        // Clears the login state in one edit, so the user id, profile and meters all go together.
        SharePUtils.remove(MyApplication.getInstance(), KEY_ACCOUNT_NO, KEY_USER_ID, KEY_USER_INFO, KEY_METERS);
    }

    public static void saveUserInfo(Context context, UserInfoEntity userInfo) {
        // Uses the passed context rather than the application instance; both reach the same
        // preferences file.
        SharePUtils.saveData(context, KEY_USER_INFO, new Gson().toJson(userInfo));
    }

    public static void saveMeters(List<MeterInfoEntity> meters) {
        SharePUtils.saveData(MyApplication.getInstance(), KEY_METERS, new Gson().toJson(meters));
    }

    /**
     * 已保存的表具，没有时为空列表
     */
    public static List<MeterInfoEntity> getMeterInfos() {
        // A missing key gives "", and Gson turns empty input into null, which the next line
        // handles.
        List<MeterInfoEntity> meters = new Gson().fromJson(SharePUtils.getData(MyApplication.getInstance(), KEY_METERS),
                new TypeToken<List<MeterInfoEntity>>() {
                }.getType());
        return meters == null ? new ArrayList<MeterInfoEntity>() : meters;
    }

    /**
     * 姓名脱敏：两个字的留姓，更长的留首尾，如 张三 -> 张*，欧阳小明 -> 欧**明
     */
    public static String desenUsername(String name) {
        // A one-character or empty name is returned unmasked. A null name is not accepted, because
        // length() is called on it.
        if (name.length() < 2) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        // Stars replace every character except the first and last; "ABC" gives "A*" at this point.
        for (int i = 1; i < name.length() - 1; i++) {
            builder.append('*');
        }
        // For two characters the loop adds nothing, so a star stands in for the second character.
        // Longer names keep their last character, so "ABC" becomes "A*C".
        return name.length() == 2 ? builder.append('*').toString() : builder.append(name.charAt(name.length() - 1)).toString();
    }
}
