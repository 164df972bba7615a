package com.nortalor.qdtngas.iccard.Enums;

/**
 * IC卡类型
 */
public enum ICCardTypeEnum {
    /**
     * CPU卡
     */
    Ccpu
}
