/*
 * Business types, each carrying the two-character string code that code() returns.
 */
package com.nortalor.qdtngas.enums;

/**
 * 业务类型
 */
public enum BizTypeEnum {
    /**
     * 缴费
     */
    PAY_FEE("01"),
    /**
     * IC卡购气
     */
    BUY_GAS("02"),
    /**
     * 上传表数据
     */
    UPLOAD("03");

    private final String code;

    BizTypeEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }
}
