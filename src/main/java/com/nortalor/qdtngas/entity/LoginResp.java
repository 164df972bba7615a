/*
 * Account number and user id that Gson reads from login and bindMobile replies.
 */
package com.nortalor.qdtngas.entity;

/**
 * 登录或绑定手机号后返回的账户
 */
public class LoginResp {

    private String accountNo;
    private String userId;

    public String getAccountNo() {
        return accountNo;
    }

    public String getUserId() {
        return userId;
    }

}
