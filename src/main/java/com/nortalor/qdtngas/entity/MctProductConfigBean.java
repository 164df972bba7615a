/*
 * One entry of the queryMctProductConfig list, filled by Gson; type maps to AccountType through
 * ofCode, and placeholder is the only field callers can overwrite.
 */
package com.nortalor.qdtngas.entity;

/**
 * 商户可绑定的账户类别
 */
public class MctProductConfigBean {

    /**
     * 类别编码，见 AccountType
     */
    private String type;
    private String acctName;
    /**
     * 排序，小的在前
     */
    private Integer rank;
    private String cueWords;
    private String placeholder;

    public String getType() {
        return type;
    }

    public String getAcctName() {
        return acctName;
    }

    /**
     * Boxed, so it is null when the reply omits rank.
     */
    public Integer getRank() {
        return rank;
    }

    public String getCueWords() {
        return cueWords;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
