/*
 * One record in FeeRecordResult's list; time, amount and channel are kept as the server's strings,
 * with no parsing.
 */
package com.nortalor.qdtngas.entity;

/**
 * 一条缴费记录
 */
public class PayRecordInfo {

    private String payTime;
    private String payAmount;
    private String payChannel;

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }
}
