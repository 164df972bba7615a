/*
 * Gson wrapper holding the queryMctProductConfig list of account categories.
 */
package com.nortalor.qdtngas.entity;

import java.util.List;

public class MctProductConfigResp {

    private List<MctProductConfigBean> data;

    public List<MctProductConfigBean> getData() {
        return data;
    }
}
