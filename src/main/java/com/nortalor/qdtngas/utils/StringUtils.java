/*
 * String checks for blank input and for mainland mobile numbers.
 */
package com.nortalor.qdtngas.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, so "  " returns true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否为大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean istelphonenum(String phone) {
        // matches() must cover the whole string, so "138001380001" (12 digits) fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
