/*
 * Gson target for eslinkBillQuery replies: the month's payment records.
 */
package com.nortalor.qdtngas.entity;

import java.util.List;

/**
 * 某户某月的缴费记录
 */
public class FeeRecordResult {

    private List<PayRecordInfo> feeRecordList;

    public List<PayRecordInfo> getFeeRecordList() {
        return feeRecordList;
    }
}
