/*
 * Holds the merchant code and server addresses as mutable statics; APIHelper reads MERCHANT_CODE
 * and BASE_URL when each call is built, so reassigning them affects later requests only.
 */
package com.nortalor.qdtngas.app;

/**
 * 应用配置。地址均为设置项：运行和测试把 BASE_URL 指向本机的后台。
 */
public class AppConfigs {

    /**
     * 商户编码，新闻模块只在 WZ0001 下显示
     */
    public static String MERCHANT_CODE = "QD0001";

    /**
     * 后台接口地址，以 / 结尾
     */
    public static String BASE_URL = "https://app.qdtngas.example/api/";

    /**
     * 商户的忘记密码和注册页面
     */
    public static String FORGOT_PWD_URL = "http://articles.example/channel/user/forgot-password";
    public static String REGISTER_URL = "http://articles.example/channel/user/register";
}
