/*
 * Gson target for getUserInfo: the user's name and phone plus the MeterInfoEntity records bound to
 * the account.
 */
package com.nortalor.qdtngas.greendao.entity;

import java.util.List;

/**
 * 登录用户的信息及其绑定的表具
 */
public class UserInfoEntity {

    private String name;
    private String phone;
    private List<MeterInfoEntity> meterInfo;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<MeterInfoEntity> getMeterInfo() {
        return meterInfo;
    }
}
