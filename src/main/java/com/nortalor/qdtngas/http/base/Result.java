package com.nortalor.qdtngas.http.base;

/**
 * 后台的应答：success 为 true 时 result 是数据，否则 message 说明原因
 *
 * @param <T> 数据类型
 * @param <E> 出错时的数据类型
 */
public class Result<T, E> {

    private boolean success;
    private String message;
    private T result;

    Result(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
