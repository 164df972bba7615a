/*
 * Callback driven by APIHelper.post; its type argument is the type replies are parsed into.
 */
package com.nortalor.qdtngas.http.base;

/**
 * 请求回调，都在主线程上依次调用：onStart，onSuccess 或 onFail，onDone
 */
public interface ReqHandler<T> {

    void onStart();

    void onSuccess(T data);

    void onFail(T err);

    void onDone();
}
