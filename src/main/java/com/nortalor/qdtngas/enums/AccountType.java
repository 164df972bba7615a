/*
 * Maps merchant-configured category codes to enum values.
 */
package com.nortalor.qdtngas.enums;

/**
 * 可绑定的账户类别，编码来自商户配置
 */
public enum AccountType {
    MEC_METER("00"),
    CODE_METER("01"),
    IC_METER("02"),
    IOT_METER("03"),
    /**
     * 其他编码：不改变输入控件
     */
    OTHER("");

    private final String code;

    AccountType(String code) {
        this.code = code;
    }

    /**
     * Linear scan over values(): ofCode("02") gives IC_METER, while an unknown or null code
     * matches none and returns OTHER.
     */
    public static AccountType ofCode(String code) {
        for (AccountType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return OTHER;
    }
}
