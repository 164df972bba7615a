// Stand-in for the WeChat and Alipay sign-in services.
package signin;

import com.nortalor.qdtngas.entity.WXUserInfo;

/**
 * Stand-in for the WeChat and Alipay sign-in SDKs, which are sign-in services and are not rebuilt:
 * it answers at once as if the user had authorised the app, with a fixed user of that service.
 */
public class SignInStandIn {

    public static final String LOGIN_TYPE_WECHAT = "wechat";
    public static final String LOGIN_TYPE_ALIPAY = "alipay";

    public static WXUserInfo signIn(String loginType) {
        return new WXUserInfo(loginType + "-openid-0001", LOGIN_TYPE_WECHAT.equals(loginType) ? "微信用户" : "支付宝用户",
                "1", "山东", "青岛", "中国", "", loginType + "-unionid-0001");
    }
}
