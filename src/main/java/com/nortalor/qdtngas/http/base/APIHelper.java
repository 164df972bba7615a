/*
 * Single shared client for the backend JSON endpoints. Each endpoint method turns its arguments
 * into name/value pairs for post, which runs the request on a cached thread pool, parses the reply
 * with Gson into the type named by the handler's type argument, then returns to the main thread to
 * call onSuccess or onFail and then onDone. The Gson instance, main-thread Handler and executor
 * are shared by all requests made through getInstance.
 */
package com.nortalor.qdtngas.http.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.entity.FeeRecordResult;
import com.nortalor.qdtngas.entity.LoginResp;
import com.nortalor.qdtngas.entity.MctProductConfigResp;
import com.nortalor.qdtngas.entity.OrderDetailResp;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.greendao.entity.UserInfoEntity;
import com.nortalor.qdtngas.iccard.Entity.CardConfigBean;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台接口：每个调用把参数以 JSON POST 到 AppConfigs.BASE_URL + 接口名，应答按回调的类型解析
 */
public class APIHelper {

    private static APIHelper instance;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so two threads calling at once cannot create two instances, each with its own
     * thread pool.
     */
    public static synchronized APIHelper getInstance() {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    /**
     * @param params 依次为参数名和参数值
     */
    private <T extends Result<?, ?>> void post(final String api, final ReqHandler<T> handler, Object... params) {
        // 回调是匿名类 ReqHandler<Result<...>>，它的类型参数就是应答的类型
        final Type type = ((ParameterizedType) handler.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        // The type lookup above needs a handler class implementing ReqHandler directly with a
        // concrete argument; a lambda or raw implementation makes the ParameterizedType cast throw
        // ClassCastException before onStart.
        final Map<String, Object> body = new HashMap<>();
        // params alternate name and value: ("phone", p, "authCode", c) becomes {phone=p,
        // authCode=c}; a repeated name keeps its last value, and an odd count throws
        // ArrayIndexOutOfBoundsException at the missing value.
        for (int i = 0; i < params.length; i += 2) {
            body.put((String) params[i], params[i + 1]);
        }
        // Runs on the calling thread before the request is queued, so it precedes every other
        // callback.
        handler.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    // BASE_URL is read on the worker thread when the request runs, and the API
                    // name is appended with no separator, so BASE_URL must end with a slash.
                    HttpURLConnection conn = (HttpURLConnection) new URL(AppConfigs.BASE_URL + api).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    // Enabling output makes HttpURLConnection send a POST instead of a GET.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream os = conn.getOutputStream()) {
                        // Under Gson's default settings, parameters whose value is null are left
                        // out of the JSON object rather than sent as null.
                        os.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                    // getInputStream throws for HTTP error statuses, which the catch below turns
                    // into the network-error result.
                    try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                        result = gson.fromJson(reader, type);
                    }
                } catch (Exception e) {
                    // Connect failures, HTTP errors and unparseable JSON all end here, as a Result
                    // with success false, this message and a null result, which reaches onFail.
                    result = (T) new Result<Object, Object>("网络异常，请稍后重试");
                }
                final T response = result;
                // Callbacks are posted to the main Looper so handlers can touch views; onDone
                // follows onSuccess or onFail in the same task.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's success flag alone picks the branch; a reply with success
                        // false still reaches onFail, carrying the server's own message.
                        if (response.isSuccess()) {
                            handler.onSuccess(response);
                        } else {
                            handler.onFail(response);
                        }
                        handler.onDone();
                    }
                });
            }
        });
    }

    public void sendAuthCode(ReqHandler<Result<String, Object>> handler, String phone, String checkFlag) {
        // checkFlag is passed through untouched; the merchant code comes from AppConfigs.
        post("sendAuthCode", handler, "phone", phone, "checkFlag", checkFlag, "merchantCode", AppConfigs.MERCHANT_CODE);
    }

    public void loginByCode(ReqHandler<Result<LoginResp, Object>> handler, String phone, String authCode) {
        post("loginByCode", handler, "merchantCode", AppConfigs.MERCHANT_CODE, "phone", phone, "authCode", authCode);
    }

    public void loginByPwd(ReqHandler<Result<LoginResp, Object>> handler, String account, String password) {
        post("loginByPwd", handler, "merchantCode", AppConfigs.MERCHANT_CODE, "account", account, "password", password);
    }

    public void bindMobile(ReqHandler<Result<LoginResp, Object>> handler, String merchantCode, String phone, String authCode,
                           String openid, String nickname, String sex, String province, String city, String country,
                           String headimgurl, String unionid, String loginType) {
        // Here the caller supplies the merchant code instead of AppConfigs, sent with the phone,
        // the SMS code, the eight profile fields WXUserInfo holds, and loginType.
        post("bindMobile", handler, "merchantCode", merchantCode, "phone", phone, "authCode", authCode,
                "openid", openid, "nickname", nickname, "sex", sex, "province", province, "city", city,
                "country", country, "headimgurl", headimgurl, "unionid", unionid, "loginType", loginType);
    }

    public void changePwd(ReqHandler<Result<String, Object>> handler, String userId, String password) {
        // Sends no merchant code; the user is identified by userId alone.
        post("changePwd", handler, "userId", userId, "password", password);
    }

    public void getUserInfo(ReqHandler<Result<UserInfoEntity, Object>> handler, String userId, String merchantCode) {
        post("getUserInfo", handler, "userId", userId, "merchantCode", merchantCode);
    }

    public void queryMctProductConfig(ReqHandler<Result<MctProductConfigResp, Object>> handler) {
        post("queryMctProductConfig", handler, "merchantCode", AppConfigs.MERCHANT_CODE);
    }

    public void getMctICConfig(ReqHandler<Result<List<CardConfigBean>, Object>> handler) {
        post("getMctICConfig", handler, "merchantCode", AppConfigs.MERCHANT_CODE);
    }

    /**
     * 按用户号，或读卡时按卡号（cardNo 为卡片信息）查表具
     *
     * @param gasmeterTypes 逗号分隔的表具类型，见 MeterTypeEnum
     */
    public void getMecMeterInfo(ReqHandler<Result<List<MeterInfoEntity>, Object>> handler, String merchantCode,
                                String queryType, String status, String accountNo, String gasmeterTypes, String cardNo) {
        post("getMecMeterInfo", handler, "merchantCode", merchantCode, "queryType", queryType, "status", status,
                "accountNo", accountNo, "gasmeterTypes", gasmeterTypes, "cardNo", cardNo);
    }

    public void getIotMeterInfo(ReqHandler<Result<List<MeterInfoEntity>, Object>> handler, String iotNo) {
        post("getIotMeterInfo", handler, "merchantCode", AppConfigs.MERCHANT_CODE, "iotNo", iotNo);
    }

    public void bindMeter(ReqHandler<Result<String, Object>> handler, String userId, String archivesCode) {
        post("bindMeter", handler, "userId", userId, "archivesCode", archivesCode);
    }

    /**
     * @param month yyyyMM
     */
    public void eslinkBillQuery(ReqHandler<Result<FeeRecordResult, Object>> handler, String userNo, String month) {
        // month is sent as the string given, with no format check here.
        post("eslinkBillQuery", handler, "userNo", userNo, "month", month);
    }

    public void getOrderDetail(ReqHandler<Result<OrderDetailResp, Object>> handler, String transId, String busiCode) {
        post("getOrderDetail", handler, "transId", transId, "busiCode", busiCode);
    }
}
