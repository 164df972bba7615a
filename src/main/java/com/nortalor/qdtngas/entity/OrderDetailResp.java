/*
 * Read-only order fields that Gson fills from getOrderDetail replies; amount, status and payTime
 * stay strings exactly as the server sends them.
 */
package com.nortalor.qdtngas.entity;

/**
 * 订单详情
 */
public class OrderDetailResp {

    private String transId;
    private String userNo;
    private String amount;
    private String status;
    private String payTime;

    public String getTransId() {
        return transId;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getPayTime() {
        return payTime;
    }
}
