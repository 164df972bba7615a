/*
 * Inputs for a card read or write: the five identifying strings are fixed at construction, while
 * the bind-meter flag and the merchant's CardConfigBean are optional extras set afterwards that
 * default to false and null.
 */
package com.nortalor.qdtngas.iccard.Entity;

/**
 * 读写卡参数
 */
public class ReadCardParam {

    private String cardNo;
    private String userNo;
    private String meterNo;
    private String writeData;
    private String merchantCode;
    /**
     * 绑定账户时的读卡：只需卡号和卡片信息
     */
    private boolean bindMeter;
    private CardConfigBean cardConfigBean;

    public ReadCardParam(String cardNo, String userNo, String meterNo, String writeData, String merchantCode) {
        this.cardNo = cardNo;
        this.userNo = userNo;
        this.meterNo = meterNo;
        this.writeData = writeData;
        this.merchantCode = merchantCode;
    }

    public void setBindMeter(boolean bindMeter) {
        this.bindMeter = bindMeter;
    }

    public void setCardConfigBean(CardConfigBean cardConfigBean) {
        this.cardConfigBean = cardConfigBean;
    }
}
