package com.nortalor.qdtngas.iccard.nfc;

import com.nortalor.qdtngas.iccard.Entity.StepInfo;

/**
 * 读卡回调，在读卡线程上调用。失败时 onStepComplete 收到一个失败的步骤，之后不再回调
 */
public interface NFCReadCallBack {

    /**
     * @param object ReadCardMessResult
     */
    void onSuccess(Object object);

    void onStepComplete(StepInfo info);
}
