/*
 * Ties a ReadcardDialog to a TNCpu read over a Bluetooth reader. showDialog stores the reader and
 * shows the dialog, whose retry action starts read; read runs TNCpu on its own thread and posts
 * back to the main thread, where a failed step becomes the dialog's error state and success
 * dismisses it and hands the ReadCardMessResult to the CardResultCallback. setResultCallback must
 * come before a result or a change-of-way click arrives.
 */
package com.nortalor.qdtngas.iccard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.nortalor.qdtngas.iccard.Entity.ReadCardMessResult;
import com.nortalor.qdtngas.iccard.Entity.ReadCardParam;
import com.nortalor.qdtngas.iccard.Entity.StepInfo;
import com.nortalor.qdtngas.iccard.Enums.ICCardTypeEnum;
import com.nortalor.qdtngas.iccard.cardReader.CardReaderImpl;
import com.nortalor.qdtngas.iccard.nfc.NFCReadCallBack;
import com.nortalor.qdtngas.iccard.nfc.TNCpu;
import com.nortalor.qdtngas.iccard.view.ReadcardDialog;

/**
 * 通过蓝牙读卡器读卡：显示读卡弹窗，倒计时结束或点重试时读卡
 */
public class ReadCardUtil {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CardResultCallback resultCallback;
    private CardReaderImpl cardReader;
    private ReadcardDialog dialog;

    public void setResultCallback(CardResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * @param cardType 只支持 CPU 卡
     */
    public void showDialog(Activity activity, CardReaderImpl cardReader, ICCardTypeEnum cardType, final ReadCardParam param) {
        // Kept for cancelClick and releaseUtil; a second showDialog replaces both the reader and
        // the dialog.
        this.cardReader = cardReader;
        dialog = new ReadcardDialog(activity, true, new ReadcardDialog.ActionCallback() {
            @Override
            public void retryClick() {
                read(param);
            }

            @Override
            public void cancelClick() {
                // Drops the socket; the next transceive opens a new one, so a later read can
                // reconnect.
                ReadCardUtil.this.cardReader.close();
            }

            @Override
            public void onChangeWays() {
                resultCallback.onChangeWays();
            }
        });
        dialog.show();
    }

    private void read(ReadCardParam param) {
        // Each retry builds a fresh TNCpu over the same reader, so an earlier failed read does not
        // carry over.
        dialog.showReadingState();
        new TNCpu(cardReader).read(param, new NFCReadCallBack() {
            @Override
            public void onSuccess(final Object object) {
                // NFCReadCallBack runs on TNCpu's thread, so dialog and callback work is posted to
                // the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        resultCallback.success((ReadCardMessResult) object);
                    }
                });
            }

            @Override
            public void onStepComplete(final StepInfo info) {
                // Successful steps are not shown; only a failure changes the dialog, to its error
                // state with TNCpu's message.
                if (!info.isSuccess()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.showErrState(info.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * 关闭弹窗并断开读卡器
     */
    public void releaseUtil() {
        // Null checks allow calling this before showDialog has run.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (cardReader != null) {
            cardReader.close();
        }
    }

    public interface CardResultCallback {
        void success(ReadCardMessResult cardMessResult);

        void onChangeWays();
    }
}
