/*
 * Immutable result of a card read, built by TNCpu.read from the card number and card info returned
 * by the card.
 */
package com.nortalor.qdtngas.iccard.Entity;

/**
 * 读卡结果：卡号和卡片信息（均为十六进制串）
 */
public class ReadCardMessResult {

    private final String cardNo;
    private final String cardInfo;

    public ReadCardMessResult(String cardNo, String cardInfo) {
        this.cardNo = cardNo;
        this.cardInfo = cardInfo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardInfo() {
        return cardInfo;
    }
}
