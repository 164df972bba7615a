package com.nortalor.qdtngas.iccard.Entity;

/**
 * 商户的IC卡配置，绑定页只判断有没有
 */
public class CardConfigBean {
}
