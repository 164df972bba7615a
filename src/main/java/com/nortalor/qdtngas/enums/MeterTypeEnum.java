/*
 * Meter types with one-character string codes; APIHelper.getMecMeterInfo documents them as the
 * values of its comma-separated gasmeterTypes.
 */
package com.nortalor.qdtngas.enums;

/**
 * 表具类型
 */
public enum MeterTypeEnum {
    /**
     * 普通机械表
     */
    MEC_METER("1"),
    IOTMETER("2"),
    ESLINK_IOTMETER("3"),
    IC_METER("4");

    private final String code;

    MeterTypeEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }
}
